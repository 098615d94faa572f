/*
 * Connects a FactoryFragment's fields to views in an already inflated layout, and routes every
 * clickable row of that layout to the fragment's single onViewClicked(View) handler. The
 * constructor looks up each view by resource id inside the source view, casts it to the field's
 * declared type and stores it on the fragment. For clickable rows it also keeps its own reference
 * and installs a debouncing click listener. unbind() reverses this once: it nulls every fragment
 * field it set, detaches each listener it installed and drops its own references. The constructor
 * must run first and unbind() at most once afterwards, because a second unbind() throws.
 */
package com.nortedex.insideride.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortedex.insideride.R;

/**
 * As an Unbinder, it lets the owner release the fragment's view references and click listeners
 * with one call to unbind().
 */
public class FactoryFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind(), which sets it to null and relies on that null to
   * detect a repeated call.
   */
  private FactoryFragment target;

  /**
   * Each of these 29 View fields holds one clicked view, separately from the fragment's own
   * fields, so unbind() can still detach its listener after the fragment field has been nulled;
   * there is one per listener installed in the constructor.
   */
  private View llGainView;

  private View llSpeedStabilityView;

  private View llPowerStabilityView;

  private View llSpeedAlphaView;

  private View llRRSView;

  private View llRROView;

  private View llMGSView;

  private View llMGOView;

  private View llVirtualPowerUpdateTimeView;

  private View llStabilityTimeView;

  private View llDeadBandView;

  private View llRRScalingOffView;

  private View llForkStandView;

  private View llErrorInfoView;

  private View llPowerAverageSampleView;

  private View llSupplyVoltageView;

  /**
   * Holds the view with id tvLockData, which the constructor casts to LinearLayout and makes
   * clickable, even though its name starts like the TextView fields.
   */
  private View tvLockDataView;

  /**
   * The twelve slope rows are kept only here and are never stored on the fragment, so the fragment
   * sees them only through the View argument of onViewClicked.
   */
  private View llSlope0View;

  private View llSlope1View;

  private View llSlope2View;

  private View llSlope3View;

  private View llSlope4View;

  private View llSlope5View;

  private View llSlope6View;

  private View llSlope7View;

  private View llSlope8View;

  private View llSlope9View;

  private View llSlope10View;

  private View llSlope11View;

  /**
   * Must run on the main thread because it calls setOnClickListener on views. Every lookup is
   * required: if an id is missing from source, or a view is not of the requested type, the library
   * throws with the quoted description naming the field or method. Fields assigned before that
   * point stay set on the fragment.
   */
  @UiThread
  public FactoryFragment_ViewBinding(final FactoryFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable row, so the same object can be cast, saved and given
    // a listener before the next lookup replaces it.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one step, and is used for views that
    // need a field but no listener.
    target.tvGainName = Utils.findRequiredViewAsType(source, R.id.tvGainName, "field 'tvGainName'", TextView.class);
    // Clickable rows are first looked up untyped because the same View object is needed three
    // ways: cast for the fragment field, saved in this binding's own field, and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.llGain, "field 'llGain' and method 'onViewClicked'");
    // castView fails here if the layout declares llGain as anything other than a LinearLayout or a
    // subclass of it, even though the lookup above succeeded.
    target.llGain = Utils.castView(view, R.id.llGain, "field 'llGain'", LinearLayout.class);
    // Kept so unbind() can detach the listener from this exact view after target.llGain is already
    // null.
    llGainView = view;
    // DebouncingOnClickListener suppresses a repeated click that arrives before it re-enables
    // itself after the previous one. The anonymous class captures the final target parameter, so
    // the view keeps the fragment reachable until unbind() removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to this same handler with the clicked view,
        // so onViewClicked must tell llGain, llDeadBand, the slope rows and the others apart from
        // the View it receives.
        target.onViewClicked(p0);
      }
    });
    target.tvSpeedStability = Utils.findRequiredViewAsType(source, R.id.tvSpeedStability, "field 'tvSpeedStability'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSpeedStability, "field 'llSpeedStability' and method 'onViewClicked'");
    target.llSpeedStability = Utils.castView(view, R.id.llSpeedStability, "field 'llSpeedStability'", LinearLayout.class);
    llSpeedStabilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPowerStability = Utils.findRequiredViewAsType(source, R.id.tvPowerStability, "field 'tvPowerStability'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llPowerStability, "field 'llPowerStability' and method 'onViewClicked'");
    target.llPowerStability = Utils.castView(view, R.id.llPowerStability, "field 'llPowerStability'", LinearLayout.class);
    llPowerStabilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSpeedAlpha = Utils.findRequiredViewAsType(source, R.id.tvSpeedAlpha, "field 'tvSpeedAlpha'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSpeedAlpha, "field 'llSpeedAlpha' and method 'onViewClicked'");
    target.llSpeedAlpha = Utils.castView(view, R.id.llSpeedAlpha, "field 'llSpeedAlpha'", LinearLayout.class);
    llSpeedAlphaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRRS = Utils.findRequiredViewAsType(source, R.id.tvRRS, "field 'tvRRS'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llRRS, "field 'llRRS' and method 'onViewClicked'");
    target.llRRS = Utils.castView(view, R.id.llRRS, "field 'llRRS'", LinearLayout.class);
    llRRSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRRO = Utils.findRequiredViewAsType(source, R.id.tvRRO, "field 'tvRRO'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llRRO, "field 'llRRO' and method 'onViewClicked'");
    target.llRRO = Utils.castView(view, R.id.llRRO, "field 'llRRO'", LinearLayout.class);
    llRROView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMGS = Utils.findRequiredViewAsType(source, R.id.tvMGS, "field 'tvMGS'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llMGS, "field 'llMGS' and method 'onViewClicked'");
    target.llMGS = Utils.castView(view, R.id.llMGS, "field 'llMGS'", LinearLayout.class);
    llMGSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMGO = Utils.findRequiredViewAsType(source, R.id.tvMGO, "field 'tvMGO'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llMGO, "field 'llMGO' and method 'onViewClicked'");
    target.llMGO = Utils.castView(view, R.id.llMGO, "field 'llMGO'", LinearLayout.class);
    llMGOView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVirtualPowerUpdateTime = Utils.findRequiredViewAsType(source, R.id.tvVirtualPowerUpdateTime, "field 'tvVirtualPowerUpdateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llVirtualPowerUpdateTime, "field 'llVirtualPowerUpdateTime' and method 'onViewClicked'");
    target.llVirtualPowerUpdateTime = Utils.castView(view, R.id.llVirtualPowerUpdateTime, "field 'llVirtualPowerUpdateTime'", LinearLayout.class);
    llVirtualPowerUpdateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStabilityTime = Utils.findRequiredViewAsType(source, R.id.tvStabilityTime, "field 'tvStabilityTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llStabilityTime, "field 'llStabilityTime' and method 'onViewClicked'");
    target.llStabilityTime = Utils.castView(view, R.id.llStabilityTime, "field 'llStabilityTime'", LinearLayout.class);
    llStabilityTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDeadBand = Utils.findRequiredViewAsType(source, R.id.tvDeadBand, "field 'tvDeadBand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llDeadBand, "field 'llDeadBand' and method 'onViewClicked'");
    target.llDeadBand = Utils.castView(view, R.id.llDeadBand, "field 'llDeadBand'", LinearLayout.class);
    llDeadBandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llRRScalingOff gets a field and a listener but no TextView bound just before it; tvRRScaling
    // is bound a few lines later, between tvForkStand and llForkStand.
    view = Utils.findRequiredView(source, R.id.llRRScalingOff, "field 'llRRScalingOff' and method 'onViewClicked'");
    target.llRRScalingOff = Utils.castView(view, R.id.llRRScalingOff, "field 'llRRScalingOff'", LinearLayout.class);
    llRRScalingOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvForkStand = Utils.findRequiredViewAsType(source, R.id.tvForkStand, "field 'tvForkStand'", TextView.class);
    // The lookups are independent of one another, so their order only decides which missing id is
    // reported first when several are absent.
    target.tvRRScaling = Utils.findRequiredViewAsType(source, R.id.tvRRScaling, "field 'tvRRScaling'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llForkStand, "field 'llForkStand' and method 'onViewClicked'");
    target.llForkStand = Utils.castView(view, R.id.llForkStand, "field 'llForkStand'", LinearLayout.class);
    llForkStandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like llRRScalingOff, the error info row is bound and made clickable without a TextView bound
    // beside it.
    view = Utils.findRequiredView(source, R.id.llErrorInfo, "field 'llErrorInfo' and method 'onViewClicked'");
    target.llErrorInfo = Utils.castView(view, R.id.llErrorInfo, "field 'llErrorInfo'", LinearLayout.class);
    llErrorInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPowerAverageSample = Utils.findRequiredViewAsType(source, R.id.tvPowerAverageSample, "field 'tvPowerAverageSample'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llPowerAverageSample, "field 'llPowerAverageSample' and method 'onViewClicked'");
    target.llPowerAverageSample = Utils.castView(view, R.id.llPowerAverageSample, "field 'llPowerAverageSample'", LinearLayout.class);
    llPowerAverageSampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSupplyVoltage = Utils.findRequiredViewAsType(source, R.id.tvSupplyVoltage, "field 'tvSupplyVoltage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSupplyVoltage, "field 'llSupplyVoltage' and method 'onViewClicked'");
    target.llSupplyVoltage = Utils.castView(view, R.id.llSupplyVoltage, "field 'llSupplyVoltage'", LinearLayout.class);
    llSupplyVoltageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so the layout may use any view class for this id.
    target.viewSupplyVoltage = Utils.findRequiredView(source, R.id.viewSupplyVoltage, "field 'viewSupplyVoltage'");
    // The view with id tvLockData is cast to LinearLayout, so the layout must declare it as a
    // LinearLayout or a subclass, or castView throws. The llLockData bound right after it is a
    // separate, non-clickable LinearLayout.
    view = Utils.findRequiredView(source, R.id.tvLockData, "field 'tvLockData' and method 'onViewClicked'");
    target.tvLockData = Utils.castView(view, R.id.tvLockData, "field 'tvLockData'", LinearLayout.class);
    tvLockDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLockData = Utils.findRequiredViewAsType(source, R.id.llLockData, "field 'llLockData'", LinearLayout.class);
    // The twelve slope TextViews get fields only; their clicks are taken by the llSlope rows bound
    // below.
    target.tvSlope0 = Utils.findRequiredViewAsType(source, R.id.tvSlope0, "field 'tvSlope0'", TextView.class);
    target.tvSlope1 = Utils.findRequiredViewAsType(source, R.id.tvSlope1, "field 'tvSlope1'", TextView.class);
    target.tvSlope2 = Utils.findRequiredViewAsType(source, R.id.tvSlope2, "field 'tvSlope2'", TextView.class);
    target.tvSlope3 = Utils.findRequiredViewAsType(source, R.id.tvSlope3, "field 'tvSlope3'", TextView.class);
    target.tvSlope4 = Utils.findRequiredViewAsType(source, R.id.tvSlope4, "field 'tvSlope4'", TextView.class);
    target.tvSlope5 = Utils.findRequiredViewAsType(source, R.id.tvSlope5, "field 'tvSlope5'", TextView.class);
    target.tvSlope6 = Utils.findRequiredViewAsType(source, R.id.tvSlope6, "field 'tvSlope6'", TextView.class);
    target.tvSlope7 = Utils.findRequiredViewAsType(source, R.id.tvSlope7, "field 'tvSlope7'", TextView.class);
    target.tvSlope8 = Utils.findRequiredViewAsType(source, R.id.tvSlope8, "field 'tvSlope8'", TextView.class);
    target.tvSlope9 = Utils.findRequiredViewAsType(source, R.id.tvSlope9, "field 'tvSlope9'", TextView.class);
    target.tvSlope10 = Utils.findRequiredViewAsType(source, R.id.tvSlope10, "field 'tvSlope10'", TextView.class);
    target.tvSlope11 = Utils.findRequiredViewAsType(source, R.id.tvSlope11, "field 'tvSlope11'", TextView.class);
    // The description names only the method because these rows are not stored on the fragment. A
    // missing llSlope id still throws, and the message reports that the method could not be bound.
    view = Utils.findRequiredView(source, R.id.llSlope0, "method 'onViewClicked'");
    llSlope0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSlope1, "method 'onViewClicked'");
    llSlope1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSlope2, "method 'onViewClicked'");
    llSlope2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSlope3, "method 'onViewClicked'");
    llSlope3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSlope4, "method 'onViewClicked'");
    llSlope4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSlope5, "method 'onViewClicked'");
    llSlope5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSlope6, "method 'onViewClicked'");
    llSlope6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSlope7, "method 'onViewClicked'");
    llSlope7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSlope8, "method 'onViewClicked'");
    llSlope8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSlope9, "method 'onViewClicked'");
    llSlope9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSlope10, "method 'onViewClicked'");
    llSlope10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSlope11, "method 'onViewClicked'");
    llSlope11View = view;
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
    // Copied into a local so the fragment's fields can still be nulled after this.target has been
    // cleared.
    FactoryFragment target = this.target;
    // A repeated call throws here instead of reaching llGainView.setOnClickListener below, which
    // would otherwise hit a null field left by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the check above rejects every later call even if a step
    // below were to throw.
    this.target = null;

    // Nulls all 46 fragment fields set in the constructor. After this the fragment holds no bound
    // views, and any fragment code that reads these fields later sees null.
    target.tvGainName = null;
    target.llGain = null;
    target.tvSpeedStability = null;
    target.llSpeedStability = null;
    target.tvPowerStability = null;
    target.llPowerStability = null;
    target.tvSpeedAlpha = null;
    target.llSpeedAlpha = null;
    target.tvRRS = null;
    target.llRRS = null;
    target.tvRRO = null;
    target.llRRO = null;
    target.tvMGS = null;
    target.llMGS = null;
    target.tvMGO = null;
    target.llMGO = null;
    target.tvVirtualPowerUpdateTime = null;
    target.llVirtualPowerUpdateTime = null;
    target.tvStabilityTime = null;
    target.llStabilityTime = null;
    target.tvDeadBand = null;
    target.llDeadBand = null;
    target.llRRScalingOff = null;
    target.tvForkStand = null;
    target.tvRRScaling = null;
    target.llForkStand = null;
    target.llErrorInfo = null;
    target.tvPowerAverageSample = null;
    target.llPowerAverageSample = null;
    target.tvSupplyVoltage = null;
    target.llSupplyVoltage = null;
    target.viewSupplyVoltage = null;
    target.tvLockData = null;
    target.llLockData = null;
    target.tvSlope0 = null;
    target.tvSlope1 = null;
    target.tvSlope2 = null;
    target.tvSlope3 = null;
    target.tvSlope4 = null;
    target.tvSlope5 = null;
    target.tvSlope6 = null;
    target.tvSlope7 = null;
    target.tvSlope8 = null;
    target.tvSlope9 = null;
    target.tvSlope10 = null;
    target.tvSlope11 = null;

    // The binding's own references are used here because the fragment fields were nulled above.
    // Removing each listener also drops that listener's captured reference to the fragment, so the
    // views no longer keep it reachable.
    llGainView.setOnClickListener(null);
    llGainView = null;
    llSpeedStabilityView.setOnClickListener(null);
    llSpeedStabilityView = null;
    llPowerStabilityView.setOnClickListener(null);
    llPowerStabilityView = null;
    llSpeedAlphaView.setOnClickListener(null);
    llSpeedAlphaView = null;
    llRRSView.setOnClickListener(null);
    llRRSView = null;
    llRROView.setOnClickListener(null);
    llRROView = null;
    llMGSView.setOnClickListener(null);
    llMGSView = null;
    llMGOView.setOnClickListener(null);
    llMGOView = null;
    llVirtualPowerUpdateTimeView.setOnClickListener(null);
    llVirtualPowerUpdateTimeView = null;
    llStabilityTimeView.setOnClickListener(null);
    llStabilityTimeView = null;
    llDeadBandView.setOnClickListener(null);
    llDeadBandView = null;
    llRRScalingOffView.setOnClickListener(null);
    llRRScalingOffView = null;
    llForkStandView.setOnClickListener(null);
    llForkStandView = null;
    llErrorInfoView.setOnClickListener(null);
    llErrorInfoView = null;
    llPowerAverageSampleView.setOnClickListener(null);
    llPowerAverageSampleView = null;
    llSupplyVoltageView.setOnClickListener(null);
    llSupplyVoltageView = null;
    tvLockDataView.setOnClickListener(null);
    tvLockDataView = null;
    // The slope rows can only be reached through these fields, since the fragment never stored
    // them.
    llSlope0View.setOnClickListener(null);
    llSlope0View = null;
    llSlope1View.setOnClickListener(null);
    llSlope1View = null;
    llSlope2View.setOnClickListener(null);
    llSlope2View = null;
    llSlope3View.setOnClickListener(null);
    llSlope3View = null;
    llSlope4View.setOnClickListener(null);
    llSlope4View = null;
    llSlope5View.setOnClickListener(null);
    llSlope5View = null;
    llSlope6View.setOnClickListener(null);
    llSlope6View = null;
    llSlope7View.setOnClickListener(null);
    llSlope7View = null;
    llSlope8View.setOnClickListener(null);
    llSlope8View = null;
    llSlope9View.setOnClickListener(null);
    llSlope9View = null;
    llSlope10View.setOnClickListener(null);
    llSlope10View = null;
    llSlope11View.setOnClickListener(null);
    // Once this runs, every field of this binding is null, so the object holds neither the
    // fragment nor any of its views.
    llSlope11View = null;
  }
}
