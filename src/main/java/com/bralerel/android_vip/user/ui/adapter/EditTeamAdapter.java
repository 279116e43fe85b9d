/*
 * Shows team entries with logo, name, community name and a status hint. For each row convert casts
 * the item to EditTeamInfoBean and calls bindEditTeam. bindEditTeam loads the logo through the app
 * component's ImageLoader when a logo is set and otherwise shows a default drawable. It then picks
 * the status text and the text block's right padding from isPrefect. Both fields are filled when
 * the instance is created, from the application singleton, before the constructor body runs.
 */
package com.bralerel.android_vip.user.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.http.imageloader.glide.GlideOptionsBuilder;
import com.bralerel.android_vip.user.model.entity.EditTeamInfoBean;

import java.util.List;

public class EditTeamAdapter extends BaseQuickAdapter {


    private AppComponent    appComponent = PresenterFactory.getAppComponent(WEApplication.getInstance());
    /**
     * Declared after appComponent on purpose: field initializers run in declaration order, so
     * swapping the two lines would read a null component.
     */
    private ImageLoader    imageLoader      = appComponent.getImageLoader();


    public EditTeamAdapter(@Nullable List data) {
        super(R.layout.adapter_item_edit_team, data);
    }

    protected void bindEditTeam(BaseViewHolder baseViewHolder, EditTeamInfoBean data) {
        BorderRadiusImageView iv_team_title_photo = (BorderRadiusImageView) baseViewHolder.getView(R
                .id.iv_team_title_photo);
        // A non-clickable image does not consume the touch, so taps on the logo reach the row
        // instead.
        iv_team_title_photo.setClickable(false);
        // A null or empty logo skips the network load. The same default drawable serves as
        // placeholder and error image, so a missing, loading or failed logo all look alike.
        if (!TextUtils.isEmpty(data.getLogo())) {
            imageLoader.loadImage(
                    appComponent.getApplication(), GlideOptionsBuilder.builder()
                            .placeholder(R.drawable.def_team_logo)
                            .error(R.drawable.def_team_logo)
                            .load(ImageUrlUtils.getImageUrl(WEApplication.getInstance(), data.getLogo(), ViewUtils
                                    .dpToPx(70)))
                            .into(iv_team_title_photo)
                            .build());
        } else {
            // Setting the default explicitly matters on recycled rows, which could still show the
            // previous team's logo.
            baseViewHolder.setImageResource(R.id.iv_team_title_photo, R.drawable.def_team_logo);
        }
        LinearLayout llTxt = (LinearLayout) baseViewHolder.getView(R.id.ll_txt);
        // Right padding in dp around the text block: 35 when isPrefect is true and the status text
        // is cleared, 75 when the team_prefect string is shown. The value is converted by
        // ViewUtils.dpToPx before use.
        float duan;
        if (data.isPrefect()) {
            duan = 35;
            // Cleared rather than hidden, so a recycled row drops the earlier text while the view
            // keeps its place.
            baseViewHolder.setText(R.id.tv_edit_team_statu, "");
        } else {
            duan = 75;
            baseViewHolder.setText(R.id.tv_edit_team_statu, appComponent.getApplication().getResources().getString(R
                    .string.team_prefect));
        }
        llTxt.setPadding(0, 0, ViewUtils.dpToPx(duan), 0);
        baseViewHolder.setText(R.id.tv_team_name, data.getTeamName());
        baseViewHolder.setText(R.id.tv_team_community_name, data.getCommunityName());
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        bindEditTeam(baseViewHolder, (EditTeamInfoBean) item);
    }


}
