package com.lorlator.runner.utils;

/**
 * Mobile number check under the older name; the rule is {@link PhoneValidator#isPhoneNumber}.
 */
public class PhoneUtils extends PhoneValidator {

    public static boolean isPhone(String phone) {
        // Static, so PhoneUtils.isPhone and PhoneValidator.isPhoneNumber always agree.
        return isPhoneNumber(phone);
    }
}
