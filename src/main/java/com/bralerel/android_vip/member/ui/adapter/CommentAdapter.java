/*
 * Shows a list of reply entries in which every row uses one layout and is bound by
 * CommentItemHolder; the base adapter handles item counting and binding.
 */
package com.bralerel.android_vip.member.ui.adapter;

import android.view.View;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.krbase.base.BaseRecyclerAdapter;
import com.bralerel.android_vip.krbase.base.BaseViewHolder;
import com.bralerel.android_vip.member.model.entity.ReplyDetailBean;
import com.bralerel.android_vip.member.ui.holder.CommentItemHolder;

import java.util.List;

public class CommentAdapter extends BaseRecyclerAdapter<ReplyDetailBean> {
    public CommentAdapter(List<ReplyDetailBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        // The view type is ignored, so there is only one kind of row.
        return R.layout.comment_item_layout;
    }

    @Override
    public BaseViewHolder<ReplyDetailBean> newViewHolder(View view, int viewType) {
        return new CommentItemHolder(view);
    }
}
