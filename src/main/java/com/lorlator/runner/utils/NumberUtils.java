package com.lorlator.runner.utils;

/**
 * Number formatting under the older name; the formatting is {@link DecimalUtils#formatDecimal}.
 */
public class NumberUtils {

    /**
     * @return the value with the given number of decimals, e.g. format(12.5, 2) = "12.50"
     */
    public static String format(double value, int digits) {
        return DecimalUtils.formatDecimal(value, digits);
    }

    /**
     * A distance or amount with two decimals.
     */
    public static String format(float value) {
        // Always two decimals; for example, a distance of 1.5 shows as "1.50".
        return DecimalUtils.formatDecimal(value, 2);
    }

    /**
     * Same as format(double, int).
     */
    public static String formatNumber(double value, int digits) {
        return DecimalUtils.formatDecimal(value, digits);
    }
}
