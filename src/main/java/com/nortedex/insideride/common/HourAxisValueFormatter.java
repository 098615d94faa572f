/*
 * Formats chart axis labels by casting each axis value to whole seconds and returning the string
 * Global.secToTime gives for it.
 */
package com.nortedex.insideride.common;

import com.nortedex.insideride.utils.Global;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class HourAxisValueFormatter implements IAxisValueFormatter {

    private int seconds;
    private String secToTime;
    private String TAG = "[HourAxisValueFormatter...]";

    public HourAxisValueFormatter(int seconds) {
        this.seconds = seconds;
        secToTime = Global.secToTime(seconds);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The cast truncates toward zero, so a value of 59.9 is labelled as 59.
        return Global.secToTime((int) value);
    }

}
