package com.bralerel.android_vip.main;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import stubserver.StandInServer;

/**
 * A test class of the app against the stand-in server: the server runs for the whole class (started
 * before the application is created, see {@link AppDriver#startServer()}) and each test drives the
 * app with a fresh {@link AppDriver}.
 */
public abstract class ServedAppTest {
    protected static StandInServer server;
    protected AppDriver app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppDriver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppDriver.stopServer(server);
    }

    @Before
    public void openApp() {
        app = new AppDriver(server);
    }

    @After
    public void closeApp() {
        app.stop();
    }
}
