package com.bralerel.android_vip.feed;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.company.ui.activity.KrWelfareDetailActivity;
import com.bralerel.android_vip.company.ui.activity.WelfareActivity;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ServedAppTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Jobs 37 and 38: the perks list, a perk opened from it, collected and taken, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WEApplication.class)
public class WelfareTest extends ServedAppTest {

    @Before
    public void logIn() {
        app.logIn("13800000001");
    }

    private boolean collectedBy(int coupon, int member) {
        for (JsonElement e : server.state().byId("coupons", coupon).getAsJsonArray("collectorIds")) {
            if (e.getAsInt() == member) {
                return true;
            }
        }
        return false;
    }

    /** The perks screen from the home tab: its list swiped up to the perks' "more", which is tapped. */
    private Activity perksFromHome() {
        Activity main = app.open(new Intent(RuntimeEnvironment.getApplication(), com.bralerel.android_vip.main.ui.activity.MainActivity.class));
        RecyclerView home = main.findViewById(R.id.main_recyclerview);
        for (int swipe = 0; swipe < 20 && !app.waitFor(() -> AppDriver.visible(home.findViewById(R.id.ll_welfare_more)), 1000); swipe++) {
            home.scrollBy(0, home.getHeight() / 3);
        }
        app.tap(home.findViewById(R.id.ll_welfare_more));
        return app.next(main);
    }

    /** Job 37 then 38: the perks are listed (home → perks "more"); the first opens, is collected and taken in the shop; one taken online opens its link. */
    @Test
    public void perksAreListedAndOneIsCollected() {
        Activity list = perksFromHome();
        assertTrue(list instanceof WelfareActivity);
        RecyclerView rows = list.findViewById(R.id.rw_list);
        boolean listed = app.waitFor(() -> AppDriver.rows(rows).size() > 1, 10000);
        AppDriver.print("perks", list);
        assertTrue("several perks listed", listed);

        app.tap(AppDriver.rows(rows).get(0));
        Activity detail = app.next(list);
        int coupon = detail.getIntent().getIntExtra("extra_welfare_id", 0);
        assertTrue(app.waitFor(() -> AppDriver.texts(detail).size() > 3, 10000));
        AppDriver.print("perk", detail);
        boolean before = collectedBy(coupon, 1);
        app.tap(detail, R.id.ll_welfare_seeding);
        assertTrue(app.waitFor(() -> collectedBy(coupon, 1) != before, 10000));
        assertTrue("the get button is a solid button", detail.findViewById(R.id.tv_welfare_identity).getBackground() instanceof android.graphics.drawable.ColorDrawable);
        // taken in the shop (OFFLINE): the member-identity card is shown
        app.tap(detail, R.id.tv_welfare_identity);
        android.app.Dialog identity = ShadowDialog.getLatestDialog();
        assertTrue(identity.isShowing() && AppDriver.visible(identity.findViewById(R.id.iv_logo)));
        app.tap(identity.findViewById(R.id.rl_dialog));

        // job 83: the walking route from here to the shop, on the shop's map
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        here.setTime(System.currentTimeMillis());
        org.robolectric.Shadows.shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(here);
        String address = ((android.widget.TextView) detail.findViewById(R.id.tv_welfare_address)).getText().toString();
        org.robolectric.shadows.ShadowToast.reset();
        app.tap(detail, R.id.iv_welfare_map_logo);
        Activity map = app.next(detail);
        assertTrue(map instanceof com.bralerel.android_vip.company.ui.activity.KrBaiduMapActivity);
        assertTrue("the route's end shown: " + AppDriver.texts(map), app.waitFor(() -> AppDriver.texts(map).contains(address), 10000));
        assertTrue(AppDriver.toastTexts().toString(), AppDriver.toastTexts().isEmpty());

        // an enterprise service, taken online (ONLINE): its link opens (discover tab → services' "more")
        Activity main = app.open(new Intent(RuntimeEnvironment.getApplication(), com.bralerel.android_vip.main.ui.activity.MainActivity.class));
        app.tap(main, R.id.tab_three);
        app.tap(main, R.id.ll_service_more);
        Activity services = app.next(main);
        RecyclerView serviceRows = services.findViewById(R.id.rw_list);
        assertTrue(app.waitFor(() -> AppDriver.texts(serviceRows).contains("工商注册代办"), 10000));
        for (View row : AppDriver.rows(serviceRows)) if (AppDriver.texts(row).contains("工商注册代办")) app.tap(row);
        Activity online = app.next(services);
        assertTrue(app.waitFor(() -> AppDriver.texts(online).contains(online.getString(R.string.immediately_receive)), 10000));
        app.tap(online, R.id.tv_welfare_identity);
        assertTrue(app.next(online).getIntent().getStringExtra("url").endsWith("vendors/support/index.html"));
    }

