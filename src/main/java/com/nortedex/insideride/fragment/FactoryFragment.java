/*
 * Shows a device's tuning parameters and lets the user edit them over Bluetooth LE. The values
 * come from an UnknownServiceList supplied by the InsideRideBleManager, which is taken from
 * MainActivity's view model. setData copies those values into fields and text views, and a zero
 * value is shown as a dash. Tapping a row opens a dialog filled with the current value. When the
 * user confirms, the dialog title chooses which characteristic is written and how the number is
 * scaled. Two local broadcasts, listened for between onStart and onStop, trigger a fresh render
 * and pick up the manager once it connects.
 */
package com.nortedex.insideride.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortedex.insideride.R;
import com.nortedex.insideride.activity.MainActivity;
import com.nortedex.insideride.base.BaseFragment;
import com.nortedex.insideride.dialog.AutoRRScalingDialog;
import com.nortedex.insideride.dialog.ErrorInformationDialog;
import com.nortedex.insideride.dialog.FactoryAlertDialog;
import com.nortedex.insideride.dialog.FactoryPasswordDialog;
import com.nortedex.insideride.dialog.ForkStandDialog;
import com.nortedex.insideride.model.InsideRideBleManager;
import com.nortedex.insideride.model.UnknownServiceList;
import com.nortedex.insideride.viewmodels.InsideRideBleCallbacks;

import java.math.BigInteger;
import java.util.Locale;

public class FactoryFragment extends BaseFragment {
    /**
     * Gain as last copied by setData, used to fill the Gain dialog.
     */
    private double gain;
    /**
     * Cached copies of the list's values, refreshed on each setData call. They fill the edit
     * dialogs, so a dialog shows whatever was current at the last render, not a live reading.
     */
    private double speedStability, powerStability, speedAlpha, rrs, rro, mgo, virtualPowerUpdateTime, stabilityTime, supplyVoltage;
    private boolean isRRSacling = false;
    /**
     * setForkStand and RRScaling hold the "YES"/"NO" text last written to their rows by setData.
     */
    private String setForkStand = "", RRScaling = "", TAG = "[FactoryFragment...]";
    /**
     * Kept as the raw string from the list, so the MGS dialog is filled without the truncation
     * commonString applies to the numeric fields.
     */
    String mgs;
    /**
     * deadBand and powerAvgSample are shown as whole numbers; forkStand is compared with 1 to
     * choose between YES and NO.
     */
    int deadBand, forkStand, powerAvgSample;
    /**
     * Shared data source for every row. It stays null until the view model or the connection
     * broadcast provides a manager, and setData does nothing but the fork-stand row while it is
     * null.
     */
    UnknownServiceList unknownServiceList;
    /**
     * The connection everything writes through. It is fetched again from the view model in
     * initViewsHere, on the connection broadcast, and inside each custom-dialog confirm.
     */
    private InsideRideBleManager manager;

