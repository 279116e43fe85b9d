package com.bralerel.android_vip.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.main.model.service.MainService;
import com.bralerel.android_vip.main.presenter.MainPresenter;

import stubserver.StandInServer;

/**
 * Drives the app under Robolectric the way a user and Android would: opens the activities the app
 * starts, lets the main looper and the network threads run, and reads what the screen shows. The
 * stand-in server is started (and the app pointed at it) before the application is created, that
 * is in a test class's @BeforeClass: {@link #startServer()}.
 */
public final class AppDriver {
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    public final StandInServer server;

    /**
     * Starts the stand-in server on a free port of 127.0.0.1 and points the app's API setting at it,
     * and the flash SDK at the server's HTTPS listener (trusting its certificate).
     */
    public static StandInServer startServer() throws java.io.IOException {
        StandInServer server = StandInServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
        com.obnoto.sdk.SdkStandIn.use(server);
        return server;
    }

    public static void stopServer(StandInServer server) {
        server.stop();
        System.clearProperty("api.base.url");
        com.obnoto.sdk.SdkStandIn.clear();
    }

    public AppDriver(StandInServer server) {
        this.server = server;
        // The device plays media: any source (the guide's video) opens as a one-second clip.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        calmClicks();
    }

    /** FileProvider keeps the storage roots of the first test of the process; each test has its own. */
    public static void forgetFileProviderRoots() {
        try {
            java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Clears the app's double-tap guard (it drops a second tap within half a second): a fresh app
     * process remembers no tap of an earlier test, whose clock ran ahead, and a test's own taps come
     * faster than a person's. ButterKnife's click guard too: a task on the main looper lets it go,
     * so a test that ends right after a click leaves it held for the next test (whose looper is new).
     */
    public static void calmClicks() {
        try {
            java.lang.reflect.Field last = com.bralerel.android_vip.krbase.utils.ViewUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Closes the activities it opened, and the chat session the main screen logged in (the chat
     * stand-in lives as long as the test process, where a new app process would start logged out).
     */
    public void stop() {
        for (ActivityController<? extends Activity> c : opened) {
            close(c);
        }
        com.hyphenate.chat.EMClient.getInstance().logout(true, null);
    }

    private static void close(ActivityController<? extends Activity> c) {
        try {
            c.close();
        } catch (RuntimeException ignored) {
            // already destroyed
        }
    }

    /** Android destroys an activity that finished: pause, stop and destroy each one the app finished. */
    private void destroyFinished() {
        for (java.util.Iterator<ActivityController<? extends Activity>> it = opened.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> c = it.next();
            if (c.get().isFinishing()) {
                it.remove();
                close(c);
            }
        }
    }

    /** True when a person can see the view: it is shown, not fully transparent, and has a visible area on the screen. */
    public static boolean visible(View view) {
        android.graphics.Rect rect = new android.graphics.Rect();
        return view != null && view.isShown() && view.getAlpha() > 0 && view.getWidth() > 0 && view.getHeight() > 0
                && view.getGlobalVisibleRect(rect) && !rect.isEmpty();
    }

    /** A label a person reads whole: its lines end with its text, nothing cut with "…" or hidden below the view. */
    public static void assertWhole(TextView label) {
        android.text.Layout layout = label.getLayout();
        int last = layout.getLineCount() - 1;
        org.junit.Assert.assertTrue(label.getText() + " whole", visible(label) && layout.getLineEnd(last) == label.length()
                && layout.getEllipsisCount(last) == 0
                && label.getHeight() >= label.getTotalPaddingTop() + layout.getLineBottom(last) + label.getTotalPaddingBottom());
    }

    /** True when the text is read whole (see {@link #assertWhole}) and not cut off by what holds it: its first line within the view, the view's whole width on the screen. */
    public static boolean uncut(TextView t) {
        assertWhole(t);
        android.graphics.Rect shown = new android.graphics.Rect();
        return t.getGlobalVisibleRect(shown) && shown.width() == t.getWidth() && t.getLayout().getLineWidth(0) <= t.getWidth() - t.getTotalPaddingLeft() - t.getTotalPaddingRight();
    }

    /**
     * Taps the view as a person would: first brings it on screen (its scrolling parents scroll to
     * it), then fails unless it is shown with a visible area and enabled, then clicks it.
     */
    public void tap(View view) {
        if (view == null) {
            throw new AssertionError("nothing to tap");
        }
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        step();
        if (!visible(view)) {
            throw new AssertionError("not on screen, cannot be tapped: " + describe(view));
        }
        if (!view.isEnabled()) {
            throw new AssertionError("disabled, a tap does nothing: " + describe(view));
        }
        if (view.getParent() instanceof android.widget.AdapterView && !view.hasOnClickListeners()) {
            // a row of a ListView/GridView: the list hears the tap on it
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        settle();
    }

    /** Long-presses the view as a person would, checked as {@link #tap(View)} checks it (a list's row: the list hears it). */
    public void longPress(View view) {
        reach(view, "pressed");
        view.performLongClick();
        settle();
    }

    /** Brings the view on screen as a person's finger would reach it; fails unless it is shown with a visible area and enabled. */
    private void reach(View view, String what) {
        if (view == null) {
            throw new AssertionError("nothing to be " + what);
        }
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        step();
        if (!visible(view) || !view.isEnabled()) {
            throw new AssertionError("cannot be " + what + ": " + describe(view));
        }
    }

    /**
     * Taps the view so many times in quick succession, as a person's fast taps (a tenth of a second
     * apart), each one checked as {@link #tap(View)} checks it; the app settles after the last.
     */
    public void tapQuickly(View view, int times) {
        for (int i = 0; i < times; i++) {
            reach(view, "tapped");
            view.performClick();
        }
        settle();
    }

    /** Brings the view on screen as a person swipes the page or list it is in to it; the app settles. */
    public void swipeTo(View view) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        settle();
    }

    /** Taps the view of this id on the activity's window. */
    public void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** The rows a list (RecyclerView, ListView, ...) has laid out on the screen, top to bottom. */
    public static List<View> rows(ViewGroup list) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visible(list.getChildAt(i))) {
                out.add(list.getChildAt(i));
            }
        }
        return out;
    }

    /** The texts a person sees in a view and its children, top to bottom. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static String describe(View view) {
        String id;
        try {
            id = view.getId() == View.NO_ID ? "no id" : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            id = "#" + Integer.toHexString(view.getId());
        }
        android.graphics.Rect rect = new android.graphics.Rect();
        view.getGlobalVisibleRect(rect);
        return view.getClass().getSimpleName() + " " + id + " " + view.getWidth() + "x" + view.getHeight()
                + " shown=" + view.isShown() + " on screen " + rect.toShortString();
    }

    /**
     * The texts of every toast shown in this test (since ShadowToast.reset), in the order shown. Not
     * only the last one: the app shows some toasts again from a timer thread
     * (ToastTools.showKrToast), and such a toast of an earlier test can come in after this test's own.
     */
    public static List<String> toastTexts() {
        List<String> out = new ArrayList<>();
        for (android.widget.Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() != null) {
                collectAll(toast.getView(), out);
            }
        }
        return out;
    }

