/*
 * An empty class with no fields; only its type distinguishes it.
 */
package com.bralerel.android_vip.common.event;

public class RefreshDynamic1Event {
}
