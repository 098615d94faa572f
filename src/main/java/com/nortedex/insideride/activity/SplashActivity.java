/*
 * Hands off to the main screen at once.
 */
package com.nortedex.insideride.activity;

import android.content.Intent;
import android.os.Bundle;

import com.nortedex.insideride.R;
import com.nortedex.insideride.base.BaseActivity;

/**
 * The launcher: shows the app's name and opens MainActivity.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        openActivity(MainActivity.class);
        // Finishing here means back from MainActivity does not land on this screen.
        finish();
    }

    @Override
    protected void onValidationSuccess() {

    }
}
