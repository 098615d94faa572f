package com.nortedex.insideride.common;

import android.app.Application;

import androidx.annotation.NonNull;

import com.nortedex.insideride.R;

import org.solovyev.android.checkout.Billing;

/**
 * The application: holds the one Billing that every purchase screen's Checkout uses.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    private Billing billing;

    public static MyApplication get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        billing = new Billing(this, new Billing.DefaultConfiguration() {
            /**
             * The key that purchases are verified with is the billing_public_key setting.
             */
            @NonNull
            @Override
            public String getPublicKey() {
                return getString(R.string.billing_public_key);
            }
        });
    }

    public Billing getBilling() {
        return billing;
    }
}
