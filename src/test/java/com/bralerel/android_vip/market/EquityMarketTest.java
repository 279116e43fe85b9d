/*
 * Logs a member in before each test, then drives the equity market's screens through the app
 * driver and checks both what they show and what the server state holds afterwards (orders, goods
 * stock, redeem-code pools). The helpers read rows of a list once enough have been laid out, read
 * a TextView's text and count the server's goods orders, so each test can compare the count before
 * and after an action. One test follows an unpaid card order from market to confirmation, into my
 * orders and through its deletion. Another stops a top-up with a bad number. The third pays an
 * order by calling the service directly, then checks the result and detail screens.
 */
package com.bralerel.android_vip.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ServedAppTest;
import com.bralerel.android_vip.main.ui.activity.EquityMarketActivity;
import com.bralerel.android_vip.main.ui.activity.GoodsConfirmOrderActivity;
import com.bralerel.android_vip.main.ui.activity.GoodsDetailCardActivity;
import com.bralerel.android_vip.main.ui.activity.GoodsDetailDirectActivity;
import com.bralerel.android_vip.main.ui.activity.PayResultActivity;
import com.bralerel.android_vip.main.model.service.EquityMarketService;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.user.ui.activity.GoodsOrderDetailActivity;
import com.bralerel.android_vip.user.ui.activity.MyGoodsOrderActivity;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Job 75: the equity market, driven through its own screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class EquityMarketTest extends ServedAppTest {
    /**
     * Runs before every test, so each screen opens in a member's session; all three tests use the
     * same number.
     */
    @Before
    public void logIn() {
        app.logIn("13800000001");
    }

    /** The rows the list shows, once it shows at least the given number of them. */
    private List<View> rowsShown(Activity a, int list, int count) {
        ViewGroup rv = a.findViewById(list);
        // The wait polls for up to 10000 ms, and the list is read again afterwards because by then
        // it may hold more rows than the minimum asked for.
        assertTrue(a.getClass().getSimpleName() + " shows " + count + " rows", app.waitFor(() -> AppDriver.rows(rv).size() >= count, 10000));
        return AppDriver.rows(rv);
    }

    /**
     * The id must name a TextView inside the parent: the cast fails for any other view, and a
     * missing view throws before getText.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Counts the orders in the server state, not on screen, so a test can tell whether an action
     * made or removed one.
     */
    private static int orderCount() {
        return server.state().list("goodsOrders").size();
    }

    /**
     * Market → a card goods → two of it → confirm → pay with Alipay, which answers unpaid → the
     * order stays unpaid, holds its two from the stock, and shows so in my orders and its detail;
     * deleted there, it gives them back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // text measured as drawn, for the title's room
    public void twoCardsOrderedStayUnpaidShowInMyOrdersAndADeleteGivesThemBack() {
        // Registers a package under the payment app's name with the shadow package manager, so
        // that app is listed as installed when the pay dialog offers it.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        alipay.applicationInfo = new ApplicationInfo();
        alipay.applicationInfo.packageName = alipay.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);

        // Opens the market by intent, then checks that each of its lists shows the seeded number
        // of rows and the expected brand names.
        Activity market = app.open(new Intent(RuntimeEnvironment.getApplication(), EquityMarketActivity.class));
        List<View> brands = rowsShown(market, R.id.rv_market, 1);
        assertEquals("云影视频", text(brands.get(0), R.id.tv_brand_name));
        assertEquals(3, rowsShown(market, R.id.rv_logo, 3).size());
        assertEquals(2, rowsShown(market, R.id.hang_indicator, 2).size());
        List<View> index = rowsShown(market, R.id.rv_index, 2);
        assertEquals("乐听音乐", text(index.get(1), R.id.tv_brand_name));

        // The name of goods 101 is lengthened on the server before its detail opens, so the title
        // has to be cut; it is set back once the screen has read it, so my orders later shows the
        // short name.
        String longName = "云影视频会员月卡家庭共享版连续包年特惠装";
        server.state().byId("goods", 101).addProperty("name", longName);
        // Taps the first goods tile in the first brand row's goods strip, which is goods 101.
        app.tap(((ViewGroup) brands.get(0).findViewById(R.id.ll_goods)).getChildAt(0));
        Activity detail = app.next(market);
        assertTrue(detail instanceof GoodsDetailCardActivity);
        TextView name = detail.findViewById(R.id.tv_goods_name);
        // Waiting for the long name proves the detail fetched the goods after the name was
        // changed.
        assertTrue(app.waitFor(() -> longName.equals(name.getText().toString()), 10000));
        server.state().byId("goods", 101).addProperty("name", "云影视频会员月卡");
        android.graphics.Rect back = new android.graphics.Rect(), title = new android.graphics.Rect();
        detail.findViewById(R.id.ll_back_image).getGlobalVisibleRect(back);
        android.support.v4.widget.NestedScrollView content = detail.findViewById(R.id.nsw_content);
        // Pass 0 checks the titles as the card opens; pass 1 checks them after the content is
        // scrolled by its child's full height, which the scroll view clamps to its bottom.
        for (int end = 0; end < 2; end++) {   // as the card opens, then scrolled to its end
            List<List<Object>> drawn = new java.util.ArrayList<>();
            for (int id : new int[] {R.id.tv_goods_title, R.id.tv_goods_title_hide}) {   // the bar's title and its twin beneath
                TextView shown = detail.findViewById(id);
                // Each title must be visible and have a non-transparent text colour, fit on one
                // ellipsized line and not overlap the back control's on-screen rectangle.
                assertTrue(AppDriver.visible(shown) && shown.getGlobalVisibleRect(title) && android.graphics.Color.alpha(shown.getCurrentTextColor()) > 0);
                assertEquals("a long name: one line, cut with …, clear of 返回", java.util.Arrays.asList(1, true, false),
                        java.util.Arrays.asList(shown.getLineCount(), shown.getLayout().getEllipsisCount(0) > 0, android.graphics.Rect.intersects(title, back)));
                android.text.Layout line = shown.getLayout();
                // Records where the first line starts on screen (view position plus padding plus
                // line offset) and where and how much it was cut; equal records for both views
                // mean they overlay exactly.
                drawn.add(java.util.Arrays.asList(title.left + shown.getTotalPaddingLeft() + line.getLineLeft(0), title.top + shown.getTotalPaddingTop() + line.getLineTop(0),
                        line.getEllipsisStart(0), line.getEllipsisCount(0)));
            }
            assertEquals("the cut name reads once: the title and its twin drawn on one another", drawn.get(0), drawn.get(1));
            content.scrollTo(0, content.getChildAt(0).getHeight());
            // Lets the scroll's effects settle before the second pass reads the titles.
            app.settle();
        }
        // Looks the price up from the decor view, so the first view with this id anywhere in the
        // window is checked.
        assertEquals("the price as given, once", "¥15.00", text(detail.getWindow().getDecorView(), R.id.tv_price));
        assertEquals("the back control's word", java.util.Arrays.asList("返回"), AppDriver.texts(detail.findViewById(R.id.ll_back_image)));

        // A single tap on add takes the counter to 2, the quantity ordered.
        app.tap(detail, R.id.btn_add);
        assertEquals("2", text(detail.getWindow().getDecorView(), R.id.tv_counter));
        app.tap(detail, R.id.btn_buy_now);
        Activity confirm = app.next(detail);
        assertTrue(confirm instanceof GoodsConfirmOrderActivity);
        assertTrue(AppDriver.texts(confirm).toString(), AppDriver.texts(confirm).contains("2"));

        // The new order is then expected at index before, appended after the orders that already
        // existed.
        int before = orderCount();
        app.tap(confirm, R.id.btn_pay);
        // The latest dialog is the one the pay button opened: the payment app's row is picked
        // first, then pay is tapped.
        Dialog pay = ShadowDialog.getLatestDialog();
        app.tap(pay.findViewById(R.id.rl_alipay));
        app.tap(pay.findViewById(R.id.tv_pay));
        assertTrue("order made", app.waitFor(() -> orderCount() == before + 1, 10000));
        app.settle();
        JsonObject order = server.state().list("goodsOrders").get(before).getAsJsonObject();
        // The amount is 2 × 15.00 = 30.00, and stock drops from 4 to 2 because the unpaid order
        // holds its two.
        assertEquals("WAIT_PAY", order.get("orderStatus").getAsString());
        assertEquals("30.00", order.get("amount").getAsString());
        assertEquals(2, server.state().byId("goods", 101).get("stock").getAsInt());
        // Nothing was started from the confirmation, so no payment result screen follows an unpaid
        // answer.
        assertNull("no payment result for an unpaid order", shadowOf(confirm).getNextStartedActivity());

        app.tap(market, R.id.btn_right_1);
        Activity orders = app.next(market);
        assertTrue(orders instanceof MyGoodsOrderActivity);
        // The card tab opens selected, checked through the resource its background was made from.
        assertEquals("卡券 is outlined as picked", R.drawable.shape_order_left_selected,
                shadowOf(orders.findViewById(R.id.btn_tab_1).getBackground()).getCreatedFromResId());
        View row = rowsShown(orders, R.id.recyclerView, 1).get(0);
        assertEquals("云影视频会员月卡", text(row, R.id.tv_goods_name));
        assertEquals("待支付", text(row, R.id.tv_order_status));

        app.tap(row);
        Activity orderDetail = app.next(orders);
        assertTrue(orderDetail instanceof GoodsOrderDetailActivity);
        TextView number = orderDetail.findViewById(R.id.tv_order_num);
        // Waiting for the server's order number to appear shows the detail has loaded this order.
        assertTrue(app.waitFor(() -> order.get("orderNum").getAsString().equals(number.getText().toString()), 10000));
        List<String> shown = AppDriver.texts(orderDetail);
        assertTrue(shown.toString(), shown.contains("¥ 30.00") && shown.contains("重新下单") && shown.contains("2"));
        // The redeem-code block stays hidden while the order is unpaid.
        assertTrue("no redeem codes for an unpaid order", !AppDriver.visible(orderDetail.findViewById(R.id.rl_redeem_code)));

        app.tap(orderDetail, R.id.btn_delete);
        // android.R.id.button1 is the positive button of the delete confirmation.
        app.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        assertTrue("order deleted", app.waitFor(() -> orderCount() == before, 10000));
        // Deleting returns the held two: 2 + 2 = 4 in stock, and the detail screen then closes.
        assertEquals("the unpaid two go back to the stock", 4, server.state().byId("goods", 101).get("stock").getAsInt());
        assertTrue(app.waitFor(orderDetail::isFinishing, 5000));
    }

    /** A top-up with a phone number that is not one is stopped on the goods screen: no order. */
    @Test
    public void aWrongPhoneNumberMakesNoTopUpOrder() {
        // Opens the top-up goods 201 directly by its id extra and waits until its brand name and
        // both option lists are loaded.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailDirectActivity.class);
        intent.putExtra("goods_id", 201);
        Activity detail = app.open(intent);
        TextView brand = detail.findViewById(R.id.tv_goods_name);
        assertTrue(app.waitFor(() -> "手机话费".equals(brand.getText().toString()), 10000));
        assertEquals(2, rowsShown(detail, R.id.rv_type, 2).size());
        assertEquals(2, rowsShown(detail, R.id.rv_value, 2).size());

        int before = orderCount();
        ((EditText) detail.findViewById(R.id.et_phone)).setText("1381234");
        // The seven-digit number is refused on this screen: a toast is shown, no screen starts and
        // the order count is unchanged.
        app.tap(detail, R.id.btn_buy_now);
        assertTrue(AppDriver.toastTexts().toString(), app.waitFor(() -> AppDriver.toastTexts().contains("请输入正确的手机号"), 5000));
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals(before, orderCount());
    }

    /**
     * The paid branch, with the payment app's answer played by the test: the paid card order's
     * result page leads to its detail, which shows the redeem codes the order took from the pool.
     */
    @Test
    public void aPaidCardOrderShowsItsResultAndRedeemCodes() {
        // Gets the app's own Retrofit service, so orders and payment answers go to the server
        // without any screens.
        EquityMarketService market = PresenterFactory.obtainAppComponent(RuntimeEnvironment.getApplication())
                .getRepositoryManager().obtainRetrofitService(EquityMarketService.class);
        // Creates a card order for goods 103 and blocks for the first response to get its order
        // number.
        String orderNo = market.createOrder(103, 103, 2, "19.80", "CARD", null).blockingFirst().getData().getOrderNo();
        // Builds an answer in the payment app's result shape, with the order number nested as
        // out_trade_no inside an escaped inner JSON string; the server must reply with code 1.
        String answer = "{\"resultStatus\":\"9000\",\"result\":\"{\\\"alipay_trade_app_pay_response\\\":{\\\"out_trade_no\\\":\\\""
                + orderNo + "\\\"}}\"}";
        assertEquals(1, market.sendPayRequest(RequestBody.create(MediaType.parse("application/json"), answer)).blockingFirst().getCode());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayResultActivity.class);
        intent.putExtra("order_id", orderNo);
        Activity result = app.open(intent);
        // The result page, opened by order number, shows the paid amount and a button to view the
        // redeem codes.
        assertTrue(app.waitFor(() -> AppDriver.texts(result).contains("19.80元"), 10000));
        assertTrue(AppDriver.texts(result).contains("查看兑换码"));

        app.tap(result, R.id.btn_detail);
        Activity detail = app.next(result);
        assertTrue(detail instanceof GoodsOrderDetailActivity);
        ViewGroup list = detail.findViewById(R.id.rv_redeem_code);
        // Both codes must be laid out, and the second is swiped into view so rowsShown finds two
        // rows on screen.
        assertTrue(app.waitFor(() -> list.getChildCount() == 2, 10000));
        app.swipeTo(list.getChildAt(1));
        List<View> codes = rowsShown(detail, R.id.rv_redeem_code, 2);
        assertTrue(text(codes.get(0), R.id.tv_card_num).startsWith("卡号："));
        assertTrue(AppDriver.texts(detail).contains("再来一单"));
        // The order took every code in goods 103's pool, leaving it empty.
        assertEquals(0, server.state().byId("goods", 103).getAsJsonArray("codes").size());
    }
}
