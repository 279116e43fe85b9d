/*
 * Fills one line of a scrolling text strip with an activity news item, styled in the activity
 * colour with an orange arrow. createView inflates item_run_text_view and caches its three child
 * views. onBind writes into those cached views, so createView must have run first.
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

public class RunEventViewHolder implements MZViewHolder<DiscoverHomeBean.ActivityNewsBean> {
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
    public void onBind(Context context, int position, DiscoverHomeBean.ActivityNewsBean item) {
        // The bean's descr goes into the title view. Its title is put into the
        // dynamic_label_activity format string for the content view.
        tv_run_title.setText(item.getDescr());
        tv_run_content.setText(WEApplication.getInstance().getString(R.string.dynamic_label_activity, item.getTitle()));
        tv_run_content.setTextColor(WEApplication.getInstance().getResources().getColor(R.color.dynamic_label_activity));
        // Colour and arrow are set on each bind rather than in the layout, since
        // RunWelfareViewHolder also inflates item_run_text_view with different values.
        iv_arrow.setImageResource(R.drawable.runtext_arrow_orange);
    }
}
