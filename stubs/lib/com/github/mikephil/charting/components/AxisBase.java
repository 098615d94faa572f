/* Replacement of the MPAndroidChart library, written from the app's calls: an axis' look and its label formatter. */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class AxisBase {
    boolean enabled = true;
    boolean drawAxisLine = true;
    int textColor = Color.BLACK;
    int axisLineColor = Color.GRAY;
    /**
     * The default label is the value rounded to a whole number, whereas the library's default
     * formatter keeps the decimals the axis range needs.
     */
    IAxisValueFormatter valueFormatter = (value, axis) -> String.valueOf(Math.round(value));

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isDrawAxisLine() {
        return drawAxisLine;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setAxisLineColor(int axisLineColor) {
        this.axisLineColor = axisLineColor;
    }

    public void setDrawAxisLine(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    /** No grid is drawn here. */
    public void setDrawGridLines(boolean drawGridLines) {
    }

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
