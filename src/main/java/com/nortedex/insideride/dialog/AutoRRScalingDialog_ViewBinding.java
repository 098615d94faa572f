/*
 * Wires an AutoRRScalingDialog's annotated fields and its Done click handler to views found under
 * a source view, and clears them again in unbind. Each lookup is required, so a layout lacking any
 * of the four ids fails with an exception naming the field.
 */
package com.nortedex.insideride.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortedex.insideride.R;
import com.github.stephenvinouze.materialnumberpickercore.MaterialNumberPicker;

public class AutoRRScalingDialog_ViewBinding implements Unbinder {
  private AutoRRScalingDialog target;

  private View btnDoneView;

  @UiThread
  public AutoRRScalingDialog_ViewBinding(AutoRRScalingDialog target) {
    // Uses the dialog window's decor view as the search root, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoRRScalingDialog_ViewBinding(final AutoRRScalingDialog target, View source) {
    this.target = target;

    View view;
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tvDialogTitle, "field 'tvDialogTitle'", TextView.class);
    target.tvDialogSubTitle = Utils.findRequiredViewAsType(source, R.id.tvDialogSubTitle, "field 'tvDialogSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    // Kept so unbind can detach the click listener.
    btnDoneView = view;
    // The debouncing listener ignores clicks that arrive in quick succession after an accepted
    // one, so a double tap reports only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.number_picker = Utils.findRequiredViewAsType(source, R.id.number_picker, "field 'number_picker'", MaterialNumberPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoRRScalingDialog target = this.target;
    // unbind may run only once: target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTitle = null;
    target.tvDialogSubTitle = null;
    target.btnDone = null;
    target.number_picker = null;

    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
