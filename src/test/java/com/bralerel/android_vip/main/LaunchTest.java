package com.bralerel.android_vip.main;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.event.Jump2Event;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.main.ui.activity.GuideActivity;
import com.bralerel.android_vip.main.ui.activity.MainActivity;
import com.bralerel.android_vip.main.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Job 1 (launch) and job 8 (the main tabs), driven from the launcher against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends ServedAppTest {

    private SharedPrefs setting() {
        return SharedPrefs.getInstance(WEApplication.getInstance(), "setting_sp");
    }

    /** Job 1: the splash loads the config, the first run shows the guide, then the main tabs. */
    @Test
    public void firstLaunchGoesThroughTheGuideToTheMainTabsAndLaterLaunchesSkipIt() {
        Activity splash = app.launch();
        assertTrue(splash instanceof SplashActivity);

        Activity guide = app.next(splash);
        assertTrue("first run shows the guide", guide instanceof GuideActivity);
        assertTrue("the config's pages are kept", setting().getString2("registAgreement", "").startsWith("http"));

        app.waitFor(() -> AppDriver.visible(guide.findViewById(R.id.tv_into)), 3000);   // it fades in after a second
        app.tap(guide, R.id.tv_into);
        Activity main = app.next(guide);
        assertTrue(main instanceof MainActivity);
        for (int tab : new int[]{R.id.tab_two, R.id.tab_three, R.id.tab_four, R.id.tab_one}) {
            app.tap(main, tab);
        }
        java.util.Set<String> tabs = new java.util.HashSet<>();
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            tabs.add(f.getClass().getSimpleName());
        }
        assertTrue(tabs.toString(), tabs.containsAll(java.util.Arrays.asList("MainFragment", "MemberFragment", "CompanyFragment", "MineFragment")));

        Activity again = app.next(app.launch());
        assertTrue("the guide is shown once", again instanceof MainActivity);
    }

    /** Job 8: a logged-in member's main screen shows on the mine tab the count the server's dots give, and keeps the level data. */
    @Test
    public void theMainScreenShowsTheServersBadgeCountOnTheMineTab() {
        app.logIn("13800000001");
        com.bralerel.android_vip.main.model.entity.RedCount dots = com.bralerel.android_vip.krbase.utils.PresenterFactory
                .obtainAppComponent(WEApplication.getInstance()).getRepositoryManager()
                .obtainRetrofitService(com.bralerel.android_vip.main.model.service.MainService.class).getRedCount().blockingFirst().getData();
        int mine = dots.getVisiterNum() + dots.getMeetingNum() + dots.getActivityNum() + dots.getBillNum();
        assertTrue("the stand-in data gives the member something to see", mine > 0);

        Activity main = app.open(new Intent(WEApplication.getInstance(), MainActivity.class));
        android.widget.TextView badge = main.findViewById(R.id.red_dot_four);
        assertTrue("badge " + badge.getText(), app.waitFor(() -> badge.getVisibility() == android.view.View.VISIBLE
                && String.valueOf(Math.min(mine, 99)).equals(badge.getText().toString().replace("+", "")), 10000));
        assertTrue(app.waitFor(() -> SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").get("USER_VISITER_Num", -1) == dots.getVisiterNum(), 5000));
    }

    /** Job 8: a jump to the feed while home shows, then the home tab: home shows again, not the feed. */
    @Test
    public void theHomeTabShowsHomeAgainAfterAJumpToTheFeed() {
        MainActivity main = app.open(new Intent(WEApplication.getInstance(), MainActivity.class));
        EventBus.getDefault().post(new Jump2Event());
        app.settle();
        app.tap(main, R.id.tab_one);
        List<String> shown = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && AppDriver.visible(f.getView())) {
                shown.add(f.getClass().getSimpleName());
            }
        }
        assertTrue(shown.toString(), shown.equals(Collections.singletonList("MainFragment")));
    }

    /** Job 1: a start ad whose picture fails to load gives way to the main screen, as when its countdown ends. */
    @Test
    public void aStartAdWhosePictureFailsGivesWayToTheMainScreen() {
        Intent start = new Intent(WEApplication.getInstance(), MainActivity.class);
        start.putExtra("adPath", server.baseUrl() + "vendors/img/no-such-ad.jpg");
        Activity main = app.open(start);
        assertTrue("the ad goes", app.waitFor(() -> main.findViewById(R.id.iv_ad) == null, 10000));
    }
}
