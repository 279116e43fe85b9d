/*
 * Binds one follow entry to a row that says the user followed you. It shows the author's name, a
 * fixed follow-you label, the entry's time string and an avatar. As in FansHolder, the follow
 * button is hidden for the signed-in user's own entry and otherwise styled from the followed flag.
 * The community text view is restyled to show the label, and the slogan view shows the time string
 * and is never hidden here. The view fields come from ReceivedFansHolder_ViewBinding, and clicks
 * on the row and button go to this holder.
 */
package com.bralerel.android_vip.member.ui.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.utils.AvatarGenerator;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.krbase.base.BaseHolder;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.member.model.entity.FollowBean;

public class ReceivedFansHolder extends BaseHolder<FollowBean.ItemsBean> {

    @BindView(R.id.iv_user_avater) CircleImageView ivUserAvater;
    @BindView(R.id.tv_user_name) TextView tvUserName;
    @BindView(R.id.tv_user_community) TextView tvUserCommunity;
    @BindView(R.id.rl_top) LinearLayout rlTop;
    @BindView(R.id.tv_user_slogan) TextView tvUserSlogan;
    @BindView(R.id.tv_follow) TextView tvFollow;
    @BindView(R.id.rl_follow) RelativeLayout rlFollow;
    @BindView(R.id.rl_follow_item)RelativeLayout rlFollowItem;

    /**
     * Application context, used as the Glide context and to read string resources.
     */
    private final WEApplication app;
    private FollowBean.ItemsBean followItem;
    private int position;


    public ReceivedFansHolder(View view) {
        super(view);
        app = (WEApplication) view.getContext().getApplicationContext();
    }

    @Override
    public void bindData(FollowBean.ItemsBean t, int pos) {
        // Overwritten on each bind, so a recycled holder always refers to its current entry.
        this.followItem = t;
        this.position = pos;

        // The signed-in user's own entry gets no follow button
        if (followItem.getAuthorId() != SharedPrefs.getId()) {
            updateFollowButton(followItem.getFollowed());
            rlFollow.setVisibility(View.VISIBLE);
        } else {
            rlFollow.setVisibility(View.GONE);
        }
        tvUserName.setText(followItem.getAuthorName());

        // Colour and size are set on every bind rather than left to the layout. setTextSize(15) is
        // read as 15sp.
        tvUserCommunity.setTextColor(Color.parseColor("#333333"));
        tvUserCommunity.setTextSize(15);
        // Two spaces separate the label from the name in the row above; the community name is not
        // shown in this row.
        tvUserCommunity.setText("  " + app.getString(R.string.follow_you));
        // The visibility of this view is not changed here, so an empty time string leaves a blank
        // line.
        tvUserSlogan.setText(followItem.getCtimeStr());

        // Same avatar setup as FansHolder: 40dp image URL, an initials placeholder from at most
        // two characters of the name, no animation.
        Glide.with(app).
                load(ImageUrlUtils.buildImageUrl(WEApplication.getInstance(), followItem.getAvatar(), ViewUtils.dp2px(40.0F)))
                .apply(new RequestOptions()
                        .placeholder(AvatarGenerator.getInstance()
                                .setWidth(ViewUtils.dp2px(40.0F))
                                .setHeight(ViewUtils.dp2px(40.0F))
                                .setTextSize(ViewUtils.dp2px(10.0F))
                                .setTextColor(Color.parseColor("#ffffff"))
                                .setMaxLength(2, false)
                                .createDrawable(followItem.getAuthorName()))
                        .dontAnimate())
                .into(ivUserAvater);

        rlFollowItem.setOnClickListener(this);
        rlFollow.setOnClickListener(this);
    }

    /**
     * Case 0 shows the follow prompt and case 1 the followed label. Other values leave the button
     * as it was styled before.
     */
    private void updateFollowButton(int followed) {
        switch (followed) {
            case 0:
                rlFollow.setEnabled(true);
                rlFollow.setBackgroundResource(R.drawable.shape_rect_8_6870ff);
                tvFollow.setText(app.getString(R.string.person_focus));
                tvFollow.setTextColor(Color.parseColor("#6870ff"));
                tvFollow.setVisibility(View.VISIBLE);
                break;
            case 1:
                rlFollow.setEnabled(true);
                rlFollow.setBackgroundResource(R.drawable.shape_rect_8_ccc);
                tvFollow.setText(app.getString(R.string.followed));
                tvFollow.setTextColor(Color.parseColor("#999999"));
                tvFollow.setVisibility(View.VISIBLE);
                break;
        }
    }

}
