/*
 * Wraps SimpleDateFormat and Calendar in static helpers that tolerate null input. Formatting and
 * parsing build a new formatter with the Chinese locale on every call. The day-bound helpers work
 * in the device's default time zone.
 */
package com.fenriro.zgw_v4.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与解析
 */
public class DateUtils {

    /**
     * 按格式输出日期，日期为空时返回空串
     */
    public static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // A new formatter on each call, because SimpleDateFormat is not thread-safe; an invalid
        // pattern still throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 按格式解析日期，为空或格式不符时返回 null
     */
    public static Date parse(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // Parsing is lenient by default and reads from the start of the text, so trailing
            // characters after a matching date are ignored.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 身份证识别的出生日期 yyyyMMdd 转为 yyyy-MM-dd，其他格式原样返回
     */
    public static String birthdayFormat(String birthday) {
        // Only exactly eight digits are changed, e.g. 19900102 becomes 1990-01-02, while
        // 1990-01-02 or a seven-digit string comes back unchanged.
        if (birthday == null || !birthday.matches("\\d{8}")) {
            return birthday;
        }
        return birthday.substring(0, 4) + "-" + birthday.substring(4, 6) + "-" + birthday.substring(6);
    }

    /**
     * 当天 00:00:00.000
     */
    public static Date getDateStartTime(Date date) {
        // date must not be null; Calendar.setTime would throw a NullPointerException.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * 当天 23:59:59.999
     */
    public static Date getDateEndTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }
}
