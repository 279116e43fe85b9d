package com.bralerel.android_vip.home;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.main.ui.activity.FeedBackPanelActivity;
import com.bralerel.android_vip.main.ui.activity.MainComplaintActivity;
import com.bralerel.android_vip.main.ServedAppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 30: from the feedback panel, a problem is reported to the community steward. */
@RunWith(RobolectricTestRunner.class)
public class StewardComplaintTest extends ServedAppTest {

    @Test
    public void anEmptyReportIsRefusedAndAWrittenOneReachesTheSteward() {
        app.logIn("13800000001");
        FeedBackPanelActivity panel = app.open(new Intent(RuntimeEnvironment.getApplication(), FeedBackPanelActivity.class));
        panel.findViewById(R.id.ll_steward_feedback).performClick();
        Activity report = app.next(panel);
        assertTrue(report instanceof MainComplaintActivity);

        int before = server.state().list("feedbacks").size();
        app.waitFor(() -> false, 1200);
        report.findViewById(R.id.tv_post_invitation).performClick();
        assertTrue("asked to write something", HomeApp.texts(ShadowToast.getLatestToast().getView()).contains("请输入内容"));

        app.waitFor(() -> false, 1200); // the screen takes no second tap within a moment
        ((EditText) report.findViewById(R.id.edit_text)).setText("电梯按钮失灵");
        report.findViewById(R.id.tv_post_invitation).performClick();
        assertTrue("the steward got it", app.waitFor(() -> server.state().list("feedbacks").size() == before + 1, 10000));
        assertTrue(server.state().list("feedbacks").toString().contains("电梯按钮失灵"));
        assertTrue("the screen closes", app.waitFor(report::isFinishing, 5000));
    }
}
