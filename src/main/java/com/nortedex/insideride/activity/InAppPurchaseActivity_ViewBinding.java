/*
 * Connects InAppPurchaseActivity to its layout. The constructor finds the cancel and continue
 * buttons by id, stores them in the activity's fields and sends their clicks to onViewClicked,
 * which tells the two apart by view id. It keeps its own references to both views, so unbind can
 * detach the listeners and clear every field. A missing button makes the lookup throw.
 */
package com.nortedex.insideride.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortedex.insideride.R;

public class InAppPurchaseActivity_ViewBinding implements Unbinder {
  private InAppPurchaseActivity target;

  private View btnCancelView;

  private View btnContinueView;

  @UiThread
  public InAppPurchaseActivity_ViewBinding(InAppPurchaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InAppPurchaseActivity_ViewBinding(final InAppPurchaseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // DebouncingOnClickListener drops a click that arrives before it re-enables clicks on the main
    // thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'onViewClicked'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
    btnContinueView = view;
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
    InAppPurchaseActivity target = this.target;
    // A second unbind throws here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.btnContinue = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
  }
}
