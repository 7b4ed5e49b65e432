// Stand-in for the XUI library's TimePickerBuilder: picks a date and then a time of day with the
// framework's DatePickerDialog and TimePickerDialog.
package com.xuexiang.xui.widget.picker.widget.builder;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import com.xuexiang.xui.widget.picker.widget.configure.TimePickerType;
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerBuilder {

    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private String mTitle;
    private boolean mOutSideCancelable = true;
    private Calendar mDate = Calendar.getInstance();
    private Calendar mStart;
    private Calendar mEnd;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * DEFAULT, the only type, asks for a date and then a time.
     */
    public TimePickerBuilder setType(TimePickerType type) {
        return this;
    }

    public TimePickerBuilder setTitleText(String title) {
        mTitle = title;
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        mOutSideCancelable = cancelable;
        return this;
    }

    /**
     * The value the pickers open on.
     */
    public TimePickerBuilder setDate(Calendar date) {
        mDate = date;
        return this;
    }

    /**
     * Limits the choice to start..end; either may be null for no limit on that side.
     */
    public TimePickerBuilder setRangDate(Calendar start, Calendar end) {
        mStart = start;
        mEnd = end;
        return this;
    }

    /**
     * The date dialog; once a date is set the time dialog follows, and the listener gets the
     * combined value (seconds zero), moved into the range if it falls outside.
     */
    public DatePickerDialog build() {
        Calendar picked = (Calendar) mDate.clone();
        DatePickerDialog dialog = new DatePickerDialog(mContext, (dateView, year, month, day) -> {
            picked.set(year, month, day);
            TimePickerDialog timeDialog = new TimePickerDialog(mContext, (timeView, hour, minute) -> {
                picked.set(Calendar.HOUR_OF_DAY, hour);
                picked.set(Calendar.MINUTE, minute);
                picked.set(Calendar.SECOND, 0);
                picked.set(Calendar.MILLISECOND, 0);
                if (mStart != null && picked.before(mStart)) {
                    picked.setTimeInMillis(mStart.getTimeInMillis());
                }
                if (mEnd != null && picked.after(mEnd)) {
                    picked.setTimeInMillis(mEnd.getTimeInMillis());
                }
                mListener.onTimeSelected(picked.getTime(), timeView);
            }, picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE), true);
            timeDialog.setTitle(mTitle);
            timeDialog.setCanceledOnTouchOutside(mOutSideCancelable);
            timeDialog.show();
        }, picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
        if (mStart != null) {
            dialog.getDatePicker().setMinDate(mStart.getTimeInMillis());
        }
        if (mEnd != null) {
            dialog.getDatePicker().setMaxDate(mEnd.getTimeInMillis());
        }
        dialog.setTitle(mTitle);
        dialog.setCanceledOnTouchOutside(mOutSideCancelable);
        return dialog;
    }
}
