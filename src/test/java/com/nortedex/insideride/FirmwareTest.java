/*
 * Exercises the firmware update path under Robolectric: each test starts the backend, powers on a
 * Trainer, grants fine location, launches the app and signs in a newly registered account. The
 * tests connect the trainer through Settings and General, then either tap the update link or open
 * DfuActivity directly. Robolectric records started services but does not run them, so each test
 * hands the started DfuService to runStartedService. Results are read from the DFU dialog, the
 * latest toast, the IS_FIRMWARE_UPDATING preference and the firmware version the Trainer reports
 * afterwards.
 */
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
import android.widget.ProgressBar;

import com.nortedex.insideride.activity.DfuActivity;
import com.nortedex.insideride.activity.MainActivity;
import com.nortedex.insideride.common.Preferences;
import com.nortedex.insideride.services.DfuService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import no.nordicsemi.android.dfu.DfuBaseService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Trainer;

@RunWith(RobolectricTestRunner.class)
public class FirmwareTest {
    /**
     * Created in setUp before the app starts; tests read firmware() from it to tell whether a
     * transfer reached it.
     */
    private Trainer trainer;
    private MainActivity main;

    @Before
    public void setUp() {
        // Started before the app launches, so requests made from launch onward find a server on
        // the port the app's settings name.
        Screens.backend();
        trainer = Trainer.powerOn();
        // Granted before launch, so the scanning step in Screens.connect does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main = Screens.start();
        Screens.login(main, Screens.account(), Screens.PASSWORD);
    }

    /** Android's part: runs the service that the app started. */
    private static void runStartedService() {
        // Takes the intent the app queued and fails unless it targets DfuService, so a start aimed
        // elsewhere shows up here.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DfuService.class.getName(), started.getComponent().getClassName());
        // create() runs only onCreate; onStartCommand is called by hand below, after the content
        // resolver can read the zip.
        DfuService service = Robolectric.buildService(DfuService.class, started).create().get();
        // Android's ContentResolver opens file:// URIs; Robolectric's opens only registered ones.
        Uri zip = started.getParcelableExtra(DfuBaseService.EXTRA_FILE_URI);
        // Each open returns a fresh stream on the file's path, and a missing file fails the test
        // as an AssertionError instead of a checked exception.
        shadowOf(service.getContentResolver()).registerInputStreamSupplier(zip, () -> {
            try {
                return new FileInputStream(zip.getPath());
            } catch (FileNotFoundException e) {
                throw new AssertionError(e);
            }
        });
        // Flags 0 and start id 1 make this a first, plain start; the upload then runs on the
        // service's worker thread, which is why callers poll with await.
        service.onStartCommand(started, 0, 1);
    }

    /** General's update link, tapped: the package downloads and the DFU dialog opens. */
    private Dialog startUpdate(View general) {
        // Polled rather than asserted, because the link is shown by work that finishes some time
        // after the connection.
        await("the update link", () -> general.findViewById(R.id.tvFirmWareUpdate).getVisibility() == View.VISIBLE);
        tap(general.findViewById(R.id.tvFirmWareUpdate));
        // The btnAbort check tells the DFU dialog apart from an earlier latest dialog, such as the
        // scanner's device list.
        await("the DFU dialog", () -> Screens.dialog() != null && Screens.dialog().isShowing()
                && Screens.dialog().findViewById(R.id.btnAbort) != null);
        return Screens.dialog();
    }

    @Test
    public void updateDownloadsThePackageAndDfuRunsToCompletion() {
        View general = Screens.connect(main).getView();
        Dialog dfu = startUpdate(general);
        // The name comes from the downloaded package, so this shows that the 1.1.0 package was
        // fetched.
        assertEquals("trainer-1.1.0.zip", text(dfu.getWindow().getDecorView(), R.id.tvFileName));
        assertTrue(Preferences.getPreferenceBoolean(main, "IS_FIRMWARE_UPDATING", false));
        runStartedService();
        ProgressBar progress = dfu.findViewById(R.id.progressbarFile);
        await("progress", () -> progress.getProgress() > 0);
        await("DFU to complete", () -> !dfu.isShowing());
        await("the success toast", () -> main.getString(R.string.dfu_success).equals(ShadowToast.getTextOfLatestToast()));
        // The default is true, so the assertion also fails if the key was removed instead of being
        // set back to false.
        assertFalse(Preferences.getPreferenceBoolean(main, "IS_FIRMWARE_UPDATING", true));
        assertEquals(View.GONE, general.findViewById(R.id.tvFirmWareUpdate).getVisibility());
        // The Trainer itself reports the new version, so the transfer completed on the device side
        // and not only in the UI.
        assertEquals("1.1.0", trainer.firmware());
    }

    @Test
    public void abortStopsTheTransfer() {
        Dialog dfu = startUpdate(Screens.connect(main).getView());
        runStartedService();
        ProgressBar progress = dfu.findViewById(R.id.progressbarFile);
        // Waits until bytes have moved, so the abort interrupts a running upload and not a pending
        // start.
        await("progress", () -> progress.getProgress() > 0);
        // tap idles the main looper once, so the dialog is already closed at the next line; the
        // library's own status arrives later and is awaited.
        tap(dfu.findViewById(R.id.btnAbort));
        assertFalse(dfu.isShowing());
        await("the abort", () -> main.getString(R.string.dfu_aborted).equals(ShadowToast.getTextOfLatestToast()));
        await("the library to report the abort", () -> main.getString(R.string.dfu_status_aborted)
                .equals(text(dfu.getWindow().getDecorView(), R.id.tvProgress)));
        assertFalse(Preferences.getPreferenceBoolean(main, "IS_FIRMWARE_UPDATING", true));
        // Trainer.FIRMWARE is the version the Trainer powers on with, so an aborted transfer must
        // leave it unchanged.
        assertEquals(Trainer.FIRMWARE, trainer.firmware());
    }

    @Test
    public void dfuActivityUploadsTheZipOfItsExtraToTheSavedTrainer() throws IOException {
        // Connecting stores the trainer that DfuActivity uploads to; the returned fragment is not
        // needed here.
        Screens.connect(main);
        File zip = new File(main.getFilesDir(), "trainer.zip");
        // The package is copied straight from the backend into app storage, skipping the update
        // link; REPLACE_EXISTING overwrites a file left from an earlier run.
        try (InputStream in = new URL("http://127.0.0.1:8765/firmware/trainer-1.1.0.zip").openStream()) {
            Files.copy(in, zip.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // DFUPath carries a plain file path; runStartedService later reads the file URI that the
        // started service receives.
        Intent intent = new Intent(main, DfuActivity.class).putExtra("DFUPath", zip.getPath());
        DfuActivity activity = Robolectric.buildActivity(DfuActivity.class, intent).setup().get();
        tap(activity, R.id.btnUpload);
        runStartedService();
        await("the success toast", () -> activity.getString(R.string.dfu_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1.1.0", trainer.firmware());
    }
}
