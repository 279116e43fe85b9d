package com.bralerel.android_vip.chat;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.user.ui.activity.ChangeLanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job 79: the language saved on the language screen is what the next screen starts with. */
@RunWith(RobolectricTestRunner.class)
public class LanguageJobTest {
    @Test
    public void theSavedLanguageIsReadBackWhenAScreenStarts() {
        ChangeLanActivity first = Robolectric.buildActivity(ChangeLanActivity.class).setup().get();
        first.findViewById(R.id.rl_lan_zh).performClick();
        ShadowLooper.idleMainLooper();                           // a row alone saves nothing
        assertEquals("def", SharedPrefs.getDefaultLanguageTag());
        first.findViewById(R.id.rl_lan_en).performClick();
        ShadowLooper.idleMainLooper();
        first.findViewById(R.id.tv_right_title).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("English", SharedPrefs.getLanguageName());

        ChangeLanActivity next = Robolectric.buildActivity(ChangeLanActivity.class).setup().get();
        assertEquals("en", next.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(View.VISIBLE, next.findViewById(R.id.iv_remind_selected3).getVisibility());
        assertEquals(View.GONE, next.findViewById(R.id.iv_remind_selected1).getVisibility());
    }
}
