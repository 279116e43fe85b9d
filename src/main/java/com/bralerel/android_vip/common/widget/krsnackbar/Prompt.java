package com.bralerel.android_vip.common.widget.krsnackbar;

/**
 * The kind of message a KSnackbar shows, which gives its background colour.
 */
public enum Prompt {
    SUCCESS(0xFF56C288);

    private final int backgroundColor;

    Prompt(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
