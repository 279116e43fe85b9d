package com.bralerel.android_vip.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ServedAppTest;
import com.bralerel.android_vip.main.ui.activity.CommunityGuideActivity;
import com.bralerel.android_vip.main.ui.activity.MainActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 28: the guide of the member's community, opened from the home tab's steward icon: its name,
 * address, Wi-Fi and steward from the server; a message to the steward opens the chat; the
 * steward's own card offers no contact.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityGuideTest extends ServedAppTest {

    /** The guide, opened from the home tab's "community steward" icon. */
    private Activity guide() {
        MainActivity main = app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        HomeApp.tapText(app, main, "社区管家");
        Activity guide = app.next(main);
        assertTrue(guide instanceof CommunityGuideActivity);
        assertTrue("the steward's card", app.waitFor(() -> AppDriver.texts(guide).contains("郑管家"), 10000));
        return guide;
    }

    @Test
    public void showsTheMembersCommunityAndMessagesItsSteward() {
        app.logIn("13800000001");
        Activity guide = guide();
        List<String> shown = AppDriver.texts(guide);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("青柳社区", "郑管家", "社区负责人")));
        HomeApp.swipeTo(app, guide.findViewById(R.id.sv_layout), "北城青柳路 18 号");
        HomeApp.swipeTo(app, guide.findViewById(R.id.sv_layout), "qingliu-guest");
        app.tap(guide, R.id.message_btn);
        Activity chat = app.next(guide);
        assertEquals("ChatActivity", chat.getClass().getSimpleName());
        assertEquals("5", chat.getIntent().getStringExtra("userId"));
    }

    @Test
    public void theStewardGetsNoWayToCallOrMessageHimself() {
        app.logIn("13800000005");
        Activity guide = guide();
        assertFalse("no message button", AppDriver.visible(guide.findViewById(R.id.message_btn)));
        assertFalse("no call button", AppDriver.visible(guide.findViewById(R.id.call_btn)));
    }
}
