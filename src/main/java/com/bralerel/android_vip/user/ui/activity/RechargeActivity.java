/*
 * A points top-up screen: it shows the user's point balance, a two-column grid of charge goods
 * with one item marked as selected, a scrolling barrage of text lines, and two tip dialogs.
 * initData builds the grid and sends two presenter requests; results come back through
 * handleMessage, where message.what decides which field to fill and which view to refresh. The
 * rule text and the temp dialog content are fetched lazily: each show method requests its data
 * when it is empty, and handleMessage stores the reply and calls the same show method again.
 * goodsList, selectedIndex and barrageList are shared by the message handler, the grid adapter and
 * the lifecycle callbacks.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.activity.BrowserAgentActivity;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.SpaceItemDecoration;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.barrage.Barrage;
import com.bralerel.android_vip.common.widget.barrage.BarrageView;
import com.bralerel.android_vip.common.widget.dialog.PayBottomDialog;
import com.bralerel.android_vip.common.widget.dialog.TipsRechargeDialog;
import com.bralerel.android_vip.common.widget.dialog.TipsRechargeTempDialog;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.common.widget.textview.PointsTextView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.widget.TitleBar;
import com.bralerel.android_vip.user.model.entity.ChargeDialog;
import com.bralerel.android_vip.user.model.entity.ChargeGoods;
import com.bralerel.android_vip.user.presenter.UserPresenter;
import com.bralerel.android_vip.user.ui.adapter.RechargeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @备注 积分充值
 */
