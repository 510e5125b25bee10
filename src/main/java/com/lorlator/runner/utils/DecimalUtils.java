/*
 * Formats a double with comma grouping and a fixed number of decimal places by building a
 * DecimalFormat pattern.
 */
package com.lorlator.runner.utils;

import java.text.DecimalFormat;

/**
 * 格式化精度的工具类
 */

public class DecimalUtils {

    /**
     * 保留position位小数
     *
     * @param source
     * @param position
     * @return
     */
    public static String formatDecimal(double source, int position) {
        StringBuffer stringBuffer = new StringBuffer();
        // Example: position 2 yields the pattern ###,###,###,##0.00, so 1234.5 becomes 1,234.50; a
        // position of 0 or less adds no decimal point and prints whole numbers.
        for (int i = 0; i < position; i++) {
            if(i == 0){
                stringBuffer.append(".");
            }
            stringBuffer.append("0");
        }
        DecimalFormat g1 = new DecimalFormat("###,###,###,##0" + stringBuffer.toString());
        return g1.format(source);
    }

    /**
     * Table for powers of ten.
     */
    private static final int[] POWERS_OF_TEN = new int[]{
            1,
            10,
            100,
            1000,
            10000,
            100000,
            1000000,
            10000000,
            100000000,
            1000000000
    };

}
