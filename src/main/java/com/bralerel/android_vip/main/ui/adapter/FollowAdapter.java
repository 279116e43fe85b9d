/*
 * Shows member rows with a name, community, slogan, avatar and a follow button whose background,
 * text color and label depend on whether the item is already followed. The signed-in member's id
 * is read from SharedPrefs once in the constructor and compared with each item's member id, so the
 * user's own row is flagged differently on the follow button. Taps on that button are registered
 * through the base adapter's addOnClickListener, so they are reported apart from taps on the whole
 * row.
 */
package com.bralerel.android_vip.main.ui.adapter;

import android.content.res.Resources;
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
import com.bralerel.android_vip.main.model.entity.JoinMbersBeanData;

import java.util.List;

public class FollowAdapter extends BaseQuickAdapter {
    //当前用户ID
    private int currentMemberId;

    public FollowAdapter(@Nullable List data) {
        super(R.layout.follow_item_layout, data);
        // Read once at construction, so the adapter compares rows against whichever id was stored
        // when it was built.
        currentMemberId = SharedPrefs.getId();
    }

    protected void bindMember(BaseViewHolder helper, JoinMbersBeanData.MberInfoBean item) {

        TextView tv_user_name = helper.getView(R.id.tv_user_name);
        TextView tv_user_community = helper.getView(R.id.tv_user_community);
        TextView tv_user_slogan = helper.getView(R.id.tv_user_slogan);
        ImageView iv_user_avater = helper.getView(R.id.iv_user_avater);
        TextView tv_follow = helper.getView(R.id.tv_follow);
        // A non-empty community name gets a " · " prefix so it reads as a suffix after the user
        // name; an empty or null name gives an empty string, leaving the view blank.
        String communityname = (!(TextUtils.isEmpty(item.getCmtName())))? " · "+item.getCmtName(): "" ;

        tv_user_community.setText(communityname);


        tv_user_name.setText(item.getName());


        // A missing slogan hides the view with GONE so the row collapses instead of leaving a
        // blank line; the else branch must restore VISIBLE because rows are recycled.
        if(TextUtils.isEmpty(item.getSlogan())){
            tv_user_slogan.setVisibility(View.GONE);
        }else {
            tv_user_slogan.setVisibility(View.VISIBLE);
            tv_user_slogan.setText(item.getSlogan());
        }
        // The current member's own row passes false to the same call that other rows pass true to,
        // matched on mbrId against the cached id.
        if(item.getMbrId() == currentMemberId){
            helper.a(R.id.rl_follow,false);
        }else {  helper.a(R.id.rl_follow,true);}
        //首页关注点赞逻辑 已加入 已关注样式
        if (item.getFollowed() == 1) {
            helper.getView(R.id.rl_follow).setBackgroundResource(R.drawable.shape_rect_8_ccc);
            tv_follow.setTextColor(mContext.getResources().getColor(R.color.gray9));
            tv_follow.setText(WEApplication.getInstance().getResources().getString(R.string.followed));
        } else {
            helper.getView(R.id.rl_follow).setBackgroundResource(R.drawable.shape_rect_8_6870ff);
            tv_follow.setTextColor(mContext.getResources().getColor(R.color.blue_6870ff));
            tv_follow.setText(WEApplication.getInstance().getResources().getString(R.string.person_focus));  //关注
        }
        // Loads a 40dp-sized avatar URL; while loading, a generated 40dp square with white 13dp
        // text from at most two characters of the member's name fills the slot, and dontAnimate
        // skips Glide's transition.
        Glide.with(WEApplication.getInstance()).load(ImageUrlUtils.buildUrl(WEApplication.getInstance(), item.getImgUrl(), ViewUtils.dpToPx(40f))).apply(new RequestOptions().placeholder(AvatarGenerator.getInstance().setWidth(ViewUtils.dpToPx(40f)).setHeight(ViewUtils.dpToPx(40f)).setTextSize(ViewUtils.dpToPx(13f)).setTextColor(Color.parseColor("#ffffff")).setMaxLength(2, false).createDrawable(item.getName())).dontAnimate()).into(iv_user_avater);
        helper.addOnClickListener(R.id.rl_follow);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindMember(helper, (JoinMbersBeanData.MberInfoBean) item);
    }
}
