/*
 * Validates an ID number string after upper-casing it. An 18-character value needs a parseable
 * yyyyMMdd birth date at offset 6 and a last character equal to the weighted check character. A
 * 15-digit value needs only a valid date built from its six digits at offset 6.
 */
package com.lorlator.runner.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Checks a mainland resident ID number: 18 characters (17 digits, then a check digit or X,
 * GB 11643) or the older 15 digits, with a real birth date in either.
 */
public class IdCardValidator {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    private static final IdCardValidator INSTANCE = new IdCardValidator();

    public static IdCardValidator getInstance() {
        return INSTANCE;
    }

    public boolean isValid(String idCard) {
        if (idCard == null) {
            return false;
        }
        // Upper-casing lets a lower-case x check character match.
        String id = idCard.toUpperCase(Locale.US);
        if (id.matches("\\d{17}[0-9X]")) {
            return isDate(id.substring(6, 14)) && checkCode(id) == id.charAt(17);
        }
        if (id.matches("\\d{15}")) {
            // The 15-digit form carries a two-digit year, so "19" is prefixed: digits "800101"
            // become "19800101".
            return isDate("19" + id.substring(6, 12));
        }
        return false;
    }

    private static char checkCode(String id) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted digit sum modulo 11 gives an index from 0 to 10 into CHECK_CODES.
        return CHECK_CODES.charAt(sum % 11);
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Non-lenient parsing rejects impossible dates such as 19800230 instead of rolling them
        // into March.
        format.setLenient(false);
        try {
            format.parse(yyyyMMdd);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
