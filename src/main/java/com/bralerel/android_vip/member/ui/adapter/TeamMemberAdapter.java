/*
 * Binds team member rows. Each row shows a name, an optional community suffix, a slogan, an avatar
 * and a follow button whose look follows the member's followed flag. The signed-in user's id is
 * read once, when the adapter is built, and hides the follow button on that user's own row. A
 * member whose info is hidden gets a fixed placeholder avatar, name and tip instead. convert casts
 * each item and hands it to bindTeamMember.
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
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.common.utils.AvatarGenerator;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.member.model.entity.TeamMbersBeanData;

import java.util.List;

public class TeamMemberAdapter extends BaseQuickAdapter {
    /**
     * Cached from SharedPrefs in the constructor. A later change of the signed-in account is not
     * seen by this adapter.
     */
    private int currentUid;

    public TeamMemberAdapter(@Nullable List data) {
        super(R.layout.follow_item_layout, data);
        currentUid = SharedPrefs.getId();
    }

    protected void bindTeamMember(BaseViewHolder helper, TeamMbersBeanData.TeamMberInfoBean item) {
        TextView tvName = helper.getView(R.id.tv_user_name);
        TextView tvCommunity = helper.getView(R.id.tv_user_community);
        TextView tvSlogan = helper.getView(R.id.tv_user_slogan);
        ImageView ivUserAvatar = helper.getView(R.id.iv_user_avater);
        TextView tvfollow = helper.getView(R.id.tv_follow);
        // A non-empty community name becomes " · Name", placed after the user name. When it is
        // empty, the text is cleared so a reused row shows no old community.
        tvCommunity.setText(!TextUtils.isEmpty(item.getCmtName()) ?" · "+ item.getCmtName(): "");
        if(TextUtils.isEmpty(item.getSlogan())){
            tvSlogan.setVisibility(View.GONE);
        }else{
            tvSlogan.setVisibility(View.VISIBLE);
            tvSlogan.setText(item.getSlogan());
        }

        // No follow button on the user's own row.
        if(currentUid == item.getUid()){
            helper.setVisible(R.id.rl_follow,false);
        }else {
            helper.setVisible(R.id.rl_follow,true);
        }
        // Only 1 counts as followed. Every other value, including 0, shows the follow prompt.
        if(item.getFollowed()==1){//已关注
            helper.getView(R.id.rl_follow).setBackgroundResource(R.drawable.shape_rect_8_ccc);
            tvfollow.setTextColor(mContext.getResources().getColor(R.color.gray9));
            tvfollow.setText(WEApplication.getInstance().getResources().getString(R.string.followed));
        }else {//未关注
            helper.getView(R.id.rl_follow).setBackgroundResource(R.drawable.shape_rect_8_6870ff);
            tvfollow.setTextColor(mContext.getResources().getColor(R.color.blue_6870ff));
            tvfollow.setText(WEApplication.getInstance().getResources().getString(R.string.person_focus));
        }

        //是否显示用户信息，不显示时隐藏用户个人信息
        if(!item.isShowInfo()){
            // In the hidden-info case the follow button is hidden for every member, whatever the
            // checks above set.
            helper.getView(R.id.rl_follow).setVisibility(View.GONE);
            // Clearing the Glide target first cancels any pending avatar load for this reused
            // view. Otherwise that load could later replace the invisible-member icon set below.
            Glide.with(WEApplication.getInstance()).clear(ivUserAvatar);
            helper.setImageResource(R.id.iv_user_avater,R.drawable.icon_team_member_invisible);
            tvName.setText(mContext.getResources().getString(R.string.team_member_invisible));
            // The slogan view is forced visible here, because it now carries the hidden-member tip
            // even when the real slogan is empty.
            tvSlogan.setVisibility(View.VISIBLE);
            tvSlogan.setText(WEApplication.getInstance().getResources().getString(R.string.team_member_invisible_tips));
        }else {
            // The follow button is shown again for visible members, except on the user's own row.
            // A reused row may have had it hidden by the branch above.
            helper.getView(R.id.rl_follow).setVisibility(currentUid == item.getUid() ? View.GONE : View.VISIBLE);
            // The slogan is set again because the hidden-info branch may have replaced it with the
            // tip on this reused view.
            if(TextUtils.isEmpty(item.getSlogan())){
                tvSlogan.setVisibility(View.GONE);
            }else{
                tvSlogan.setVisibility(View.VISIBLE);
                tvSlogan.setText(item.getSlogan());
            }

            // The nickname wins when it is non-empty. Otherwise the plain name is shown.
            tvName.setText(TextUtils.isEmpty(item.getNickname()) ? item.getName() : item.getNickname());

            // The avatar is sized to 40dp. A 40dp placeholder is drawn from the name, not the
            // nickname, in white 13dp text, and dontAnimate skips the crossfade when the image
            // arrives.
            Glide.with(WEApplication.getInstance())
                    .load(ImageUrlUtils.getSizedUrl(WEApplication.getInstance(), item.getAvatar(), ViewUtils.dp2px(40F)))
                    .apply(new RequestOptions().placeholder(AvatarGenerator.getInstance().setWidth(ViewUtils.dp2px(40f)).setHeight(ViewUtils.dp2px(40f)).setTextSize(ViewUtils.dp2px(13f))
                            .setTextColor(Color.parseColor("#ffffff")).setMaxLength(2, false).createDrawable(item.getName())).dontAnimate())
                    .into(ivUserAvatar);
        }
        // Follow taps go to the adapter's child click listener, including on rows where the button
        // is hidden.
        helper.addOnClickListener(R.id.rl_follow);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindTeamMember(helper, (TeamMbersBeanData.TeamMberInfoBean) item);
    }
}
