/*
 * Binds community location items into rows, showing each name and, based on the item's selected
 * flag, choosing the text color and the flag passed for a selected-background view. convert casts
 * each item and delegates to bindCommunity.
 */
package com.bralerel.android_vip.main.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.main.model.entity.CommunityLocationBean;

import java.util.List;

public class CommunityLocationAdapter extends BaseQuickAdapter {
    public CommunityLocationAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindCommunity(BaseViewHolder helper, CommunityLocationBean item) {
        TextView communityShort = helper.getView(R.id.tv_community_common);
        communityShort.setText(item.getName());
        // Each branch sets both the background call and the color, so a reused row carries nothing
        // over from an earlier item: selected rows get #333333 text, others #666666.
        if(item.isSelected()){
            helper.b(R.id.view_community_selected_bg, true);
            communityShort.setTextColor(Color.parseColor("#333333"));
        }else{
            helper.b(R.id.view_community_selected_bg, false);
            communityShort.setTextColor(Color.parseColor("#666666"));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCommunity(helper, (CommunityLocationBean) item);
    }
}
