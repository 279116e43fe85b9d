/*
 * Binds seeded member entries into a follow row: name, community, slogan, avatar and a follow
 * button styled by whether the member is already followed. The current user's id is read once in
 * the constructor and compared with each item's uid to set the follow button's flag. The button is
 * also registered for child clicks so the host can act on taps.
 */
package com.bralerel.android_vip.company.ui.adapter;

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
import com.bralerel.android_vip.company.model.entity.WelfareSeededBeanData;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.ViewUtils;

import java.util.List;

public class FollowAdapter extends BaseQuickAdapter {

    /**
     * Read from SharedPrefs only when the adapter is constructed, so this instance does not see a
     * later change of the stored id.
     */
    private int currentUid;

    public FollowAdapter(@Nullable List<WelfareSeededBeanData.MberSeededdInfoBean> data) {
        super(R.layout.follow_item_layout, data);
        currentUid = SharedPrefs.getId();
    }

    protected void convertFollow(BaseViewHolder helper, WelfareSeededBeanData.MberSeededdInfoBean item) {
        TextView userName = helper.getView(R.id.tv_user_name);
        TextView userCommunity = helper.getView(R.id.tv_user_community);
        TextView userSlogan = helper.getView(R.id.tv_user_slogan);
        ImageView userAvatar = helper.getView(R.id.iv_user_avater);
        TextView follow = helper.getView(R.id.tv_follow);
        // Example: a community name "A" shows as " · A"; an empty or null name gives empty text,
        // so the row never shows a lone separator.
        userCommunity.setText(TextUtils.isEmpty(item.getCmtName()) ? "" : " · " + item.getCmtName());
        if (TextUtils.isEmpty(item.getSlogan())) {
            userSlogan.setVisibility(View.GONE);
        } else {
            userSlogan.setVisibility(View.VISIBLE);
            userSlogan.setText(item.getSlogan());
        }
        // Only 1 counts as followed; every other value, including 0, gets the blue follow style.
        if (item.getFollowed() == 1) {//1为已关注
            helper.getView(R.id.rl_follow).setBackgroundResource(R.drawable.shape_rect_8_ccc);
            follow.setTextColor(mContext.getResources().getColor(R.color.gray9));
            follow.setText(WEApplication.getInstance().getResources().getString(R.string.followed));
        } else {
            helper.getView(R.id.rl_follow).setBackgroundResource(R.drawable.shape_rect_8_6870ff);
            follow.setTextColor(mContext.getResources().getColor(R.color.blue_6870ff));
            follow.setText(WEApplication.getInstance().getResources().getString(R.string.person_focus));
        }
        // The flag passed to setGone is false for the current user's own row and true for everyone
        // else's.
        if (item.getUid() == currentUid) {
            helper.setGone(R.id.rl_follow, false);
        } else {
            helper.setGone(R.id.rl_follow, true);
        }
        if (TextUtils.isEmpty(item.getSlogan())) {
            userSlogan.setVisibility(View.GONE);
        } else {
            userSlogan.setVisibility(View.VISIBLE);
            userSlogan.setText(item.getSlogan());
        }
        // The nickname wins; an empty or null nickname falls back to the plain name.
        userName.setText(TextUtils.isEmpty(item.getNickname()) ? item.getName() : item.getNickname());
        String imageUrl = ImageUrlUtils.getImageUrl(WEApplication.getInstance(), item.getAvatar(), ViewUtils.dp2px(40));
        // Until Glide loads the 40 dp URL, the row shows a 40 dp placeholder drawable generated
        // from the member's name, with no animation when the image swaps in.
        Glide.with(WEApplication.getInstance()).load(imageUrl).apply(new RequestOptions().placeholder(AvatarGenerator.getInstance().setWidth(ViewUtils.dp2px(40)).setHeight(ViewUtils.dp2px(40)).setTextSize(ViewUtils.dp2px(13)).setTextColor(Color.parseColor("#ffffff")).setMaxLength(2, false).createDrawable(item.getName())).dontAnimate()).into(userAvatar);
        // Registers the follow button for the adapter's child-click callback.
        helper.addOnClickListener(R.id.rl_follow);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertFollow(helper, (WelfareSeededBeanData.MberSeededdInfoBean) item);
    }
}
