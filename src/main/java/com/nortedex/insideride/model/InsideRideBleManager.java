/*
 * Manages a BLE link to an indoor bike trainer through the Nordic BleManager base class. On
 * service discovery, isRequiredServiceSupported caches characteristics from the vendor service,
 * the Fitness Machine service and the Device Information service, then queues reads, notification
 * subscriptions and a weight write. Each DataReceivedCallback decodes its bytes into one of three
 * shared model objects and sends that whole object as Gson JSON in a LocalBroadcastManager intent.
 * The send helpers encode a value, queue a write, then queue a read through reReadCharacteristics,
 * so the device's answer comes back through the same callback and broadcast. The cached references
 * exist only between discovery and onDeviceDisconnected, so writes and rereads depend on discovery
 * having run first.
 */
package com.nortedex.insideride.model;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nortedex.insideride.common.Constant;
import com.nortedex.insideride.common.Preferences;
import com.nortedex.insideride.utils.HexUtil;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.data.Data;
import no.nordicsemi.android.log.LogSession;

/**
 * BleManager implementation for the InsideRide device.
 */
public class InsideRideBleManager extends BleManager<InsideRiderBleManagerCallbacks> {
    private static final String TAG = "[InsideRideBleManager..]";
    /**
     * Application context passed in by the caller; used to get the LocalBroadcastManager instance
     * and to read the stored profile weight.
     */
    private Context context;
    /**
     * One Gson instance is reused for every broadcast. Each broadcast serializes the whole model
     * object, not just the field that changed.
     */
    private Gson gson = new Gson();
    /**
     * Filled field by field by the Device Information read callbacks and sent in full with each
     * DEVICE_INFORMATION_SERVICE broadcast.
     */
    private DeviceInfoService deviceInfoService;
    /**
     * Returns the field itself, so the caller sees later updates made by the read callbacks until
     * clearDeviceInfoServiceData replaces the object.
     */
    public DeviceInfoService getDeviceInfoService(){
        return deviceInfoService;
    }
    /**
     * Swaps in a fresh, empty object. Any reference a caller got earlier from getDeviceInfoService
     * still points to the old object and its old values.
     */
    public void clearDeviceInfoServiceData(){
        this.deviceInfoService = new DeviceInfoService();
    }
    /**
     * Written by the indoor bike data callback and by the weight step during discovery. It is
     * broadcast as BROADCAST_FITNESS_MACHINE_SERVICE on each bike data notification.
     */
    private FitnessMachineService fitnessMachineService;
    public FitnessMachineService getFitnessMachineService() {
        return fitnessMachineService;
    }
    /**
     * Shared store for every vendor-service value. The decode callbacks write to it, and
     * sendSlopes reads its slopes to build the slope write.
     */
    public UnknownServiceList unknownServiceList;
    public UnknownServiceList getUnknownServiceList() {
        return unknownServiceList;
    }
    /**
     * All three model objects are created here, before any callback can run, because every
     * callback writes into them without a null check.
     */
    public InsideRideBleManager(final Context context) {
        super(context);
        this.context = context;
        this.deviceInfoService = new DeviceInfoService();
        this.fitnessMachineService = new FitnessMachineService();
        this.unknownServiceList = new UnknownServiceList();
        setLogger(logSession);
    }

    @NonNull
    @Override
    protected BleManagerGattCallback getGattCallback() {
        return mGattCallback;
    }

    /**
     * Delegates to the base class, so the connection uses the library's default autoConnect
     * choice.
     */
    @Override
    protected boolean shouldAutoConnect() {
        // If you want to connect to the device using autoConnect flag = true, return true.
        // Read the documentation of this method.
        return super.shouldAutoConnect();
    }

    // Nordic Service and characteristic uuid value.
    public static final UUID LBS_UUID_SERVICE = UUID.fromString("00001523-1212-efde-1523-785feabcd123");

    private static final UUID LBS_UUID_BUTTON_CHAR = UUID.fromString("00001524-1212-efde-1523-785feabcd123");

    private static final UUID LBS_UUID_LED_CHAR = UUID.fromString("00001525-1212-efde-1523-785feabcd123");
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    // InsideRide Service and characteristic uuid value.
    public static final UUID IR_UUID_SERVICE = UUID.fromString("98CD1800-9228-4D42-B679-9BADF04CC3F6");

    /**
     * Consecutive characteristics under IR_UUID_SERVICE. Each is looked up once in
     * isRequiredServiceSupported and stored in the matching public field below.
     */
    private static final UUID CHARACTERISTIC_UNKNOWN_SET_PERCENT = UUID.fromString("98cd0001-9228-4d42-b679-9badf04cc3f6");
    private static final UUID CHARACTERISTIC_UNKNOWN_SET_FIXED_POSITION_PRESET = UUID.fromString("98cd0002-9228-4d42-b679-9badf04cc3f6");
    private static final UUID CHARACTERISTIC_UNKNOWN_CALIBRATE = UUID.fromString("98cd0003-9228-4d42-b679-9badf04cc3f6");
    private static final UUID CHARACTERISTIC_UNKNOWN_POWER_METER_PAIRING = UUID.fromString("98cd0004-9228-4d42-b679-9badf04cc3f6");
    private static final UUID CHARACTERISTIC_UNKNOWN_POWER_METER_UNPAIRING = UUID.fromString("98cd0005-9228-4d42-b679-9badf04cc3f6");
    private static final UUID CHARACTERISTIC_UNKNOWN_WEIGHT_VIEW = UUID.fromString("98cd0006-9228-4d42-b679-9badf04cc3f6");
    private static final UUID CHARACTERISTIC_UNKNOWN_ERG_VIEW = UUID.fromString("98cd0007-9228-4d42-b679-9badf04cc3f6");
    private static final UUID CHARACTERISTIC_UNKNOWN_SPEED_MODE_VIEW = UUID.fromString("98cd0008-9228-4d42-b679-9badf04cc3f6");
    private static final UUID CHARACTERISTIC_UNKNOWN_GAIN = UUID.fromString("98cd0009-9228-4d42-b679-9badf04cc3f6");
    private static final UUID CHARACTERISTIC_UNKNOWN_SPEED_STABILITY = UUID.fromString("98cd000A-9228-4d42-b679-9badf04cc3f6");
    private static final UUID CHARACTERISTIC_UNKNOWN_POWER_STABILITY = UUID.fromString("98cd000B-9228-4d42-b679-9badf04cc3f6");
    private static final UUID CHARACTERISTIC_UNKNOWN_SPEED_ALPHA = UUID.fromString("98cd000C-9228-4d42-b679-9badf04cc3f6");
    private static final UUID CHARACTERISTIC_UNKNOWN_POWER_MOVING_AVERAGE_VIEW = UUID.fromString("98cd000D-9228-4d42-b679-9badf04cc3f6");
    private static final UUID CHARACTERISTIC_UNKNOWN_RRS = UUID.fromString("98cd000E-9228-4d42-b679-9badf04cc3f6");
    private static final UUID CHARACTERISTIC_UNKNOWN_RRO = UUID.fromString("98cd000F-9228-4d42-b679-9badf04cc3f6");
    private static final UUID CHARACTERISTIC_UNKNOWN_MGS = UUID.fromString("98cd0010-9228-4d42-b679-9badf04cc3f6");
    private static final UUID CHARACTERISTIC_UNKNOWN_MGO = UUID.fromString("98cd0011-9228-4d42-b679-9badf04cc3f6");
    private static final UUID CHARACTERISTIC_UNKNOWN_SERVO_ON_OFF = UUID.fromString("98cd0012-9228-4d42-b679-9badf04cc3f6");
    private static final UUID CHARACTERISTIC_UNKNOWN_SUPPLY_VOLTAGE_VIEW = UUID.fromString("98cd0013-9228-4d42-b679-9badf04cc3f6");
    private static final UUID CHARACTERISTIC_UNKNOWN_VIRTUAL_POWER_UPDATE_TIME = UUID.fromString("98cd0014-9228-4d42-b679-9badf04cc3f6");
    private static final UUID CHARACTERISTIC_UNKNOWN_STABILITY_TIME = UUID.fromString("98cd0015-9228-4d42-b679-9badf04cc3f6");
    private static final UUID CHARACTERISTIC_UNKNOWN_POWER_AVERAGE_SAMPLE = UUID.fromString("98cd0016-9228-4d42-b679-9badf04cc3f6");
    private static final UUID CHARACTERISTIC_UNKNOWN_RRS_AVERAGE_TIME = UUID.fromString("98cd0017-9228-4d42-b679-9badf04cc3f6");
    private static final UUID CHARACTERISTIC_UNKNOWN_DEAD_BAND_WATTS = UUID.fromString("98cd0018-9228-4d42-b679-9badf04cc3f6");
    private static final UUID CHARACTERISTIC_UNKNOWN_FORK_STAND = UUID.fromString("98cd0019-9228-4d42-b679-9badf04cc3f6");
    private static final UUID CHARACTERISTIC_UNKNOWN_RR_SCALING_OFF = UUID.fromString("98cd001A-9228-4d42-b679-9badf04cc3f6");
    private static final UUID CHARACTERISTIC_UNKNOWN_MAG_SCALING_MODE_ENTER = UUID.fromString("98cd001B-9228-4d42-b679-9badf04cc3f6");
    private static final UUID CHARACTERISTIC_UNKNOWN_SERVO_SET_MICROSECONDS = UUID.fromString("98cd001C-9228-4d42-b679-9badf04cc3f6");
    private static final UUID CHARACTERISTIC_ERROR_INFORMATION = UUID.fromString("98cd001D-9228-4d42-b679-9badf04cc3f6");
    private static final UUID CHARACTERISTIC_SLOPE_VALS = UUID.fromString("98cd001E-9228-4d42-b679-9badf04cc3f6");


