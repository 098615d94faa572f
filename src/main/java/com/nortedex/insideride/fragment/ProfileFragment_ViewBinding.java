/*
 * Wires a ProfileFragment to its inflated layout. The constructor looks up ten views by id in the
 * given root and stores them in the fragment's fields. Seven of them get a debounced click
 * listener that forwards every click to the fragment's single onViewClicked. It keeps its own
 * references to those seven clickable views so that unbind can detach their listeners later.
 * Construction and unbind pair once per view hierarchy, both on the UI thread, and after unbind
 * the fragment's view fields are null again.
 */
package com.nortedex.insideride.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortedex.insideride.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here means unbinding already
   * happened, which is how a second unbind is detected.
   */
  private ProfileFragment target;

  /**
   * Held apart from the fragment's field so that unbind can still reach the view to remove its
   * listener after that field has been nulled.
   */
  private View tvLoginView;

  private View tvSignUpView;

  private View tvLogOutView;

  private View edWeightView;

  private View edBirthDateView;

  private View edGenderView;

  private View switchStatusView;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    // These three views get no listener, so they are only assigned to fields and need no private
    // reference. Each required lookup throws if the id is missing from the layout, so a layout
    // change that drops one of these views fails at bind time, and the quoted text names the
    // field.
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.ivProfile, "field 'ivProfile'", CircularImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvStaticMessage = Utils.findRequiredViewAsType(source, R.id.tvStaticMessage, "field 'tvStaticMessage'", TextView.class);
    // Reused for each clickable view: it is looked up once, cast into the fragment field,
    // remembered in its own field, then given the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been handled, so a quick double tap reaches onViewClicked once. All seven listeners call the
    // same method, which has to tell the views apart by the id of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSignUp, "field 'tvSignUp' and method 'onViewClicked'");
    target.tvSignUp = Utils.castView(view, R.id.tvSignUp, "field 'tvSignUp'", TextView.class);
    tvSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogOut, "field 'tvLogOut' and method 'onViewClicked'");
    target.tvLogOut = Utils.castView(view, R.id.tvLogOut, "field 'tvLogOut'", TextView.class);
    tvLogOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The weight, birth date and gender inputs are EditText, yet they are bound for clicks as
    // well, so tapping them also goes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.edWeight, "field 'edWeight' and method 'onViewClicked'");
    target.edWeight = Utils.castView(view, R.id.edWeight, "field 'edWeight'", EditText.class);
    edWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edBirthDate, "field 'edBirthDate' and method 'onViewClicked'");
    target.edBirthDate = Utils.castView(view, R.id.edBirthDate, "field 'edBirthDate'", EditText.class);
    edBirthDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edGender, "field 'edGender' and method 'onViewClicked'");
    target.edGender = Utils.castView(view, R.id.edGender, "field 'edGender'", EditText.class);
    edGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switchStatus, "field 'switchStatus' and method 'onViewClicked'");
    target.switchStatus = Utils.castView(view, R.id.switchStatus, "field 'switchStatus'", SwitchCompat.class);
    switchStatusView = view;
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
    ProfileFragment target = this.target;
    // A second call throws instead of doing nothing, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call sees null and throws.
    this.target = null;

    target.ivProfile = null;
    target.tvTitle = null;
    target.tvStaticMessage = null;
    target.tvLogin = null;
    target.tvSignUp = null;
    target.tvLogOut = null;
    target.edWeight = null;
    target.edBirthDate = null;
    target.edGender = null;
    target.switchStatus = null;

    // The listeners are removed so the views no longer hold the anonymous listeners, which
    // reference the fragment, and then the view references are dropped.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvSignUpView.setOnClickListener(null);
    tvSignUpView = null;
    tvLogOutView.setOnClickListener(null);
    tvLogOutView = null;
    edWeightView.setOnClickListener(null);
    edWeightView = null;
    edBirthDateView.setOnClickListener(null);
    edBirthDateView = null;
    edGenderView.setOnClickListener(null);
    edGenderView = null;
    switchStatusView.setOnClickListener(null);
    switchStatusView = null;
  }
}
