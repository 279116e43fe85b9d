package com.bralerel.android_vip.main;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.main.ui.activity.GuideActivity;
import com.bralerel.android_vip.main.ui.activity.MainActivity;
import com.bralerel.android_vip.main.ui.activity.SplashActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StandInServer;

/**
 * Job 1 (launch) and job 8 (the main tabs), driven from the launcher against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private static StandInServer server;
    private AppDriver app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppDriver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppDriver.stopServer(server);
    }

    @Before
    public void setUp() {
        app = new AppDriver(server);
    }

    @After
    public void tearDown() {
        app.stop();
    }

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

        guide.findViewById(R.id.tv_into).performClick();
        Activity main = app.next(guide);
        assertTrue(main instanceof MainActivity);
        for (int tab : new int[]{R.id.tab_two, R.id.tab_three, R.id.tab_four, R.id.tab_one}) {
            main.findViewById(tab).performClick();
            app.settle();
        }
        java.util.Set<String> tabs = new java.util.HashSet<>();
        for (android.support.v4.app.Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            tabs.add(f.getClass().getSimpleName());
        }
        assertTrue(tabs.toString(), tabs.containsAll(java.util.Arrays.asList("MainFragment", "MemberFragment", "CompanyFragment", "MineFragment")));

        Activity again = app.next(app.launch());
        assertTrue("the guide is shown once", again instanceof MainActivity);
    }

}
