/*
 * Binds welfare entries into a grid cell with thin divider lines, then a cover image, title and
 * description. The divider step reads the cell's layout position to choose which of the top, left
 * and right lines show and which margins they get. Every branch writes every margin, so a recycled
 * cell never keeps values from the position it showed before. convert casts each item and hands it
 * to convertWelfareItem.
 */
package com.bralerel.android_vip.company.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;
import com.bralerel.android_vip.company.model.entity.WelfareDetailBean;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.http.imageloader.glide.GlideOptionsBuilder;

import java.util.List;

public class DiscoverWelfareAdapter extends BaseQuickAdapter {

    private AppComponent appComponent = PresenterFactory.create(WEApplication.getInstance());
    private ImageLoader imageLoader = appComponent.getImageLoader();

    /**
     * Margins are in pixels, converted once from 16 dp and 13 dp when the adapter is built.
     */
    private int horizontalMargin = ViewUtils.dp2px(16);
    private int verticalMargin = ViewUtils.dp2px(13);

    public DiscoverWelfareAdapter(@Nullable List data) {
        super(R.layout.item_discover_welfare, data);
    }

    protected void convertWelfareItem(BaseViewHolder helper, WelfareDetailBean item) {
        //设置分隔线
        View vLineTop = helper.getView(R.id.v_line_top);
        View vLineLeft = helper.getView(R.id.v_line_left);
        View vLineRight = helper.getView(R.id.v_line_right);

        RelativeLayout.LayoutParams topLp = (RelativeLayout.LayoutParams) vLineTop.getLayoutParams();
        RelativeLayout.LayoutParams leftLp = (RelativeLayout.LayoutParams) vLineLeft.getLayoutParams();
        RelativeLayout.LayoutParams rightLp = (RelativeLayout.LayoutParams) vLineRight.getLayoutParams();

        // Example: layout position 3 gives pos 4, which is even and neither 2 nor 10, so the
        // middle branch of the even case applies.
        int pos = helper.getLayoutPosition() + 1;// start is 0
        // Even pos shows the left line and hides the right one; odd pos does the reverse. Pos 1
        // and 2 are the first row, with the top line hidden. Pos 9 and 10 are the last row, where
        // the side line gets the vertical margin at its bottom. Every other pos is a middle row.
        if (pos % 2 == 0) {
            vLineLeft.setVisibility(View.VISIBLE);
            vLineRight.setVisibility(View.GONE);
            if (pos == 2) {//第一行
                vLineTop.setVisibility(View.GONE);
                topLp.leftMargin = 0;
                topLp.rightMargin = horizontalMargin;
                leftLp.topMargin = verticalMargin;
                leftLp.bottomMargin = 0;
            } else if (pos == 10) {//最后一行
                vLineTop.setVisibility(View.VISIBLE);
                topLp.leftMargin = 0;
                topLp.rightMargin = horizontalMargin;
                leftLp.topMargin = 0;
                leftLp.bottomMargin = verticalMargin;
            } else {
                vLineTop.setVisibility(View.VISIBLE);
                topLp.leftMargin = 0;
                topLp.rightMargin = horizontalMargin;
                leftLp.topMargin = 0;
                leftLp.bottomMargin = 0;
            }
            // The right line is hidden for even pos, but its margins are still zeroed so values
            // left by an earlier odd-pos bind do not carry over.
            rightLp.topMargin = 0;
            rightLp.bottomMargin = 0;
        } else {
            vLineLeft.setVisibility(View.GONE);
            vLineRight.setVisibility(View.VISIBLE);
            if (pos == 1) {//第一行
                vLineTop.setVisibility(View.GONE);
                topLp.leftMargin = horizontalMargin;
                topLp.rightMargin = 0;
                leftLp.topMargin = 0;
                leftLp.bottomMargin = 0;
                rightLp.topMargin = verticalMargin;
                rightLp.bottomMargin = 0;
            } else if (pos == 9) {//最后一行
                vLineTop.setVisibility(View.VISIBLE);
                topLp.leftMargin = horizontalMargin;
                topLp.rightMargin = 0;
                leftLp.topMargin = 0;
                leftLp.bottomMargin = 0;
                rightLp.topMargin = 0;
                rightLp.bottomMargin = verticalMargin;
            } else {
                vLineTop.setVisibility(View.VISIBLE);
                topLp.leftMargin = horizontalMargin;
                topLp.rightMargin = 0;
                leftLp.topMargin = 0;
                leftLp.bottomMargin = 0;
                rightLp.topMargin = 0;
                rightLp.bottomMargin = 0;
            }
        }
        // The edited params are set back on each view so the new margins take effect.
        vLineTop.setLayoutParams(topLp);
        vLineLeft.setLayoutParams(leftLp);
        vLineRight.setLayoutParams(rightLp);

        BorderRadiusImageView welfarePic = helper.getView(R.id.iv_welfare_pic);
        String coverImg = item.getCoverImg();

        // An empty or null cover uses the default drawable directly; otherwise the loader requests
        // the image for a 37 dp width and shows the same drawable while loading or on failure.
        if (!TextUtils.isEmpty(coverImg)) {

            imageLoader.loadImage(appComponent.getApplication(),
                    GlideOptionsBuilder
                            .newBuilder()
                            .placeholder(R.drawable.def_dynamic_small)
                            .error(R.drawable.def_dynamic_small)
                            .url(ImageUrlUtils.getImageUrl(WEApplication.getInstance(), coverImg, ViewUtils.dp2px(37)))
                            .into(welfarePic)
                            .build());

        } else {
            welfarePic.setImageResource(R.drawable.def_dynamic_small);
        }


        helper.setText(R.id.tv_welfare_title, item.getTitle());
        helper.setText(R.id.tv_welfare_desc, item.getDescribe());
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be WelfareDetailBean; any other type throws ClassCastException.
        convertWelfareItem(helper, (WelfareDetailBean) item);
    }
}
