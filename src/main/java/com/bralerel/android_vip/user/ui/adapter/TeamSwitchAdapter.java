/*
 * Lists teams to switch between. Each row shows the team and community name, a 30dp logo, and a
 * check mark with a highlighted name when the item's isCheck flag is true.
 */
package com.bralerel.android_vip.user.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.krbase.utils.AppUtils;
import com.bralerel.android_vip.krbase.utils.ImageUtils;
import com.bralerel.android_vip.user.model.entity.EditTeamInfoBean;

import java.util.List;

public class TeamSwitchAdapter extends BaseQuickAdapter {
    public TeamSwitchAdapter(@Nullable List data) {
        super(R.layout.item_team_switch, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindTeam(helper, (EditTeamInfoBean) item);
    }

    protected void bindTeam(BaseViewHolder helper, EditTeamInfoBean item) {
        // Joins the two names with " · ", so team A in community B reads "A · B".
        helper.setText(R.id.tv_team_name, item.getTeamName() + " · " + item.getCommunityName());
        CircleImageView imageView = (CircleImageView) helper.getView(R.id.iv_team_logo);
        // The logo is requested at 30dp, with the default team logo as both placeholder and error
        // image, set inside an anonymous RequestOptions initializer.
        Glide.with(WEApplication.getInstance())
                .load(ImageUtils.getImageUrl(WEApplication.getInstance(), item.getLogo(), AppUtils.dp2px(30.0F)))
                .apply(new RequestOptions() {
                    {
                        placeholder(R.drawable.def_team_logo);
                        error(R.drawable.def_team_logo);
                    }
                })
                .into(imageView);
        // Both branches set the check visibility and the name color, so a recycled row never keeps
        // the checked look.
        if (item.isCheck()) {
            helper.setVisible(R.id.iv_check, true);
            helper.setTextColor(R.id.tv_team_name,Color.parseColor("#F5A623"));
        } else {
            helper.setVisible(R.id.iv_check, false);
            helper.setTextColor(R.id.tv_team_name,Color.parseColor("#333333"));
        }
    }
}
