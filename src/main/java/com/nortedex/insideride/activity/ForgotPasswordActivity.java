/*
 * Resets a user's password through the Amazon Cognito forgot-password flow. The reset button runs
 * checkValidation, and onValidationSuccess then passes the trimmed username on once the field is
 * not empty. forgotPassword checks the network, shows a progress dialog and starts
 * forgotPasswordInBackground off the main thread. When Cognito asks for a code, the handler keeps
 * the continuation and opens ResetPasswordActivity for a result. That result supplies the new
 * password and code, and continueTask sends them, ending in onSuccess or onFailure.
 */
package com.nortedex.insideride.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;
import com.nortedex.insideride.R;
import com.nortedex.insideride.aws.AmazonAppHelper;
import com.nortedex.insideride.aws.Helper;
import com.nortedex.insideride.base.BaseActivity;
import com.nortedex.insideride.utils.Global;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

public class ForgotPasswordActivity extends BaseActivity {

    private static final String TAG = "ForgotPasswordActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @NotEmpty(messageResId = R.string.enter_username)
    @BindView(R.id.edUserName)
    EditText edUserName;

    @BindView(R.id.btnResetPassword)
    Button btnResetPassword;

    private String userName;

    /**
     * Request code that onActivityResult matches to know a result came from ResetPasswordActivity.
     */
    private final int FORGOT_PASSWORD_REQUEST_CODE = 2;

    /**
     * Set in getForgotPasswordCode and read in onActivityResult, so a result for this request code
     * is only used after Cognito has asked for a reset code.
     */
    private ForgotPasswordContinuation forgotPasswordContinuation;

    @Override
    protected int getContentView() {
        return R.layout.activity_forgot_password;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void onValidationSuccess() {
        // Kept in a field because the background runnable in forgotPassword reads the field, not
        // the parameter.
        userName = edUserName.getText().toString().trim();
        forgotPassword(userName);
    }

    @OnClick(R.id.btnResetPassword)
    public void onViewClicked() {
        checkValidation();
    }

    private void forgotPassword(String userName) {
        Log.i(TAG, "forgotPassword() called ");
        try {
            Log.i(TAG, "forgotPassword(), userName : " + userName);
            // Without a network a dialog is shown and no request is made, so the progress dialog
            // is never opened.
            if (Global.isNetworkAvailable(this)) {
                showDialog(this);
                // AsyncTask.execute runs the Cognito call on a background executor, keeping the
                // network request off the main thread.
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        AmazonAppHelper.getPool().getUser(ForgotPasswordActivity.this.userName).forgotPasswordInBackground(forgotPasswordHandler);
                    }
                });
            } else {
                Global.showCustomDialog("", getString(R.string.no_network_available), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getForgotPasswordCode(ForgotPasswordContinuation forgotPasswordContinuation) {
        Log.i(TAG, "getForgotPasswordCode(ForgotPasswordContinuation) called for forgotPasswordContinuation : " + forgotPasswordContinuation);
        try {
            this.forgotPasswordContinuation = forgotPasswordContinuation;
            Intent intent = new Intent(this, ResetPasswordActivity.class);
            // Tells ResetPasswordActivity where the code was sent and by which delivery medium.
            intent.putExtra("destination", forgotPasswordContinuation.getParameters().getDestination());
            intent.putExtra("deliveryMed", forgotPasswordContinuation.getParameters().getDeliveryMedium());
            startActivityForResult(intent, FORGOT_PASSWORD_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult(int, int, Intent) called for requestCode : " + requestCode + ", resultCode : " + resultCode + ", data : " + data);
        // A canceled result or another request code is ignored, and the flow waits for the user to
        // try again.
        if (requestCode == FORGOT_PASSWORD_REQUEST_CODE && resultCode == RESULT_OK) {
            String newPass, code = null;
            try {
                newPass = data.getStringExtra("newPass");
                code = data.getStringExtra("code");

                Log.i(TAG, "onActivityResult(), FORGOT_PASSWORD_REQUEST_CODE, newPass received : " + (newPass != null));
                Log.i(TAG, "onActivityResult(), FORGOT_PASSWORD_REQUEST_CODE, code received : " + (code != null));

                // Only when both values are present and non-empty are they sent; otherwise nothing
                // is sent and no message is shown.
                if (newPass != null && code != null && !newPass.isEmpty() && !code.isEmpty()) {
                    hideDialog();
                    forgotPasswordContinuation.setPassword(newPass);
                    forgotPasswordContinuation.setVerificationCode(code);
                    // Sends the new password and code to Cognito; the outcome comes back through
                    // forgotPasswordHandler.
                    forgotPasswordContinuation.continueTask();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    ForgotPasswordHandler forgotPasswordHandler = new ForgotPasswordHandler(){
        @SuppressLint("LongLogTag")
        @Override
        public void onSuccess() {
            Log.i(TAG, "forgotPasswordHandler, onSuccess() called ");
            try{
                hideDialog();

                Helper.showOkDialogAndExit("InsideRide", "Password successfully changed!", ForgotPasswordActivity.this);

            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @SuppressLint("LongLogTag")
        @Override
        public void getResetCode(ForgotPasswordContinuation forgotPasswordContinuation) {
            Log.i(TAG, "forgotPasswordHandler, getResetCode(ForgotPasswordContinuation) called for forgotPasswordContinuation : " + forgotPasswordContinuation);
            try{
                // The dialog is hidden before the reset screen opens so it does not stay over that
                // screen.
                hideDialog();
                getForgotPasswordCode(forgotPasswordContinuation);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @SuppressLint("LongLogTag")
        @Override
        public void onFailure(Exception exception) {
            Log.i(TAG, "forgotPasswordHandler, onFailure(Exception) called for exception : " + exception);
            try{
                hideDialog();
                // Default text used when the exception is null.
                String message = "Forgot password failed";
                if(exception != null){
                    message = exception.getMessage();

                    // strip parenthesised details from the service message
                    if(message.contains("(") && message.contains(")")){
                        message = message.replaceAll("\\(.*?\\)", "");
                    }
                }
                Helper.showOkDialog("InsideRide", message, ForgotPasswordActivity.this);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };
}
