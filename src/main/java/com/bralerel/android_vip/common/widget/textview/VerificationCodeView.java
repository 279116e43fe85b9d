/*
 * A numeric edit text for a short code. The constructor fixes the input type and the length cap. A
 * text watcher then passes the whole text to the listener after every edit, whether or not all
 * digits are in. The screen calls showSoftInputFromWindow to focus the field and open the
 * keyboard, and hindSoftInputFromWindow to close it.
 */
package com.bralerel.android_vip.common.widget.textview;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

/**
 * The field for the 4-digit code sent by SMS: digits only, at most four, and the listener hears
 * the code typed so far after every change.
 */
public class VerificationCodeView extends AppCompatEditText {

    public interface OnCodeFinishListener {
        void onComplete(String content);
    }

    /**
     * The length filter drops input beyond this, so the listener never gets more than four
     * characters.
     */
    private static final int CODE_LENGTH = 4;
    private OnCodeFinishListener onCodeFinishListener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces the whole filter array, so a maxLength set in XML no longer applies.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits made before setOnCodeFinishListener go unreported. The listener also gets
                // partial codes, such as "12" after two digits, so it must check the length
                // itself.
                if (onCodeFinishListener != null) {
                    onCodeFinishListener.onComplete(s.toString());
                }
            }
        });
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        this.onCodeFinishListener = listener;
    }

    public void showSoftInputFromWindow(Activity activity) {
        // Makes the view focusable in touch mode first, so that requestFocus can move focus here
        // and the keyboard has a target.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(this, 0);
        }
    }

    public void hindSoftInputFromWindow(Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Hides by this view's window token, so the view must be attached to a window.
            manager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}
