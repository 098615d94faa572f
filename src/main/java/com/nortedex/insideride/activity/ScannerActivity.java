/*
 * showState drives the screen. It runs on start, after the Bluetooth enable prompt returns and
 * after the location permission answer, and it either shows a blocking state or begins a scan. A
 * scan clears the found list, runs the LE scanner with a callback that collects distinct devices,
 * and is ended by a main-thread Handler after SCAN_DURATION_MS. stopScan then builds the pick
 * dialog, whose Scan button starts the cycle over. The scanning flag lets stopScan do its work
 * only while a scan is running and tells onDestroy whether the scanner still needs stopping.
 */
package com.nortedex.insideride.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.nortedex.insideride.R;
import com.nortedex.insideride.base.BaseActivity;
import com.nortedex.insideride.common.Constant;
import com.nortedex.insideride.dialog.BlueToothPairDialog;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Finds a trainer. With Bluetooth off or no location permission it shows that state and its
 * buttons; otherwise it scans for a while, then lists the devices found and the bonded ones in
 * BlueToothPairDialog. The device picked there goes back to the caller as DEVICE_ADDRESS and
 * DEVICE_NAME.
 */
public class ScannerActivity extends BaseActivity {
    /**
     * Request codes that tell the two system prompts apart in onActivityResult and
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_ENABLE_BLUETOOTH = 201;
    private static final int REQUEST_LOCATION_PERMISSION = 202;
    /**
     * Each scan collects advertisements for 5000 ms (five seconds) before the dialog appears.
     */
    private static final long SCAN_DURATION_MS = 5000;

    @BindView(R.id.state_scanning)
    View mScanningView;
    @BindView(R.id.no_devices)
    View mEmptyView;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.no_location_permission)
    View mNoLocationPermissionView;
    @BindView(R.id.action_grant_location_permission)
    Button mGrantPermissionButton;
    @BindView(R.id.action_permission_settings)
    Button mPermissionSettingsButton;
    @BindView(R.id.bluetooth_off)
    View mNoBluetoothView;

    /**
     * Bound to the main looper, so stopScan, which changes views and shows a dialog, runs on the
     * UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Devices seen in the current scan, kept without repeats; startScan clears it each time.
     */
    private final ArrayList<BluetoothDevice> foundDevices = new ArrayList<>();
    private BluetoothAdapter bluetoothAdapter;
    private boolean scanning;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // The scanner reports a device again with each advertisement it hears. BluetoothDevice
            // equality compares addresses, so this check keeps one entry per device.
            if (!foundDevices.contains(result.getDevice())) {
                foundDevices.add(result.getDevice());
            }
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_scanner;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        showState();
    }

    @Override
    protected void onValidationSuccess() {

    }

    /**
     * Bluetooth off comes first, then a missing location permission; only with both in place does
     * a scan start.
     */
    private void showState() {
        // A device without Bluetooth has a null default adapter and is treated the same as
        // Bluetooth being off.
        boolean bluetoothOn = bluetoothAdapter != null && bluetoothAdapter.isEnabled();
        boolean locationGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        mNoBluetoothView.setVisibility(bluetoothOn ? View.GONE : View.VISIBLE);
        // For example, with Bluetooth on and no permission, the permission view shows and the
        // scanning view hides with no scan. With Bluetooth off, the permission view hides whatever
        // the permission is.
        mNoLocationPermissionView.setVisibility(bluetoothOn && !locationGranted ? View.VISIBLE : View.GONE);
        // The empty view stays hidden until a finished scan decides it.
        mEmptyView.setVisibility(View.GONE);
        if (bluetoothOn && locationGranted) {
            startScan();
        } else {
            mScanningView.setVisibility(View.GONE);
        }
    }

    private void startScan() {
        foundDevices.clear();
        scanning = true;
        mScanningView.setVisibility(View.VISIBLE);
        bluetoothAdapter.getBluetoothLeScanner().startScan(scanCallback);
        // The stop is posted rather than waited for, so results keep arriving for the full
        // duration while the UI thread stays free.
        handler.postDelayed(this::stopScan, SCAN_DURATION_MS);
    }

    private void stopScan() {
        // A stop that arrives with no scan running does nothing.
        if (!scanning) return;
        scanning = false;
        bluetoothAdapter.getBluetoothLeScanner().stopScan(scanCallback);
        mScanningView.setVisibility(View.GONE);
        // Bonded devices are read when the scan stops. A device can appear both here and among the
        // found devices.
        ArrayList<BluetoothDevice> pairedDevices = new ArrayList<>(bluetoothAdapter.getBondedDevices());
        // The empty view shows only when both lists are empty. The dialog opens anyway, so its
        // Scan button can retry.
        mEmptyView.setVisibility(foundDevices.isEmpty() && pairedDevices.isEmpty() ? View.VISIBLE : View.GONE);

        BlueToothPairDialog dialog = new BlueToothPairDialog(this);
        // The dialog gets a copy, so the clear in a later startScan does not empty the list it
        // shows.
        dialog.setmBlueToothDevice(new ArrayList<>(foundDevices));
        dialog.setPairedDevices(pairedDevices);
        // Done and Connect lead to the same result: the dialog closes and the chosen device goes
        // back to the caller.
        dialog.setDoneClickListener(device -> {
            dialog.dismiss();
            returnDevice(device);
        });
        dialog.setConnectClickListener(device -> {
            dialog.dismiss();
            returnDevice(device);
        });
        dialog.setScanClickListener(view -> {
            dialog.dismiss();
            startScan();
        });
        dialog.show();
    }

    private void returnDevice(BluetoothDevice device) {
        Intent result = new Intent();
        result.putExtra(Constant.DEVICE_ADDRESS, device.getAddress());
        // getName can be null, and in that case the caller receives no name.
        result.putExtra(Constant.DEVICE_NAME, device.getName());
        setResult(RESULT_OK, result);
        finish();
    }

    @OnClick(R.id.tvCancel)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.action_enable_bluetooth)
    public void onEnableBluetoothClicked() {
        startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BLUETOOTH);
    }

    @OnClick(R.id.action_grant_location_permission)
    public void onGrantLocationPermissionClicked() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                REQUEST_LOCATION_PERMISSION);
    }

    @OnClick(R.id.action_permission_settings)
    public void onPermissionSettingsClicked() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever the answer to the enable prompt, the state is worked out again from the
        // adapter, so a refusal brings back the Bluetooth-off view.
        if (requestCode == REQUEST_ENABLE_BLUETOOTH) {
            showState();
        }
    }

    /**
     * A refusal that Android will no longer ask about again leaves only the settings button.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            // This is also false after a grant. In that case showState hides the whole permission
            // view, so the swapped buttons are never seen.
            boolean askAgain = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION);
            mGrantPermissionButton.setVisibility(askAgain ? View.VISIBLE : View.GONE);
            mPermissionSettingsButton.setVisibility(askAgain ? View.GONE : View.VISIBLE);
            showState();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the pending stop so it cannot build and show a dialog for a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        // getBluetoothLeScanner returns null while Bluetooth is off, so the scanner is only
        // stopped when the adapter is still enabled.
        if (scanning && bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.getBluetoothLeScanner().stopScan(scanCallback);
        }
        super.onDestroy();
    }
}
