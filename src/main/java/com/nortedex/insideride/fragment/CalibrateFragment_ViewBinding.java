/*
 * Links CalibrateFragment's annotated fields to the views in its layout and routes taps on the
 * save, minus and plus views to onViewClicked. The constructor looks up each view by id and fails
 * if one is missing or has the wrong type. It keeps the three clickable views so that unbind can
 * detach their listeners. unbind clears every bound field and listener, and may run only once.
 */
package com.nortedex.insideride.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortedex.insideride.R;
import com.warkiz.widget.IndicatorSeekBar;

public class CalibrateFragment_ViewBinding implements Unbinder {
  private CalibrateFragment target;

  /**
   * These are kept only so unbind can remove the click listeners after the fragment's fields are
   * nulled.
   */
  private View tvSaveView;
  private View ivMinusCalibrateView;
  private View ivPlusCalibrateView;

  @UiThread
  public CalibrateFragment_ViewBinding(final CalibrateFragment target, View source) {
    this.target = target;

    View view;
    target.tvCalibrateValue = Utils.findRequiredViewAsType(source, R.id.tvCalibrateValue, "field 'tvCalibrateValue'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tvMin, "field 'tvMin'", TextView.class);
    target.seekBarCalibrate = Utils.findRequiredViewAsType(source, R.id.seekBarCalibrate, "field 'seekBarCalibrate'", IndicatorSeekBar.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tvMax, "field 'tvMax'", TextView.class);
    // Clickable views are found as plain View first and then cast, so the same object can get a
    // listener and be stored for unbind.
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // The debouncing listener ignores more clicks until the main thread has handled the first, so
    // a quick double tap on plus or minus reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCalibrateOffsetValue = Utils.findRequiredViewAsType(source, R.id.tvCalibrateOffsetValue, "field 'tvCalibrateOffsetValue'", TextView.class);
    target.layoutProfileBottom = Utils.findRequiredViewAsType(source, R.id.layout_profile_bottom, "field 'layoutProfileBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivMinusCalibrate, "field 'ivMinusCalibrate' and method 'onViewClicked'");
    target.ivMinusCalibrate = Utils.castView(view, R.id.ivMinusCalibrate, "field 'ivMinusCalibrate'", ImageView.class);
    ivMinusCalibrateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPlusCalibrate, "field 'ivPlusCalibrate' and method 'onViewClicked'");
    target.ivPlusCalibrate = Utils.castView(view, R.id.ivPlusCalibrate, "field 'ivPlusCalibrate'", ImageView.class);
    ivPlusCalibrateView = view;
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
    CalibrateFragment target = this.target;
    // target is nulled before the fields are cleared, so a second call fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCalibrateValue = null;
    target.tvMin = null;
    target.seekBarCalibrate = null;
    target.tvMax = null;
    target.tvSave = null;
    target.tvCalibrateOffsetValue = null;
    target.layoutProfileBottom = null;
    target.ivMinusCalibrate = null;
    target.ivPlusCalibrate = null;

    // Removing the listeners stops taps on views that outlive the binding from calling into the
    // fragment.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ivMinusCalibrateView.setOnClickListener(null);
    ivMinusCalibrateView = null;
    ivPlusCalibrateView.setOnClickListener(null);
    ivPlusCalibrateView = null;
  }
}
