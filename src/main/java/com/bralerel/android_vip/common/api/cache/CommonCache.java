/*
 * Empty interface with no members; it declares no cache operations.
 */
package com.bralerel.android_vip.common.api.cache;

public interface CommonCache {}
