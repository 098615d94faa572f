/*
 * Shows live ride readings from a fitness machine and plots power and speed against ride time. On
 * creation the fragment stores itself in a static field. It then adds four tabs that swap child
 * fragments into one container, takes the BLE manager from MainActivity's view model and fills the
 * metric labels. While started, it listens for a local broadcast carrying the machine state as
 * JSON; each message replaces the cached service, refreshes the labels and updates the chart.
 * Tapping the time row opens a reset dialog, and double-tapping the chart area opens the graph
 * activity.
 */
package com.nortedex.insideride.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class ProfileAndCycleFragment extends BaseFragment implements OnChartValueSelectedListener {
    /**
     * Set in onCreate, so getInstance returns null until the first onCreate and afterwards the
     * most recently created instance.
     */
    static ProfileAndCycleFragment profileAndCycleFragment;
    private String TAG = "[ProfileAndCycleFragment...]";
    @BindView(R.id.layout_top)
    LinearLayout layoutTop;
    @BindView(R.id.layout_tab)
    LinearLayout layoutTab;
    @BindView(R.id.tvTimeValue)
    TextView tvTimeValue;
    @BindView(R.id.tvSpeedValue)
    TextView tvSpeedValue;
    @BindView(R.id.tvPowerValue)
    TextView tvPowerValue;
    @BindView(R.id.tvResistance)
    TextView tvResistance;
    @BindView(R.id.tvCadenceValue)
    TextView tvCadenceValue;
    @BindView(R.id.tvDistanceValue)
    TextView tvDistanceValue;
    @BindView(R.id.ivMinus)
    ImageView ivMinus;
    @BindView(R.id.ivPlus)
    ImageView ivPlus;
    @BindView(R.id.layout_chart)
    RelativeLayout layoutChart;
    @BindView(R.id.layout_bottom_frame)
    LinearLayout layoutBottomFrame;

    /**
     * Last formatted power and speed, kept as strings so lineChartValueSet can parse them back
     * into chart y values; "0" until the first setData with a service.
     */
    String mPowerValue = "0";
    String mSpeedValue = "0";
    public LineData data;

    /**
     * Backing lists for the power and speed datasets; points are added to them only on the first
     * chart update, later points go through LineData.addEntry.
     */
    ArrayList<Entry> greenVal = new ArrayList<>();
    ArrayList<Entry> yellowVal = new ArrayList<>();


    @BindView(R.id.chart)
    LineChart chart;

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.llTime)
    LinearLayout llTime;
    @BindView(R.id.tvMin)
    TextView tvMin;
    @BindView(R.id.tvMax)
    TextView tvMax;

    /**
     * Stays null when the activity has no view model, in which case writeReset does nothing.
     */
    public InsideRideBleManager manager;
    FitnessMachineService fitnessMachineService;


    private String time_convert;
    /**
     * Ride time with one decimal, parsed as the chart x value; time_convert is the same time as
     * display text.
     */
    private String timevalue;

    /**
     * Counts lineChartValueSet calls that got past the null-chart check; the first call builds the
     * datasets, later ones append points.
     */
    int counter = 0;
    /**
     * Defaults to 50 and is replaced only when the machine's weight string parses as an integer.
     */
    private float seekBarValue = 50;


    public static ProfileAndCycleFragment getInstance() {
        return profileAndCycleFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        profileAndCycleFragment = this;
    }


    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_profile_and_cycle;
    }


    @Override
    protected void initViewsHere(View view, Bundle savedInstanceState) {

        // The preset fragment is opened directly because the tab listener is attached only after
        // the tabs are added.
        openChildFragment(R.id.container_tabs, new PresetFragment());

        tabs.addTab(tabs.newTab().setText(getString(R.string.preset)));
        tabs.addTab(tabs.newTab().setText(getString(R.string.resistance)));
        tabs.addTab(tabs.newTab().setText(getString(R.string.speed)));
        tabs.addTab(tabs.newTab().setText(getString(R.string.ERG)));

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions follow the addTab order above, matching the cases in
                // setCurrentTabFragment.
                setCurrentTabFragment(tabs.getSelectedTabPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Starts empty; the power and speed datasets are added on the first chart update.
        data = new LineData();


        // Assumes the host activity is MainActivity; the service read here is later replaced by
        // each broadcast.
        InsideRideBleCallbacks viewModel = ((MainActivity) getActivity()).getViewModel();
        if (viewModel != null) {
            manager = viewModel.insideRideBleManager();
            fitnessMachineService = manager.getFitnessMachineService();
        }

        setData();
    }



    /**
     * Formats each reading with one decimal in US locale so the decimal point is always a dot,
     * then shows a dash for zero. For example, power 12.36 shows "12.4", while 0.04 formats to
     * "0.0" and shows a dash. Without a service only the tab row and touch handler are set up.
     */
    private void setData() {
        if (fitnessMachineService != null) {

            /*power value */

            mPowerValue = String.format(Locale.US, "%.1f", fitnessMachineService.getPower());
            // A zero reading shows a dash rather than 0.0.
            if (mPowerValue!=null && !mPowerValue.isEmpty() && !mPowerValue.equals("null") && !mPowerValue.equals("0.0")) {
                tvPowerValue.setText(mPowerValue);
            }else {
                tvPowerValue.setText(getString(R.string.dash));
            }


            /*speed value */

            mSpeedValue = String.format(Locale.US, "%.1f", fitnessMachineService.getInstantaneous_speed());
            if (mSpeedValue!=null && !mSpeedValue.isEmpty() && !mSpeedValue.equals("null") && !mSpeedValue.equals("0.0")) {
                tvSpeedValue.setText(mSpeedValue);
            }else {
                tvSpeedValue.setText(getString(R.string.dash));
            }


            /*tvResistance value*/

            String tvresistanceValue = String.format(Locale.US, "%.1f", fitnessMachineService.getResistance());
            if (tvresistanceValue!=null && !tvresistanceValue.isEmpty() && !tvresistanceValue.equals("null") && !tvresistanceValue.equals("0.0")) {
                tvResistance.setText(tvresistanceValue);
            }else {
                tvResistance.setText(getString(R.string.dash));
            }

            // secToTime gets whole seconds, so fractions are dropped for the label, while
            // timevalue keeps one decimal for the chart.
            time_convert = Global.secToTime((int) fitnessMachineService.getTime());
            timevalue = String.format(Locale.US, "%.1f", fitnessMachineService.getTime());
            tvTimeValue.setText(time_convert);


            /*tvCadenceValue value*/
            String instantaneous_cadence = String.format(Locale.US, "%.1f", (fitnessMachineService.getInstantaneous_cadence()));
            if (instantaneous_cadence!=null && !instantaneous_cadence.isEmpty() && !instantaneous_cadence.equals("null") && !instantaneous_cadence.equals("0.0")) {
                tvCadenceValue.setText(instantaneous_cadence);
            }else {
                tvCadenceValue.setText(getString(R.string.dash));
            }

            /*distance value*/

            double tot_distance = fitnessMachineService.getTotal_distance();
            // The "##.##" pattern keeps at most two decimals and drops trailing zeros, so 3.456
            // shows "3.46" and 0.001 becomes "0", which shows a dash.
            String tv_total_distance = new DecimalFormat("##.##").format(tot_distance);
            if (tv_total_distance != null && !tv_total_distance.isEmpty() && !tv_total_distance.equals("null") && !tv_total_distance.equals("0")) {
                tvDistanceValue.setText(String.valueOf(tv_total_distance));
            } else {
                tvDistanceValue.setText(getString(R.string.dash));
            }


            String weight = fitnessMachineService.getWeight();
            // parseInt also throws NumberFormatException for a null weight, so any non-integer
            // value leaves seekBarValue unchanged.
            try {
                seekBarValue = Integer.parseInt(weight);
            } catch (NumberFormatException numberFormatException) {

            }


        }
        // Runs on every call, so each broadcast installs a new touch listener that replaces the
        // previous one.
        layoutTab.setVisibility(View.VISIBLE);

        layoutChart.setOnTouchListener(new RelativeLayout.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Returning the detector's result keeps this view receiving the rest of each
                // gesture, which a double tap needs.
                return gd.onTouchEvent(event);
            }
        });

    }

    /**
     * Restyles the chart on every call. The first counted call builds dataset 0 (power, green) and
     * dataset 1 (speed, yellow), each from a single point. Later calls append one point to each by
     * index; for example, time 10.0, power 120.5 and speed 25.3 add (10.0, 120.5) to set 0 and
     * (10.0, 25.3) to set 1.
     */
    public void lineChartValueSet() {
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

        // The formatter is rebuilt each update with the current ride time in whole seconds.
        chart.getXAxis().setValueFormatter(new HourAxisValueFormatter((int) fitnessMachineService.getTime()));
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);

        Legend legend = chart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setTextColor(Color.WHITE);

        // Incremented after the null check, so calls made while the chart is unbound don't count.
        counter++;

        if (counter > 1) {


            // If the two datasets are not present, the update is skipped without adding points.
            if (data.getDataSetCount() < 2) {
                return;
            } else {
                // Points are appended in arrival order, so the x values rise only as long as the
                // ride time does.
                data.addEntry(new Entry(Float.parseFloat(timevalue), Float.parseFloat(mPowerValue)), 0);
                data.addEntry(new Entry(Float.parseFloat(timevalue), Float.parseFloat(mSpeedValue)), 1);

                chart.setData(data);
                chart.invalidate();

            }
        } else {
            greenVal.add(new Entry(Float.parseFloat(timevalue), Float.parseFloat(mPowerValue)));
            yellowVal.add(new Entry(Float.parseFloat(timevalue), Float.parseFloat(mSpeedValue)));

            Collections.sort(greenVal, new EntryXComparator());
            LineDataSet powerSet = new LineDataSet(greenVal, "Power");
            powerSet.setLineWidth(1.5f);
            powerSet.setCircleRadius(4.0f);
            powerSet.setValueTextColor(Color.WHITE);
            powerSet.setDrawFilled(false);
            powerSet.setDrawCircles(false);
            powerSet.setColors(new int[]{Color.GREEN});
            data.addDataSet(powerSet);

            Collections.sort(yellowVal, new EntryXComparator());
            LineDataSet speedSet = new LineDataSet(yellowVal, "Speed");
            speedSet.setLineWidth(1.5f);
            speedSet.setCircleRadius(4.0f);
            speedSet.setValueTextColor(Color.WHITE);
            speedSet.setDrawFilled(false);
            speedSet.setDrawCircles(false);
            speedSet.setColors(new int[]{Color.YELLOW});
            data.addDataSet(speedSet);

            chart.setData(data);
            chart.invalidate();
        }

    }


    /**
     * Any position outside 0 to 3 leaves the current child fragment in place.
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


    @OnClick(R.id.llTime)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llTime:
                openResetDialog(view);
                break;
        }
    }


    /**
     * setCancelable(false) stops a back press or an outside tap from dismissing the dialog. The
     * text passed to the done listener is ignored.
     */
    private void openResetDialog(View view) {
        ResetRideDialog cd = new ResetRideDialog(getActivity());
        cd.setCancelable(false);

        cd.setDoneClickListener(new ResetRideDialog.DoneClickListener() {
            @Override
            public void onDoneClickListener(String value) {
                writeReset(view);
            }
        });
        cd.show();
    }




    @Override
    protected void onValidationSuccess() {

    }

    @Override
    public void onStart() {
        // Registered here and unregistered in onStop, so updates arrive only while the fragment is
        // started; the action string must match the sender's.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("BROADCAST_FITNESS_MACHINE_SERVICE"));
        super.onStart();
    }

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        super.onStop();
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A missing extra yields a null string, for which Gson returns null. setData then
                // skips the readings, and the chart is not updated.
                String jsonString = intent.getStringExtra("FITNESS_MACHINE_DETAIL");
                Gson gson = new Gson();
                fitnessMachineService = gson.fromJson(jsonString, FitnessMachineService.class);
                setData();
                if (fitnessMachineService != null) {
                    lineChartValueSet();
                }
            }
        }
    };


    /**
     * A double tap opens the graph activity. onDown returns true so the detector keeps receiving
     * the rest of each gesture.
     */
    final GestureDetector gd = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {


        public boolean onDoubleTap(MotionEvent e) {
            openActivity(GraphActivity.class);
            return true;
        }

        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }

        public boolean onDoubleTapEvent(MotionEvent e) {

            return true;
        }

        public boolean onDown(MotionEvent e) {

            return true;
        }
    });

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Logs the tapped entry's value, its x position and which dataset it belongs to (0 power,
        // 1 speed).
        Log.i("VAL SELECTED", "Value: " + e.getY() + ", xIndex: " + e.getX() + ", DataSet index: " + h.getDataSetIndex());
    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onResume() {

        // Redraws the chart when returning to the screen; it relies on the chart view being bound
        // by then.
        chart.invalidate();
        chart.notifyDataSetChanged();
        super.onResume();

    }

    /**
     * Does nothing without a manager or control characteristic. Otherwise it sends the reset and,
     * 1000 ms later on the thread that created the Handler, asks the dashboard fragment to
     * reselect its item.
     */
    private void writeReset(View view) {
        if (manager == null || manager.mFitnessMachineControl == null) return;
        manager.sendDataIntegerReset(manager.mFitnessMachineControl);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                DashBoardFragment.getInstance().performItemSelected();
            }
        }, 1000);


    }

    /**
     * Resets zoom and pan, empties every dataset's entries, then removes the data from the chart
     * and redraws it blank.
     */
    private void resetChart() {


        chart.fitScreen();
        data.clearValues();

        chart.getXAxis().getValueFormatter();

        chart.notifyDataSetChanged();
        chart.clear();
        chart.invalidate();


    }


}
