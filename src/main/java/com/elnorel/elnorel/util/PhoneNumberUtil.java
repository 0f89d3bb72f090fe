package com.elnorel.elnorel.util;

public class PhoneNumberUtil {

    /**
     * Ten digits become "(123) 456-7890"; any other value is returned unchanged.
     */
    public static String formattedPhoneNumber(String phoneNumber) {
        if (phoneNumber.matches("\\d{10}")) {
            return "(" + phoneNumber.substring(0, 3) + ") " + phoneNumber.substring(3, 6) + "-" + phoneNumber.substring(6);
        }
        return phoneNumber;
    }
}
