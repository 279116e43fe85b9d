/*
 * Declares an empty class with no fields, so its type alone carries meaning.
 */
package com.bralerel.android_vip.common.event;

public class UploadErrorEvent {
}
