/*
 * Static helpers that open date and time pickers and report the choice through a callback. Two
 * methods use the XUI TimePickerBuilder starting at the current moment, one limited to a
 * start-to-end range. The third uses the platform DatePickerDialog and turns the picked day into a
 * Date via a yyyy-MM-dd string.
 */
package com.fenriro.zgw_v4.dialog;

import android.app.DatePickerDialog;
import android.content.Context;

import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xui.widget.picker.widget.configure.TimePickerType;
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.utils.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class TimeSelectDialog {

    /**
     * 日期时分秒选择
     */
    public static void showTimePickerDialog(Context context, OnTimeSelectListener listener){

        // Outside taps do not close the picker; it opens on the current date and time.
        new TimePickerBuilder(context, listener)
                .setType(TimePickerType.DEFAULT)
                .setTitleText("时间选择")
                .setOutSideCancelable(false)
                .setDate(Calendar.getInstance())
                .build()
                .show();
    }

    public static void showTimePickerDialog(Context context, Calendar start, Calendar end, OnTimeSelectListener listener){

        // Same as above, with the selectable span bounded by start and end.
        new TimePickerBuilder(context, listener)
                .setType(TimePickerType.DEFAULT)
                .setTitleText("时间选择")
                .setRangDate(start,end)
                .setOutSideCancelable(false)
                .setDate(Calendar.getInstance())
                .build()
                .show();
    }

    /**
     * 日期选择
     */

    public static void showSystemDatePicker(Context context, MyOnTimeSelectListener myOnTimeSelectListener){

        // Today's year, month and day seed the picker. The callback adds one to the 0-based month
        // and zero-pads it and the day to two digits: monthOfYear 8 and day 5 give "-09-05", and
        // monthOfYear 9 gives "-10". The string is parsed with the pattern yyyy-MM-dd and the
        // result goes to the listener.
        Calendar calendar = Calendar.getInstance();


        // 直接创建一个DatePickerDialog对话框实例，并将它显示出来
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                context,
                R.style.PromptDialog,
                (view, year, monthOfYear, dayOfMonth) -> myOnTimeSelectListener.onTimeSelected(DateUtils.parse(year+"-"+(monthOfYear < 9 ? "0"+ (monthOfYear + 1):String.valueOf(monthOfYear + 1)) + "-" + (dayOfMonth <= 9 ? "0"+dayOfMonth : String.valueOf(dayOfMonth)),"yyyy-MM-dd")),
                calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Callback for showSystemDatePicker; receives the picked day as a Date.
     */
    public interface MyOnTimeSelectListener{
        void onTimeSelected(Date date);
    }

}