    // FITNESS MACHINE Service and characteristic uuid value.
    public static final UUID SERVICE_FITNESS_MACHINE_UUID = UUID.fromString("00001826-0000-1000-8000-00805f9b34fb");
    /**
     * Fitness Machine service characteristics. Discovery subscribes to notifications on each one
     * it finds, instead of reading them.
     */
    private static final UUID CHARACTERISTIC_INDOOR_BIKE = UUID.fromString("00002AD2-0000-1000-8000-00805f9b34fb");
    private static final UUID CHARACTERISTIC_FITNESS_MACHINE_FEATURE = UUID.fromString("00002ACC-0000-1000-8000-00805f9b34fb");
    private static final UUID CHARACTERISTIC_TRAINING_STATUS = UUID.fromString("00002AD3-0000-1000-8000-00805f9b34fb");
    private static final UUID CHARACTERISTIC_FITNESS_MACHINE_STATUS = UUID.fromString("00002ADA-0000-1000-8000-00805f9b34fb");
    private static final UUID CHARACTERISTIC_FITNESS_MACHINE_CONTROL = UUID.fromString("00002AD9-0000-1000-8000-00805f9b34fb");

    // DEVICE_INFORMATION service and characteristic UUID

    private static final UUID SERVICE_DEVICE_INFORMATION = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    /**
     * Device Information characteristics. Each is read once per discovery, and its bytes are
     * decoded as UTF-8 text.
     */
    private static final UUID CHARACTERISTIC_MANUFACTURER_NAME = UUID.fromString("00002a29-0000-1000-8000-00805f9b34fb");
    private static final UUID CHARACTERISTIC_MODEL_NUMBER = UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb");
    private static final UUID CHARACTERISTIC_SERIAL_NUMBER = UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb");
    private static final UUID CHARACTERISTIC_HARDWARE_REV_NUMBER = UUID.fromString("00002a27-0000-1000-8000-00805f9b34fb");
    private static final UUID CHARACTERISTIC_FIRMWARE_REV_NUMBER = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");


    /**
     * Hook for UI code that must react to a lost link. onDeviceDisconnected calls onDisconnect
     * after it clears the cached characteristics.
     */
    public interface BlinkyManagerClickListener{
        void onDisconnect();
    }

    /**
     * Optional. It stays null until setBlinkyManagerClickListener is called, and the disconnect
     * path checks for null before calling it.
     */
    public BlinkyManagerClickListener blinkyManagerClickListener;

    public void setBlinkyManagerClickListener(BlinkyManagerClickListener blinkyManagerClickListener){
        this.blinkyManagerClickListener = blinkyManagerClickListener;
    }

    /**
     * Session held for the library's logging. setLogger replaces it, and null is accepted.
     */
    private LogSession logSession;

    public void setLogger(@Nullable final LogSession session) {
        this.logSession = session;
    }

