/*
 * Shows live fitness-machine readings as text views, a weight seek bar and a two-line chart of
 * power and speed over elapsed time, with four tabs that swap a child fragment. Readings come
 * first from the service object held by the BLE manager, then from two local broadcasts: one
 * carries the service as JSON, the other signals a connection and makes the fragment re-read the
 * manager. Each reading goes through setData, which fills the views and passes the same formatted
 * strings to lineChartValueSet. That method builds the chart's two data sets on its first call and
 * appends one point to each on later calls. Tapping the time row opens a confirmation dialog whose
 * done action sends a reset command and empties the chart.
 */
package com.nortedex.insideride.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortedex.insideride.R;
import com.nortedex.insideride.activity.GraphActivity;
import com.nortedex.insideride.activity.MainActivity;
import com.nortedex.insideride.base.BaseFragment;
import com.nortedex.insideride.common.HourAxisValueFormatter;
import com.nortedex.insideride.dialog.ResetRideDialog;
import com.nortedex.insideride.model.FitnessMachineService;
import com.nortedex.insideride.model.InsideRideBleManager;
import com.nortedex.insideride.utils.Global;
import com.nortedex.insideride.viewmodels.InsideRideBleCallbacks;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * Also acts as the chart's selection listener, which only logs the chosen entry.
 */
