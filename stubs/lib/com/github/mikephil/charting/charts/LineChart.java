/*
 * Replacement of the MPAndroidChart library, written from the app's calls: a View that keeps its
 * LineData and draws each data set as a line over the range of all entries, with the axes' end
 * labels (through their value formatters) and a legend. A touch picks the nearest entry for the
 * value-selected listener; the chart takes no gesture, so its parent gets it. Zoom, drag and grid
 * options are kept only as calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class LineChart extends View {
    private static final float MARGIN = 48f;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private OnChartValueSelectedListener listener;
    private boolean touchEnabled = true;
    private float minX, maxX, minY, maxY;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(24f);
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public LineData getData() {
        return data;
    }

    public void clear() {
        data = null;
        invalidate();
    }

    /**
     * In the library this only recomputes from the data, and the caller must also call
     * invalidate() to redraw; here it schedules the redraw itself.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Nothing is zoomed here, so the chart always fits its view. */
    public void fitScreen() {
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    private boolean computeRange() {
        minX = minY = Float.MAX_VALUE;
        maxX = maxY = -Float.MAX_VALUE;
        if (data == null) return false;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) return false;
        if (maxX == minX) maxX = minX + 1;
        if (maxY == minY) maxY = minY + 1;
        return true;
    }

    private float screenX(float x) {
        return MARGIN + (x - minX) / (maxX - minX) * (getWidth() - 2 * MARGIN);
    }

    private float screenY(float y) {
        return getHeight() - 2 * MARGIN - (y - minY) / (maxY - minY) * (getHeight() - 3 * MARGIN);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!computeRange()) {
            paint.setColor(Color.GRAY);
            canvas.drawText("No chart data available.", MARGIN, getHeight() / 2f, paint);
            return;
        }
        float bottom = screenY(minY);
        if (xAxis.isDrawAxisLine()) {
            paint.setColor(xAxis.getAxisLineColor());
            canvas.drawLine(MARGIN, bottom, getWidth() - MARGIN, bottom, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLine()) {
            paint.setColor(axisLeft.getAxisLineColor());
            canvas.drawLine(MARGIN, screenY(maxY), MARGIN, bottom, paint);
        }
        // The x labels are drawn even when the x axis is disabled, and always below the plot,
        // whereas the library hides a disabled axis and puts the x axis at the top by default.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(xAxis.getTextColor());
        canvas.drawText(xAxis.getValueFormatter().getFormattedValue(minX, xAxis), MARGIN, bottom + 28, paint);
        String last = xAxis.getValueFormatter().getFormattedValue(maxX, xAxis);
        canvas.drawText(last, getWidth() - MARGIN - paint.measureText(last), bottom + 28, paint);
        // Only the left axis is drawn; the right axis keeps its settings but never shows, though
        // the library draws it by default.
        if (axisLeft.isEnabled()) {
            paint.setColor(axisLeft.getTextColor());
            canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(maxY, axisLeft), 0, screenY(maxY) + 8, paint);
            canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(minY, axisLeft), 0, bottom, paint);
        }
        float legendX = MARGIN;
        for (LineDataSet set : data.getDataSets()) {
            Path path = new Path();
            for (Entry e : set.getEntries()) {
                if (path.isEmpty()) path.moveTo(screenX(e.getX()), screenY(e.getY()));
                else path.lineTo(screenX(e.getX()), screenY(e.getY()));
            }
            paint.setColor(set.getColor());
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * 2);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
            canvas.drawRect(legendX, getHeight() - 24, legendX + 16, getHeight() - 8, paint);
            paint.setColor(legend.getTextColor());
            canvas.drawText(set.getLabel(), legendX + 24, getHeight() - 8, paint);
            legendX += 48 + paint.measureText(set.getLabel());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The entry is picked as soon as the finger goes down, at any distance from the lines,
        // while the library picks on a finished tap and only within its highlight distance.
        if (!touchEnabled || event.getAction() != MotionEvent.ACTION_DOWN) return false;
        Entry nearest = null;
        int nearestSet = -1;
        double best = Double.MAX_VALUE;
        if (computeRange()) {
            for (int i = 0; i < data.getDataSetCount(); i++) {
                for (Entry e : data.getDataSets().get(i).getEntries()) {
                    double d = Math.hypot(screenX(e.getX()) - event.getX(), screenY(e.getY()) - event.getY());
                    if (d < best) {
                        best = d;
                        nearest = e;
                        nearestSet = i;
                    }
                }
            }
        }
        if (listener != null) {
            if (nearest == null) listener.onNothingSelected();
            else listener.onValueSelected(nearest, new Highlight(nearestSet));
        }
        return false;
    }
}
