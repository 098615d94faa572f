/*
 * Shows the connected BLE device's identity fields, lets the user pair or unpair a power meter,
 * checks for and installs firmware updates, and applies a customer coupon code. Device data
 * reaches the fragment from the BLE manager held by MainActivity's view model, and from three
 * local broadcasts registered in onStart and removed in onStop; each receiver replaces
 * deviceInfoService or unknownServiceList and redraws through setData or setDataPower. setData
 * also asks the server whether a newer firmware exists, which toggles the update button. Tapping
 * that button fetches the update link, downloads the zip, opens a progress dialog and starts
 * Nordic DFU, whose listener drives the dialog and defers its final result to onResume while the
 * fragment is paused.
 */
package com.nortedex.insideride.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortedex.insideride.R;
import com.nortedex.insideride.activity.AppInfoActivity;
import com.nortedex.insideride.activity.MainActivity;
import com.nortedex.insideride.activity.ScannerActivity;
import com.nortedex.insideride.activity.SubscriptionDetailActivity;
import com.nortedex.insideride.base.BaseFragment;
import com.nortedex.insideride.common.Constant;
import com.nortedex.insideride.common.Preferences;
import com.nortedex.insideride.dialog.CustomerCodeDialog;
import com.nortedex.insideride.dialog.LoginRequiredDialog;
import com.nortedex.insideride.model.DeviceInfoService;
import com.nortedex.insideride.model.FirmwareUpdate;
import com.nortedex.insideride.model.InsideRideBleManager;
import com.nortedex.insideride.model.UnknownServiceList;
import com.nortedex.insideride.model.UserProfile;
import com.nortedex.insideride.restModel.ListResponse;
import com.nortedex.insideride.restModel.LoginResponse;
import com.nortedex.insideride.restModel.MessageResponse;
import com.nortedex.insideride.restModel.requestModel.FirmwareUpdateReq;
import com.nortedex.insideride.restModel.requestModel.UseCouponCodeReq;
import com.nortedex.insideride.services.DfuService;
import com.nortedex.insideride.utils.Global;
import com.nortedex.insideride.viewmodels.InsideRideBleCallbacks;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;
import com.google.gson.Gson;
import com.warkiz.widget.IndicatorSeekBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceController;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GeneralFragment extends BaseFragment {

    private static final String TAG = "[GeneralFragment..]";

    /**
     * Not bound by ButterKnife: this view, progressbarFile and tvProgress belong to the DFU dialog
     * and are only assigned in showDfuUpdateDialog, so the DFU listener and clearUI rely on that
     * dialog having been built first.
     */
    TextView tvUploading;
    @BindView(R.id.tvModelNumber)
    TextView tvModelNumber;
    @BindView(R.id.tvHardwareVersion)
    TextView tvHardwareVersion;
    @BindView(R.id.tvFirmwareVersion)
    TextView tvFirmwareVersion;
    @BindView(R.id.tvSerialNumber)
    TextView tvSerialNumber;
    @BindView(R.id.tvManufactureName)
    TextView tvManufactureName;

    public boolean alternativeAdvertisingNameEnabled = false;
    @BindView(R.id.tvFirmWareUpdate)
    TextView tvFirmWareUpdate;
    @BindView(R.id.tvDisconnectDevice)
    TextView tvDisconnectDevice;


    @BindView(R.id.tvKc)
    TextView tvKc;
    @BindView(R.id.tvMinKc)
    TextView tvMinKc;
    @BindView(R.id.tvMaxKc)
    TextView tvMaxKc;
    @BindView(R.id.seekBarKC)
    IndicatorSeekBar seekBarKC;
    @BindView(R.id.tvTaul)
    TextView tvTaul;
    @BindView(R.id.tvMinTaul)
    TextView tvMinTaul;
    @BindView(R.id.tvMaxTaul)
    TextView tvMaxTaul;
    @BindView(R.id.seekBarTaul)
    IndicatorSeekBar seekBarTaul;
    @BindView(R.id.tvTaulD)
    TextView tvTaulD;
    @BindView(R.id.tvMinTauD)
    TextView tvMinTauD;
    @BindView(R.id.tvMaxTauD)
    TextView tvMaxTauD;
    @BindView(R.id.seekBarTaulD)
    IndicatorSeekBar seekBarTaulD;
    @BindView(R.id.tvSpeedAlpha)
    TextView tvSpeedAlpha;
    @BindView(R.id.tvMinSpeedAlpha)
    TextView tvMinSpeedAlpha;
    @BindView(R.id.tvMaxSpeedAlpha)
    TextView tvMaxSpeedAlpha;
    @BindView(R.id.seekBarSpeedAlpha)
    IndicatorSeekBar seekBarSpeedAlpha;
    @BindView(R.id.tvPair)
    TextView tvPair;
    @BindView(R.id.tvPowerMeterValue)
    TextView tvPowerMeterValue;
    @BindView(R.id.llCustomerCode)
    LinearLayout llCustomerCode;
    @BindView(R.id.tvCustomerCode)
    TextView tvCustomerCode;


    ProgressBar progressbarFile;
    TextView tvProgress;
    /**
     * Built fresh by each showDfuUpdateDialog call; onProgressChanged only draws while it is
     * showing, and onUploadCanceled and onDfuCompleted dismiss it.
     */
    private Dialog dialogDFU;

    DeviceInfoService deviceInfoService;
    private InsideRideBleManager manager;
    /**
     * Firmware revision cached by setData; firmWareUpdateAPIForUpdateCheck compares the server's
     * version against this value.
     */
    private String firmwareRevNo;
    /**
     * Set when DFU finishes while the fragment is paused, so onResume can report the success
     * later; mDfuError holds a pending error message the same way.
     */
    private boolean mDfuCompleted;
    private String mDfuError;
    /**
     * True between onResume and onPause; the DFU listener uses it to choose between reporting now
     * and deferring to onResume.
     */
    private boolean mResumed;
    private UnknownServiceList unknownServiceList;
    /**
     * Polling state for pairDevice: the 2 s re-read loop sets this true once the pairing value
     * leaves 1, and the pair tap resets it to false before starting a new loop.
     */
    boolean isHandlerStart = false;
    /**
     * True while the power meter is paired or pairing, so the next tap on tvPair unpairs; false
     * means the next tap pairs.
     */
    boolean isPairClick = false;

    @BindView(R.id.llAppInfo)
    LinearLayout llAppInfo;

    /**
     * Set true by getUserProfile when the profile's coupon has not expired.
     */
    private boolean isCouponApplied = false;

    /**
     * Returned by DfuServiceInitiator.start in dfuInstall; onUploadCanceled uses it to abort a
     * running transfer.
     */
    DfuServiceController controller;

    /**
     * Nordic DFU callbacks that write into the dialog views; every terminal path (completed,
     * aborted, error) clears the IS_FIRMWARE_UPDATING preference that showDfuUpdateDialog set to
     * true.
     */
    private final DfuProgressListener mDfuProgressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onDeviceConnecting(String deviceAddress) {
            // The early phases have no byte count yet, so the bar spins indeterminately until
            // onProgressChanged supplies a percentage.
            progressbarFile.setIndeterminate(true);
            tvProgress.setText(R.string.dfu_status_connecting);
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            progressbarFile.setIndeterminate(true);
            tvProgress.setText(R.string.dfu_status_starting);
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            progressbarFile.setIndeterminate(true);
            tvProgress.setText(R.string.dfu_status_switching_to_dfu);
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            progressbarFile.setIndeterminate(true);
            tvProgress.setText(R.string.dfu_status_validating);
        }

        @Override
        public void onDeviceDisconnecting(final String deviceAddress) {
            progressbarFile.setIndeterminate(true);
            tvProgress.setText(R.string.dfu_status_disconnecting);
            // The device leaves the link at this point, so its displayed fields are blanked and
            // the update button hidden rather than left showing the old revision.
            clearAllData();
        }

        @Override
        public void onDfuCompleted(final String deviceAddress) {
            Preferences.setPreferenceBoolean(getActivity(), "IS_FIRMWARE_UPDATING", false);

            tvProgress.setText(R.string.dfu_status_completed);
            dialogDFU.dismiss();
            // Blanking the cached revision stops the old version string from being displayed or
            // reused until fresh device data arrives.
            deviceInfoService.setFirmwareRevNo("");
            tvFirmwareVersion.setText("");
            tvFirmWareUpdate.setVisibility(View.GONE);
            Intent intent = new Intent("DFU_COMPLETED");
            // Other components can react to the finished update through this local broadcast.
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);

            // Reported in onResume when the fragment is not in the foreground
            if (mResumed)
                onTransferCompleted();
            else
                mDfuCompleted = true;
        }

        @Override
        public void onDfuAborted(final String deviceAddress) {
            Preferences.setPreferenceBoolean(getActivity(), "IS_FIRMWARE_UPDATING", false);
            tvProgress.setText(R.string.dfu_status_aborted);
            // Shares the cancel path with the abort button, which also aborts the controller,
            // hides the progress views, shows a toast and dismisses the dialog.
            onUploadCanceled();
        }

        @Override
        public void onProgressChanged(final String deviceAddress, final int percent, final float speed, final float avgSpeed, final int currentPart, final int partsTotal) {

            // Progress events can arrive before the dialog is shown or after it is dismissed;
            // views are only touched while it is visible.
            if (dialogDFU != null && dialogDFU.isShowing()) {
                progressbarFile.setIndeterminate(false);
                progressbarFile.setProgress(percent);
                tvProgress.setText(getString(R.string.dfu_uploading_percentage, percent));
                // Multi-part updates name the part, e.g. currentPart 1 and partsTotal 2 are both
                // passed into the string; a single-part update uses the plain uploading text.
                if (partsTotal > 1)
                    tvUploading.setText(getString(R.string.dfu_status_uploading_part, currentPart, partsTotal));
                else
                    tvUploading.setText(getString(R.string.dfu_status_uploading));
            }
        }

        @Override
        public void onError(final String deviceAddress, final int error, final int errorType, final String message) {
            Preferences.setPreferenceBoolean(getActivity(), "IS_FIRMWARE_UPDATING", false);
            // Shown immediately only while resumed; otherwise the message waits in mDfuError and
            // onResume shows it and clears it.
            if (mResumed)
                GeneralFragment.this.showErrorMessage(message);
            else
                mDfuError = message;
        }
    };


    /**
     * Receives the extra service data as JSON under UNKNOWN_DETAIL, replaces unknownServiceList
     * with the parsed object and redraws the pairing row.
     */
    private BroadcastReceiver receiverUnknownList = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent !=null){
                String deviceData =  intent.getStringExtra("UNKNOWN_DETAIL");
                Gson gson = new Gson();
                unknownServiceList = gson.fromJson(deviceData, UnknownServiceList.class);
                setDataPower();
            }
        }
    };



    /**
     * Maps the power meter pairing value onto the label and button, and only while a connected
     * manager and a parsed list exist: 0 means unpaired (dash, "pair"), 1 means pairing in
     * progress, and any other value is shown as its number, e.g. 4521 shows "4521", with the
     * button offering unpair.
     */
    private void setDataPower() {

        if (manager != null && manager.isConnected() && unknownServiceList != null) {
            if (unknownServiceList.getmPowerMeterPairing() == 0){
                isPairClick = false;
                tvPowerMeterValue.setText(getString(R.string.dash));
                tvPair.setText(getString(R.string.pair));
            }
            else if (unknownServiceList.getmPowerMeterPairing() == 1){
                isPairClick = true;
                tvPowerMeterValue.setText(getString(R.string.pairing));
                tvPair.setText(getString(R.string.unpair));
            }
            else {
                isPairClick = true;
                tvPowerMeterValue.setText(String.valueOf(unknownServiceList.getmPowerMeterPairing()));
                tvPair.setText(getString(R.string.unpair));
            }

        }
    }


    /**
     * Receives device information JSON under DEVICE_DETAIL, replaces deviceInfoService and redraws
     * through setData, which can also trigger the firmware check.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent !=null){
                String deviceData =  intent.getStringExtra("DEVICE_DETAIL");
                Gson gson = new Gson();
                deviceInfoService = gson.fromJson(deviceData, DeviceInfoService.class);
                setData();
            }
        }
    };


    /**
     * Fires on BROADCAST_BLUETOOTH_CONNECTED; the manager is fetched again from the activity's
     * view model because it may have been null when the view was first set up. The host activity
     * must be MainActivity or the cast fails.
     */
    private BroadcastReceiver receiverBluetooth = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            InsideRideBleCallbacks viewModel = ((MainActivity)getActivity()).getViewModel();
            if (viewModel != null) {
                manager = viewModel.insideRideBleManager();
            }

            updateButtonText(manager != null && manager.isConnected());

            // Only a connected manager supplies fresh device and pairing data; otherwise just the
            // button label changes.
            if (manager != null && manager.isConnected()) {
                deviceInfoService = manager.getDeviceInfoService();
                unknownServiceList = manager.getUnknownServiceList();
                setData();
                setDataPower();
            }
        }
    };

    /**
     * Fills the five identity fields from deviceInfoService, treating null, empty and the literal
     * text "null" as missing and showing a dash. It then syncs the connect button and, for
     * logged-in users, starts the server firmware check, so every device-data broadcast also
     * re-checks for updates.
     */
    private void setData() {
        if (deviceInfoService != null) {
            String manufactureName = deviceInfoService.getManufactureName();
            String modelNo = deviceInfoService.getModelNo();
            String firmwareRevNo = deviceInfoService.getFirmwareRevNo();
             // Stored for the update check, which compares the server's latest version to this
             // value.
             this.firmwareRevNo = firmwareRevNo;
            String hardwareRevNo = deviceInfoService.getHardwareRevNo();
            String serialNo = deviceInfoService.getSerialNo();

            if (manufactureName != null && !manufactureName.isEmpty() && !manufactureName.equals("null"))
                tvManufactureName.setText(manufactureName);
            else
                tvManufactureName.setText(getString(R.string.dash));

            if (modelNo != null && !modelNo.isEmpty() && !modelNo.equals("null"))
                tvModelNumber.setText(modelNo);
            else
                tvModelNumber.setText(getString(R.string.dash));

            if (firmwareRevNo != null && !firmwareRevNo.isEmpty() && !firmwareRevNo.equals("null"))
                tvFirmwareVersion.setText(firmwareRevNo);
            else
                tvFirmwareVersion.setText(getString(R.string.dash));

            if (hardwareRevNo != null && !hardwareRevNo.isEmpty() && !hardwareRevNo.equals("null"))
                tvHardwareVersion.setText(hardwareRevNo);
            else
                tvHardwareVersion.setText(getString(R.string.dash));

            if (serialNo != null && !serialNo.isEmpty() && !serialNo.equals("null"))
                tvSerialNumber.setText(serialNo);
            else
                tvSerialNumber.setText(getString(R.string.dash));
        }
        if (manager != null) {
            updateButtonText(manager.isConnected());
        }else updateButtonText(false);

        // The check sends the device's hardware and firmware revisions, so it is only useful once
        // deviceInfoService is filled; the callee returns early when it is null.
        if (sessionManager.isLoggedIn()){
            firmWareUpdateAPIForUpdateCheck();
        }
    }

    /**
     * true shows the disconnect label, false the connect label; the same view handles both actions
     * in its click listener.
     */
    private void updateButtonText(boolean flag) {
        if (flag) {
            tvDisconnectDevice.setText(getString(R.string.disconnect_device));
        } else {
            tvDisconnectDevice.setText(getString(R.string.connected_device));
        }
    }


    /**
     * Created with the no-argument constructor, so it posts to the thread that built the fragment;
     * pairDevice uses it for the pairing poll and onDestroy clears it.
     */
    private Handler handler = new Handler();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getFragmentLayout() {

        return R.layout.fragment_general;

    }


    @Override
    protected void onValidationSuccess() {

    }


    /**
     * Takes the current manager and its cached device data from the activity's view model,
     * registers the DFU listener, wires the connect/disconnect button, loads the user profile when
     * logged in and online, then draws what is already known.
     */
    @Override
    protected void initViewsHere(View view, Bundle savedInstanceState) {

        InsideRideBleCallbacks viewModel = ((MainActivity)getActivity()).getViewModel();
        if (viewModel != null) {

            // When the view model exists its manager is used directly, and the next two calls
            // assume it is non-null.
            manager = viewModel.insideRideBleManager();

            deviceInfoService = manager.getDeviceInfoService();
            unknownServiceList = manager.getUnknownServiceList();
        }


        DfuServiceListenerHelper.registerProgressListener(getActivity(), mDfuProgressListener);

        // Starting state for the pairing row; setDataPower overwrites it if the device is
        // connected with known pairing data.
        tvPair.setText(getString(R.string.pair));
        tvPowerMeterValue.setText(getString(R.string.dash));

        tvDisconnectDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e(TAG, "onClick:---- Clicked" );

                // No manager yet: the saved device is forgotten and the scanner opens; the early
                // return skips clearAllData in this case.
                if (manager == null) {
                    Preferences.setPreferenceString(getActivity(), "DEVICE_NAME", "");
                    Preferences.setPreferenceString(getActivity(), "DEVICE_ADDRESS","");
                    Preferences.setPreferenceString(getActivity(), "DEVICE","");
                    Intent intent = new Intent(getActivity(), ScannerActivity.class);
                    getActivity().startActivityForResult(intent, Constant.ACTIVITY_RESULT_SCAN);
                    return;
                } else {
                    // Connected: the saved device name and address are cleared before the
                    // disconnect is queued, so dfuInstall, which reads DEVICE_ADDRESS, has no
                    // address until a device is chosen again.
                    if (manager.isConnected()) {
                        Preferences.setPreferenceString(getActivity(), "DEVICE_NAME", "");
                        Preferences.setPreferenceString(getActivity(), "DEVICE_ADDRESS","");
                        Preferences.setPreferenceString(getActivity(), "DEVICE","");
                        manager.disconnect().enqueue();
                        // The disconnect is only queued, so this reflects the state at the moment
                        // of the call; receiverBluetooth updates the label on later broadcasts.
                        updateButtonText(manager.isConnected());
                    } else {
                        // Not connected: opens the scanner without clearing the saved device
                        // preferences.
                        Intent intent = new Intent(getActivity(), ScannerActivity.class);
                        getActivity().startActivityForResult(intent, Constant.ACTIVITY_RESULT_SCAN);
                    }
                }
                // Both manager-present paths blank the displayed device fields.
                clearAllData();
            }
        });

        if (sessionManager.isLoggedIn() && Global.isNetworkAvailable(getActivity()))
            getUserProfile();

        setData();
        setDataPower();
    }

    /**
     * Non-cancelable dialog shown when a logged-out user taps the customer code row; the done
     * button only dismisses it.
     */
    private void openLoginRequiredDialog(){
        LoginRequiredDialog fDialog = new LoginRequiredDialog(getActivity());
        fDialog.setCancelable(false);
        fDialog.setDoneClickListener(new LoginRequiredDialog.DoneClickListener() {
            @Override
            public void onDoneClickListener(String value) {
                fDialog.dismiss();
            }
        });
        fDialog.show();
    }

    /**
     * Resets the identity and power fields to a dash and hides the update button; it also sets the
     * firstTime preference back to true.
     */
    private void clearAllData() {
        Preferences.setPreferenceBoolean(getActivity(), "firstTime", true);
        tvManufactureName.setText(getString(R.string.dash));
        tvModelNumber.setText(getString(R.string.dash));
        tvHardwareVersion.setText(getString(R.string.dash));
        tvFirmwareVersion.setText(getString(R.string.dash));
        tvSerialNumber.setText(getString(R.string.dash));
        tvPowerMeterValue.setText(getString(R.string.dash));
        tvFirmWareUpdate.setVisibility(View.GONE);
    }

    /**
     * One handler for the ButterKnife-bound taps, dispatched on view id.
     */
    @OnClick({R.id.llCustomerCode, R.id.llAppInfo, R.id.tvFirmWareUpdate, R.id.tvPair, R.id.llSubscriptionDetail})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.llCustomerCode:

                Log.e(TAG, "onViewClicked: "+sessionManager.isLoggedIn() );
                if (sessionManager.isLoggedIn()) {
                    // A real code in the label blocks another entry: a dash, empty text, or text
                    // containing "Expired" (as written by getUserProfile for expired coupons) lets
                    // the user enter a new code.
                    String customerCode = tvCustomerCode.getText().toString().trim();
                    if (tvCustomerCode != null && !customerCode.equals(getString(R.string.dash)) && !customerCode.equals("") && !customerCode.contains("Expired")) {
                        Global.showCustomDialog("", getString(R.string.already_applied), getActivity());
                        return;
                    }
                    openCustomDialog();
                } else {
                    openLoginRequiredDialog();
                }
                break;
            case R.id.llSubscriptionDetail:
                openActivity(SubscriptionDetailActivity.class);
                break;
            case R.id.llAppInfo:
                openActivity(AppInfoActivity.class);
                break;
            case R.id.tvFirmWareUpdate:

                // Logged-out users get no response from this tap; logged-in users without a
                // network see the network dialog.
                if (sessionManager.isLoggedIn()) {
                    if (Global.isNetworkAvailable(getActivity()))
                        firmWareUpdateAPI();
                    else
                        Global.showNetworkDialog(getActivity());
                }
                break;
            case R.id.tvPair:
                if (manager != null && manager.isConnected()) {
                    if (unknownServiceList != null) {
                        // Paired or pairing: the UI flips to "pair" at once and the unpair command
                        // is sent.
                        if (isPairClick) {
                            tvPair.setText(getString(R.string.pair));
                            isPairClick = false;
                            unPairDevice();
                            tvPowerMeterValue.setText(getString(R.string.dash));
                        } else {
                            // Resets the poll flag so pairDevice starts a new 2 s re-read loop
                            // after writing 1 to the pairing characteristic.
                            isHandlerStart = false;
                            tvPair.setText(getString(R.string.unpair));
                            pairDevice(1);
                            // These values come from the cached unknownServiceList, which still
                            // holds the state from before the write, until the next
                            // UNKNOWN_SERVICE_DATA broadcast replaces it.
                            if (unknownServiceList.getmPowerMeterPairing() == 0)
                                tvPowerMeterValue.setText(getString(R.string.dash));
                            else if (unknownServiceList.getmPowerMeterPairing() == 1)
                                tvPowerMeterValue.setText(getString(R.string.pairing));
                            else tvPowerMeterValue.setText(String.valueOf(unknownServiceList.getmPowerMeterPairing()));
                            isPairClick = true;
                        }
                    }
                }
                break;
        }
    }


    /**
     * Sends the current hardware and firmware revisions, takes the first result, stores its
     * version under FIRMWARE_VERSION and downloads its update link. deviceInfoService must be
     * non-null when this runs.
     */
    private void firmWareUpdateAPI() {
        FirmwareUpdateReq req = new FirmwareUpdateReq(deviceInfoService.getHardwareRevNo(),deviceInfoService.getFirmwareRevNo());
        getApi().firmWareUpdate(getAwsToken(),req).enqueue(new Callback<ListResponse<FirmwareUpdate>>() {
            @Override
            public void onResponse(Call<ListResponse<FirmwareUpdate>> call, Response<ListResponse<FirmwareUpdate>> response) {
                hideProgressDialog();
                try {
                    if (response.body() != null) {
                        if (response.body().getResStatus().equals("success")) {
                            tvFirmWareUpdate.setVisibility(View.VISIBLE);
                            // clearAllData blanks the device fields and sets the update button
                            // back to GONE right after it was made visible.
                            clearAllData();

                            // An empty result list makes get(0) throw; the catch below hides the
                            // update button and no download starts.
                            String firmwareVersion = response.body().getResults().get(0).getFirmwareVersion();

                            String hardwareVersion = response.body().getResults().get(0).getHardwareVersion();
                            Preferences.setPreferenceString(getActivity(), "FIRMWARE_VERSION", response.body().getResults().get(0).getFirmwareVersion());

                            String url = response.body().getResults().get(0).getUpdateLink();

                            downloadZip(url, firmwareVersion, hardwareVersion);

                        } else
                            Global.showCustomDialog("", response.body().getResMessage(), getActivity());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hideProgressDialog();
                    tvFirmWareUpdate.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ListResponse<FirmwareUpdate>> call, Throwable t) {
                t.printStackTrace();
                hideProgressDialog();
            }
        });
    }

    /**
     * Downloads the zip into the app's private files directory under InsideRide and, on success,
     * opens the DFU dialog with its path, name and size. PRDownloader is initialized on every call
     * with 30 000 ms read and connect timeouts.
     */
    private void downloadZip(String url, String firmwareVersion, String hardwareVersion) {

        PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                .setReadTimeout(30000)
                .setConnectTimeout(30000)
                .build();
        PRDownloader.initialize(getActivity(), config);

        File directory = new File(getActivity().getFilesDir(), "InsideRide");

        if (!directory.exists()) {
            directory.mkdirs();
        }

        String dirPath = directory.getAbsolutePath();
        String fileName = url.substring(url.lastIndexOf('/') + 1);

        PRDownloader.download(url, dirPath, fileName)
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                        // Download callbacks can arrive after the fragment has left its activity,
                        // so UI work is guarded by getActivity.
                        if (getActivity() != null)
                            showProgressDialog(getActivity());
                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {

                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        if (getActivity() != null) {
                            hideProgressDialog();
                            Toast.makeText(getActivity(), "Download completed...", Toast.LENGTH_SHORT).show();
                            // The path is rebuilt from dirPath and fileName; the file's byte
                            // length is passed on for the size line in the dialog.
                            File file1 = new File(dirPath + "/" + fileName);
                            long length = file1.length();
                            showDfuUpdateDialog(dirPath + "/" + fileName, fileName, length);
                        }
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        hideProgressDialog();
                        Toast.makeText(getActivity(), "Error in downloading!", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Starts the Nordic DFU service on the saved device address with the given zip; progress flows
     * back to mDfuProgressListener. The listener is registered again here in case it was
     * unregistered.
     */
    public void dfuInstall(String path) {
        DfuServiceListenerHelper.registerProgressListener(getActivity(), mDfuProgressListener);
        showProgressBar();

        // Start DFU Service
        String address = Preferences.getPreferenceString(getActivity(), "DEVICE_ADDRESS", "");
        String deviceName = Preferences.getPreferenceString(getActivity(), "DEVICE_NAME", "");

        // Runs without a notification or foreground service, drops the bond, does not force DFU
        // mode, and enables the library's buttonless Secure DFU option so the device can be
        // switched into bootloader mode over BLE.
        DfuServiceInitiator dfuServiceInitiator = new DfuServiceInitiator(address)
                .setDisableNotification(true)
                .setForeground(false)
                .setDeviceName(deviceName)
                .setKeepBond(false)
                .setForceDfu(false)
                .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);

        Uri mFileStreamUri = Uri.fromFile(new File(path));
        dfuServiceInitiator.setZip(mFileStreamUri, path);
        // The controller is kept so onUploadCanceled can abort this transfer.
        controller = dfuServiceInitiator.start(getActivity(), DfuService.class);
    }

    /**
     * Writes the unpair command object, if the manager has that characteristic, then re-reads the
     * pairing characteristic; the caller has already checked that manager is non-null and
     * connected.
     */
    private void unPairDevice() {
        if (manager.mPowerMeterUnPairing == null) {
            return;
        }
        try {
            manager.sendAnyObject(manager.mPowerMeterUnPairing);
        } catch (final NumberFormatException e) {
            e.printStackTrace();
        }

        manager.reReadCharacteristics(manager.mPowerMeterPairing);
    }

    /**
     * Writes the integer i to the pairing characteristic (the pair tap passes 1), then polls:
     * while the cached pairing value is 1 it re-reads the characteristic every 2000 ms. The loop
     * stops only once receiverUnknownList has replaced unknownServiceList with a value other than
     * 1.
     */
    private void pairDevice(int i) {
        if (manager == null || manager.mPowerMeterPairing == null) {
            return;
        }
        try {
            manager.sendDataInteger(manager.mPowerMeterPairing, i);
        } catch (final NumberFormatException e) {
            e.printStackTrace();
        }

        // Re-read the pairing state every 2 s while the power meter is still pairing
        if (handler != null && !isHandlerStart) {
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (unknownServiceList.getmPowerMeterPairing() == 1) {
                        manager.reReadCharacteristics(manager.mPowerMeterPairing);
                        handler.postDelayed(this, 2000);
                    } else {
                        isHandlerStart = true;
                    }
                }
            }, 2000);
        }
    }

    /**
     * Receivers are registered before super.onStart and removed in onStop, so device and
     * connection broadcasts sent while the fragment is stopped are not seen.
     */
    @Override
    public void onStart() {

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver,
                new IntentFilter("DEVICE_INFORMATION_SERVICE"));

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiverUnknownList,
                new IntentFilter("UNKNOWN_SERVICE_DATA"));

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiverBluetooth,
                new IntentFilter("BROADCAST_BLUETOOTH_CONNECTED"));
        super.onStart();
    }

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiverUnknownList);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiverBluetooth);
        super.onStop();
    }

    /**
     * Shared by the abort button and onDfuAborted: clears the updating flag, aborts any running
     * DFU, hides the progress views and dismisses the dialog, which must already exist.
     */
    public void onUploadCanceled() {
        Preferences.setPreferenceBoolean(getActivity(), "IS_FIRMWARE_UPDATING", false);

        if (controller != null) {
            controller.abort();
        }
        clearUI();
        showToast(getString(R.string.dfu_aborted));
        dialogDFU.dismiss();
    }

    /**
     * Reached directly from onDfuCompleted while resumed, or from onResume when completion
     * happened in the background.
     */
    private void onTransferCompleted() {
        clearUI();
        showToast(getString(R.string.dfu_success));
    }

    private void showErrorMessage(final String message) {
        clearUI();
        showToast("Upload failed: " + message);
    }

    /**
     * Puts the dialog into an indeterminate aborting state and empties the percentage text.
     */
    public void onCancelUpload() {
        progressbarFile.setIndeterminate(true);
        tvUploading.setText(R.string.dfu_status_aborting);
        tvProgress.setText(null);
    }


    /**
     * Resets the dialog's progress views to their uploading starting state before DFU begins.
     */
    private void showProgressBar() {
        progressbarFile.setVisibility(View.VISIBLE);
        tvProgress.setVisibility(View.VISIBLE);
        tvProgress.setText(null);
        tvUploading.setText(R.string.dfu_status_uploading);
        tvUploading.setVisibility(View.VISIBLE);
    }

    /**
     * Marks IS_FIRMWARE_UPDATING true, builds the non-cancelable dialog and binds the shared
     * progress views. dfuInstall runs only after those views are assigned, because the DFU
     * listener writes to them as soon as events arrive.
     */
    private void showDfuUpdateDialog(String path, String name, long size) {
        Preferences.setPreferenceBoolean(getActivity(), "IS_FIRMWARE_UPDATING", true);
        dialogDFU = new Dialog(getActivity());
        dialogDFU.setContentView(R.layout.dialog_dfu_update);
        dialogDFU.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogDFU.setCancelable(false);

        tvUploading = dialogDFU.findViewById(R.id.tvUploading);
        progressbarFile = dialogDFU.findViewById(R.id.progressbarFile);
        tvProgress = dialogDFU.findViewById(R.id.tvProgress);
        TextView tvFileName = dialogDFU.findViewById(R.id.tvFileName);
        TextView tvFileSize = dialogDFU.findViewById(R.id.tvFileSize);

        tvFileName.setText(name);
        // size is the downloaded file's length in bytes, passed into the file-size string.
        tvFileSize.setText(getString(R.string.dfu_file_size_text, size));

        Button btnAbort = dialogDFU.findViewById(R.id.btnAbort);
        btnAbort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUploadCanceled();
            }
        });
        dfuInstall(path);
        dialogDFU.show();
    }

    /**
     * Replays a DFU result that arrived while paused: success shows its toast, a stored error
     * shows its message, and if both are set both are shown before both flags are cleared
     * together.
     */
    @Override
    public void onResume () {
        super.onResume();

        mResumed = true;
        if (mDfuCompleted) {
            onTransferCompleted();
        }
        if (mDfuError != null) {
            showErrorMessage(mDfuError);
        }
        if (mDfuCompleted || mDfuError != null) {
            mDfuCompleted = false;
            mDfuError = null;
        }
    }

    @Override
    public void onPause () {
        super.onPause();
        mResumed = false;
    }

    /**
     * Removes pending pairing-poll runnables so they don't run after the fragment is destroyed,
     * and stops receiving DFU progress.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        DfuServiceListenerHelper.unregisterProgressListener(getActivity(), mDfuProgressListener);
    }

    /**
     * Same request as firmWareUpdateAPI, but only toggles the update button: a first result whose
     * version differs from firmwareRevNo shows it, e.g. server "2.1" against device "2.0"; an
     * equal version or a non-success status hides it. An exception, such as an empty result list,
     * leaves visibility unchanged.
     */
    private void firmWareUpdateAPIForUpdateCheck() {

        if (deviceInfoService == null)
            return;

        FirmwareUpdateReq req = new FirmwareUpdateReq(deviceInfoService.getHardwareRevNo(),deviceInfoService.getFirmwareRevNo());
        getApi().firmWareUpdate(getAwsToken(),req).enqueue(new Callback<ListResponse<FirmwareUpdate>>() {
            @Override
            public void onResponse(Call<ListResponse<FirmwareUpdate>> call, Response<ListResponse<FirmwareUpdate>> response) {
                hideProgressDialog();
                try {
                    if (response.body() != null) {
                        if (response.body().getResStatus().equals("success")) {

                            if (!response.body().getResults().get(0).getFirmwareVersion().equals(firmwareRevNo)) {
                                tvFirmWareUpdate.setVisibility(View.VISIBLE);
                            } else {
                                tvFirmWareUpdate.setVisibility(View.GONE);
                            }
                        } else {
                            tvFirmWareUpdate.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hideProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<ListResponse<FirmwareUpdate>> call, Throwable t) {
                t.printStackTrace();
                hideProgressDialog();
            }
        });
    }

    /**
     * INVISIBLE rather than GONE keeps the dialog's layout size while hiding the progress views.
     */
    private void clearUI() {
        progressbarFile.setVisibility(View.INVISIBLE);
        tvProgress.setVisibility(View.INVISIBLE);
        tvUploading.setVisibility(View.INVISIBLE);
    }

    /**
     * Non-cancelable dialog for entering a coupon; the done callback passes the entered text
     * straight to useCouponCode.
     */
    public void openCustomDialog(){
        CustomerCodeDialog dialog = new CustomerCodeDialog(getActivity());
        dialog.setTitle(getString(R.string.customer_code));
        dialog.setEdHint(getString(R.string.enter_coupon_code));
        dialog.setStaticMessage(getString(R.string.enter_customer_code));
        dialog.setCancelable(false);
        dialog.setDoneClickListener(new CustomerCodeDialog.DoneClickListener() {
            @Override
            public void onDoneClickListener(String str) {
                useCouponCode(str);
            }
        });
        dialog.show();
    }

    /**
     * Truncates the text to at most five characters, or six when it starts with "-" so the sign is
     * not counted, e.g. "12.34567" becomes "12.34" and "-12.34567" becomes "-12.34".
     */
    public String commonString(String system) {
        return system.startsWith("-") ? String.format(Locale.US, "%.6s",system) : String.format(Locale.US, "%.5s",system);
    }

    /**
     * On success shows the server message and reloads the profile, which is what writes the new
     * code into tvCustomerCode; other statuses show the server message in a dialog.
     */
    private void useCouponCode(String code){
        showProgressDialog(getActivity());
        UseCouponCodeReq req = new UseCouponCodeReq(code);
        getApi().useCouponCode(getAwsToken(),req).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                hideProgressDialog();
                try {
                    if (response.body() != null) {
                        if (response.body().getResStatus().equals("success")) {
                            showToast(response.body().getResMessage());
                            getUserProfile();
                        } else
                            Global.showCustomDialog("", response.body().getResMessage(), getActivity());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hideProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                t.printStackTrace();
                hideProgressDialog();
            }
        });
    }

    /**
     * Blocks taps on the connect button and customer code row until the request finishes, then
     * stores the profile and fills tvCustomerCode from the first entry.
     */
    private void getUserProfile(){

        tvDisconnectDevice.setClickable(false);
        llCustomerCode.setClickable(false);

        getApi().getUserProfile(getAwsToken()).enqueue(new Callback<LoginResponse<UserProfile>>() {
            @Override
            public void onResponse(Call<LoginResponse<UserProfile>> call, Response<LoginResponse<UserProfile>> response) {
                try{
                    tvDisconnectDevice.setClickable(true);
                    llCustomerCode.setClickable(true);

                    // Both views are re-enabled before the status is checked, so a non-success
                    // reply still unlocks them.
                    if (response.body() != null && response.body().getResStatus().equals("success")) {

                        ArrayList<UserProfile> userProfileList = response.body().getResults();

                        sessionManager.storeUserProfile(userProfileList);

                        // Active coupon: the code is shown as-is, which onViewClicked treats as
                        // already applied.
                        if (sessionManager.getUserProfile().get(0).getCoupon_expire() == false) {
                            isCouponApplied = true;
                            tvCustomerCode.setText(sessionManager.getUserProfile().get(0).getCoupon_code());

                        } else {
                            String expiredCoupon = sessionManager.getUserProfile().get(0).getCoupon_code();

                            // Expired coupon: the code gets " Expired" appended, e.g. "ABC"
                            // becomes "ABC Expired", which lets the user enter a new code; a null
                            // code leaves the label empty.
                            if (expiredCoupon == null)
                                expiredCoupon = "";
                            else
                                expiredCoupon = expiredCoupon + " " + "Expired";
                            tvCustomerCode.setText(expiredCoupon);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse<UserProfile>> call, Throwable t) {
                t.printStackTrace();

                // Views are null-checked here because the failure can arrive after they have been
                // released; the taps are unlocked without changing the code label.
                try {
                    if (llCustomerCode != null)
                        llCustomerCode.setClickable(true);
                    if (tvDisconnectDevice != null)
                        tvDisconnectDevice.setClickable(true);
                } catch (Exception ignored) {

                }

            }
        });
    }
}
