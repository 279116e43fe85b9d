/*
 * Checks that each numeric id hard-coded in a screen's @OnClick list still belongs to the view it
 * is meant to name. Every pin is checked twice: the number must equal the generated R.id field,
 * and the app's resource table must map the number back to the same entry name. A renumbered
 * resource breaks the first check, and a renamed or dropped entry breaks the second, so the
 * hard-coded numbers can't silently point at another view.
 */
package com.bralerel.android_vip.res;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import com.bralerel.android_vip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Five screens list some of their click targets in @OnClick as plain numbers. Those numbers must stay
 * the ids of the views the screens bind (res/values/public.xml), in R and in the resource table.
 */
@RunWith(RobolectricTestRunner.class)
public class InlinedIdsTest {

    /**
     * These are the resources of the Robolectric application, so entry names come from the same
     * resource table the screens inflate from.
     */
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    /**
     * `name` is also the failure message, so a broken pin reports which view moved. For example,
     * 2131296991 must equal R.id.ll_mine_limit and resolve back to "ll_mine_limit". An unknown
     * number makes getResourceEntryName throw Resources.NotFoundException rather than return a
     * wrong name.
     */
    private void assertId(int number, String name, int rId) {
        assertEquals(name, number, rId);
        assertEquals(name, res.getResourceEntryName(number));
    }

    /**
     * Entries are grouped by the screen that lists them. Within a group they run in ascending
     * number order, which keeps a new pin easy to place and a duplicate easy to spot.
     */
    @Test
    public void numbersInOnClickListsNameTheBoundViews() {
        // MineFragment
        assertId(2131296991, "ll_mine_limit", R.id.ll_mine_limit);
        assertId(2131296992, "ll_mine_member", R.id.ll_mine_member);
        assertId(2131296996, "ll_my_dynamic", R.id.ll_my_dynamic);
        assertId(2131296998, "ll_my_follow", R.id.ll_my_follow);
        assertId(2131296999, "ll_my_home", R.id.ll_my_home);
        assertId(2131297001, "ll_my_tip", R.id.ll_my_tip);
        assertId(2131297012, "ll_points_detail", R.id.ll_points_detail);
        assertId(2131297013, "ll_points_shop", R.id.ll_points_shop);
        assertId(2131297014, "ll_points_task", R.id.ll_points_task);
        assertId(2131297018, "ll_recharge", R.id.ll_recharge);
        assertId(2131297041, "ll_team_home", R.id.ll_team_home);
        assertId(2131297042, "ll_team_info", R.id.ll_team_info);
        assertId(2131297044, "ll_team_limit", R.id.ll_team_limit);
        assertId(2131297045, "ll_team_meet_reserve", R.id.ll_team_meet_reserve);
        assertId(2131297046, "ll_team_member", R.id.ll_team_member);
        assertId(2131297048, "ll_team_print", R.id.ll_team_print);
        assertId(2131297051, "ll_team_visitor", R.id.ll_team_visitor);
        assertId(2131297370, "rl_level", R.id.rl_level);
        assertId(2131297382, "rl_mine", R.id.rl_mine);
        assertId(2131297383, "rl_mine_meeting", R.id.rl_mine_meeting);
        assertId(2131297395, "rl_my_activitys", R.id.rl_my_activitys);
        assertId(2131297396, "rl_my_attention", R.id.rl_my_attention);
        assertId(2131297397, "rl_my_message", R.id.rl_my_message);
        assertId(2131297398, "rl_my_print", R.id.rl_my_print);
        assertId(2131297400, "rl_my_visitor", R.id.rl_my_visitor);
        assertId(2131297401, "rl_my_welfare", R.id.rl_my_welfare);
        assertId(2131297439, "rl_team_bills", R.id.rl_team_bills);
        // UserDetailActivity
        assertId(2131296869, "iv_user_pic", R.id.iv_user_pic);
        assertId(2131296932, "ll_back_image", R.id.ll_back_image);
        assertId(2131296962, "ll_fans_count", R.id.ll_fans_count);
        assertId(2131297332, "rl_follow", R.id.rl_follow);
        assertId(2131297333, "rl_follow_btn", R.id.rl_follow_btn);
        assertId(2131297380, "rl_message_btn", R.id.rl_message_btn);
        assertId(2131297458, "rl_user_team_info", R.id.rl_user_team_info);
        // MidAutumnActivity
        assertId(2131297684, "rl_empty", R.id.rl_empty);
        assertId(2131298162, "tv_addition_desc_gift", R.id.tv_addition_desc_gift);
        assertId(2131298254, "tv_desc", R.id.tv_desc);
        // TimePickerActivityDialog
        assertId(2131296496, "disable_view", R.id.disable_view);
        // MainFragment
        assertId(2131297891, "tv_bralerel_txt", R.id.tv_bralerel_txt);
    }
}
