/*
 * Tests LocationHelper by driving its locationClient and collecting every BDLocation it passes to
 * a registered listener. The first test grants fine location and gives Robolectric's
 * LocationManager a last known GPS fix. It then expects one report on start with coordinates
 * shifted into Baidu's system, a second after one second of looper time, and none after stop. The
 * second test grants nothing and sets no fix, and expects the first report's type to be 62 instead
 * of 61.
 */
package com.bralerel.android_vip.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.baidu.location.BDLocation;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's location helper (position for the welfare and discover screens): it reports the
 * phone's position in Baidu coordinates, once a second until stopped, and a failed fix when the
 * phone knows no position.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationHelperBaiduTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void reportsThePhonesPositionInBaiduCoordinatesUntilStopped() {
        // The permission is granted before start so the helper may read the last known location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAccuracy(12f);
        fix.setTime(System.currentTimeMillis());
        // The fix is stored as the GPS provider's last known location, which the helper can read
        // without a live update.
        shadowOf((LocationManager) app.getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        List<BDLocation> reports = new ArrayList<>();
        LocationHelper helper = new LocationHelper(app);
        helper.registerListener(reports::add);
        helper.locationClient.start();
        // The first report is delivered through the main looper on start, so idling once is enough
        // to collect it.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, reports.size());
        BDLocation first = reports.get(0);
        // Type 61 is what the test expects when the phone knows a position; the no-position test
        // expects 62.
        assertEquals(61, first.getLocType());
        // bd09ll lies north-east of WGS-84 here by roughly 0.007 degrees
        assertTrue(first.getLatitude() - 39.9087 > 0.003 && first.getLatitude() - 39.9087 < 0.01);
        // Longitude must rise by between 0.008 and 0.02 degrees, a wider band than the latitude's
        // 0.003 to 0.01.
        assertTrue(first.getLongitude() - 116.3975 > 0.008 && first.getLongitude() - 116.3975 < 0.02);

        // Advancing the looper clock by 1000 ms yields exactly one more report, so reports repeat
        // once a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(2, reports.size());
        helper.locationClient.stop();
        // Three more seconds after stop add nothing, so stop cancels the repeating reports.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(2, reports.size());
    }

    @Test
    public void reportsAFailedFixWhenThePhoneKnowsNoPosition() {
        List<BDLocation> reports = new ArrayList<>();
        LocationHelper helper = new LocationHelper(app);
        helper.registerListener(reports::add);
        helper.locationClient.start();
        shadowOf(Looper.getMainLooper()).idle();
        helper.locationClient.stop();
        // get(0) throws if start produced no report at all, so this also asserts that a report
        // came.
        assertEquals(62, reports.get(0).getLocType());
    }
}
