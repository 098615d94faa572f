package com.nortedex.insideride.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Sets the fork stand: the same YES/NO choice as AutoRRScalingDialog, which binds its views.
 */
public class ForkStandDialog extends AutoRRScalingDialog {

    public ForkStandDialog(@NonNull Context context) {
        super(context);
    }
}
