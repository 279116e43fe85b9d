/*
 * Shows a user's hobby list with a single row type: every position inflates item_lable_layout and
 * binds through HobbyItemHolder, using the list given to the base adapter at construction.
 */
package com.bralerel.android_vip.user.ui.adapter;

import android.view.View;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.krbase.base.BaseRecyclerAdapter;
import com.bralerel.android_vip.krbase.base.BaseViewHolder;
import com.bralerel.android_vip.user.model.entity.AccountInfoBean;
import com.bralerel.android_vip.user.ui.holder.HobbyItemHolder;

import java.util.List;

public class HobbyListAdapter extends BaseRecyclerAdapter<AccountInfoBean.HobbyListBean> {
    public HobbyListAdapter(List<AccountInfoBean.HobbyListBean> list) {
        super(list);
    }

    @Override
    public int getLayoutId(int viewType) {
        // viewType is ignored because every row uses the same layout.
        return R.layout.item_lable_layout;
    }

    @Override
    public BaseViewHolder<AccountInfoBean.HobbyListBean> newViewHolder(View view, int viewType) {
        return new HobbyItemHolder(view);
    }
}
