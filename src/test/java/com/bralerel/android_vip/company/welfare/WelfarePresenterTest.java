package com.bralerel.android_vip.company.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.bralerel.android_vip.company.model.entity.WelfareHomeBean;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.member.presenter.PresenterHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The perks list (job 37) through CompanyRepository: the list load answers 2 (the list case of
 * WelfareActivity) with the server's coupons, and the refresh load answers 1 (WelfareActivity's
 * pull-to-refresh and the discover tab's welfare page).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WEApplication.class)
public class WelfarePresenterTest {

    private PresenterHarness harness;

    @After
    public void stop() {
        if (harness != null) harness.stop();
    }

    @Test
    public void listLoadIsTwoWithTheCouponsAndRefreshIsOne() throws Exception {
        harness = new PresenterHarness(0);
        WelfarePresenter presenter = new WelfarePresenter(harness.component);

        presenter.retryWelfareHome(Message.obtainWithArgs(harness,
                new Object[]{false, 1, 0, "", "", "", 1, 0, 1, 15}));
        Object[] list = harness.await(1).get(0);
        assertEquals(2, list[0]);
        assertFalse(((WelfareHomeBean) list[1]).getItems().isEmpty());

        presenter.loadWelfareHome(Message.obtainWithArgs(harness,
                new Object[]{false, 1, 0, "", "", "", 1, 0, 1, 15}));
        assertEquals(1, harness.await(2).get(1)[0]);
    }
}
