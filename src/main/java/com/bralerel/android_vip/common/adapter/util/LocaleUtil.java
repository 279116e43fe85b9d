/*
 * Maps a language code to a Locale and applies it in one of two ways. setLocale changes the
 * application's shared Resources in place. wrapContext, on Android N and later, builds a new
 * context with the locale, for an Activity to attach. Both paths use getLocaleByLanguage for the
 * lookup.
 */
package com.bralerel.android_vip.common.adapter.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

/**
 * @Description 语言切换的util类
 */


public class LocaleUtil {

    /**
     * 指定语言类型返回对应的Locale对象
     *
     * @param language {@link LanguageType}
     * @return Locale
     */
    public static Locale getLocaleByLanguage(String language) {
        // Unknown codes fall back to simplified Chinese; for example, "fr" matches no branch and
        // returns this value. The language must be non-null, since equals is called on it.
        Locale locale = Locale.SIMPLIFIED_CHINESE;
        if (language.equals(LanguageType.CHINESE.getValue())) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if (language.equals(LanguageType.ENGLISH.getValue())) {
            locale = Locale.ENGLISH;
        } else if(language.equals(LanguageType.DEFAULT.getValue())) {
            // The "def" code returns the JVM's current default locale, not a fixed language.
            locale = Locale.getDefault();
        }
        Log.d("LanguageUtil", "getLocaleByLanguage: " + locale.getDisplayName());
        return locale;
    }


    /**
     * 切换语言
     *
     * @param language 目标语言 {@link LanguageType}
     */
    public static void setLocale(Context context, String language) {
        // A null or empty code leaves the configuration unchanged.
        if (TextUtils.isEmpty(language)) {
            return;
        }

        // Works on the application context's Resources, so the change reaches lookups made through
        // that shared object rather than through one Activity's context only.
        Resources resources = context.getApplicationContext().getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(getLocaleByLanguage(language));
        // updateConfiguration pushes the changed locale into those Resources, so later string
        // lookups through them use the new language.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * 相关操作请写在Activity的attachBaseContext(Context)方法中
     *
     * @param language {@link LanguageType}
     * @return Context
     */
    public static Context wrapContext(Context context, String language) {
        Log.d("LanguageUtil", "attachBaseContext: " + Build.VERSION.SDK_INT);
        // Before N the context is returned unchanged, so on older versions only setLocale changes
        // the language.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocaleContext(context, language);
        }
        return context;
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context createLocaleContext(Context context, String language) {
        Resources resources = context.getResources();
        Locale targetLocale = getLocaleByLanguage(language);
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(targetLocale);
        // Sets the chosen locale both as the primary locale and as the only entry of the locale
        // list.
        configuration.setLocales(new LocaleList(targetLocale));
        // createConfigurationContext returns a new context whose resources follow this
        // configuration, and the Activity should attach it as its base.
        return context.createConfigurationContext(configuration);
    }
}
