package com.nortedex.insideride.viewmodels;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nortedex.insideride.model.InsideRideBleManager;
import com.nortedex.insideride.model.InsideRiderBleManagerCallbacks;

/**
 * The app's BLE view model, held by MainActivity. It owns the one InsideRideBleManager that every
 * screen reaches through insideRideBleManager(), and is that manager's callbacks object. When a
 * connected trainer is ready, the screens hear it through BROADCAST_BLUETOOTH_CONNECTED with
 * IS_BLUETOOTH_CONNECTED true; the manager sends the same action with false on disconnect.
 */
public class InsideRideBleCallbacks extends AndroidViewModel implements InsideRiderBleManagerCallbacks {
    private static final String TAG = "[InsideRideBleCallbacks..]";
    private final InsideRideBleManager manager;

    public InsideRideBleCallbacks(@NonNull Application application) {
        super(application);
        manager = new InsideRideBleManager(application);
        manager.setGattCallbacks(this);
        // ble 2.2.0-alpha04 makes the manager's request handler on its first connect() call, and
        // isConnected() reads it. A request that is built but never enqueued makes the handler, so
        // the screens can ask whether a trainer is connected before one ever was.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            manager.connect(adapter.getRemoteDevice("00:00:00:00:00:00"));
        }
    }

    public InsideRideBleManager insideRideBleManager() {
        return manager;
    }

    public void connect(BluetoothDevice device) {
        manager.connect(device).retry(3, 100).useAutoConnect(false).enqueue();
    }

    @Override
    protected void onCleared() {
        manager.close();
    }

    @Override
    public void onDeviceReady(@NonNull BluetoothDevice device) {
        Intent intent = new Intent("BROADCAST_BLUETOOTH_CONNECTED");
        intent.putExtra("IS_BLUETOOTH_CONNECTED", true);
        LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(intent);
    }

    @Override
    public void onDeviceConnecting(@NonNull BluetoothDevice device) {
        Log.i(TAG, "onDeviceConnecting: " + device.getAddress());
    }

    @Override
    public void onDeviceConnected(@NonNull BluetoothDevice device) {
        Log.i(TAG, "onDeviceConnected: " + device.getAddress());
    }

    @Override
    public void onDeviceDisconnecting(@NonNull BluetoothDevice device) {
        Log.i(TAG, "onDeviceDisconnecting: " + device.getAddress());
    }

    @Override
    public void onDeviceDisconnected(@NonNull BluetoothDevice device) {
        Log.i(TAG, "onDeviceDisconnected: " + device.getAddress());
    }

    @Override
    public void onLinkLossOccurred(@NonNull BluetoothDevice device) {
        Log.i(TAG, "onLinkLossOccurred: " + device.getAddress());
    }

    @Override
    public void onServicesDiscovered(@NonNull BluetoothDevice device, boolean optionalServicesFound) {
        Log.i(TAG, "onServicesDiscovered: " + device.getAddress());
    }

    @Override
    public void onBondingRequired(@NonNull BluetoothDevice device) {
        Log.i(TAG, "onBondingRequired: " + device.getAddress());
    }

    @Override
    public void onBonded(@NonNull BluetoothDevice device) {
        Log.i(TAG, "onBonded: " + device.getAddress());
    }

    @Override
    public void onBondingFailed(@NonNull BluetoothDevice device) {
        Log.i(TAG, "onBondingFailed: " + device.getAddress());
    }

    @Override
    public void onError(@NonNull BluetoothDevice device, @NonNull String message, int errorCode) {
        Log.e(TAG, "onError: " + message + " (" + errorCode + ")");
    }

    @Override
    public void onDeviceNotSupported(@NonNull BluetoothDevice device) {
        Log.e(TAG, "onDeviceNotSupported: " + device.getAddress());
    }

    @Override
    public void onDataSent(boolean success) {
        Log.i(TAG, "onDataSent: " + success);
    }

    @Override
    public void onDataReceived(boolean success) {
        Log.i(TAG, "onDataReceived: " + success);
    }
}
