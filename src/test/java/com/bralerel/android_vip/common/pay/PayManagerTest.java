/*
 * Hands the PayManager singleton a PayRequest and an AliPayRequest, both built on a Robolectric
 * activity with callbacks that append a word to a shared list. After the main looper runs, each
 * request must have ended in exactly one onFailure carrying RESULT_UNPAID. The order request goes
 * first, so its answer is expected first.
 */
package com.bralerel.android_vip.common.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** No payment app is reachable here: a goods order and a bill both come back unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {

    @Test
    public void goodsOrderAndBillAnswerUnpaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each callback appends here, so the list's size counts every callback fired and its order
        // shows which request answered first.
        final List<String> heard = new ArrayList<>();

        PayRequest order = new PayRequest.Builder().setActivity(activity).setSign("order-sign").build();
        order.setCallback(new PayRequest.PayCallback() {
            @Override public void onRequest(String result) { heard.add("request"); }
            @Override public void onSuccess(String result) { heard.add("paid"); }
            @Override public void onFailure(String result) { heard.add("unpaid " + result); }
            @Override public void onCancel(String result) { heard.add("cancel"); }
        });
        AliPayRequest bill = new AliPayRequest.Builder().setActivity(activity).setSign("bill-sign").build();
        bill.setCallback(new AliPayRequest.Callback() {
            @Override public void onSuccess(String result) { heard.add("paid"); }
            @Override public void onFailure(String result) { heard.add("unpaid " + result); }
            @Override public void onCancel(String result) { heard.add("cancel"); }
            @Override public void onError(String result) { heard.add("error"); }
        });

        PayManager.getInstance().pay(order);
        PayManager.getInstance().sendPayRequest(bill);
        // Callbacks posted to the main looper run here, before the assertions read the list.
        shadowOf(Looper.getMainLooper()).idle();

        // Two entries means one callback per request and none from the request, paid, cancel or
        // error paths.
        assertEquals(2, heard.size());
        assertEquals("unpaid " + PayManager.RESULT_UNPAID, heard.get(0));
        assertEquals("unpaid " + PayManager.RESULT_UNPAID, heard.get(1));
    }
}
