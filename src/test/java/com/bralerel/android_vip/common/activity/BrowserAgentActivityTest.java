/*
 * Builds the browser activity with a url extra and is_show set to false. It reaches the WebView as
 * the first child of the web container and checks, through its shadow, that the given URL was the
 * last one loaded. It also checks that the share area is hidden.
 */
package com.bralerel.android_vip.common.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.bralerel.android_vip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The in-app browser every H5 entry opens: it loads the page it is given. */
@RunWith(RobolectricTestRunner.class)
public class BrowserAgentActivityTest {

    @Test
    public void loadsTheGivenUrlAndHidesShareWhenAsked() {
        // The shadow WebView only records the URL and fetches nothing, so no server has to listen
        // on this address.
        String url = "http://127.0.0.1:8080/vendors/accumulatePoints/index.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserAgentActivity.class)
                .putExtra("url", url)
                .putExtra("is_show", false);
        BrowserAgentActivity activity = Robolectric.buildActivity(BrowserAgentActivity.class, intent).setup().get();

        WebView webView = (WebView) ((LinearLayout) activity.findViewById(R.id.ll_webview)).getChildAt(0);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_right_share).getVisibility());
    }
}
