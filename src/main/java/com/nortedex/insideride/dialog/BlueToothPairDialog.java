/*
 * Dialog that lists Bluetooth devices in two RecyclerViews, one for paired devices and one for
 * available ones, and forwards taps and the Scan button to listeners the caller sets. Both device
 * lists are read once in onCreate, so the caller must supply them through the setters before the
 * dialog is first shown; replacing them later does not rebuild the adapters. A tap on a paired
 * device goes to the connect listener and a tap on an available device goes to the done listener,
 * each with the device at the tapped position. When no available devices were supplied, an
 * empty-state text is shown and that list gets no adapter.
 */
package com.nortedex.insideride.dialog;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortedex.insideride.R;
import com.nortedex.insideride.adapter.BluetoothAvailableDeviceAdapter;
import com.nortedex.insideride.adapter.BluetoothPairDeviceAdapter;

import java.util.ArrayList;

public class BlueToothPairDialog extends Dialog {
    public static final String YES = "YES";
    /**
     * Set only by the single-argument constructor; onCreate passes it to the layout manager and
     * the adapters.
     */
    private Context context;

    @BindView(R.id.rvDeviceList)
    RecyclerView rvDeviceList;

    @BindView(R.id.rvPairDeviceList)
    RecyclerView rvPairDeviceList;

    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    @BindView(R.id.tvScan)
    TextView tvScan;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Both lists start empty, so showing the dialog without calling the setters yields an empty
     * paired list and the empty-state text.
     */
    ArrayList<BluetoothDevice> mBlueToothDevice = new ArrayList<>();
    ArrayList<BluetoothDevice> mPairedDevices = new ArrayList<>();
    private DoneClickListener doneClickListener;
    private ConnectClickListener connectClickListener;
    private ScanClickListener scanClickListener;

    private String keyword = "";

    BluetoothAvailableDeviceAdapter bluetoothAvailableDeviceAdapter;
    BluetoothPairDeviceAdapter bluetoothPairDeviceAdapter;

    public BlueToothPairDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public BlueToothPairDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected BlueToothPairDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, which the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bluetooth_pair);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        ButterKnife.bind(this);

        rvDeviceList.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
        // Built with whatever list getmPairedDevices returns at this moment.
        bluetoothPairDeviceAdapter = new BluetoothPairDeviceAdapter(this.context, getmPairedDevices());
        bluetoothPairDeviceAdapter.setClickListener(new BluetoothPairDeviceAdapter.ClickListener() {
            @Override
            public void itemClicked(View view, int position) {
                // The position is looked up in the current mPairedDevices field, and with no
                // listener set the tap is ignored.
                if (connectClickListener != null)
                    connectClickListener.onConnectClickListener(mPairedDevices.get(position));
            }
        });

        rvPairDeviceList.setAdapter(bluetoothPairDeviceAdapter);
        // This check runs only here, so devices added after onCreate neither hide tvEmpty nor
        // create the adapter.
        if (mBlueToothDevice.size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            bluetoothAvailableDeviceAdapter = new BluetoothAvailableDeviceAdapter(this.context, getmBlueToothDevice());
            bluetoothAvailableDeviceAdapter.setClickListener(new BluetoothAvailableDeviceAdapter.ClickListener() {
                @Override
                public void itemClicked(View view, int position) {
                    if (doneClickListener != null)
                        doneClickListener.onDoneClickListener(mBlueToothDevice.get(position));
                }
            });
            rvDeviceList.setAdapter(bluetoothAvailableDeviceAdapter);
        }

        tvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scan listener is read at click time, so it may be set before or after the
                // dialog is shown.
                if (scanClickListener != null)
                    scanClickListener.onScanClickListener(v);
            }
        });
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public interface DoneClickListener {
        public void onDoneClickListener(BluetoothDevice device);
    }

    public interface ConnectClickListener {
        public void onConnectClickListener(BluetoothDevice device);
    }

    public interface ScanClickListener {
        public void onScanClickListener(View view);
    }

    public void setDoneClickListener(DoneClickListener listener) {
        doneClickListener = listener;
    }

    public void setConnectClickListener(ConnectClickListener listener) {
        connectClickListener = listener;
    }

    public ArrayList<BluetoothDevice> getmBlueToothDevice() {
        return mBlueToothDevice;
    }

    public void setmBlueToothDevice(ArrayList<BluetoothDevice> mBlueToothDevice) {
        // Replaces the list reference, which is displayed only if set before the dialog is first
        // shown.
        this.mBlueToothDevice = mBlueToothDevice;
    }

    public void setPairedDevices(ArrayList<BluetoothDevice> pairedDevices) {
        this.mPairedDevices = pairedDevices;
    }

    public ArrayList<BluetoothDevice> getmPairedDevices() {
        return this.mPairedDevices;
    }

    public void setScanClickListener(ScanClickListener listener) {
        scanClickListener = listener;
    }
}
