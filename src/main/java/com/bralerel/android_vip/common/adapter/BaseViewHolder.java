/*
 * Wraps one row view and remembers findViewById results per id, so repeated binds skip the tree
 * walk. Each chainable setter looks its view up through that cache and returns the holder. The
 * adapter link, set by BaseQuickAdapter when it creates the holder, lets addOnClickListener report
 * child clicks with the data position.
 */
package com.bralerel.android_vip.common.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder of {@link BaseQuickAdapter}: caches the views looked up by id and offers the small
 * setters the adapters use while binding a row.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id. A lookup that found nothing stores null, which reads as a miss, so that id
     * is searched again on every call.
     */
    private final SparseArray<View> views = new SparseArray<>();
    /**
     * Set only by BaseQuickAdapter.onCreateViewHolder through the package-private setter; while
     * null, child clicks added here do nothing.
     */
    private BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // Unchecked cast: if the caller expects a different view type than the one found, the
        // assignment throws ClassCastException.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public <T extends View> T findView(int viewId) {
        return getView(viewId);
    }

    public View getItemView() {
        return itemView;
    }

    /** Drops the cached lookup of one view, so the next getView finds it again in the row. */
    public BaseViewHolder resetView(int viewId) {
        views.remove(viewId);
        return this;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        // A missing id gives a null view here, so the setters throw NullPointerException.
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * strId is a string resource id, not a number to display.
     */
    public BaseViewHolder setText(int viewId, int strId) {
        TextView view = getView(viewId);
        view.setText(strId);
        return this;
    }

    public BaseViewHolder setTextRes(int viewId, int strId) {
        return setText(viewId, strId);
    }

    public BaseViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseViewHolder setBackgroundResource(int viewId, int backgroundRes) {
        return setBackgroundRes(viewId, backgroundRes);
    }

    public BaseViewHolder setAlpha(int viewId, float value) {
        getView(viewId).setAlpha(value);
        return this;
    }

    /** Shown or invisible: the view keeps its room when hidden. */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /** Shown or gone: the view gives up its room when hidden. */
    public BaseViewHolder setGone(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setVisibleOrGone(int viewId, boolean visible) {
        return setGone(viewId, visible);
    }

    public BaseViewHolder setShown(int viewId, boolean visible) {
        return setGone(viewId, visible);
    }

    /**
     * Same as setGone.
     */
    public BaseViewHolder a(int viewId, boolean visible) {
        return setGone(viewId, visible);
    }

    /**
     * Same as setVisible.
     */
    public BaseViewHolder b(int viewId, boolean visible) {
        return setVisible(viewId, visible);
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * A click on this child reaches the adapter's OnItemChildClickListener with the row's data
     * position.
     */
    public BaseViewHolder addOnClickListener(int viewId) {
        View view = getView(viewId);
        // Unlike the setters, a missing view is skipped without error.
        if (view != null) {
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            // Replaces any listener set earlier on that view.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter != null && adapter.getOnItemChildClickListener() != null) {
                        // The position is taken at click time and shifted past the header row, so
                        // it stays right after rows above are inserted; a negative value is
                        // skipped.
                        int position = getLayoutPosition() - adapter.getHeaderLayoutCount();
                        if (position >= 0) {
                            adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, position);
                        }
                    }
                }
            });
        }
        return this;
    }

    public BaseViewHolder addOnClick(int viewId) {
        return addOnClickListener(viewId);
    }
}
