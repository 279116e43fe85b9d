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
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 75: the equity market, driven through its own screens against the stand-in server. A tall
 * screen: the placeholder layouts stack every view of the market in one column, and the goods list
 * must keep some height for the market's scroll tracking to find its first row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class EquityMarketTest extends ServedAppTest {
    @Before
    public void logIn() {
        app.logIn("13800000001");
    }

    private static BaseQuickAdapter rows(Activity a, int list) {
        return (BaseQuickAdapter) ((RecyclerView) a.findViewById(list)).getAdapter();
    }

    /** Row position of the list bound as the list binds it, for taps inside the row. */
    private static View bindRow(Activity a, int list, int position) {
        RecyclerView rv = a.findViewById(list);
        RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(position));
        rv.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static int orderCount() {
        return server.state().list("goodsOrders").size();
    }

    /**
     * Market → a card goods → two of it → confirm → pay with Alipay, which answers unpaid → the
     * order stays unpaid, holds its two from the stock, and shows so in my orders and its detail;
     * deleted there, it gives them back.
     */
    @Test
    public void twoCardsOrderedStayUnpaidShowInMyOrdersAndADeleteGivesThemBack() {
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        alipay.applicationInfo = new ApplicationInfo();
        alipay.applicationInfo.packageName = alipay.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);

        Activity market = app.open(new Intent(RuntimeEnvironment.getApplication(), EquityMarketActivity.class));
        assertTrue("brands of the first category", app.waitFor(() -> rows(market, R.id.rv_market).getData().size() == 2, 10000));
        assertEquals(3, rows(market, R.id.rv_logo).getData().size());
        assertEquals(2, rows(market, R.id.hang_indicator).getData().size());

        View brand = bindRow(market, R.id.rv_market, 0);
        assertEquals("云影视频", ((TextView) brand.findViewById(R.id.tv_brand_name)).getText().toString());
        ((ViewGroup) brand.findViewById(R.id.ll_goods)).getChildAt(0).performClick();
        Activity detail = app.next(market);
        assertTrue(detail instanceof GoodsDetailCardActivity);
        TextView name = detail.findViewById(R.id.tv_goods_name);
        assertTrue(app.waitFor(() -> "云影视频会员月卡".equals(name.getText().toString()), 10000));

        detail.findViewById(R.id.btn_add).performClick();
        app.settle();
        assertEquals("2", ((TextView) detail.findViewById(R.id.tv_counter)).getText().toString());
        detail.findViewById(R.id.btn_buy_now).performClick();
        Activity confirm = app.next(detail);
        assertTrue(confirm instanceof GoodsConfirmOrderActivity);
        assertEquals("2", ((TextView) confirm.findViewById(R.id.tv_count)).getText().toString());

        int before = orderCount();
        confirm.findViewById(R.id.btn_pay).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.rl_alipay).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        assertTrue("order made", app.waitFor(() -> orderCount() == before + 1, 10000));
        app.settle();
        JsonObject order = server.state().list("goodsOrders").get(before).getAsJsonObject();
        assertEquals("WAIT_PAY", order.get("orderStatus").getAsString());
        assertEquals("30.00", order.get("amount").getAsString());
        assertEquals(2, server.state().byId("goods", 101).get("stock").getAsInt());
        assertNull("no payment result for an unpaid order", shadowOf(confirm).getNextStartedActivity());

        AppDriver.calmClicks();
        market.findViewById(R.id.btn_right_1).performClick();
        Activity orders = app.next(market);
        assertTrue(orders instanceof MyGoodsOrderActivity);
        assertTrue(app.waitFor(() -> rows(orders, R.id.recyclerView).getData().size() == before + 1, 10000));
        View row = bindRow(orders, R.id.recyclerView, 0);
        assertEquals("待支付", ((TextView) row.findViewById(R.id.tv_order_status)).getText().toString());

        AppDriver.calmClicks();
        BaseQuickAdapter list = rows(orders, R.id.recyclerView);
        list.getOnItemClickListener().onItemClick(list, row, 0);
        Activity orderDetail = app.next(orders);
        assertTrue(orderDetail instanceof GoodsOrderDetailActivity);
        TextView number = orderDetail.findViewById(R.id.tv_order_num);
        assertTrue(app.waitFor(() -> order.get("orderNum").getAsString().equals(number.getText().toString()), 10000));
        assertEquals("2", ((TextView) orderDetail.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("¥ 30.00", ((TextView) orderDetail.findViewById(R.id.tv_final_price)).getText().toString());
        assertEquals("重新下单", ((TextView) orderDetail.findViewById(R.id.btn_again)).getText().toString());
        assertEquals(View.GONE, orderDetail.findViewById(R.id.rl_redeem_code).getVisibility());

        app.settle();
        orderDetail.findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        assertTrue("order deleted", app.waitFor(() -> orderCount() == before, 10000));
        assertEquals("the unpaid two go back to the stock", 4, server.state().byId("goods", 101).get("stock").getAsInt());
        assertTrue(app.waitFor(orderDetail::isFinishing, 5000));
    }

    /** A top-up with a phone number that is not one is stopped on the goods screen: no order. */
    @Test
    public void aWrongPhoneNumberMakesNoTopUpOrder() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailDirectActivity.class);
        intent.putExtra("goods_id", 201);
        Activity detail = app.open(intent);
        TextView brand = detail.findViewById(R.id.tv_goods_name);
        assertTrue(app.waitFor(() -> "手机话费".equals(brand.getText().toString()), 10000));
        assertEquals(2, rows(detail, R.id.rv_type).getData().size());
        assertEquals(2, rows(detail, R.id.rv_value).getData().size());

        int before = orderCount();
        ((EditText) detail.findViewById(R.id.et_phone)).setText("1381234");
        detail.findViewById(R.id.btn_buy_now).performClick();
        app.settle();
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
        EquityMarketService market = PresenterFactory.obtainAppComponent(RuntimeEnvironment.getApplication())
                .getRepositoryManager().obtainRetrofitService(EquityMarketService.class);
        String orderNo = market.createOrder(103, 103, 2, "19.80", "CARD", null).blockingFirst().getData().getOrderNo();
        String answer = "{\"resultStatus\":\"9000\",\"result\":\"{\\\"alipay_trade_app_pay_response\\\":{\\\"out_trade_no\\\":\\\""
                + orderNo + "\\\"}}\"}";
        assertEquals(1, market.sendPayRequest(RequestBody.create(MediaType.parse("application/json"), answer)).blockingFirst().getCode());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayResultActivity.class);
        intent.putExtra("order_id", orderNo);
        Activity result = app.open(intent);
        TextView price = result.findViewById(R.id.tv_price);
        assertTrue(app.waitFor(() -> "19.80元".equals(price.getText().toString()), 10000));
        assertEquals("查看兑换码", ((TextView) result.findViewById(R.id.btn_detail)).getText().toString());

        result.findViewById(R.id.btn_detail).performClick();
        Activity detail = app.next(result);
        assertTrue(detail instanceof GoodsOrderDetailActivity);
        assertTrue(app.waitFor(() -> rows(detail, R.id.rv_redeem_code).getData().size() == 2, 10000));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rv_redeem_code).getVisibility());
        assertEquals("再来一单", ((TextView) detail.findViewById(R.id.btn_again)).getText().toString());
        assertEquals(0, server.state().byId("goods", 103).getAsJsonArray("codes").size());
    }
}
