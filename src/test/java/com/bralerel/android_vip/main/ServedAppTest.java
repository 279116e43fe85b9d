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
        // the seed's dates are those of the day the server starts ({today}, {month}): a class started in the
        // last minutes of a day (its run time) starts on the next, so that its day, week or month does not turn mid-run
        long left = java.time.Duration.between(java.time.LocalDateTime.now(), java.time.LocalDate.now().plusDays(1).atStartOfDay()).toMillis();
        if (left < 3 * 60 * 1000) Thread.sleep(left + 1000);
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

    /** The server stops answering: its port refuses the app's requests, as a server that is down. */
    protected static void serverDown() {
        server.stop();
    }

    /** The server answers again, on the ports the app knows. */
    protected static void serverUp() throws java.io.IOException {
        server.listen(java.net.URI.create(server.baseUrl()).getPort());
        server.listenSdk(java.net.URI.create(server.sdkUrl()).getPort());
    }

    /**
     * Opens the screen behind the control while the server is down, waits for its failed-load notice, lets the
     * server answer again and taps the notice, as a person tries again; returns the screen.
     */
    protected android.app.Activity retriedAfterFailing(android.app.Activity from, int control, String notice) throws java.io.IOException {
        return retriedAfterFailing(from, control, notice, false);
    }

    /** As above; offline, the device also has no network until the server answers again. */
    protected android.app.Activity retriedAfterFailing(android.app.Activity from, int control, String notice, boolean offline) throws java.io.IOException {
        android.app.Activity failed;
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager)
                org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        org.robolectric.shadows.ShadowConnectivityManager network = org.robolectric.Shadows.shadowOf(connectivity);
        if (offline) {
            network.setActiveNetworkInfo(null);
        }
        serverDown();
        try {
            AppDriver.calmClicks();
            app.tap(from, control);
            failed = app.next(from);
            android.app.Activity shown = failed;
            org.junit.Assert.assertTrue("the failed-load notice: " + AppDriver.texts(failed), app.waitFor(() -> AppDriver.texts(shown).contains(notice), 10000));
        } finally {
            network.setActiveNetworkInfo(online);
            serverUp();
        }
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        failed.getWindow().getDecorView().findViewsWithText(found, notice, android.view.View.FIND_VIEWS_WITH_TEXT);
        app.tap(found.get(0));
        return failed;
    }

    /** The app's own Retrofit service of this kind, as its presenters obtain it (acting as the member logged in). */
    protected static <T> T service(Class<T> kind) {
        return com.bralerel.android_vip.krbase.utils.PresenterFactory.obtainAppComponent(org.robolectric.RuntimeEnvironment.getApplication())
                .getRepositoryManager().obtainRetrofitService(kind);
    }

    /** The half hour that the moment falls in, written as the server writes a time range ("16:30-17:00"). */
    protected static String halfHourOf(java.util.Calendar at) {
        int from = at.get(java.util.Calendar.HOUR_OF_DAY) * 60 + at.get(java.util.Calendar.MINUTE) / 30 * 30;
        return String.format("%02d:%02d-%02d:%02d", from / 60, from % 60, (from + 30) / 60, (from + 30) % 60);
    }

    /** Now, with at least the given seconds of its half hour to come: a test started later in a half hour waits for the next one (it acts on the half hour going on). */
    protected static java.util.Calendar nowFor(int seconds) {
        java.util.Calendar now = java.util.Calendar.getInstance();
        for (long left; (left = 1800000L - now.get(java.util.Calendar.MINUTE) % 30 * 60000L - now.get(java.util.Calendar.SECOND) * 1000L
                - now.get(java.util.Calendar.MILLISECOND)) < seconds * 1000L; now = java.util.Calendar.getInstance()) {
            try {
                Thread.sleep(left);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return now;
    }

    /** A reservation of mine for the half hour that the moment falls in, in the server's data. */
    protected static int seedReservation(java.util.Calendar at) {
        return seedReservation(new java.text.SimpleDateFormat("yyyy-MM-dd").format(at.getTime()), halfHourOf(at));
    }

    /** A reservation of mine for the given day and half hours, in the server's data. */
    protected static int seedReservation(String date, String time) {
        int id = server.state().nextId("reservations");
        com.google.gson.JsonObject r = new com.google.gson.JsonObject();
        r.addProperty("id", id);
        r.addProperty("roomId", 102);
        r.addProperty("memberId", 1);
        r.addProperty("teamId", 1);
        r.addProperty("date", date);
        com.google.gson.JsonArray times = new com.google.gson.JsonArray();
        times.add(time);
        r.add("orderTime", times);
        r.addProperty("theme", "旧主题");
        com.google.gson.JsonArray attendees = new com.google.gson.JsonArray();
        attendees.add(1);
        r.add("attendeeIds", attendees);
        r.addProperty("state", "RESERVED");
        r.addProperty("alertTime", "FIFTEEN");
        r.addProperty("cost", 60);
        r.addProperty("ctime", "2026-12-01 09:00");
        server.state().list("reservations").add(r);
        return id;
    }
}
