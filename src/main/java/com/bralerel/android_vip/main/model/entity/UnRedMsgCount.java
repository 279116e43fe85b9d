/*
 * Declares an empty class with no fields or methods, so it carries no data.
 */
package com.bralerel.android_vip.main.model.entity;

public class UnRedMsgCount{
}
