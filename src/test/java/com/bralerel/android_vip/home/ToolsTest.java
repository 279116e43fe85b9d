package com.bralerel.android_vip.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.activity.BrowserAgentActivity;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ui.activity.MainActivity;
import com.bralerel.android_vip.main.ui.activity.CommonToolsActivity;
import com.bralerel.android_vip.main.ServedAppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The "more tools" screen the home tab opens. Job 13: a WeChat mini-program with no WeChat on the
 * phone. Job 14: the points mall, signed in through the server's auto-login link.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest extends ServedAppTest {

    /** The tools screen, opened from the home tab's "tools" button. */
    private CommonToolsActivity tools() {
        MainActivity main = app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        app.tap(main, R.id.rl_main_tools);
        return (CommonToolsActivity) app.next(main);
    }

    /** Taps the tool with this name in the grid, swiping down to it. */
    private void tap(CommonToolsActivity tools, String name) {
        app.tap(HomeApp.clickable(HomeApp.swipeTo(app, tools.findViewById(R.id.rv_layout), name)));
    }

    @Test
    public void aMiniProgramWithoutWeChatAsksToInstallIt() {
        app.logIn("13800000001");
        CommonToolsActivity tools = tools();
        tap(tools, tools.getString(R.string.core_seat));
        assertTrue("asked to install WeChat", AppDriver.toastTexts().contains("请先安装微信"));
        assertTrue("no launch dialog", HomeApp.dialogTexts().isEmpty());
    }

    @Test
    public void thePointsMallOpensTheServersSignedInLink() {
        app.logIn("13800000001");
        CommonToolsActivity tools = tools();
        tap(tools, "积分商城");
        Activity shop = app.next(tools);
        assertTrue(shop instanceof BrowserAgentActivity);
        assertEquals("SHOP", shop.getIntent().getStringExtra("type"));
        String url = server.baseUrl() + "vendors/shop/index.html?uid=1";
        assertEquals(url, shop.getIntent().getStringExtra("url"));
        WebView page = (WebView) ((android.view.ViewGroup) shop.findViewById(R.id.ll_webview)).getChildAt(0);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertTrue("the tools screen gives way to the mall", tools.isFinishing());
    }
}
