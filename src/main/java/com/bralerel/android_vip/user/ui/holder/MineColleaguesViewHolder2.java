/*
 * Shows one BlackBean entry: bindData loads the avatar and writes the nickname, job and community
 * name. Taps on the move icon reach onClick through the binding class and are passed on to the
 * base holder. unbind uses the shared image loader to cancel any avatar load.
 */
package com.bralerel.android_vip.user.ui.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.bralerel.android_vip.user.model.entity.BlackBean;

public class MineColleaguesViewHolder2 extends BaseViewHolder<BlackBean> {
    @BindView(R.id.iv_black_photo)
    CircleImageView ivColleaguesPhoto;
    @BindView(R.id.tv_black_name)
    TextView tvBlackName;
    @BindView(R.id.tv_black_job)
    TextView tvBlackJob;
    @BindView(R.id.tv_black_commiuty)
    TextView tvBlackComminuty;
    @BindView(R.id.iv_move_black_list)
    ImageView ivMoveBlackList;
    private AppComponent appComponent;
    private ImageLoader imageLoader;

    public MineColleaguesViewHolder2(View itemView) {
        super(itemView);
        // The component is taken from the item view's context in the constructor, so appComponent
        // and imageLoader are set before the first bind.
        appComponent = PresenterFactory.getAppComponent(itemView.getContext());
        imageLoader = appComponent.getImageLoader();
    }

    @Override
    public void bindData(BlackBean data, int position) {

        // The 36 dp size is turned into pixels twice, once for the URL and once for the
        // placeholder (for example 108 px at density 3.0). While the real image loads, the
        // placeholder shows a drawable built from the nickname with 12 dp text, and dontAnimate
        // skips the fade.
        Glide.with(appComponent.getApplication())
                .load(ImageUrlUtils.getImageUrl(WEApplication.getInstance(), data.getAvatar(), ViewUtils.dpToPx(36.0F)))
                .apply(new RequestOptions()
                        .placeholder(AvatarGenerator.getInstance()
                                .setWidth(ViewUtils.dpToPx(36.0F))
                                .setHeight(ViewUtils.dpToPx(36.0F))
                                .setTextSize(ViewUtils.dpToPx(12.0F))
                                .setTextColor(Color.parseColor("#ffffff"))
                                .setMaxLength(2, false)
                                .createDrawable(data.getNick()))
                        .dontAnimate())
                .into(ivColleaguesPhoto);
        tvBlackName.setText(data.getNick());
        // A non-empty job is written, with a trailing separator so it reads before the
        // community name. For example, "Engineer" shows as "Engineer | ".
        if (!TextUtils.isEmpty(data.getJob()))
            tvBlackJob.setText(data.getJob() + " | ");
        else
            tvBlackJob.setText("");
        // Unlike the job, the community name is set without a check for an empty value.
        tvBlackComminuty.setText(data.getCommunityName());
    }

    /**
     * The binding class wires a debounced click listener on the move icon to this method, which
     * hands the view to the base holder.
     */
    @OnClick(R.id.iv_move_black_list)
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void unbind() {
        // Clears the Glide target for the avatar through the image loader, so a reused view drops
        // its old request.
        imageLoader.clear(appComponent.getApplication(), GlideOptionsBuilder.builder().targets(ivColleaguesPhoto).build());
    }
}
