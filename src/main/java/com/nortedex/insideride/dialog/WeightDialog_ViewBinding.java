/*
 * Binds WeightDialog's title, subtitle, done button and number picker by id into the dialog's
 * fields, and sends done clicks to onViewClicked. The done button's view is held here too, so
 * unbind can detach its listener after clearing the four fields. unbind runs once and throws on a
 * second call.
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

public class WeightDialog_ViewBinding implements Unbinder {
  private WeightDialog target;

  private View btnDoneView;

  @UiThread
  public WeightDialog_ViewBinding(WeightDialog target) {
    // Uses the window's decor view as the search root, so setContentView must have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeightDialog_ViewBinding(final WeightDialog target, View source) {
    this.target = target;

    View view;
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tvDialogTitle, "field 'tvDialogTitle'", TextView.class);
    target.tvDialogSubTitle = Utils.findRequiredViewAsType(source, R.id.tvDialogSubTitle, "field 'tvDialogSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    btnDoneView = view;
    // The debouncing listener swallows a click that comes before its re-enable is posted back, so
    // a quick double tap on Done calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.number_picker = Utils.findRequiredViewAsType(source, R.id.number_picker, "field 'number_picker'", MaterialNumberPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeightDialog target = this.target;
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
