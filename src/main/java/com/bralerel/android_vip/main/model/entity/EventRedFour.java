/*
 * Empty class with no fields or methods; an instance carries only its type.
 */
package com.bralerel.android_vip.main.model.entity;

public class EventRedFour {
}
