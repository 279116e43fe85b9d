/*
 * Wraps the text in a plain SpannableString with no spans, using an empty string for null; the
 * context is not used.
 */
package com.bralerel.android_vip.common.im.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

/**
 * Message text ready for a TextView.
 */
public class MessageTextHelper {

    public static Spannable toSpannable(Context context, String text) {
        return new SpannableString(text == null ? "" : text);
    }
}
