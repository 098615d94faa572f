/* Replacement of the MPAndroidChart library, written from the app's calls: the legend, drawn at the bottom left with a square per data set. */
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class Legend {
    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendForm { SQUARE, CIRCLE, LINE }

    int textColor = Color.BLACK;

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setForm(LegendForm form) {
    }
}