    /** Job 37: another city tapped, the place panel closed and opened again: the community picked there goes with its own city. */
    @Test
    public void aCommunityPickedAfterReopeningThePanelGoesWithItsCity() {
        Activity list = perksFromHome();
        RecyclerView cities = list.findViewById(R.id.rv_left);
        RecyclerView communities = list.findViewById(R.id.rv_right);
        assertTrue(app.waitFor(() -> AppDriver.rows((RecyclerView) list.findViewById(R.id.rw_list)).size() > 1, 10000));
        app.tap(list, R.id.tv_location);
        assertTrue(app.waitFor(() -> AppDriver.texts(cities).contains("南港"), 10000));
        for (View row : AppDriver.rows(cities)) if (AppDriver.texts(row).contains("南港")) app.tap(row);
        app.tap(list, R.id.switch_view_click);
        app.tap(list, R.id.tv_location);
        assertTrue(app.waitFor(() -> AppDriver.rows(communities).size() > 1, 10000));
        View picked = AppDriver.rows(communities).get(1);
        String community = AppDriver.texts(picked).get(0);
        app.tap(picked);
        org.junit.Assert.assertEquals(cityOf(community) + community, ((android.widget.TextView) list.findViewById(R.id.tv_location)).getText().toString());
    }

    /** The name of the city that the community named so lies in, in the server's data. */
    private static String cityOf(String community) {
        for (JsonElement e : server.state().list("communities")) {
            if (community.equals(e.getAsJsonObject().get("name").getAsString())) {
                return server.state().byId("cities", e.getAsJsonObject().get("cityId").getAsInt()).get("name").getAsString();
            }
        }
        throw new AssertionError("no community " + community);
    }

    /** Job 38: collecting a perk of fewer than five collectors fails (the server is down): the perk stays shown, the app does not crash. */
    @Test
    public void aCollectThatFailsLeavesThePerkShown() throws IOException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KrWelfareDetailActivity.class);
        intent.putExtra("extra_welfare_id", 1);
        Activity detail = app.open(intent);
        assertTrue(app.waitFor(() -> AppDriver.texts(detail).size() > 3, 10000));
        // an exception the app leaves uncaught on the main thread ends the app on a device
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        serverDown();
        try {
            app.tap(detail, R.id.ll_welfare_seeding);
            assertTrue(app.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000));
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(before);
            serverUp();
        }
        assertTrue("the app did not crash: " + crashes, crashes.isEmpty());
        assertTrue(AppDriver.texts(detail).contains(detail.getString(R.string.welfare_seeding)));
    }

    /** Job 38: a perk that is gone says so and its screen closes. */
    @Test
    public void aPerkThatIsGoneSaysSoAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KrWelfareDetailActivity.class);
        intent.putExtra("extra_welfare_id", 999);
        Activity detail = app.open(intent);
        String gone = detail.getString(R.string.welfare_not_exist);
        assertTrue(AppDriver.toastTexts().toString(), app.waitFor(() -> AppDriver.toastTexts().contains(gone), 10000));
        assertTrue("closes", app.waitFor(detail::isFinishing, 5000));
    }
}
