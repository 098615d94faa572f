/*
 * Drives the account screens of a started MainActivity against the Backend from Screens, checking
 * both what the screens show and what the REST API then returns. The tests cover login and profile
 * edits, sign-up checks, password reset, token refresh, the customer code and direct REST calls.
 * Screen steps go through the Screens helpers, and each test begins with Screens.start(). The
 * fetched, general and newCouponCode helpers are shared by several tests.
 */
package com.nortedex.insideride;

import static com.nortedex.insideride.Screens.PASSWORD;
import static com.nortedex.insideride.Screens.account;
import static com.nortedex.insideride.Screens.await;
import static com.nortedex.insideride.Screens.fill;
import static com.nortedex.insideride.Screens.login;
import static com.nortedex.insideride.Screens.message;
import static com.nortedex.insideride.Screens.ok;
import static com.nortedex.insideride.Screens.screen;
import static com.nortedex.insideride.Screens.unique;
import static com.nortedex.insideride.Screens.tap;
import static com.nortedex.insideride.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.nortedex.insideride.activity.ForgotPasswordActivity;
import com.nortedex.insideride.activity.LoginActivity;
import com.nortedex.insideride.activity.MainActivity;
import com.nortedex.insideride.activity.ResetPasswordActivity;
import com.nortedex.insideride.activity.SignUpActivity;
import com.nortedex.insideride.api.RestApi;
import com.nortedex.insideride.dialog.CustomerCodeDialog;
import com.nortedex.insideride.dialog.LoginRequiredDialog;
import com.nortedex.insideride.model.UserProfile;
import com.nortedex.insideride.restModel.MessageResponse;
import com.nortedex.insideride.restModel.requestModel.GenerateCouponCodeReq;
import com.nortedex.insideride.utils.Global;
import com.nortedex.insideride.utils.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Used to reach state that no screen exposes: reset codes, token lifetime and coupon expiry.
     */
    private final Backend backend = Screens.backend();

    /** Waits until the backend holds the field's value for the user, through a fresh fetch. */
    private static UserProfile fetched(MainActivity main, String field, String value) {
        // Builds a new client on each call, independent of any screen, so the check sees what the
        // backend stored.
        RestApi api = Global.initRetrofit(main);
        // A one-slot array, because the lambda cannot assign a captured local; it keeps the
        // profile from the last poll.
        UserProfile[] profile = new UserProfile[1];
        await(field + " " + value, () -> {
            try {
                profile[0] = api.getUserProfile(new SessionManager(main).getToken()).execute().body().getResults().get(0);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            // toJsonTree names fields by their serialized keys, so field must be the wire name,
            // such as "birth_date", and its value is compared as text.
            return value.equals(new com.google.gson.Gson().toJsonTree(profile[0]).getAsJsonObject().get(field).getAsString());
        });
        return profile[0];
    }

    @Test
    public void loginShowsTheUserEditsPostTheProfileAndLogOutReturnsToGuest() {
        MainActivity main = Screens.start();
        String name = account();
        tap(screen(main).getView().findViewById(R.id.tvLogin));
        ShadowActivity.IntentForResult request = Screens.startedForResult(main, LoginActivity.class);
        // Built by hand from the started intent, so a wrong password can be tried before login()
        // signs in.
        LoginActivity wrong = Robolectric.buildActivity(LoginActivity.class, request.intent).setup().get();
        fill(wrong, R.id.edUserName, name);
        fill(wrong, R.id.edPassword, PASSWORD + "x");
        tap(wrong, R.id.btnSignIn);
        assertTrue(message("Incorrect username or password").length() > 0);
        ok();

        assertEquals("187", login(main, name, PASSWORD).getStringExtra("weight"));
        View profile = screen(main).getView();
        // Once signed in, the profile screen offers Log Out and hides Log In.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.tvLogOut).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.tvLogin).getVisibility());

        tap(profile.findViewById(R.id.edGender));
        Dialog gender = Screens.dialog();
        ((android.widget.NumberPicker) gender.findViewById(R.id.number_picker)).setValue(1);
        // Picker value 1 maps to "Female" in GenderDialog's value list. The field updates at once,
        // and the backend later holds the same label.
        tap(gender.findViewById(R.id.btnDone));
        assertEquals("Female", text(profile, R.id.edGender));
        fetched(main, "gender", "Female");

        tap(profile.findViewById(R.id.edWeight));
        Dialog weight = Screens.dialog();
        ((android.widget.NumberPicker) weight.findViewById(R.id.number_picker)).setValue(165);
        tap(weight.findViewById(R.id.btnDone));
        // Weight is checked only on the backend, as the text "165".
        fetched(main, "weight", "165");

        tap(profile.findViewById(R.id.edBirthDate));
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) Screens.dialog();
        // Months are zero-based in DatePickerDialog, so 3 is April: the field shows "07-Apr-1990"
        // and the backend stores "1990-04-07".
        date.updateDate(1990, 3, 7);
        tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("07-Apr-1990", text(profile, R.id.edBirthDate));
        fetched(main, "birth_date", "1990-04-07");

        tap(profile.findViewById(R.id.switchStatus));
        // One tap turns sharing on, which the backend records as "1".
        fetched(main, "share_stats", "1");

        // Switching to Settings and back yields a new profile view; the await below waits until
        // its fetched data has filled in the birth date.
        tap(main, R.id.llSettings);
        tap(main, R.id.llProfile);
        View fresh = screen(main).getView();
        await("the fetched profile", () -> text(fresh, R.id.edBirthDate).equals("07-Apr-1990"));
        assertEquals("Female", text(fresh, R.id.edGender));
        assertEquals("165", text(fresh, R.id.edWeight));
        assertTrue(((android.widget.CompoundButton) fresh.findViewById(R.id.switchStatus)).isChecked());

        // Logging out returns the screen to the guest title and removes the stored token.
        tap(fresh.findViewById(R.id.tvLogOut));
        assertEquals(main.getString(R.string.guest_user), text(fresh, R.id.tvTitle));
        assertEquals(View.VISIBLE, fresh.findViewById(R.id.tvLogin).getVisibility());
        assertNull(new SessionManager(main).getToken());
    }

    @Test
    public void signUpMakesAnAccountAndRefusesABadForm() {
        MainActivity main = Screens.start();
        tap(screen(main).getView().findViewById(R.id.tvSignUp));
        LoginActivity login = Screens.follow(main, LoginActivity.class);
        SignUpActivity signUp = Screens.follow(login, SignUpActivity.class);
        String name = unique("rider");
        fill(signUp, R.id.edUserName, name);
        fill(signUp, R.id.edEmail, name + "@example.com");
        // A too-short password puts an error on the password field. A mismatched confirmation then
        // puts one on the confirm field, and neither case opens a dialog.
        fill(signUp, R.id.edPassword, "short");
        fill(signUp, R.id.edConfirmPassword, "short");
        tap(signUp, R.id.btnSignUp);
        assertTrue(((EditText) signUp.findViewById(R.id.edPassword)).getError() != null);
        fill(signUp, R.id.edPassword, PASSWORD);
        fill(signUp, R.id.edConfirmPassword, PASSWORD + "x");
        tap(signUp, R.id.btnSignUp);
        assertTrue(((EditText) signUp.findViewById(R.id.edConfirmPassword)).getError() != null);
        assertTrue(Screens.dialog() == null || !Screens.dialog().isShowing());

        fill(signUp, R.id.edConfirmPassword, PASSWORD);
        tap(signUp, R.id.btnSignUp);
        // Valid input opens a dialog, and tapping its tvAgree view lets the sign-up proceed.
        tap(Screens.dialog().findViewById(R.id.tvAgree));
        assertTrue(message(name + " has been Confirmed").startsWith("Sign up successful"));
        ok();
        Screens.follow(signUp, LoginActivity.class);

        // A second sign-up with the same name but another email is refused with "User already
        // exists".
        SignUpActivity again = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        fill(again, R.id.edUserName, name);
        fill(again, R.id.edEmail, "other@example.com");
        fill(again, R.id.edPassword, PASSWORD);
        fill(again, R.id.edConfirmPassword, PASSWORD);
        tap(again, R.id.btnSignUp);
        tap(Screens.dialog().findViewById(R.id.tvAgree));
        message("User already exists");
    }

    @Test
    public void forgotPasswordResetsItAndOnlyTheNewOneLogsIn() {
        MainActivity main = Screens.start();
        String name = account();
        tap(screen(main).getView().findViewById(R.id.tvLogin));
        ShadowActivity.IntentForResult request = Screens.startedForResult(main, LoginActivity.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, request.intent).setup().get();
        tap(login, R.id.tvForgotPassword);
        ForgotPasswordActivity forgot = Screens.follow(login, ForgotPasswordActivity.class);
        fill(forgot, R.id.edUserName, name);
        tap(forgot, R.id.btnResetPassword);
        ShadowActivity.IntentForResult reset = Screens.startedForResult(forgot, ResetPasswordActivity.class);
        ResetPasswordActivity resetScreen = Robolectric.buildActivity(ResetPasswordActivity.class, reset.intent).setup().get();
        // The reset screen's text must mention the @example.com address the code was sent to.
        assertTrue(text(resetScreen.getWindow().getDecorView(), R.id.tvCodeSent).contains("@example.com"));
        // The reset code is read from the backend, since no screen shows it.
        fill(resetScreen, R.id.edCode, backend.resetCode(name));
        fill(resetScreen, R.id.edNewPassword, "newSecret456");
        tap(resetScreen, R.id.btnResetPassword);
        // Robolectric does not deliver activity results by itself, so the reset screen's result is
        // handed to the forgot screen by hand. That triggers the success message and closes the
        // forgot screen.
        shadowOf(forgot).receiveResult(reset.intent, Activity.RESULT_OK, shadowOf(resetScreen).getResultIntent());
        message("Password successfully changed!");
        ok();
        assertTrue(forgot.isFinishing());

        // Back on the original login screen, the old password now fails and only the new one signs
        // in.
        fill(login, R.id.edUserName, name);
        fill(login, R.id.edPassword, PASSWORD);
        tap(login, R.id.btnSignIn);
        message("Incorrect username or password");
        ok();
        login(main, name, "newSecret456");
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheCallRetried() {
        MainActivity main = Screens.start();
        String name = account();
        // An 8-second lifetime applies to the token issued at this login. The normal hour is
        // restored right after, so the refreshed token stays valid.
        backend.setTokenLifetimeSeconds(8);
        // Taken before login, so the wait below counts from no later than the moment the token was
        // issued.
        long issued = System.currentTimeMillis();
        login(main, name, PASSWORD);
        backend.setTokenLifetimeSeconds(3600);
        String token = new SessionManager(main).getToken();
        try {
            // Sleeps until 9 seconds after issue, one second past the lifetime. Math.max keeps the
            // sleep from going negative if login took longer than that.
            Thread.sleep(Math.max(0, issued + 9000 - System.currentTimeMillis()));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        RestApi api = Global.initRetrofit(main);
        int[] status = new int[1];
        // The condition is true after one call, so the call runs once. A 200 means the expired
        // token was refreshed and the request retried.
        await("the profile call", () -> {
            try {
                status[0] = api.getUserProfile(new SessionManager(main).getToken()).execute().code();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            return true;
        });
        assertEquals(200, status[0]);
        // The refresh also wrote the new token to the session.
        assertNotEquals(token, new SessionManager(main).getToken());

        // With no session left to refresh, the refused token stays: the call ends at 401, no loop.
        com.nortedex.insideride.aws.AmazonAppHelper.getPool().getUser(name).signOut();
        // storeToken also sets the logged-in flag, which puts the session back on the old token.
        new SessionManager(main).storeToken(token);
        await("the refused call", () -> {
            try {
                status[0] = api.getUserProfile(token).execute().code();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            return true;
        });
        assertEquals(401, status[0]);
    }

    /**
     * Opens Settings and returns the view of the page inside its container_settings child
     * container, where the customer code row sits.
     */
    private static View general(MainActivity main) {
        tap(main, R.id.llSettings);
        Fragment settings = screen(main);
        return settings.getChildFragmentManager().findFragmentById(R.id.container_settings).getView();
    }

    private static String newCouponCode(MainActivity main) throws IOException {
        // GenerateCouponCodeReq carries no fields; the new code comes back as the message text.
        MessageResponse generated = Global.initRetrofit(main)
                .generateCouponCode(new SessionManager(main).getToken(), new GenerateCouponCodeReq()).execute().body();
        assertEquals("success", generated.getResStatus());
        return generated.getResMessage();
    }

    @Test
    public void customerCodeNeedsLoginThenIsAppliedAndShownExpiredLater() throws IOException {
        MainActivity main = Screens.start();
        // For a guest, the customer code row opens LoginRequiredDialog, which btnOk closes.
        tap(general(main).findViewById(R.id.llCustomerCode));
        assertTrue(Screens.dialog() instanceof LoginRequiredDialog);
        tap(Screens.dialog().findViewById(R.id.btnOk));

        tap(main, R.id.llProfile);
        login(main, account(), PASSWORD);
        String code = newCouponCode(main);
        View general = general(main);
        tap(general.findViewById(R.id.llCustomerCode));
        assertTrue(Screens.dialog() instanceof CustomerCodeDialog);
        ((EditText) Screens.dialog().findViewById(R.id.edValue)).setText("NOSUCHCODE");
        // An unknown code is refused with "Invalid coupon code".
        tap(Screens.dialog().findViewById(R.id.btnDone));
        message("Invalid coupon code");
        ok();

        tap(general.findViewById(R.id.llCustomerCode));
        ((EditText) Screens.dialog().findViewById(R.id.edValue)).setText(code);
        tap(Screens.dialog().findViewById(R.id.btnDone));
        // The applied code appears on the row, and tapping the row again shows only the
        // already-applied message.
        await("the applied code", () -> text(general, R.id.tvCustomerCode).equals(code));
        tap(general.findViewById(R.id.llCustomerCode));
        assertEquals(main.getString(R.string.already_applied), Screens.message());
        ok();

        // After the backend marks the code expired, a newly opened Settings page shows it with an
        // " Expired" suffix.
        backend.expireCoupon(code);
        View later = general(main);
        await("the expired code", () -> text(later, R.id.tvCustomerCode).equals(code + " Expired"));
    }

    @Test
    public void restCallsWithoutAScreenAnswerFromTheBackend() throws IOException {
        MainActivity main = Screens.start();
        login(main, account(), PASSWORD);
        RestApi api = Global.initRetrofit(main);
        String token = new SessionManager(main).getToken();
        // Before any code has been generated for the user, getCouponCode answers with the status
        // "failure".
        MessageResponse none = api.getCouponCode(token).execute().body();
        assertEquals("failure", none.getResStatus());
        String code = newCouponCode(main);
        assertEquals(code, api.getCouponCode(token).execute().body().getResMessage());
        // The free-access flag comes back as the text "0".
        assertEquals("0", api.getFreeAceess().execute().body().getFreeAccess());
    }
}
