package com.bralerel.android_vip.user.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.DateUtils;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.common.im.utils.MessageContentUtils;
import com.bralerel.android_vip.common.im.utils.MessageTextHelper;
import com.bralerel.android_vip.common.utils.AvatarGenerator;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.user.model.entity.EMMessageBean;

import java.util.Date;
import java.util.List;

public class ChatHistoryAdapter extends BaseQuickAdapter {
    /**
     * These are overwritten on every bind. They hold only the most recently bound row's values,
     * not per-row state.
     */
    String avatarUrl="";
    String nickName="";

    public ChatHistoryAdapter(List data) {
        super(R.layout.ease_row_chat_history, data);

    }

    protected void bindChatHistory(BaseViewHolder holder, EMMessageBean chatHistoryBean) {
        TextView tvneighbor = holder.getView(R.id.tv_neighbor);
        TextView tvContent = holder.getView(R.id.message);
        TextView tvunread_msg_number = holder.getView(R.id.unread_msg_number);
        avatarUrl = chatHistoryBean.getUserAvatar();
        nickName = chatHistoryBean.getUserNickName();
        String type = chatHistoryBean.getNeighborType();
        // The constant comes first, so a null neighbor type just hides the official badge.
        if ("OFFICIAL".equals(type)) {
            tvneighbor.setVisibility(View.VISIBLE);
        } else {
            tvneighbor.setVisibility(View.GONE);
        }
        String companyName="";
        Glide.with(mContext).load(ImageUrlUtils.getSizedUrl(WEApplication.getInstance(),
                avatarUrl, ViewUtils.dp2px(40f))).apply(new RequestOptions()
                .placeholder(AvatarGenerator.getInstance().setWidth(ViewUtils.dp2px(40f)).setHeight(ViewUtils.dp2px(40f)).setTextSize(ViewUtils.dp2px(12f)).setTextColor(Color.parseColor("#ffffff")).setMaxLength(2, false).createDrawable(nickName))).into((CircleImageView) holder.getView(R.id.avatar));
        holder.setText(R.id.name, nickName);
        //初始化chat信息
        if (chatHistoryBean.getEmConversation().getUnreadMsgCount() > 0) {
            // show unread message count
            tvunread_msg_number.setText(String.valueOf(chatHistoryBean.getEmConversation().getUnreadMsgCount()));
            tvunread_msg_number.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout doesn't shift
            // with the count.
            tvunread_msg_number.setVisibility(View.INVISIBLE);
        }

        // Content and time come from the last message, so they are only set when the conversation
        // holds at least one message.
        if (chatHistoryBean.getEmConversation().getAllMsgCount() != 0) {
            // show the content of latest message

            EMMessage lastMessage = chatHistoryBean.getEmConversation().getLastMessage();
            int bodyType=0;
            // If either attribute is missing, the exception is caught. A missing type leaves bodyType
            // at 0, so the normal digest is shown.
            try {
                bodyType = lastMessage.getIntAttribute("KrMessageBodyType");
                companyName = lastMessage.getStringAttribute("company_name");
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            // Type 101 is shown as a business-card label followed by the company name, which may
            // be empty.
            if (bodyType==101){
                tvContent.setText("[名片信息]"+companyName);
            }else{
                tvContent.setText(MessageTextHelper.toSpannable(mContext, MessageContentUtils.getMessageDigest(lastMessage, mContext)), TextView.BufferType.SPANNABLE);
            }

            holder.setText(R.id.time, DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindChatHistory(helper, (EMMessageBean) item);
    }

}
