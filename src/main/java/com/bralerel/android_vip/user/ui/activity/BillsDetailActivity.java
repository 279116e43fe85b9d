/*
 * Shows one bill's detail screen: a header with the bill month, status and amounts, and a paged
 * list of bill line items below it. It also lets the user pay the bill online through Alipay.
 * initData reads the launch extras, builds the list and its header, and calls loadBills, which
 * sends a Message to PaymentPresenter. Every reply comes back through handleMessage, which chooses
 * what to do by msg.what: render the bill, show an error state or dialog, start Alipay, or mark
 * the bill paid. pageNum, payStatus, the billDetails list and resultIntent are shared across these
 * steps, and resultIntent is what setResult returns to the caller.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.pay.AliPayRequest;
import com.bralerel.android_vip.common.pay.PayManager;
import com.bralerel.android_vip.common.event.MeetingRoomNoPayFlag;
import com.bralerel.android_vip.common.event.RedDotEvent;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.dialog.MaterialDialog;
import com.bralerel.android_vip.common.widget.dialog.PayBottomDialog;
import com.bralerel.android_vip.common.widget.dialog.TipsFreeLimitDialog;
import com.bralerel.android_vip.common.widget.loadview.KrLoadMoreView;
import com.bralerel.android_vip.common.widget.textview.MoneyTextView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.user.model.entity.AlipayResult;
import com.bralerel.android_vip.user.model.entity.BillDetailBeanList;
import com.bralerel.android_vip.user.model.entity.FreeQuotaBean;
import com.bralerel.android_vip.user.presenter.PaymentPresenter;
import com.bralerel.android_vip.user.ui.adapter.BillDetailAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;

public class BillsDetailActivity extends BaseActivity
        implements MultiStateView.OnRetryClickListener, MvpView {

    private final String TAG = "BillsDetailActivity";
    /**
     * Result codes passed to setResult together with resultIntent: 1 after a payment attempt or a
     * what-2 reply, 2 when the error dialog closes the screen.
     */
    private final int RESULT_PAID = 1;
    private final int RESULT_CLOSED = 2;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.rv_bills)
    RecyclerView mRecyclerView;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.little_header)
    RelativeLayout littleHeader;
    @BindView(R.id.tv_little_title)
    TextView tvLittleTitle;
    @BindView(R.id.tv_little_money)
    MoneyTextView tvLittleMoney;
    @BindView(R.id.little_go_pay)
    TextView littleGoPay;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    private BillDetailAdapter billAdapter;
    private PayBottomDialog payDialog;
    private TextView billMonthText;
    private TextView lastPayDateText;
    private TextView statusText;
    private TextView payeeText;
    private MoneyTextView headerMoney;
    private TextView freeText;
    private MoneyTextView consumeMoney;
    private MoneyTextView freeLimitMoney;   //免费额
    private ImageView freeLimitButton;
    private MoneyTextView integralMoney;
    private RelativeLayout freeLimitLayout;
    private RelativeLayout integralLayout;
    private ImageView integralButton;
    private TextView goPayButton;
    /**
     * Lets the scroll listener animate only when the compact header's state actually changes, not
     * on every scroll event.
     */
    private boolean isLittleHeaderShown = false;

    /**
     * One intent reused by every setResult call; after a successful payment it also carries
     * EXTRA_BILL_COUNT3.
     */
    private Intent resultIntent = new Intent();
    private BillDetailBeanList billDetailBean = new BillDetailBeanList();
    /**
     * The list handed to the adapter. renderBills clears and refills it in place rather than
     * replacing it, then notifies the adapter.
     */
    List<BillDetailBeanList.BillDetailBean> billDetails = new ArrayList<>();
    private View headerView;
    private TipsFreeLimitDialog freeLimitDialog;
    private TipsFreeLimitDialog integralLimitDialog;
    /**
     * Taken from the most recently rendered bill. The quota click listeners read these fields at
     * click time, so a later render changes what the dialogs show.
     */
    private FreeQuotaBean freeQuota, pointsQuota;
    private int billId;
    /**
     * Defaults to 1 when the extra is absent. loadBills maps 1, 2 and 3 to NOTPAIDBILL, NOTCREATE
     * and PAIDBILL, and markAsPaid sets it to 3.
     */
    private int payStatus;
    private int commentId;
    /**
     * Decremented once per successful payment and sent back to the caller as EXTRA_BILL_COUNT3.
     */
    private int teamBillCount;
    private String billType;

    /**
     * The page to request, starting at 1. It is incremented before a load-more, decremented again
     * when that load-more fails, and reset to 1 on a full reload.
     */
    private int pageNum = 1;
    private LinearLayout moneyButtonLayout;
    private CenterLoadDialog loadingDialog;
    private CenterLoadDialog submitDialog;

    public PaymentPresenter createPresenter() {
        return new PaymentPresenter(PresenterFactory.create(this));
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        // Builds a new PaymentPresenter each time it is called.
        return createPresenter();
    }

    @Override
    public void initData(Bundle bundle) {
        // The extras must be read before initRecyclerView and loadBills: the scroll listener
        // depends on payStatus, and the request uses billId, billType and commentId. Missing ids
        // default to 0 and a missing bill_type leaves billType null.
        multiStateView.setOnRetryClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            teamBillCount = intent.getIntExtra("TEAM_BILL_COUNT2", 0);
            commentId = intent.getIntExtra("cmtId", 0);
            billId = intent.getIntExtra("bill_key", 0);
            payStatus = intent.getIntExtra("pay_status", 1);
            billType = intent.getStringExtra("bill_type");

        }
        pageNum = 1;

        initRecyclerView();
        loadBills(false);
    }

    @Override
    public int initView(Bundle state) {
        return R.layout.activity_bills_detail;
    }

    @OnClick({R.id.iv_back_image, R.id.little_go_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
            case R.id.little_go_pay:
                UmengAgent.onEvent(BillsDetailActivity.this, "click_pay_online");
                showPayDialog(billId, "ALIAPPPAY");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the payment dialog before the activity is destroyed, so its window does not
        // stay attached to a destroyed activity.
        if (payDialog != null) {
            payDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 显示支付悬浮窗
     */
    private void showPayDialog(int id, String payWay) {
        // The dialog is created only once, so its listener keeps the id and payWay from the first
        // call. The amount text is rebuilt on every show from the current bill, for example sign
        // "¥" and cost "120.00" give "¥ 120.00".
        if (payDialog == null) {
            payDialog = new PayBottomDialog(this, true);
            payDialog.setPayOnClickLisener(isSubmit -> payOnline(id, payWay, isSubmit));
        }
        payDialog.show();
        payDialog.setMoneyText(billDetailBean.getPriceSign() + " " + billDetailBean.getRealCost());
    }

    private void payOnline(int id, String payWay, boolean isSubmit) {
        // Only a confirmed submit reaches the presenter, with arguments [id, payWay]. The what-101
        // reply then carries the signed string used by startAliPay.
        if (isSubmit) {
            ((PaymentPresenter) mPresenter).payByAlipay(Message.obtain(this, new Object[]{id, payWay}));
        }
    }

    /**
     * 渲染账单
     *
     * @param msg 渲染账单的bean
     */
    private void renderBills(Message msg) {
        // The content state is set before the null check, so an empty reply still leaves the
        // content view showing.
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);

        billDetailBean = (BillDetailBeanList) msg.obj;
        if (billDetailBean == null) {
            return;
        }
        freeQuota = billDetailBean.getFreeContent();
        pointsQuota = billDetailBean.getPointsContent();

        titleName.setText(billDetailBean.getBillTitle());

        List<BillDetailBeanList.BillDetailBean> billDetails = billDetailBean.getBillDetail();

        // Index 5 matches the position of loadMore in the argument array that loadBills builds.
        boolean isLoadMore = (boolean) msg.args[5];
        if (billDetails != null) {
            // A load-more appends this page to the accumulated list; a fresh load clears the list
            // first.
            if (isLoadMore) {
                if (billDetailBean.getBillDetail() != null) {
                    this.billDetails.addAll(billDetails);
                }
            } else {
                this.billDetails.clear();
                this.billDetails.addAll(billDetails);
            }
            // A page of 10 or more items means more may follow. For a shorter page,
            // loadMoreEnd(true) is used only when the whole list is under ten items. Example:
            // pages of 10 then 4 give a total of 14, so loadMoreEnd() is called; a single page of
            // 4 calls loadMoreEnd(true).
            if (billDetails.size() >= 10) {
                billAdapter.loadMoreComplete();
            } else {
                if (this.billDetails.size() >= 10) {
                    billAdapter.loadMoreEnd();
                } else {
                    billAdapter.loadMoreEnd(true);
                }
            }
        } else {
            // A missing detail list is treated the same as an empty final page.
            billAdapter.loadMoreEnd(true);
        }

        //设置头部数据
        billMonthText.setText(billDetailBean.getBillMonth()
                + getResources().getString(R.string.moth_bill));
        tvLittleMoney.setTextMoney(billDetailBean.getPriceSign(), billDetailBean.getRealCost());
        headerMoney
                .setTextMoney(billDetailBean.getPriceSign(), billDetailBean.getRealCost());
        consumeMoney
                .setTextMoney(billDetailBean.getPriceSign(), billDetailBean.getTotalCost());
        freeLimitMoney
                .setTextMoney(billDetailBean.getPriceSign(), billDetailBean.getFreeQuota());
        integralMoney
                .setTextMoney(billDetailBean.getPriceSign(), billDetailBean.getPoints());
        //按钮状态和点击事件设置
        if (payStatus == 1) {
            statusText.setText(getResources().getString(R.string.unpaid_money_colon));
            lastPayDateText.setText(
                    getResources().getString(R.string.last_pay_date) + billDetailBean.getDueDate());
            lastPayDateText.setVisibility(View.VISIBLE);

            goPayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UmengAgent.onEvent(BillsDetailActivity.this, "click_pay_online");
                    showPayDialog(billId, "ALIAPPPAY");
                }
            });

            //汇款账号
            payeeText.setTextColor(Color.parseColor("#E5ffffff"));
            payeeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UmengAgent.onEvent(BillsDetailActivity.this, "click_bill_remittance");
                    Intent intent = new Intent(BillsDetailActivity.this,
                            PayeeInfoActivity.class);
                    intent.putExtra("BillId", billId);
                    startActivity(intent);
                }
            });

        } else if (payStatus == 2) {
            //账单未出
            statusText.setText(getResources().getString(R.string.have_not_boll));
            goPayButton.setText(getResources().getString(R.string.now_pay));
            goPayButton.setBackgroundResource(R.drawable.button_pay_failure);
            goPayButton.setTextColor(Color.parseColor("#99ffffff"));
        } else {
            //已结清
            statusText.setText(getResources().getString(R.string.have_pay));
            goPayButton.setText(getResources().getString(R.string.payed));
            goPayButton.setBackgroundResource(R.drawable.button_pay_failure);
            goPayButton.setTextColor(Color.parseColor("#99ffffff"));

            payeeText.setTextColor(Color.parseColor("#E5ffffff"));
            payeeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UmengAgent.onEvent(BillsDetailActivity.this, "click_bill_remittance");
                    Intent intent = new Intent(BillsDetailActivity.this,
                            PayeeInfoActivity.class);
                    intent.putExtra("BillId", billId);
                    startActivity(intent);
                }
            });
        }
        //合同账单隐藏免费额度和抵扣按钮
        if ("CONTRACT".equals(billType)) {
            freeLimitButton.setVisibility(View.GONE);
            integralButton.setVisibility(View.GONE);
        } else {
            if (freeQuota != null && !"".equals(freeQuota.getQuota())) {
                freeLimitLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (freeQuota != null && !"".equals(freeQuota.getQuota())) {
                            if (freeLimitDialog == null) {
                                freeLimitDialog = new TipsFreeLimitDialog(BillsDetailActivity.this);
                            }
                            freeLimitDialog.show();
                            freeLimitDialog.setContent(freeQuota);
                        }
                    }
                });
            } else {
                freeLimitButton.setVisibility(View.GONE);
            }
            if (pointsQuota != null && !"".equals(pointsQuota.getQuota())) {
                integralLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (pointsQuota != null && !"".equals(pointsQuota.getQuota())) {
                            if (integralLimitDialog == null) {
                                integralLimitDialog = new TipsFreeLimitDialog(BillsDetailActivity.this);
                            }
                            integralLimitDialog.show();
                            integralLimitDialog.setContent(pointsQuota);
                        }
                    }
                });
            } else {
                integralButton.setVisibility(View.GONE);
            }
        }

        // The currency is set on the adapter before notifying, so the rows show this bill's price
        // sign.
        billAdapter.setCurrency(billDetailBean.getPriceSign());
        billAdapter.notifyDataSetChanged();
    }

    private void loadBills(boolean loadMore) {
        // Any payStatus other than 1, 2 or 3 leaves the type as an empty string.
        String billDetailType = "";
        switch (payStatus) {
            case 1:
                billDetailType = "NOTPAIDBILL";
                break;
            case 2:
                billDetailType = "NOTCREATE";
                break;
            case 3:
                billDetailType = "PAIDBILL";
                break;
        }

        // Bills that are not yet issued use a separate presenter call. Both calls get the same
        // argument order [billId, billType, pageNum, type, commentId, loadMore], which renderBills
        // and handleMessage read back by index.
        if (payStatus == 2) {
            ((PaymentPresenter) mPresenter).loadBillDetailCreating(
                    Message.obtain(this, new Object[]{billId, billType, pageNum, billDetailType, commentId,
                            loadMore}));
        } else {
            ((PaymentPresenter) mPresenter).loadBillDetail(
                    Message.obtain(this, new Object[]{billId, billType, pageNum, billDetailType, commentId,
                            loadMore}));

        }
    }

    private void initRecyclerView() {
        ViewUtils.setLayoutManager(mRecyclerView,
                new KrLayoutManager(this));
        // The header must be built here before any render, because createHeaderView fills the view
        // fields that renderBills writes to.
        billAdapter = new BillDetailAdapter(billDetails);
        headerView = createHeaderView();
        billAdapter.addHeaderView(headerView, 0);
        billAdapter.setLoadMoreView(new KrLoadMoreView());
        billAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNum++;
                loadBills(true);
            }
        });
        billAdapter.bindToRecyclerView(mRecyclerView);
        // Only unpaid bills get the compact header with its pay button.
        if (payStatus == 1) {
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                private int scrolledY = 0;

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Scrolling down makes the total negative, so its absolute value is compared
                    // with 270 dp. Example: after 300 dp of downward scroll the compact header
                    // slides in; scrolling back up under 270 dp hides it again.
                    this.scrolledY -= dy;
                    if (Math.abs(this.scrolledY) > ViewUtils.dpToPx(270.0F)) {
                        if (!BillsDetailActivity.this.isLittleHeaderShown) {
                            BillsDetailActivity.this.isLittleHeaderShown = true;
                            BillsDetailActivity.this.showLittleHeader();
                        }
                    } else if (BillsDetailActivity.this.isLittleHeaderShown) {
                        BillsDetailActivity.this.isLittleHeaderShown = false;
                        BillsDetailActivity.this.hideLittleHeader();
                    }
                }
            });
        }
    }

    /**
     * Dialog提示
     *
     * @param msg
     */
    private void showPayWarningDialog(String msg) {
        // Touching outside does not close this dialog. Confirming it dismisses the dialog and
        // finishes the activity.
        final MaterialDialog dialog = new MaterialDialog(this);
        View commonView = LayoutInflater.from(this)
                .inflate(R.layout.layout_material_dialog_content2, null);
        ((TextView) commonView.findViewById(R.id.tv_need_pay_count)).setText(msg);
        dialog.setView(commonView)
                .setPositiveButton(getResources().getString(R.string.btn_confirm),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                finish();
                            }
                        });
        dialog.setCanceledOnTouchOutside(false).show();
    }

    private void showNetTimeoutDialog() {
        // Confirming only dismisses the dialog, so the screen stays open.
        final MaterialDialog dialog = new MaterialDialog(this);
        View commonView = LayoutInflater.from(this)
                .inflate(R.layout.layout_material_dialog_content2, null);
        ((TextView) commonView.findViewById(R.id.tv_need_pay_count))
                .setText(getResources().getString(R.string.net_out_time_refresh));
        dialog.setView(commonView)
                .setPositiveButton(getResources().getString(R.string.btn_confirm),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
        dialog.setCanceledOnTouchOutside(true).show();
    }

    private void showErrorDialog(String msg) {
        // A null or empty message falls back to a generic error string. Confirming returns
        // RESULT_CLOSED and finishes the activity.
        final MaterialDialog dialog = new MaterialDialog(this);
        View commonView = LayoutInflater.from(this)
                .inflate(R.layout.layout_material_dialog_content1, null);
        ((TextView) commonView.findViewById(R.id.content1_message))
                .setText(
                        TextUtils.isEmpty(msg) ? getResources().getString(R.string.page_error_refresh)
                                : msg);
        dialog.setView(commonView)
                .setPositiveButton(getResources().getString(R.string.btn_confirm),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                setResult(RESULT_CLOSED, resultIntent);
                                dialog.dismiss();
                                finish();
                            }
                        }).setCanceledOnTouchOutside(false).show();
    }

    /**
     * 创建recyclerView的头部
     *
     * @return headerView
     */
    private View createHeaderView() {
        // The view is inflated against the list's parent for layout params but not attached; the
        // adapter adds it as a header instead.
        View headerView = getLayoutInflater()
                .inflate(R.layout.bill_detail_header, (ViewGroup) mRecyclerView.getParent(), false);
        billMonthText = headerView.findViewById(R.id.tv_bill_month);
        lastPayDateText = headerView.findViewById(R.id.tv_atlatest);
        statusText = headerView.findViewById(R.id.tv_header_title);
        headerMoney = headerView.findViewById(R.id.tv_header_money);
        goPayButton = headerView.findViewById(R.id.header_go_pay);
        payeeText = headerView.findViewById(R.id.tv_header_payee);
        // setFlags replaces all of the paint's flags with underline only, which is why
        // anti-aliasing is turned back on in the next step.
        payeeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        payeeText.getPaint().setAntiAlias(true); // 抗锯齿
        consumeMoney = headerView.findViewById(R.id.tv_consume_money);
        freeLimitMoney = headerView.findViewById(R.id.tv_free_limit);
        freeLimitButton = headerView.findViewById(R.id.btn_free_limit);
        freeLimitLayout = headerView.findViewById(R.id.rl_free_btn);
        moneyButtonLayout = headerView.findViewById(R.id.ll_money_btn);
        freeText = headerView.findViewById(R.id.tv_free);

        integralLayout = headerView.findViewById(R.id.rl_integral_btn);
        integralButton = headerView.findViewById(R.id.btn_integral_deduction);
        integralMoney = headerView.findViewById(R.id.tv_integral_deduction);

        return headerView;
    }

    // 支付宝支付成功后延时提交支付结果
    private void submitPayResult(String userStuff) {
        // The Alipay result string is sent as a JSON body after a 3-second delay. The what-102 and
        // what-(-102) replies dismiss the submit dialog shown here.
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), userStuff);
        if (submitDialog == null) {
            submitDialog = new CenterLoadDialog(this);
        }
        submitDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((PaymentPresenter) mPresenter).loadAlipayResult(
                        Message.obtain(BillsDetailActivity.this, new Object[]{requestBody}));
            }
        }, 3000);
    }

    /**
     * 隐藏二级标题
     */
    private void hideLittleHeader() {

        // Slides the header up by 48 dp and fades it out over 200 ms. Visibility is left
        // unchanged, so the view remains but at alpha 0.
        ObjectAnimator goneAnim = ObjectAnimator.ofFloat(littleHeader, View.TRANSLATION_Y, 0f,
                -ViewUtils.dpToPx(48.0F));
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(littleHeader, View.ALPHA, 1f, 0f);
        goneAnim.setDuration(200);
        alphaAnim.setDuration(200);
        goneAnim.start();
        alphaAnim.start();
    }

    /**
     * 显示二级标题
     */
    private void showLittleHeader() {
        // Visibility is set before animating, because the header may start out hidden.
        littleHeader.setVisibility(View.VISIBLE);
        ObjectAnimator goneAnim = ObjectAnimator.ofFloat(littleHeader, View.TRANSLATION_Y,
                -ViewUtils.dpToPx(48.0F), 0f);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(littleHeader, View.ALPHA, 0f, 1f);
        goneAnim.setDuration(200);
        alphaAnim.setDuration(200);
        goneAnim.start();
        alphaAnim.start();
    }

    @Override
    public void offNetClick(View view) {
        // Reloads from page 1 and shows the loading state while the request runs.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        pageNum = 1;
        loadBills(false);
    }

    @Override
    public void onRetryClick(View view) {

    }

    @Override
    public void showLoading() {
        // The dialog is created lazily and reused on later calls.
        if (loadingDialog == null) {
            loadingDialog = new CenterLoadDialog(this);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    //订单已处理
    private void markAsPaid() {
        // Sets the paid header state in place and disables the pay button. Setting payStatus to 3
        // makes any later load request PAIDBILL.
        statusText.setText(getResources().getString(R.string.have_pay));
        goPayButton.setText(getResources().getString(R.string.payed));
        goPayButton.setEnabled(false);
        lastPayDateText.setVisibility(View.GONE);
        goPayButton.setBackgroundResource(R.drawable.button_pay_failure);
        goPayButton.setTextColor(Color.parseColor("#99ffffff"));

        payStatus = 3;
    }

    /**
     * 调用支付宝支付，并处理结果
     *
     * @param signedStr
     */
    public void startAliPay(String signedStr) {
        // The signed string comes from the presenter's what-101 reply. Success submits the result
        // for confirmation; failure and cancel post MeetingRoomNoPayFlag(1); onError does nothing.
        AliPayRequest request = new AliPayRequest.Builder()
                .setActivity(this)
                .setSign(signedStr)
                .build();

        request.setCallback(new AliPayRequest.Callback() {

            @Override
            public void onSuccess(String str) {
                UmengAgent.onEvent(BillsDetailActivity.this, "click_pay_online_success");
                submitPayResult(str);
                setResult(RESULT_PAID, resultIntent);
            }

            @Override
            public void onFailure(String str) {
                EventBus.getDefault().post(new MeetingRoomNoPayFlag(1));
                setResult(RESULT_PAID, resultIntent);

            }

            @Override
            public void onCancel(String str) {
                EventBus.getDefault().post(new MeetingRoomNoPayFlag(1));
                setResult(RESULT_PAID, resultIntent);

            }

            @Override
            public void onError(String str) {

            }
        });

        PayManager.getInstance().sendPayRequest(request);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg == null) {
            return;
        }
        // The loading dialog is hidden for every non-null message before it is dispatched.
        hideLoading();
        switch (msg.what) {
            case 1:
                renderBills(msg);
                break;
            case -1:
                // A failed load-more reverts pageNum and marks the footer as failed. A failed
                // first load falls through to the full-screen error state.
                boolean flag = (boolean) msg.args[5];
                if (flag) {
                    billAdapter.loadMoreFail();
                    pageNum--;
                    break;
                }
            case -999999:
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                break;
            case -1000:
                showNetTimeoutDialog();
                break;
            case -2:
                showErrorDialog((String) msg.obj);
                break;
            case -101:
                ToastTools.showShort(WEApplication.getInstance(),
                        getResources().getString(R.string.servers_error));
                break;
            case -102:
                submitDialog.dismiss();
                showPayWarningDialog((String) msg.obj);
                break;
            case 102:
                // Payment confirmed: the team bill count goes into the result, the header switches
                // to paid, and the change is posted through EventBus to subscribers.
                submitDialog.dismiss();
                teamBillCount-- ;
                ToastTools.showKrToast(WEApplication.getInstance(),
                        getResources().getString(R.string.pay_success), R.drawable.icon_kr_success);
                resultIntent.putExtra("EXTRA_BILL_COUNT3", teamBillCount);
                setResult(RESULT_PAID, resultIntent);
                markAsPaid();
                //更新个人中心小红点
                RedDotEvent redDotEvent = new RedDotEvent(RedDotEvent.RedDotType.FIVE);
                redDotEvent.setType4(8);
                redDotEvent.setType4TeamBill(-1);
                EventBus.getDefault().post(redDotEvent);
                EventBus.getDefault().post(new MeetingRoomNoPayFlag(0));
                break;
            case 101:
                AlipayResult alipayResult = (AlipayResult) msg.obj;
                startAliPay(alipayResult.getSign());
                break;
            case 2:
                // Shows the content view, then after 2 seconds returns RESULT_PAID and closes the
                // screen.
                multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setResult(RESULT_PAID, resultIntent);
                        finish();
                    }
                }, 2000);
                break;
            default:
                break;
        }
    }
}
