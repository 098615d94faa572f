/* Replacement of the MPAndroidChart library, written from the app's calls: the x axis, drawn at the bottom. */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM }

    public void setPosition(XAxisPosition position) {
    }
}
