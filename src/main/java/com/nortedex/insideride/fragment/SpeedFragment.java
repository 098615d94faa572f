/*
 * Sets simulated wind speed and road grade for the trainer. Four buttons step the two values
 * within fixed ranges, show them to one decimal and save them as preferences. After each step,
 * both values are sent together in one write to the fitness machine control characteristic. The
 * manager comes from MainActivity's view model, first in initViewsHere and again when a
 * Bluetooth-connected broadcast arrives, so writes start working once a manager exists. Three
 * local broadcast receivers, registered in onStart and removed in onStop, refresh the cached
 * fitness and unknown service data.
 */
package com.nortedex.insideride.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortedex.insideride.R;
import com.nortedex.insideride.activity.MainActivity;
import com.nortedex.insideride.base.BaseFragment;
import com.nortedex.insideride.common.Preferences;
import com.nortedex.insideride.model.FitnessMachineService;
import com.nortedex.insideride.model.InsideRideBleManager;
import com.nortedex.insideride.model.UnknownServiceList;
import com.nortedex.insideride.viewmodels.InsideRideBleCallbacks;
import com.google.gson.Gson;

public class SpeedFragment extends BaseFragment {
    private static final String TAG = "[SpeedFragment..]";
    FitnessMachineService fitnessMachineService;
    @BindView(R.id.ivMinus)
    ImageView ivMinus;
    @BindView(R.id.tvWindSpeed)
    TextView tvWindSpeed;
    @BindView(R.id.ivPlus)
    ImageView ivPlus;
    @BindView(R.id.ivMinusGrade)
    ImageView ivMinusGrade;
    @BindView(R.id.tvGradeValue)
    TextView tvGradeValue;
    @BindView(R.id.ivPlusGrade)
    ImageView ivPlusGrade;
    private UnknownServiceList unknownServiceList;
    private InsideRideBleManager manager;
    /**
     * Wind speed is kept between 0 and 50 in steps of 0.5, and grade between 0 and 20. Both are
     * sent as a pair, so every write also carries the other value unchanged.
     */
    private double gradeValue = 0.0, windSpeedDefault = 0.0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initViewsHere(View view, Bundle savedInstanceState) {
        InsideRideBleCallbacks insideRideBleCallbacks = ((MainActivity) getActivity()).getViewModel();
        if (insideRideBleCallbacks != null) {
            manager = insideRideBleCallbacks.insideRideBleManager();
            unknownServiceList = manager.getUnknownServiceList();
            fitnessMachineService = manager.getFitnessMachineService();
        }
        // Both values are reset to zero each time the view is built rather than read back from
        // preferences. The zero pair is sent at once if a manager is ready.
        windSpeedDefault = 0.00;
        gradeValue = 0.00;
        tvWindSpeed.setText(String.format("%.1f", windSpeedDefault));
        tvGradeValue.setText(String.format("%.1f", gradeValue));

        updateSimData();

    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_speed;
    }

    @Override
    protected void onValidationSuccess() {

    }


    @OnClick({R.id.ivMinus, R.id.ivPlus, R.id.ivMinusGrade, R.id.ivPlusGrade})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivMinus:
                windSpeedDefault = windSpeedDefault - 0.5;
                // Clamped at zero, so neither value can go negative and the encoded fields in
                // updateSimData stay non-negative.
                if (windSpeedDefault <= 0.0) {
                    windSpeedDefault = 0;
                }
                tvWindSpeed.setText(String.format("%.1f", windSpeedDefault));
                // Stored as text, so 2.5 becomes "2.5"; the keys WIND_SPEED and GRADE_SPEED go
                // through Preferences.
                Preferences.setPreferenceString(getActivity(),"WIND_SPEED",String.valueOf(windSpeedDefault));
                updateSimData();

                break;
            case R.id.ivPlus:
                windSpeedDefault = windSpeedDefault + 0.5;
                if (windSpeedDefault >= 50.0) {
                    windSpeedDefault = 50.0;
                }
                tvWindSpeed.setText(String.format("%.1f", windSpeedDefault));
                Preferences.setPreferenceString(getActivity(),"WIND_SPEED",String.valueOf(windSpeedDefault));
                updateSimData();

