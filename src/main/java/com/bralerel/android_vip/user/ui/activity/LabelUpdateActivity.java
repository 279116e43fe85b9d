/*
 * Lets the user add and remove skill or interest labels, with the mode chosen by the from_page
 * extra: 0 means skills, any other value means interests. initData reads the mode and both lists
 * from the Intent and builds the matching adapter over that list, so edits to the list appear once
 * the adapter is notified. Adding checks the typed text against the current list and asks the
 * presenter to add it. Removing remembers the tapped bean and asks the presenter to delete it by
 * id. Replies come back through handleMessage, which updates the list from the saved text or bean
 * and posts a RefreshUserDetailEvent.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.event.RefreshUserDetailEvent;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.base.BaseRecyclerAdapter;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.user.model.entity.AccountInfoBean;
import com.bralerel.android_vip.user.model.entity.HobbyUpdateBean;
import com.bralerel.android_vip.user.model.entity.SkillUpdateBean;
import com.bralerel.android_vip.user.presenter.UserPresenter;
import com.bralerel.android_vip.user.ui.adapter.HobbyListAdapter;
import com.bralerel.android_vip.user.ui.adapter.SkillAdapter;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class LabelUpdateActivity extends BaseActivity implements MvpView {

    private final String TAG = LabelUpdateActivity.class.getSimpleName();
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    @BindView(R.id.rl_abb_btn)
    ImageButton rlAbbBtn;
    @BindView(R.id.rv_lable)
    RecyclerView rvLable;
    @BindView(R.id.et_label)
    EditText etLabel;
    /**
     * 0 selects skills and any other value selects interests; it stays 0 when there is no Intent.
     */
    private int fromPage = 0;
    private ArrayList<AccountInfoBean.SkillListBean> skillList;
    private ArrayList<AccountInfoBean.HobbyListBean> hobbyList;
    private BaseRecyclerAdapter labelAdapter;
    private CenterLoadDialog loadDialog;
    /**
     * Text of the last add request; the add reply names the new label with it, so it must still
     * hold the submitted text when the reply arrives.
     */
    private String labelText = "";
    /**
     * Index of the label being removed, looked up again when the delete reply arrives.
     */
    private int removePosition;
    /**
     * Label whose remove button was last tapped. The delete reply removes this entry.
     */
    private Object removeItem;

    @OnClick({R.id.iv_back_image, R.id.rl_abb_btn})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back_image) {
            finish();
        } else if (id == R.id.rl_abb_btn) {
            labelText = etLabel.getText().toString();
            // Empty input is ignored, but the text is not trimmed, so a lone space counts as a
            // label.
            if (TextUtils.isEmpty(labelText)) return;
            // 技能
            if (fromPage == 0) {
                boolean isSame = false;
                // The duplicate check is an exact, case-sensitive equals: with "Java" in the list,
                // "Java" is rejected, while "java" or "Java " is sent to the presenter.
                for (AccountInfoBean.SkillListBean skillListBean : skillList) {
                    if (skillListBean.getSkill().equals(labelText)) {
                        isSame = true;
                        break;
                    }
                }
                if (isSame) {
                    ToastTools.showKrToast(WEApplication.getInstance(), getResources().getString(R.string.label_already_exist), R.drawable.icon_kr_error);
                } else {
                    ((UserPresenter) mPresenter).addSkill2(Message.obtain(this, new Object[]{labelText}));
                }
            } else { // 兴趣
                boolean isSame = false;
                for (AccountInfoBean.HobbyListBean hobbyListBean : hobbyList) {
                    if (hobbyListBean.getHobby().equals(labelText)) {
                        isSame = true;
                        break;
                    }
                }
                if (isSame) {
                    ToastTools.showKrToast(WEApplication.getInstance(), getResources().getString(R.string.label_already_exist), R.drawable.icon_kr_error);
                } else {
                    ((UserPresenter) mPresenter).addInterest2(Message.obtain(this, new Object[]{labelText}));
                }
            }
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_label_update;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            fromPage = intent.getIntExtra("from_page", 0);
            // Both lists are read whatever the mode, but only the one matching fromPage is shown
            // and edited.
            skillList = intent.getParcelableArrayListExtra("data_list_1");
            hobbyList = intent.getParcelableArrayListExtra("data_list_2");
        }
        initList();
    }

    private void initList() {
        ViewUtils.configRecyclerView(rvLable, new KrLayoutManager(this));
        if (fromPage == 0) {
            titleName.setText(getString(R.string.label_skill));
            // The adapter is built over skillList itself, which is why handleMessage mutates the
            // list and then only notifies the adapter.
            labelAdapter = new SkillAdapter(skillList);
            labelAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<AccountInfoBean.SkillListBean>() {
                @Override
                public void onItemClick(View view, int viewType, AccountInfoBean.SkillListBean data, int position) {
                    // Only taps on the row's remove button start a delete; other taps on the row
                    // are ignored.
                    if (view.getId() == R.id.rl_remove_btn) {
                        // The bean is stored rather than the position, so a label inserted at
                        // index 0 before the reply does not change which row is removed: a bean
                        // tapped at position 2 is found at 3 after one add.
                        removeItem = data;
                        ((UserPresenter) mPresenter).deleteSkill(Message.obtain(LabelUpdateActivity.this, new Object[]{Integer.valueOf(data.getId())}));
                    }
                }
            });
        } else {
            titleName.setText(getString(R.string.interest_label));
            labelAdapter = new HobbyListAdapter(hobbyList);
            labelAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<AccountInfoBean.HobbyListBean>() {
                @Override
                public void onItemClick(View view, int viewType, AccountInfoBean.HobbyListBean data, int position) {
                    if (view.getId() == R.id.rl_remove_btn) {
                        removeItem = data;
                        ((UserPresenter) mPresenter).deleteInterest(Message.obtain(LabelUpdateActivity.this, new Object[]{Integer.valueOf(data.getId())}));
                    }
                }
            });
        }
        rvLable.setAdapter(labelAdapter);
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and reused for later loads.
        if (loadDialog == null) {
            loadDialog = new CenterLoadDialog(LabelUpdateActivity.this);
        }
        loadDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // The input box is cleared on every reply, whatever its kind.
        etLabel.setText("");
        switch (msg.what) {
            // skill added
            case 1:
                SkillUpdateBean skillId = (SkillUpdateBean) msg.obj;
                // With a null payload the list stays unchanged, but the input is still cleared and
                // the refresh event still posted.
                if (skillId != null) {
                    AccountInfoBean.SkillListBean skillListBean = new AccountInfoBean.SkillListBean();
                    skillListBean.setId(skillId.getSkillId());
                    skillListBean.setSkill(labelText);
                    // New labels go to the top; notifyDataSetChanged then redraws all rows.
                    skillList.add(0, skillListBean);
                    labelAdapter.notifyDataSetChanged();
                }
                break;
            // skill deleted
            case 2:
                removePosition = skillList.indexOf(removeItem);
                // indexOf returns -1 when the stored bean is not in the list, and then nothing is
                // removed or notified.
                if (removePosition < 0) break;
                skillList.remove(removePosition);
                labelAdapter.notifyItemRemoved(removePosition);
                // Rebinds the rows that moved up: with 5 skills and a removal at index 1, 4 remain
                // and the count is 4 - 1 = 3, refreshing indices 1 to 3.
                labelAdapter.notifyItemRangeChanged(removePosition, skillList.size() - removePosition);
                break;
            // interest added
            case 3:
                HobbyUpdateBean interId = (HobbyUpdateBean) msg.obj;
                if (interId != null) {
                    AccountInfoBean.HobbyListBean hobbyListBean = new AccountInfoBean.HobbyListBean();
                    hobbyListBean.setId(interId.getInterId());
                    hobbyListBean.setHobby(labelText);
                    // Same as the skill case: the new interest goes to index 0 with its text taken
                    // from labelText.
                    hobbyList.add(0, hobbyListBean);
                    labelAdapter.notifyDataSetChanged();
                }
                break;
            // interest deleted
            case 4:
                // Same lookup as the skill case, against hobbyList.
                removePosition = hobbyList.indexOf(removeItem);
                if (removePosition < 0) break;
                hobbyList.remove(removePosition);
                labelAdapter.notifyItemRemoved(removePosition);
                labelAdapter.notifyItemRangeChanged(removePosition, hobbyList.size() - removePosition);
                break;
            default:
                break;
        }
        // Posted after every reply, including replies whose what code matches no case.
        EventBus.getDefault().post(new RefreshUserDetailEvent());
    }

    public UserPresenter createPresenter() {
        // Each call builds a new UserPresenter from PresenterFactory.obtain(this); obtainPresenter
        // delegates here.
        return new UserPresenter(PresenterFactory.obtain(this));
    }
}
