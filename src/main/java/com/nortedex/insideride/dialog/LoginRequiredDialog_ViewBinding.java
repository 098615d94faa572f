/*
 * Binds LoginRequiredDialog's OK button: it finds the view by id, stores it in btnOk and sends its
 * clicks to onViewClicked. unbind clears the field and the listener, and may run only once.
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

public class LoginRequiredDialog_ViewBinding implements Unbinder {
  private LoginRequiredDialog target;

  private View btnOkView;

  @UiThread
  public LoginRequiredDialog_ViewBinding(LoginRequiredDialog target) {
    // Looks up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginRequiredDialog_ViewBinding(final LoginRequiredDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    btnOkView = view;
    // The debouncing listener drops a second click that arrives before its re-enable is posted
    // back, so one rapid double tap yields one call.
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
    LoginRequiredDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOk = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
