/*
 * Replacement of the SingleDateAndTimePicker library, written from the app's calls: its dialog
 * builder, with the options this app sets. display() shows a date picker under the title and
 * hands the picked date to the listener on OK. Options for hours, minutes and the wheel's look do
 * not apply to a date picker and are kept only as calls.
 */
package com.github.florent37.singledateandtimepicker.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SingleDateAndTimePickerDialog {

    public interface Listener {
        void onDateSelected(Date date);
    }

    public interface DisplayListener {
        void onDisplayed(SingleDateAndTimePicker picker);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private int titleTextColor;
        private int backgroundColor;
        private int mainColor;
        private Listener listener;
        private DisplayListener displayListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder curved() { return this; }

        public Builder setDayFormatter(SimpleDateFormat dayFormatter) { return this; }

        public Builder displayMinutes(boolean display) { return this; }

        public Builder displayHours(boolean display) { return this; }

        /**
         * A DatePicker always shows day, month and year, so these switches change nothing here,
         * whereas the library hides the wheel columns they turn off.
         */
        public Builder displayMonth(boolean display) { return this; }

        public Builder displayDays(boolean display) { return this; }

        public Builder displayYears(boolean display) { return this; }

        public Builder displayDaysOfMonth(boolean display) { return this; }

        public Builder backgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder mainColor(int color) {
            mainColor = color;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleTextColor(int color) {
            titleTextColor = color;
            return this;
        }

        public Builder listener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder displayListener(DisplayListener displayListener) {
            this.displayListener = displayListener;
            return this;
        }

        /**
         * Unlike the library, which opens a bottom sheet of wheels, this opens an AlertDialog
         * holding a DatePicker.
         */
        public void display() {
            SingleDateAndTimePicker picker = new SingleDateAndTimePicker(context);
            picker.setBackgroundColor(backgroundColor);
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(titleTextColor);
            titleView.setBackgroundColor(mainColor);
            titleView.setPadding(32, 32, 32, 32);
            new AlertDialog.Builder(context)
                    .setCustomTitle(titleView)
                    .setView(picker)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        if (listener != null) listener.onDateSelected(picker.getDate());
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
            if (displayListener != null) displayListener.onDisplayed(picker);
        }
    }
}
