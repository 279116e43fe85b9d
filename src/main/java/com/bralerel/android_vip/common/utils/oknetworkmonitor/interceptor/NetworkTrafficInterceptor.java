package com.bralerel.android_vip.common.utils.oknetworkmonitor.interceptor;

/**
 * The name GlobalConfiguration uses for the same network recorder as NetworkMonitorInterceptor.
 */
public class NetworkTrafficInterceptor extends NetworkMonitorInterceptor {
}
