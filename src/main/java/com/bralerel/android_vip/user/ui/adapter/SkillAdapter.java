/*
 * Shows an account's skill list as labels in a single layout, with SkillItemHolder binding each
 * row.
 */
package com.bralerel.android_vip.user.ui.adapter;

import android.view.View;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.krbase.base.BaseViewHolder;
import com.bralerel.android_vip.krbase.base.BaseRecyclerAdapter;
import com.bralerel.android_vip.user.model.entity.AccountInfoBean;
import com.bralerel.android_vip.user.ui.holder.SkillItemHolder;

import java.util.List;

public class SkillAdapter extends BaseRecyclerAdapter<AccountInfoBean.SkillListBean> {
    public SkillAdapter(List<AccountInfoBean.SkillListBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every view type uses the same label layout.
        return R.layout.item_lable_layout;
    }

    @Override
    public BaseViewHolder<AccountInfoBean.SkillListBean> newViewHolder(View view, int viewType) {
        return new SkillItemHolder(view);
    }
}
