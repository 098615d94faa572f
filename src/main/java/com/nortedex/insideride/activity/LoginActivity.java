/*
 * Signs a user in with an AWS Cognito user pool and then loads their profile from the app's REST
 * API. A validated form leads to onValidationSuccess, which starts getSessionInBackground. Cognito
 * then calls getAuthenticationDetails, where getUserAuthentication passes back the typed name and
 * password and resumes. On success the session, device and ID token are stored, and getUserProfile
 * fetches and stores the profile, then finishes with RESULT_OK and the user's weight. The activity
 * can also hand straight over to sign-up and finish when sign-up succeeds.
 */
package com.nortedex.insideride.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.nortedex.insideride.R;
import com.nortedex.insideride.aws.AmazonAppHelper;
import com.nortedex.insideride.base.BaseActivity;
import com.nortedex.insideride.model.UserProfile;
import com.nortedex.insideride.restModel.LoginResponse;
import com.nortedex.insideride.utils.Global;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Saripaar rules: the name must not be empty, and the password needs at least 8 characters.
     */
    @BindView(R.id.edUserName)
    @NotEmpty(message = "Please enter Name")
    EditText edUserName;
    @BindView(R.id.edPassword)
    @Password(message = "Password must have at-least 8 characters", min = 8)
    EditText edPassword;
    @BindView(R.id.tvForgotPassword)
    TextView tvForgotPassword;
    @BindView(R.id.btnSignIn)
    Button btnSignIn;
    @BindView(R.id.llSignUp)
    LinearLayout llSignUp;

    /**
     * userName and password hold the trimmed form input from onValidationSuccess until Cognito
     * asks for credentials; userName can be replaced by the name Cognito passes back.
     */
    private String userName = null;
    private String password = null;
    private String TAG = "[LoginActivity...]";

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onValidationSuccess() {
        // Both values are trimmed, so leading or trailing spaces in a password are not sent.
        userName = edUserName.getText().toString().trim();
        password = edPassword.getText().toString().trim();

        Log.i(TAG, "login(), userName : " + userName);

        // Without a network no sign-in starts, and a dialog says so.
        if (Global.isNetworkAvailable(this)) {

            signInUserUsingAWS();

        } else {
            Global.showCustomDialog("", getString(R.string.no_network_available), this);
        }
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        setSupportActionBar(toolbar);
        // With the openSignUp extra, sign-up opens at once with request code 114; onActivityResult
        // finishes this screen when sign-up returns RESULT_OK, so the login form is skipped.
        if (intent.getBooleanExtra("openSignUp", false)) {
            Intent signUpIntent = new Intent(this, SignUpActivity.class);
            signUpIntent.putExtra("openSignUp", true);
            startActivityForResult(signUpIntent, 114);
        }
    }

    @OnClick({R.id.llSignUp, R.id.btnSignIn, R.id.tvForgotPassword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llSignUp:
                openActivity(SignUpActivity.class);
                break;
            case R.id.btnSignIn:
                checkValidation();
                break;
            case R.id.tvForgotPassword:
                openActivity(ForgotPasswordActivity.class);
                break;
        }
    }

    /**
     * Shows the progress dialog, then asks the pool's user object for a session on a background
     * executor. The outcome arrives in authenticationHandler, whose success and failure paths both
     * hide the dialog.
     */
    private void signInUserUsingAWS() {
        Log.i(TAG, "signInUserUsingAWS() called ");
        try {
            showDialog(this);
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    AmazonAppHelper.getPool().getUser().getSessionInBackground(authenticationHandler);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drives the sign-in: getAuthenticationDetails supplies credentials, then onSuccess or
     * onFailure ends it. getMFACode and authenticationChallenge only log.
     */
    AuthenticationHandler authenticationHandler = new AuthenticationHandler() {

        @Override
        public void onSuccess(CognitoUserSession cognitoUserSession, CognitoDevice device) {

            Log.i(TAG, "authenticationHandler, onSuccess(CognitoUserSession, CognitoDevice) called for cognitoUserSession : " + cognitoUserSession + ", device : " + device);

            try {

                AmazonAppHelper.setCurrSession(cognitoUserSession);
                AmazonAppHelper.newDevice(device);

                hideDialog();

                // The ID token is stored only when a session is present; the profile request runs
                // either way.
                String idToken = null;
                if (cognitoUserSession != null) {
                    idToken = cognitoUserSession.getIdToken().getJWTToken();
                }
                Log.i(TAG, "authenticationHandler, onSuccess(), idToken received : " + (idToken != null));

                if (idToken != null) {
                    sessionManager.storeToken(idToken);
                }

                getUserProfile();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void getAuthenticationDetails(AuthenticationContinuation authenticationContinuation, String userId) {
            Log.i(TAG, "authenticationHandler, getAuthenticationDetails(AuthenticationContinuation, String) called for authenticationContinuation : " + authenticationContinuation + ", username : " + userId);

            try {
                // Sets the default locale of the whole process to US before credentials are sent;
                // it stays in effect for every later locale-dependent formatting call in the app.
                Locale.setDefault(Locale.US);
                getUserAuthentication(authenticationContinuation, userId);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void getMFACode(MultiFactorAuthenticationContinuation multiFactorAuthenticationContinuation) {
            Log.i(TAG, "authenticationHandler, getMFACode(MultiFactorAuthenticationContinuation) called for multiFactorAuthenticationContinuation : " + multiFactorAuthenticationContinuation);
        }

        @Override
        public void onFailure(Exception e) {
            Log.i(TAG, "authenticationHandler, onFailure(Exception) called for exception : " + e);

            try {
                hideDialog();
                // A null exception or message keeps this fixed text. Otherwise parenthesised
                // details are stripped: "Incorrect username or password. (Status Code: 400)"
                // becomes "Incorrect username or password. ".
                String message = "Sign-in failed";
                if (e != null && e.getMessage() != null) {
                    message = e.getMessage();

                    if (message.contains("(") && message.contains(")")) {
                        // The non-greedy pattern removes each bracketed group on its own, so text
                        // between two groups survives.
                        message = message.replaceAll("\\(.*?\\)", "");
                    }
                }

                Global.showCustomDialog("InsideRide", message, LoginActivity.this);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void authenticationChallenge(ChallengeContinuation challengeContinuation) {
            Log.i(TAG, "authenticationHandler, authenticationChallenge(ChallengeContinuation) called for continuation : " + challengeContinuation);
            try {

                Log.i(TAG, "authenticationHandler, authenticationChallenge(), continuation.getChallengeName() : " + challengeContinuation.getChallengeName());

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    };

    private void getUserAuthentication(AuthenticationContinuation continuation, String username) {
        Log.i(TAG, "getUserAuthentication(AuthenticationContinuation, String) called for continuation : " + continuation + ", username : " + username);
        try {
            // A non-null name from Cognito replaces the typed one and is recorded in
            // AmazonAppHelper; otherwise the typed name is used.
            if (username != null) {
                userName = username;
                AmazonAppHelper.setUser(username);
            }

            // Pass the user sign-in credentials to the continuation
            AuthenticationDetails authenticationDetails = new AuthenticationDetails(userName, password, null);
            continuation.setAuthenticationDetails(authenticationDetails);

            // Allow the sign-in to continue
            continuation.continueTask();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getUserProfile() {
        // The request is authorised with getAwsToken(). Retrofit delivers the callback on the main
        // thread, so the dialogs below can be shown directly.
        Call<LoginResponse<UserProfile>> call = getApi().getUserProfile(getAwsToken());
        call.enqueue(new Callback<LoginResponse<UserProfile>>() {
            @Override
            public void onResponse(Call<LoginResponse<UserProfile>> call, Response<LoginResponse<UserProfile>> response) {
                hideDialog();
                try {

                    if (response.body() != null) {
                        // A null body only hides the progress dialog; a status other than
                        // "success" shows the server's message.
                        if (response.body().getResStatus().equals("success")) {
                            ArrayList<UserProfile> arrProfile = response.body().getResults();

                            sessionManager.storeUserProfile(arrProfile);
                            Log.e(TAG, "onResponse: " + sessionManager.getUserProfile());

                            // Return the user's weight to the caller
                            Intent intent = new Intent();
                            // Only the first profile's weight is returned. An empty list makes
                            // get(0) throw, which the catch absorbs, so no result is set and the
                            // screen stays open.
                            intent.putExtra("weight", arrProfile.get(0).getWeight());
                            // The result is set here and again when the dialog's OK is tapped, so
                            // the caller gets it even if the activity closes another way.
                            setResult(RESULT_OK, intent);

                            showCustomDialog(getString(R.string.successfully_logged_in), intent);
                        } else {
                            Global.showCustomDialog("", response.body().getResMessage(), LoginActivity.this);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hideDialog();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse<UserProfile>> call, Throwable t) {
                t.printStackTrace();
                hideDialog();
                Global.showCustomDialog("InsideRide", t.getMessage(), LoginActivity.this);
            }
        });
    }

    /**
     * On a successful login this dialog's OK button is the only path to finish: it repeats
     * setResult with the same intent and closes the screen.
     */
    private void showCustomDialog(String message, Intent result) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton(getString(android.R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(RESULT_OK, result);
                        finish();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 114 is the request code used for sign-up in onViewReady.
        if (requestCode == 114 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
