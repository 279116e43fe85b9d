/*
 * Binds meeting attendee rows: convert casts each item to a colleague, and bindColleague loads the
 * avatar, fills in the phone, name and slogan, and sets the manager badge. The app component is
 * fetched once per adapter so that image requests use the application context.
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
import com.bralerel.android_vip.common.utils.AvatarGenerator;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.user.model.entity.MineColleague;

import java.util.List;

public class MeetingAttendeeAdapter  extends BaseQuickAdapter {

    private AppComponent appComponent = PresenterFactory.getAppComponent(WEApplication.getInstance());

    public MeetingAttendeeAdapter(@Nullable List list) {
        super(R.layout.meet_room_attend_item_layout, list);
    }

    protected void bindColleague(BaseViewHolder holder, MineColleague colleague) {
        // The avatar URL is requested at the pixel size of 40dp. Until it loads, a 40dp
        // placeholder drawn from the colleague's name is shown, limited to two characters in white
        // 10dp text, and animation is turned off for the image swap.
        Glide.with(appComponent.getApplication()).
                load(ImageUrlUtils.getSizedUrl(WEApplication.getInstance(),
                colleague.getAvatar(), ViewUtils.dp2px(40f))).
                apply(new RequestOptions()
                        .placeholder(AvatarGenerator.getInstance().setWidth(ViewUtils.dp2px(40f)).setHeight(ViewUtils.dp2px(40f)).setTextSize(ViewUtils.dp2px(10f)).setTextColor(Color.parseColor("#ffffff")).setMaxLength(2, false).createDrawable(colleague.getName()))
                        .dontAnimate())
                .into((ImageView) holder.getView(R.id.iv_colleagues_photo));

        holder.setText(R.id.tv_colleagues_phone_num, colleague.getPhone());
        holder.setText(R.id.tv_mine_collegues_name, colleague.getName());
        // A non-empty slogan is appended after a separator, for example Design gives "  · Design";
        // a null or empty slogan gives an empty string.
        holder.setText(R.id.tv_job, !TextUtils.isEmpty(colleague.getSlogan()) ? "  · " + colleague.getSlogan() : "");

        // Only 0 hides the badge; any other isLeader value shows it.
        if (colleague.getIsLeader() == 0) {
            holder.getView(R.id.tv_manager_icon).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_manager_icon).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindColleague(helper, (MineColleague) item);
    }

}
