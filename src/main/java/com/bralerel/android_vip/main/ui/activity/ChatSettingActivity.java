/*
 * Shows a chat-settings screen for one contact, whose id arrives as the "userId" intent extra.
 * From it the user can toggle that contact's blacklist state, clear the chat, or open the
 * contact's detail page. initData wires the blacklist switch and asks the StewardPresenter to load
 * chat-setting info for the contact. handleMessage, on what == 1, stores the received
 * MbrDetailBean and calls refreshUserInfo to fill the header views. refreshUserInfo also schedules
 * blacklistCheckTask on pollTimer, which reads the blacklist from the Hyphenate SDK and sets the
 * switch on the UI thread. Switch changes call the SDK on a fresh thread and, on failure, re-run
 * that check.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.utils.AvatarGenerator;
import com.bralerel.android_vip.common.utils.ThreadPoolHelper;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.MaterialDialog;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.ClearChatMsg;
import com.bralerel.android_vip.main.presenter.StewardPresenter;
import com.bralerel.android_vip.user.model.entity.MbrDetailBean;
import com.bralerel.android_vip.user.ui.activity.UserDetailActivity;
import com.suke.widget.SwitchButton;

import org.simple.eventbus.EventBus;

import java.util.List;

public class ChatSettingActivity extends BaseActivity implements MvpView {

    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    @BindView(R.id.view_position)
    View viewPosition;
    @BindView(R.id.iv_colleagues_photo)
    CircleImageView ivColleaguesPhoto;
    @BindView(R.id.tv_mine_collegues_name)
    TextView tvMineColleguesName;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.iv_manager_icon)
    ImageView ivManagerIcon;
    @BindView(R.id.rl_top)
    LinearLayout rlTop;
    @BindView(R.id.tv_colleagues_phone_num)
    TextView tvColleaguesPhoneNum;
    @BindView(R.id.iv_colleagues_right)
    ImageView ivColleaguesRight;
    @BindView(R.id.rl_adapter_item)
    RelativeLayout rlAdapterItem;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.rl_select1)
    RelativeLayout rlSelect1;
    @BindView(R.id.rl_select2)
    RelativeLayout rlSelect2;

    private WEApplication weApp;
    private String chatUserId;
    private int chatUserIdInt;
    private String contactName;
    private Drawable avatarPlaceholder;
    /**
     * Starts as an empty bean, so the detail-page click before any what == 1 message passes that
     * bean's default member id and avatar.
     */
    private MbrDetailBean memberDetail = new MbrDetailBean();  //用户信息
    /**
     * Written by blacklistCheckTask on a pool thread and read inside the runnable it posts to the
     * UI thread.
     */
    private boolean inBlacklist;  //是否是黑名单
    /**
     * Runs blacklistCheckTask; the task removes itself from this helper once the switch has been
     * updated.
     */
    private ThreadPoolHelper pollTimer = new ThreadPoolHelper(
            1, 1, 3 * 1000);

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_chat_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        weApp = WEApplication.getInstance();
        // The "userId" extra must be present and a decimal integer string, or Integer.valueOf
        // below throws NumberFormatException; the string form is used for the SDK, the int form
        // for the presenter request.
        chatUserId = getIntent().getExtras().getString("userId");
        chatUserIdInt = Integer.valueOf(chatUserId);
        titleName.setText(getResources().getString(R.string.chatset));
        // Each change the switch reports starts an SDK call: checked adds the contact to the
        // blacklist, unchecked removes it. The switch is also set from blacklistCheckTask.
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    addToBlacklist(chatUserId);
                } else {
                    removeFromBlacklist(chatUserId);
                }
            }
        });
        ((StewardPresenter) mPresenter).loadChatSetInfo(Message.obtain(this, new Object[]{chatUserIdInt}));
    }

    /**
     * initData casts the presenter to StewardPresenter, the type built by createPresenter.
     */
    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    public StewardPresenter createPresenter() {
        return new StewardPresenter(PresenterFactory.obtainAppComponent(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Only these three ids are bound to this handler by the generated binding; the default branch
     * ignores anything else.
     */
    @OnClick({R.id.iv_back_image, R.id.rl_select2, R.id.rl_adapter_item})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
            case R.id.rl_select2:
                showClearChatDialog();
                break;
            case R.id.rl_adapter_item:
                Intent intent = new Intent(ChatSettingActivity.this, UserDetailActivity.class);
                // contactName is null until refreshUserInfo has run, so an early tap sends a null
                // "user_name".
                intent.putExtra("user_key", memberDetail.getMemberId());
                intent.putExtra("pic_url", memberDetail.getAvatar());
                intent.putExtra("user_name", contactName);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Confirming only shows a success toast and posts a ClearChatMsg on EventBus; no messages are
     * deleted here, so subscribers to that event do the clearing. Cancel or a touch outside just
     * dismisses.
     */
    private void showClearChatDialog() {
        final MaterialDialog dialog = new MaterialDialog(this);
        final View view = LayoutInflater.from(this).inflate(R.layout.layout_material_dialog_content1, null);

        TextView title = (TextView) view.findViewById(R.id.content1_message);
        title.setText(getResources().getString(R.string.clear_chat_content));
        title.setTextSize(17f);

        dialog.setView(view)
                .setNegativeButton(getResources().getString(R.string.btn_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getResources().getString(R.string.btn_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        ToastTools.showKrToast(ChatSettingActivity.this, getResources().getString(R.string.clear_msg_success), R.drawable.icon_kr_success);
                        EventBus.getDefault().post(new ClearChatMsg());
                    }
                })
                .setCanceledOnTouchOutside(true)
                .show();
    }


    /**
     * Called from handleMessage after memberDetail is replaced. It first queues the blacklist
     * check so the switch reflects the SDK state, then fills the name, company and slogan views
     * and loads the avatar.
     */
    private void refreshUserInfo() {
        pollTimer.execute(blacklistCheckTask);  //开启线程，显示加入黑名单的状态
        contactName = memberDetail.getName();
        String userSlogan = memberDetail.getSlogan();     //座右铭
        tvMineColleguesName.setText(contactName);
        // Prefixes the company name with a separator, e.g. "Sales" becomes " | Sales"; a null or
        // empty name gives an empty string.
        tvJob.setText(!TextUtils.isEmpty(memberDetail.getCmtName())?" | "+memberDetail.getCmtName():"");
        tvColleaguesPhoneNum.setText(userSlogan);
        // Builds a 70dp square drawable from contactName with white 20dp text. Glide shows it
        // while the avatar URL loads.
        avatarPlaceholder = AvatarGenerator.getInstance()
                .setWidth(ViewUtils.dpToPx(70))
                .setHeight(ViewUtils.dpToPx(70))
                .setTextSize(ViewUtils.dpToPx(20))
                .setTextColor(Color.parseColor("#ffffff"))
                .setMaxLength(2, false)
                .createDrawable(contactName);

        Glide.with(weApp).load(ImageUrlUtils.getImageUrl(WEApplication.getInstance(),
                memberDetail.getAvatar(), ViewUtils.dpToPx(70))).apply(new RequestOptions()
                .placeholder(avatarPlaceholder)).into(ivColleaguesPhoto);
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other what value is ignored, and obj is cast without a check, so a what == 1 message
        // must carry an MbrDetailBean.
        if (msg.what == 1) {
            memberDetail = (MbrDetailBean) msg.obj;
            refreshUserInfo();
        }
    }


    /**
     * On a HyphenateException the user is shown the error and the switch is re-read from the SDK.
     */
    protected void addToBlacklist(final String username) {
        // Starts a new thread per toggle. If the call fails, the switch keeps the position the
        // user chose until showBlacklistError's re-check resets it.
        new Thread(new Runnable() {

            public void run() {
                try {
                    EMClient.getInstance().contactManager().addUserToBlackList(username, true);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    showBlacklistError(e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Mirror of addToBlacklist. A HyphenateException toasts the message and re-reads the blacklist
     * so the switch reflects what the SDK actually holds.
     */
    protected void removeFromBlacklist(final String username) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    EMClient.getInstance().contactManager().removeUserFromBlackList(username);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    showBlacklistError(e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Called from the worker threads, so the toast is posted to the UI thread. The blacklist check
     * is then queued to bring the switch back in line with the SDK.
     */
    private void showBlacklistError(final String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastTools.showShort(ChatSettingActivity.this, error);
            }
        });
        pollTimer.execute(blacklistCheckTask);
    }

    /**
     * Syncs the switch with the SDK blacklist; it runs on pollTimer, not on the UI thread.
     */
    private Runnable blacklistCheckTask = new Runnable() {
        @Override
        public void run() {
            List<String> blacklist = EMClient.getInstance().contactManager().getBlackListUsernames();
            // Stops at the first match, and every non-match before it resets the flag. Example:
            // list ["12","34"] with chatUserId "34" gives false after "12", then true at "34". An
            // empty list skips the loop and keeps the previous value, false on the first run.
            for (String str : blacklist) {
                if (str.equals(chatUserId)) {
                    inBlacklist = true;
                    break;
                } else {
                    inBlacklist = false;
                }
            }
            // View changes must happen on the UI thread. The task is removed from pollTimer only
            // after the switch is set.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switchButton.setChecked(inBlacklist);
                    pollTimer.removeTask(blacklistCheckTask);
                }
            });
        }
    };


}
