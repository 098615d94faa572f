/*
 * Connects the ERG fragment's view fields to views in its inflated layout and routes taps on the
 * minus and plus images to onViewClicked through debouncing click listeners. The constructor must
 * run before the fragment uses those fields. unbind reverses it once, nulling the fields and
 * detaching the listeners.
 */
package com.nortedex.insideride.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortedex.insideride.R;
import com.warkiz.widget.IndicatorSeekBar;

public class ERGFragment_ViewBinding implements Unbinder {
  private ERGFragment target;

  /**
   * Held so unbind can detach the click listeners; the fragment's own fields are cleared
   * separately.
   */
  private View ivMinusView;
  private View ivPlusView;

  @UiThread
  public ERGFragment_ViewBinding(ERGFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.ivMinus, "field 'ivMinus' and method 'onViewClicked'");
    target.ivMinus = Utils.castView(view, R.id.ivMinus, "field 'ivMinus'", ImageView.class);
    ivMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvERGValue = Utils.findRequiredViewAsType(source, R.id.tvERGValue, "field 'tvERGValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPlus, "field 'ivPlus' and method 'onViewClicked'");
    target.ivPlus = Utils.castView(view, R.id.ivPlus, "field 'ivPlus'", ImageView.class);
    ivPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tvMin, "field 'tvMin'", TextView.class);
    target.seekBarERG = Utils.findRequiredViewAsType(source, R.id.seekBarERG, "field 'seekBarERG'", IndicatorSeekBar.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tvMax, "field 'tvMax'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ERGFragment target = this.target;
    // A second unbind fails here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMinus = null;
    target.tvERGValue = null;
    target.ivPlus = null;
    target.tvMin = null;
    target.seekBarERG = null;
    target.tvMax = null;

    ivMinusView.setOnClickListener(null);
    ivMinusView = null;
    ivPlusView.setOnClickListener(null);
    ivPlusView = null;
  }
}
