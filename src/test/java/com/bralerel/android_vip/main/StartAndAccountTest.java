package com.bralerel.android_vip.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.main.ui.activity.BindPhoneActivity;
import com.bralerel.android_vip.main.ui.activity.GuideActivity;
import com.bralerel.android_vip.main.ui.activity.LoginActivity;
import com.bralerel.android_vip.main.ui.activity.MainActivity;
import com.bralerel.android_vip.main.ui.activity.SplashActivity;
import com.bralerel.android_vip.main.ui.activity.VerificationCodeActivity;
import com.bralerel.android_vip.user.model.entity.WXBaseRespEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

/**
 * Jobs 1-3 of the start and the account, driven through the app's own screens against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndAccountTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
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

    /** Job 2: phone number, the SMS code the server sent, logged in. */
    @Test
    public void logsInWithThePhoneAndTheSmsCode() {
        Activity login = app.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_login_phone_num)).setText("13800000001");
        login.findViewById(R.id.tv_comfig).performClick();

        Activity code = app.next(login);
        assertTrue(code instanceof VerificationCodeActivity);
        String[] sent = new String[1];
        assertTrue("the code was sent", app.waitFor(
                () -> (sent[0] = app.server.state().pendingCode("0086", "13800000001")) != null, 10000));

        ((CheckBox) code.findViewById(R.id.checkbox_login_protocol)).setChecked(true);
        ((EditText) code.findViewById(R.id.ver_code)).setText(sent[0]);
        code.findViewById(R.id.tv_comfig).performClick();

        assertTrue("logged in", app.waitFor(() -> SharedPrefs.getId() == 1, 10000));
        assertEquals("13800000001", SharedPrefs.getPhone());
        assertTrue(app.waitFor(code::isFinishing, 3000));
    }

    /** Job 3: without WeChat the login asks to install it; a WeChat answer for an unbound account asks for a phone. */
    @Test
    public void weChatLoginNeedsWeChatAndAnUnboundAccountGoesOnToBindAPhone() {
        Activity login = app.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.findViewById(R.id.iv_wx_login).performClick();
        assertEquals(login.getString(R.string.please_install_wx), ShadowToast.getTextOfLatestToast());

        EventBus.getDefault().post(new WXBaseRespEntity("code-from-wechat"));
        Activity bind = app.next(login);
        assertTrue(bind instanceof BindPhoneActivity);
        assertNotNull("the unionid is kept for the binding", SharedPrefs.getUnionid());
        assertTrue(SharedPrefs.getUnionid().length() > 0);
    }
}
