/*
 * Shows a community's stewards as circular avatars in item_leader_pic cells, with the flagged
 * steward drawn larger, with a wider border and an arrow. bindSteward loads each avatar through
 * Glide with a generated name avatar as the placeholder. It then sizes and borders the image
 * according to isFlag.
 */
package com.bralerel.android_vip.main.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.common.utils.AvatarGenerator;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.main.model.entity.CommunityDetailBean;

import java.util.List;

/**
 * 管家adapter
 */

public class StewardPicAdapter extends BaseQuickAdapter {
    /**
     * These pixel sizes are converted from dp once per adapter and reused for every cell.
     */
    int normalBorderWidth = ViewUtils.dpToPx(1.5f);
    int selectedBorderWidth = ViewUtils.dpToPx(2.5f);
    int smallSize = ViewUtils.dpToPx(33);
    int largeSize = ViewUtils.dpToPx(75);

    public StewardPicAdapter(@Nullable List data) {
        super(R.layout.item_leader_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindSteward(helper, (CommunityDetailBean.StewardsBean) item);
    }

    protected void bindSteward(BaseViewHolder viewHolder, CommunityDetailBean.StewardsBean stewards) {
        viewHolder.setImageResource(R.id.circle_view, R.drawable.test);
        final CircleImageView imageView = viewHolder.getView(R.id.circle_view);
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // The image URL always asks for the large 75dp size, so one image serves both the selected
        // and the normal cell. The placeholder is a 33dp name avatar built with setMaxLength(2,
        // false), and dontAnimate turns off Glide's transition.
        Glide.with(WEApplication.getInstance())
                .load(ImageUrlUtils.getImageUrl(WEApplication.getInstance(), stewards.getAwatar(), largeSize))
                .apply(new RequestOptions().placeholder(AvatarGenerator.getInstance()
                        .setWidth(ViewUtils.dpToPx(33))
                        .setHeight(ViewUtils.dpToPx(33))
                        .setTextSize(ViewUtils.dpToPx(9))
                        .setTextColor(Color.parseColor("#ffffff"))
                        .setMaxLength(2, false)
                        .createDrawable(stewards.getName())).dontAnimate())
                .into((imageView));
        // A flagged steward gets the arrow, a 75dp image and a 2.5dp border in the first color;
        // any other steward gets no arrow, 33dp and 1.5dp in the second color. The layout params
        // object is changed in place, so both branches set width and height to undo the other case
        // on a recycled cell.
        if (stewards.isFlag()) {
            viewHolder.setVisible(R.id.iv_arrow, true);
            layoutParams.width = largeSize;
            layoutParams.height = largeSize;
            imageView.setBorderColor(0xffffeb00);
            imageView.setBorderWidth(selectedBorderWidth);
        } else {
            viewHolder.setVisible(R.id.iv_arrow, false);
            layoutParams.width = smallSize;
            layoutParams.height = smallSize;
            imageView.setBorderColor(0xfff3f3f3);
            imageView.setBorderWidth(normalBorderWidth);
        }


    }
}
