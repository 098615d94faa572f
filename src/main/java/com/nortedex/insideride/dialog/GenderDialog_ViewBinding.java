/*
 * Binds a GenderDialog's title and subtitle text views, done button and number picker by id into
 * the dialog's fields, and forwards done-button clicks to its onViewClicked. unbind clears those
 * four fields, detaches the listener and throws on a second call.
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

public class GenderDialog_ViewBinding implements Unbinder {
  private GenderDialog target;

  private View btnDoneView;

  @UiThread
  public GenderDialog_ViewBinding(GenderDialog target) {
    // Searches from the window's decor view, so the dialog's content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenderDialog_ViewBinding(final GenderDialog target, View source) {
    this.target = target;

    View view;
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tvDialogTitle, "field 'tvDialogTitle'", TextView.class);
    target.tvDialogSubTitle = Utils.findRequiredViewAsType(source, R.id.tvDialogSubTitle, "field 'tvDialogSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    // Kept apart from target.btnDone so unbind can still remove the listener after that field is
    // cleared.
    btnDoneView = view;
    // A click that arrives before the debouncing listener's posted re-enable runs is dropped, so a
    // quick double tap calls onViewClicked once.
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
    GenderDialog target = this.target;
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
