/*
 * Binds user rows showing a name, an optional community and slogan, an avatar, a creator badge and
 * a follow button whose look depends on the followed flag. convert casts each item to
 * FollowUserBean and hands it to bindUser. bindUser compares the row's uid with the id stored at
 * construction to hide the follow button on the viewer's own row. The follow area is registered
 * for the base adapter's child clicks, and nothing here changes the followed flag.
 */
package com.bralerel.android_vip.member.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.QuickViewHolder;
import com.bralerel.android_vip.common.utils.AvatarGenerator;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.member.model.entity.FollowUserBean;

import java.util.List;

public class FollowUserAdapter extends BaseQuickAdapter {

    //当前用户id
    private int currentUid;

    public FollowUserAdapter(@Nullable List data) {
        super(R.layout.follow_talkpoint_item_layout, data);
        // The viewer's id is read once from SharedPrefs, so every row is compared against the id
        // stored when the adapter was created.
        currentUid = SharedPrefs.getId();
    }

    protected void bindUser(QuickViewHolder helper, FollowUserBean data) {
        TextView userNameView = helper.getView(R.id.tv_user_name);
        TextView communityNameView = helper.getView(R.id.tv_user_community);
        TextView sloganView = helper.getView(R.id.tv_user_slogan);
        ImageView iconIv = helper.getView(R.id.iv_user_avater);
        TextView followTv = helper.getView(R.id.tv_follow);

        // The separator is prefixed only when a community exists; TextUtils.isEmpty also treats
        // null as empty, so a missing name gives an empty label.
        String community = TextUtils.isEmpty(data.getCommunityName()) ? "" : " · " + data.getCommunityName();
        communityNameView.setText(community);
        userNameView.setText(data.getName());
        if (TextUtils.isEmpty(data.getSlogan())) {
            sloganView.setVisibility(View.GONE);
        } else {
            sloganView.setVisibility(View.VISIBLE);
            sloganView.setText(data.getSlogan());
        }
        // The follow area is hidden on the viewer's own entry and shown on every other row, so a
        // recycled row does not keep the wrong visibility.
        if (data.getUid() == currentUid){
            helper.setVisible(R.id.rl_follow, false);
        }else {
            helper.setVisible(R.id.rl_follow, true);
        }
        // Only a value of 1 counts as followed and gets the gray style with the followed label;
        // any other value gets the blue follow style and label.
        if (data.getFollowed() == 1){
            helper.getView(R.id.rl_follow).setBackgroundResource(R.drawable.shape_rect_8_ccc);
            followTv.setTextColor(mContext.getResources().getColor(R.color.gray9));
            followTv.setText(WEApplication.getInstance().getResources().getString(R.string.followed));
        }else {
            helper.getView(R.id.rl_follow).setBackgroundResource(R.drawable.shape_rect_8_6870ff);
            followTv.setTextColor(mContext.getResources().getColor(R.color.blue_6870ff));
            followTv.setText(WEApplication.getInstance().getResources().getString(R.string.person_focus));
        }

        //加载用户图片
        Glide.with(WEApplication.getInstance())
                .load(
                        ImageUrlUtils.getImageUrl(
                                WEApplication.getInstance(),
                                data.getAvatar(),
                                ViewUtils.dp2px(40.0F)
                        ))
                .apply(new RequestOptions()
                        .placeholder(AvatarGenerator.getInstance().setWidth(ViewUtils.dp2px(40.0F)).setHeight(ViewUtils.dp2px(40.0F))
                                .setTextSize(ViewUtils.dp2px(13.0F)).setTextColor(Color.parseColor("#ffffff"))
                                .setMaxLength(2, false).createDrawable(data.getName())
                        ).dontAnimate())
                .into(iconIv);

        // 创建者标识
        if (data.getCreaterFlag() == 1){
            // Only a creator flag of 1 shows the badge; both branches set visibility so a recycled
            // row does not keep a previous badge.
            helper.setVisible(R.id.tv_create_icon, true);
        }else {
            helper.setVisible(R.id.tv_create_icon, false);
        }

        // Taps on the follow area go through the base adapter's child click handling rather than a
        // listener set here.
        helper.addOnClickListener(R.id.rl_follow);
    }

    @Override
    protected void convert(QuickViewHolder helper, Object item) {
        // The cast is unchecked, so the list must hold only FollowUserBean items.
        FollowUserBean user = (FollowUserBean) item;
        bindUser(helper, user);
    }
}
