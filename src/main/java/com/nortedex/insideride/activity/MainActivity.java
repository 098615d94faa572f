/*
 * The view model comes from the application-scoped factory and is created before super.onCreate,
 * and getViewModel hands that same instance to anything holding this activity. On a scan result,
 * the address and name are written to Preferences under the same keys the scanner used as extras.
 * The default adapter then turns the address into a device for the view model's connect.
 */
package com.nortedex.insideride.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.nortedex.insideride.R;
import com.nortedex.insideride.base.BaseActivity;
import com.nortedex.insideride.common.Constant;
import com.nortedex.insideride.common.Preferences;
import com.nortedex.insideride.fragment.DashBoardFragment;
import com.nortedex.insideride.viewmodels.InsideRideBleCallbacks;

/**
 * Hosts the dashboard and holds the BLE view model that all its screens share. The trainer picked
 * in ScannerActivity comes back here, is saved and is connected.
 */
public class MainActivity extends BaseActivity {
    private InsideRideBleCallbacks viewModel;

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view model must exist before the dashboard's views ask for it.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                .get(InsideRideBleCallbacks.class);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        // After a recreation the fragment manager restores the dashboard itself, so the dashboard
        // is only opened when there is no saved state.
        if (savedInstanceState == null) {
            openFragment(R.id.container_main, new DashBoardFragment());
        }
    }

    @Override
    protected void onValidationSuccess() {

    }

    public InsideRideBleCallbacks getViewModel() {
        return viewModel;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data is handled. A cancelled scan (tvCancel finishes
        // without setting a result) leaves the saved device and the connection as they were.
        if (requestCode == Constant.ACTIVITY_RESULT_SCAN && resultCode == RESULT_OK && data != null) {
            String address = data.getStringExtra(Constant.DEVICE_ADDRESS);
            Preferences.setPreferenceString(this, Constant.DEVICE_ADDRESS, address);
            Preferences.setPreferenceString(this, Constant.DEVICE_NAME, data.getStringExtra(Constant.DEVICE_NAME));
            viewModel.connect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address));
        }
    }
}
