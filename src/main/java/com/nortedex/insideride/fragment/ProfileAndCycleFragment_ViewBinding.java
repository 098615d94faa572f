/*
 * Binds views of a ProfileAndCycleFragment layout by resource id into the fragment's fields and
 * sends clicks on llTime to its onViewClicked. The constructor runs once on the UI thread and
 * fills every field. unbind nulls them all and detaches the single listener, after which the
 * binding cannot be reused. llTime is the only view given a listener here, so it is the only one
 * whose View this binding keeps.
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

public class ProfileAndCycleFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; a null value makes unbind throw.
     */
    private ProfileAndCycleFragment target;
    /**
     * Kept so unbind can remove the listener after target.llTime has been nulled.
     */
    private View llTimeView;

    /**
     * Every lookup throws IllegalStateException, with the quoted field text in its message, if the
     * id is absent from view or the widget class differs, so the layout must contain all ids
     * below.
     */
    @UiThread
    public ProfileAndCycleFragment_ViewBinding(ProfileAndCycleFragment target, View view) {
        this.target = target;
        target.tvPowerValue = Utils.findRequiredViewAsType(view, R.id.tvPowerValue, "field 'tvPowerValue'", TextView.class);
        target.tvSpeedValue = Utils.findRequiredViewAsType(view, R.id.tvSpeedValue, "field 'tvSpeedValue'", TextView.class);
        target.tvResistance = Utils.findRequiredViewAsType(view, R.id.tvResistance, "field 'tvResistance'", TextView.class);
        target.tvDistanceValue = Utils.findRequiredViewAsType(view, R.id.tvDistanceValue, "field 'tvDistanceValue'", TextView.class);
        target.tvTimeValue = Utils.findRequiredViewAsType(view, R.id.tvTimeValue, "field 'tvTimeValue'", TextView.class);
        target.tvCadenceValue = Utils.findRequiredViewAsType(view, R.id.tvCadenceValue, "field 'tvCadenceValue'", TextView.class);
        target.layoutTop = Utils.findRequiredViewAsType(view, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
        View view2 = Utils.findRequiredView(view, R.id.llTime, "field 'llTime' and method 'onViewClicked'");
        target.llTime = Utils.castView(view2, R.id.llTime, "field 'llTime'", LinearLayout.class);
        this.llTimeView = view2;
        // The anonymous listener captures the target parameter, keeping the fragment reachable
        // from llTime until unbind clears the listener; the debouncing base class skips clicks
        // arriving right after one it just handled.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.chart = Utils.findRequiredViewAsType(view, R.id.chart, "field 'chart'", LineChart.class);
        target.layoutChart = Utils.findRequiredViewAsType(view, R.id.layout_chart, "field 'layoutChart'", RelativeLayout.class);
        target.layoutBottomFrame = Utils.findRequiredViewAsType(view, R.id.layout_bottom_frame, "field 'layoutBottomFrame'", LinearLayout.class);
        // ivMinus and ivPlus are only looked up here; this binding attaches no click handling to
        // them.
        target.ivMinus = Utils.findRequiredViewAsType(view, R.id.ivMinus, "field 'ivMinus'", ImageView.class);
        target.ivPlus = Utils.findRequiredViewAsType(view, R.id.ivPlus, "field 'ivPlus'", ImageView.class);
        target.tvMin = Utils.findRequiredViewAsType(view, R.id.tvMin, "field 'tvMin'", TextView.class);
        target.tvMax = Utils.findRequiredViewAsType(view, R.id.tvMax, "field 'tvMax'", TextView.class);
        target.tabs = Utils.findRequiredViewAsType(view, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.layoutTab = Utils.findRequiredViewAsType(view, R.id.layout_tab, "field 'layoutTab'", LinearLayout.class);
    }

    /**
     * Clearing this.target first means a repeat call fails the null check and throws rather than
     * touching the fragment again.
     */
    @Override
    @CallSuper
    public void unbind() {
        ProfileAndCycleFragment target = this.target;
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
        target.ivPlus = null;
        target.tvMin = null;
        target.tvMax = null;
        target.tabs = null;
        target.layoutTab = null;
        // Done last, through the binding's own reference, because target.llTime is already null by
        // this point.
        View view = this.llTimeView;
        view.setOnClickListener(null); this.llTimeView = null;
    }
}