public class ProfileAndCycleFragmentBackup extends BaseFragment implements
        OnChartValueSelectedListener {

    private String TAG = "[ProfileAndCycleFragment...]";

    @BindView(R.id.tvResistance)
    TextView tvResistance;
    @BindView(R.id.tvMin)
    TextView tvMin;
    @BindView(R.id.tvMax)
    TextView tvMax;
    @BindView(R.id.tvTimeValue)
    TextView tvTimeValue;
    @BindView(R.id.llTime)
    LinearLayout llTime;
    @BindView(R.id.tvPowerValue)
    TextView tvPowerValue;
    @BindView(R.id.tvSpeedValue)
    TextView tvSpeedValue;
    @BindView(R.id.tvCadenceValue)
    TextView tvCadenceValue;
    @BindView(R.id.tvDistanceValue)
    TextView tvDistanceValue;
    @BindView(R.id.layout_top)
    LinearLayout layoutTop;
    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.layout_chart)
    RelativeLayout layoutChart;
    @BindView(R.id.layout_profile_bottom)
    LinearLayout layoutProfileBottom;
    @BindView(R.id.layout_bottom_frame)
    LinearLayout layoutBottomFrame;

    /**
     * Taken from the activity's view model in initViewsHere and replaced by the connection
     * receiver; writeReset sends its reset command through it.
     */
    public InsideRideBleManager manager;
    /**
     * Power and speed formatted with Locale.US to one decimal, e.g. 123.47 becomes "123.5"; kept
     * as fields because lineChartValueSet parses them back into chart y values.
     */
    String mPowerValue = "0";
    String mSpeedValue = "0";
    /**
     * Point lists for the power (green) and speed (yellow) lines; the data sets are built from
     * them on the first chart call, and writeReset empties them.
     */
    ArrayList<Entry> greenVal = new ArrayList<>();
    ArrayList<Entry> yellowVal = new ArrayList<>();

    /**
     * Holds the chart's data sets; created in initViewsHere before the first setData call, which
     * needs it.
     */
    private LineData data;

    /**
     * Counts lineChartValueSet calls that got past the null-chart check; 1 means build the data
     * sets, above 1 means append to them.
     */
    int counter = 0;

    /**
     * Gate checked in setData before a chart point is added.
     */
    boolean isReset = true;

    /**
     * Elapsed time as a Locale.US string with one decimal, used as the x value of each chart
     * point; writeReset sets it to "0".
     */
    private String timevalue;

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.layout_tab)
    LinearLayout layoutTab;
    @BindView(R.id.seekBarWeight)
    IndicatorSeekBar seekBarWeight;
    /**
     * Set to the newest instance in onCreate and returned by getInstance, so it is null until the
     * first onCreate.
     */
    static ProfileAndCycleFragmentBackup profileAndCycleFragment;
    @BindView(R.id.ivMinus)
    ImageView ivMinus;
    @BindView(R.id.ivPlus)
    ImageView ivPlus;
    @BindView(R.id.tvWeightValue)
    TextView tvWeightValue;
    /**
     * Rider weight shown on the seek bar; starts at 50 and changes by dragging, by the plus and
     * minus icons and by an integer weight from the service.
     */
    private float seekBarValue = 50;

    public static ProfileAndCycleFragmentBackup getInstance() {
        return profileAndCycleFragment;
    }

    /**
     * Latest readings; each broadcast replaces the whole object rather than updating its fields.
     */
    FitnessMachineService fitnessMachineService;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_profile_and_cycle;
    }

    @Override
    protected void onValidationSuccess() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        profileAndCycleFragment = this;
    }

    @Override
    protected void initViewsHere(View v, Bundle savedInstanceState) {
        // The tab listener is added after the tabs, so adding them opens nothing; the preset child
        // is opened here to match the first tab.
        openChildFragment(R.id.container_tabs, new PresetFragment());
        tabs.addTab(tabs.newTab().setText(getString(R.string.preset)));
        tabs.addTab(tabs.newTab().setText(getString(R.string.resistance)));
        tabs.addTab(tabs.newTab().setText(getString(R.string.speed)));
        tabs.addTab(tabs.newTab().setText(getString(R.string.ERG)));

        // Positions follow the order the tabs were added: 0 preset, 1 resistance, 2 speed, 3 ERG.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setCurrentTabFragment(tabs.getSelectedTabPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Dragging stores the float progress, so seekBarValue can hold a fraction such as 72.5 and
        // the label shows it through String.valueOf.
        seekBarWeight.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                Log.i(TAG, seekParams.seekBar + "");
                Log.i(TAG, seekParams.progress + "");
                Log.i(TAG, seekParams.progressFloat + "");
                Log.i(TAG, seekParams.fromUser + "");
                Log.i(TAG, seekParams.thumbPosition + "");
                Log.i(TAG, seekParams.tickText + "");
                seekBarValue = seekParams.progressFloat;
                tvWeightValue.setText(String.valueOf(seekParams.progressFloat));
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });

        data = new LineData();
        // The cast means this fragment works only when hosted by MainActivity.
        manager = ((MainActivity) getActivity()).getViewModel().insideRideBleManager();
        fitnessMachineService = manager.getFitnessMachineService();

        // Fills the views once from the manager's current service before any broadcast arrives.
        setData();
    }

    /**
     * Copies the current service values into the views, then adds a chart point. When the service
     * is null the views keep their previous text and no point is added.
     */
    private void setData() {

        if (fitnessMachineService != null) {
            // Locale.US keeps a dot as decimal separator, so Float.parseFloat in lineChartValueSet
            // can read the string back; e.g. power 210.04 gives "210.0".
            mPowerValue = String.format(Locale.US, "%.1f", fitnessMachineService.getPower());
            if (mPowerValue != null && !mPowerValue.isEmpty() && !mPowerValue.equals("null")) {
                tvPowerValue.setText(mPowerValue);
            } else {
                tvPowerValue.setText(getString(R.string.dash));
            }

            mSpeedValue = String.format(Locale.US, "%.1f", fitnessMachineService.getInstantaneous_speed());
            if (mSpeedValue != null && !mSpeedValue.isEmpty() && !mSpeedValue.equals("null")) {
                tvSpeedValue.setText(mSpeedValue);
            } else {
                tvSpeedValue.setText(getString(R.string.dash));
            }

            String mResistance = String.format(Locale.US, "%.1f", fitnessMachineService.getResistance());
            if (mResistance != null && !mResistance.isEmpty() && !mResistance.equals("null")) {
                tvResistance.setText(mResistance);
            } else {
                tvResistance.setText(getString(R.string.dash));
            }

            // The shown time is cut to whole seconds, while timevalue keeps one decimal for the
            // chart; e.g. 65.7 seconds is displayed from 65 and charted at 65.7.
            String passedTime = Global.secToTime((int) fitnessMachineService.getTime());
            timevalue = String.format(Locale.US, "%.1f", fitnessMachineService.getTime());

            tvTimeValue.setText(passedTime);

            String mCadence = String.format(Locale.US, "%.1f", fitnessMachineService.getInstantaneous_cadence());
            // Exactly "0.0" shows a dash, so zero cadence reads as no value rather than as zero.
            if (mCadence != null && !mCadence.isEmpty() && !mCadence.equals("null") && !mCadence.equals("0.0")) {
                tvCadenceValue.setText(mCadence);
            } else {
                tvCadenceValue.setText(getString(R.string.dash));
            }

            String mWeight = fitnessMachineService.getWeight();
            if (mWeight != null && !mWeight.isEmpty() && !mWeight.equals("null")) {
                tvWeightValue.setText(mWeight);
            } else {
                tvWeightValue.setText(getString(R.string.dash));
            }

            double totalDistance = fitnessMachineService.getTotal_distance();
            // Up to two fraction digits with trailing zeros dropped; e.g. 3.14159 gives "3.14" and
            // 5.0 gives "5".
            DecimalFormat df2 = new DecimalFormat("##.##");
            String dx = df2.format(totalDistance);
            if (!dx.isEmpty() || !mCadence.equals("0")) {
                tvDistanceValue.setText(String.valueOf(dx));
            } else if (mCadence.equals("0")) {
                tvDistanceValue.setText(getString(R.string.dash));
            }

            String weight = fitnessMachineService.getWeight();
            // A weight that parses as a whole number moves the seek bar to it; anything else, such
            // as "72.5" or null, throws NumberFormatException and the bar is set back to the
            // stored seekBarValue.
            try {
                int value = Integer.parseInt(weight);
                seekBarValue = value;
                seekBarWeight.setProgress(seekBarValue);
            } catch (NumberFormatException e) {
                seekBarWeight.setProgress(seekBarValue);
            }
        }
        // Runs on every update, so the tab area returns even after updateUI(1) switched to the
        // profile bottom.
        layoutTab.setVisibility(View.VISIBLE);
        layoutProfileBottom.setVisibility(View.GONE);

        // A chart point needs the parsed strings and the service time, so nothing is charted
        // without a service.
        if (isReset && fitnessMachineService != null) {
            lineChartValueSet();
        }

        // Forwards touches on the chart container to the gesture detector, whose double tap opens
        // the graph screen; the listener is set again on every update.
        layoutChart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gd.onTouchEvent(event);
            }
        });
    }

    /**
     * Styles the chart on every call, then either creates the power and speed data sets from the
     * first point or appends the new point to both.
     */
    private void lineChartValueSet() {
        if (chart == null) {
            return;
        }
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
        // The axis formatter is rebuilt on every call from the current elapsed time in whole
        // seconds.
        chart.getXAxis().setValueFormatter(new HourAxisValueFormatter((int) fitnessMachineService.getTime()));

        // enable touch gestures
        chart.setTouchEnabled(true);

        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);

        /** Setting legend for line chart */
        Legend l = chart.getLegend();

        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setForm(Legend.LegendForm.SQUARE);

        l.setTextColor(Color.WHITE);

        // Counting before the branch sends the first call past the null-chart check down the
        // create path; e.g. after three readings both sets hold three points.
        counter++;
        if (counter > 1) {
            // data sets already exist, append the new point to each of them.
            if (data.getDataSetCount() < 2) return;
            // Index 0 is the power set and 1 the speed set, matching the order they are added
            // below; e.g. timevalue "65.0" and power "210.0" give the point (65, 210).
            data.addEntry(new Entry(Float.parseFloat(timevalue), Float.parseFloat(mPowerValue)), 0);
            data.addEntry(new Entry(Float.parseFloat(timevalue), Float.parseFloat(mSpeedValue)), 1);
            chart.setData(data);
            chart.invalidate();
        } else {
            /** Power value represents green line in chart */
            greenVal.add(new Entry(Float.parseFloat(timevalue), Float.parseFloat(mPowerValue)));
            /** Speed value represents yellow line in chart */
            yellowVal.add(new Entry(Float.parseFloat(timevalue), Float.parseFloat(mSpeedValue)));

            LineDataSet powerSet = new LineDataSet(greenVal, "Power");
            powerSet.setLineWidth(1.5f);
            powerSet.setCircleRadius(4f);
            powerSet.setValueTextColor(Color.WHITE);
            powerSet.setDrawFilled(false);
            powerSet.setDrawCircles(false);
            powerSet.setColors(new int[]{Color.GREEN});
            // Sorting by x keeps the green points in time order, which MPAndroidChart expects for
            // its lookups.
            Collections.sort(greenVal, new EntryXComparator());
            powerSet.setColor(Color.GREEN);
            data.addDataSet(powerSet);


            LineDataSet speedSet = new LineDataSet(yellowVal, "Speed");
            speedSet.setLineWidth(1.5f);
            speedSet.setCircleRadius(4f);
            speedSet.setValueTextColor(Color.WHITE);
            speedSet.setDrawFilled(false);
            speedSet.setDrawCircles(false);
            speedSet.setColors(new int[]{Color.YELLOW});
            speedSet.setColor(Color.YELLOW);
            data.addDataSet(speedSet);

            // set data
            chart.setData(data);
            chart.invalidate();
        }
    }

    /**
     * Builds a new pair of power and speed sets from the current point lists and adds them to data
     * without removing earlier sets, so every call raises the set count by two.
     */
    private void resetLineChartValueSet() {
        if (chart == null) {
            return;
        }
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

        // enable touch gestures
        chart.setTouchEnabled(true);

        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);

        /** Setting legend for line chart */
        Legend l = chart.getLegend();

        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setForm(Legend.LegendForm.SQUARE);

        l.setTextColor(Color.WHITE);

        /** Power value represents green line in chart */
        greenVal.add(new Entry(Float.parseFloat(timevalue), Float.parseFloat(mPowerValue)));
        /** Speed value represents yellow line in chart */
        yellowVal.add(new Entry(Float.parseFloat(timevalue), Float.parseFloat(mSpeedValue)));

        LineDataSet powerSet = new LineDataSet(greenVal, "Power");
        powerSet.setLineWidth(1.5f);
        powerSet.setCircleRadius(4f);
        powerSet.setValueTextColor(Color.WHITE);
        powerSet.setDrawFilled(false);
        powerSet.setDrawCircles(false);
        powerSet.setColors(new int[]{Color.GREEN});
        powerSet.setColor(Color.GREEN);
        data.addDataSet(powerSet);

        LineDataSet speedSet = new LineDataSet(yellowVal, "Speed");
        speedSet.setLineWidth(1.5f);
        speedSet.setCircleRadius(4f);
        speedSet.setValueTextColor(Color.WHITE);
        speedSet.setDrawFilled(false);
        speedSet.setDrawCircles(false);
        speedSet.setColors(new int[]{Color.YELLOW});
        speedSet.setColor(Color.YELLOW);
        data.addDataSet(speedSet);

        chart.setData(data);
        chart.invalidate();
    }

    /**
     * Each selection puts a newly created fragment into container_tabs; positions outside 0 to 3
     * do nothing.
     */
    private void setCurrentTabFragment(int position) {
        switch (position) {
            case 0:
                openChildFragment(R.id.container_tabs, new PresetFragment());
                break;
            case 1:
                openChildFragment(R.id.container_tabs, new ResistanceFragment());
                break;
            case 2:
                openChildFragment(R.id.container_tabs, new SpeedFragment());
                break;
            case 3:
                openChildFragment(R.id.container_tabs, new ERGFragment());
                break;
        }
    }

    /**
     * Position 1 swaps the tab area for the profile bottom; any other position brings the tabs
     * back.
     */
    public void updateUI(int pos) {
        if (pos == 1) {
            layoutTab.setVisibility(View.GONE);
            layoutProfileBottom.setVisibility(View.VISIBLE);
        } else {
            layoutTab.setVisibility(View.VISIBLE);
            layoutProfileBottom.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ivPlus, R.id.ivMinus, R.id.llTime})
    public void onViewClicked(View view) {
        // Plus stops once seekBarValue equals 400 and minus once it equals 50, stepping by one;
        // e.g. 399 becomes 400 and the next plus returns early.
        switch (view.getId()) {
            case R.id.ivPlus:
                if (seekBarValue == 400) return;
                seekBarValue += 1;
                seekBarWeight.setProgress(seekBarValue);
                break;
            case R.id.ivMinus:
                if (seekBarValue == 50) return;
                seekBarValue -= 1;
                seekBarWeight.setProgress(seekBarValue);
                break;
            case R.id.llTime:
                openResetDialog(view);
                break;
        }
    }

    /**
     * The dialog cannot be dismissed by back press or an outside touch; its done listener ignores
     * the name it receives and runs writeReset.
     */
    private void openResetDialog(View view) {
        ResetRideDialog dialog = new ResetRideDialog(getActivity());
        dialog.setCancelable(false);
        dialog.setDoneClickListener(new ResetRideDialog.DoneClickListener() {
            @Override
            public void onDoneClickListener(String name) {
                writeReset(view);
            }
        });
        dialog.show();
    }

    /**
     * Handles BROADCAST_FITNESS_MACHINE_SERVICE by parsing the extra as JSON into a new service
     * object; if the extra is absent Gson returns null and setData then leaves the views
     * unchanged.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String str = intent.getStringExtra("FITNESS_MACHINE_DETAIL");

                Gson gson = new Gson();
                fitnessMachineService = gson.fromJson(str, FitnessMachineService.class);

                setData();
            }
        }
    };

    /**
     * Handles BROADCAST_BLUETOOTH_CONNECTED: re-reads the manager from the view model and, only if
     * it reports a connection, takes its service and refreshes the views.
     */
    private BroadcastReceiver receiverBluetooth = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            InsideRideBleCallbacks viewModel = ((MainActivity) getActivity()).getViewModel();
            if (viewModel != null) {
                manager = viewModel.insideRideBleManager();
            }
            if (manager != null && manager.isConnected()) {
                fitnessMachineService = manager.getFitnessMachineService();
                setData();
            }

        }
    };

    @Override
    public void onStart() {
        // Registering in onStart and unregistering in onStop means readings arrive only while the
        // fragment is started.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver((receiver),
                new IntentFilter("BROADCAST_FITNESS_MACHINE_SERVICE"));

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver((receiverBluetooth),
                new IntentFilter("BROADCAST_BLUETOOTH_CONNECTED"));
        super.onStart();
    }

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiverBluetooth);
        super.onStop();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        Log.i("VAL SELECTED", "Value: " + e.getY() + ", xIndex: " + e.getX() + ", DataSet index: " + h.getDataSetIndex());
    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Built when the fragment object is constructed; onDown returns true so the detector keeps
     * receiving the rest of the gesture and can recognise a double tap.
     */
    final GestureDetector gd = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            openActivity(GraphActivity.class);
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return true;
        }
    });

    @Override
    public void onResume() {
        // Redraws the chart with whatever data it holds when the fragment resumes.
        chart.invalidate();
        chart.notifyDataSetChanged();
        super.onResume();
    }

    private void writeReset(View v) {
        // Without the control characteristic nothing is sent and the chart is left as it is.
        if (manager.mFitnessMachineControl == null) return;
        manager.sendDataIntegerReset(manager.mFitnessMachineControl);
        // Empties the point lists and the chart view; counter and data are kept, so the next
        // lineChartValueSet call takes the append path and hands data back to the chart.
        timevalue = "0";
        greenVal.clear();
        yellowVal.clear();
        chart.invalidate();
        chart.clear();
    }
}