    /**
     * Sends the whole unknownServiceList as JSON under extra UNKNOWN_DETAIL, with action
     * UNKNOWN_SERVICE_DATA. LocalBroadcastManager delivers only to receivers inside this app
     * process.
     */
    private void unknownServiceListBroadcast(){
        Intent broadcastIntent = new Intent("UNKNOWN_SERVICE_DATA");
        broadcastIntent.putExtra("UNKNOWN_DETAIL", gson.toJson(unknownServiceList));
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent);
    }

    /**
     * Same pattern for deviceInfoService, with action DEVICE_INFORMATION_SERVICE and extra
     * DEVICE_DETAIL, so receivers always get every field known so far.
     */
    private void deviceInformationServiceBroadcast(){
        Intent broadcastIntent = new Intent("DEVICE_INFORMATION_SERVICE");
        broadcastIntent.putExtra("DEVICE_DETAIL", gson.toJson(deviceInfoService));
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent);
    }

    /**
     * Vendor characteristic references. They are null until discovery finds them and are reset in
     * onDeviceDisconnected, and reReadCharacteristics matches against them by reference identity.
     */
    public BluetoothGattCharacteristic mUnknownSetPercent, mSetFixedPositionPreset, mCalibrate, mPowerMeterPairing,mPowerMeterUnPairing,mWeightView,
            mERGView, mSpeedModeView, mGain, mSpeedStability, mPowerStability, mSpeedAlpha, mPowerMovingAverage, mRRS, mRRO, mMGS, mMGO, mServoOnOff,
            mSupplyVoltageView,mPowerUpdateTime,mStabilityTime,mNoOfSampleForPowerMovingAverage,mRRSAverageTime,mDeadBandWatts,mForkStand,mRRScalingOff,
            mMagScalingModeEnter,mServoSetMicroSecond,mErrorInfo,mSlopes;

    /**
     * Fitness Machine and Device Information references, set during discovery when the matching
     * service exists.
     */
    public BluetoothGattCharacteristic mBikeDataCharacteristic, mButtonCharacteristic, mLedCharacteristic, mFitnessMachineFeature, mTrainingStatus,
            mFitnessMachineStatus, mFitnessMachineControl, mManufacturerName, mModelNumber, mSerialNumber, mHardwareRevNumber, mFirmwareRevNumber;

    /**
     * Unknown Service
     */
    private final DataReceivedCallback mUnknownSetPercentCallback = new DataReceivedCallback() {
        @Override
        public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
            // Unsigned 16-bit little-endian value at offset 0, in hundredths. Raw 1250 (bytes E2
            // 04) becomes 12.5.
            int response = data.getIntValue(Data.FORMAT_UINT16, 0);
            double f = response * 0.01;
            unknownServiceList.setmUnknownSetPercent(f);
            unknownServiceListBroadcast();
        }
    };
    private final DataReceivedCallback mSetFixedPositionPresetCallback = new DataReceivedCallback() {
        @Override
        public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
            // One unsigned byte, stored without scaling, so byte FF gives 255 rather than -1.
            int response = data.getIntValue(Data.FORMAT_UINT8, 0);
            unknownServiceList.setmSetFixedPosition(response);
            unknownServiceListBroadcast();
        }
    };

    private final DataReceivedCallback mCalibrateCallback = new DataReceivedCallback() {
        @Override
        public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
            // Signed 16-bit read. Bytes FF FF give -1 and bytes 2C 01 give 300, which matches what
            // sendDataIntegerSigned writes.
            int response = data.getIntValue(Data.FORMAT_SINT16, 0);
            unknownServiceList.setmCalibrate(response);
            unknownServiceListBroadcast();
        }
    };


    private final DataReceivedCallback mPowerMeterPairingCallback = new DataReceivedCallback() {
        @Override
        public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
            // Unsigned 16-bit value, stored without scaling.
            int response = data.getIntValue(Data.FORMAT_UINT16, 0);
            unknownServiceList.setmPowerMeterPairing(response);
            unknownServiceListBroadcast();
        }
    };

    private final DataReceivedCallback mPowerMeterUnPairingCallback = new DataReceivedCallback() {
        @Override
        public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
            byte[] readByteResponse = data.getValue();
            // Only stores and broadcasts when the read carried bytes. The bytes are kept as hex
            // text produced by HexUtil, not as a number.
            if(readByteResponse != null) {
                String hexResponse = HexUtil.formatHexString(readByteResponse, true);
                unknownServiceList.setmPowerMeterUnPairing(hexResponse);
                unknownServiceListBroadcast();
            }
        }
    };

    private final DataReceivedCallback mWeightViewCallback = new DataReceivedCallback() {
        @Override
        public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
            int response = data.getIntValue(Data.FORMAT_UINT16, 0);
        }
    };

    private final DataReceivedCallback mSlopesCallback = new DataReceivedCallback() {
        @Override
        public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
            // Reads NUMBER_SLOPE_VALS unsigned 16-bit pairs at offsets 0, 2, 4 and so on, each in
            // hundredths, so raw 125 becomes 1.25. This mirrors the encoding in sendSlopes, and a
            // single broadcast follows once every slot is filled.
            for (int i = 0; i < Constant.NUMBER_SLOPE_VALS; i++) {
                double slope = data.getIntValue(Data.FORMAT_UINT16, i * 2) / 100.0;
                unknownServiceList.setSlope(slope,i);
            }
            unknownServiceListBroadcast();
        }
    };
    private final DataReceivedCallback mERGViewCallback = new DataReceivedCallback() {
        @Override
        public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
            // Unsigned 16-bit value, widened to double without scaling.
            double f = data.getIntValue(Data.FORMAT_UINT16, 0);
            unknownServiceList.setmERGView(f);
            unknownServiceListBroadcast();
        }
    };

    private final DataReceivedCallback mSpeedModeViewCallback = new DataReceivedCallback() {
        @Override
        public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
        int realSpeed = data.getIntValue(Data.FORMAT_UINT16, 0);
        // Hundredths: raw 2500 → 25.0.
        double floatSpeed = realSpeed * 0.01;
            unknownServiceList.setmSpeedModeView(floatSpeed);
            unknownServiceListBroadcast();
        }
    };

    private final DataReceivedCallback mGainCallback = new DataReceivedCallback() {
        @Override
        public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
            // Same hundredths scaling as the set-percent value: raw 250 gives 2.5.
            double f = data.getIntValue(Data.FORMAT_UINT16, 0) * 0.01;
            unknownServiceList.setmGain(f);
            unknownServiceListBroadcast();
        }
    };

    private final DataReceivedCallback mSpeedStabilityCallback = new DataReceivedCallback() {
        @Override
        public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
            double f = data.getIntValue(Data.FORMAT_UINT16, 0) * 0.01;
            unknownServiceList.setmSpeedStability(f);
            unknownServiceListBroadcast();
        }
    };

    private final DataReceivedCallback mPowerStabilityCallback = new DataReceivedCallback() {
        @Override
        public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
            double f = data.getIntValue(Data.FORMAT_UINT16, 0) * 0.01;
            unknownServiceList.setmPowerStability(f);
            unknownServiceListBroadcast();
        }
    };

    private final DataReceivedCallback mSpeedAlphaCallback = new DataReceivedCallback() {
        @Override
        public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
            // Ten-thousandths: raw 2500 gives 0.25, so the 16-bit range covers 0 to 6.5535.
            double f = data.getIntValue(Data.FORMAT_UINT16, 0) * 0.0001;
            unknownServiceList.setmSpeedAlpha(f);
            unknownServiceListBroadcast();
        }
    };

    private final DataReceivedCallback mPowerMovingAverageCallback = new DataReceivedCallback() {
        @Override
        public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
            // One unsigned byte, stored as an int without scaling.
            int response = data.getIntValue(Data.FORMAT_UINT8, 0);
            unknownServiceList.setmPowerMovingAverage(response);
            unknownServiceListBroadcast();
        }
    };

    private final DataReceivedCallback mRRSCallback = new DataReceivedCallback() {
        @Override
        public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
            // Unsigned byte in hundredths, so the decoded value ranges from 0 to 2.55. This
            // callback runs for the notifications enabled during discovery and also for rereads
            // after a write.
            double f = data.getIntValue(Data.FORMAT_UINT8, 0) * 0.01;
            unknownServiceList.setmRRS(f);
            unknownServiceListBroadcast();
        }
    };

    private final DataReceivedCallback mRROCallback = new DataReceivedCallback() {
        @Override
        public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
            // Signed 16-bit in hundredths. Bytes 9C FF are -100, which gives -1.0.
            double f = data.getIntValue(Data.FORMAT_SINT16, 0) * 0.01;
            unknownServiceList.setmRRO(f);
            unknownServiceListBroadcast();
        }
    };

    private final DataReceivedCallback mMGSCallback = new DataReceivedCallback() {
        @Override
        public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
            double f = data.getIntValue(Data.FORMAT_UINT8, 0) * 0.01;
            // The scaled value is stored as text made by String.valueOf, so receivers get Java's
            // decimal form of the double, not a number.
            String resistanceVal = String.valueOf(f);
            unknownServiceList.setmMGS(resistanceVal);
            unknownServiceListBroadcast();
        }
    };

    private final DataReceivedCallback mMGOCallback = new DataReceivedCallback() {
        @Override
        public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
            // Same signed hundredths decoding as RRO: negative raw values give negative offsets.
            double f = data.getIntValue(Data.FORMAT_SINT16, 0) * 0.01;
            unknownServiceList.setmMGO(f);
            unknownServiceListBroadcast();
        }
    };

    private final DataReceivedCallback mServoOnOffCallback = new DataReceivedCallback() {
        @Override
        public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
            // Keeps the raw bytes as hex text from HexUtil, so the on and off state reaches
            // receivers undecoded.
            byte[] readByteResponse = data.getValue();
            String hexResponse = HexUtil.formatHexString(readByteResponse, true);
            unknownServiceList.setmServoOnOff(hexResponse);
            unknownServiceListBroadcast();
        }
    };

    private final DataReceivedCallback mSupplyVoltageViewCallback = new DataReceivedCallback() {
        @Override
        public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
            // Hundredths, so raw 1250 gives 12.5.
            double f = data.getIntValue(Data.FORMAT_UINT16, 0) * 0.01;
            unknownServiceList.setmSupplyVoltageView(f);
            unknownServiceListBroadcast();
        }
    };

    private final DataReceivedCallback mPowerUpdateTimeCallback = new DataReceivedCallback() {
        @Override
        public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
            // Hundredths, with the same scaling as the stability time below.
            double f = data.getIntValue(Data.FORMAT_UINT16, 0) * 0.01;
            unknownServiceList.setmPowerUpdateTime(f);
            unknownServiceListBroadcast();
        }
    };
    private final DataReceivedCallback mStabilityTimeCallback = new DataReceivedCallback() {
        @Override
        public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
            double f = data.getIntValue(Data.FORMAT_UINT16, 0) * 0.01;
            unknownServiceList.setmStabilityTime(f);
            unknownServiceListBroadcast();
        }
    };

    private final DataReceivedCallback mNoOfSampleForPowerMovingAverageCallback = new DataReceivedCallback() {
        @Override
        public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
            // One unsigned byte, taken as a sample count without scaling.
            int response = data.getIntValue(Data.FORMAT_UINT8, 0);
            unknownServiceList.setmNoOfSampleForPowerMovingAverage(response);
            unknownServiceListBroadcast();
        }
    };

    private final DataReceivedCallback mRRSAverageTimeCallback = new DataReceivedCallback() {
        @Override
        public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
            // Unsigned 16-bit value, kept as a whole number in a double.
            double f = data.getIntValue(Data.FORMAT_UINT16, 0);
            unknownServiceList.setmRRSAverageTime(f);
            unknownServiceListBroadcast();
        }
    };

    private final DataReceivedCallback mDeadBandWattsCallback = new DataReceivedCallback() {
        @Override
        public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
            // The remaining single-byte settings are stored as unsigned ints from 0 to 255 and
            // broadcast at once.
            int response = data.getIntValue(Data.FORMAT_UINT8, 0);
            unknownServiceList.setmDeadBandWatts(response);
            unknownServiceListBroadcast();
        }
    };

    private final DataReceivedCallback mForkStandCallback = new DataReceivedCallback() {
        @Override
        public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
            int response = data.getIntValue(Data.FORMAT_UINT8, 0);
            unknownServiceList.setmForkStand(response);
            unknownServiceListBroadcast();
        }
    };

    private final DataReceivedCallback mRRScalingOffCallback = new DataReceivedCallback() {
        @Override
        public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
            int response = data.getIntValue(Data.FORMAT_UINT8, 0);
            unknownServiceList.setmRRScalingOff(response);
            unknownServiceListBroadcast();
        }
    };

    private final DataReceivedCallback mMagScalingModeEnterCallback = new DataReceivedCallback() {
        @Override
        public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
            int response = data.getIntValue(Data.FORMAT_UINT8, 0);
            unknownServiceList.setmMagScalingModeEnter(response);
            unknownServiceListBroadcast();
        }
    };

    private final DataReceivedCallback mServoSetMicroSecondCallback = new DataReceivedCallback() {
        @Override
        public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
            // Unsigned 16-bit value kept unscaled, so the full range is 0 to 65535.
            double response = data.getIntValue(Data.FORMAT_UINT16, 0);
            unknownServiceList.setmServoSetMicroSecond(response);
            unknownServiceListBroadcast();
        }
    };

    private final DataReceivedCallback mErrorInfoCallback = new DataReceivedCallback() {
        @Override
        public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
            // The value must hold at least 16 bytes, or the indexing below throws
            // ArrayIndexOutOfBoundsException.
            final byte[] readByteResponse = data.getValue();
            // Four little-endian 32-bit values
            int program_counter_value = (readByteResponse[0] & 0xFF) |
                    ((readByteResponse[1] & 0xFF) << 8) |
                    ((readByteResponse[2] & 0xFF) << 16) |
                    (readByteResponse[3] << 24);
            // Each word masks its lower three bytes, but not its top byte. Shifting that byte left
            // by 24 pushes any sign-extension bits out of the int, so the result is still the
            // plain little-endian word: bytes 01 00 00 00 give 1, and FF FF FF FF gives -1.
            int error_type_value = (readByteResponse[4] & 0xFF) |
                    ((readByteResponse[5] & 0xFF) << 8) |
                    ((readByteResponse[6] & 0xFF) << 16) |
                    (readByteResponse[7] << 24);
            int error_number_value = (readByteResponse[8] & 0xFF) |
                    ((readByteResponse[9] & 0xFF) << 8) |
                    ((readByteResponse[10] & 0xFF) << 16) |
                    (readByteResponse[11] << 24);
            int reset_errors = (readByteResponse[12] & 0xFF) |
                    ((readByteResponse[13] & 0xFF) << 8) |
                    ((readByteResponse[14] & 0xFF) << 16) |
                    (readByteResponse[15] << 24);
            // All four words are stored before one broadcast, so receivers never see a partly
            // updated error record.
            unknownServiceList.setProgram_counter(program_counter_value);
            unknownServiceList.setError_type(error_type_value);
            unknownServiceList.setError_number(error_number_value);
            unknownServiceList.setReset_errors(reset_errors);
            unknownServiceListBroadcast();
        }
    };

    /**
     * END Unknown Service
     */

    /**
     * FITNESS MACHINE SERVICE
     */

    private final DataReceivedCallback mBikeDataCharacteristicCallback = new DataReceivedCallback() {
        // Decodes an indoor bike data notification at fixed offsets. The two branches differ only
        // in the two cadence bytes, which move every later field two bytes further along.
        @Override
        public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {

            // Flag bit 2 set: the record carries instantaneous cadence
            if ((data.getValue()[0] & 0x04) != 0) {
                // The flags are the first two bytes. Only bit 2 of the low byte is checked, and it
                // selects the field layout.
                double flag = data.getIntValue(Data.FORMAT_UINT16, 0);
                fitnessMachineService.setFlag(flag);

                // Speed converted to imperial
                double speedKph = data.getIntValue(Data.FORMAT_UINT16, 2) / 100.0;
                // Raw 3000 is 30.0 km/h, which becomes about 18.64 mph.
                double speedMph = speedKph * 0.621371;
                fitnessMachineService.setInstantaneous_speed(speedMph);

                // Cadence comes in half units, so raw 180 gives 90.0.
                double cadence = data.getIntValue(Data.FORMAT_UINT16, 4) / 2.0;
                fitnessMachineService.setInstantaneous_cadence(cadence);

                // Distance in miles
                double meters = (data.getIntValue(Data.FORMAT_UINT32, 6) & 0x00FFFFFF);
                // The 24-bit meters value comes from bytes 6 to 8. The 32-bit read also takes byte
                // 9, and the mask drops it. For example, 1000 m gives 0.62137119 miles.
                double totalDistance = meters * 0.00062137119;
                fitnessMachineService.setTotal_distance(totalDistance);

                // Resistance, power and time follow at offsets 9, 11 and 13, so this layout needs
                // a record of at least 15 bytes.
                double resistance = data.getIntValue(Data.FORMAT_UINT16, 9);
                fitnessMachineService.setResistance(resistance);

                double power = data.getIntValue(Data.FORMAT_UINT16, 11);
                fitnessMachineService.setPower(power);

                double time = data.getIntValue(Data.FORMAT_UINT16, 13);
                fitnessMachineService.setTime(time);

            } else{
                // No cadence field here, so speed stays at offset 2 and the other fields start two
                // bytes earlier than in the branch above.
                int val16_0 = data.getIntValue(Data.FORMAT_UINT16, 0);
                fitnessMachineService.setFlag(val16_0);

                // Speed conversion to imperial
                double speedKph = data.getIntValue(Data.FORMAT_UINT16, 2) / 100.0;
                double speedMph = speedKph * 0.621371;
                fitnessMachineService.setInstantaneous_speed(speedMph);

                // Cadence is set to zero explicitly, so a value from an earlier record with
                // cadence does not stay in the model.
                fitnessMachineService.setInstantaneous_cadence(0.0);

                // Distance in miles
                double meters = (data.getIntValue(Data.FORMAT_UINT32, 4) & 0x00FFFFFF);
                double totalDistance = meters * 0.00062137119;
                fitnessMachineService.setTotal_distance(totalDistance);

                double resistance = data.getIntValue(Data.FORMAT_UINT16, 7);
                fitnessMachineService.setResistance(resistance);

                // Power in watts
                double power = data.getIntValue(Data.FORMAT_UINT16, 9);
                fitnessMachineService.setPower(power);

                // This layout ends at byte 12, so the record needs at least 13 bytes.
                double time = data.getIntValue(Data.FORMAT_UINT16, 11);
                fitnessMachineService.setTime(time);
            }

            // The broadcast carries the whole fitnessMachineService, including the weight text set
            // during discovery.
            Intent broadcastIntent = new Intent("BROADCAST_FITNESS_MACHINE_SERVICE");
            broadcastIntent.putExtra("FITNESS_MACHINE_DETAIL", gson.toJson(fitnessMachineService));
            LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent);

        }
    };

    /**
     * Maps a characteristic back to its decode callback by reference identity and queues a read.
     * Only the vendor characteristics and the firmware revision are mapped. Any other
     * characteristic, or a call made before discovery has filled the fields, queues nothing.
     */
    public void reReadCharacteristics(BluetoothGattCharacteristic characteristic){
        if(characteristic == null) return;
        DataReceivedCallback characteristicCallback = null;

        /* Unknown Service */
        if(mUnknownSetPercent == characteristic){
            characteristicCallback = mUnknownSetPercentCallback;
        }
        else if(mSetFixedPositionPreset == characteristic){
            characteristicCallback = mSetFixedPositionPresetCallback;
        }
        else if(mCalibrate == characteristic){
            characteristicCallback = mCalibrateCallback;
        }
        else if(mPowerMeterPairing == characteristic){
            characteristicCallback = mPowerMeterPairingCallback;
        }
        else if(mPowerMeterUnPairing == characteristic){
            characteristicCallback = mPowerMeterUnPairingCallback;
        }
        else if(mWeightView == characteristic){
            characteristicCallback = mWeightViewCallback;
        }
        else if(mERGView == characteristic){
            characteristicCallback = mERGViewCallback;
        }
        else if(mSpeedModeView == characteristic){
            characteristicCallback = mSpeedModeViewCallback;
        }
        else if(mGain == characteristic){
            characteristicCallback = mGainCallback;
        }
        else if(mSpeedStability == characteristic){
            characteristicCallback = mSpeedStabilityCallback;
        }
        else if(mPowerStability == characteristic){
            characteristicCallback = mPowerStabilityCallback;
        }
        else if(mSpeedAlpha == characteristic){
            characteristicCallback = mSpeedAlphaCallback;
        }
        else if(mPowerMovingAverage == characteristic){
            characteristicCallback = mPowerMovingAverageCallback;
        }
        else if(mRRS == characteristic){
            characteristicCallback = mRRSCallback;
        }
        else if(mRRO == characteristic){
            characteristicCallback = mRROCallback;
        }
        else if(mMGS == characteristic){
            characteristicCallback = mMGSCallback;
        }
        else if(mMGO == characteristic){
            characteristicCallback = mMGOCallback;
        }
        else if(mServoOnOff == characteristic){
            characteristicCallback = mServoOnOffCallback;
        }
        else if(mSupplyVoltageView == characteristic){
            characteristicCallback = mSupplyVoltageViewCallback;
        }
        else if(mPowerUpdateTime == characteristic){
            characteristicCallback = mPowerUpdateTimeCallback;
        }
        else if(mStabilityTime == characteristic){
            characteristicCallback = mStabilityTimeCallback;
        }
        else if(mNoOfSampleForPowerMovingAverage == characteristic){
            characteristicCallback = mNoOfSampleForPowerMovingAverageCallback;
        }
        else if(mRRSAverageTime == characteristic){
            characteristicCallback = mRRSAverageTimeCallback;
        }
        else if(mDeadBandWatts == characteristic){
            characteristicCallback = mDeadBandWattsCallback;
        }
        else if(mForkStand == characteristic){
            characteristicCallback = mForkStandCallback;
        }
        else if(mRRScalingOff == characteristic){
            characteristicCallback = mRRScalingOffCallback;
        }
        else if(mMagScalingModeEnter == characteristic){
            characteristicCallback = mMagScalingModeEnterCallback;
        }
        else if(mServoSetMicroSecond == characteristic){
            characteristicCallback = mServoSetMicroSecondCallback;
        }
        else if(mErrorInfo == characteristic){
            characteristicCallback = mErrorInfoCallback;
        }
        else if(mSlopes == characteristic){
            characteristicCallback = mSlopesCallback;
        }
        /* END Unknown Service */
        /* Device Informator Service */
        else if(mFirmwareRevNumber == characteristic){
            characteristicCallback = mFirmwareRevNumberCallback;
        }
        /* END Device Informator Service */

        if(characteristicCallback != null) {
            // The library runs queued requests one at a time in order. A reread queued right after
            // a write is therefore answered after that write has finished.
            readCharacteristic(characteristic).with(characteristicCallback).enqueue();
        }
    }

    /**
     * The cast to int truncates toward zero, and then only the low eight bits are sent. For
     * example, 3.9 is sent as 03, and 300.0 is sent as 2C.
     */
    public void sendDataDouble(BluetoothGattCharacteristic characteristic, double val) {
        byte[] bytes = new byte[1];
        bytes[0] = (byte) (int) val;
        writeCharacteristic(characteristic, bytes).enqueue();
        reReadCharacteristics(characteristic);
    }

    /**
     * Sends the low eight bits of val: 255 is sent as FF, 256 as 00 and -1 as FF.
     */
    public void sendDataIntegerOneByte(BluetoothGattCharacteristic characteristic, int val){
        byte[] bytes = new byte[1];

        bytes[0] = (byte) (val);
        bytes[0] = (byte) (bytes[0] & 0xFF);

        writeCharacteristic(characteristic, bytes).enqueue();
        reReadCharacteristics(characteristic);
    }

    /**
     * Little-endian 16-bit encoding: 187 is sent as BB 00 and 300 as 2C 01. Bits above bit 15 are
     * dropped, so 65536 is sent as 00 00.
     */
    public void sendDataInteger(BluetoothGattCharacteristic characteristic, int val){
        byte[] bytes = new byte[2];

        bytes[0] = (byte) (val);
        bytes[1] = (byte) (val>>8);

        bytes[0] = (byte) (bytes[0] & 0xFF);
        bytes[1] = (byte) (bytes[1] & 0xFF);

        writeCharacteristic(characteristic, bytes).enqueue();
        reReadCharacteristics(characteristic);
    }

    /**
     * Writes a zero-length value, for characteristics where the write itself is the command. The
     * reread then picks up the device's new state.
     */
    public void sendAnyObject(BluetoothGattCharacteristic characteristic) {
        byte[] bytes = new byte[0];
        writeCharacteristic(characteristic, bytes).enqueue();
        reReadCharacteristics(characteristic);
    }

    /**
     * Always sends 00 then 01, which a little-endian 16-bit reader sees as 256.
     */
    public void sendDataIntegerReset(BluetoothGattCharacteristic characteristic){
        byte[] bytes = new byte[2];

        bytes[0] = 0;
        bytes[1] = 1;

        writeCharacteristic(characteristic, bytes).enqueue();
        reReadCharacteristics(characteristic);
    }

    /**
     * Two-byte little-endian write in two's complement, as a signed 16-bit reader reads it back:
     * -5 → 65531 → FB FF, and -300 → 65236 → D4 FE.
     */
    public void sendDataIntegerSigned(BluetoothGattCharacteristic characteristic, int val){
        // Any int is reduced to its low 16 bits. A value such as 40000, which has no signed 16-bit
        // form, is sent as 40 9C and reads back as -25536 through a signed read.
        byte[] bytes = new byte[2];

        if (val < 0) {
            val = 65536 + val;
        }
        bytes[0] = (byte) (val);
        bytes[1] = (byte) (val >> 8);

        bytes[0] = (byte) (bytes[0] & 0xFF);
        bytes[1] = (byte) (bytes[1] & 0xFF);
        writeCharacteristic(characteristic, bytes).enqueue();
        reReadCharacteristics(characteristic);
    }

    /**
     * Sends the caller's bytes unchanged, then queues the mapped reread, if any, so the model
     * reflects what the device reports.
     */
    public void sendData(BluetoothGattCharacteristic characteristic, byte[] bytes) {
        writeCharacteristic(characteristic, bytes).enqueue();
        reReadCharacteristics(characteristic);
    }

    /**
     * Encodes each slope in hundredths as a little-endian pair at offsets 0, 2, 4 and so on. This
     * mirrors the decoding in mSlopesCallback.
     */
    public void sendSlopes(){
        // The fixed 24-byte buffer holds twelve pairs, so NUMBER_SLOPE_VALS must not exceed 12. If
        // it is smaller, the unused trailing bytes are sent as zeros.
        byte[] bytes = new byte[24];

        for (int i = 0; i < Constant.NUMBER_SLOPE_VALS; i++){
            // The scaled value is truncated by the int cast: 1.25 becomes 125, which is sent as 7D
            // 00.
            int val = (int) (unknownServiceList.getSlope(i) * 100.0);
            bytes[i*2] = (byte) val;
            bytes[i*2+1] = (byte) (val >> 8);
        }
        sendData(mSlopes, bytes);
        // Broadcasts the local values right away. The queued reread broadcasts again once the
        // device returns the slopes it actually holds.
        unknownServiceListBroadcast();
    }

    private final DataReceivedCallback mFitnessMachineFeatureCallback = new DataReceivedCallback() {
        @Override
        public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
            final byte[] readByteResponse = data.getValue();
            String hexResponse = HexUtil.formatHexString(readByteResponse, true);
        }
    };


    private final DataReceivedCallback mFitnessMachineControlCallback = new DataReceivedCallback() {
        @Override
        public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
            final byte[] flag = data.getValue();
            // A standard response holds three bytes (80, request op code, result); bytes 4 to 7
            // are read only when the indication carries them.
            int response = data.getIntValue(Data.FORMAT_UINT16, 1);
            // Java bytes are signed, so a byte such as 0x80 becomes -128 in these ints. The read
            // at offset 1 instead joins bytes 1 and 2 as an unsigned little-endian value.
            int response_op_code = flag[1];
            int request_op_code = flag[2];
            // Bytes 4 to 7 default to zero when the indication is shorter, so a standard
            // three-byte response does not index past the array.
            int bit0 = flag.length > 4 ? flag[4] : 0;
            int bit1 = flag.length > 5 ? flag[5] : 0;
            int bit2 = flag.length > 6 ? flag[6] : 0;
            int bit3 = flag.length > 7 ? flag[7] : 0;

        }
    };

    private final DataReceivedCallback mTrainingStatusCallback = new DataReceivedCallback() {
        @Override
        public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
            final byte[] readByteResponse = data.getValue();
            String hexResponse = HexUtil.formatHexString(readByteResponse, true);
        }
    };

    private final DataReceivedCallback mFitnessMachineStatusCallback = new DataReceivedCallback() {
        @Override
        public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
            final byte[] readByteResponse = data.getValue();
            String hexResponse = HexUtil.formatHexString(readByteResponse, true);
        }
    };

    /**
     * DEVICE DETAILS Service section
     */


    private final DataReceivedCallback mManufacturerNameCallback = new DataReceivedCallback() {
        @Override
        public void onDataReceived(@NonNull final BluetoothDevice device, @NonNull final Data data) {
            // The value is decoded as UTF-8 text. Each Device Information callback broadcasts
            // after storing its field, so receivers may get up to five broadcasts as the fields
            // fill in.
            byte[] manufacturer_name = data.getValue();
            try {
                String manufactureName = new String(manufacturer_name, "UTF-8");
                deviceInfoService.setManufactureName(manufactureName);
                deviceInformationServiceBroadcast();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    };

    private final DataReceivedCallback mModelNumberCallback = new DataReceivedCallback() {
        @Override
        public void onDataReceived(@NonNull final BluetoothDevice device, @NonNull final Data data) {
            byte[] modelNumber = data.getValue();
            try {
                // Same decode and broadcast steps as the manufacturer name.
                String model_no = new String(modelNumber, "UTF-8");
                deviceInfoService.setModelNo(model_no);
                deviceInformationServiceBroadcast();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    };

    private final DataReceivedCallback mSerialNumberCallback = new DataReceivedCallback() {
        @Override
        public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
            byte[] serialNumber = data.getValue();
            try {
                // Same decode and broadcast steps, for the serial number.
                String serialNo = new String(serialNumber, "UTF-8");
                deviceInfoService.setSerialNo(serialNo);
                deviceInformationServiceBroadcast();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    };

    private final DataReceivedCallback mHardwareRevNumberCallback = new DataReceivedCallback() {
        @Override
        public void onDataReceived(@NonNull final BluetoothDevice device, @NonNull final Data data) {
            byte[] hardwareRevNumber = data.getValue();
            try {
                // Same decode and broadcast steps, for the hardware revision.
                String hardware_rev_no = new String(hardwareRevNumber, "UTF-8");
                deviceInfoService.setHardwareRevNo(hardware_rev_no);
                deviceInformationServiceBroadcast();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    };

    private final DataReceivedCallback mFirmwareRevNumberCallback = new DataReceivedCallback() {
        @Override
        public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
            byte[] firmwareRevNumber = data.getValue();
            try {
                // The firmware revision is also the only Device Information value that
                // reReadCharacteristics can read again after discovery.
                String fw_rev_no = new String(firmwareRevNumber, "UTF-8");
                deviceInfoService.setFirmwareRevNo(fw_rev_no);
                deviceInformationServiceBroadcast();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * END DEVICE DETAILS Service section
     */


    /**
     * BluetoothGatt callbacks for connection/disconnection, service discovery, receiving indication, etc
     */
    private final BleManagerGattCallback mGattCallback = new BleManagerGattCallback() {
        // Runs after service discovery. It caches characteristics and queues every initial read,
        // write and subscription. It returns true in every case, so each of the three services is
        // treated as optional.
        @Override
        protected boolean isRequiredServiceSupported(@NonNull final BluetoothGatt gatt) {

            // getService returns null when the device lacks the service. The whole vendor block is
            // then skipped, and its fields stay null.
            final BluetoothGattService insideRideService = gatt.getService(IR_UUID_SERVICE);
            if (insideRideService != null) {
                mUnknownSetPercent = insideRideService.getCharacteristic(CHARACTERISTIC_UNKNOWN_SET_PERCENT);
                mSetFixedPositionPreset = insideRideService.getCharacteristic(CHARACTERISTIC_UNKNOWN_SET_FIXED_POSITION_PRESET);
                mCalibrate = insideRideService.getCharacteristic(CHARACTERISTIC_UNKNOWN_CALIBRATE);
                mPowerMeterPairing = insideRideService.getCharacteristic(CHARACTERISTIC_UNKNOWN_POWER_METER_PAIRING);
                mPowerMeterUnPairing = insideRideService.getCharacteristic(CHARACTERISTIC_UNKNOWN_POWER_METER_UNPAIRING);
                mWeightView = insideRideService.getCharacteristic(CHARACTERISTIC_UNKNOWN_WEIGHT_VIEW);
                mERGView = insideRideService.getCharacteristic(CHARACTERISTIC_UNKNOWN_ERG_VIEW);
                mSpeedModeView = insideRideService.getCharacteristic(CHARACTERISTIC_UNKNOWN_SPEED_MODE_VIEW);
                mGain = insideRideService.getCharacteristic(CHARACTERISTIC_UNKNOWN_GAIN);
                mSpeedStability = insideRideService.getCharacteristic(CHARACTERISTIC_UNKNOWN_SPEED_STABILITY);
                mPowerStability = insideRideService.getCharacteristic(CHARACTERISTIC_UNKNOWN_POWER_STABILITY);
                mSpeedAlpha = insideRideService.getCharacteristic(CHARACTERISTIC_UNKNOWN_SPEED_ALPHA);
                mPowerMovingAverage = insideRideService.getCharacteristic(CHARACTERISTIC_UNKNOWN_POWER_MOVING_AVERAGE_VIEW);
                mRRS = insideRideService.getCharacteristic(CHARACTERISTIC_UNKNOWN_RRS);
                mRRO = insideRideService.getCharacteristic(CHARACTERISTIC_UNKNOWN_RRO);
                mMGS = insideRideService.getCharacteristic(CHARACTERISTIC_UNKNOWN_MGS);
                mMGO = insideRideService.getCharacteristic(CHARACTERISTIC_UNKNOWN_MGO);
                mServoOnOff = insideRideService.getCharacteristic(CHARACTERISTIC_UNKNOWN_SERVO_ON_OFF);
                mSupplyVoltageView = insideRideService.getCharacteristic(CHARACTERISTIC_UNKNOWN_SUPPLY_VOLTAGE_VIEW);
                mPowerUpdateTime = insideRideService.getCharacteristic(CHARACTERISTIC_UNKNOWN_VIRTUAL_POWER_UPDATE_TIME);
                mStabilityTime = insideRideService.getCharacteristic(CHARACTERISTIC_UNKNOWN_STABILITY_TIME);
                mNoOfSampleForPowerMovingAverage = insideRideService.getCharacteristic(CHARACTERISTIC_UNKNOWN_POWER_AVERAGE_SAMPLE);
                mRRSAverageTime = insideRideService.getCharacteristic(CHARACTERISTIC_UNKNOWN_RRS_AVERAGE_TIME);
                mDeadBandWatts = insideRideService.getCharacteristic(CHARACTERISTIC_UNKNOWN_DEAD_BAND_WATTS);
                mForkStand = insideRideService.getCharacteristic(CHARACTERISTIC_UNKNOWN_FORK_STAND);
                mRRScalingOff = insideRideService.getCharacteristic(CHARACTERISTIC_UNKNOWN_RR_SCALING_OFF);
                mMagScalingModeEnter = insideRideService.getCharacteristic(CHARACTERISTIC_UNKNOWN_MAG_SCALING_MODE_ENTER);
                mServoSetMicroSecond = insideRideService.getCharacteristic(CHARACTERISTIC_UNKNOWN_SERVO_SET_MICROSECONDS);
                mErrorInfo = insideRideService.getCharacteristic(CHARACTERISTIC_ERROR_INFORMATION);
                mSlopes = insideRideService.getCharacteristic(CHARACTERISTIC_SLOPE_VALS);

                //getting initial values
                if(mUnknownSetPercent !=null)reReadCharacteristics(mUnknownSetPercent);
                if(mSetFixedPositionPreset !=null)reReadCharacteristics(mSetFixedPositionPreset);
                if(mCalibrate !=null)reReadCharacteristics(mCalibrate);
                if(mPowerMeterPairing !=null)reReadCharacteristics(mPowerMeterPairing);
                if(mPowerMeterUnPairing !=null)reReadCharacteristics(mPowerMeterUnPairing);
                // The stored profile weight is written to the device on connection
                if(mWeightView !=null){
                    // The stored preference must be plain integer text, or Integer.parseInt
                    // throws. When nothing is stored, the default 187 is written as BB 00.
                    int weight = Integer.parseInt(Preferences.getPreferenceString(context, "PROFILE_WEIGHT", "187"));
                    sendDataInteger(mWeightView, weight);
                    // The local models get the intended weight right away, without waiting for the
                    // write to finish, and the broadcast reports it at once.
                    unknownServiceList.setmWeightView(weight);
                    // The weight is stored as text in fitnessMachineService, so it rides along in
                    // every later bike data broadcast.
                    fitnessMachineService.setWeight(Double.toString(weight));
                    unknownServiceListBroadcast();
                }

                if(mERGView !=null)reReadCharacteristics(mERGView);
                if(mSpeedModeView !=null)reReadCharacteristics(mSpeedModeView);
                if(mGain !=null)reReadCharacteristics(mGain);
                if(mSpeedStability !=null)reReadCharacteristics(mSpeedStability);
                if(mPowerStability !=null)reReadCharacteristics(mPowerStability);
                if(mSpeedAlpha !=null)reReadCharacteristics(mSpeedAlpha);
                if(mPowerMovingAverage !=null)reReadCharacteristics(mPowerMovingAverage);
                // RRS is followed by notifications instead of an initial read. The callback is set
                // before notifications are enabled, so the first notification already reaches
                // mRRSCallback.
                if(mRRS !=null){
                    setNotificationCallback(mRRS).with(mRRSCallback);
                    enableNotifications(mRRS).enqueue();
                }
                if(mRRO !=null)reReadCharacteristics(mRRO);
                if(mMGS !=null)reReadCharacteristics(mMGS);
                if(mMGO !=null)reReadCharacteristics(mMGO);
                if(mServoOnOff !=null)reReadCharacteristics(mServoOnOff);
                if(mSupplyVoltageView !=null)reReadCharacteristics(mSupplyVoltageView);
                if(mPowerUpdateTime !=null)reReadCharacteristics(mPowerUpdateTime);
                if(mStabilityTime !=null)reReadCharacteristics(mStabilityTime);
                if(mNoOfSampleForPowerMovingAverage !=null)reReadCharacteristics(mNoOfSampleForPowerMovingAverage);
                if(mRRSAverageTime !=null)reReadCharacteristics(mRRSAverageTime);
                if(mDeadBandWatts !=null)reReadCharacteristics(mDeadBandWatts);
                if(mForkStand !=null)reReadCharacteristics(mForkStand);
                if(mRRScalingOff !=null)reReadCharacteristics(mRRScalingOff);
                if(mMagScalingModeEnter !=null)reReadCharacteristics(mMagScalingModeEnter);
                if(mServoSetMicroSecond !=null)reReadCharacteristics(mServoSetMicroSecond);
                if(mErrorInfo !=null)reReadCharacteristics(mErrorInfo);
                if(mSlopes !=null)reReadCharacteristics(mSlopes);

            }
            // The Fitness Machine characteristics are only subscribed to, never read. Their values
            // arrive only when the device sends notifications or indications.
            final BluetoothGattService fitnessMachineGattService = gatt.getService(SERVICE_FITNESS_MACHINE_UUID);
            if (fitnessMachineGattService != null) {
                mBikeDataCharacteristic = fitnessMachineGattService.getCharacteristic(CHARACTERISTIC_INDOOR_BIKE);
                mFitnessMachineFeature = fitnessMachineGattService.getCharacteristic(CHARACTERISTIC_FITNESS_MACHINE_FEATURE);
                mTrainingStatus = fitnessMachineGattService.getCharacteristic(CHARACTERISTIC_TRAINING_STATUS);
                mFitnessMachineStatus = fitnessMachineGattService.getCharacteristic(CHARACTERISTIC_FITNESS_MACHINE_STATUS);
                mFitnessMachineControl = fitnessMachineGattService.getCharacteristic(CHARACTERISTIC_FITNESS_MACHINE_CONTROL);

                if(mBikeDataCharacteristic !=null){
                    // Each callback is attached before its enable request is queued, so no
                    // notification arrives without a handler.
                    setNotificationCallback(mBikeDataCharacteristic).with(mBikeDataCharacteristicCallback);
                    enableNotifications(mBikeDataCharacteristic).enqueue();
                }
                if(mFitnessMachineFeature !=null){
                    setNotificationCallback(mFitnessMachineFeature).with(mFitnessMachineFeatureCallback);
                    enableNotifications(mFitnessMachineFeature).enqueue();
                }
                if(mTrainingStatus !=null) {
                    setNotificationCallback(mTrainingStatus).with(mTrainingStatusCallback);
                    enableNotifications(mTrainingStatus).enqueue();
                }
                if(mFitnessMachineStatus !=null) {
                    setNotificationCallback(mFitnessMachineStatus).with(mFitnessMachineStatusCallback);
                    enableNotifications(mFitnessMachineStatus).enqueue();
                }
                if(mFitnessMachineControl != null){
                    setNotificationCallback(mFitnessMachineControl).with(mFitnessMachineControlCallback);
                    enableNotifications(mFitnessMachineControl).enqueue();
                }
            }

            // The Device Information values are read directly with their own callbacks. Only the
            // firmware revision is also mapped in reReadCharacteristics.
            final BluetoothGattService deviceInformatorService = gatt.getService(SERVICE_DEVICE_INFORMATION);
            if (deviceInformatorService != null) {
                mManufacturerName = deviceInformatorService.getCharacteristic(CHARACTERISTIC_MANUFACTURER_NAME);
                mModelNumber = deviceInformatorService.getCharacteristic(CHARACTERISTIC_MODEL_NUMBER);
                mSerialNumber = deviceInformatorService.getCharacteristic(CHARACTERISTIC_SERIAL_NUMBER);
                mHardwareRevNumber = deviceInformatorService.getCharacteristic(CHARACTERISTIC_HARDWARE_REV_NUMBER);
                mFirmwareRevNumber = deviceInformatorService.getCharacteristic(CHARACTERISTIC_FIRMWARE_REV_NUMBER);

                // Each read is queued only when the characteristic exists, so a device that omits
                // a field simply leaves that field unset in deviceInfoService.
                if(mManufacturerName!= null)readCharacteristic(mManufacturerName).with(mManufacturerNameCallback).enqueue();
                if(mModelNumber!= null)readCharacteristic(mModelNumber).with(mModelNumberCallback).enqueue();
                if(mSerialNumber!= null)readCharacteristic(mSerialNumber).with(mSerialNumberCallback).enqueue();
                if(mHardwareRevNumber!= null)readCharacteristic(mHardwareRevNumber).with(mHardwareRevNumberCallback).enqueue();
                if(mFirmwareRevNumber!= null)readCharacteristic(mFirmwareRevNumber).with(mFirmwareRevNumberCallback).enqueue();
            }
            // Returning true lets the connection continue even when none of the three services was
            // found.
            return true;
        }

        @Override
        protected void onDeviceDisconnected() {
            // Clearing these references makes the null checks and identity matches fail until the
            // next discovery stores fresh objects from the new connection.
            mManufacturerName = mModelNumber = mSerialNumber = mHardwareRevNumber =
           mFirmwareRevNumber = mFitnessMachineFeature = mFitnessMachineStatus = mFitnessMachineControl = mUnknownSetPercent = mSetFixedPositionPreset = mCalibrate =
                    mPowerMeterPairing = mPowerMeterUnPairing = mWeightView = mERGView = mSpeedModeView = mGain = mSpeedStability = mPowerStability = mSpeedAlpha =
                            mPowerMovingAverage = mRRS = mRRO = mMGS = mMGO = mServoOnOff = mSupplyVoltageView = mPowerUpdateTime = mStabilityTime = mNoOfSampleForPowerMovingAverage =
                    mRRSAverageTime = mDeadBandWatts = mForkStand = mRRScalingOff = mMagScalingModeEnter = mServoSetMicroSecond = mErrorInfo = null;

            // The listener is told first, before the broadcasts, so UI code can react before
            // receivers get the connection state.
            if(blinkyManagerClickListener !=null){
                blinkyManagerClickListener.onDisconnect();
            }
            // Receivers of BROADCAST_BLUETOOTH_CONNECTED get IS_BLUETOOTH_CONNECTED set to false.
            Intent broadCastIntent = new Intent("BROADCAST_BLUETOOTH_CONNECTED");
            broadCastIntent.putExtra("IS_BLUETOOTH_CONNECTED",false);
            LocalBroadcastManager.getInstance(context).sendBroadcast(broadCastIntent);

            // Neither model is reset here, so these two broadcasts repeat the last known values.
            // Only clearDeviceInfoServiceData replaces the device information object.
            unknownServiceListBroadcast();
            deviceInformationServiceBroadcast();
        }

        // Left empty: all setup requests are queued in isRequiredServiceSupported instead.
        @Override
        protected void initialize() {
        }
    };
}
