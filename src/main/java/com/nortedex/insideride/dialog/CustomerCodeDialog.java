package com.nortedex.insideride.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Asks for a customer (coupon) code with FactoryAlertDialog's title, message and field, which it
 * binds; Done passes the typed code to the listener.
 */
public class CustomerCodeDialog extends FactoryAlertDialog {

    public CustomerCodeDialog(@NonNull Context context) {
        super(context);
    }
}
