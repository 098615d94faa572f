package com.nortedex.insideride.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.nortedex.insideride.R;
import com.nortedex.insideride.base.BaseActivity;

/**
 * Second step of a forgotten password: shows where the reset code went ("destination" by
 * "deliveryMed"), takes the code and the new password, and returns them as "code" and "newPass".
 */
public class ResetPasswordActivity extends BaseActivity {
    private EditText edCode;
    private EditText edNewPassword;

    @Override
    protected int getContentView() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        setToolbar(findViewById(R.id.toolbar));
        TextView tvCodeSent = findViewById(R.id.tvCodeSent);
        tvCodeSent.setText(getString(R.string.reset_code_sent, intent.getStringExtra("deliveryMed"),
                intent.getStringExtra("destination")));
        edCode = findViewById(R.id.edCode);
        edNewPassword = findViewById(R.id.edNewPassword);
        findViewById(R.id.btnResetPassword).setOnClickListener(view -> {
            Intent result = new Intent();
            result.putExtra("code", edCode.getText().toString().trim());
            result.putExtra("newPass", edNewPassword.getText().toString());
            setResult(RESULT_OK, result);
            finish();
        });
    }

    @Override
    protected void onValidationSuccess() {

    }
}
