package com.nortedex.insideride;

import static com.nortedex.insideride.Screens.await;
import static com.nortedex.insideride.Screens.tap;
import static com.nortedex.insideride.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.nortedex.insideride.activity.MainActivity;
import com.nortedex.insideride.common.Preferences;
import com.nortedex.insideride.fragment.GeneralFragment;
import com.nortedex.insideride.services.DfuService;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

import no.nordicsemi.android.dfu.DfuBaseService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Trainer;

@RunWith(RobolectricTestRunner.class)
public class FirmwareTest {
    private Trainer trainer;
    private MainActivity main;

    @Before
    public void setUp() {
        Screens.backend();
        trainer = Trainer.powerOn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main = Screens.start();
        Screens.login(main, Screens.account(), Screens.PASSWORD);
    }

    /** Android's part: runs the service that the app started. */
    private static void runStartedService() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DfuService.class.getName(), started.getComponent().getClassName());
        DfuService service = Robolectric.buildService(DfuService.class, started).create().get();
        // Android's ContentResolver opens file:// URIs; Robolectric's opens only registered ones.
        Uri zip = started.getParcelableExtra(DfuBaseService.EXTRA_FILE_URI);
        shadowOf(service.getContentResolver()).registerInputStreamSupplier(zip, () -> {
            try {
                return new FileInputStream(zip.getPath());
            } catch (FileNotFoundException e) {
                throw new AssertionError(e);
            }
        });
        service.onStartCommand(started, 0, 1);
    }

    @Test
    public void updateDownloadsThePackageAndDfuRunsToCompletion() {
        GeneralFragment general = Screens.connect(main);
        View view = general.getView();
        await("the update link", () -> view.findViewById(R.id.tvFirmWareUpdate).getVisibility() == View.VISIBLE);
        tap(view.findViewById(R.id.tvFirmWareUpdate));
        await("the DFU dialog", () -> Screens.dialog() != null && Screens.dialog().findViewById(R.id.btnAbort) != null
                && Screens.dialog().isShowing());
        Dialog dfu = Screens.dialog();
        assertEquals("trainer-1.1.0.zip", text(dfu.getWindow().getDecorView(), R.id.tvFileName));
        assertTrue(Preferences.getPreferenceBoolean(main, "IS_FIRMWARE_UPDATING", false));
        runStartedService();
        await("DFU to complete", () -> !dfu.isShowing());
        assertFalse(Preferences.getPreferenceBoolean(main, "IS_FIRMWARE_UPDATING", true));
        assertEquals("1.1.0", trainer.firmware());
    }
}
