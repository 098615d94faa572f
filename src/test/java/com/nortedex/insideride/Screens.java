package com.nortedex.insideride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;
import com.nortedex.insideride.activity.LoginActivity;
import com.nortedex.insideride.activity.ScannerActivity;
import com.nortedex.insideride.fragment.GeneralFragment;
import com.nortedex.insideride.aws.AmazonAppHelper;
import org.robolectric.shadows.ShadowActivity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nortedex.insideride.activity.MainActivity;
import com.nortedex.insideride.activity.SplashActivity;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Drives the app as a user would under Robolectric: from the launcher, by taps, with time passing.
 */
public final class Screens {
    private Screens() {
    }

    public static MainActivity start() {
        return launch().get();
    }

    /** Android's part of the start: the manifest's provider, the launcher, the activity it opens. */
    public static ActivityController<MainActivity> launch() {
        // Android's VM name, by which libraries such as Retrofit know to answer on the main thread.
        System.setProperty("java.vm.name", "Dalvik");
        standin.AndroidKeyStore.install();
        Robolectric.setupContentProvider(PicassoProvider.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        idle(0);
        return main;
    }

    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
        }
        T activity = Robolectric.buildActivity(type, next).setup().get();
        idle(0);
        return activity;
    }

    /** Waits until the activity has started one of the type for a result, and returns that start. */
    public static ShadowActivity.IntentForResult startedForResult(Activity from, Class<? extends Activity> type) {
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        await(type.getSimpleName() + " to start", () -> {
            for (ShadowActivity.IntentForResult next; (next = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
                if (next.intent.getComponent().getClassName().equals(type.getName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Lets the given time pass on the main thread, running what falls due. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the main thread run until the condition holds, for work that other threads do (the
     * backend stand-in, the AWS SDK, the DFU service), failing after thirty seconds, as a slow
     * machine needs.
     */
    public static void await(String what, java.util.function.BooleanSupplier condition) {
        long end = System.nanoTime() + 30_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out waiting for " + what);
            idle(10);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The backend stand-in on the port that the app's settings name. */
    public static standin.Backend backend() {
        try {
            return standin.Backend.start(8765);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    public static void tap(View view) {
        if (!view.performClick()) throw new AssertionError("not clickable: " + view);
        idle(0);
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(FragmentActivity activity, int containerId) {
        return (T) activity.getSupportFragmentManager().findFragmentById(containerId);
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The message of the dialog on top, or "" when it shows none. */
    public static String message() {
        Dialog dialog = dialog();
        View message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? "" : ((android.widget.TextView) message).getText().toString();
    }

    public static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    public static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits for a message dialog that contains the text, and returns its message. */
    public static String message(String part) {
        await("a dialog saying " + part, () -> message().contains(part));
        return message();
    }

    public static void ok() {
        tap(dialog().findViewById(android.R.id.button1));
    }

    public static final String PASSWORD = "secret123";

    static String unique(String name) {
        return name + Long.toHexString(System.nanoTime());
    }

    /** Signs a user up with the user pool through the SDK, as the sign-up screen does. */
    public static String account() {
        String name = unique("rider");
        CognitoUserAttributes attributes = new CognitoUserAttributes();
        attributes.addAttribute("email", name + "@example.com");
        boolean[] confirmed = new boolean[1];
        AmazonAppHelper.getPool().signUp(name, PASSWORD, attributes, null, new SignUpHandler() {
            @Override
            public void onSuccess(CognitoUser user, boolean state, CognitoUserCodeDeliveryDetails details) {
                confirmed[0] = state;
            }

            @Override
            public void onFailure(Exception exception) {
                throw new AssertionError(exception);
            }
        });
        assertTrue(confirmed[0]);
        return name;
    }

    public static Fragment screen(MainActivity main) {
        return Screens.fragment(main, R.id.container_dashboard);
    }

    /** Profile, Login, the form, then back to Profile with the result, as a user signs in. */
    public static Intent login(MainActivity main, String name, String password) {
        tap(screen(main).getView().findViewById(R.id.tvLogin));
        ShadowActivity.IntentForResult request = startedForResult(main, LoginActivity.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, request.intent).setup().get();
        fill(login, R.id.edUserName, name);
        fill(login, R.id.edPassword, password);
        tap(login, R.id.btnSignIn);
        message(main.getString(R.string.successfully_logged_in));
        ok();
        assertTrue(login.isFinishing());
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        await("the profile of " + name, () -> text(screen(main).getView(), R.id.tvTitle).equals(name));
        return shadowOf(login).getResultIntent();
    }


    /** Settings, General, connect: the scanner lists the trainer, the pick connects it. */
    public static GeneralFragment connect(MainActivity main) {
        tap(main, R.id.llSettings);
        Fragment settings = Screens.fragment(main, R.id.container_dashboard);
        GeneralFragment general = (GeneralFragment) settings.getChildFragmentManager().findFragmentById(R.id.container_settings);
        tap(general.getView().findViewById(R.id.tvDisconnectDevice));

        ShadowActivity.IntentForResult request = startedForResult(main, ScannerActivity.class);
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, request.intent).setup().get();
        idle(6000);
        RecyclerView found = Screens.dialog().findViewById(R.id.rvDeviceList);
        assertEquals(1, found.getAdapter().getItemCount());
        tap(found.getChildAt(0));
        assertTrue(scanner.isFinishing());
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        idle(5000);
        return general;
    }

}
