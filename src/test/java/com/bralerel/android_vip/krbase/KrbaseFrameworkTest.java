/*
 * Tests the app's networking and presenter plumbing against a local MockWebServer. The server
 * starts once for the class, and its URL goes into the api.base.url property before any test
 * obtains the app component. Each test queues canned responses, makes a call through a Retrofit
 * service or StewardPresenter, and then reads what the server recorded. Responses are served and
 * requests taken in queue order, so each test takes every request it caused, leaving the next
 * test's takeRequest its own.
 */
package com.bralerel.android_vip.krbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.main.presenter.StewardPresenter;
import com.bralerel.android_vip.main.service.FeedbackApi;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app component as the application builds it from GlobalConfiguration, against a server on
 * this machine named by the api.base.url setting.
 */
@RunWith(RobolectricTestRunner.class)
public class KrbaseFrameworkTest {

    private static MockWebServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        // url("/base/") gives an absolute URL ending in a slash, which Retrofit requires of a base
        // URL; the /base prefix then appears in every recorded path.
        System.setProperty("api.base.url", server.url("/base/").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // Cleared before shutdown so no later test class picks up the address of a stopped server.
        System.clearProperty("api.base.url");
        server.shutdown();
    }

    private static AppComponent component() {
        Application app = RuntimeEnvironment.getApplication();
        // Taken from the current test's application, which builds its component from the property
        // set above.
        return PresenterFactory.obtainAppComponent(app);
    }

    @Test
    public void serviceCallsConfiguredServerAndCarriesReceivedCookie() throws Exception {
        // The first answer sets a session cookie; the second exists only so that a second request
        // is recorded and can be checked for that cookie.
        server.enqueue(new MockResponse().addHeader("Set-Cookie", "accessToken=tok1; Path=/")
                .setHeader("Content-Type", "application/json").setBody("{\"code\":1,\"message\":\"ok\",\"data\":{}}"));
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"code\":1,\"message\":\"ok\",\"data\":{}}"));
        FeedbackApi service = component().getRepositoryManager().obtainRetrofitService(FeedbackApi.class);

        // blockingFirst waits on the calling thread for the first emission, so no looper needs
        // running here, unlike with the presenter.
        assertEquals(1, service.getFeedbackList(1).blockingFirst().getCode());
        service.getFeedbackList(2).blockingFirst();

        RecordedRequest first = server.takeRequest(5, TimeUnit.SECONDS);
        // The /base/ prefix is joined to the service's relative path, and page=1 comes from the
        // argument.
        assertEquals("/base/api/gateway/mobile/steward/feedback/list?page=1", first.getPath());
        assertEquals("app.coworking.example", first.getHeader("http_referer"));
        RecordedRequest second = server.takeRequest(5, TimeUnit.SECONDS);
        // The cookie from the first response must be sent back on the next call; String.valueOf
        // turns a missing header into a readable message.
        assertTrue(String.valueOf(second.getHeader("Cookie")), second.getHeader("Cookie").contains("accessToken=tok1"));
    }

    @Test
    public void presenterAnswerReachesViewHandleMessage() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"code\":1,\"message\":\"ok\",\"data\":{}}"));
        RecordingView view = new RecordingView();

        // Message.obtain(view, 1) sets what to 1, and the presenter answers through this message,
        // so what == 1 with a non-null obj shows that the reply came back.
        new StewardPresenter(component()).loadFeedbackList(Message.obtain(view, 1));

        Message answer = view.await();
        assertEquals(1, answer.what);
        assertNotNull(answer.obj);
        // Takes this test's request so it is not left for another test's takeRequest.
        server.takeRequest(5, TimeUnit.SECONDS);
    }

    @Test
    public void serverErrorReachesResponseErrorHandler() throws Exception {
        // A bare 500 must be turned by the app's response error handler into the toast read below.
        server.enqueue(new MockResponse().setResponseCode(500));
        new StewardPresenter(component()).loadFeedbackList(Message.obtain(new RecordingView(), 1));

        // The presenter subscribes on the main thread and answers there: run its looper meanwhile.
        String expected = RuntimeEnvironment.getApplication().getString(R.string.error_api_500);
        // Polls for up to 5 s, idling the main looper and sleeping 10 ms each round, because the
        // toast appears only when the main thread handles the failure.
        long end = System.currentTimeMillis() + 5000;
        while (!expected.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Asserted again after the loop, so a timeout fails with both texts shown.
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
        server.takeRequest(5, TimeUnit.SECONDS);
    }

    /** A view that keeps the message its presenter hands back. */
    private static class RecordingView implements MvpView {
        /**
         * Set by handleMessage when the main looper runs, which happens on the test thread during
         * await's idle calls.
         */
        private Message received;

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void handleMessage(Message message) {
            received = message;
        }

        /** Runs the main looper until the answer arrives from the network thread. */
        Message await() throws InterruptedException {
            // The answer is posted to the main looper from the network thread, and idle() runs it
            // here; the wait gives up after 5 s.
            long end = System.currentTimeMillis() + 5000;
            while (received == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertNotNull("no message reached the view", received);
            return received;
        }
    }
}
