package com.nortedex.insideride.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.ArrayList;

/**
 * Lists the bonded devices, in the same rows as BluetoothAvailableDeviceAdapter.
 */
public class BluetoothPairDeviceAdapter extends BluetoothAvailableDeviceAdapter {

    public BluetoothPairDeviceAdapter(Context context, ArrayList<BluetoothDevice> devices) {
        super(context, devices);
    }
}
