/*
 * Drives the destination-guide screen twice with the same intent. First no map app is installed,
 * and a tap on the map area's first child must start nothing. Then a package is registered with
 * the shadow package manager and a fresh activity is built. The same tap must now start an
 * activity aimed at that package, with a navigation URI built from the intent extras.
 */
package com.bralerel.android_vip.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.company.ui.activity.GuideBaiduMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 83: tapping the destination hands the route to the installed map app; with none installed nothing is started. */
@RunWith(RobolectricTestRunner.class)
public class MapJobTest {
    @Test
    public void theDestinationIsHandedToTheInstalledMapApp() {
        // Coordinates go in as strings. The assertion at the end expects longitude "116.40" to
        // come back as "116.4", so the value passes through a number before it is written into the
        // URI.
        Intent intent = new Intent().putExtra("latitude", "39.91").putExtra("longitude", "116.40")
                .putExtra("destination", "青柳社区").putExtra("address", "北城青柳路 18 号");
        AppDriver app = new AppDriver(null);
        GuideBaiduMapActivity none = Robolectric.buildActivity(GuideBaiduMapActivity.class, intent).setup().get();
        app.tap(((ViewGroup) none.findViewById(R.id.baidu_map)).getChildAt(0));
        assertNull(shadowOf(none).getNextStartedActivity());

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // A PackageInfo carrying only the package name is enough for the screen to treat the app
        // as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        // The screen is built again after installing, so this instance is set up while the package
        // is present.
        GuideBaiduMapActivity map = Robolectric.buildActivity(GuideBaiduMapActivity.class, intent).setup().get();
        app.tap(((ViewGroup) map.findViewById(R.id.baidu_map)).getChildAt(0));
        Intent handOff = shadowOf(map).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", handOff.getPackage());
        String uri = handOff.getDataString();
        assertTrue(uri, uri.startsWith("androidamap://navi?"));
        // poiname is compared with Uri.encode of the address extra, not the destination extra, so
        // the address names the point and must arrive percent-encoded.
        assertTrue(uri, uri.contains("&lat=39.91&lon=116.4&") && uri.contains("poiname=" + android.net.Uri.encode("北城青柳路 18 号")));
    }
}
