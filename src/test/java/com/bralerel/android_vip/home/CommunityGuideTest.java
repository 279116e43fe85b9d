package com.bralerel.android_vip.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.main.ui.activity.CommunityGuideActivity;
import com.bralerel.android_vip.main.ServedAppTest;

import static org.robolectric.Shadows.shadowOf;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 28: the guide of the member's community: its name and address from the server; the steward's own card offers no contact. */
@RunWith(RobolectricTestRunner.class)
public class CommunityGuideTest extends ServedAppTest {

    @Test
    public void showsTheMembersCommunity() {
        app.logIn("13800000001");
        CommunityGuideActivity guide = app.open(new Intent(RuntimeEnvironment.getApplication(), CommunityGuideActivity.class));
        TextView address = guide.findViewById(R.id.tv_loc);
        assertTrue("the community's detail", app.waitFor(() -> address.getText().length() > 0, 10000));
        assertEquals("北城青柳路 18 号", address.getText().toString());
        assertEquals("青柳社区", ((TextView) guide.findViewById(R.id.title_name)).getText().toString());
    }

    @Test
    public void theStewardGetsNoWayToCallOrMessageHimself() {
        app.logIn("13800000005");
        CommunityGuideActivity guide = app.open(new Intent(RuntimeEnvironment.getApplication(), CommunityGuideActivity.class));
        TextView steward = guide.findViewById(R.id.tv_leader);
        assertTrue("the steward's card", app.waitFor(() -> steward.getText().length() > 0, 10000));
        assertEquals(View.GONE, guide.findViewById(R.id.message_btn).getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.call_btn).getVisibility());
        shadowOf(guide).clearNextStartedActivities();
        guide.findViewById(R.id.message_btn).performClick();
        // the main looper runs on: a chat the tap started would be there now
        app.waitFor(() -> false, 300);
        assertEquals("no chat with himself", null, shadowOf(guide).getNextStartedActivity());
    }
}
