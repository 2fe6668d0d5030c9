/*
 * Collects a date and then a time through two dialogs and reports the result. One Calendar, set
 * from the initial date, carries the choice across both steps. The date dialog writes year, month
 * and day, then opens the time dialog. The time dialog writes hour and minute, zeroes seconds and
 * milliseconds, and passes the resulting Date to the listener.
 */
package com.brivovex.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.Date;

/**
 * Asks for a date, then a time of day, starting from the given date, and hands the combined date
 * to the listener. Cancelling either dialog leaves the listener uncalled.
 */
public class DateTimePicker {

    public interface Listener {
        void onDateSelected(Date date);
    }

    private final Activity activity;
    /**
     * Shared by both dialogs: it seeds their starting values and collects the picks, so calling
     * show again on the same picker starts from the last date picked.
     */
    private final Calendar calendar = Calendar.getInstance();
    private final Listener listener;

    public DateTimePicker(Activity activity, Date initial, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        calendar.setTime(initial);
    }

    public void show() {
        new DatePickerDialog(activity, (view, year, month, day) -> {
            // Month is zero-based in both DatePickerDialog and Calendar, so it passes through
            // unchanged.
            calendar.set(year, month, day);
            showTimePicker();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void showTimePicker() {
        // The time dialog follows the device's 12- or 24-hour setting.
        new TimePickerDialog(activity, (view, hour, minute) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            // Zeroing seconds and milliseconds makes the result exact to the minute; picking 14:30
            // gives 14:30:00.000, whatever the seconds of the initial date were.
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            listener.onDateSelected(calendar.getTime());
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                DateFormat.is24HourFormat(activity)).show();
    }
}
