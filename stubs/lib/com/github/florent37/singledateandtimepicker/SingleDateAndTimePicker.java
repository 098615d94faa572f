/*
 * Replacement of the SingleDateAndTimePicker library, written from the app's calls: the picker
 * its dialog shows, here a DatePicker.
 */
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class SingleDateAndTimePicker extends DatePicker {
    public SingleDateAndTimePicker(Context context) {
        super(context);
    }

    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(getYear(), getMonth(), getDayOfMonth());
        return calendar.getTime();
    }
}
