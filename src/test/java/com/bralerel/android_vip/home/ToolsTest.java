package com.bralerel.android_vip.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.activity.BrowserAgentActivity;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.main.ui.activity.CommonToolsActivity;
import com.bralerel.android_vip.main.ServedAppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The "more tools" screen the home tab opens. Job 13: a WeChat mini-program with no WeChat on the
 * phone. Job 14: the points mall, signed in through the server's auto-login link.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest extends ServedAppTest {

    /** Taps the tool with this name, as the grid's row would. */
    private void tap(CommonToolsActivity tools, String name) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) ((RecyclerView) tools.findViewById(R.id.rv_layout)).getAdapter();
        for (int k = 0; k < adapter.getData().size(); k++) {
            com.bralerel.android_vip.main.model.entity.MySection s = (com.bralerel.android_vip.main.model.entity.MySection) adapter.getData().get(k);
            if (!s.isHeader && name.equals(s.t.getIconName())) {
                adapter.getOnItemClickListener().onItemClick(adapter, null, k);
                return;
            }
        }
        throw new AssertionError("no tool " + name);
    }

    @Test
    public void aMiniProgramWithoutWeChatAsksToInstallIt() {
        app.logIn("13800000001");
        CommonToolsActivity tools = app.open(new Intent(RuntimeEnvironment.getApplication(), CommonToolsActivity.class));
        tap(tools, tools.getString(R.string.core_seat));
        assertTrue("asked to install WeChat", HomeApp.texts(ShadowToast.getLatestToast().getView()).contains("请先安装微信"));
        assertNull("no launch dialog", ShadowDialog.getLatestDialog());
    }

    @Test
    public void thePointsMallOpensTheServersSignedInLink() {
        app.logIn("13800000001");
        CommonToolsActivity tools = app.open(new Intent(RuntimeEnvironment.getApplication(), CommonToolsActivity.class));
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
