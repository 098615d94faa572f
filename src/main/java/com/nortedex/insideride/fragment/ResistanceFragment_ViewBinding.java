/*
 * Binds a ResistanceFragment to its layout. Six views are looked up by id and stored in the
 * fragment, and the minus and plus images get debounced listeners that both forward to the
 * fragment's onViewClicked. Only those two views are kept here, because unbind must detach their
 * listeners after clearing the fragment's fields.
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

public class ResistanceFragment_ViewBinding implements Unbinder {
  private ResistanceFragment target;

  private View ivMinusView;

  private View ivPlusView;

  @UiThread
  public ResistanceFragment_ViewBinding(final ResistanceFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout, and the quoted text names
    // the field. A missing view therefore fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.ivMinus, "field 'ivMinus' and method 'onViewClicked'");
    target.ivMinus = Utils.castView(view, R.id.ivMinus, "field 'ivMinus'", ImageView.class);
    ivMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvResistanceValue = Utils.findRequiredViewAsType(source, R.id.tvResistanceValue, "field 'tvResistanceValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPlus, "field 'ivPlus' and method 'onViewClicked'");
    target.ivPlus = Utils.castView(view, R.id.ivPlus, "field 'ivPlus'", ImageView.class);
    ivPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tvMin, "field 'tvMin'", TextView.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tvMax, "field 'tvMax'", TextView.class);
    target.seekBarResistance = Utils.findRequiredViewAsType(source, R.id.seekBarResistance, "field 'seekBarResistance'", IndicatorSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResistanceFragment target = this.target;
    // Unbinding twice throws, so each binding must be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMinus = null;
    target.tvResistanceValue = null;
    target.ivPlus = null;
    target.tvMin = null;
    target.tvMax = null;
    target.seekBarResistance = null;

    // Removing the listeners ends the views' references to the anonymous listeners, which hold the
    // fragment.
    ivMinusView.setOnClickListener(null);
    ivMinusView = null;
    ivPlusView.setOnClickListener(null);
    ivPlusView = null;
  }
}
