/*
 * Empty interface with no members; it declares no service endpoints.
 */
package com.bralerel.android_vip.common.api.service;

public interface CommonService {}
