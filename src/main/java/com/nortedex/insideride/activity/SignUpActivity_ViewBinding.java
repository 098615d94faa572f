/*
 * Binds the sign-up activity's toolbar, input fields and buttons to views in its window and sends
 * both button clicks to one handler. The constructor finds each required view by id and type,
 * stores it in the activity and keeps the two clickable views here. unbind clears those fields and
 * listeners once; any later call throws.
 */
package com.nortedex.insideride.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortedex.insideride.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private SignUpActivity target;

  private View btnSignUpClickView;

  private View llLoginNowClickView;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one step, throwing if the id is missing or the
    // view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edUserName = Utils.findRequiredViewAsType(source, R.id.edUserName, "field 'edUserName'", EditText.class);
    target.edEmail = Utils.findRequiredViewAsType(source, R.id.edEmail, "field 'edEmail'", EditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.edPassword, "field 'edPassword'", EditText.class);
    target.edConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edConfirmPassword, "field 'edConfirmPassword'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.btnSignUp, "field 'btnSignUp' and method 'onViewClicked'");
    target.btnSignUp = Utils.castView(view, R.id.btnSignUp, "field 'btnSignUp'", Button.class);
    btnSignUpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same onViewClicked with the clicked view, and the activity
        // chooses what to do from its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLoginNow, "field 'llLoginNow' and method 'onViewClicked'");
    target.llLoginNow = Utils.castView(view, R.id.llLoginNow, "field 'llLoginNow'", LinearLayout.class);
    llLoginNowClickView = view;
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
    SignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.toolbar = null;
    target.edUserName = null;
    target.edEmail = null;
    target.edPassword = null;
    target.edConfirmPassword = null;
    target.btnSignUp = null;
    target.llLoginNow = null;

    // Removing the listeners, which hold target, stops these views from keeping the activity
    // reachable.
    btnSignUpClickView.setOnClickListener(null);
    btnSignUpClickView = null;
    llLoginNowClickView.setOnClickListener(null);
    llLoginNowClickView = null;
  }
}
