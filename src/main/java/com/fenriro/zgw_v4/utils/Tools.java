/*
 * Helpers for percentage text, random ids and phone-number checks.
 */
package com.fenriro.zgw_v4.utils;

import com.xuexiang.xutil.common.StringUtils;

import java.text.DecimalFormat;
import java.util.UUID;
import java.util.regex.Pattern;

public class Tools {

    public static String percentToString(int x, int y) {
        double value = percentToDouble(x, y);
        return doubleFormatToPercent(value);
    }

    public static String doubleFormatToPercent(double value) {
        DecimalFormat format = new DecimalFormat("#0.00%");
        // Values within 1e-12 of zero return a fixed "0.00%"; otherwise the pattern scales by 100
        // and keeps two decimals, so 1.0/3 gives "33.33%".
        if (Math.abs(value - 0.0) < 1E-12) {
            return "0.00%";
        }
        return format.format(value);
    }

    public static String UUID() {
        return UUID.randomUUID().toString().replaceAll("-", "");
    }


    /**
     * 验证手机号
     */
    public static boolean isPhone(String str){
        if (StringUtils.isEmpty(str)) {
            return false;
        }
        // Matches the whole string: an optional 0, a prefix from 13 to 19, then nine digits, e.g.
        // "13812345678".
        return Pattern.matches("0?(13|14|15|16|17|18|19)[0-9]{9}", str);
    }

    /**
     * 兼容大数
     */
    public static double percentToDouble(int x, int y) {
        // A zero denominator returns 0 instead of dividing by zero.
        if (x == 0 || y == 0) {
            return 0.0d;
        }

        // Multiplying by 100.0 turns both operands into doubles, and the two factors cancel; for
        // example 1 and 4 give 0.25.
        return (x * 100.0) / (y * 100.0);
    }
}
