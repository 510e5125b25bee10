/*
 * Checks strings against regular expressions, mainly for 11-digit mobile numbers with an optional
 * "86" or "+86" prefix.
 */
package com.lorlator.runner.utils;

import android.text.TextUtils;

public class PhoneValidator {


    /**
     * 支持带 +86、86 前缀或不带前缀的11位手机号
     * 只验证中国手机号, 13、14、15、18、17
     *
     * @param phone
     * @return
     */
    public static boolean isPhoneNumber(String phone) {
        final String PHONE_REGEX = "^(\\+?86)?(1[34578]\\d{9})$";
        return matchesPattern(phone, PHONE_REGEX);
    }

    /**
     * Null or empty text gives false, and String.matches must cover the whole text.
     */
    public static boolean matchesPattern(String text, String regex) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }

        return text.matches(regex);
    }
}
