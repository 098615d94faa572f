/*
 * Adds send and receive result callbacks, each reporting success as a boolean, to the
 * BleManagerCallbacks set.
 */
package com.nortedex.insideride.model;

import no.nordicsemi.android.ble.BleManagerCallbacks;

public interface InsideRiderBleManagerCallbacks extends BleManagerCallbacks {
    // Callbacks to user

    void onDataSent(final boolean success);

    void onDataReceived(final boolean success);
}
