/*
 * Binds full talk-point rows: title, description, discussion and follow counts, a cover image and
 * a follow button. The mode field, set in a constructor or with setMode, decides the per-row
 * extra: top-three number badges, a pinned marker, or neither. bindTalkpointItem fills the common
 * fields and delegates the button's look to setFollowState. It also registers the button as a
 * child click target, so the host can handle taps on it.
 */
package com.bralerel.android_vip.member.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.common.utils.NumberFormatter;
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.http.imageloader.glide.GlideOptionsBuilder;
import com.bralerel.android_vip.member.model.entity.TalkpointBean;

import java.util.List;

public class TalkpointListAdapter extends BaseQuickAdapter {
    private AppComponent component;
    private ImageLoader imageLoader;
    // 1: numbered top-three badges, 2: pinned marker
    private int mode = 0;
    /**
     * Used for follow state 0, the prompt to follow. The grey below is used for state 1, already
     * followed.
     */
    private String followColor = "#6870ff";
    private String unfollowColor = "#999999";

    public TalkpointListAdapter(@Nullable List data) {
        super(R.layout.item_talkpoint_list, data);
        component = PresenterFactory.obtainAppComponent(WEApplication.getInstance());
        imageLoader = component.getImageLoader();
    }

    public TalkpointListAdapter(@Nullable List<TalkpointBean> data, int mode) {
        super(R.layout.item_talkpoint_list, data);
        this.mode = mode;
        component = PresenterFactory.obtainAppComponent(WEApplication.getInstance());
        imageLoader = component.getImageLoader();
    }

    /**
     * State 0 shows the follow prompt in blue on the blue outline, and state 1 shows the followed
     * text in grey on the grey outline. Any other state returns before anything is set, so text,
     * colour and background stay as they were.
     */
    private void setFollowState(BaseViewHolder helper, int state) {
        int resId = 0;
        switch (state) {
            case 0:
                helper.setText(R.id.tv_follow_text, mContext.getString(R.string.follow_talkpoint));
                helper.setTextColor(R.id.tv_follow_text, Color.parseColor(followColor));
                resId = R.drawable.shape_rect_8_6870ff;
                break;
            case 1:
                helper.setText(R.id.tv_follow_text, mContext.getString(R.string.followed));
                helper.setTextColor(R.id.tv_follow_text, Color.parseColor(unfollowColor));
                resId = R.drawable.shape_rect_8_ccc;
                break;
            default:
                return;
        }
        helper.setBackgroundRes(R.id.rl_follow, resId);
    }

    /**
     * Only changes the field. Rows already on screen keep their old badges until they are bound
     * again.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    protected void bindTalkpointItem(BaseViewHolder helper, TalkpointBean item) {
        if (item == null) {
            return;
        }
        // The number badge depends on the row's place among the data rows, not on the item. That
        // is why headers are subtracted from the layout position.
        if (mode == 1) {
            helper.setVisible(R.id.iv_item_num, true);
            // With one header, the layout positions 1, 2 and 3 become data indexes 0, 1 and 2 and
            // get badges 1, 2 and 3. Index 3 or later hides the badge.
            if (helper.getLayoutPosition() - getHeaderLayoutCount() == 0) {
                helper.setImageResource(R.id.iv_item_num, R.drawable.icon_talkpoint_num_1);
            } else if (helper.getLayoutPosition() - getHeaderLayoutCount() == 1) {
                helper.setImageResource(R.id.iv_item_num, R.drawable.icon_talkpoint_num_2);
            } else if ( helper.getLayoutPosition() - getHeaderLayoutCount() == 2) {
                helper.setImageResource(R.id.iv_item_num, R.drawable.icon_talkpoint_num_3);
            } else {
                helper.setVisible(R.id.iv_item_num, false);
            }
        } else if (mode == 2) {
            // In pinned mode, only a stick value of exactly 1 shows the marker. The number badge
            // view is not touched in this branch.
            if (item.getStick() == 1) {
                helper.setVisible(R.id.iv_item_top, true);
            } else {
                helper.setVisible(R.id.iv_item_top, false);
            }
        } else {
            helper.setVisible(R.id.iv_item_num, false);
        }

        // Here the '#' marks are plain text, with no bold.
        helper.setText(R.id.tv_talkpoint_name, "#" + item.getTitle() + "#");
        helper.setText(R.id.tv_info, item.getDescr());
        helper.setText(R.id.tv_discuss_num, mContext.getString(R.string.num_discuss, NumberFormatter.formatCount(item.getDiscussCount())));
        helper.setText(R.id.tv_follow_num, mContext.getString(R.string.num_follow, NumberFormatter.formatCount(item.getFollowCount())));
        BorderRadiusImageView iconImage = helper.getView(R.id.iv_logo);
        // The logo is requested at 70dp, with the same default drawable as placeholder and error
        // image.
        imageLoader.loadImage(component.getApplication(), GlideOptionsBuilder.builder().placeholder(R.drawable.def_dynamic_small).errorPic(R.drawable.def_dynamic_small).url(ImageUrlUtils.getSizedUrl(WEApplication.getInstance(),
                item.getCoverImg(), ViewUtils.dp2px(70f))).imageView(iconImage).build());
        setFollowState(helper, item.getFollowed());
        // Registering the follow area each bind routes its taps to the adapter's child click
        // listener, not to the row click.
        helper.addOnClickListener(R.id.rl_follow);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindTalkpointItem(helper, (TalkpointBean) item);
    }
}
