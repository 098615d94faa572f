/*
 * The adapter keeps the caller's list rather than a copy, so after changing that list the caller
 * must call RecyclerView's notify methods for the rows to match. A single optional ClickListener
 * receives taps.
 */
package com.nortedex.insideride.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nortedex.insideride.R;

import java.util.ArrayList;

/**
 * Lists Bluetooth devices by name and address. A tap reports the row's position to the click
 * listener.
 */
public class BluetoothAvailableDeviceAdapter extends RecyclerView.Adapter<BluetoothAvailableDeviceAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<BluetoothDevice> devices;
    /**
     * May stay null; taps are then ignored.
     */
    private ClickListener clickListener;

    public BluetoothAvailableDeviceAdapter(Context context, ArrayList<BluetoothDevice> devices) {
        this.context = context;
        this.devices = devices;
    }

    public interface ClickListener {
        void itemClicked(View view, int position);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bluetooth_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BluetoothDevice device = devices.get(position);
        // getName can be null for a device that has not reported a name, so the address is shown
        // instead of a blank row.
        holder.tvDeviceName.setText(device.getName() != null ? device.getName() : device.getAddress());
        holder.tvDeviceAddress.setText(device.getAddress());
        // The position is read at click time rather than captured here, because the row may have
        // moved since it was bound. While the adapter is changing, it can be
        // RecyclerView.NO_POSITION (-1).
        holder.itemView.setOnClickListener(view -> {
            if (clickListener != null) clickListener.itemClicked(view, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvDeviceName;
        final TextView tvDeviceAddress;

        ViewHolder(View itemView) {
            super(itemView);
            tvDeviceName = itemView.findViewById(R.id.tvDeviceName);
            tvDeviceAddress = itemView.findViewById(R.id.tvDeviceAddress);
        }
    }
}
