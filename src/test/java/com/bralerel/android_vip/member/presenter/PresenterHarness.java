/*
 * Builds, for presenter tests, an app component whose services make real HTTP calls to a local
 * StandInServer, and acts as the MvpView those presenters report to. The constructor starts the
 * server and, for a positive member id, opens a session whose token goes out as a cookie on every
 * request. It then wraps a Retrofit-backed repository manager, an error handler and the
 * application in a dynamic AppComponent proxy. Presenter messages and handled errors both land in
 * the shared `received` list, which `await` polls while draining the main looper. Callers call
 * `stop` when done to shut the server.
 */
package com.bralerel.android_vip.member.presenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.mvp.RepositoryManager;
import com.bralerel.android_vip.krbase.mvp.ServiceManager;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import stubserver.StandInServer;

/**
 * Presenters of the feed, team and discover screens against the stand-in server: an app component
 * whose services reach the server (signed in as the given member, when one is given), and a view
 * that records the (what, obj) pairs the presenter hands it.
 */
public final class PresenterHarness implements MvpView {

    public final StandInServer server;
    public final AppComponent component;
    public final List<Object[]> received = new ArrayList<>();

    public PresenterHarness(int memberId) throws IOException {
        server = StandInServer.start(0);
        // A member id of zero or below leaves the token null, so requests go out without a session
        // cookie.
        final String token = memberId > 0 ? server.state().openSession(memberId) : null;
        // `header` replaces any Cookie header already on the request, so the session cookie is the
        // only one sent.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> token == null
                ? chain.proceed(chain.request())
                : chain.proceed(chain.request().newBuilder().header("Cookie", "accessToken=" + token).build())).build();
        // The base URL is read back from the started server, so the client follows whatever
        // address `start` bound. Gson decodes the JSON bodies, and the RxJava2 adapter lets
        // service methods return Rx types.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(server.baseUrl()).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        final Application app = RuntimeEnvironment.getApplication();
        final ServiceManager services = new RepositoryManager(() -> retrofit, null, app);
        // Errors reaching the handler are stored as {"error", throwable}, so `await` counts them
        // like messages, and a test reading slot 0 as a `what` code gets the string "error"
        // instead.
        final RxErrorHandler errors = RxErrorHandler.builder().with(app)
                .responseErrorListener((context, t) -> received.add(new Object[]{"error", t})).build();
        // Only these three pairs of method names are answered. Any other call on the proxy,
        // including toString, equals and hashCode, throws UnsupportedOperationException naming the
        // method.
        component = (AppComponent) Proxy.newProxyInstance(AppComponent.class.getClassLoader(),
                new Class<?>[]{AppComponent.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getRepositoryManager":
                        case "repositoryManager":
                            return services;
                        case "getRxErrorHandler":
                        case "rxErrorHandler":
                            return errors;
                        case "getApplication":
                        case "application":
                            return app;
                        default:
                            throw new UnsupportedOperationException(method.getName());
                    }
                });
    }

    /** Runs the main looper until the view got `count` messages (or 10 s passed). */
    public List<Object[]> await(int count) throws InterruptedException {
        // The limit is 10,000 ms. On timeout the list comes back shorter than `count`, so a
        // caller's `get(count - 1)` then throws IndexOutOfBoundsException.
        long end = System.currentTimeMillis() + 10000;
        while (received.size() < count && System.currentTimeMillis() < end) {
            // `idle` runs the tasks posted to the main looper, where presenter results are
            // delivered. The short sleep gives network threads time to answer between rounds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return received;
    }

    public void stop() {
        server.stop();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void handleMessage(Message message) {
        // Each message becomes a two-slot array: slot 0 holds `what` and slot 1 holds `obj`.
        received.add(new Object[]{message.what, message.obj});
    }
}
