package com.bralerel.android_vip.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.user.model.entity.MessageCenterBean;
import com.bralerel.android_vip.user.presenter.UserPresenter;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 消息中心: one row per kind of news for the user (replies, tips, new followers, notifications) with
 * its unread count and who made the latest one ("等人" when more than one did; a notification's
 * title). A row opens the list of that kind; the counts are fetched again each time the screen
 * comes back to the front.
 */
public class MessageCenterActivity extends BaseActivity implements MvpView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.div_tab_bar)
    View divTabBar;

    private final List<MessageCenterBean.UserMsgBean> messages = new ArrayList<>();
    private MessageAdapter adapter;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.mainuser_activity_message_center;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleName.setText(getString(R.string.mainuser_message_center));
        tvRightTitle.setVisibility(View.GONE);
        adapter = new MessageAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((UserPresenter) mPresenter).getMessageCenter(Message.obtain(this));
    }

    @OnClick(R.id.iv_back_image)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back_image) {
            finish();
        }
    }

    /**
     * The list screen of a kind of news, or null for a kind this screen does not know.
     */
    private Class<?> screenOf(String dotType) {
        if ("REPLY".equals(dotType)) return ReceivedCommentActivity.class;
        if ("TIP".equals(dotType)) return ReceivedTipActivity.class;
        if ("FOLLOW".equals(dotType)) return ReceivedFansActivity.class;
        if ("NOTIFICATION".equals(dotType)) return MyNoticeListActivity.class;
        return null;
    }

    private String titleOf(String dotType) {
        if ("REPLY".equals(dotType)) return getString(R.string.mainuser_msg_reply);
        if ("TIP".equals(dotType)) return getString(R.string.mainuser_msg_tip);
        if ("NOTIFICATION".equals(dotType)) return getString(R.string.notification);
        return getString(R.string.mainuser_msg_follow);
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    public UserPresenter createPresenter() {
        return new UserPresenter(PresenterFactory.obtainAppComponent(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 1 carries the MessageCenterBean; the rows of unknown kinds are left out.
     */
    @Override
    public void handleMessage(Message message) {
        if (message.what == 1 && message.obj != null) {
            messages.clear();
            List<MessageCenterBean.UserMsgBean> all = ((MessageCenterBean) message.obj).getUserMsg();
            if (all != null) {
                for (MessageCenterBean.UserMsgBean bean : all) {
                    if (screenOf(bean.getDotType()) != null) {
                        messages.add(bean);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    private class MessageAdapter extends RecyclerView.Adapter<MessageHolder> {
        @NonNull
        @Override
        public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MessageHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.mainuser_item_message_center, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
            final MessageCenterBean.UserMsgBean bean = messages.get(position);
            holder.title.setText(titleOf(bean.getDotType()));
            if (bean.getDotNum() > 0 && !TextUtils.isEmpty(bean.getDotMaker())) {
                holder.content.setText(bean.getDotMakerIds() != null && bean.getDotMakerIds().size() > 1
                        ? getString(R.string.mainuser_msg_from, bean.getDotMaker()) : bean.getDotMaker());
            } else if (bean.getDotNum() <= 0) {
                holder.content.setText(getString(R.string.mainuser_msg_none));
            } else {
                holder.content.setText("");
            }
            holder.time.setText(bean.getCtimeStr() == null ? "" : bean.getCtimeStr());
            holder.count.setVisibility(bean.getDotNum() > 0 ? View.VISIBLE : View.GONE);
            holder.count.setText(bean.getDotNum() > 99 ? "99+" : String.valueOf(bean.getDotNum()));
            holder.itemView.setOnClickListener(v ->
                    startActivity(new Intent(MessageCenterActivity.this, screenOf(bean.getDotType()))));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }

    private static class MessageHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;
        final TextView time;
        final TextView count;

        MessageHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.mainuser_msg_title);
            content = itemView.findViewById(R.id.mainuser_msg_content);
            time = itemView.findViewById(R.id.mainuser_msg_time);
            count = itemView.findViewById(R.id.mainuser_msg_count);
        }
    }
}
