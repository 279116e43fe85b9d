/*
 * Binds follow-list rows. convert casts each item to FollowBean.ItemsBean and passes it to
 * bindFollowItem, which fills in the name, community, slogan and avatar. bindFollowItem also
 * decides whether the follow button appears: the button is hidden when the row's author id equals
 * the id stored in SharedPrefs, and otherwise setFollowState styles it from the followed flag. The
 * avatar is loaded with Glide, with a text drawable generated from the author name as its
 * placeholder. Taps on the follow area are registered as child clicks, so the adapter's
 * child-click listener handles them.
 */
package com.bralerel.android_vip.user.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.common.utils.AvatarGenerator;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.member.model.entity.FollowBean;

import java.util.List;

public class FollowAdapter extends BaseQuickAdapter {

    /**
     * Colour strings for the two button states: primary for the "focus" label (state 0) and gray
     * for the "followed" label (state 1). They are parsed on each bind.
     */
    private String primaryColor = "#6870ff";
    private String grayColor = "#999999";
    private ImageLoader imageLoader;
    private AppComponent appComponent;

    public FollowAdapter(@Nullable List datas) {
        super(R.layout.follow_item_layout, datas);
        appComponent = PresenterFactory.createAppComponent(WEApplication.getInstance());
        imageLoader = appComponent.getImageLoader();
    }

    /**
     * Maps followstatus to the button's label, text colour and background. 1 gives the followed
     * label in gray on the ccc shape, and 0 gives the focus label in primary colour on the 6870ff
     * shape. Any other value returns before anything is set, so the holder keeps whatever it last
     * showed.
     */
    private void setFollowState(BaseViewHolder helper, int followstatus) {
        // Starts at 0, but it is only applied after case 0 or case 1 has replaced it; the default
        // case returns first.
        int backgroundRes = 0;
        switch (followstatus) {
            case 1:
                helper.setVisible(R.id.tv_follow, true);
                helper.setText(R.id.tv_follow, mContext.getString(R.string.followed));
                helper.setTextColor(R.id.tv_follow, Color.parseColor(grayColor));
                helper.getView(R.id.rl_follow).setEnabled(true);
                backgroundRes = R.drawable.shape_rect_8_ccc;
                break;
            case 0:
                helper.setVisible(R.id.tv_follow, true);
                helper.setText(R.id.tv_follow, mContext.getString(R.string.person_focus));
                helper.setTextColor(R.id.tv_follow, Color.parseColor(primaryColor));
                helper.getView(R.id.rl_follow).setEnabled(true);
                backgroundRes = R.drawable.shape_rect_8_6870ff;
                break;
            default:
                return;
        }
        helper.setBackgroundRes(R.id.rl_follow, backgroundRes);
    }

    protected void bindFollowItem(BaseViewHolder helper, FollowBean.ItemsBean item) {
        CircleImageView iv_user_avater = (CircleImageView) helper.getView(R.id.iv_user_avater);
        TextView tv_user_community = (TextView) helper.getView(R.id.tv_user_community);
        TextView tv_user_slogan = (TextView) helper.getView(R.id.tv_user_slogan);
        RelativeLayout rl_follow = (RelativeLayout) helper.getView(R.id.rl_follow);

        // A row by the current user hides the follow area with GONE. Other rows get their state
        // set first and are then made visible, because a reused holder may still have the area
        // hidden.
        if (item.getAuthorId() != SharedPrefs.getId()) {
            setFollowState(helper, item.getFollowed());
            rl_follow.setVisibility(View.VISIBLE);
        } else {
            rl_follow.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_user_name, item.getAuthorName());
        // The " · " prefix makes the community read as a suffix to the name. An empty or null name
        // writes "" rather than leaving the previous row's text in place.
        tv_user_community.setText(TextUtils.isEmpty(item.getCmtName()) ? "" : " · " + item.getCmtName());
        // An empty slogan collapses its view so it takes no space. The visible branch restores
        // VISIBLE for reused holders.
        if (TextUtils.isEmpty(item.getSlogan())) {
            tv_user_slogan.setVisibility(View.GONE);
        } else {
            tv_user_slogan.setVisibility(View.VISIBLE);
            tv_user_slogan.setText(item.getSlogan());
        }

        // The 40 dp size is used both for the URL sizing and for the generated placeholder, so
        // both match the avatar view. The placeholder is a white-text drawable built from the
        // author name, and dontAnimate turns off Glide's transition.
        Glide.with(WEApplication.getInstance())
                .load(ImageUrlUtils.getUrl(WEApplication.getInstance(), item.getAvatar(), ViewUtils.dpToPx(40)))
                .apply(new RequestOptions()
                        .placeholder(AvatarGenerator.getInstance().setWidth(ViewUtils.dpToPx(40))
                                .setHeight(ViewUtils.dpToPx(40))
                                .setTextSize(ViewUtils.dpToPx(10)).setTextColor(Color.parseColor("#ffffff"))
                                .setMaxLength(2, false).createDrawable(item.getAuthorName()))
                        .dontAnimate())
                .into(iv_user_avater);
        // Makes rl_follow a child-click target, so the adapter's child-click listener receives
        // taps on the button.
        helper.addOnClickListener(R.id.rl_follow);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindFollowItem(helper, (FollowBean.ItemsBean) item);
    }

}