    private static void collectAll(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText() != null) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectAll(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Logs the member with this phone in through the app's own presenter (code asked for, the code
     * the server sent, login), as the login screen does; the session cookie and the profile end up
     * where the app keeps them.
     */
    public void logIn(String phone) {
        AppComponent component = PresenterFactory.obtainAppComponent(RuntimeEnvironment.getApplication());
        component.getRepositoryManager().obtainRetrofitService(MainService.class).getVerifyCode("0086", phone).blockingFirst();
        String code = server.state().pendingCode("0086", phone);
        final int[] what = {0};
        MvpView view = new MvpView() {
            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void handleMessage(Message message) {
                what[0] = message.what;
            }
        };
        new MainPresenter(component).login2(Message.obtain(view, code, phone, "0086"));
        if (!waitFor(() -> what[0] != 0, 10000) || what[0] != 1) {
            throw new AssertionError("login of " + phone + " answered " + what[0]);
        }
    }

    /**
     * Logs the member with this phone in through the app's own login screens, as a person does:
     * on the main screen's "me" tab the head row opens the login, the number is typed, the code
     * the server sent is typed, the terms are ticked and the login confirmed.
     */
    public void logInOnScreens(Activity main, String phone) {
        tap(main, com.bralerel.android_vip.R.id.tab_four);
        tap(main, com.bralerel.android_vip.R.id.rl_mine);
        Activity login = next(main);
        ((android.widget.EditText) login.findViewById(com.bralerel.android_vip.R.id.et_login_phone_num)).setText(phone);
        tap(login, com.bralerel.android_vip.R.id.tv_comfig);
        Activity code = next(login);
        String[] sent = new String[1];
        if (!waitFor(() -> (sent[0] = server.state().pendingCode("0086", phone)) != null, 10000)) {
            throw new AssertionError("no code was sent to " + phone);
        }
        ((android.widget.EditText) code.findViewById(com.bralerel.android_vip.R.id.ver_code)).setText(sent[0]);
        tap(code, com.bralerel.android_vip.R.id.checkbox_login_protocol);
        tap(code, com.bralerel.android_vip.R.id.tv_comfig);
        if (!waitFor(() -> code.isFinishing() && login.isFinishing(), 10000)) {
            throw new AssertionError("the login screens did not close for " + phone + ": " + texts(code));
        }
    }

    /** The launcher activity of the app, found as Android finds it, opened. */
    public Activity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return open(launcher);
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            opened.add(controller);
            settle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The main screen (MainActivity) with its "me" tab chosen, as a member reaches it. */
    public Activity mineTab() {
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), com.bralerel.android_vip.main.ui.activity.MainActivity.class));
        calmClicks();
        tap(main, com.bralerel.android_vip.R.id.tab_four);
        if (!waitFor(() -> main.findViewById(com.bralerel.android_vip.R.id.ll_points_task) != null, 8000)) {
            throw new AssertionError("the me tab shows no rows");
        }
        return main;
    }

    /** Opens the activity the given one started last, or fails when it started none in time. */
    public Activity next(Activity from) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null, 15000);
        if (started[0] == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        return open(started[0]);
    }

    /** Lets posted work and answers of the server run for a moment. */
    public void settle() {
        for (int i = 0; i < 10; i++) {
            step();
        }
        destroyFinished();
    }

    /** Runs the main looper and the network threads until cond holds, at most ms of real time. */
    public boolean waitFor(BooleanSupplier cond, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            step();
            destroyFinished();
            if (cond.getAsBoolean()) {
                return true;
            }
        }
        return cond.getAsBoolean();
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(15);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The texts a person sees on the activity's window, top to bottom. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        if (!visible(view)) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Prints the screen as "[Activity] text | text | ...". */
    public static void print(String step, Activity activity) {
        System.out.println("== " + step);
        System.out.println("[" + activity.getClass().getSimpleName() + "] " + String.join(" | ", texts(activity)));
    }
}
