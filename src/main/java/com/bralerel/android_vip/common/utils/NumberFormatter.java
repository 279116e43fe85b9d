/*
 * Turns int counts into short display strings and parses numeric text. The two formatters scale
 * large values with BigDecimal, truncate to one decimal and then drop a trailing ".0", while
 * parseInt converts only text that isNumeric accepts.
 */
package com.bralerel.android_vip.common.utils;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * 数字格式化工具
 */

public class NumberFormatter {

    public static String formatCount(int count) {
        String countStr = "";
        // Zero and negative counts give an empty string here, while formatNumber prints them as
        // they are.
        if (count <= 0) {
            countStr = countStr;
        } else if (count < 10000) {
            countStr = countStr + count;
        } else {
            //大于等于1万 精确度1位 w为计数单位
            BigDecimal bigDecimal = new BigDecimal(count).movePointLeft(4);
            //设置精确度1位，舍入单位 1
            bigDecimal = bigDecimal.setScale(1, 1);
            // Rounding mode 1 truncates toward zero, so 12345 becomes 1.2345, then 1.2 and "1.2w";
            // 10000 gives "1.0w", which the final replace turns into "1w".
            countStr = bigDecimal.doubleValue() + "w";
        }
        return countStr.replace(".0", "");
    }

    /**
     * @param str str 判断str是否为数字
     */
    public static boolean isNumeric(String str) {
        boolean isNumeric = false;
        if (str != null) {
            try {
                // The pattern allows an optional minus, one or more digits and an optional
                // fraction, so "7." and "-3.5" match while ".5", "+1", "1e3" and the empty string
                // do not; null returns false.
                Pattern pattern = Pattern.compile("-?[0-9]+\\.?[0-9]*");
                isNumeric = pattern.matcher(str).matches();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isNumeric;
    }
    /**
     * @param str str 字符串类型转int类型
     */

    public static int parseInt(String str) {
        // Casting the double to int drops any fraction toward zero ("3.9" gives 3) and clamps
        // out-of-range values to the int limits; text that isNumeric rejects gives 0.
        return (int) (isNumeric(str)?Double.valueOf(str):0);
    }

    public static String formatNumber(int count) {
        String countStr = "";
        if (count <= 0) {
            countStr = countStr + count+"";
        } else if (count >= 1000) {

            BigDecimal bigDecimal;
            // Counts from 1000 to 9999 move three places and use "k", so 1250 becomes "1.2k" and
            // 1000 becomes "1k"; from 10000 up, the "w" form matches formatCount.
            if (count < 10000) {
                bigDecimal = new BigDecimal(count).movePointLeft(3);
                //设置精确度1位，舍入单位 1
                bigDecimal = bigDecimal.setScale(1, 1);
                countStr = bigDecimal.doubleValue() + "k";
            } else {
                bigDecimal = new BigDecimal(count).movePointLeft(4);
                //设置精确度1位，舍入单位 1
                bigDecimal = bigDecimal.setScale(1, 1);
                countStr = bigDecimal.doubleValue() + "w";
            }
        } else {
            countStr = countStr + count+"";
        }

        return countStr.replace(".0", "");
    }

}
