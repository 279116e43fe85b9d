package com.bralerel.android_vip.common.event;

/**
 * An empty class with no fields, so only its type can carry meaning.
 */
public class MainUpdateEvent {
}
