/*
 * Stand-in for me.jessyan.progressmanager.ProgressManager (not served by any registry). The app only
 * hooks it into its OkHttp builder and registers no progress listener, so with() leaves the builder
 * as it is: with no listener there is no progress to report.
 */
package me.jessyan.progressmanager;

import okhttp3.OkHttpClient;

public final class ProgressManager {
    private static final ProgressManager INSTANCE = new ProgressManager();

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }
}
