/*
 * Collects shared key strings as public constants so every caller uses the same key text.
 */
package com.bralerel.android_vip.main.model.entity;

/**
 * 名片公用的静态字符串
 */

public class MingPianConstant {

    public static final String myExtType = "myExtType";

    /**
     * cardTeamId holds the text cardOwnerId, so anything stored or read through this constant uses
     * that key.
     */
    public static final String cardTeamId = "cardOwnerId";
    public static final String cardTeamName = "cardTeamName";
    public static final String cardTeamLogoUrl = "cardTeamLogoUrl";
    public static final String cardTeamDesc = "cardTeamDesc";
}
