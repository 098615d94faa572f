/*
 * Looks up the views of the fragment's inflated layout by resource id and stores each one in the
 * matching field of a ProfileAndCycleFragmentBackup. Clicks on llTime, ivMinus and ivPlus are
 * routed to its onViewClicked. The constructor does all of the binding in one pass on the UI
 * thread. unbind reverses it by nulling every bound field and then detaching the three click
 * listeners. It may run only once per binding; a second call throws.
 */
package com.nortedex.insideride.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortedex.insideride.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.warkiz.widget.IndicatorSeekBar;

public class ProfileAndCycleFragmentBackup_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by the first unbind; a null value here is how a repeated
     * unbind is detected.
     */
    private ProfileAndCycleFragmentBackup target;
    /**
     * Held apart from target.llTime so unbind can still reach the view and remove its listener
     * after the target's fields are cleared; the two fields below serve ivMinus and ivPlus the
     * same way.
     */
    private View llTimeView;
    private View ivMinusView;
    private View ivPlusView;

    /**
     * Each lookup throws IllegalStateException naming the quoted field if the id is missing from
     * view's hierarchy or the widget is of another class, so the layout must supply every id below
     * with a matching type.
     */
    @UiThread
    public ProfileAndCycleFragmentBackup_ViewBinding(ProfileAndCycleFragmentBackup target, View view) {
        this.target = target;
        target.tvPowerValue = Utils.findRequiredViewAsType(view, R.id.tvPowerValue, "field 'tvPowerValue'", TextView.class);
        target.tvSpeedValue = Utils.findRequiredViewAsType(view, R.id.tvSpeedValue, "field 'tvSpeedValue'", TextView.class);
        target.tvResistance = Utils.findRequiredViewAsType(view, R.id.tvResistance, "field 'tvResistance'", TextView.class);
        target.tvDistanceValue = Utils.findRequiredViewAsType(view, R.id.tvDistanceValue, "field 'tvDistanceValue'", TextView.class);
        target.tvTimeValue = Utils.findRequiredViewAsType(view, R.id.tvTimeValue, "field 'tvTimeValue'", TextView.class);
        target.tvCadenceValue = Utils.findRequiredViewAsType(view, R.id.tvCadenceValue, "field 'tvCadenceValue'", TextView.class);
        target.layoutTop = Utils.findRequiredViewAsType(view, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
        // The split into findRequiredView plus castView is used only where a listener is attached:
        // the untyped View is kept by this binding while the cast copy goes to the target.
        View view2 = Utils.findRequiredView(view, R.id.llTime, "field 'llTime' and method 'onViewClicked'");
        target.llTime = Utils.castView(view2, R.id.llTime, "field 'llTime'", LinearLayout.class);
        this.llTimeView = view2;
        // The anonymous listener captures the target parameter itself, so it keeps the fragment
        // reachable from the view until unbind removes it; the debouncing base class ignores
        // clicks that follow too quickly after one it has just handled.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.chart = Utils.findRequiredViewAsType(view, R.id.chart, "field 'chart'", LineChart.class);
        target.layoutChart = Utils.findRequiredViewAsType(view, R.id.layout_chart, "field 'layoutChart'", RelativeLayout.class);
        target.layoutBottomFrame = Utils.findRequiredViewAsType(view, R.id.layout_bottom_frame, "field 'layoutBottomFrame'", LinearLayout.class);
        View view3 = Utils.findRequiredView(view, R.id.ivMinus, "field 'ivMinus' and method 'onViewClicked'");
        target.ivMinus = Utils.castView(view3, R.id.ivMinus, "field 'ivMinus'", ImageView.class);
        this.ivMinusView = view3;
        // Same dispatch as llTime: all three bound clicks land in the one onViewClicked, which
        // gets the clicked view and must tell them apart from it.
        view3.setOnClickListener( new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvWeightValue = Utils.findRequiredViewAsType(view, R.id.tvWeightValue, "field 'tvWeightValue'", TextView.class);
        View view4 = Utils.findRequiredView(view, R.id.ivPlus, "field 'ivPlus' and method 'onViewClicked'");
        target.ivPlus = Utils.castView(view4, R.id.ivPlus, "field 'ivPlus'", ImageView.class);
        this.ivPlusView = view4;
        view4.setOnClickListener( new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvMin = Utils.findRequiredViewAsType(view, R.id.tvMin, "field 'tvMin'", TextView.class);
        target.tvMax = Utils.findRequiredViewAsType(view, R.id.tvMax, "field 'tvMax'", TextView.class);
        target.layoutProfileBottom = Utils.findRequiredViewAsType(view, R.id.layout_profile_bottom, "field 'layoutProfileBottom'", LinearLayout.class);
        target.tabs = Utils.findRequiredViewAsType(view, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.layoutTab = Utils.findRequiredViewAsType(view, R.id.layout_tab, "field 'layoutTab'", LinearLayout.class);
        target.seekBarWeight = Utils.findRequiredViewAsType(view, R.id.seekBarWeight, "field 'seekBarWeight'", IndicatorSeekBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileAndCycleFragmentBackup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvPowerValue = null;
        target.tvSpeedValue = null;
        target.tvResistance = null;
        target.tvDistanceValue = null;
        target.tvTimeValue = null;
        target.tvCadenceValue = null;
        target.layoutTop = null;
        target.llTime = null;
        target.chart = null;
        target.layoutChart = null;
        target.layoutBottomFrame = null;
        target.ivMinus = null;
        target.tvWeightValue = null;
        target.ivPlus = null;
        target.tvMin = null;
        target.tvMax = null;
        target.layoutProfileBottom = null;
        target.tabs = null;
        target.layoutTab = null;
        target.seekBarWeight = null;
        // Listeners are removed through the views this binding kept, since target.llTime, ivMinus
        // and ivPlus were nulled above; removing them also drops each listener's captured
        // reference to the fragment.
        View view = this.llTimeView;
        view.setOnClickListener(null); this.llTimeView = null;
        View view2 = this.ivMinusView;
        view2.setOnClickListener(null); this.ivMinusView = null;
        View view3 = this.ivPlusView;
        view3.setOnClickListener(null); this.ivPlusView = null;
    }
}
