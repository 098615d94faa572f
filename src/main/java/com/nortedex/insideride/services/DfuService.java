package com.nortedex.insideride.services;

import android.app.Activity;

import com.nortedex.insideride.activity.DfuActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * Runs a firmware update on the trainer through the DFU library. A tap on its notification opens
 * DfuActivity.
 */
public class DfuService extends DfuBaseService {

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return DfuActivity.class;
    }
}
