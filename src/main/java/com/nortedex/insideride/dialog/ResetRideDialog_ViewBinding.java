/*
 * Binds ResetRideDialog's Cancel and Reset buttons by id into btnCancel and btnReset. Clicks on
 * either go to the same onViewClicked, which tells them apart by view id. Each button view is also
 * kept here, so unbind can detach both listeners after clearing the dialog's fields.
 */
package com.nortedex.insideride.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortedex.insideride.R;

public class ResetRideDialog_ViewBinding implements Unbinder {
  private ResetRideDialog target;

  private View btnCancelView;

  private View btnResetView;

  @UiThread
  public ResetRideDialog_ViewBinding(ResetRideDialog target) {
    // Searches the window's decor view, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetRideDialog_ViewBinding(final ResetRideDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id. The message names both the field and the method, so the
    // error points at this binding.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReset, "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = Utils.castView(view, R.id.btnReset, "field 'btnReset'", Button.class);
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetRideDialog target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.btnReset = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
  }
}
