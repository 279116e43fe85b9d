package com.bralerel.android_vip.common.widget.sidebar;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps the header row of the section at the top of a list drawn pinned at the top while its rows
 * scroll under it; the next header pushes it up. Header rows are those whose view type is
 * registered (and whose creator agrees for that position).
 */
public class PinnedHeaderDecoration extends RecyclerView.ItemDecoration {

    public interface PinnedHeaderCreator {
        boolean create(RecyclerView parent, int adapterPosition);
    }

    private final SparseArray<PinnedHeaderCreator> creators = new SparseArray<>();
    private RecyclerView.ViewHolder pinnedHolder;

    public void registerTypePinnedHeader(int itemType, PinnedHeaderCreator creator) {
        creators.put(itemType, creator);
    }

    private boolean isPinnedHeader(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return false;
        }
        PinnedHeaderCreator creator = creators.get(adapter.getItemViewType(position));
        return creator != null && creator.create(parent, position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        int headerPosition = -1;
        for (int i = first; i >= 0; i--) {
            if (isPinnedHeader(parent, i)) {
                headerPosition = i;
                break;
            }
        }
        if (headerPosition < 0) {
            return;
        }
        int type = adapter.getItemViewType(headerPosition);
        if (pinnedHolder == null || pinnedHolder.getItemViewType() != type) {
            pinnedHolder = adapter.createViewHolder(parent, type);
        }
        // Bound on every draw: the rows under the same position change when the list is loaded again.
        adapter.bindViewHolder(pinnedHolder, headerPosition);
        View header = pinnedHolder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams params = header.getLayoutParams();
        int heightSpec = params != null && params.height > 0
                ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());

        // The next header coming up pushes the pinned one out of the top.
        int offset = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position > headerPosition && isPinnedHeader(parent, position)) {
                offset = Math.min(0, child.getTop() - header.getMeasuredHeight());
                break;
            }
        }
        int save = c.save();
        c.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        header.draw(c);
        c.restoreToCount(save);
    }
}
