/*
 * Replacement of the MaterialNumberPicker library, written from the app's calls: a NumberPicker,
 * whose min, max, value and displayed values are what this app calls.
 */
package com.github.stephenvinouze.materialnumberpickercore;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class MaterialNumberPicker extends NumberPicker {
    public MaterialNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
