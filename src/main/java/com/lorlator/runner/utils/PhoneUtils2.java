package com.lorlator.runner.utils;

/**
 * Shows a mobile number with its middle digits hidden.
 */
public class PhoneUtils2 {

    /**
     * @return e.g. "138****5678" for "13812345678"; numbers shorter than 7 characters and null are
     * returned as they are
     */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        // Always exactly four stars; the first three and last four characters are kept.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
