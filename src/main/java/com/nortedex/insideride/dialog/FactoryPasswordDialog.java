package com.nortedex.insideride.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;

import androidx.annotation.NonNull;

import com.nortedex.insideride.R;

/**
 * Asks for the factory password in FactoryAlertDialog's field, which it binds. Done hands the
 * typed password to the listener; Cancel closes without it.
 */
public class FactoryPasswordDialog extends FactoryAlertDialog {

    public FactoryPasswordDialog(@NonNull Context context) {
        super(context);
        setTitle(context.getString(R.string.factory_password));
        setStaticMessage(context.getString(R.string.enter_factory_password));
        setEdHint(context.getString(R.string.password));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        edValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
