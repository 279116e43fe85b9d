package com.bralerel.android_vip.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ServedAppTest;
import com.bralerel.android_vip.main.ui.activity.MainActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 79: me tab → settings → language → a language → save; the app starts again on the main screen
 * and reads in the language chosen (the device speaks Chinese).
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageJobTest extends ServedAppTest {
    @Before
    public void logIn() {
        app.logIn("13800000001");
    }

    /** From the main screen: the me tab, settings, language, the row, save; answers the main screen the app starts again. */
    private Activity switchTo(Activity main, int row) {
        app.tap(main, R.id.tab_four);
        assertTrue("the me tab", app.waitFor(() -> AppDriver.visible(main.findViewById(R.id.rl_my_setting)), 8000));
        app.tap(main, R.id.rl_my_setting);
        Activity settings = app.next(main);
        app.tap(settings, R.id.rl_language);
        Activity language = app.next(settings);
        app.tap(language, row);
        app.tap(language, R.id.tv_right_title);
        Activity restarted = app.next(language);
        assertTrue(restarted instanceof MainActivity);
        return restarted;
    }

    private void assertTabs(Activity main, String... labels) {
        List<String> texts = AppDriver.texts(main);
        for (String label : labels) {
            assertTrue(label + " in " + texts, texts.contains(label));
        }
    }

    @Test
    public void englishChosenShowsTheAppInEnglishAndChineseBringsItBack() {
        Activity english = switchTo(app.mineTab(), R.id.rl_lan_en);
        assertTabs(english, "Home", "Community", "Discover", "Me");
        app.tap(english, R.id.tab_four);
        app.tap(english, R.id.rl_my_setting);
        Activity settings = app.next(english);
        assertTabs(settings, "Settings", "Language", "English");
        app.tap(settings, R.id.iv_back_image);
        app.tap(english, R.id.rl_mine);
        Activity profile = app.next(english);
        assertTabs(profile, "Profile", "Preview", "Male");
        app.tap(profile, R.id.iv_back_image);
        app.tap(english, R.id.tab_one);
        app.tap(english, R.id.rl_main_message);
        assertTabs(app.next(english), "Message centre", "Comments received", "Likes received", "New followers");
        View steward = ChatJobTest.find(english.getWindow().getDecorView(), TextView.class, "Community steward");
        while (!steward.isClickable()) steward = (View) steward.getParent();
        app.tap(steward);
        Activity guide = app.next(english);
        assertTrue(app.waitFor(() -> AppDriver.visible(guide.findViewById(R.id.message_btn)), 10000));
        app.tap(guide, R.id.message_btn);
        assertTabs(app.next(guide), "Back", "Settings", "Send");

        Activity chinese = switchTo(english, R.id.rl_lan_zh);
        assertTabs(chinese, "首页", "社区", "发现", "我的");
    }

    @Test
    public void followingTheSystemAfterEnglishSpeaksTheDevicesChinese() {
        Activity english = switchTo(app.mineTab(), R.id.rl_lan_en);
        assertTabs(english, "Community");
        Activity system = switchTo(english, R.id.rl_lan_sys);
        assertTabs(system, "首页", "社区", "发现", "我的");
        app.tap(system, R.id.tab_four);
        app.tap(system, R.id.rl_my_setting);
        assertTabs(app.next(system), "设置", "语言设置", "跟随系统");
    }
}
