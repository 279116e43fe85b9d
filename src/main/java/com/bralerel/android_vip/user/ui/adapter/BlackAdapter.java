/*
 * Lists BlackBean entries in the mine-colleagues item layout, and MineColleaguesViewHolder2 does
 * all the binding.
 */
package com.bralerel.android_vip.user.ui.adapter;

import android.view.View;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.krbase.base.BaseViewHolder;
import com.bralerel.android_vip.krbase.base.BaseRecyclerAdapter;
import com.bralerel.android_vip.user.model.entity.BlackBean;
import com.bralerel.android_vip.user.ui.holder.MineColleaguesViewHolder2;

import java.util.List;

public class BlackAdapter extends BaseRecyclerAdapter<BlackBean> {

    public BlackAdapter(List<BlackBean> items) {
        super(items);
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every view type maps to this one layout, so viewType is ignored.
        return R.layout.adapter_item_mine_colleagues2;
    }

    @Override
    public BaseViewHolder<BlackBean> newViewHolder(View view, int viewType) {
        return new MineColleaguesViewHolder2(view);
    }
}
