/*
 * Maps a caller-owned list onto RecyclerView positions in a fixed order: an optional header row,
 * the data rows, an optional footer row, then an optional load-more row. Every notify call and
 * click callback converts between adapter positions and data positions. All header views are
 * stacked into one vertical LinearLayout, and so are all footer views, so each block counts as at
 * most one row. Paging is a small state machine over loadMoreEnable, nextLoadEnable, loading and
 * the LoadMoreView status: binding the last row fires the request listener. The caller must then
 * report loadMoreComplete, loadMoreEnd or loadMoreFail before another request can start.
 */
package com.bralerel.android_vip.common.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bralerel.android_vip.common.adapter.animation.ScaleAnimatorProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list the caller owns (kept by reference): one row layout, an optional header and
 * footer block, item and child clicks reported with the data position, and paging through a
 * {@link LoadMoreView} row that asks the {@link RequestLoadMoreListener} for the next page.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * View types of the header block, load-more row and footer block; getItemViewType mixes them
     * with the types from getDefItemViewType, so data rows must not use these values.
     */
    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int FOOTER_VIEW = 0x00000333;

    /**
     * Values for openLoadAnimation: SCALEIN picks the scale animators, and any other value falls
     * back to a fade of alpha from 0 to 1.
     */
    public static final int ALPHAIN = 0x00000001;
    public static final int SCALEIN = 0x00000002;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnLoadMoreListener extends RequestLoadMoreListener {
    }

    /**
     * mContext and mLayoutInflater are set in each onCreateViewHolder, so they are null until the
     * first row is created.
     */
    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    /**
     * Kept by reference, not copied: the caller's own changes to this list show only after a
     * matching notify call, and every position sum here reads its live size.
     */
    protected List<T> mData;

    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener requestLoadMoreListener;

    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private RecyclerView recyclerView;

    private LoadMoreView loadMoreView;
    /**
     * loadMoreEnable is the switch; nextLoadEnable goes false at loadMoreEnd and true again at
     * loadMoreComplete; loading is true from a request until the caller reports back.
     */
    private boolean loadMoreEnable = false;
    private boolean nextLoadEnable = false;
    private boolean loading = false;

    private boolean openAnimationEnable = false;
    private int animationType = ALPHAIN;
    private boolean firstOnly = true;
    /**
     * With firstOnly this only grows, so rows at or above an already animated position do not
     * animate again when scrolled back into view.
     */
    private int lastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        // A null list becomes a fresh empty ArrayList, so mData is never null.
        this.mData = data == null ? new ArrayList<T>() : data;
        // A zero id leaves mLayoutResId at 0, which getLayoutId returns for every view type unless
        // overridden.
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /** Binds one data row; adapters override this or {@link #convert(QuickViewHolder, Object)}. */
    protected void convert(K helper, T item) {
        // The cast holds for the holders onCreateViewHolder makes, since it creates a
        // QuickViewHolder for every view type.
        convert((QuickViewHolder) helper, (Object) item);
    }

    protected void convert(QuickViewHolder helper, Object item) {
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        // An out-of-range position gives null instead of throwing; with 5 items, position 5 or -1
        // gives null.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** Replaces the item at a data position and redraws its row. */
    public void setData(int index, T data) {
        mData.set(index, data);
        // index is a data position, so the header row is added: with a header, data index 2
        // redraws adapter row 3.
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    public void remove(int position) {
        mData.remove(position);
        int internalPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(internalPosition);
        // Rebinds the data rows that moved up: removing index 2 of 6 leaves 5, so 5 - 2 = 3 rows
        // are rebound. An invalid position throws from List.remove before any notify.
        notifyItemRangeChanged(internalPosition, mData.size() - position);
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // setAdapter calls back onAttachedToRecyclerView, which stores the same view again and
        // installs the grid span lookup.
        recyclerView.setAdapter(this);
    }

    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // Header, footer and the load-more row (isFixedViewType) take a whole line of a grid.
            final GridLayoutManager grid = (GridLayoutManager) manager;
            // The previous lookup still sizes data rows; a lookup set on the grid after attach
            // replaces this wrapper.
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Goes through the overridable isFixedViewType, so subclasses can add
                    // full-width types.
                    if (isFixedViewType(getItemViewType(position))) {
                        return grid.getSpanCount();
                    }
                    return old.getSpanSize(position);
                }
            });
        }
    }

    /** Whether rows of this type take a whole line of a grid. */
    protected boolean isFixedViewType(int type) {
        return type == HEADER_VIEW || type == FOOTER_VIEW || type == LOADING_VIEW;
    }

    // ---- clicks ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    public final OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    // ---- header and footer ----

    public int addHeaderView(View header) {
        return addHeaderView(header, -1);
    }

    public int addHeaderView(View header, int index) {
        // Created on the first header with that header's context; later headers join it and share
        // its single row.
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int childCount = headerLayout.getChildCount();
        // A negative or too large index appends: with 2 headers, index 5 or -1 becomes 2.
        if (index < 0 || index > childCount) {
            index = childCount;
        }
        // A view that already has a parent must leave it first, or addView throws
        // IllegalStateException.
        detach(header);
        headerLayout.addView(header, index);
        // Only the first header inserts row 0; later headers just grow the row already shown.
        if (headerLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
        // The index is within the header block, not an adapter position.
        return index;
    }

    public int addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = new LinearLayout(footer.getContext());
            footerLayout.setOrientation(LinearLayout.VERTICAL);
            footerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        detach(footer);
        footerLayout.addView(footer);
        if (footerLayout.getChildCount() == 1) {
            // The footer row sits right after the data rows and before the load-more row.
            notifyItemInserted(getHeaderLayoutCount() + mData.size());
        }
        return footerLayout.getChildCount() - 1;
    }

    /** Makes this view the only footer. */
    public int setFooterView(View footer) {
        // Existing footers are swapped in place, so the row count stays the same and a change is
        // notified instead of an insert.
        if (footerLayout != null && footerLayout.getChildCount() > 0) {
            footerLayout.removeAllViews();
            detach(footer);
            footerLayout.addView(footer);
            notifyItemChanged(getHeaderLayoutCount() + mData.size());
            return 0;
        }
        // With no footer row yet, this inserts one like addFooterView.
        return addFooterView(footer);
    }

    private static void detach(View view) {
        // Only a ViewGroup parent is removed from; any other parent is left as is.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public int getHeaderLayoutCount() {
        // The header block is one row however many views it holds, and zero when empty.
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    // ---- load more ----

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        this.requestLoadMoreListener = listener;
        // Setting a listener switches paging on and resets the end and loading state.
        this.loadMoreEnable = true;
        this.nextLoadEnable = true;
        this.loading = false;
    }

    public void setEnableLoadMore(boolean enable) {
        // Row counts before and after are compared so only a real change is notified; with empty
        // data, toggling changes nothing.
        int oldCount = getLoadMoreViewCount();
        loadMoreEnable = enable;
        int newCount = getLoadMoreViewCount();
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else if (oldCount == 0 && newCount == 1) {
            // The row comes back in default status, since autoLoadMore only asks for more from
            // that status.
            loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
            notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    public boolean isLoadMoreEnable() {
        return loadMoreEnable;
    }

    public boolean isLoading() {
        return loading;
    }

    public int getLoadMoreViewCount() {
        // A row needs a listener, the switch on, a view set, and no gone end state.
        if (requestLoadMoreListener == null || !loadMoreEnable || loadMoreView == null) {
            return 0;
        }
        // After loadMoreEnd(true) the row stays out until loadMoreComplete or
        // setOnLoadMoreListener turns next loads back on.
        if (!nextLoadEnable && loadMoreView.isLoadEndGone()) {
            return 0;
        }
        // An empty list shows no row, so it never asks for a next page.
        if (mData.size() == 0) {
            return 0;
        }
        return 1;
    }

    public int getLoadMoreViewPosition() {
        // After headers, data and footer: a header, 10 items and a footer put it at 12.
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    /** The page asked for has come in; the next one will be asked for when the row shows again. */
    public void loadMoreComplete() {
        if (loadMoreView == null) {
            return;
        }
        // The count is taken before the end state is cleared, since clearing can bring back a gone
        // row. A count of 0 that becomes 1 is an insert, and a row already shown is a change.
        int oldCount = getLoadMoreViewCount();
        loading = false;
        nextLoadEnable = true;
        loadMoreView.setLoadMoreEndGone(false);
        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        if (oldCount == 0) {
            if (getLoadMoreViewCount() == 1) {
                notifyItemInserted(getLoadMoreViewPosition());
            }
        } else {
            notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** No more pages: the row says so, or disappears when gone is true. */
    public void loadMoreEnd(boolean gone) {
        // Does nothing when no row is shown, for example after an earlier loadMoreEnd(true).
        if (loadMoreView == null || getLoadMoreViewCount() == 0) {
            return;
        }
        loading = false;
        // With nextLoadEnable false, autoLoadMore stops asking until loadMoreComplete.
        nextLoadEnable = false;
        loadMoreView.setLoadMoreEndGone(gone);
        if (gone) {
            // The position depends only on headers, data and footer, so it still points at the row
            // now counted out.
            notifyItemRemoved(getLoadMoreViewPosition());
        } else {
            // The row stays and shows the end status, and its non-default status blocks further
            // requests.
            loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_END);
            notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    /** The page failed; tapping the row asks for it again. */
    public void loadMoreFail() {
        if (loadMoreView == null || getLoadMoreViewCount() == 0) {
            return;
        }
        loading = false;
        // FAIL blocks autoLoadMore but leaves nextLoadEnable set; tapping the row resets the
        // status, and its rebind asks again.
        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /** Turns paging off when the rows do not fill the list, so a short list never asks for more. */
    public void disableLoadMoreIfNotFullPage() {
        // The RecyclerView comes from attach or bindToRecyclerView. GridLayoutManager passes the
        // next check, as it extends LinearLayoutManager.
        if (recyclerView == null) {
            return;
        }
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) {
            return;
        }
        // The row is removed at once, and the check is posted to run on a later turn of the view's
        // message queue rather than inside this call.
        setEnableLoadMore(false);
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                LinearLayoutManager lm = (LinearLayoutManager) manager;
                // If the last fully visible row is not the last row, the rows overflow, so paging
                // comes back. With 20 rows and row 7 last fully visible, 8 != 20 and paging is
                // enabled again; with 5 rows all visible, 4 + 1 = 5 and it stays off.
                if (lm.findLastCompletelyVisibleItemPosition() + 1 != getItemCount()) {
                    setEnableLoadMore(true);
                }
            }
        });
    }

    private void autoLoadMore(int position) {
        // Acts only when binding the last row, which is the load-more row itself.
        if (getLoadMoreViewCount() == 0 || position < getItemCount() - 1) {
            return;
        }
        // One request at a time: the status must be default, the end not reached, and nothing
        // already loading.
        if (loadMoreView.getLoadMoreStatus() != LoadMoreView.STATUS_DEFAULT || !nextLoadEnable || loading) {
            return;
        }
        // State is set before the listener runs, so a rebind while waiting does not fire again.
        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
        loading = true;
        if (recyclerView != null) {
            // Posted because this runs inside onBindViewHolder, where RecyclerView rejects adapter
            // changes a listener might make.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    requestLoadMoreListener.onLoadMoreRequested();
                }
            });
        } else {
            requestLoadMoreListener.onLoadMoreRequested();
        }
    }

    // ---- animation ----

    public void openLoadAnimation(int animationType) {
        // Nothing here turns animation off again once opened.
        this.openAnimationEnable = true;
        this.animationType = animationType;
    }

    public void isFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int type = holder.getItemViewType();
        // Header, footer and load-more rows never animate.
        if (type == HEADER_VIEW || type == FOOTER_VIEW || type == LOADING_VIEW || !openAnimationEnable) {
            return;
        }
        if (!firstOnly || holder.getLayoutPosition() > lastAnimatedPosition) {
            Animator[] animators = animationType == SCALEIN
                    ? new ScaleAnimatorProvider().createAnimators(holder.itemView)
                    : new Animator[]{ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f)};
            for (Animator animator : animators) {
                // Each animator runs for 300 ms, all starting together.
                animator.setDuration(300).start();
            }
            lastAnimatedPosition = holder.getLayoutPosition();
        }
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        // With a header, 10 items, a footer and paging on, this gives 1 + 10 + 1 + 1 = 13.
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int adjPosition = position - headers;
        if (adjPosition < mData.size()) {
            return getDefItemViewType(adjPosition);
        }
        adjPosition -= mData.size();
        if (adjPosition < getFooterLayoutCount()) {
            return FOOTER_VIEW;
        }
        return LOADING_VIEW;
    }

    /** View type of the data row at a data position. */
    protected int getDefItemViewType(int position) {
        // The base RecyclerView.Adapter returns 0, so all data rows share one type unless
        // overridden.
        return super.getItemViewType(position);
    }

    /** Layout of data rows of a view type. */
    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        View view;
        switch (viewType) {
            case HEADER_VIEW:
                // The header block is a single reused view, so it leaves any holder that held it
                // before a new holder takes it, as a view can have one parent only.
                detach(headerLayout);
                view = headerLayout;
                break;
            case FOOTER_VIEW:
                detach(footerLayout);
                view = footerLayout;
                break;
            case LOADING_VIEW:
                // This type only appears while getLoadMoreViewCount is 1, which requires
                // loadMoreView to be set.
                view = loadMoreView.createView(parent);
                break;
            default:
                view = mLayoutInflater.inflate(getLayoutId(viewType), parent, false);
                break;
        }
        final K holder = (K) new QuickViewHolder(view);
        // The holder gets the adapter so addOnClickListener can reach the child listener and the
        // header count.
        holder.setAdapter(this);
        if (viewType == LOADING_VIEW) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap only acts in FAIL status; the rebind then runs autoLoadMore, which
                    // asks for the page again.
                    if (loadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_FAIL) {
                        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
                        notifyItemChanged(getLoadMoreViewPosition());
                    }
                }
            });
        } else if (viewType != HEADER_VIEW && viewType != FOOTER_VIEW) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Computed at click time from the current layout position; a negative value
                    // would be the header row and is skipped.
                    int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                    if (onItemClickListener != null && position >= 0) {
                        onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        // Runs for every bound row but acts only on the last one.
        autoLoadMore(position);
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
                break;
            case LOADING_VIEW:
                // The row is drawn from the current paging status.
                loadMoreView.convert(holder.itemView, loadMoreView.getLoadMoreStatus());
                break;
            default:
                // getItem returns null if the data position is out of range.
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }

}
