/*
 * Builds the app's MainRepository on a Retrofit set up like the app's, with the received-cookies
 * and add-cookies interceptors, a Gson converter and an RxJava2 call adapter. Its base URL comes
 * from the api.base.url system property, which points at a server started fresh for each test.
 * Each test then calls config, the SMS code request, login and user info with blockingFirst and
 * compares the codes returned with the server's own state, such as the code it issued.
 */
package com.bralerel.android_vip.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import com.bralerel.android_vip.common.api.AddCookiesInterceptor;
import com.bralerel.android_vip.common.api.Api;
import com.bralerel.android_vip.common.api.BaseJson;
import com.bralerel.android_vip.common.api.ReceivedCookiesInterceptor;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.krbase.mvp.RepositoryManager;
import com.bralerel.android_vip.main.model.MainRepository;
import com.bralerel.android_vip.main.model.entity.ConfigBean;
import com.bralerel.android_vip.main.model.entity.LoginBean;

import java.io.IOException;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import stubserver.StandInServer;

/**
 * Jobs 1, 2 and 4 against the stand-in server: the app's MainRepository and MainService over a
 * Retrofit with the app's own cookie interceptors, its base URL from the api.base.url setting.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountAgainstServerTest {
    /**
     * Used both to request the code and to read it back from the server's state.
     */
    private static final String PHONE = "13800000001";

    private StandInServer server;
    private Application app;
    private MainRepository repository;

    @Before
    public void startServer() throws IOException {
        // Port 0 takes a free port, and a new server for each test keeps codes and sessions from
        // carrying over between tests.
        server = StandInServer.start(0);
        // Must be set before the Retrofit is built, because the test expects SharedPrefs.getApiUrl
        // to return this URL.
        System.setProperty("api.base.url", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        // These are the app's own interceptors, so the session cookie from login travels on later
        // calls as it does in the app.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ReceivedCookiesInterceptor(app))
                .addInterceptor(new AddCookiesInterceptor(app))
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SharedPrefs.getApiUrl(app))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        repository = new RepositoryManager(() -> retrofit, null, app).obtainRepository(MainRepository.class);
    }

    @After
    public void stopServer() {
        // Clearing the property keeps later tests from picking up a URL whose server is gone.
        server.stop();
        System.clearProperty("api.base.url");
    }

    /** Start, log in with the SMS code, use the session, log out: the next call gets -4011. */
    @Test
    public void configLoadsAndSmsLoginOpensASessionThatLogoutEnds() {
        ConfigBean config = repository.getConfig().blockingFirst().getData();
        // The agreement link is built on the server's base URL, so it proves the config came from
        // this server.
        assertEquals(server.baseUrl() + "vendors/agreement/index.html", config.getPath().getRegistAgreement());

        assertEquals(Api.RequestSuccess, repository.getVerifyCode("86", PHONE).blockingFirst().getCode());
        // The code the server issued for country code 86 and this phone is read straight from its
        // state in place of an SMS.
        String code = server.state().pendingCode("86", PHONE);
        BaseJson<LoginBean> login = repository.login(code, PHONE, "86").blockingFirst();
        assertEquals(Api.RequestSuccess, login.getCode());
        assertEquals(PHONE, login.getData().getUser().getPhone());
        // The session that login opened lets this call return the same member.
        assertEquals(PHONE, repository.getEditUserInfo().blockingFirst().getData().getUser().getPhone());

        // logging out clears the app's prefs, the stored accessToken with them
        SharedPrefs.getInstance(app, "bralerel_vip_sp").clear2();
        // With the stored token gone, the session call is refused with ERROR_4011.
        assertEquals(Api.ERROR_4011, repository.getEditUserInfo().blockingFirst().getCode());
    }

    /** A wrong code is refused; the right one logs in once and is then used up. */
    @Test
    public void wrongOrUsedCodeIsRefused() {
        repository.getVerifyCode("86", PHONE).blockingFirst();
        String code = server.state().pendingCode("86", PHONE);
        // Picks a code sure to differ from the real one: "111111" when the real code is "000000",
        // otherwise "000000".
        String wrong = code.equals("000000") ? "111111" : "000000";

        BaseJson<LoginBean> refused = repository.login(wrong, PHONE, "86").blockingFirst();
        assertEquals(-1, refused.getCode());
        assertEquals(Api.RequestSuccess, repository.login(code, PHONE, "86").blockingFirst().getCode());
        // Reusing a code that has already logged in is refused, so each code works only once.
        assertNotEquals(Api.RequestSuccess, repository.login(code, PHONE, "86").blockingFirst().getCode());
    }
}
