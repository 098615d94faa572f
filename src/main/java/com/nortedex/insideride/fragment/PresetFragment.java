/*
 * Shows nine preset buttons and, when one is tapped, sends a preset index from 0 to 8 through
 * InsideRideBleManager. The manager and its unknown-service list come from the host MainActivity's
 * view model when the views are set up. Two local broadcast receivers refresh them; both are
 * registered in onStart and unregistered in onStop. The view binding routes every tap to
 * onViewClicked, which maps the button id to an index and hands it to writePresetValue.
 */
package com.nortedex.insideride.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortedex.insideride.R;
import com.nortedex.insideride.activity.MainActivity;
import com.nortedex.insideride.base.BaseFragment;
import com.nortedex.insideride.model.InsideRideBleManager;
import com.nortedex.insideride.model.UnknownServiceList;
import com.nortedex.insideride.viewmodels.InsideRideBleCallbacks;
import com.google.gson.Gson;

public class PresetFragment extends BaseFragment {

    private String TAG = "[PresetFragment...]";
    @BindView(R.id.llPreset20)
    LinearLayout llPreset20;
    @BindView(R.id.llPreset30)
    LinearLayout llPreset30;
    @BindView(R.id.llPreset40)
    LinearLayout llPreset40;
    @BindView(R.id.llPreset50)
    LinearLayout llPreset50;
    @BindView(R.id.llPreset60)
    LinearLayout llPreset60;
    @BindView(R.id.llPreset70)
    LinearLayout llPreset70;
    @BindView(R.id.llPreset80)
    LinearLayout llPreset80;
    @BindView(R.id.llPreset90)
    LinearLayout llPreset90;
    @BindView(R.id.llPreset100)
    LinearLayout llPreset100;
    /**
     * Stays null until a view model is available. Every write checks it first, so taps made before
     * then do nothing.
     */
    private InsideRideBleManager manager;
    private String presetData;
    private UnknownServiceList unknownServiceList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViewsHere(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Assumes the host activity is a MainActivity; any other host fails this cast with
        // ClassCastException. With no view model yet, manager and the service list keep their
        // previous values.
        InsideRideBleCallbacks viewModel = (((MainActivity) getActivity()).getViewModel());
        if (viewModel != null) {
            manager = viewModel.insideRideBleManager();
            unknownServiceList = manager.getUnknownServiceList();
        }

    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_preset;
    }

    @Override
    protected void onValidationSuccess() {

    }

    /**
     * Replaces the service list with one parsed from the JSON in the UNKNOWN_DETAIL extra. Gson
     * returns null for a null string, so a missing extra clears the list.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String unknownList = intent.getStringExtra("UNKNOWN_DETAIL");
                Gson gson = new Gson();
                unknownServiceList = gson.fromJson(unknownList, UnknownServiceList.class);
            }
        }
    };
    //Bluetooth connection broadcast receiver
    private BroadcastReceiver receiverBluetooth = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-fetches the manager from the view model. The service list is reloaded only if the
            // manager reports connected; otherwise the old list stays in place.
            InsideRideBleCallbacks viewModel = (((MainActivity) getActivity()).getViewModel());
            if (viewModel != null) {
                manager = viewModel.insideRideBleManager();
            }
            if (manager != null && manager.isConnected()) {
                unknownServiceList = manager.getUnknownServiceList();
            }
        }
    };

    /**
     * Each button maps to its label divided by ten, minus two. For example, llPreset20 gives 0,
     * llPreset50 gives 3 and llPreset100 gives 8. Any other id falls through the switch and writes
     * nothing.
     */
    @OnClick({R.id.llPreset20, R.id.llPreset30, R.id.llPreset40, R.id.llPreset50, R.id.llPreset60, R.id.llPreset70, R.id.llPreset80, R.id.llPreset90, R.id.llPreset100})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.llPreset20:
                writePresetValue(0);
                break;
            case R.id.llPreset30:
                writePresetValue(1);
                break;
            case R.id.llPreset40:
                writePresetValue(2);
                break;
            case R.id.llPreset50:
                writePresetValue(3);
                break;
            case R.id.llPreset60:
                writePresetValue(4);
                break;
            case R.id.llPreset70:
                writePresetValue(5);
                break;
            case R.id.llPreset80:
                writePresetValue(6);
                break;
            case R.id.llPreset90:
                writePresetValue(7);
                break;
            case R.id.llPreset100:
                writePresetValue(8);
                break;
        }
    }


    /**
     * Skips the write when manager or its mSetFixedPositionPreset is null. Otherwise the index is
     * passed on unchanged as the single value sent.
     */
    private void writePresetValue(int value) {
        if (manager != null && manager.mSetFixedPositionPreset != null) {
            manager.mSetFixedPositionPreset.getValue();
            manager.sendDataIntegerOneByte(manager.mSetFixedPositionPreset, value);

        }
    }

    /**
     * Receivers are active only while the fragment is started. Each registration here is matched
     * by an unregister in onStop, so a stopped fragment gets no deliveries.
     */
    @Override
    public void onStart() {
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("UNKNOWN_SERVICE_DATA"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiverBluetooth, new IntentFilter("BROADCAST_BLUETOOTH_CONNECTED"));
        super.onStart();
    }

    @Override
    public void onStop() {
        // Unregisters the same two receiver instances registered in onStart.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiverBluetooth);
        super.onStop();
    }
}
