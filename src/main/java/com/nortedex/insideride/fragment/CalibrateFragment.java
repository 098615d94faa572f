/*
 * Lets the user set a servo pulse width in microseconds with a seek bar or plus and minus buttons,
 * and save a calibrate offset to the device over BLE. The value is sent when a drag ends or a
 * button is tapped, and saving goes through a password dialog. The slider and the stored offset
 * are tied by ZERO_MICROSECONDS_VALUE: the slider shows offset + 2050, and the saved offset is
 * slider − 2050. seekBarValue is the state that every writer reads, and it is set by dragging, by
 * the buttons and by setData. The BLE manager and the device data come from the activity's view
 * model, and two local broadcast receivers refresh them while the fragment is started.
 */
package com.nortedex.insideride.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortedex.insideride.R;
import com.nortedex.insideride.activity.MainActivity;
import com.nortedex.insideride.base.BaseFragment;
import com.nortedex.insideride.dialog.FactoryPasswordDialog;
import com.nortedex.insideride.model.InsideRideBleManager;
import com.nortedex.insideride.model.UnknownServiceList;
import com.nortedex.insideride.viewmodels.InsideRideBleCallbacks;
import com.google.gson.Gson;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public class CalibrateFragment extends BaseFragment {

    @BindView(R.id.tvCalibrateValue)
    TextView tvCalibrateValue;
    @BindView(R.id.tvMin)
    TextView tvMin;
    @BindView(R.id.seekBarCalibrate)
    IndicatorSeekBar seekBarCalibrate;
    @BindView(R.id.tvMax)
    TextView tvMax;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.tvCalibrateOffsetValue)
    TextView tvCalibrateOffsetValue;
    @BindView(R.id.layout_profile_bottom)
    LinearLayout layoutProfileBottom;
    @BindView(R.id.ivMinusCalibrate)
    ImageView ivMinusCalibrate;
    @BindView(R.id.ivPlusCalibrate)
    ImageView ivPlusCalibrate;
    /**
     * This pulse width counts as zero offset. A stored offset of -30 puts the slider at 2020, and
     * saving at 2100 writes an offset of 50.
     */
    private final int ZERO_MICROSECONDS_VALUE = 2050;
    private String TAG = "[CalibrateFragment...]";
    private Boolean firstTime = null;
    private InsideRideBleManager manager;
    /**
     * Starts at 1800, the lower limit the minus button keeps, until setData replaces it with the
     * stored offset plus 2050.
     */
    private int seekBarValue = 1800;
    /**
     * Latest device data, taken from the manager or parsed from a broadcast; setCalibrateText
     * reads its calibrate field.
     */
    UnknownServiceList unknownServiceList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_calibrate;
    }

    @Override
    protected void onValidationSuccess() {

    }

    @Override
    protected void initViewsHere(View view, Bundle savedInstanceState) {
        // The cast requires the host to be MainActivity. If the view model is null, manager stays
        // null and both write methods send nothing.
        InsideRideBleCallbacks viewModel = ((MainActivity) getActivity()).getViewModel();
        if (viewModel != null) {
            manager = viewModel.insideRideBleManager();
            unknownServiceList = manager.getUnknownServiceList();
        }

        seekBarCalibrate.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // While dragging, only seekBarValue and the label follow the thumb; nothing is
                // sent until the touch ends.
                Log.i(TAG, "" + seekParams.seekBar);
                Log.i(TAG, "" + seekParams.progress);
                Log.i(TAG, "" + seekParams.progressFloat);
                Log.i(TAG, "" + seekParams.fromUser);
                Log.i(TAG, "" + seekParams.thumbPosition);
                Log.i(TAG, "" + seekParams.tickText);
                seekBarValue = seekParams.progress;
                tvCalibrateValue.setText(String.valueOf(seekParams.progress));
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                Log.e(TAG, "onStartTrackingTouch: " + seekBar.getProgress());

            }

            @Override
            public void onStopTrackingTouch(final IndicatorSeekBar seekBar) {
                Log.e(TAG, "onStopTrackingTouch: " + seekBar.getProgress());
                seekBarValue = seekBar.getProgress();
                tvCalibrateValue.setText(String.valueOf(seekBarValue));
                writeServoSetMicroSecond(String.valueOf(seekBarValue));
            }

        });

        // Places the slider from whatever data the manager held when the view was built.
        setData();
    }

    /**
     * Adds 2050 to the stored offset and moves the slider there, so offset 15 gives 2065. It sends
     * nothing to the device.
     */
    private void setData() {
        // The seek bar shows the calibrate offset relative to the zero position
        seekBarValue = setCalibrateText() + ZERO_MICROSECONDS_VALUE;
        seekBarCalibrate.setProgress(seekBarValue);
    }

    @OnClick({R.id.ivMinusCalibrate, R.id.tvSave,R.id.ivPlusCalibrate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivPlusCalibrate:

                // 2200 or more stops the step.
                if(seekBarValue >= 2200){
                    return;
                }

                // Each tap moves one microsecond and sends at once; 2199 becomes 2200, and later
                // taps return early.
                seekBarValue = seekBarValue + 1;
                seekBarCalibrate.setProgress(seekBarValue);
                writeServoSetMicroSecond(String.valueOf(seekBarValue));

                break;
            case R.id.ivMinusCalibrate:

                // 1800 or less stops the step down.
                if(seekBarValue <= 1800){
                    return;
                }

                    // 1801 becomes 1800 and is sent; the next tap returns early.
                    seekBarValue = seekBarValue - 1;
                    seekBarCalibrate.setProgress(seekBarValue);

                writeServoSetMicroSecond(String.valueOf(seekBarValue));

                break;
            case R.id.tvSave:
                // setCancelable(false) stops back presses and outside taps from closing the
                // dialog. On Done, the current pulse width is sent first, and then the offset
                // derived from it.
                FactoryPasswordDialog dialog = new FactoryPasswordDialog(getActivity());
                dialog.setCancelable(false);
                dialog.setDoneClickListener(new FactoryPasswordDialog.DoneClickListener() {
                    @Override
                    public void onDoneClickListener(String string) {
                        Log.e(TAG, "onViewClicked: seekBarValue : "+seekBarValue);
                        writeServoSetMicroSecond(String.valueOf(seekBarValue));
                        writeCalibrateOffset();
                    }
                });
                dialog.show();
                break;
        }
    }


    /**
     * Sends the slider's offset from ZERO_MICROSECONDS_VALUE, the inverse of setData. Nothing goes
     * out if the manager or the characteristic is null.
     */
    private void writeCalibrateOffset() {
        if (manager != null) {
            if (manager.mCalibrate != null) {
                manager.sendDataInteger(manager.mCalibrate, seekBarValue - ZERO_MICROSECONDS_VALUE);

            }
        }
    }


    /**
     * Handles UNKNOWN_SERVICE_DATA: the UNKNOWN_DETAIL extra is parsed from JSON into
     * UnknownServiceList, and only the offset label is refreshed while the slider stays put.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String data = intent.getStringExtra("UNKNOWN_DETAIL");
                Gson gson = new Gson();
                unknownServiceList = gson.fromJson(data, UnknownServiceList.class);

                setCalibrateText();
            }

        }
    };

    /**
     * Parses the calibrate field through its string form and falls back to 0 if parsing fails,
     * then shows the result in the offset label. With no data list the label is left alone and 0
     * is returned, so setData puts the slider at 2050.
     */
    private int setCalibrateText() {
        int value = 0;
        if (unknownServiceList != null) {
            try {
                value = Integer.parseInt(String.valueOf(unknownServiceList.getmCalibrate()));
            } catch (NumberFormatException e) {
                System.out.println("parse value is not valid : " + e);
            }
            tvCalibrateOffsetValue.setText(String.valueOf(value));
        }
        return value;
    }

    /**
     * On BROADCAST_BLUETOOTH_CONNECTED it fetches the manager again and, only when connected,
     * reloads the device data and moves the slider.
     */
    private BroadcastReceiver receiverBluetooth = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            InsideRideBleCallbacks viewModel = ((MainActivity) getActivity()).getViewModel();
            if (viewModel != null) {
                manager = viewModel.insideRideBleManager();
            }
            if (manager != null) {
                if (manager.isConnected()) {
                    unknownServiceList = manager.getUnknownServiceList();
                    setData();


                }
            }
        }
    };


    @Override
    public void onStart() {

        // Receivers exist only between onStart and onStop, so broadcasts sent while the fragment
        // is stopped are not received.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver,
                new IntentFilter("UNKNOWN_SERVICE_DATA"));

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiverBluetooth,
                new IntentFilter("BROADCAST_BLUETOOTH_CONNECTED"));

        super.onStart();
    }

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiverBluetooth);
        super.onStop();
    }

    private void writeServoSetMicroSecond(String microsecond) {
        if (manager != null) {
            if (manager.mServoSetMicroSecond != null) {
                // The string is parsed as a double and truncated to int, so "2065" sends 2065.
                int data = (int) Double.parseDouble(microsecond);

                manager.sendDataInteger(manager.mServoSetMicroSecond, data);
            }
        }
    }
}
