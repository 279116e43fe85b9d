/*
 * Lists the language choices, each with the short code that LocaleUtil compares against.
 */
package com.bralerel.android_vip.common.adapter.util;

/**
 * @Description 语言类型
 */


public enum LanguageType {

    CHINESE("ch"), ENGLISH("en"), DEFAULT("def");

    private String value;

    LanguageType(String value) {
        this.value = value;
    }

    public String getValue() {
        // Gives an empty string instead of null if a constant has no code.
        return this.value == null ? "" : this.value;
    }
}
