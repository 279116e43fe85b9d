/*
 * Two independent checks. TagValidator accepts tag strings, including Chinese, '_', '@' and '|',
 * and rejects a JSON payload, a string with a space, the empty string and null. The
 * BroadcastSender singleton delivers an intent to a receiver registered for its action until that
 * receiver is unregistered.
 */
package com.bralerel.android_vip.common.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push tags and the in-app rebroadcast of push counts to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PushRulesTest {

    @Test
    public void tagsPassAndPayloadsDoNot() {
        // The first case goes through isValidTag and the rest through isValid, so both entry
        // points are exercised.
        assertTrue(TagValidator.isValidTag("社区_12"));
        assertTrue(TagValidator.isValid("city@3|leader"));
        assertFalse(TagValidator.isValid("{\"type\":\"bill\",\"num\":2}"));
        assertFalse(TagValidator.isValid("two words"));
        assertFalse(TagValidator.isValid(""));
        assertFalse(TagValidator.isValid(null));
    }

    @Test
    public void sentCountReachesRegisteredReceiverUntilUnregistered() {
        Context context = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous receiver add to a count the test can read.
        final int[] bills = {0};
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                bills[0] += intent.getIntExtra("extras_bill", 0);
            }
        };
        BroadcastSender.getInstance(context).registerReceiver(receiver,
                new IntentFilter("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION"));

        BroadcastSender.getInstance(context).send(
                new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION").putExtra("extras_bill", 2));
        // Delivery is posted to the main looper, so it is idled before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, bills[0]);

        // After unregistering, the second send carries 5; the total staying at 2 shows nothing was
        // delivered.
        BroadcastSender.getInstance(context).unregisterReceiver(receiver);
        BroadcastSender.getInstance(context).send(
                new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION").putExtra("extras_bill", 5));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, bills[0]);
    }
}
