/*
 * Backs a RecyclerView of meeting-room reservation rows with one extra loading footer appended
 * after the data items. getItemCount and getItemViewType reserve the last position for the footer,
 * and the layout and holder factories map view type 0 to a reservation row and 1 to the footer.
 * bindViewHolder keeps the footer holder it last bound, so setHasMore can switch the footer
 * between loading, idle and hidden without a rebind. The hide rule is the same in both places: the
 * footer disappears only when no more pages are expected and fewer than 15 items are loaded.
 */
package com.bralerel.android_vip.main.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.LoadMoreHolder;
import com.bralerel.android_vip.krbase.base.BaseRecyclerAdapter;
import com.bralerel.android_vip.krbase.base.BaseViewHolder;
import com.bralerel.android_vip.main.model.entity.RoomDetailBean;
import com.bralerel.android_vip.main.ui.holder.MeetRoomReserveItemHolder;

import java.util.List;

public class MeetRoomReserveAdapter extends BaseRecyclerAdapter {
    /**
     * Footer holder from the most recent bind, or null until the footer has been bound once;
     * setHasMore acts on it directly.
     */
    private LoadMoreHolder loadingHolder;
    private boolean hasMore = true;

    public MeetRoomReserveAdapter(List items) {
        super(items);
    }

    @Override
    public int getLayoutId(int viewType) {
        // View type 0 is a data row and 1 is the footer, matching getItemViewType; any other type
        // gets layout id 0.
        switch (viewType) {
            case 0:
                return R.layout.meeting_room_reser_item_layout;
            case 1:
                return R.layout.loading_item_layout;
            default:
                return 0;
        }
    }

    @Override
    public BaseViewHolder<RoomDetailBean> newViewHolder(View view, int viewType) {
        switch (viewType) {
            case 0:
                return new MeetRoomReserveItemHolder(view);
            case 1:
                return new LoadMoreHolder<>(view);
            default:
                return null;
        }
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, final int position) {
        // The footer holder is recorded here so that a later setHasMore call reaches the footer
        // currently on screen.
        if (holder instanceof LoadMoreHolder) {
            loadingHolder = (LoadMoreHolder) holder;
            if (hasMore) {
                loadingHolder.setLoading(true);
            } else {
                loadingHolder.setLoading(false);
                // A short list (for example 8 items) with no more pages hides the footer entirely;
                // with 15 or more items it stays visible but stops showing loading.
                if (items.size() < 15) {
                    loadingHolder.hide();
                }
            }
        } else if (holder instanceof MeetRoomReserveItemHolder) {
            // Data rows never include the last position, so position is always a valid index into
            // items here.
            holder.bindData(items.get(position), position);
        }
    }

    /**
     * Stores the flag for future binds and also applies it at once to the already bound footer,
     * using the same rules as bindViewHolder.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        if (loadingHolder != null) {
            if (hasMore) {
                loadingHolder.setLoading(true);
            } else {
                loadingHolder.setLoading(false);
                if (items.size() < 15) {
                    loadingHolder.hide();
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty list still shows the footer at position 0.
        return items.size() + 1;
    }

    // 尾部添加多一条item，来显示加载loading
    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, int position) {
        // Routes the framework's bind call into bindViewHolder so both view types go through the
        // footer and row logic above.
        bindViewHolder((BaseViewHolder) recyclerHolder, position);
    }
}
