/*
 * Robolectric tests that drive the app's screens with taps and then check two things: what the
 * views show, and the bytes the Trainer object records as last written to a characteristic
 * (CONTROL_POINT or a vendor(n) one). setUp powers on a fresh Trainer, grants fine location and
 * starts MainActivity, in that order. Most tests then connect through Screens.connect before they
 * open the Cycle, Settings or Profile screen from the bottom bar. Waits are written as idle(ms)
 * calls, and values that depend on time, such as chart entries or elapsed seconds, are checked
 * right after them. One test calls InsideRideBleManager directly to pin down its byte encoding,
 * and the last builds ScannerActivity on its own with Bluetooth off and location denied.
 */
package com.nortedex.insideride;

import static com.nortedex.insideride.Screens.idle;
import static com.nortedex.insideride.Screens.tap;
import static com.nortedex.insideride.Screens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.nortedex.insideride.activity.MainActivity;
import com.nortedex.insideride.activity.ScannerActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.nortedex.insideride.activity.GraphActivity;
import com.nortedex.insideride.fragment.GeneralFragment;
import com.nortedex.insideride.fragment.ProfileAndCycleFragment;
import com.nortedex.insideride.model.InsideRideBleManager;
import com.nortedex.insideride.utils.Global;
import com.warkiz.widget.IndicatorSeekBar;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.Trainer;

@RunWith(RobolectricTestRunner.class)
public class TrainerTest {
    /**
     * Made fresh for every test in setUp; tests read its connection state, elapsed ride time,
     * power, grade and the last bytes written to each characteristic.
     */
    private Trainer trainer;
    private MainActivity main;

    @Before
    public void setUp() {
        trainer = Trainer.powerOn();
        // Granted before the activity starts because, with ACCESS_FINE_LOCATION denied,
        // ScannerActivity shows its location-permission view instead of scanning, as the last test
        // checks.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main = Screens.start();
    }

    private GeneralFragment connect() {
        return Screens.connect(main);
    }

