/*
 * Binds MineColleague items into the mine-colleagues row, showing the display name, avatar, phone,
 * and a highlight for the selected team member. A nickname, when present, takes the title spot,
 * and the real name moves to a bracketed second line.
 */
package com.bralerel.android_vip.user.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.common.utils.TextDrawableUtils;
import com.bralerel.android_vip.krbase.utils.AppUtils;
import com.bralerel.android_vip.krbase.utils.ImageUtils;
import com.bralerel.android_vip.user.model.entity.MineColleague;

import java.util.List;

public class MineColleagueAdapter extends BaseQuickAdapter {

    public MineColleagueAdapter(@Nullable List data) {
        super(R.layout.adapter_item_mine_colleagues, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindColleague(helper, (MineColleague) item);
    }

    protected void bindColleague(BaseViewHolder helper, MineColleague item) {
        // Ends up holding the text shown as the title, either the nickname or the name. It also
        // feeds the avatar placeholder, so the initials match the title.
        String nickName = "";
        if (!TextUtils.isEmpty(item.getNickname())) {
            // The real name is wrapped in full-width brackets. When there is no nickname the
            // second line is cleared, so a recycled row keeps no stale text.
            helper.setText(R.id.tv_mine_collegues_name, item.getNickname());
            helper.setText(R.id.tv_job, "（" + item.getName() + "）");
            nickName = item.getNickname();
        } else {
            helper.setText(R.id.tv_mine_collegues_name, item.getName());
            helper.setText(R.id.tv_job, "");
            nickName = item.getName();
        }

        // The avatar is requested at 40dp, with a text placeholder built from nickName and no load
        // animation.
        Glide.with(WEApplication.getInstance())
                .load(ImageUtils.getImageUrl(WEApplication.getInstance(), item.getAvatar(), AppUtils.dp2px(40.0F)))
                .apply(new RequestOptions()
                        .placeholder(TextDrawableUtils.getInstance().setWidth(AppUtils.dp2px(40.0F)).setHeight(AppUtils.dp2px(40.0F)).setTextSize(AppUtils.dp2px(10.0F)).setTextColor(Color.parseColor("#ffffff")).setMaxLength(2, false).createDrawable(nickName))
                        .dontAnimate())
                .into((ImageView) helper.getView(R.id.iv_colleagues_photo));

        helper.getView(R.id.tv_manager_icon).setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_colleagues_phone_num, item.getPhone());

        // Selected rows show the right-side marker and the f6f6f6 color background. Unselected
        // rows reset both, which matters because rows are recycled.
        if (item.isTeamSelected()) {
            helper.getView(R.id.iv_colleagues_right).setVisibility(View.VISIBLE);
            helper.getView(R.id.rl_adapter_item).setBackgroundColor(mContext.getResources().getColor(R.color.f6f6f6));
        } else {
            helper.getView(R.id.iv_colleagues_right).setVisibility(View.GONE);
            helper.getView(R.id.rl_adapter_item).setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

    }
}
