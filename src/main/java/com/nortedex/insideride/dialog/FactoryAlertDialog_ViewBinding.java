/*
 * Finds the dialog's title, message, value field and both buttons in a view tree and stores them
 * on FactoryAlertDialog's package-visible fields, which subclasses reach as well. The constructor
 * throws at once if any of these views is missing or has the wrong type. unbind may run only once:
 * it clears the dialog's fields and detaches both listeners.
 */
package com.nortedex.insideride.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortedex.insideride.R;

/**
 * Binds the title, message, value field and the two buttons onto a FactoryAlertDialog (and the
 * dialogs built on it). Both buttons call the dialog's onViewClicked.
 */
public class FactoryAlertDialog_ViewBinding implements Unbinder {
  private FactoryAlertDialog target;

  private View viewBtnDone;

  private View viewBtnCancel;

  @UiThread
  public FactoryAlertDialog_ViewBinding(FactoryAlertDialog target) {
    // The decor view holds the layout only after setContentView, which FactoryAlertDialog calls
    // just before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FactoryAlertDialog_ViewBinding(final FactoryAlertDialog target, View source) {
    this.target = target;

    View view;
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tvDialogTitle, "field 'tvDialogTitle'", TextView.class);
    target.tvStaticMessage = Utils.findRequiredViewAsType(source, R.id.tvStaticMessage, "field 'tvStaticMessage'", TextView.class);
    target.edValue = Utils.findRequiredViewAsType(source, R.id.edValue, "field 'edValue'", EditText.class);
    // The description string is reused in the exception message when the button is absent, naming
    // the method that needed it.
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    viewBtnDone = view;
    // The listener captures the dialog, which stays reachable from this button until unbind
    // removes the listener. Debouncing ignores a tap that comes right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    viewBtnCancel = view;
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
    FactoryAlertDialog target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTitle = null;
    target.tvStaticMessage = null;
    target.edValue = null;
    target.btnDone = null;
    target.btnCancel = null;

    // The stored views are needed here because the dialog's button fields were nulled just above.
    viewBtnDone.setOnClickListener(null);
    viewBtnDone = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
