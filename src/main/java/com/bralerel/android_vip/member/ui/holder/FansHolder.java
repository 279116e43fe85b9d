/*
 * Binds one follow entry to a list row: the author's name, an optional community suffix, an
 * optional slogan, a 40dp avatar and a follow button styled by the entry's followed flag. bindData
 * is the only entry point. It stores the item and position, hides the follow button when the
 * entry's author is the signed-in user, fills the text and avatar views, and registers the holder
 * as click listener on the row and on the button. The view fields are assigned by
 * FansHolder_ViewBinding and must be set before bindData runs.
 */
package com.bralerel.android_vip.member.ui.holder;

import android.graphics.Color;
import android.text.TextUtils;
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
import com.bralerel.android_vip.krbase.base.BaseViewHolder;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.member.model.entity.FollowBean;

public class FansHolder extends BaseViewHolder<FollowBean.ItemsBean> {

    @BindView(R.id.iv_user_avater) CircleImageView ivUserAvater;
    @BindView(R.id.tv_user_name) TextView tvUserName;
    @BindView(R.id.tv_user_community) TextView tvUserCommunity;
    @BindView(R.id.rl_top) LinearLayout rlTop;
    @BindView(R.id.tv_user_slogan) TextView tvUserSlogan;
    @BindView(R.id.tv_follow) TextView tvFollow;
    @BindView(R.id.rl_follow) RelativeLayout rlFollow;
    @BindView(R.id.rl_follow_item)RelativeLayout rlFollowItem;

    /**
     * Application context cast to WEApplication, used as the Glide context so image loads are not
     * tied to an activity's lifetime.
     */
    private final WEApplication app;
    /**
     * Replaced on every bindData call, so after recycling it always refers to the row's current
     * entry.
     */
    private FollowBean.ItemsBean followItem;
    private int position;

    public FansHolder(View view) {
        super(view);
        app = (WEApplication) view.getContext().getApplicationContext();
    }

    @Override
    public void bindData(FollowBean.ItemsBean t, int pos) {
        followItem = t;
        position = pos;

        // The signed-in user's own entry gets no follow button
        if (followItem.getAuthorId() != SharedPrefs.getId()) {
            // The button is styled before it is made visible, so the old state from a recycled row
            // is not shown.
            updateFollowButton(followItem.getFollowed());
            rlFollow.setVisibility(View.VISIBLE);
        } else {
            rlFollow.setVisibility(View.GONE);
        }
        tvUserName.setText(followItem.getAuthorName());
        // A non-empty community becomes a suffix, e.g. "Design" shows as " · Design". Null or
        // empty gives "", so no lone separator is left after the name.
        tvUserCommunity.setText(TextUtils.isEmpty(followItem.getCmtName()) ? "" : " · " + followItem.getCmtName());

        // VISIBLE is set again in the else branch because a recycled row may have been hidden for
        // an earlier entry with no slogan.
        if (TextUtils.isEmpty(followItem.getSlogan())) {
            tvUserSlogan.setVisibility(View.GONE);
        } else {
            tvUserSlogan.setVisibility(View.VISIBLE);
            tvUserSlogan.setText(followItem.getSlogan());
        }

        // Requests the avatar at 40dp in pixels. Until it loads, or if the load fails, a 40dp
        // drawable drawn from at most two characters of the author's name in white 10dp text is
        // shown, with no transition animation.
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


        // Set on every bind; setting the same listener again just replaces it.
        rlFollowItem.setOnClickListener(this);
        rlFollow.setOnClickListener(this);
    }

    /**
     * Value 0 gives the accent-coloured follow prompt and 1 the grey followed label. Any other
     * value matches no case and leaves the button as a previous bind left it.
     */
    private void updateFollowButton(int followed) {
        switch (followed) {
            case 0:
                rlFollow.setEnabled(true);
                rlFollow.setBackgroundResource(R.drawable.shape_rect_8_6870ff);
                tvFollow.setText(WEApplication.getInstance().getResources().getString(R.string.person_focus));
                tvFollow.setTextColor(Color.parseColor("#6870ff"));
                tvFollow.setVisibility(View.VISIBLE);
                break;
            case 1:
                rlFollow.setEnabled(true);
                rlFollow.setBackgroundResource(R.drawable.shape_rect_8_ccc);
                tvFollow.setText(WEApplication.getInstance().getResources().getString(R.string.followed));
                tvFollow.setTextColor(Color.parseColor("#999999"));
                tvFollow.setVisibility(View.VISIBLE);
                break;
        }
    }

}
