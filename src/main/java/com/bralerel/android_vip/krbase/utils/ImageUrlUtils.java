/*
 * Stateless helpers, apart from one cached user-agent string. Image URLs are sized by appending an
 * image-service resize query, and every alias funnels into getImageUrl or getGifUrl. Keyboard
 * helpers go through InputMethodManager and do nothing when the service or the view is null. The
 * user agent is built from the package name and version name, computed once, and reused until
 * update runs again.
 */
package com.bralerel.android_vip.krbase.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Sized image URLs (the image service scales an image to the width asked for in the URL), the
 * nine-grid column count, network state, the soft keyboard and the app's user agent.
 */
public final class ImageUrlUtils {

    /** Query the image service reads the target width from. */
    private static final String RESIZE = "x-oss-process=image/resize,w_";

    /**
     * Cached package/version string. It stays null until getUserAgentSuffix or update first runs,
     * and both guard it with the class lock.
     */
    private static String sUserAgentSuffix;

    private ImageUrlUtils() {
    }

    // ---- sized image URLs ----

    /**
     * The URL of the image scaled to {@code width} pixels. Empty URLs, non-positive widths and
     * GIFs (which would lose their animation) are returned unchanged.
     */
    public static String getImageUrl(Context context, String url, int width) {
        // The checks run left to right, so isGif is never reached with a null or empty URL, which
        // it could not handle.
        if (TextUtils.isEmpty(url) || width <= 0 || isGif(url)) {
            return url;
        }
        // Joins with & when a query already exists. For width 200, a.jpg?v=2 becomes
        // a.jpg?v=2&x-oss-process=image/resize,w_200, while a.jpg becomes
        // a.jpg?x-oss-process=image/resize,w_200.
        return url + (url.contains("?") ? "&" : "?") + RESIZE + width;
    }

    /** The URL of the image at its original size. */
    public static String getImageUrl(Context context, String url) {
        // The context is unused, and the URL is returned as given, null included.
        return url;
    }

    /**
     * This and the sized-URL aliases below only forward to getImageUrl and add no behaviour of
     * their own.
     */
    public static String buildUrl(Context context, String url, int width) {
        return getImageUrl(context, url, width);
    }

    public static String buildUrl(Context context, String url) {
        return getImageUrl(context, url);
    }

    public static String getUrl(Context context, String url, int width) {
        return getImageUrl(context, url, width);
    }

    public static String getUrl(Context context, String url) {
        return getImageUrl(context, url);
    }

    public static String getResizedUrl(Context context, String url, int width) {
        return getImageUrl(context, url, width);
    }

    public static String getSizedUrl(Context context, String url, int width) {
        return getImageUrl(context, url, width);
    }

    public static String getThumbnailUrl(Context context, String url, int width) {
        return getImageUrl(context, url, width);
    }

    public static String getThumbUrl(Context context, String url, int width) {
        return getImageUrl(context, url, width);
    }

    public static String buildImageUrl(Context context, String url, int width) {
        return getImageUrl(context, url, width);
    }

    public static String getResizedImageUrl(Context context, String url, int width) {
        return getImageUrl(context, url, width);
    }

    public static String resizeUrl(Context context, String url, int width) {
        return getImageUrl(context, url, width);
    }

    public static String buildSizedUrl(Context context, String url, int width) {
        return getImageUrl(context, url, width);
    }

    public static String getSizedImageUrl(Context context, String url, int width) {
        return getImageUrl(context, url, width);
    }

    /** A GIF keeps its animation, so it is loaded as it is. */
    public static String getGifUrl(Context context, String url, int width) {
        return url;
    }

    /**
     * The GIF aliases below forward to getGifUrl, so they too return the URL as given.
     */
    public static String getGifThumbUrl(Context context, String url, int width) {
        return getGifUrl(context, url, width);
    }

    public static String getGifThumbnailUrl(Context context, String url, int width) {
        return getGifUrl(context, url, width);
    }

    public static String getResizedGifUrl(Context context, String url, int width) {
        return getGifUrl(context, url, width);
    }

    public static String resizeGifUrl(Context context, String url, int width) {
        return getGifUrl(context, url, width);
    }

    public static String getFullUrl(Context context, String url) {
        return getImageUrl(context, url);
    }

    public static String getOriginalUrl(Context context, String url) {
        return getImageUrl(context, url);
    }

    public static String getImageUrls(Context context, String url) {
        return getImageUrl(context, url);
    }

    private static boolean isGif(String url) {
        // Only the part before the first ? is tested, so a.GIF?x=1 counts as a GIF and
        // a.jpg?f=.gif does not; toLowerCase makes the match ignore case.
        String path = url.contains("?") ? url.substring(0, url.indexOf('?')) : url;
        return path.toLowerCase().endsWith(".gif");
    }

    // ---- nine-grid ----

    /** Columns of a picture grid: one picture alone, two or four in two columns, else three. */
    public static int getColumnCount(int count) {
        // Worked cases: 1 gives 1; 2 and 4 give 2; 3, 5 to 9, and also 0 or negative counts give
        // 3.
        if (count == 1) {
            return 1;
        }
        if (count == 2 || count == 4) {
            return 2;
        }
        return 3;
    }

    public static int getImageColumns(int count) {
        return getColumnCount(count);
    }

    public static int getScale(int count) {
        return getColumnCount(count);
    }

    public static int getScreenWidth(Context context) {
        // Width in pixels, not dp, taken from the context's resources.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    // ---- network ----

    public static boolean isNetworkAvailable(Context context) {
        // A missing connectivity service is treated as offline rather than as an error.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, counts as unavailable.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    // ---- soft keyboard ----

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // Flags of 0 put no restriction on hiding, so the keyboard closes even if the user
            // opened it explicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        hideKeyboard(context, view);
    }

    public static void hideSoftKeyboard(Context context, View view) {
        hideKeyboard(context, view);
    }

    /** A tap on a control closes the keyboard first. */
    public static void trackClick(Context context, View view) {
        hideKeyboard(context, view);
    }

    /**
     * Gives no sound or vibration; it only hides the keyboard.
     */
    public static void playClickFeedback(Context context, View view) {
        hideKeyboard(context, view);
    }

    public static void showKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // The view takes focus first, since the input method shows for the focused view.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showSoftInput(Context context, View view) {
        showKeyboard(context, view);
    }

    public static void showSoftKeyboard(Context context, View view) {
        showKeyboard(context, view);
    }

    // ---- app ----

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public static String getVersionName(Context context) {
        try {
            // Flags 0 request no extra package details; only versionName is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup yields an empty version, so the user-agent suffix becomes the
            // package name followed by a bare slash.
            return "";
        }
    }

    /** The app's part of the user agent: package and version. */
    public static synchronized String getUserAgentSuffix(Context context) {
        if (sUserAgentSuffix == null) {
            // Computed lazily on first use; later calls return the cached value without touching
            // the package manager.
            update(context);
        }
        return sUserAgentSuffix;
    }

    /** The user agent the app's requests carry. */
    public static String getUserAgent(Context context) {
        // Example: package com.example.app at version 1.2, on Android 9 with model X1, gives
        // com.example.app/1.2 (Linux; Android 9; X1).
        return getUserAgentSuffix(context) + " (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    /** Reads the app's version again (it is kept for the user agent). */
    public static synchronized void update(Context context) {
        // Overwrites the cache, so the next getUserAgent picks up a changed version name.
        sUserAgentSuffix = context.getPackageName() + "/" + getVersionName(context);
    }
}
