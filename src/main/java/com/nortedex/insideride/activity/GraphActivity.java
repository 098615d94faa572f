/*
 * Plots live power and speed from a fitness machine on a line chart whose data object belongs to
 * the ProfileAndCycleFragment instance. onViewReady gives that data object to the chart, reads the
 * fragment's latest machine reading and calls lineChartValueSet. lineChartValueSet styles the
 * chart and appends one power point and one speed point at the reading's time. While the activity
 * is started, a local broadcast receiver replaces fitnessMachineService with each JSON reading it
 * gets and calls lineChartValueSet again, so every broadcast adds one point to each line.
 */
package com.nortedex.insideride.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.nortedex.insideride.R;
import com.nortedex.insideride.base.BaseActivity;
import com.nortedex.insideride.common.HourAxisValueFormatter;
import com.nortedex.insideride.fragment.ProfileAndCycleFragment;
import com.nortedex.insideride.model.FitnessMachineService;
import com.nortedex.insideride.viewmodels.InsideRideBleCallbacks;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;

public class GraphActivity extends BaseActivity implements OnChartValueSelectedListener {

    @BindView(R.id.chart)
    LineChart chart;
    public InsideRideBleCallbacks viewModel;
    String mPowerValue = "0";
    String mSpeedValue = "0";

    ArrayList<Entry> greenVal = new ArrayList<Entry>();
    ArrayList<Entry> yellowVal = new ArrayList<Entry>();
    int counter = 0;
    FitnessMachineService fitnessMachineService;
    private String timevalue;

    public InsideRideBleCallbacks getViewModel() {
        return viewModel;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_graph;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onValidationSuccess() {

    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        // The chart draws the fragment's own data object, so points appended in lineChartValueSet
        // land in the same object the fragment holds.
        chart.setData(ProfileAndCycleFragment.getInstance().data);
        chart.invalidate();
        // Seeds fitnessMachineService with the fragment's latest reading, so a first point can be
        // plotted before any broadcast arrives.
        fitnessMachineService = ProfileAndCycleFragment.getInstance().manager.getFitnessMachineService();
        lineChartValueSet();
    }


    /**
     * Each reading is rounded to one decimal by formatting it and parsing it back. Locale.US keeps
     * the decimal mark a dot, which Float.parseFloat needs: power 123.456 becomes "123.5" and then
     * 123.5f. All styling is reapplied on every call.
     */
    private void lineChartValueSet() {

        timevalue = String.format(Locale.US, "%.1f", fitnessMachineService.getTime());
        mPowerValue = String.format(Locale.US, "%.1f", fitnessMachineService.getPower());
        mSpeedValue = String.format(Locale.US, "%.1f", fitnessMachineService.getInstantaneous_speed());
        if (chart == null)
            return;
        chart.setOnChartValueSelectedListener(this);
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        chart.getAxisLeft().setEnabled(true);
        chart.getAxisLeft().setTextColor(Color.WHITE);
        chart.getAxisLeft().setAxisLineColor(Color.WHITE);
        chart.getAxisRight().setDrawAxisLine(false);
        chart.getAxisRight().setDrawGridLines(false);
        chart.getXAxis().setDrawAxisLine(false);
        chart.getXAxis().setDrawGridLines(false);
        chart.getXAxis().setTextColor(Color.WHITE);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setAxisLineColor(Color.WHITE);
        // The formatter gets the current time cut to an int, so 65.9 becomes 65, and a new
        // formatter replaces the old one on each call.
        chart.getXAxis().setValueFormatter(new HourAxisValueFormatter((int) fitnessMachineService.getTime()));
        // enable touch gestures
        chart.setTouchEnabled(true);
        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        Legend legend = chart.getLegend();

        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setTextColor(Color.WHITE);


        // Data set 0 takes power and data set 1 takes speed, both at the same x value; with fewer
        // than two sets no point is added.
        if (ProfileAndCycleFragment.getInstance().data.getDataSetCount() < 2) return;
        ProfileAndCycleFragment.getInstance().data.addEntry
                (new Entry(Float.parseFloat(timevalue), Float
                        .parseFloat(mPowerValue)), 0);
        ProfileAndCycleFragment.getInstance().data.addEntry
                (new Entry(Float.parseFloat(timevalue), Float
                        .parseFloat(mSpeedValue)), 1);

        // Setting the data again and invalidating makes the chart redraw with the points just
        // added.
        chart.setData(ProfileAndCycleFragment.getInstance().data);
        chart.invalidate();
    }

    @Override
    public void onStart() {

        // The receiver listens only between onStart and onStop, so readings broadcast while the
        // activity is stopped are not plotted.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("BROADCAST_FITNESS_MACHINE_SERVICE"));

        super.onStart();
    }

    @Override
    public void onStop() {

        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onStop();
    }


    /**
     * Each broadcast carries a FitnessMachineService as JSON in the FITNESS_MACHINE_DETAIL extra.
     * Gson returns null for a missing extra, and then nothing is plotted.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null) {
                String strObj = intent.getStringExtra("FITNESS_MACHINE_DETAIL");

                Gson gson = new Gson();
                fitnessMachineService = gson.fromJson(strObj, FitnessMachineService.class);
                if (fitnessMachineService != null) {
                    lineChartValueSet();
                }
            }

        }
    };

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Selecting a point only logs its y value, x value and data set index.
        Log.i("VAL SELECTED", "Value: " + e.getY() + ", xIndex: " + e.getX()
                + ", DataSet index: " + h.getDataSetIndex());
    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onResume() {
        // notifyDataSetChanged makes the chart recompute its axis ranges and legend from the data
        // before it is drawn again.
        chart.invalidate();
        chart.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation changes are only logged; the chart keeps its data and styling.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.e("On Config Change", "LANDSCAPE");
        } else {
            Log.e("On Config Change", "PORTRAIT");
        }
    }

}
