package com.bralerel.android_vip.common.receiver;

import java.util.regex.Pattern;

/**
 * The push service's rule for tags and aliases: letters, digits, _, Chinese characters and
 * the characters @!#$&*+=.| only, nothing else and not empty. A JSON payload never passes.
 */
public class TagValidator {

    private static final Pattern TAG = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");

    public static boolean isValid(String s) {
        return s != null && TAG.matcher(s).matches();
    }

    public static boolean isValidTag(String s) {
        return isValid(s);
    }
}
