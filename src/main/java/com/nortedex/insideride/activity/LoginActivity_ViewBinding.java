/*
 * Looks up the login screen's toolbar, user-name and password fields, forgot-password text,
 * sign-in button and sign-up row in a view tree and stores them on a LoginActivity's fields. The
 * constructor binds everything at once and throws if any required view is missing or has the wrong
 * type. unbind undoes this: it nulls the activity's fields and detaches the three click listeners.
 * The three private view fields exist so that unbind can still reach the clickable views after it
 * has cleared the activity's fields.
 */
package com.nortedex.insideride.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortedex.insideride.R;

/**
 * Binds the login form onto a LoginActivity. Sign up, sign in and forgot password all call
 * onViewClicked.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewLlSignUp;

  private View viewBtnSignIn;

  private View viewTvForgotPassword;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edUserName = Utils.findRequiredViewAsType(source, R.id.edUserName, "field 'edUserName'", EditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.edPassword, "field 'edPassword'", EditText.class);
    // The description string goes into the exception thrown when the view is absent, naming both
    // the field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.tvForgotPassword, "field 'tvForgotPassword' and method 'onViewClicked'");
    target.tvForgotPassword = Utils.castView(view, R.id.tvForgotPassword, "field 'tvForgotPassword'", TextView.class);
    viewTvForgotPassword = view;
    // Butter Knife's debouncing listener ignores a click that comes right after another, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSignIn, "field 'btnSignIn' and method 'onViewClicked'");
    target.btnSignIn = Utils.castView(view, R.id.btnSignIn, "field 'btnSignIn'", Button.class);
    viewBtnSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSignUp, "field 'llSignUp' and method 'onViewClicked'");
    target.llSignUp = Utils.castView(view, R.id.llSignUp, "field 'llSignUp'", LinearLayout.class);
    viewLlSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edUserName = null;
    target.edPassword = null;
    target.tvForgotPassword = null;
    target.btnSignIn = null;
    target.llSignUp = null;

    // Each anonymous listener captures the activity, so removing them stops these views from
    // keeping it reachable.
    viewTvForgotPassword.setOnClickListener(null);
    viewTvForgotPassword = null;
    viewBtnSignIn.setOnClickListener(null);
    viewBtnSignIn = null;
    viewLlSignUp.setOnClickListener(null);
    viewLlSignUp = null;
  }
}
