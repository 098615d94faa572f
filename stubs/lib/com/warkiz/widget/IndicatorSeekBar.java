/*
 * Replacement of the IndicatorSeekBar library, written from the app's calls: a SeekBar with the
 * members this app calls. Its range comes from the layout's isb_min / isb_max (defaults 0 and 100).
 */
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {
    private OnSeekChangeListener listener;
    private float progressFloat;

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float min = 0, max = 100;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("isb_min".equals(attrs.getAttributeName(i))) min = attrs.getAttributeFloatValue(i, min);
            if ("isb_max".equals(attrs.getAttributeName(i))) max = attrs.getAttributeFloatValue(i, max);
        }
        // Fractional isb_min and isb_max are rounded, since a SeekBar counts in whole steps, while
        // the library keeps its range as floats.
        setMax(Math.round(max));
        setMin(Math.round(min));
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) progressFloat = progress;
                if (listener == null) return;
                SeekParams params = new SeekParams(IndicatorSeekBar.this);
                params.progress = progress;
                params.progressFloat = progressFloat;
                params.fromUser = fromUser;
                params.thumbPosition = getThumb() == null ? 0 : getThumb().getBounds().left;
                params.tickText = String.valueOf(progress);
                listener.onSeeking(params);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) listener.onStartTrackingTouch(IndicatorSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) listener.onStopTrackingTouch(IndicatorSeekBar.this);
            }
        });
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public void setProgress(float progress) {
        progressFloat = Math.max(getMin(), Math.min(getMax(), progress));
        setProgress(Math.round(progressFloat));
    }
}
