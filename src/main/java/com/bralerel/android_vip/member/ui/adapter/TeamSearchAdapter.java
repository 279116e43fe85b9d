/*
 * Fills each row of the team search list from a TeamDetailBean. convert casts the entry and passes
 * it to convertTeam. convertTeam sets the slogan, team name and community name text, and loads the
 * team logo with Glide. The logo URL is built by ImageUrlUtils for a 70dp target, and the default
 * team logo drawable is shown while the image loads and when it fails.
 */
package com.bralerel.android_vip.member.ui.adapter;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import com.bralerel.android_vip.member.model.entity.TeamDetailBean;

import java.util.List;

public class TeamSearchAdapter extends BaseQuickAdapter {

    /**
     * Initialisers run in declaration order, so appComponent is set before imageLoader reads from
     * it.
     */
    private AppComponent appComponent = PresenterFactory.createAppComponent(WEApplication.getInstance());
    private ImageLoader imageLoader = appComponent.getImageLoader();

    public TeamSearchAdapter(@Nullable List data) {
        super(R.layout.item_team_search_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every list entry must be a TeamDetailBean, or this cast throws ClassCastException.
        TeamDetailBean bean = (TeamDetailBean) item;
        convertTeam(helper, bean);
    }

    protected void convertTeam(BaseViewHolder helper, TeamDetailBean bean) {
        helper.setText(R.id.tv_team_info, bean.getSlogan());
        helper.setText(R.id.tv_team_name, bean.getTeamName());
        helper.setText(R.id.tv_team_location, bean.getCmtName());

        // The row layout must hold a BorderRadiusImageView under this id, or the cast fails.
        BorderRadiusImageView imageView = (BorderRadiusImageView) helper.getView(R.id.iv_team_logo);

        Glide.with(WEApplication.getInstance())
                .load(ImageUrlUtils.getImageUrl(WEApplication.getInstance(), bean.getLogo(), ViewUtils.dpToPx(70f)))
                .apply(new RequestOptions()
                        .placeholder(R.drawable.def_team_logo)
                        .error(R.drawable.def_team_logo))
                .into(imageView);
    }
}
