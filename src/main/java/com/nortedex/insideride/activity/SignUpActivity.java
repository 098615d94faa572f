/*
 * Signs a new user up with a Cognito user pool after checking the form. Annotated rules cover
 * name, email, password length and password match. onValidationSuccess copies the trimmed inputs
 * into fields, builds an attribute set with the email and opens a terms dialog. Pressing done in
 * that dialog shows a progress dialog and runs signUpInBackground on a background thread.
 * signUpHandler then hides the progress dialog and shows a confirmation that leads to login, a
 * verify-email message, or the cleaned-up error. userName, password and userAttributes are shared:
 * written during validation and read by the background call.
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;
import com.nortedex.insideride.R;
import com.nortedex.insideride.aws.AmazonAppHelper;
import com.nortedex.insideride.aws.Helper;
import com.nortedex.insideride.base.BaseActivity;
import com.nortedex.insideride.dialog.TermsAndConditionDialog;
import com.nortedex.insideride.utils.Global;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;

public class SignUpActivity extends BaseActivity {
    private static final String TAG = "[SignUpActivity..]";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edUserName)
    @NotEmpty(message = "Please enter Name")
    EditText edUserName;
    @BindView(R.id.edEmail)
    @Email
    EditText edEmail;
    /**
     * Validation fails with this message when the entered password is shorter than 8 characters.
     */
    @BindView(R.id.edPassword)
    @Password(message = "Password must have at-least 8 characters", min = 8)
    EditText edPassword;
    /**
     * Validation fails unless this field matches the field annotated with Password.
     */
    @BindView(R.id.edConfirmPassword)
    @ConfirmPassword
    EditText edConfirmPassword;
    @BindView(R.id.btnSignUp)
    Button btnSignUp;
    @BindView(R.id.llLoginNow)
    LinearLayout llLoginNow;
    /**
     * Set in onValidationSuccess and read later by the background sign-up, so they must be filled
     * before the terms dialog's done button is pressed.
     */
    CognitoUserAttributes userAttributes;
    private String userName = null;
    private String email = null;
    private String password = null;
    private String confirmPassword = null;

    /**
     * Handles the result of signUpInBackground; both callbacks hide the progress dialog that was
     * shown before the request started.
     */
    SignUpHandler signUpHandler = new SignUpHandler() {
        @Override
        public void onSuccess(CognitoUser user, boolean signUpConfirmationState,
                              CognitoUserCodeDeliveryDetails cognitoUserCodeDeliveryDetails) {
            Log.i(TAG, "signUpHandler, onSuccess(CognitoUser, boolean, CognitoUserCodeDeliveryDetails) called for" +
                    " user : " + user + ", signUpConfirmationState : " + signUpConfirmationState +
                    ", cognitoUserCodeDeliveryDetails : " + cognitoUserCodeDeliveryDetails);
            try {
                hideDialog();
                // True means the pool reports the account as already confirmed, so showEmailDialog
                // leads straight to login; otherwise the user is told to verify the email address.
                if (signUpConfirmationState) {
                    showEmailDialog();
                } else {
                    Helper.showOkDialogAndExit("InsideRide", getResources().getString(R.string
                            .verify_email_address), SignUpActivity.this);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onFailure(Exception exception) {
            Log.i(TAG, "signUpHandler, onFailure(Exception) called for exception : " + exception);
            try {
                hideDialog();
                // Used when the exception or its message is null.
                String errorMsg = "Sign up failed";
                if (exception != null && exception.getMessage() != null) {
                    errorMsg = exception.getMessage();
                    // Removes every parenthesised part, non-greedy, so "User exists (Code: 400)"
                    // becomes "User exists " with its trailing space kept.
                    if (errorMsg.contains("(") && errorMsg.contains(")"))
                        errorMsg = errorMsg.replaceAll("\\(.*?\\)", "");
                }
                Helper.showOkDialog("InsideRide", errorMsg, SignUpActivity.this);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_sign_up;
    }

    @Override
    protected void onValidationSuccess() {
        // All four inputs are trimmed, so surrounding spaces never reach the pool.
        userName = edUserName.getText().toString().trim();
        email = edEmail.getText().toString().trim();
        password = edPassword.getText().toString().trim();
        confirmPassword = edConfirmPassword.getText().toString().trim();
        userAttributes = new CognitoUserAttributes();
        // Only the email goes in as an attribute. Its attribute name is looked up by the email
        // field's hint text, so changing that hint changes the key.
        userAttributes.addAttribute(AmazonAppHelper.getSignUpFieldsC2O().get(edEmail.getHint()), email);
        // Without a network the terms dialog never opens and the user only sees the network
        // dialog.
        if (Global.isNetworkAvailable(this)) {
            openTermsAndConditionDialog(signUpHandler);
        } else Global.showNetworkDialog(SignUpActivity.this);
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intentExtras) {
        setSupportActionBar(toolbar);
    }

    @OnClick({R.id.btnSignUp, R.id.llLoginNow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSignUp:
                // Starts the form checks; the sign-up request itself begins in
                // onValidationSuccess.
                checkValidation();
                break;
            case R.id.llLoginNow:
                finish();
                break;
        }
    }

    private void openTermsAndConditionDialog(SignUpHandler signUpHandler) {
        TermsAndConditionDialog termDialog = new TermsAndConditionDialog(SignUpActivity.this, R.style.DialogTheme);
        // Not cancelable, so back presses and outside touches leave it open and sign-up continues
        // only through the done listener.
        termDialog.setCancelable(false);
        termDialog.setDoneClickListener(new TermsAndConditionDialog.DoneClickListener() {
            @Override
            public void onDoneClickListener(String text) {
                termDialog.dismiss();
                // Checked again because the connection may drop while the terms dialog is open.
                if (Global.isNetworkAvailable(SignUpActivity.this)) {
                    showDialog(SignUpActivity.this);
                    // AsyncTask.execute runs the runnable on AsyncTask's serial background
                    // executor, which keeps the network call off the UI thread.
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            // userName is the pool username and the email travels only as an
                            // attribute; the validation-data argument is null.
                            AmazonAppHelper.getPool().signUpInBackground(userName, password, userAttributes, null, signUpHandler);
                        }
                    });
                } else {
                    Global.showCustomDialog("", getString(R.string.no_network_available), SignUpActivity.this);
                }
            }
        });
        termDialog.show();
    }

    private void showEmailDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("InsideRide");
        builder.setMessage("Sign up successful!, " + userName + " has been Confirmed");
        builder.setPositiveButton(getString(android.R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Finishing after opening login removes this screen, so back from login
                        // does not return to the completed form.
                        openActivity(LoginActivity.class);
                        finish();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK with an empty intent to whichever activity started this one for a
        // result.
        Intent result = new Intent();
        setResult(RESULT_OK, result);
        finish();
        super.onBackPressed();
    }
}
