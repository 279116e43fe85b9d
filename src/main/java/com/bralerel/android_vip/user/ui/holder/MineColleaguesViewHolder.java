/*
 * Shows one colleague row: bindData loads the avatar, writes the name, slogan and phone, and sets
 * the leader badge and the right arrow to visible or gone. The constructor takes the app component
 * and image loader from the item view's context, and bindData and unbind share them. Avatar taps
 * reach onClick through the binding class and go on to the base holder; unbind clears any image
 * load aimed at the avatar.
 */
package com.bralerel.android_vip.user.ui.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.utils.AvatarGenerator;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.krbase.base.BaseViewHolder;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.http.imageloader.glide.GlideOptionsBuilder;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.user.model.entity.MineColleague;

public class MineColleaguesViewHolder extends BaseViewHolder<MineColleague> {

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
    private AppComponent appComponent;
    private ImageLoader imageLoader;
    private int selectionMode;

    public MineColleaguesViewHolder(View itemView) {
        super(itemView);
        appComponent = PresenterFactory.getAppComponent(itemView.getContext());
        imageLoader = appComponent.getImageLoader();
    }

    @Override
    public void bindData(MineColleague data, int depth) {

        // Glide runs on the application context, so the load is not tied to an activity. dpToPx
        // turns the 40 dp size into pixels (80 px at density 2.0) for both the URL and the
        // placeholder drawn from the name, and dontAnimate skips the fade-in.
        Glide.with(appComponent.getApplication())
                .load(ImageUrlUtils.getImageUrl(WEApplication.getInstance(), data.getAvatar(), ViewUtils.dpToPx(40.0F)))
                .apply(new RequestOptions()
                        .placeholder(AvatarGenerator.getInstance()
                                .setWidth(ViewUtils.dpToPx(40.0F))
                                .setHeight(ViewUtils.dpToPx(40.0F))
                                .setTextSize(ViewUtils.dpToPx(10.0F))
                                .setTextColor(Color.parseColor("#ffffff"))
                                .setMaxLength(2, false)
                                .createDrawable(data.getName()))
                        .dontAnimate())
                .into(ivColleaguesPhoto);
        tvMineColleguesName.setText(data.getName());
        // An empty or null slogan clears the text. Otherwise the slogan gets a dot separator in
        // front, so "Designer" shows as "  · Designer".
        tvJob.setText(!TextUtils.isEmpty(data.getSlogan()) ? "  · " + data.getSlogan() : "");
        tvColleaguesPhoneNum.setText(data.getPhone());
        // Only an isLeader of exactly 0 hides the badge; any other value, including a negative
        // one, shows it.
        if (data.getIsLeader()==0){
            ivManagerIcon.setVisibility(View.GONE);
        }else {
            ivManagerIcon.setVisibility(View.VISIBLE);
        }
        // the right arrow only shows when a selection mode is set
        if (selectionMode == 0) {
            ivColleaguesRight.setVisibility(View.GONE);
        } else {
            ivColleaguesRight.setVisibility(View.VISIBLE);

        }
    }

    /**
     * The binding class attaches a debounced listener to the avatar that calls this method.
     */
    @OnClick(R.id.iv_colleagues_photo)
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void unbind() {
        // Clears any pending or finished load into the avatar, so a reused or discarded row stops
        // receiving the old image.
        imageLoader.clear(appComponent.getApplication(), GlideOptionsBuilder.builder().targets(ivColleaguesPhoto).build());
    }
}
