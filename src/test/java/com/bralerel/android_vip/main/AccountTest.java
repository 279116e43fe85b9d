package com.bralerel.android_vip.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.main.ui.activity.BindPhoneActivity;
import com.bralerel.android_vip.main.ui.activity.LoginActivity;
import com.bralerel.android_vip.main.ui.activity.MainActivity;
import com.bralerel.android_vip.user.model.entity.WXBaseRespEntity;
import com.bralerel.android_vip.user.ui.activity.AccountCancelActivity;
import com.bralerel.android_vip.user.ui.activity.AccountSecurityActivity;
import com.bralerel.android_vip.user.ui.activity.RemoveAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.simple.eventbus.EventBus;

/**
 * Jobs 2, 3, 6 and 7 of the account (log in by SMS code, by WeChat; bind WeChat; cancel the account), driven through the app's own screens against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ServedAppTest {

    /** Job 2: on the me tab the head row opens the login; the phone number, the SMS code the server sent: logged in, chat too. */
    @Test
    public void logsInWithThePhoneAndTheSmsCode() {
        Activity main = app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        app.logInOnScreens(main, "13800000001");
        assertEquals(1, SharedPrefs.getId());
        assertEquals("13800000001", SharedPrefs.getPhone());
        assertTrue("the chat session is the member's", app.waitFor(() -> "1".equals(com.hyphenate.chat.EMClient.getInstance().getCurrentUser()), 5000));
    }

    /** Job 3: without WeChat the login asks to install it; a WeChat answer for an unbound account asks for a phone. */
    @Test
    public void weChatLoginNeedsWeChatAndAnUnboundAccountGoesOnToBindAPhone() {
        Activity login = app.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        app.tap(login, R.id.iv_wx_login);
        assertTrue(app.waitFor(() -> AppDriver.toastTexts().contains(login.getString(R.string.please_install_wx)), 5000));

        EventBus.getDefault().post(new WXBaseRespEntity("code-from-wechat"));
        Activity bind = app.next(login);
        assertTrue(bind instanceof BindPhoneActivity);
        assertNotNull("the unionid is kept for the binding", SharedPrefs.getUnionid());
        assertTrue(SharedPrefs.getUnionid().length() > 0);
        ((EditText) bind.findViewById(R.id.et_login_phone_num)).setText("13800000009");
        assertTrue("the phone can be confirmed", bind.findViewById(R.id.tv_comfig).isEnabled());
    }

    /** Job 6: the WeChat authorisation that WeChat hands back binds WeChat to the logged-in account. */
    @Test
    public void bindsWeChatToTheAccountFromTheAuthorisationWeChatHandsBack() {
        app.logIn("13800000002");
        Activity security = app.open(new Intent(RuntimeEnvironment.getApplication(), AccountSecurityActivity.class));

        EventBus.getDefault().post(new WXBaseRespEntity("code-of-chenmo"));
        assertTrue("bound", app.waitFor(() -> "wx-code-of-chenmo".equals(SharedPrefs.getUnionid()), 10000));
        assertEquals("wx-code-of-chenmo", app.server.state().memberByPhone("13800000002").get("unionid").getAsString());
    }

    /** Job 7: the agreement ticked, the check asks for confirmation, the confirmed cancellation removes the account and signs out. */
    @Test
    public void cancelsTheAccountAfterTheCheckAndTheConfirmation() {
        app.logIn("13800000004");
        Activity cancel = app.open(new Intent(RuntimeEnvironment.getApplication(), AccountCancelActivity.class));
        assertFalse("nothing to confirm before the agreement is ticked", cancel.findViewById(R.id.tv_comfig).isEnabled());
        app.tap(cancel, R.id.checkbox);
        app.tap(cancel, R.id.tv_comfig);

        assertTrue("the check answers with a confirmation", app.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        app.tap(dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE));

        assertTrue("cancelled on the server", app.waitFor(() -> app.server.state().memberByPhone("13800000004") == null, 10000));
        assertTrue("signed out", app.waitFor(() -> SharedPrefs.getId() == 0, 5000));
    }

    /** Job 7: the older account-removal screen (nothing starts it: by its intent) shows the cancellation, not the change of phone number. */
    @Test
    public void theAccountRemovalScreenShowsTheCancellation() {
        Activity remove = app.open(new Intent(RuntimeEnvironment.getApplication(), RemoveAccountActivity.class));
        assertTrue(AppDriver.texts(remove).toString(), AppDriver.texts(remove).contains(remove.getString(R.string.me_cancel_submit)));
        assertFalse(AppDriver.texts(remove).toString(), AppDriver.texts(remove).contains(remove.getString(R.string.me_phone_old)));
    }
}