    /**
     * Registered for "UNKNOWN_SERVICE_DATA" in onStart. Any non-null intent just re-renders from
     * the current unknownServiceList; the intent's extras are never read.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                setData();
            }
        }
    };
    /**
     * Registered for "BROADCAST_BLUETOOTH_CONNECTED". It picks up the manager from the view model
     * and re-renders only if that manager reports a connection, which covers a fragment opened
     * before the device linked up.
     */
    private BroadcastReceiver receiverBluetooth = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Casts the host to MainActivity, so this fragment only works inside that activity.
            InsideRideBleCallbacks mainViewModel = ((MainActivity) getActivity()).getViewModel();
            if (mainViewModel != null) {
                // A null view model leaves the earlier manager in place, and the connection check
                // below still runs against it.
                manager = mainViewModel.insideRideBleManager();
            }
            if (manager != null && manager.isConnected()) {
                // Replaces the list reference so later setData calls and slope edits use the
                // connected manager's list.
                unknownServiceList = manager.getUnknownServiceList();
                setData();
            }
        }
    };

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_factory;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onValidationSuccess() {

    }


    @Override
    protected void initViewsHere(View view, Bundle savedInstanceState) {
        // On first layout, takes the manager and its list from the view model. The code assumes a
        // non-null view model gives a non-null manager, because getUnknownServiceList is called
        // without a check.
        InsideRideBleCallbacks mainViewModel = ((MainActivity) getActivity()).getViewModel();
        if (mainViewModel != null) {
            manager = mainViewModel.insideRideBleManager();
            unknownServiceList = manager.getUnknownServiceList();
            // Passes the RRS characteristic to reReadCharacteristics before the first render.
            // setData below shows whatever the list already holds, and a later broadcast brings in
            // newer values.
            manager.reReadCharacteristics(manager.mRRS);
        }
        setData();
    }


    @Nullable
    @BindView(R.id.llErrorInfo)
    LinearLayout llErrorInfo;

    @Nullable
    @BindView(R.id.llGain)
    LinearLayout llGain;
    @Nullable
    @BindView(R.id.llSpeedStability)
    LinearLayout llSpeedStability;
    @Nullable
    @BindView(R.id.llPowerStability)
    LinearLayout llPowerStability;
    @Nullable
    @BindView(R.id.llSpeedAlpha)
    LinearLayout llSpeedAlpha;
    @Nullable
    @BindView(R.id.llRRS)
    LinearLayout llRRS;
    @Nullable
    @BindView(R.id.llRRO)
    LinearLayout llRRO;
    @Nullable
    @BindView(R.id.llMGS)
    LinearLayout llMGS;
    @Nullable
    @BindView(R.id.llMGO)
    LinearLayout llMGO;
    @Nullable
    @BindView(R.id.llVirtualPowerUpdateTime)
    LinearLayout llVirtualPowerUpdateTime;
    @Nullable
    @BindView(R.id.llStabilityTime)
    LinearLayout llStabilityTime;
    @Nullable
    @BindView(R.id.llDeadBand)
    LinearLayout llDeadBand;
    @Nullable
    @BindView(R.id.llRRScalingOff)
    LinearLayout llRRScalingOff;
    @Nullable
    @BindView(R.id.llForkStand)
    LinearLayout llForkStand;

    @Nullable
    @BindView(R.id.llSupplyVoltage)
    LinearLayout llSupplyVoltage;
    @Nullable
    @BindView(R.id.llPowerAverageSample)
    LinearLayout llPowerAverageSample;

    /**
     * Divider revealed together with the locked rows once the password dialog finishes.
     */
    @Nullable
    @BindView(R.id.viewSupplyVoltage)
    View viewSupplyVoltage;

    /**
     * llLockData is the hidden group of rows. tvLockData is the tappable row that opens the
     * password dialog, and despite its prefix it is bound as a LinearLayout.
     */
    @Nullable
    @BindView(R.id.llLockData)
    LinearLayout llLockData;
    @Nullable
    @BindView(R.id.tvLockData)
    LinearLayout tvLockData;

    /**
     * Error details copied from the list in setData and shown as plain integers by
     * openErrorInfoDialog.
     */
    int program_counter, error_type, error_number, reset_errors;

    /**
     * Single click handler for every editable row. Most rows open openCustomDialog with a title,
     * hint, explanatory string and current value. The fork-stand, RR-scaling, error-info and lock
     * rows open their own dialogs instead. The title passed here must match a case label in
     * openCustomDialog's confirm listener exactly, or the confirmed value is dropped.
     */
    @OnClick({R.id.llSlope0,
            R.id.llSlope1,
            R.id.llSlope2,
            R.id.llSlope3,
            R.id.llSlope4,
            R.id.llSlope5,
            R.id.llSlope6,
            R.id.llSlope7,
            R.id.llSlope8,
            R.id.llSlope9,
            R.id.llSlope10,
            R.id.llSlope11,
            R.id.llMGO,
            R.id.llMGS,
            R.id.llVirtualPowerUpdateTime,
            R.id.llStabilityTime,
            R.id.llDeadBand,
            R.id.llForkStand,
            R.id.llGain,
            R.id.llSpeedStability,
            R.id.llPowerStability,
            R.id.llSpeedAlpha,
            R.id.llRRS,
            R.id.llRRO,
            R.id.llRRScalingOff,
            R.id.llErrorInfo,
            R.id.llPowerAverageSample,
            R.id.llSupplyVoltage,
            R.id.tvLockData,
    })
    public void onViewClicked(View view) {
        // Every row except the lock row is ignored unless a manager exists and reports a
        // connection, so edits cannot be started while offline. Any exception from this check is
        // only printed, and the switch below still runs.
        try {
            if (view.getId() != R.id.tvLockData) {
                if (manager == null || !manager.isConnected()) {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Numeric fields are passed through commonString so each dialog starts with the same
        // truncated text as its row. For example, a gain of 12.3456 opens with "12.34".
        switch (view.getId()) {
            case R.id.llGain:
                openCustomDialog("Gain", "Enter Gain...", getString(R.string.gain_value), commonString(String.valueOf(gain)));
                break;
            case R.id.llSpeedStability:
                openCustomDialog("Speed Stability", "Enter Speed Stability...", getString(R.string.speed_stability_value), commonString(String.valueOf(speedStability)));
                break;
            case R.id.llPowerStability:
                openCustomDialog("Power Stability", "Enter Power Stability...", getString(R.string.power_stability_value), commonString(String.valueOf(powerStability)));
                break;
            case R.id.llSpeedAlpha:
                openCustomDialog("Speed Alpha", "Enter Speed Alpha...", getString(R.string.speed_alpha_value), commonString(String.valueOf(speedAlpha)));
                break;
            case R.id.llRRS:
                openCustomDialog("RRS", "Enter RRS...", getString(R.string.rrs_value), commonString(String.valueOf(rrs)));
                break;
            case R.id.llRRO:
                openCustomDialog("RRO", "Enter RRO...", getString(R.string.rro_value), commonString(String.valueOf(rro)));
                break;
            case R.id.llMGS:
                // MGS is already text, so it is passed as is. If it is null or empty,
                // openCustomDialog leaves the dialog without a default value.
                openCustomDialog("MGS", "Enter MGS...", getString(R.string.mgs_value), mgs);
                break;
            case R.id.llMGO:
                openCustomDialog("MGO", "Enter MGO...", getString(R.string.mgo_value), commonString(String.valueOf(mgo)));
                break;
            case R.id.llVirtualPowerUpdateTime:
                // This row passes an empty static message instead of a string resource.
                openCustomDialog("Virtual Power Update Time", "Enter Virtual Power...", "", commonString(String.valueOf(virtualPowerUpdateTime)));
                break;
            case R.id.llStabilityTime:
                openCustomDialog("Stability Time", "Enter Stability Time...", getString(R.string.stability_time_value), commonString(String.valueOf(stabilityTime)));
                break;
            case R.id.llDeadBand:
                // Dead band is a whole number and is shown in full, without commonString
                // truncation.
                openCustomDialog("Dead band", "Enter Dead Band...", getString(R.string.dead_band_value), String.valueOf(deadBand));
                break;
            case R.id.llForkStand:
                    // Fork stand is a yes/no choice, so it uses ForkStandDialog, which writes 1 or
                    // 0 instead of free text.
                    openForkStandDialog(getString(R.string.Fork_stand), getString(R.string.set_fork_stand));
                break;
            case R.id.llErrorInfo:
                openErrorInfoDialog();
                break;
            case R.id.llPowerAverageSample:
                openCustomDialog("Power Average Sample", "Enter Power Average Sample...", getString(R.string.power_average_value), commonString(String.valueOf(powerAvgSample)));
                break;
            case R.id.llRRScalingOff:
                // RR scaling uses its own yes/no dialog; see openAutoRRScalingDialog for the
                // inverted mapping.
                openAutoRRScalingDialog(getString(R.string.RR_scaling_off), getString(R.string.set_auto_rrs));
                break;
            // Slope dialogs are filled from their text views, not from fields, so they show
            // exactly what setData last rendered. The title's number selects the slope index in
            // the confirm listener: "Slope 20" is index 0, and "Slope 100" is index 11.
            case R.id.llSlope0:
                openCustomDialog("Slope 20", getString(R.string.slope_change_text), getString(R.string.slope_value), tvSlope0.getText().toString());
                break;
            case R.id.llSlope1:
                openCustomDialog("Slope 30", getString(R.string.slope_change_text), getString(R.string.slope_value), tvSlope1.getText().toString());
                break;
            case R.id.llSlope10:
                openCustomDialog("Slope 80", getString(R.string.slope_change_text), getString(R.string.slope_value), tvSlope10.getText().toString());
                break;
            case R.id.llSlope11:
                openCustomDialog("Slope 100", getString(R.string.slope_change_text), getString(R.string.slope_value), tvSlope11.getText().toString());
                break;
            case R.id.llSlope2:
                openCustomDialog("Slope 40", getString(R.string.slope_change_text), getString(R.string.slope_value), tvSlope2.getText().toString());
                break;
            case R.id.llSlope3:
                openCustomDialog("Slope 45", getString(R.string.slope_change_text), getString(R.string.slope_value), tvSlope3.getText().toString());
                break;
            case R.id.llSlope4:
                openCustomDialog("Slope 50", getString(R.string.slope_change_text), getString(R.string.slope_value), tvSlope4.getText().toString());
                break;
            case R.id.llSlope5:
                openCustomDialog("Slope 55", getString(R.string.slope_change_text), getString(R.string.slope_value), tvSlope5.getText().toString());
                break;
            case R.id.llSlope6:
                openCustomDialog("Slope 60", getString(R.string.slope_change_text), getString(R.string.slope_value), tvSlope6.getText().toString());
                break;
            case R.id.llSlope7:
                openCustomDialog("Slope 65", getString(R.string.slope_change_text), getString(R.string.slope_value), tvSlope7.getText().toString());
                break;
            case R.id.llSlope8:
                openCustomDialog("Slope 70", getString(R.string.slope_change_text), getString(R.string.slope_value), tvSlope8.getText().toString());
                break;
            case R.id.llSlope9:
                openCustomDialog("Slope 75", getString(R.string.slope_change_text), getString(R.string.slope_value), tvSlope9.getText().toString());
                break;
            case R.id.tvLockData:
                openFactoryPasswordDialog();
                break;
            default:

                break;
        }
    }

    /**
     * Opens the password dialog; it cannot be cancelled by tapping outside. When it reports done,
     * the fragment hides the lock row and shows the locked rows. No write to the device happens
     * here.
     */
    private void openFactoryPasswordDialog() {
        FactoryPasswordDialog dialog = new FactoryPasswordDialog(getActivity());
        dialog.setCancelable(false);
        dialog.setDoneClickListener(new FactoryPasswordDialog.DoneClickListener() {
            @Override
            public void onDoneClickListener(String newFactoryPassword) {
                // Visibility is only changed, not saved, so the locked rows are hidden again
                // whenever the layout is recreated.
                tvLockData.setVisibility(View.GONE);
                viewSupplyVoltage.setVisibility(View.VISIBLE);
                llLockData.setVisibility(View.VISIBLE);

            }
        });
        dialog.show();
    }

    /**
     * Writes the RR-scaling flag as a single byte. Callers pass "0" for YES and "1" for NO.
     * Nothing happens if the manager or its characteristic is missing.
     */
    private void writeRRScalingOff(String RRScalingOff) {
        if (manager != null && manager.mRRScalingOff != null) {
            try {
                // Parsing through double accepts "1" and "1.0" alike, and the cast drops any
                // fraction. A non-numeric string is caught and printed, and no value is sent.
                int status = (int) Double.parseDouble(RRScalingOff);
                manager.sendDataIntegerOneByte(manager.mRRScalingOff, status);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Sits outside the try block, so the characteristic is re-read even when parsing
            // failed, letting the row reflect the device's actual value later.
            manager.reReadCharacteristics(manager.mRRScalingOff);
        }

    }

    @Nullable
    @BindView(R.id.tvGainName)
    TextView tvGainName;

    @Nullable
    @BindView(R.id.tvSpeedStability)
    TextView tvSpeedStability;
    @Nullable
    @BindView(R.id.tvPowerStability)
    TextView tvPowerStability;
    @Nullable
    @BindView(R.id.tvSpeedAlpha)
    TextView tvSpeedAlpha;
    @Nullable
    @BindView(R.id.tvRRS)
    TextView tvRRS;
    @Nullable
    @BindView(R.id.tvRRO)
    TextView tvRRO;
    @Nullable
    @BindView(R.id.tvMGS)
    TextView tvMGS;
    @Nullable
    @BindView(R.id.tvMGO)
    TextView tvMGO;
    @Nullable
    @BindView(R.id.tvVirtualPowerUpdateTime)
    TextView tvVirtualPowerUpdateTime;
    @Nullable
    @BindView(R.id.tvStabilityTime)
    TextView tvStabilityTime;
    @Nullable
    @BindView(R.id.tvDeadBand)
    TextView tvDeadBand;
    @Nullable
    @BindView(R.id.tvForkStand)
    TextView tvForkStand;
    @Nullable
    @BindView(R.id.tvPowerAverageSample)
    TextView tvPowerAverageSample;
    @Nullable
    @BindView(R.id.tvSupplyVoltage)
    TextView tvSupplyVoltage;
    /**
     * Twelve slope values, index 0 to 11, filled from getSlope and read back as the starting text
     * of each slope dialog.
     */
    @Nullable
    @BindView(R.id.tvSlope0)
    TextView tvSlope0;
    @Nullable
    @BindView(R.id.tvSlope1)
    TextView tvSlope1;

    @Nullable
    @BindView(R.id.tvSlope2)
    TextView tvSlope2;
    @Nullable
    @BindView(R.id.tvSlope3)
    TextView tvSlope3;
    @Nullable
    @BindView(R.id.tvSlope4)
    TextView tvSlope4;
    @Nullable
    @BindView(R.id.tvSlope5)
    TextView tvSlope5;
    @Nullable
    @BindView(R.id.tvSlope6)
    TextView tvSlope6;
    @Nullable
    @BindView(R.id.tvSlope7)
    TextView tvSlope7;
    @Nullable
    @BindView(R.id.tvSlope8)
    TextView tvSlope8;
    @Nullable
    @BindView(R.id.tvSlope9)
    TextView tvSlope9;

    @Nullable
    @BindView(R.id.tvSlope10)
    TextView tvSlope10;
    @Nullable
    @BindView(R.id.tvSlope11)
    TextView tvSlope11;

    /**
     * Shows "YES" or "NO" for RR scaling, derived from getmRRScalingOff in setData and set
     * straight away by the scaling dialog.
     */
    @Nullable
    @BindView(R.id.tvRRScaling)
    TextView tvRRScaling;
    /**
     * Copies every value from unknownServiceList into fields and then into the views. It is called
     * from initViewsHere and both receivers, so it must stay cheap and must run on the main
     * thread.
     */
    private void setData() {
        // With no list, all rows keep their previous text except fork stand, which is handled
        // after this block.
        if (unknownServiceList != null) {
            gain = unknownServiceList.getmGain();
            speedStability = unknownServiceList.getmSpeedStability();
            powerStability = unknownServiceList.getmPowerStability();
            speedAlpha = unknownServiceList.getmSpeedAlpha();
            rrs = unknownServiceList.getmRRS();
            rro = unknownServiceList.getmRRO();
            mgs = unknownServiceList.getmMGS();
            mgo = unknownServiceList.getmMGO();
            virtualPowerUpdateTime = unknownServiceList.getmPowerUpdateTime();
            stabilityTime = unknownServiceList.getmStabilityTime();
            deadBand = unknownServiceList.getmDeadBandWatts();
            forkStand = unknownServiceList.getmForkStand();
            supplyVoltage = unknownServiceList.getmSupplyVoltageView();
            powerAvgSample = unknownServiceList.getmNoOfSampleForPowerMovingAverage();
            program_counter = unknownServiceList.getProgram_counter();
            error_type = unknownServiceList.getError_type();
            error_number = unknownServiceList.getError_number();
            reset_errors = unknownServiceList.getReset_errors();
            // Slopes are shown through commonString with no dash for zero. A slope of 0.0 shows as
            // "0.0".
            tvSlope0.setText(commonString(String.valueOf(unknownServiceList.getSlope(0))));
            tvSlope1.setText(commonString(String.valueOf(unknownServiceList.getSlope(1))));
            tvSlope2.setText(commonString(String.valueOf(unknownServiceList.getSlope(2))));
            tvSlope3.setText(commonString(String.valueOf(unknownServiceList.getSlope(3))));
            tvSlope4.setText(commonString(String.valueOf(unknownServiceList.getSlope(4))));
            tvSlope5.setText(commonString(String.valueOf(unknownServiceList.getSlope(5))));
            tvSlope6.setText(commonString(String.valueOf(unknownServiceList.getSlope(6))));
            tvSlope7.setText(commonString(String.valueOf(unknownServiceList.getSlope(7))));
            tvSlope8.setText(commonString(String.valueOf(unknownServiceList.getSlope(8))));
            tvSlope9.setText(commonString(String.valueOf(unknownServiceList.getSlope(9))));
            tvSlope10.setText(commonString(String.valueOf(unknownServiceList.getSlope(10))));
            tvSlope11.setText(commonString(String.valueOf(unknownServiceList.getSlope(11))));


            // For most values, exactly 0.0 or 0 stands for "unset" and shows the dash string. A
            // device value that really is zero cannot be told apart on screen.
            if (gain != 0.0) {
                tvGainName.setText(commonString(String.valueOf(gain)));
            } else {
                tvGainName.setText(getString(R.string.dash));

            }
            if (speedStability != 0.0) {
                tvSpeedStability.setText(commonString(String.valueOf(speedStability)));
            } else {
                tvSpeedStability.setText(getString(R.string.dash));


            }
            if (powerStability != 0.0) {
                tvPowerStability.setText(commonString(String.valueOf(powerStability)));
            } else {
                tvPowerStability.setText(getString(R.string.dash));

            }
            if (speedAlpha != 0.0) {
                tvSpeedAlpha.setText(commonString(String.valueOf(speedAlpha)));
            } else {
                tvSpeedAlpha.setText(getString(R.string.dash));

            }
            // RRS is rounded to two decimals with an English locale, so 1.236 shows "1.24" and the
            // decimal point is never a comma. Other fields are truncated by commonString instead.
            if (rrs != 0.0) {
                tvRRS.setText(String.format(Locale.ENGLISH, "%.2f", rrs));
            } else {
                tvRRS.setText(getString(R.string.dash));
            }
            // RRO and MGO always show their number, even when zero, because a zero offset is
            // treated as a real value.
            tvRRO.setText(commonString(String.valueOf(rro)));
            // MGS shows a dash when it is null, empty, or the literal text "null", the last being
            // what String.valueOf gives for a null object.
            if (mgs != null && !mgs.isEmpty() && !mgs.equals("null")) {
                tvMGS.setText(mgs);
            } else {
                tvMGS.setText(getString(R.string.dash));

            }
            tvMGO.setText(commonString(String.valueOf(mgo)));
            if (virtualPowerUpdateTime != 0.0) {
                tvVirtualPowerUpdateTime.setText(commonString(String.valueOf(virtualPowerUpdateTime)));
            } else {
                tvVirtualPowerUpdateTime.setText(getString(R.string.dash));

            }
            if (stabilityTime != 0.0) {
                tvStabilityTime.setText(commonString(String.valueOf(stabilityTime)));
            } else {
                tvStabilityTime.setText(getString(R.string.dash));

            }
            if (deadBand != 0) {
                tvDeadBand.setText(String.valueOf(deadBand));
            } else {
                tvDeadBand.setText(getString(R.string.dash));

            }
            if (powerAvgSample != 0) {
                tvPowerAverageSample.setText(String.valueOf(powerAvgSample));
            } else {
                tvPowerAverageSample.setText(getString(R.string.dash));
            }
            if (supplyVoltage != 0.0) {
                tvSupplyVoltage.setText(commonString(String.valueOf(supplyVoltage)));
            } else {
                tvSupplyVoltage.setText(getString(R.string.dash));
            }


            // The device flag is inverted for display: 0 shows "YES" and any other value shows
            // "NO". This matches openAutoRRScalingDialog, which writes "0" for YES.
            if (unknownServiceList.getmRRScalingOff() == 0) {
                RRScaling = "YES";
                tvRRScaling.setText(RRScaling);
            } else {
                RRScaling = "NO";
                tvRRScaling.setText(RRScaling);
            }

        }
        // Runs even without a list, using the last forkStand value. Before any data arrives that
        // value is 0, so the row reads "NO".
        if (forkStand == 1) {
            setForkStand = "YES";
            tvForkStand.setText(setForkStand);
        } else {
            setForkStand = "NO";
            tvForkStand.setText(setForkStand);

        }

    }

    /**
     * Shortens a number's string form by character count, not by rounding. It keeps 5 characters,
     * or 6 when there is a leading minus, so the sign does not use up a digit.
     */
    public String commonString(String integerVlue) {
        String valueDecimal;
        // Examples: "3.14159" becomes "3.141", "-3.14159" becomes "-3.141", and "2.0" stays "2.0"
        // because shorter strings are not padded.
        if (integerVlue.startsWith("-")) {
            valueDecimal = String.format(Locale.US, "%.6s", integerVlue);
        } else {
            valueDecimal = String.format(Locale.US, "%.5s", integerVlue);
        }
        return valueDecimal;
    }

    /**
     * Builds the free-text editor shared by all numeric rows. The title is used both as the
     * visible heading and as the key that the confirm listener switches on. The dialog cannot be
     * cancelled by tapping outside.
     */
    public void openCustomDialog(String dialogTitle, String edHint, String staticMessage, String edValue) {
        FactoryAlertDialog dialog = new FactoryAlertDialog(getActivity());
        dialog.setTitle(dialogTitle);
        // A default value is set only for non-empty text, so a missing MGS or slope leaves the
        // dialog's field blank with just the hint.
        if (edValue != null && !edValue.isEmpty() && !edValue.equals("")) {
            dialog.setDefaultValue(edValue);
        }
        dialog.setEdHint(edHint);
        dialog.setStaticMessage(staticMessage);
        dialog.setCancelable(false);

        // On confirm, the entered text is converted to the device's integer form and written to
        // the characteristic named by the title. Titles with no matching case write nothing.
        dialog.setDoneClickListener(new FactoryAlertDialog.DoneClickListener() {
            @Override
            public void onDoneClickListener(String value) {
                // The manager is looked up again at confirm time, so a reconnection while the
                // dialog was open uses the current connection.
                InsideRideBleCallbacks mainViewModel = ((MainActivity) getActivity()).getViewModel();
                if (mainViewModel != null) {
                    manager = mainViewModel.insideRideBleManager();

                    // Each case then checks its own characteristic and returns without writing if
                    // that characteristic is missing.
                    if (manager == null) {
                        return;
                    }
                    switch (dialogTitle) {
                        case "Virtual Power Update Time":
                            if (manager.mPowerUpdateTime == null) {
                                return;
                            }
                            // Times are sent as whole hundredths: entering 2.5 gives about 250,
                            // and the int cast drops any leftover fraction. Written with the
                            // four-byte helper sendDataInteger.
                            int PUT_MS_4_BYTE_INTEGERS = (int) (Double.parseDouble(value) / 0.01);
                            manager.sendDataInteger(manager.mPowerUpdateTime, PUT_MS_4_BYTE_INTEGERS);
                            break;
                        case "Stability Time":
                            if (manager.mStabilityTime == null) {
                                return;
                            }
                            int ST_4_BYTE_INTEGERS = (int) (Double.parseDouble(value) / 0.01);
                            manager.sendDataInteger(manager.mStabilityTime, ST_4_BYTE_INTEGERS);
                            break;
                        case "Dead band":
                            if (manager.mDeadBandWatts == null) {
                                return;
                            }
                            // Dead band is sent as a plain whole number through the one-byte
                            // helper; 12.7 becomes 12.
                            int value_dead_band = (int) Double.parseDouble(value);
                            manager.sendDataIntegerOneByte(manager.mDeadBandWatts, value_dead_band);
                            break;
                        case "RRS":
                            if (manager.mRRS == null) {
                                return;
                            }
                            // RRS uses the same ×100 scaling as the times but the one-byte helper,
                            // so 1.2 is sent as about 120.
                            int Rolling_dec = (int) (Double.parseDouble(value) / 0.01);
                            manager.sendDataIntegerOneByte(manager.mRRS, Rolling_dec);
                            break;
                        case "RRO":
                            if (manager.mRRO == null) {
                                return;
                            }
                            // RRO and MGO use ×100 scaling with the four-byte helper; a negative
                            // entry such as -0.5 becomes about -50.
                            int Rollingo_dec = (int) (Double.parseDouble(value) / 0.01);
                            manager.sendDataInteger(manager.mRRO, Rollingo_dec);
                            break;
                        case "MGO":
                            if (manager.mMGO == null) {
                                return;
                            }
                            int Mgo_dec = (int) (Double.parseDouble(value) / 0.01);
                            manager.sendDataInteger(manager.mMGO, Mgo_dec);
                            break;
                        case "MGS":
                            if (manager.mMGS == null) {
                                return;
                            }
                            // MGS is scaled ×100 and written with the one-byte helper, like RRS.
                            int Mgs_dec = (int) (Double.parseDouble(value) / 0.01);
                            manager.sendDataIntegerOneByte(manager.mMGS, Mgs_dec);
                            break;
                        case "Speed Alpha":
                            if (manager.mSpeedAlpha == null) {
                                return;
                            }
                            // Speed alpha is finer, in ten-thousandths: 0.05 becomes about 500.
                            int Speed_Apha_fec = (int) (Double.parseDouble(value) / 0.0001);
                            manager.sendDataInteger(manager.mSpeedAlpha, Speed_Apha_fec);
                            break;
                        case "Power Stability":
                            if (manager.mPowerStability == null) {
                                return;
                            }
                            // Both stability values and gain follow the ×100, four-byte pattern.
                            int Power_stability_dec = (int) (Double.parseDouble(value) / 0.01);
                            manager.sendDataInteger(manager.mPowerStability, Power_stability_dec);
                            break;
                        case "Speed Stability":
                            if (manager.mSpeedStability == null) {
                                return;
                            }
                            int Speed_stability_dec = (int) (Double.parseDouble(value) / 0.01);
                            manager.sendDataInteger(manager.mSpeedStability, Speed_stability_dec);
                            break;
                        case "Gain":
                            if (manager.mGain == null) {
                                return;
                            }
                            int Gain_dec = (int) (Double.parseDouble(value) / 0.01);
                            manager.sendDataInteger(manager.mGain, Gain_dec);
                            break;
                        // Unlike the yes/no fork-stand dialog, this case writes whatever whole
                        // number was typed.
                        case "Fork Stand":
                            if (manager.mForkStand == null) {
                                return;
                            }
                            int value_fork_stand = (int) Double.parseDouble(value);
                            manager.sendDataIntegerOneByte(manager.mForkStand, value_fork_stand);
                            break;
                        case "Power Average Sample":
                            if (manager.mNoOfSampleForPowerMovingAverage == null) {
                                return;
                            }
                            // Sample count is written as an unscaled whole number through the
                            // one-byte helper.
                            int value_power_avg_sample = (int) Double.parseDouble(value);
                            manager.sendDataIntegerOneByte(manager.mNoOfSampleForPowerMovingAverage, value_power_avg_sample);
                            break;
                        case "Slope 20":

                            // Each slope case stores the parsed value into unknownServiceList at
                            // its index before calling sendSlopes. sendSlopes receives no value
                            // from here, so the order of these two calls matters.
                            double slope20 = Double.parseDouble(value);
                            // Uses the fragment's list reference. Before a list is obtained, this
                            // line throws a NullPointerException instead of writing.
                            unknownServiceList.setSlope(slope20, 0);
                            manager.sendSlopes();
                            break;
                        case "Slope 30":
                            double slope30 = Double.parseDouble(value);
                            unknownServiceList.setSlope(slope30, 1);
                            manager.sendSlopes();
                            break;
                        case "Slope 40":
                            double slope40 = Double.parseDouble(value);
                            unknownServiceList.setSlope(slope40, 2);
                            manager.sendSlopes();
                            break;
                        case "Slope 45":
                            double slope45 = Double.parseDouble(value);
                            unknownServiceList.setSlope(slope45, 3);
                            manager.sendSlopes();
                            break;
                        case "Slope 50":
                            double slope50 = Double.parseDouble(value);
                            unknownServiceList.setSlope(slope50, 4);
                            manager.sendSlopes();
                            break;
                        case "Slope 55":
                            double slope55 = Double.parseDouble(value);
                            unknownServiceList.setSlope(slope55, 5);
                            manager.sendSlopes();
                            break;
                        case "Slope 60":
                            double slope60 = Double.parseDouble(value);
                            unknownServiceList.setSlope(slope60, 6);
                            manager.sendSlopes();
                            break;
                        case "Slope 65":
                            double slope65 = Double.parseDouble(value);
                            unknownServiceList.setSlope(slope65, 7);
                            manager.sendSlopes();
                            break;
                        case "Slope 70":
                            double slope70 = Double.parseDouble(value);
                            unknownServiceList.setSlope(slope70, 8);
                            manager.sendSlopes();
                            break;
                        case "Slope 75":
                            double slope75 = Double.parseDouble(value);
                            unknownServiceList.setSlope(slope75, 9);
                            manager.sendSlopes();
                            break;
                        case "Slope 80":
                            double slope80 = Double.parseDouble(value);
                            unknownServiceList.setSlope(slope80, 10);
                            manager.sendSlopes();
                            break;
                        case "Slope 100":
                            double slope100 = Double.parseDouble(value);
                            unknownServiceList.setSlope(slope100, 11);
                            manager.sendSlopes();
                            break;
                    }
                }
            }
        });
        dialog.show();

    }

    /**
     * Opens the yes/no dialog for fork stand. The row text is updated straight away from the
     * dialog's answer, before any write completes.
     */
    private void openForkStandDialog(String dialogTitle, String subTitle) {
        ForkStandDialog dialog = new ForkStandDialog(getActivity());
        dialog.setTitle(dialogTitle);
        dialog.setSubTitle(subTitle);
        dialog.setCancelable(false);
        dialog.setDoneClickListener(new ForkStandDialog.DoneClickListener() {
            @Override
            public void onDoneClickListener(String forkStandSetData) {
                tvForkStand.setText(forkStandSetData);
                // Only the exact string "YES" enables fork stand (written as 1); any other answer
                // writes 0.
                if (forkStandSetData.equals("YES")) {
                    writeForkStandValue("1");
                } else {
                    writeForkStandValue("0");
                }
            }


        });
        dialog.show();
    }

    /**
     * Same pattern as the fork-stand dialog, but with the inverted flag: "YES" writes 0 and
     * anything else writes 1. setData reads the flag back with the same mapping.
     */
    private void openAutoRRScalingDialog(String dialogTitle, String subTitle) {
        AutoRRScalingDialog dialog = new AutoRRScalingDialog(getActivity());
        dialog.setTitle(dialogTitle);
        dialog.setSubTitle(subTitle);
        dialog.setCancelable(false);
        dialog.setDoneClickListener(new AutoRRScalingDialog.DoneClickListener() {
            @Override
            public void onDoneClickListener(String rrScalingStatus) {
                tvRRScaling.setText(rrScalingStatus);
                if (rrScalingStatus.equals("YES")) {
                    writeRRScalingOff("0");
                } else {
                    writeRRScalingOff("1");
                }
            }


        });
        dialog.show();
    }
    /**
     * Writes fork stand as one byte when the manager and characteristic exist. Unlike
     * writeRRScalingOff, it does not re-read afterwards, so the row keeps the dialog's answer
     * until the next broadcast-driven setData.
     */
    private void writeForkStandValue(String forkStandValue) {
        if (manager != null && manager.mForkStand != null) {
            try {
                // Values come only from openForkStandDialog as "1" or "0"; a parse failure is
                // printed and nothing is sent.
                int status = (int) Double.parseDouble(forkStandValue);
                manager.sendDataIntegerOneByte(manager.mForkStand, status);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Shows the four error counters as they were at the last setData call. The dialog is not
     * refreshed while open, even if new data arrives.
     */
    private void openErrorInfoDialog() {
        ErrorInformationDialog dialog = new ErrorInformationDialog(getActivity());
        dialog.setTitle(getString(R.string.error_information));
        // Each counter is joined as its decimal integer, with a blank line between entries.
        String message = "Program Counter: " + program_counter +
                "\n\n" + "Error Type: " + error_type +
                "\n\n" + "Error Number: " + error_number +
                "\n\n" + "Number of errors since last error reset: " + reset_errors;
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setDoneClickListener(new ErrorInformationDialog.DoneClickListener() {
            @Override
            public void onDoneClickListener(String rrScalingStatus) {
                // The listener's string argument is ignored; confirming just closes the dialog.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Both receivers are registered before super.onStart, so no broadcast sent while the fragment
     * is visible is missed. onStop removes them, so stopped fragments receive no updates.
     */
    @Override
    public void onStart() {
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("UNKNOWN_SERVICE_DATA"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiverBluetooth, new IntentFilter("BROADCAST_BLUETOOTH_CONNECTED"));
        super.onStart();
    }

    /**
     * Unregisters the same two receiver instances registered in onStart; these calls must stay
     * paired with those registrations.
     */
    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiverBluetooth);
        super.onStop();
    }

    /**
     * Parses a base-16 string, with or without a sign, into a long, so "FF" gives 255.
     * Long.parseLong throws NumberFormatException for empty or non-hex text.
     */
    public static long hexToLong(String string) {
        return Long.parseLong(string, 16);
    }

    /**
     * Builds an uppercase hex string by taking the remainder by 16 as the lowest digit and
     * dividing until nothing is left.
     */
    public static String toHex(int i) {
        String result = "";
        char[] arrDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        // Worked example: 255 gives 15 ('F') with 15 left, then 15 gives 'F' with 0 left, so the
        // result is "FF". The loop runs only while i is positive, so 0 and negative inputs return
        // an empty string.
        while (i > 0) {
            int digit = i % 16;
            result = arrDigits[digit] + result;
            i = i / 16;
        }
        return result;
    }

    public String toHex(String arg) {
        // Reads the string's bytes in the platform default charset as one unsigned number and
        // prints it in lowercase hex, zero-padded to at least 40 digits. "A" (byte 0x41) gives 38
        // zeros followed by "41".
        return String.format("%040x", new BigInteger(1, arg.getBytes()));
    }
}
