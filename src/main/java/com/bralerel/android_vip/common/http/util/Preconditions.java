/*
 * fail always throws an IllegalArgumentException whose message is built by String.format from the
 * message and its arguments.
 */
package com.bralerel.android_vip.common.http.util;

public class Preconditions {
    public static void fail(String message, Object... args) {
        throw new IllegalArgumentException(String.format(message, args));
    }
}
