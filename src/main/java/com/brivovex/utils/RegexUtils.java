/*
 * Input validators built on Pattern.matches(), so the whole string must match, not just part of
 * it.
 */
package com.brivovex.utils;

import android.util.Patterns;

import java.util.regex.Pattern;

public class RegexUtils {

    /**
     * A handle: 3 to 30 letters, digits, dots or underscores.
     */
    private static final Pattern USER_NAME = Pattern.compile("^[A-Za-z0-9._]{3,30}$");

    private RegexUtils() {
    }

    /**
     * A null userName throws NullPointerException from Pattern.matcher; there is no null check
     * here.
     */
    public static boolean isValidUserName(String userName) {
        return USER_NAME.matcher(userName).matches();
    }

    public static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