    /**
     * Tells the Cycle icon's state from the resource its drawable was loaded from: unselect blue
     * when connected, unselect white after a disconnect, select blue on the Cycle screen.
     */
    private int cycleIcon() {
        ImageView ivCycle = main.findViewById(R.id.ivCycle);
        return shadowOf(ivCycle.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void connectShowsTheTrainerAndDisconnectDropsIt() {
        GeneralFragment general = connect();
        View view = general.getView();
        assertTrue(trainer.isConnected());
        assertEquals(Trainer.MANUFACTURER, text(view, R.id.tvManufactureName));
        assertEquals(Trainer.MODEL, text(view, R.id.tvModelNumber));
        assertEquals(Trainer.HARDWARE, text(view, R.id.tvHardwareVersion));
        assertEquals(Trainer.FIRMWARE, text(view, R.id.tvFirmwareVersion));
        assertEquals(Trainer.SERIAL, text(view, R.id.tvSerialNumber));
        assertEquals(main.getString(R.string.disconnect_device), text(view, R.id.tvDisconnectDevice));
        assertEquals(R.drawable.ic_home_unselect_blue, cycleIcon());
        // Connecting also stores the trainer's address under the DEVICE_ADDRESS preference.
        assertEquals(Trainer.ADDRESS, com.nortedex.insideride.common.Preferences.getPreferenceString(main, "DEVICE_ADDRESS", ""));

        // Disconnect and connect share one label view: after the tap and a one-second wait it
        // reads connected_device and the Cycle icon turns white.
        tap(view.findViewById(R.id.tvDisconnectDevice));
        idle(1000);
        assertFalse(trainer.isConnected());
        assertEquals(main.getString(R.string.connected_device), text(view, R.id.tvDisconnectDevice));
        assertEquals(R.drawable.ic_home_unselect_white, cycleIcon());
    }

    /**
     * Opens the Cycle screen from the bottom bar and returns the fragment that now fills
     * container_dashboard.
     */
    private ProfileAndCycleFragment cycleScreen() {
        tap(main, R.id.llCycle);
        return Screens.fragment(main, R.id.container_dashboard);
    }

    /**
     * Counts the points of the chart's first data set; the chart must already hold data, because
     * getData() is null before that and this line would throw.
     */
    private static int entries(LineChart chart) {
        return chart.getData().getDataSets().get(0).getEntries().size();
    }

    /** Double-taps view at (x, y), in the view's own coordinates. */
    private static void doubleTap(View view, float x, float y) {
        // Two press-release pairs 50 ms apart, each press lasting 10 ms and all at one point,
        // timed from uptimeMillis so that the second press falls inside Android's double-tap
        // timeout.
        long t = SystemClock.uptimeMillis();
        for (long at : new long[]{t, t + 50}) {
            view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(at, at + 10, MotionEvent.ACTION_UP, x, y, 0));
        }
        idle(0);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void liveRideFollowsTheTrainerAndTheGraphKeepsGrowing() {
        connect();
        ProfileAndCycleFragment cycle = cycleScreen();
        assertEquals(R.drawable.ic_home_select_blue, cycleIcon());
        idle(3000);
        View view = cycle.getView();
        // Time, speed and power are compared with values worked out from the trainer's own state
        // at the same moment rather than with fixed numbers.
        int seconds = trainer.elapsedSeconds();
        assertEquals(Global.secToTime(seconds), text(view, R.id.tvTimeValue));
        // Speed is shown in mph: km/h is rounded to hundredths, multiplied by 0.621371 and printed
        // with one decimal in Locale.US, so 30.004 km/h becomes 30.00, then 18.641…, shown as
        // "18.6".
        assertEquals(String.format(Locale.US, "%.1f", Math.round(trainer.speedKmh() * 100) / 100.0 * 0.621371),
                text(view, R.id.tvSpeedValue));
        // Power is printed with one decimal, so 150 W reads "150.0".
        assertEquals(String.format(Locale.US, "%.1f", (double) trainer.power()), text(view, R.id.tvPowerValue));
        assertEquals("90.0", text(view, R.id.tvCadenceValue));
        LineChart chart = view.findViewById(R.id.chart);
        // The live graph gains one entry per second of ride, so two seconds of idle must add
        // exactly two.
        int before = entries(chart);
        idle(2000);
        assertEquals(before + 2, entries(chart));
        // A few seconds in, the distance is still under a tenth and is printed as 0.0 followed by
        // any digits.
        assertTrue(text(view, R.id.tvDistanceValue).matches("0\\.0\\d*"));

        assertTrue(chart.getWidth() > 0 && chart.getHeight() > 0);
        // The touch goes to layout_chart, so the chart's centre is given in that layout's
        // coordinates: the chart's left and top plus half its width and height.
        doubleTap(view.findViewById(R.id.layout_chart), chart.getLeft() + chart.getWidth() / 2f,
                chart.getTop() + chart.getHeight() / 2f);
        // The double tap opens GraphActivity, whose chart keeps growing while the ride runs, so
        // only an increase is checked, not an exact count.
        GraphActivity graph = Screens.follow(main, GraphActivity.class);
        LineChart graphChart = graph.findViewById(R.id.chart);
        int shown = entries(graphChart);
        idle(2000);
        assertTrue(entries(graphChart) > shown);
    }

    @Test
    public void tappingTheTimeAndConfirmingResetsTheRide() {
        connect();
        ProfileAndCycleFragment cycle = cycleScreen();
        // Five seconds of ride leave something to reset; the time row then opens a dialog whose
        // Reset button writes {0, 1} to the control point, and the trainer's clock goes back to
        // zero.
        idle(5000);
        assertTrue(trainer.elapsedSeconds() >= 5);
        tap(cycle.getView().findViewById(R.id.llTime));
        tap(Screens.dialog().findViewById(R.id.btnReset));
        idle(100);
        assertArrayEquals(new byte[]{0, 1}, trainer.lastWrite(Trainer.CONTROL_POINT));
        assertEquals(0, trainer.elapsedSeconds());
    }

    /** Selects a mode tab on the Cycle screen and returns the view of the mode it shows. */
    private static View modeTab(ProfileAndCycleFragment cycle, int position) {
        ((TabLayout) cycle.getView().findViewById(R.id.tabs)).getTabAt(position).select();
        // The returned view belongs to the child fragment now in container_tabs, so it changes
        // with each selected tab.
        idle(100);
        return cycle.getChildFragmentManager().findFragmentById(R.id.container_tabs).getView();
    }

    @Test
    public void eachModeTabWritesItsValue() {
        connect();
        ProfileAndCycleFragment cycle = cycleScreen();
        idle(1500);
        // The first tab holds the presets; tapping 100 writes the single byte 8 to vendor(0x02).
        tap(cycle.getChildFragmentManager().findFragmentById(R.id.container_tabs).getView().findViewById(R.id.llPreset100));
        idle(1500);
        assertArrayEquals(new byte[]{8}, trainer.lastWrite(Trainer.vendor(0x02)));

        // The trainer is at 100%, the end of the bar: minus steps down, plus stops at 100.
        View resistance = modeTab(cycle, 1);
        tap(resistance.findViewById(R.id.ivMinus));
        // Resistance goes out in hundredths of a percent as a little-endian 16-bit value, one tap
        // being 1%: minus gives 99%, which is 9900 = 0x26AC, written {0xAC, 0x26}; two pluses
        // reach 100% and stop there, so the last write is 10000.
        assertArrayEquals(new byte[]{(byte) 9900, (byte) (9900 >> 8)}, trainer.lastWrite(Trainer.vendor(0x01)));
        tap(resistance.findViewById(R.id.ivPlus));
        tap(resistance.findViewById(R.id.ivPlus));
        assertArrayEquals(new byte[]{(byte) 10000, (byte) (10000 >> 8)}, trainer.lastWrite(Trainer.vendor(0x01)));

        View speed = modeTab(cycle, 2);
        tap(speed.findViewById(R.id.ivPlus));
        tap(speed.findViewById(R.id.ivPlusGrade));
        // Speed-tab changes go to the control point with opcode 0x11; the bytes at index 3 and 4
        // are the grade, little-endian in hundredths of a percent, so 10 is the 0.1% that
        // gradePercent reads back.
        assertArrayEquals(new byte[]{0x11, (byte) 223, 0, 10, 0, 0, 0}, trainer.lastWrite(Trainer.CONTROL_POINT));
        assertEquals(0.1, trainer.gradePercent(), 1e-9);

        View erg = modeTab(cycle, 3);
        // The ERG target is read from the seek bar before the tap, so one plus tap should write
        // one more watt, little-endian, and the trainer's power should follow it.
        int watts = ((IndicatorSeekBar) erg.findViewById(R.id.seekBarERG)).getProgress() + 1;
        tap(erg.findViewById(R.id.ivPlus));
        idle(1500);
        assertArrayEquals(new byte[]{(byte) watts, (byte) (watts >> 8)}, trainer.lastWrite(Trainer.vendor(0x07)));
        assertEquals(watts, trainer.power());
    }

    /**
     * Opens Settings from the bottom bar, selects a tab by position and returns the view of the
     * page shown in container_settings.
     */
    private View settingsTab(int position) {
        tap(main, R.id.llSettings);
        Fragment settings = Screens.fragment(main, R.id.container_dashboard);
        ((TabLayout) settings.getView().findViewById(R.id.tabs)).getTabAt(position).select();
        idle(100);
        return settings.getChildFragmentManager().findFragmentById(R.id.container_settings).getView();
    }

    /** Fills the open FactoryAlertDialog (or one built on it) and taps Done. */
    private static void enter(String value) {
        Dialog dialog = Screens.dialog();
        ((EditText) dialog.findViewById(R.id.edValue)).setText(value);
        // Done is tapped only after the text is set, and the caller checks writes and labels only
        // after the half-second wait that follows.
        tap(dialog.findViewById(R.id.btnDone));
        idle(500);
    }

    @Test
    public void calibrateStepsTheServoAndSaveWritesTheOffset() {
        connect();
        View calibrate = settingsTab(1);
        tap(calibrate.findViewById(R.id.ivPlusCalibrate));
        // The servo position goes out as a little-endian 16-bit value: {0x03, 0x08} is 2051, one
        // plus up from 2050; the first minus brings it back to 2050 and the second to 2049.
        assertArrayEquals(new byte[]{0x03, 0x08}, trainer.lastWrite(Trainer.vendor(0x1C)));
        tap(calibrate.findViewById(R.id.ivMinusCalibrate));
        assertArrayEquals(new byte[]{0x02, 0x08}, trainer.lastWrite(Trainer.vendor(0x1C)));
        tap(calibrate.findViewById(R.id.ivMinusCalibrate));
        tap(calibrate.findViewById(R.id.tvSave));
        // Saving asks for the same "factory" entry as the Factory tab's lock, and afterwards the
        // last servo write is still 2049.
        enter("factory");
        assertArrayEquals(new byte[]{0x01, 0x08}, trainer.lastWrite(Trainer.vendor(0x1C)));
        // The offset is the slider's distance from 2050: 2049 saves -1.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xFF}, trainer.lastWrite(Trainer.vendor(0x03)));
        // The label shows that same offset as a signed number.
        assertEquals("-1", text(calibrate, R.id.tvCalibrateOffsetValue));
    }

    @Test
    public void factoryUnlocksAndEachDialogWritesItsValue() {
        connect();
        View factory = settingsTab(2);
        // The factory rows stay hidden until the lock row is tapped and "factory" is entered in
        // its dialog.
        assertEquals(View.GONE, factory.findViewById(R.id.llLockData).getVisibility());
        tap(factory.findViewById(R.id.tvLockData));
        enter("factory");
        assertEquals(View.VISIBLE, factory.findViewById(R.id.llLockData).getVisibility());

        tap(factory.findViewById(R.id.llGain));
        enter("1.25");
        // Gain is sent in hundredths as a little-endian 16-bit value, so 1.25 becomes 125 and is
        // written {125, 0}; the label keeps two decimals.
        assertArrayEquals(new byte[]{125, 0}, trainer.lastWrite(Trainer.vendor(0x09)));
        assertEquals("1.25", text(factory, R.id.tvGainName));
        tap(factory.findViewById(R.id.llRRS));
        enter("0.5");
        // RRS and MGS each take one byte in hundredths, so 0.5 is 50 and 0.8 is 80; the RRS label
        // pads to two decimals, "0.50".
        assertArrayEquals(new byte[]{50}, trainer.lastWrite(Trainer.vendor(0x0E)));
        assertEquals("0.50", text(factory, R.id.tvRRS));
        tap(factory.findViewById(R.id.llMGS));
        enter("0.8");
        assertArrayEquals(new byte[]{80}, trainer.lastWrite(Trainer.vendor(0x10)));
        tap(factory.findViewById(R.id.llSlope0));
        enter("2.5");
        // Editing slope 0 rewrites the whole 24-byte block: byte 0 holds 2.5 as 250, cast because
        // it exceeds 127, and byte 2 must still hold 110.
        byte[] slopes = trainer.lastWrite(Trainer.vendor(0x1E));
        assertEquals(24, slopes.length);
        assertEquals((byte) 250, slopes[0]);
        assertEquals(110, slopes[2]);

        tap(factory.findViewById(R.id.llForkStand));
        // The fork-stand and RR-scaling-off dialogs take no input; Done alone writes {1} and {0}
        // respectively.
        tap(Screens.dialog().findViewById(R.id.btnDone));
        assertArrayEquals(new byte[]{1}, trainer.lastWrite(Trainer.vendor(0x19)));
        tap(factory.findViewById(R.id.llRRScalingOff));
        tap(Screens.dialog().findViewById(R.id.btnDone));
        assertArrayEquals(new byte[]{0}, trainer.lastWrite(Trainer.vendor(0x1A)));

        tap(factory.findViewById(R.id.llErrorInfo));
        // The message view is looked up through the dialog window's decor view, and the record's
        // fields are matched as labelled substrings, not by position.
        String record = text(Screens.dialog().getWindow().getDecorView(), R.id.tvStaticMessage);
        assertTrue(record, record.contains("Program Counter: 74565") && record.contains("Error Type: 2")
                && record.contains("Error Number: 7") && record.contains("since last error reset: 1"));
    }

    @Test
    public void powerMeterPairsAndUnpairs() {
        GeneralFragment general = connect();
        View view = general.getView();
        tap(view.findViewById(R.id.tvPair));
        idle(500);
        // Pairing writes {1, 0} to vendor(0x04) and shows the pairing text until the power meter's
        // id arrives; the test allows four more seconds for that.
        assertArrayEquals(new byte[]{1, 0}, trainer.lastWrite(Trainer.vendor(0x04)));
        assertEquals(main.getString(R.string.pairing), text(view, R.id.tvPowerMeterValue));
        idle(4000);
        assertEquals(String.valueOf(Trainer.POWER_METER_ID), text(view, R.id.tvPowerMeterValue));
        assertEquals(main.getString(R.string.unpair), text(view, R.id.tvPair));

        tap(view.findViewById(R.id.tvPair));
        idle(500);
        // Unpairing writes an empty payload to vendor(0x05) and puts both labels back.
        assertArrayEquals(new byte[0], trainer.lastWrite(Trainer.vendor(0x05)));
        assertEquals(main.getString(R.string.dash), text(view, R.id.tvPowerMeterValue));
        assertEquals(main.getString(R.string.pair), text(view, R.id.tvPair));
    }

    @Test
    public void guestProfileDialogsFillTheFieldsAndTheWeightGoesToTheTrainer() {
        connect();
        tap(main, R.id.llProfile);
        View profile = Screens.fragment(main, R.id.container_dashboard).getView();
        tap(profile.findViewById(R.id.edGender));
        ((android.widget.NumberPicker) Screens.dialog().findViewById(R.id.number_picker)).setValue(2);
        tap(Screens.dialog().findViewById(R.id.btnDone));
        // Picker value 2 must be shown as "Other".
        assertEquals("Other", text(profile, R.id.edGender));

        tap(profile.findViewById(R.id.edBirthDate));
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) Screens.dialog();
        date.updateDate(1985, 11, 24);
        tap(date.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // DatePicker months count from 0, so 11 is December, and the field shows day-month-year as
        // 24-Dec-1985.
        assertEquals("24-Dec-1985", text(profile, R.id.edBirthDate));

        tap(profile.findViewById(R.id.edWeight));
        ((android.widget.NumberPicker) Screens.dialog().findViewById(R.id.number_picker)).setValue(165);
        tap(Screens.dialog().findViewById(R.id.btnDone));
        idle(200);
        assertEquals("165", text(profile, R.id.edWeight));
        // Weight 165 goes out as a little-endian 16-bit value, {165, 0}, with a cast because 165
        // exceeds 127.
        assertArrayEquals(new byte[]{(byte) 165, 0}, trainer.lastWrite(Trainer.vendor(0x06)));
    }

    @Test
    public void theManagerEncodesValuesAsTheTrainerReadsThem() {
        connect();
        // Uses the manager behind the activity's view model directly, so each encoder is checked
        // without going through the screens.
        InsideRideBleManager manager = main.getViewModel().insideRideBleManager();
        manager.sendDataInteger(manager.mGain, 70000);
        manager.sendDataIntegerSigned(manager.mRRO, -5);
        manager.sendDataIntegerSigned(manager.mMGO, -300);
        manager.sendDataDouble(manager.mDeadBandWatts, 300.0);
        manager.sendDataIntegerOneByte(manager.mForkStand, 256);
        manager.sendDataIntegerReset(manager.mFitnessMachineControl);
        idle(500);
        // Each helper keeps only the bytes its field takes: 70000 is 0x11170, cut to 16 bits as
        // 0x1170 and written {0x70, 0x11}; -5 and -300 become the two's-complement values 0xFFFB
        // and 0xFED4; 300.0 and 256 go out as one byte, so 0x12C gives 0x2C and 0x100 gives 0.
        assertArrayEquals(new byte[]{0x70, 0x11}, trainer.lastWrite(Trainer.vendor(0x09)));
        assertArrayEquals(new byte[]{(byte) 0xFB, (byte) 0xFF}, trainer.lastWrite(Trainer.vendor(0x0F)));
        assertArrayEquals(new byte[]{(byte) 0xD4, (byte) 0xFE}, trainer.lastWrite(Trainer.vendor(0x11)));
        assertArrayEquals(new byte[]{0x2C}, trainer.lastWrite(Trainer.vendor(0x18)));
        assertArrayEquals(new byte[]{0}, trainer.lastWrite(Trainer.vendor(0x19)));
        assertArrayEquals(new byte[]{0, 1}, trainer.lastWrite(Trainer.CONTROL_POINT));
        // Read back as signed hundredths (RRO, MGO) and unsigned hundredths (gain).
        assertEquals(-0.05, manager.getUnknownServiceList().getmRRO(), 1e-9);
        assertEquals(-3.0, manager.getUnknownServiceList().getmMGO(), 1e-9);
        // The gain reads back from the cut value: 0x1170 is 4464 hundredths, so 44.64 rather than
        // 700.
        assertEquals(44.64, manager.getUnknownServiceList().getmGain(), 1e-9);
    }

    @Test
    public void scannerAsksForBluetoothThenForLocationThenScans() {
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        // Bluetooth is turned off and the permission granted in setUp is taken back, so the
        // activity opens on its Bluetooth-off view.
        shadowOf(adapter).setEnabled(false);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ScannerActivity scanner = org.robolectric.Robolectric.buildActivity(ScannerActivity.class).setup().get();
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.bluetooth_off).getVisibility());
        assertEquals(View.GONE, scanner.findViewById(R.id.state_scanning).getVisibility());

        tap(scanner, R.id.action_enable_bluetooth);
        android.content.Intent enable = shadowOf(scanner).getNextStartedActivity();
        assertEquals(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        shadowOf(adapter).setEnabled(true);
        // The adapter is enabled before the result arrives, so the activity finds Bluetooth on
        // when it handles RESULT_OK and moves on to the location-permission view.
        shadowOf(scanner).receiveResult(enable, android.app.Activity.RESULT_OK, null);
        assertEquals(View.GONE, scanner.findViewById(R.id.bluetooth_off).getVisibility());
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.no_location_permission).getVisibility());

        tap(scanner, R.id.action_grant_location_permission);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(scanner).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Robolectric records permission requests without answering them, so the test grants the
        // permission and delivers the result itself.
        scanner.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        assertEquals(View.GONE, scanner.findViewById(R.id.no_location_permission).getVisibility());
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.state_scanning).getVisibility());
        tap(scanner, R.id.tvCancel);
        // Cancel on the scanning view finishes the activity.
        assertTrue(scanner.isFinishing());
    }
}
