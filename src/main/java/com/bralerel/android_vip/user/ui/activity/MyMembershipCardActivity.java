/*
 * Shows the user's bound membership cards and lets them bind a new card by number or unbind an
 * existing one. Load, bind and unbind requests go to MainPresenter inside a Message, and each
 * result comes back to handleMessage, keyed on message.what. handleMessage updates the cards list
 * and the adapter, stores a bind flag in SharedPrefs and posts a BindCardHint on EventBus.
 * showState switches between the list and three overlay views. The addingCard flag records that
 * the add-card view was opened from the list footer, so that back returns to the list instead of
 * closing the screen.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.dialog.MaterialDialog;
import com.bralerel.android_vip.common.widget.loadview.SpinKitView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.presenter.MainPresenter;
import com.bralerel.android_vip.user.model.entity.BindCardHint;
import com.bralerel.android_vip.user.model.entity.MembershipCardBean;
import com.bralerel.android_vip.user.model.entity.VipBeanData;
import com.bralerel.android_vip.user.model.entity.VipBeanData2;
import com.bralerel.android_vip.user.ui.adapter.MembershipCardAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class MyMembershipCardActivity extends BaseActivity implements MvpView {

    /**
     * Keys for showState, which matches them by string value; any other string reaches the default
     * branch and changes nothing.
     */
    private static final String CONTENT = "CONTENT";
    private static final String EMPTY = "EMPTY";
    private static final String ERROR = "ERROR";
    private static final String LOADING = "LOADING";

    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.tv_network_off)
    TextView tvNetworkOff;
    @BindView(R.id.retry_id)
    LinearLayout retryId;
    @BindView(R.id.indicator)
    SpinKitView indicator;
    View loadingStateView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    View emptyStateView;
    @BindView(R.id.et_membership_card)
    EditText etMembershipCard;
    @BindView(R.id.iv_binding_card_now)
    TextView ivBindingCardNow;
    @BindView(R.id.ll_membership_card)
    LinearLayout llMembershipCard;
    View errorStateView;
    @BindView(R.id.div_tab_bar)
    View divTabBar;

    /**
     * Replaced by the object carried in the card-list result in showCardList.
     */
    private VipBeanData vipBeanData = new VipBeanData();
    /**
     * List handed to the adapter; a newly bound card is inserted at index 0, so it appears first.
     */
    private List<MembershipCardBean> cards = new ArrayList<>();
    private MembershipCardAdapter cardAdapter;
    private CenterLoadDialog loadDialog;
    private String membershipCardNo;
    private View footerView;
    private TextView addCardsView;
    /**
     * Card count kept apart from cards: set from cards.size() after a load or bind, decremented
     * after an unbind. Example: one card, unbind succeeds, count becomes 0, so the EMPTY view is
     * shown and the bind flag is set to 0.
     */
    private int cardCount;
    /**
     * True only while the add-card view was opened from the footer; showState(CONTENT) resets it
     * to false.
     */
    private boolean addingCard = false;
    /**
     * Adapter position of the last tapped item child; the unbind confirm button and the
     * unbind-success case both read it later.
     */
    private int selectedPosition;

    @OnClick({R.id.iv_back_image, R.id.iv_binding_card_now})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image:
                // Hides the keyboard using the tapped view's window token before the screen
                // changes.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // In add mode, back returns to the card list instead of finishing the activity.
                if (addingCard) {
                    showState(CONTENT);
                } else {
                    finish();
                }
                break;
            case R.id.iv_binding_card_now:
                // If the KrPermission check fails, the click does nothing further.
                if (!KrPermission.checkAll(MyMembershipCardActivity.this, "BindCard")) {
                    return;
                }
                // Trimmed, so input of only spaces counts as empty and shows the toast instead of
                // sending a request.
                membershipCardNo = etMembershipCard.getText().toString().trim();
                if (TextUtils.isEmpty(membershipCardNo)) {
                    ToastTools.showShort(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.vipcard_isnotnull));
                    return;
                }
                bindCard(membershipCardNo);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back behaves like the title-bar back: in add mode it returns to the list and
        // consumes the event; otherwise the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && addingCard) {
            showState(CONTENT);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public MainPresenter createPresenter() {
        return new MainPresenter(PresenterFactory.obtainAppComponent(this));
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // Network error: shows the error view, whose retry text reloads the list.
            case -999999:
                showState(ERROR);// 网络出错
                break;
            // Bind succeeded: return to the list, set the bind flag to 1, and put the returned
            // card at the top.
            case 1:
                loadDialog.dismiss();
                showState(CONTENT);
                SharedPrefs.setBindCard(1);// 绑定卡
                VipBeanData2 vipBeanData2 = (VipBeanData2) message.obj;
                if (vipBeanData2 != null) {
                    cards.add(0, vipBeanData2.getCard());
                    cardCount = cards.size();
                    cardAdapter.notifyDataSetChanged();
                }
                // Posted even when the message carries no card.
                EventBus.getDefault().post(new BindCardHint(1));
                // 清空输入框数据
                etMembershipCard.getText().clear();
                // Focus is cleared before the keyboard is hidden, so the cleared field does not
                // keep the cursor.
                etMembershipCard.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etMembershipCard.getWindowToken(), 0);
                break;
            case 2:
                showCardList(message);
                break;
            // These codes only close the loading dialog; -2 does nothing at all.
            case -1:
            case -1000:
            case -3:
                loadDialog.dismiss();
                break;
            case -2:
                break;
            // Unbind succeeded: the item at selectedPosition is removed through the adapter. The
            // decremented count then chooses the list or the empty view, and the matching flag, 1
            // or 0, is both stored and posted.
            case 3:
                loadDialog.dismiss();
                ToastTools.showKrToast(WEApplication.getInstance(),WEApplication.getInstance().getString(R.string.unbund_success),R.drawable.icon_kr_success);
                cardAdapter.remove(selectedPosition);
                cardCount--;
                if (cardCount > 0) {
                    showState(CONTENT);
                    SharedPrefs.setBindCard(1);
                    EventBus.getDefault().post(new BindCardHint(1));
                } else {
                    showState(EMPTY);
                    SharedPrefs.setBindCard(0);
                    EventBus.getDefault().post(new BindCardHint(0));
                }
                break;
        }
    }

    /**
     * 显示已有会员卡
     */
    private void showCardList(Message message) {
        // A null result or an empty card list shows the add-card view; otherwise the local list is
        // replaced as a whole, not merged.
        vipBeanData = (VipBeanData) message.obj;
        if (vipBeanData == null || vipBeanData.getCards().size() <= 0) {
            showState(EMPTY);
        } else {
            showState(CONTENT);
            SharedPrefs.setBindCard(1);// 有卡
            EventBus.getDefault().post(new BindCardHint(1));
            cards.clear();
            cards.addAll(vipBeanData.getCards());
            cardCount = cards.size();
            cardAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Left empty; progress is shown with loadDialog and the LOADING state instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_membership_card;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts with the add-card title; showState changes it once a result arrives.
        titleName.setText(getString(R.string.add_vipcard));
        emptyStateView = findViewById(R.id.view_empty_my_membership_card);
        errorStateView = findViewById(R.id.view_error_net_work);
        loadingStateView = findViewById(R.id.view_loading);

        // The adapter must exist before loadCards, because the result handlers call cardAdapter.
        initRecyclerView();
        loadCards();

        // Retry from the error view shows the loading view and requests the list again.
        findViewById(R.id.tv_network_off).setOnClickListener(v -> {
            showState(LOADING);
            loadCards();
        });
    }

    /**
     * 加载卡列表
     */
    private void loadCards() {
        ((MainPresenter) mPresenter).getMembershipCards(Message.obtain(this, new Object[0]));
    }

    /**
     * Sets up the list over cards, sends item-child taps to the unbind dialog, and adds the footer
     * that holds the add-card button.
     */
    private void initRecyclerView() {
        ViewUtils.configRecyclerView(mRecyclerView, new KrLayoutManager(this));
        cardAdapter = new MembershipCardAdapter(cards);
        cardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before the dialog opens, because the confirm callback reads it later.
                selectedPosition = position;
                switch (view.getId()) {
                    case R.id.ll_unbinding_card:
                        // 解绑
                        showUnbindDialog();
                        break;
                }
            }
        });
        cardAdapter.bindToRecyclerView(mRecyclerView);
        footerView = createFooterView();
        cardAdapter.addFooterView(footerView);
    }

    /**
     * 界面状态转换
     *
     * @param state 状态标识
     */
    private void showState(String state) {
        // Each state shows at most one overlay and hides the others. CONTENT returns early,
        // leaving the RecyclerView visible, while the other three states fall through and hide it.
        // Only CONTENT clears addingCard, so EMPTY opened from the footer keeps add mode on.
        switch (state) {
            case CONTENT:
                addingCard = false;
                titleName.setText(getString(R.string.my_vipcard));
                emptyStateView.setVisibility(View.GONE);
                errorStateView.setVisibility(View.GONE);
                loadingStateView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                return;
            case EMPTY:
                titleName.setText(getString(R.string.add_vipcard));
                emptyStateView.setVisibility(View.VISIBLE);
                errorStateView.setVisibility(View.GONE);
                loadingStateView.setVisibility(View.GONE);
                break;
            case ERROR:
                titleName.setText(getString(R.string.my_vipcard));
                emptyStateView.setVisibility(View.GONE);
                errorStateView.setVisibility(View.VISIBLE);
                loadingStateView.setVisibility(View.GONE);
                break;
            case LOADING:
                titleName.setText(getString(R.string.my_vipcard));
                emptyStateView.setVisibility(View.GONE);
                errorStateView.setVisibility(View.GONE);
                loadingStateView.setVisibility(View.VISIBLE);
                break;
            default:
                return;
        }
        mRecyclerView.setVisibility(View.GONE);
    }

    /**
     * unbindCard and bindCard share one lazily created loadDialog; they show it and then send the
     * card id in a Message. The result codes in handleMessage dismiss it.
     */
    private void unbindCard(int cardId) {
        if (loadDialog == null) {
            loadDialog = new CenterLoadDialog(this);
        }
        loadDialog.show();
        ((MainPresenter) mPresenter).unbindMembershipCard(Message.obtain(this, new Object[]{cardId}));
    }

    private void bindCard(String cardId) {
        if (loadDialog == null) {
            loadDialog = new CenterLoadDialog(this);
        }
        loadDialog.show();
        ((MainPresenter) mPresenter).bindMembershipCard(Message.obtain(this, new Object[]{cardId}));
    }

    private void showUnbindDialog() {
        MaterialDialog dialog = new MaterialDialog(this);
        View dContentView = LayoutInflater.from(this).inflate(R.layout.layout_material_dialog_content1, null);
        TextView message = (TextView) dContentView.findViewById(R.id.content1_message);
        message.setText(getString(R.string.ensure_unbund_vipcard));
        dialog.setView(dContentView)
                .setNegativeButton(getString(R.string.btn_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getString(R.string.btn_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The card is looked up in cards at confirm time, using selectedPosition.
                        int cardId = cards.get(selectedPosition).getCardId();
                        unbindCard(cardId);
                        dialog.dismiss();
                    }
                })
                .setCanceledOnTouchOutside(true)// 外部点击取消
                .show();// 显示
    }

    /**
     * 创建FooterView
     */
    private View createFooterView() {
        // Inflated against the RecyclerView's parent to get layout params, but not attached to it;
        // the adapter adds it as a footer.
        View footerView = getLayoutInflater().inflate(R.layout.add_vip_card_foot_layout, (ViewGroup) mRecyclerView.getParent(), false);
        addCardsView = (TextView) footerView.findViewById(R.id.iv_add_vip_cards);
        // addingCard is set before showState(EMPTY), so back and KEYCODE_BACK return to the list.
        addCardsView.setOnClickListener(v -> {
            addingCard = true;
            showState(EMPTY);
        });
        return footerView;
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }
}
