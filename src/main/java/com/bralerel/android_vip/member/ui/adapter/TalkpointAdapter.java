/*
 * Binds talk-point rows with a hashtag-style title and a formatted discussion count; convert casts
 * each item to TalkpointBean.
 */
package com.bralerel.android_vip.member.ui.adapter;

import android.support.annotation.Nullable;
import android.text.Html;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.QuickViewHolder;
import com.bralerel.android_vip.common.utils.NumberFormatter;
import com.bralerel.android_vip.member.model.entity.TalkpointBean;

import java.util.List;

public class TalkpointAdapter extends BaseQuickAdapter {
    public TalkpointAdapter(@Nullable List data) {
        super(R.layout.adapter_item_kr_talkpoint, data);
    }

    protected void bindTalkpoint(QuickViewHolder helper, TalkpointBean data){
        // Wraps the title in bold hash marks, so a title of News shows as #News# with bold hashes.
        // The title is parsed as HTML too, so any markup inside it is rendered.
        helper.setText(R.id.tv_title, Html.fromHtml("<b>#</b>" + data.getTitle() + "<b>#</b>"));
        helper.setText(R.id.tv_num, NumberFormatter.formatNumber(data.getDiscussCount()));
    }

    @Override
    protected void convert(QuickViewHolder helper, Object item) {
        TalkpointBean talkpoint = (TalkpointBean) item;
        bindTalkpoint(helper, talkpoint);
    }
}