public class RechargeActivity extends BaseActivity implements MvpView {
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rv_grid)
    NoScrollRecyclerView rvGrid;
    @BindView(R.id.nsv_content)
    ScrollView nsvContent;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.my_points)
    PointsTextView myPoints;
    @BindView(R.id.barrageView)
    BarrageView barrageView;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_desc_btn)
    TextView tvDescBtn;
    private PayBottomDialog payDialog;
    /**
     * Passed to RechargeAdapter once and afterwards only changed in place (addAll, setShow), never
     * reassigned.
     */
    private List<ChargeGoods.VoListBean> goodsList = new ArrayList<>();
    private RechargeAdapter goodsAdapter;
    /**
     * Index of the item whose show flag is true; it starts at 0, matching the first item that case
     * 1 marks.
     */
    private int selectedIndex;
    /**
     * Kept across onPause and onResume so the barrage can be restarted from the same lines after
     * barrageView.destroy.
     */
    private List<Barrage> barrageList = new ArrayList<>();//弹幕
    private TipsRechargeDialog tipsDialog;
    /**
     * Null, or empty tips, means the temp dialog content still has to be fetched.
     */
    private ChargeDialog chargeDialog;
    /**
     * An empty string means the rule text has not arrived yet; showPointsRule uses this to choose
     * between requesting and showing.
     */
    private String pointsRule="";
    private TipsRechargeTempDialog tipsTempDialog;


    public UserPresenter createPresenter() {
        return new UserPresenter(PresenterFactory.obtainAppComponent(this));
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @Override
    public void handleMessage(Message message) {
        // Code 1 carries ChargeGoods, 2 a list of strings for the barrage, 3 the rule HTML, 4 a
        // ChargeDialog, and -999999 a network error shown as a toast; any other code is ignored.
        switch (message.what) {
            case 1:
                ChargeGoods data = (ChargeGoods) message.obj;
                if (data == null) {
                    return;
                }

                // The server balance replaces the cached one that initData showed.
                myPoints.setText("" + data.getMyPoints());
                tvDesc.setText(data.getDesc());
                // Items are appended, not swapped in. The first one is then flagged as shown, so
                // the grid opens with item 0 selected, which matches selectedIndex's default of 0.
                goodsList.addAll(data.getVoList());
                if (goodsList.size() > 0) {
                    goodsList.get(0).setShow(true);
                }
                goodsAdapter.notifyDataSetChanged();
                break;
            case 2:
                List<String> rz = (List<String>) message.obj;
                if (rz == null || rz.size() == 0) {
                    return;
                }
                // Each string becomes one Barrage and is appended to barrageList, so onResume can
                // hand the full set back to the view.
                for (int i = 0; i < rz.size(); i++) {
                    barrageList.add(new Barrage(rz.get(i)));
                }
                if (barrageView != null) {
                    barrageView.setBarrages(barrageList);
                }
                break;
            case 3:
                // Storing the text first makes showPointsRule take the branch that opens the
                // dialog; if the text is empty, it sends the request instead.
                pointsRule = (String) message.obj;
                showPointsRule();
                break;
            case 4:
                // Same pattern as case 3: showTempRule opens the dialog when the tips are
                // non-empty.
                chargeDialog=(ChargeDialog)message.obj;
                showTempRule();
                break;
            case -999999:
                ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                break;
        }
    }

    private void initGoodsGrid() {
        // Two columns, with 8dp passed to SpaceItemDecoration for each of its first four spacing
        // arguments.
        ViewUtils.configRecyclerView(rvGrid, new GridLayoutManager(this, 2));
        rvGrid.addItemDecoration(new SpaceItemDecoration(ViewUtils.dp2px(8.0F), ViewUtils.dp2px(8.0F), ViewUtils.dp2px(8.0F), ViewUtils.dp2px(8.0F), 0, 0));
        goodsAdapter = new RechargeAdapter(goodsList);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Moves the single selection. For example, with selectedIndex 0, a tap at position
                // 3 clears item 0's flag, sets item 3's, stores 3 and redraws. A tap on the
                // already selected item clears and then sets the same flag, so it stays selected.
                goodsList.get(selectedIndex).setShow(false);
                goodsList.get(position).setShow(true);
                selectedIndex = position;
                goodsAdapter.notifyDataSetChanged();
            }
        });
        goodsAdapter.bindToRecyclerView(rvGrid);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_recharge;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleName.setText("积分充值");
        // Shows the locally stored balance until case 1 of handleMessage replaces it.
        myPoints.setText("" + SharedPrefs.getPoints());
        // Must run before the requests below, because case 1 of handleMessage calls
        // goodsAdapter.notifyDataSetChanged and goodsAdapter is created here.
        initGoodsGrid();
        ((UserPresenter) mPresenter).getChargeList2(Message.obtain(this));
        ((UserPresenter) mPresenter).getChargeData2(Message.obtain(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onDestroy() {
        if (payDialog != null) {
            payDialog.dismiss();
        }
        if (barrageView != null) {
            barrageView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The barrage is torn down whenever the screen leaves the foreground; onResume rebuilds it
        // from barrageList.
        super.onPause();
        if (barrageView != null) {
            barrageView.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the kept lines into the barrage view; on the first resume the list may still be
        // empty until case 2 arrives.
        if (barrageView != null) {
            barrageView.setBarrages(barrageList);
        }
    }

    @OnClick({R.id.iv_back_image, R.id.tv_right_title, R.id.tv_agreement,  R.id.tv_submit, R.id.tv_desc_btn})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // The submit button opens the temp tip dialog rather than starting anything itself.
            case R.id.tv_submit:
                showTempRule();
                break;
            case R.id.tv_desc_btn:
                showPointsRule();
                break;
            case R.id.iv_back_image:
                finish();
                break;
            case R.id.tv_right_title:
                // The right title text leads to RechargeListActivity.
                intent = new Intent(this, RechargeListActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_agreement:
                // Hides the keyboard first; when no agreement URL is stored, the click does
                // nothing further.
                ImageUrlUtils.hideSoftInput(this, view);
                if (TextUtils.isEmpty(SharedPrefs.getPointsRechargeAgreement())) return;
                intent = new Intent(this, BrowserAgentActivity.class);
                // The stored agreement URL goes to BrowserAgentActivity together with is_show set
                // to false.
                intent.putExtra("url", SharedPrefs.getPointsRechargeAgreement());
                intent.putExtra("is_show", false);
                startActivity(intent);
                break;
        }
    }

    private void showPointsRule() {
        // The dialog is created once and reused on later clicks.
        if (tipsDialog == null) {
            tipsDialog = new TipsRechargeDialog(this);
        }
        // With no rule text yet, only getChargeRule2 is called. Case 3 of handleMessage stores the
        // reply and calls this method again, which then opens the dialog with the HTML rendered by
        // Html.fromHtml under the heading 积分说明.
        if (TextUtils.isEmpty(pointsRule)) {
            ((UserPresenter) mPresenter).getChargeRule2(Message.obtain(this));
        } else {
            tipsDialog.show();
            tipsDialog.setTextRule("积分说明", Html.fromHtml(pointsRule));
        }
    }

    private void showTempRule() {
        if (tipsTempDialog == null) {
            tipsTempDialog = new TipsRechargeTempDialog(this);
        }
        // Same lazy pattern as showPointsRule: if the ChargeDialog is missing or its tips are
        // empty, getChargeDialog2 is called and case 4 of handleMessage calls back in; otherwise
        // the tips and contact are shown.
        if (chargeDialog == null||TextUtils.isEmpty(chargeDialog.getTips())) {
            ((UserPresenter) mPresenter).getChargeDialog2(Message.obtain(this));
        } else {
            tipsTempDialog.show();
            tipsTempDialog.setTextRule(chargeDialog.getTips(),chargeDialog.getContact());
        }
    }
}
