package com.bralerel.android_vip.krbase.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.SystemClock;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Unit conversion, screen size, RecyclerView setup, click throttling and input checks.
 */
public final class ViewUtils {

    /** Clicks closer together than this count as one. */
    private static final int MIN_CLICK_INTERVAL = 500;

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    private static long lastClickTime;

    private ViewUtils() {
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Gives the list its layout manager and the default item animator.
     */
    public static void configRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public static void setLayoutManager(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        configRecyclerView(recyclerView, layoutManager);
    }

    public static void setupRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        configRecyclerView(recyclerView, layoutManager);
    }

    /**
     * True when the previous click came less than {@code interval} ms ago; a click that is not
     * fast becomes the new reference. A clock that went back (a restarted test clock) counts as
     * not fast.
     */
    public static synchronized boolean isFastClick(int interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now >= lastClickTime && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFastClick() {
        return isFastClick(MIN_CLICK_INTERVAL);
    }

    public static boolean isFastDoubleClick() {
        return isFastClick(MIN_CLICK_INTERVAL);
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNumber(String phone) {
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone).matches();
    }

    public static boolean isValidPhone(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isMobileNumber(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email).matches();
    }

    public static boolean isWxInstalled(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isWeChatInstalled(Context context) {
        return isWxInstalled(context);
    }

    public static boolean isWeixinInstalled(Context context) {
        return isWxInstalled(context);
    }

    public static boolean isAlipayInstalled(Context context) {
        return isInstalled(context, "com.eg.android.AlipayGphone");
    }

    /** The currency sign prices are shown with. */
    public static String getPriceSign() {
        return "¥";
    }

    public static String getDefaultPriceSign() {
        return getPriceSign();
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
