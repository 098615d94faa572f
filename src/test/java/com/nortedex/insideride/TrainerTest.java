package com.nortedex.insideride;

import static com.nortedex.insideride.Screens.idle;
import static com.nortedex.insideride.Screens.tap;
import static com.nortedex.insideride.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.nortedex.insideride.activity.MainActivity;
import com.nortedex.insideride.activity.ScannerActivity;
import com.nortedex.insideride.fragment.GeneralFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import standin.Trainer;

@RunWith(RobolectricTestRunner.class)
public class TrainerTest {
    private Trainer trainer;
    private MainActivity main;

    @Before
    public void setUp() {
        trainer = Trainer.powerOn();
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main = Screens.start();
    }

    /** Settings, General, connect: the scanner lists the trainer, the pick connects it. */
    private GeneralFragment connect() {
        tap(main, R.id.llSettings);
        Fragment settings = Screens.fragment(main, R.id.container_dashboard);
        GeneralFragment general = (GeneralFragment) settings.getChildFragmentManager().findFragmentById(R.id.container_settings);
        tap(general.getView().findViewById(R.id.tvDisconnectDevice));

        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ScannerActivity.class.getName(), request.intent.getComponent().getClassName());
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, request.intent).setup().get();
        idle(6000);
        RecyclerView paired = Screens.dialog().findViewById(R.id.rvPairDeviceList);
        assertEquals(1, paired.getAdapter().getItemCount());
        tap(paired.getChildAt(0));
        assertTrue(scanner.isFinishing());
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        idle(5000);
        return general;
    }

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
        assertEquals(Trainer.ADDRESS, com.nortedex.insideride.common.Preferences.getPreferenceString(main, "DEVICE_ADDRESS", ""));

        tap(view.findViewById(R.id.tvDisconnectDevice));
        idle(1000);
        assertFalse(trainer.isConnected());
        assertEquals(main.getString(R.string.connected_device), text(view, R.id.tvDisconnectDevice));
        assertEquals(R.drawable.ic_home_unselect_white, cycleIcon());
    }
}