                break;
            case R.id.ivMinusGrade:
                // Repeated additions of 0.1 carry binary rounding. The display rounds to one
                // decimal, and so does updateSimData, which rounds grade times 100.
                gradeValue = gradeValue - 0.1;
                if (gradeValue <= 0) {
                    gradeValue = 0;
                }
                tvGradeValue.setText(String.format("%.1f", gradeValue));
                Preferences.setPreferenceString(getActivity(),"GRADE_SPEED",String.valueOf(gradeValue));
                updateSimData();

                break;
            case R.id.ivPlusGrade:
                gradeValue = gradeValue + 0.1;
                if (gradeValue >= 20.0) {
                    gradeValue = 20.0;
                }
                tvGradeValue.setText(String.format("%.1f", gradeValue));
                Preferences.setPreferenceString(getActivity(),"GRADE_SPEED",String.valueOf(gradeValue));
                updateSimData();

                break;
        }
    }

    /**
     * Packs the write as one command byte, then wind speed and grade as 16-bit little-endian
     * integers, then two zero bytes. For wind 1.0, the product 1.0 × 1000 × 0.44704 is 447.04,
     * truncated to 447 and sent as 0xBF then 0x01. For grade 2.5, the rounded 250 goes out as 0xFA
     * then 0x00. Without a manager or the control characteristic, nothing is sent.
     */
    void updateSimData() {
        if (manager != null && manager.mFitnessMachineControl != null) {
            byte[] outputBuffer = new byte[7];
            // The cast truncates, so a product just under a whole number drops by one. At the
            // upper bound of 50, the result is near 22352, well within 16 bits.
            int windSpeed = (int) (windSpeedDefault * 1000 * 0.44704);
            int grade = (int) Math.round(gradeValue * 100);
            outputBuffer[0] = 0x11;
            outputBuffer[1] = (byte) (windSpeed & 0xff);
            // The cast to byte keeps the low eight bits of the shifted value, which here are bits
            // 8 to 15 of the field.
            outputBuffer[2] = (byte) ((windSpeed >> 8));

            outputBuffer[3] = (byte) (grade & 0xff);
            outputBuffer[4] = (byte) (grade >> 8);
            outputBuffer[5] = (byte) (0x00);
            outputBuffer[6] = (byte) (0x00);
            manager.sendData(manager.mFitnessMachineControl, outputBuffer);
        } else {
            return;
        }
    }

    /**
     * Receiver fields are set when the fragment is constructed, so all three exist before onStart
     * registers them, even though receiverBluetooth is declared further down.
     */
    private BroadcastReceiver receiverFitness = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String data = intent.getStringExtra("FITNESS_MACHINE_DETAIL");
                Gson gson = new Gson();
                // A broadcast without the extra gives Gson null input, which yields a null
                // fitnessMachineService.
                fitnessMachineService = gson.fromJson(data, FitnessMachineService.class);
            }
        }
    };

    @Override
    public void onStart() {
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiverFitness,
                new IntentFilter("BROADCAST_FITNESS_MACHINE_SERVICE"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver,
                new IntentFilter("UNKNOWN_SERVICE_DATA"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiverBluetooth,
                new IntentFilter("BROADCAST_BLUETOOTH_CONNECTED"));

        super.onStart();
    }


    @Override
    public void onStop() {

        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiverFitness);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiverBluetooth);

        super.onStop();
    }

    private BroadcastReceiver receiverBluetooth = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Refreshes the manager on connection, since none may have been found in
            // initViewsHere. Like initViewsHere, this assumes the host is MainActivity.
            InsideRideBleCallbacks insideRideBleCallbacks = ((MainActivity) getActivity()).getViewModel();
            if (insideRideBleCallbacks != null) {
                manager = insideRideBleCallbacks.insideRideBleManager();
            }

            // The unknown service list is read only when the manager reports a connection.
            if (manager != null && manager.isConnected()) {
                unknownServiceList = manager.getUnknownServiceList();
            }


        }


    };
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String data = intent.getStringExtra("UNKNOWN_DETAIL");
                Gson gson = new Gson();
                unknownServiceList = gson.fromJson(data, UnknownServiceList.class);
            }
        }
    };


}
