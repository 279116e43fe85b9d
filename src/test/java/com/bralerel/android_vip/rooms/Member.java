package com.bralerel.android_vip.rooms;

import com.bralerel.android_vip.krbase.utils.ViewUtils;

import stubserver.StandInServer;

/** The stand-in server of a test class (started before the application, see AppDriver.startServer), and the app's tap guard. */
final class Member {
    static StandInServer server;

    private Member() {
    }

    static void serve() throws Exception {
        if (server != null) {
            server.stop();
        }
        server = com.bralerel.android_vip.main.AppDriver.startServer();
    }

    /** The app drops a second tap within half a second; a test's taps come faster than a person's. */
    static void calmClicks() throws Exception {
        java.lang.reflect.Field last = ViewUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }
}
