/*
 * Opens each in-app browser screen under Robolectric against a local server started by
 * StandInServer, whose address reaches the app through the api.base.url system property. It checks
 * which URL each WebView loaded and which bars the ad browser shows. It also checks how the black
 * web view's client tells share requests from ordinary links, and which pages receive the member's
 * token cookie. Both tests start the server with port 0, then stop it and clear the property in
 * finally, so a failed assertion leaves no base URL behind for later tests.
 */
package com.bralerel.android_vip.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.activity.AdBrowserAgentActivity;
import com.bralerel.android_vip.common.activity.BlackWebViewActivity;
import com.bralerel.android_vip.common.activity.BrowserAgentActivity;
import com.bralerel.android_vip.common.utils.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StandInServer;

/** Job 85: pages open in the in-app browsers; a page's share request opens the share sheet, other links load in place. */
@RunWith(RobolectricTestRunner.class)
public class BrowserJobTest {
    @Test
    public void pagesOpenAndASharedLinkOpensTheShareSheet() throws Exception {
        // Port 0 is passed to start; the real address comes back from baseUrl, and every URL below
        // is built from it.
        StandInServer server = StandInServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
        try {
            String page = server.baseUrl() + "privacy";
            BrowserAgentActivity browser = Robolectric.buildActivity(BrowserAgentActivity.class,
                    new Intent().putExtra("url", page).putExtra("type", "SHOP")).setup().get();
            // The browser places its WebView as the first child of the ll_webview container, so
            // child 0 is the view whose last loaded URL is read.
            WebView view = (WebView) ((ViewGroup) browser.findViewById(R.id.ll_webview)).getChildAt(0);
            assertEquals(page, shadowOf(view).getLastLoadedUrl());

            AdBrowserAgentActivity ad = Robolectric.buildActivity(AdBrowserAgentActivity.class,
                    new Intent().putExtra("url", page).putExtra("is_show", false)).setup().get();
            // Here the WebView is found by type anywhere under the container, using ChatJobTest's
            // recursive finder with no text filter.
            assertEquals(page, shadowOf(ChatJobTest.find(ad.findViewById(R.id.ll_webview), WebView.class, null)).getLastLoadedUrl());
            // With is_show false, the share button stays hidden while the title bar still shows.
            assertEquals(android.view.View.GONE, ad.findViewById(R.id.ll_right_share).getVisibility());
            assertEquals(android.view.View.VISIBLE, ad.findViewById(R.id.title_bar).getVisibility());
            // A page asking for full screen loses the title bar and gets the white back button.
            AdBrowserAgentActivity full = Robolectric.buildActivity(AdBrowserAgentActivity.class,
                    new Intent().putExtra("url", page + "?fullscreen=1")).setup().get();
            assertEquals(android.view.View.GONE, full.findViewById(R.id.title_bar).getVisibility());
            assertEquals(android.view.View.VISIBLE, full.findViewById(R.id.ll_back_white_image).getVisibility());

            BlackWebViewActivity black = Robolectric.buildActivity(BlackWebViewActivity.class,
                    new Intent().putExtra("url", server.baseUrl() + "vendors/app.json")).setup().get();
            // The black web view loads the JSON path from the local server exactly as given in the
            // url extra.
            WebView web = black.findViewById(R.id.wv_content);
            assertEquals(server.baseUrl() + "vendors/app.json", shadowOf(web).getLastLoadedUrl());
            // The client is taken from the shadow so its URL handling can be called directly,
            // without loading anything.
            WebViewClient client = shadowOf(web).getWebViewClient();
            // False for an ordinary page means the WebView loads that link in place.
            assertFalse(client.shouldOverrideUrlLoading(web, page));
            // A share request carrying title, description, logo and url parameters returns true,
            // so the client handles it instead of the WebView loading it.
            assertTrue(client.shouldOverrideUrlLoading(web,
                    "https://krapp/share?title=%E6%B4%BB%E5%8A%A8&description=d&logo=l&url=" + page));
            Dialog sheet = ShadowDialog.getLatestDialog();
            // The share sheet is the newest dialog and is already showing when the call returns.
            assertTrue(sheet.isShowing());
        } finally {
            server.stop();
            System.clearProperty("api.base.url");
        }
    }

    /** The ad browser gives the member's token to the app's own pages, not to a page on another site. */
    @Test
    public void theAdBrowserKeepsTheTokenFromOtherSites() throws Exception {
        StandInServer server = StandInServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
        // The token is stored as a whole cookie string with its path, under the preference file
        // and key the app reads it from. This is done before any ad browser is built.
        SharedPrefs.getInstance(RuntimeEnvironment.getApplication(), "bralerel_vip_sp").setString("accessToken", "accessToken=tok42; Path=/");
        try {
            String ad = "https://ads.example/promo";
            Robolectric.buildActivity(AdBrowserAgentActivity.class, new Intent().putExtra("url", ad)).setup();
            String cookie = CookieManager.getInstance().getCookie(ad);
            // getCookie can return null when nothing was set for that address. The null check
            // keeps this from throwing, and the message shows whatever cookie the outside page
            // received.
            assertFalse(cookie, cookie != null && cookie.contains("tok42"));

            String page = server.baseUrl() + "privacy";
            Robolectric.buildActivity(AdBrowserAgentActivity.class, new Intent().putExtra("url", page)).setup();
            // A page under the local server's base URL does get the token. This shows the check
            // above passes because the outside site was refused, not because no cookie was ever
            // set.
            assertTrue(CookieManager.getInstance().getCookie(page).contains("tok42"));
        } finally {
            server.stop();
            System.clearProperty("api.base.url");
        }
    }
}
