/*
 * Drives the app's session flows in Robolectric against the server that ServedAppTest runs for the
 * whole class: logout, changing the login phone, routing opened pushes, the update check, a chat
 * disconnect and a second server notice. Each test walks the app through AppDriver by tapping
 * controls and taking the next started activity, and it polls with waitFor for results that arrive
 * asynchronously. The server's shared state is read to learn the verification codes it sent. The
 * update test changes that state and sets it back in a finally block, so that later tests in the
 * class still see version 1.0.0.
 */
package com.bralerel.android_vip.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.EditText;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.event.ApplicationEvent;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.main.model.service.MainService;
import com.bralerel.android_vip.main.ui.activity.LoginActivity;
import com.bralerel.android_vip.main.ui.activity.MainActivity;
import com.bralerel.android_vip.user.ui.activity.ChangePhoneNumActivity;
import com.bralerel.android_vip.user.ui.activity.ReservationDetailsActivity;
import com.bralerel.android_vip.user.ui.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.simple.eventbus.EventBus;

/**
 * Jobs 4 (log out), 5 (change the login phone), 9 (a push opens its target) and 10 (update check, about), through the app's
 * own screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest extends ServedAppTest {

    /** Job 4: the confirmed logout forgets the session; the next call answers "not logged in" and the login screen opens. */
    @Test
    public void logOutForgetsTheSessionAndTheNextCallOpensTheLogin() {
        app.logIn("13800000005");
        Activity main = app.mineTab();
        app.tap(main, R.id.rl_my_setting);
        Activity setting = app.next(main);
        app.tap(setting, R.id.tv_logout);
        // The logout asks for confirmation first; tapping the latest dialog's positive button
        // confirms it, and after that the stored member id reads 0.
        app.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(0, SharedPrefs.getId());

        app.next(setting);
        AppComponent component = PresenterFactory.obtainAppComponent(RuntimeEnvironment.getApplication());
        // With the session forgotten, any member call gets an answer code, and here the red-count
        // call must answer -4011.
        assertEquals(-4011, component.getRepositoryManager().obtainRetrofitService(MainService.class).getRedCount().blockingFirst().getCode());
        // The lambda below can only capture effectively final locals, so a one-element array
        // carries the found intent out of it.
        Intent[] started = new Intent[1];
        assertTrue("the login screen opens", app.waitFor(() -> {
            // getNextStartedActivity removes each started intent from Robolectric's queue as it
            // returns it, so every poll skips past other screens until a LoginActivity intent
            // turns up. After that, started[0] stays set.
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(LoginActivity.class.getName())) {
                started[0] = i;
            }
            return started[0] != null;
        }, 10000));
    }

    /** Job 5: me tab -> settings -> account safety -> phone: the old phone's code (a wrong one refused first), then the new phone's code: the login phone changes. */
    @Test
    public void changesTheLoginPhoneAfterBothCodes() {
        app.logIn("13800000006");
        Activity main = app.mineTab();
        app.tap(main, R.id.rl_my_setting);
        Activity setting = app.next(main);
        app.tap(setting, R.id.rl_account_safe);
        Activity safety = app.next(setting);
        app.tap(safety, R.id.rl_phone_num);
        Activity change = app.next(safety);
        assertTrue(change instanceof ChangePhoneNumActivity);
        // The first countdown control asks for a code for the current phone. The poll waits until
        // the server's state holds a pending code for country code 86 and that number.
        app.tap(change, R.id.countdownview1);
        assertTrue(app.waitFor(() -> server.state().pendingCode("86", "13800000006") != null, 10000));
        // The wrong code is built from the real one so that it never matches: a real "0000" leads
        // to "1111" being entered, and any other code leads to "0000".
        String oldCode = server.state().pendingCode("86", "13800000006");

        ((EditText) change.findViewById(R.id.et_code1)).setText(oldCode.equals("0000") ? "1111" : "0000");
        // A condition that is never true makes waitFor use its full 1200 ms, which serves as a
        // pause between filling the field and tapping.
        app.waitFor(() -> false, 1200);
        app.tap(change, R.id.tv_next);
        // The refusal comes back as a toast, so the test reads AppDriver's list of toast texts
        // instead of the screen.
        assertTrue("a wrong code is refused: " + AppDriver.toastTexts(), app.waitFor(() -> AppDriver.toastTexts().contains("验证码错误或已过期"), 10000));

        ((EditText) change.findViewById(R.id.et_code1)).setText(oldCode);
        app.waitFor(() -> false, 1200);
        app.tap(change, R.id.tv_next);
        // After the right old code there is a longer pause, so the second step is reached before
        // its fields are filled.
        app.waitFor(() -> false, 1500);

        ((EditText) change.findViewById(R.id.phone_num2)).setText("13900000006");
        app.waitFor(() -> false, 1200);
        // The second countdown control asks for a code for the new number entered just above.
        app.tap(change, R.id.countdownview2);
        assertTrue(app.waitFor(() -> server.state().pendingCode("86", "13900000006") != null, 10000));
        ((EditText) change.findViewById(R.id.et_code2)).setText(server.state().pendingCode("86", "13900000006"));
        app.waitFor(() -> false, 1200);
        app.tap(change, R.id.tv_submit);

        // The change has to show on both sides: the app's stored phone and a member the server
        // finds under the new number.
        assertTrue("changed", app.waitFor(() -> "13900000006".equals(SharedPrefs.getPhone()), 10000));
        assertTrue(server.state().memberByPhone("13900000006") != null);
    }

    /** Job 9: a push the user opens starts the screen its url names, each route its own screen. */
    @Test
    public void anOpenedPushStartsItsTarget() {
        // Each row pairs the route name put into the push url with the ending of the class name of
        // the activity that route must start.
        String[][] routes = {{"MEETINGROOM", "user.ui.activity.ReservationDetailsActivity"},
                {"NOTIFICATIONLIST", "user.ui.activity.MyNoticeListActivity"}, {"MSGREPLYLIST", "user.ui.activity.ReceivedCommentActivity"},
                {"MSGFOLLOWLIST", "user.ui.activity.ReceivedFansActivity"}, {"MSGTIPLIST", "user.ui.activity.ReceivedTipActivity"},
                {"MSGFEEDBACKUPDATE", "main.ui.activity.FeedBackDetailActivity"}, {"VISITER", "main.ui.activity.VisitorDetailActivity"}};
        for (String[] route : routes) {
            Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
            push.addCategory(RuntimeEnvironment.getApplication().getPackageName());
            push.putExtra("cn.jpush.android.EXTRA", "{\"url\":\"KrAppPush://" + route[0] + "\",\"targetId\":\"1\"}");
            push.setPackage(RuntimeEnvironment.getApplication().getPackageName());
            RuntimeEnvironment.getApplication().sendBroadcast(push);
            Intent[] started = new Intent[1];
            // The assignment inside the lambda keeps the intent that was taken from the queue, so
            // the check below looks at exactly the screen this push started.
            assertTrue(route[0] + " opens its screen", app.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000));
            assertTrue(route[0], started[0].getComponent().getClassName().endsWith(route[1]));
        }
    }

    /**
     * Job 10: at the newest version the settings mark no update and "about" says it is the newest; a
     * newer version in the server's data is offered by the main screen and can be put off, and the
     * settings mark it with its number; "about" offers it again, and "upgrade" downloads it for the installer.
     */
    @Test
    public void theUpdateCheckFollowsTheAppsVersion() throws Exception {
        Activity main = app.mineTab();
        app.tap(main, R.id.rl_my_setting);
        Activity setting = app.next(main);
        // With the server's data at the app's own version, the settings screen hides its red point
        // once the check has answered.
        assertTrue("the server's answer: no update", app.waitFor(
                () -> setting.findViewById(R.id.iv_red_point).getVisibility() == android.view.View.GONE, 10000));
        // A null latest dialog means no dialog of any kind has been shown up to this point.
        assertTrue("no update offered", ShadowAlertDialog.getLatestAlertDialog() == null);
        app.tap(setting, R.id.rl_about);
        Activity about = app.next(setting);
        app.tap(about, R.id.rl_update);
        AlertDialog newest = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue("about says so", newest != null && newest.isShowing()
                && AppDriver.texts(newest.getWindow().getDecorView()).contains(about.getString(R.string.using_the_new_version)));
        app.tap(newest.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(newest.isShowing());

        // Raising newVersion to 1.1.0 makes the server offer an update. The finally block below
        // resets it because the server's state outlives this test.
        server.state().obj("update").addProperty("newVersion", "1.1.0");
        try {
            // A freshly opened main screen runs the check and shows the offer dialog.
            Activity again = app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
            assertTrue("the newer version is offered", app.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000));
            AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(AppDriver.texts(offer.getWindow().getDecorView()).toString(),
                    AppDriver.texts(offer.getWindow().getDecorView()).contains("是否升级到1.1.0版本？"));
            // The negative button puts the offer off, and the dialog must close.
            app.tap(offer.getButton(AlertDialog.BUTTON_NEGATIVE));
            assertFalse("put off", offer.isShowing());

            app.tap(again, R.id.tab_four);
            app.tap(again, R.id.rl_my_setting);
            Activity marked = app.next(again);
            assertTrue("the settings mark the update", app.waitFor(
                    () -> AppDriver.visible(marked.findViewById(R.id.iv_red_point)) && AppDriver.texts(marked).contains("1.1.0"), 10000));

            // "about" offers it again; "upgrade" downloads the package from the server and hands it to the installer by a content address
            AppDriver.forgetFileProviderRoots();
            app.tap(marked, R.id.rl_about);
            Activity newer = app.next(marked);
            app.tap(newer, R.id.rl_update);
            // The test waits for a dialog other than the offer it put off, which is the one
            // "about" shows.
            assertTrue(app.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != offer && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000));
            app.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
            Intent[] install = new Intent[1];
            // The install intent is started from the about screen, so it is taken from that
            // activity's own queue of started intents.
            assertTrue("the installer opens: " + AppDriver.toastTexts(), app.waitFor(() -> (install[0] = shadowOf(newer).getNextStartedActivity()) != null, 10000));
            // The installer gets a content: address rather than a file path.
            assertEquals("content", install[0].getData().getScheme());
            try (java.io.InputStream apk = newer.getContentResolver().openInputStream(install[0].getData())) {
                // Reading one byte through the content resolver shows that the downloaded package
                // is not empty.
                assertTrue("the package came down", apk.read() != -1);
            }
        } finally {
            // Resetting to 1.0.0 runs even when an assertion above fails.
            server.state().obj("update").addProperty("newVersion", "1.0.0");
        }
    }

    /** The chat server ends the session (206: the account logged in elsewhere), calling back on its own thread: the main screen asks to log in again. */
    @Test
    public void aChatSessionEndedElsewhereAsksToLogInAgain() throws Exception {
        app.logIn("13800000003");
        Activity main = app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The listener is a private field of MainActivity, so reflection reads it from the running
        // activity.
        java.lang.reflect.Field field = MainActivity.class.getDeclaredField("connectionListener");
        field.setAccessible(true);
        com.hyphenate.EMConnectionListener listener = (com.hyphenate.EMConnectionListener) field.get(main);
        // The callback runs on a thread of its own and is joined before the check, so the prompt
        // must reach the screen from off the main thread.
        Thread sdk = new Thread(() -> listener.onDisconnected(206));
        sdk.start();
        sdk.join();
        assertTrue("the login-expired prompt shows", app.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && AppDriver.texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains(main.getString(R.string.check_login)), 5000));
    }

    /** The server ends two calls with a session code (not -4011), the screen under the first notice closed in between: the second notice shows over the screen in front. */
    @Test
    public void aSecondServerNoticeShowsOverTheScreenInFront() {
        app.logIn("13800000005");
        Activity setting = app.open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        // Code -4001 with a message is posted while the settings screen is in front, which raises
        // the first notice.
        EventBus.getDefault().post(new ApplicationEvent(-4001, "账号异常"));
        app.settle();
        // The first notice is dismissed before the stack of screens changes.
        app.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        Activity main = app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Finishing the settings screen after the main screen opens removes the screen that was
        // under the first notice.
        setting.finish();
        app.settle();
        EventBus.getDefault().post(new ApplicationEvent(-4001, "登录已失效"));
        app.settle();
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(second.isShowing() && AppDriver.texts(second.getWindow().getDecorView()).contains("登录已失效"));
        // The dialog's context wraps the activity, so its base context shows which screen the
        // second notice is attached to.
        assertEquals("shown over the screen in front", main, ((ContextWrapper) second.getContext()).getBaseContext());
    }
}
