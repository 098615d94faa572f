/*
 * Binds TermsAndConditionDialog's WebView and agree text by id, and routes taps on the text to
 * onViewClicked through a debouncing listener. unbind clears both fields, detaches that listener,
 * and throws if called again.
 */
package com.nortedex.insideride.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortedex.insideride.R;

public class TermsAndConditionDialog_ViewBinding implements Unbinder {
  private TermsAndConditionDialog target;

  private View tvAgreeView;

  @UiThread
  public TermsAndConditionDialog_ViewBinding(TermsAndConditionDialog target) {
    // The decor view is the search root, so the dialog's content view must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TermsAndConditionDialog_ViewBinding(final TermsAndConditionDialog target, View source) {
    this.target = target;

    View view;
    // Only the agree text gets a click listener; the WebView is bound as a field alone.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tvAgree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tvAgree, "field 'tvAgree'", TextView.class);
    tvAgreeView = view;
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
    TermsAndConditionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tvAgree = null;

    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
  }
}
