package com.nortedex.insideride.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Shows the device's error record in FactoryAlertDialog's title and message, which it binds,
 * with no field to fill in. Done tells the listener.
 */
public class ErrorInformationDialog extends FactoryAlertDialog {

    public ErrorInformationDialog(@NonNull Context context) {
        super(context);
    }

    public void setMessage(String message) {
        setStaticMessage(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        edValue.setVisibility(View.GONE);
        btnCancel.setVisibility(View.GONE);
    }
}
