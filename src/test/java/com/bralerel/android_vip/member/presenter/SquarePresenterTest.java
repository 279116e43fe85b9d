package com.bralerel.android_vip.member.presenter;

import static org.junit.Assert.assertEquals;

import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Tips on the team page (job 54), whose view tells a tip by 5/-5 and polishing by 3/-3. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WEApplication.class)
public class SquarePresenterTest {

    private PresenterHarness harness;

    @After
    public void stop() {
        if (harness != null) harness.stop();
    }

    @Test
    public void teamPageTipIsFiveAndARefusedTipIsMinusFiveNotThePolishCodes() throws Exception {
        harness = new PresenterHarness(2);
        JsonObject tweet = null;
        for (JsonElement e : harness.server.state().list("tweets")) {
            JsonObject t = e.getAsJsonObject();
            if (!t.getAsJsonArray("tipIds").toString().matches(".*\\b2\\b.*")) tweet = t;
        }
        String topicId = tweet.get("id").getAsString();
        SquarePresenter presenter = new SquarePresenter(harness.component);

        presenter.tipTopic(Message.obtain(harness, topicId));
        assertEquals(5, harness.await(1).get(0)[0]);

        // the server refuses a second tip by the same member; the page puts its row back on -5
        presenter.tipTopic(Message.obtain(harness, topicId));
        assertEquals(-5, harness.await(2).get(1)[0]);

        presenter.cancelTipTopic(Message.obtain(harness, topicId));
        assertEquals(5, harness.await(3).get(2)[0]);
    }
}
