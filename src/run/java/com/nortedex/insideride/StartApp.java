/*
 * Runs the app end to end outside a device. main starts standin.Backend on port 8765, then runs
 * the start method under JUnit, which walks from the launcher activity through each activity the
 * previous one starts. save draws each activity's window to an image, and writeText dumps its
 * visible text beside it.
 */
package com.nortedex.insideride;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Starts the backend stand-in on 127.0.0.1:8765, then the app under Robolectric as Android would:
 * the manifest's provider, then the launcher activity, then each activity that the shown one
 * starts. Every screen shown is written to
 * target/screens as a PNG and a text file of its visible text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * The screens.dir system property overrides the output folder.
     */
    private static final File SCREENS = new File(System.getProperty("screens.dir", "target/screens"));

    public static void main(String[] args) throws IOException {
        // Started first, so it is already listening when the app begins.
        standin.Backend.start(8765);
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // The exit status is 0 only when every test passed, after all failure traces are printed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws IOException {
        SCREENS.mkdirs();
        // Android's VM name (Retrofit then answers on the main thread) and its key store.
        System.setProperty("java.vm.name", "Dalvik");
        standin.AndroidKeyStore.install();
        // Created before any activity, as the platform creates manifest providers before
        // activities.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.nortedex.insideride", "com.nortedex.insideride.activity.SplashActivity");
        // Each pass shows one activity; the loop ends when the shown activity has started no
        // other, so getNextStartedActivity returns null.
        for (int screen = 1; intent != null; screen++) {
            Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
            // Runs work posted to the main thread during startup before the screen is captured.
            ShadowLooper.idleMainLooper();
            // Names are numbered in order; for example, the first screen is "01-SplashActivity".
            save(activity, String.format("%02d-%s", screen, activity.getClass().getSimpleName()));
            intent = Shadows.shadowOf(activity).getNextStartedActivity();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void save(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly 1080 by 1920 pixels to match the
        // bitmap it is drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(SCREENS, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter text = new PrintWriter(new File(SCREENS, name + ".txt"))) {
            writeText(root, text);
        }
        System.out.println("screen " + name + " -> " + new File(SCREENS, name + ".png").getAbsolutePath());
    }

    private static void writeText(View view, PrintWriter text) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence shown = ((TextView) view).getText();
            // Empty fields fall back to their hint, so an unfilled EditText still shows its
            // prompt.
            if (shown.length() == 0) shown = ((TextView) view).getHint();
            if (shown != null && shown.length() > 0) text.println(shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                writeText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
