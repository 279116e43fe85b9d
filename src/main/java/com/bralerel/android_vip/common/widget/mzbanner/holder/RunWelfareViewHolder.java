/*
 * Fills one line of a scrolling text strip with a coupon news item, in the kr_red colour with a
 * red arrow. It inflates the same item_run_text_view as RunEventViewHolder. createView caches the
 * three child views and onBind writes into them, so createView must run first.
 */
package com.bralerel.android_vip.common.widget.mzbanner.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.company.model.entity.DiscoverHomeBean;

public class RunWelfareViewHolder implements MZViewHolder<DiscoverHomeBean.CouponNewsBean> {
    private TextView tv_run_title;
    private TextView tv_run_content;
    private ImageView iv_arrow;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_run_text_view, null);
        tv_run_title = view.findViewById(R.id.tv_run_title);
        tv_run_content = view.findViewById(R.id.tv_run_content);
        iv_arrow = view.findViewById(R.id.iv_arrow);
        return view;
    }

    @Override
    public void onBind(Context context, int position, DiscoverHomeBean.CouponNewsBean item) {
        // descr becomes the title, and title is formatted through dynamic_label_fuli to make the
        // content line.
        tv_run_title.setText(item.getDescr());
        tv_run_content.setText(WEApplication.getInstance().getString(R.string.dynamic_label_fuli, item.getTitle()));
        // The label string, this colour and the red arrow are what set this strip apart from the
        // activity strip that shares its layout.
        tv_run_content.setTextColor(WEApplication.getInstance().getResources().getColor(R.color.kr_red));
        iv_arrow.setImageResource(R.drawable.runtext_arrow_red);
    }
}
