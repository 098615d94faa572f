/*
 * Lets the user upload a firmware zip to a Bluetooth device with the Nordic DFU library and shows
 * how the upload is going. The zip path arrives in the "DFUPath" intent extra in onViewReady. The
 * upload button calls dfuInstall, which reads the stored device address and name, registers
 * mDfuProgressListener and starts DfuService. The listener callbacks update the progress bar and
 * text. Completion and error results are shown at once while the activity is resumed; otherwise
 * they are kept in mDfuCompleted or mDfuError and shown by onResume.
 */
package com.nortedex.insideride.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortedex.insideride.R;
import com.nortedex.insideride.base.BaseActivity;
import com.nortedex.insideride.common.Preferences;
import com.nortedex.insideride.services.DfuService;

import no.nordicsemi.android.dfu.DfuBaseService;
import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceController;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

public class DfuActivity extends BaseActivity {

    private static final String TAG = "[DfuActivity...]";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvFileName)
    TextView tvFileName;
    @BindView(R.id.tvFileType)
    TextView tvFileType;
    @BindView(R.id.tvFileSize)
    TextView tvFileSize;
    @BindView(R.id.btnSelectFile)
    Button btnSelectFile;
    @BindView(R.id.ivHelp)
    ImageView ivHelp;
    @BindView(R.id.btnUpload)
    Button btnUpload;
    @BindView(R.id.tvUploading)
    TextView tvUploading;
    @BindView(R.id.progressbarFile)
    ProgressBar progressbarFile;
    @BindView(R.id.tvProgress)
    TextView tvProgress;
    @BindView(R.id.dfu_pane)
    LinearLayout dfuPane;
    /**
     * Handle returned by DfuServiceInitiator.start; each upload click replaces it with the handle
     * of the new run.
     */
    private DfuServiceController controller;
    /**
     * Zip path used by dfuInstall; it stays null if the activity was started without the "DFUPath"
     * extra.
     */
    private String dfuPath;
    /**
     * mResumed is true only between onResume and onPause. mDfuCompleted and mDfuError hold a
     * result that arrived while it was false, so onResume can show it once.
     */
    boolean mResumed, mDfuCompleted;
    String mDfuError;
    @Override
    protected int getContentView() {
        return R.layout.activity_dfu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onValidationSuccess() {

    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        if (intent != null){
            // Read from the activity's own intent, and only when a non-null intent was passed in.
            dfuPath = getIntent().getStringExtra("DFUPath");
        }
    }
    public void dfuInstall(){
        // Device address and name saved in preferences elsewhere; both default to an empty string
        // if nothing was saved.
        final String address = Preferences.getPreferenceString(this, "DEVICE_ADDRESS", "");
        final String deviceName = Preferences.getPreferenceString(this, "DEVICE_NAME", "");

        // Registered before start so the first callbacks of the run, such as connecting, reach
        // this activity.
        DfuServiceListenerHelper.registerProgressListener(this, mDfuProgressListener);
        // Turns off bond keeping and forced DFU, and turns on the library's buttonless switch into
        // DFU mode for Secure DFU.
        final DfuServiceInitiator starter = new DfuServiceInitiator(address)
                .setDeviceName(deviceName)
                .setKeepBond(false)
                .setForceDfu(false)
                .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);

        starter.setZip(dfuPath);
        // Starts DfuService in the background; all later state arrives through
        // mDfuProgressListener.
        controller = starter.start(this, DfuService.class);
    }


    /**
     * For each state that has no percentage (connecting, starting, switching mode, validating,
     * disconnecting), the callback makes the bar indeterminate and shows a status string.
     */
    private final DfuProgressListener mDfuProgressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onDeviceConnecting(final String deviceAddress) {
            progressbarFile.setIndeterminate(true);
            tvProgress.setText(R.string.dfu_status_connecting);
            Log.e(TAG, "onDeviceConnecting: " + R.string.dfu_status_connecting);
        }

        @Override
        public void onDfuProcessStarting(final String deviceAddress) {
            progressbarFile.setIndeterminate(true);
            tvProgress.setText(R.string.dfu_status_starting);
            Log.e(TAG, "onDfuProcessStarting: " + R.string.dfu_status_starting);
        }

        @Override
        public void onEnablingDfuMode(final String deviceAddress) {
            progressbarFile.setIndeterminate(true);
            tvProgress.setText(R.string.dfu_status_switching_to_dfu);
            Log.e(TAG, "onEnablingDfuMode: " + R.string.dfu_status_switching_to_dfu);
        }

        @Override
        public void onFirmwareValidating(final String deviceAddress) {
            progressbarFile.setIndeterminate(true);
            tvProgress.setText(R.string.dfu_status_validating);
            Log.e(TAG, "onFirmwareValidating: " + R.string.dfu_status_validating);
        }

        @Override
        public void onDeviceDisconnecting(final String deviceAddress) {
            progressbarFile.setIndeterminate(true);
            tvProgress.setText(R.string.dfu_status_disconnecting);
            Log.e(TAG, "onDeviceDisconnecting: " + R.string.dfu_status_disconnecting);
        }

        @Override
        public void onDfuCompleted(final String deviceAddress) {
            Log.e(TAG, "onDfuCompleted: " + R.string.dfu_status_completed);
            tvProgress.setText(R.string.dfu_status_completed);
            // The toast is shown only while resumed; otherwise the flag set below makes onResume
            // show it.
            if(mResumed)
            {
                // The Handler is tied to the current thread's looper. The toast and the cancel of
                // the DFU notification run 200 ms after the completion event.
                new Handler().postDelayed(() -> {
                    onTransferCompleted();

                    final NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    manager.cancel(DfuBaseService.NOTIFICATION_ID);
                }, 200);
            }
            else
            {
                // remember the result while the activity is not resumed
                mDfuCompleted = true;
            }
        }

        @Override
        public void onDfuAborted(final String deviceAddress) {
            Log.e(TAG, "onDfuAborted: " + R.string.dfu_status_aborted);
            // Abort is handled whether or not the activity is resumed: after 200 ms the toast is
            // shown and the DFU notification is cancelled.
            new Handler().postDelayed(() -> {
                onUploadCanceled();

                final NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                manager.cancel(DfuBaseService.NOTIFICATION_ID);
            }, 200);
        }

        @Override
        public void onProgressChanged(final String deviceAddress, final int percent, final float speed, final float avgSpeed, final int currentPart, final int partsTotal) {
            // The first progress callback switches the bar from indeterminate to showing the
            // percent value.
            progressbarFile.setIndeterminate(false);
            progressbarFile.setProgress(percent);
            tvProgress.setText(getString(R.string.dfu_uploading_percentage, percent));
            Log.e(TAG, "onProgressChanged: " + percent);
            // A zip uploaded in several parts shows which part is running. For example, with
            // partsTotal 2 the text shows currentPart 1 and then 2. With a single part it shows
            // the plain uploading text.
            if (partsTotal > 1){
                tvUploading.setText(getString(R.string.dfu_status_uploading_part, currentPart, partsTotal));
                Log.e(TAG, "onProgressChanged: " + getString(R.string.dfu_status_uploading_part, currentPart, partsTotal));
            }
            else {
                tvUploading.setText(R.string.dfu_status_uploading);
                Log.e(TAG, "onProgressChanged: " + R.string.dfu_status_uploading);
            }
        }

        @Override
        public void onError(final String deviceAddress, final int error, final int errorType, final String message) {
            // While resumed, the error is shown now and the notification is cancelled 200 ms
            // later. Otherwise only the message is kept, and a later error replaces an earlier
            // one.
            if (mResumed)
            {
                showErrorMessage(message);

                new Handler().postDelayed(() -> {
                    final NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    manager.cancel(DfuBaseService.NOTIFICATION_ID);
                }, 200);
            }
            else
            {
                mDfuError = message;
            }
        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        mResumed = true;
        // Buffered results are shown here, then both are cleared, so each is shown only once even
        // after several resumes.
        if (mDfuCompleted) {
            onTransferCompleted();
        }
        if (mDfuError != null) {
            showErrorMessage(mDfuError);
        }
        mDfuCompleted = false;
        mDfuError = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mResumed = false;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Removes the listener so the service's broadcasts no longer reach this destroyed
        // activity.
        DfuServiceListenerHelper.unregisterProgressListener(this, mDfuProgressListener);
    }
    final void showErrorMessage(final String message) {
        showToast("Upload failed: " + message);
    }

    final void onTransferCompleted() {
        showToast(R.string.dfu_success);
    }

    public void onUploadCanceled() {
       showToast(R.string.dfu_aborted);
    }

    /**
     * Only the upload button has an action; clicks on select-file and help fall through without
     * doing anything.
     */
    @OnClick({R.id.btnSelectFile, R.id.ivHelp, R.id.btnUpload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSelectFile:
                break;
            case R.id.ivHelp:
                break;
            case R.id.btnUpload:
                dfuInstall();
                break;
        }
    }
}
