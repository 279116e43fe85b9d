/*
 * Holds shared constants for the network layer: the production and test base addresses for the
 * main and vendor hosts, the mobile gateway path prefix, and numeric result codes.
 */
package com.bralerel.android_vip.common.api;

public interface Api {
    String BASE_URL = "https://i.vipclub.example/";
    String BASE_VENDORS_URL = "https://app.vipclub.example/";
    String BASE_URL_TEST_07 = "http://test-callback.vipclub.example/test07/";
    String BASE_URL_TEST_08 = "http://test-callback.vipclub.example/test08/";
    String BASE_URL_TEST_READY = "http://i-sim.vipclub.example/";
    String BASE_VENDORS_URL_TEST_07 = "http://app.vipclub.example/";
    String BASE_VENDORS_URL_TEST_08 = "http://app.vipclub.example/";
    String BASE_VENDORS_URL_TEST_READY = "http://app.vipclub.example/";

    /**
     * A relative path that is appended to a base URL; BlogService builds its endpoint paths on
     * this prefix.
     */
    String API_MOBILE = "api/gateway/mobile/";

    int RequestSuccess = 1;
    /**
     * A result code set apart from the server codes below, used for network failures.
     */
    int NETWORK_ERROR = -999999;

    int ERROR_4011 = -4011;
    int ERROR_2001 = -2001;
    int ERROR_2002 = -2002;
    int ERROR_4012 = -4012;
    int ERROR_4013 = -4013;
}
