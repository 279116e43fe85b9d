/*
 * Runs on ServedAppTest's app driver and served backend. The first half goes from the main
 * screen's fourth tab to login, opens the calling-code screen and picks a row. Robolectric does
 * not route activity results on its own, so the test hands that result back to login through the
 * shadow. It then reopens the screen to check the tick, and checks that back gives a canceled
 * result. The second half logs in and reaches the community guide. It opens the location picker,
 * waits for the server's rows, taps the second row and waits for the guide to show that name.
 */
package com.bralerel.android_vip.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ServedAppTest;
import com.bralerel.android_vip.main.ui.activity.LocationActivity;
import com.bralerel.android_vip.main.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Job 84: a calling code picked goes back to login; a community picked from the server's city list goes back to the screen that asked (the community guide). */
@RunWith(RobolectricTestRunner.class)
public class PickPlaceJobTest extends ServedAppTest {
    @Test
    public void aPickedCommunityAndCallingCodeGoBack() {
        Activity main = app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        app.tap(main, R.id.tab_four);
        app.tap(main, R.id.rl_mine);
        Activity login = app.next(main);
        app.tap(login, R.id.rl_get_country_code);
        // peek leaves the started intent queued, so app.next(login) can still build the picker
        // from it. The same intent is later passed to receiveResult to match the request.
        Intent asked = shadowOf(login).peekNextStartedActivity();
        Activity area = app.next(login);
        app.tap(area, R.id.rl_japan);
        assertEquals(Activity.RESULT_OK, shadowOf(area).getResultCode());
        shadowOf(login).receiveResult(asked, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        // Picking the Japan row must put calling code +81 on the login screen.
        assertTrue(AppDriver.texts(login).toString(), AppDriver.texts(login).contains("+81"));

        app.tap(login, R.id.rl_get_country_code);
        Activity closed = app.next(login);
        View tick = closed.findViewById(R.id.iv_selected_japan);
        // swipeTo scrolls the tick into view first, so visible() judges it on screen.
        app.swipeTo(tick);
        assertTrue("the code in use is ticked", AppDriver.visible(tick));
        app.tap(closed, R.id.iv_back_image);
        // Leaving through the back button must not report RESULT_OK.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).getResultCode());

        app.logIn("13800000001");
        Activity member = app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Activity guide = GuideWay.communityGuide(app, member);
        app.tap(guide, R.id.rl_center_title);
        Activity location = app.next(guide);
        assertTrue(location instanceof LocationActivity);
        ListView right = location.findViewById(R.id.rv_right);
        // The right-hand list fills only after a server reply, so the test polls for up to five
        // seconds. More than one row is needed because the row at index 1 is the one picked.
        assertTrue("the communities are listed", app.waitFor(() -> AppDriver.rows(right).size() > 1, 5000));
        List<View> rows = AppDriver.rows(right);
        // The name is read before the tap so the guide can later be searched for that exact text.
        String community = ((TextView) rows.get(1).findViewById(R.id.tv_cmt)).getText().toString();
        app.tap(rows.get(1).findViewById(R.id.rl_item));
        assertTrue(location.isFinishing());
        // The picked name reaches the guide some time after the picker finishes, hence the
        // ten-second poll.
        assertTrue("the guide shows the picked community: " + AppDriver.texts(guide),
                app.waitFor(() -> AppDriver.texts(guide).contains(community), 10000));
    }
}
