/* Replacement of the MPAndroidChart library, written from the app's calls: one line: its entries, label, colour and width. */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class LineDataSet {
    final List<Entry> entries;
    final String label;
    int color = Color.CYAN;
    float lineWidth = 1f;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public int getColor() {
        return color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setColors(int[] colors) {
        color = colors[0];
    }

    /** Points are drawn as a plain line: circles, fill and value labels are not drawn here. */
    public void setCircleRadius(float radius) {
    }

    public void setValueTextColor(int color) {
    }

    public void setDrawFilled(boolean filled) {
    }

    public void setDrawCircles(boolean drawCircles) {
    }
}
