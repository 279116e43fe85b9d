/*
 * Switches a frame between its own content children and three state views that are made on first
 * use and added as extra children. setViewState is the single entry point: it creates the chosen
 * state view if needed, then shows either that view or the content. The empty text and the retry
 * listener may be set before or after the state views exist.
 */
package com.bralerel.android_vip.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.loadview.SpinKitView;

/**
 * A frame around a screen's content that shows one of four states: the content itself, a loading
 * spinner, an empty notice or an error notice. Tapping the error notice asks the listener to load
 * again (offNetClick, each screen's reload), whether the device has a network or not; onRetryClick is
 * the state view's own action, which MultiStateView2's empty state offers.
 */
public class MultiStateView extends FrameLayout {

    public enum ViewState {
        CONTENT, LOADING, EMPTY, ERROR
    }

    public interface OnRetryClickListener {
        void onRetryClick(View v);

        void offNetClick(View v);
    }

    private ViewState viewState = ViewState.CONTENT;
    private View loadingView;
    private TextView emptyView;
    private TextView errorView;
    /**
     * Kept apart from the view so that text set before the first EMPTY state is used when the
     * empty view is made.
     */
    private CharSequence emptyText = getContext().getString(R.string.no_data);
    OnRetryClickListener onRetryClickListener;

    public MultiStateView(Context context) {
        super(context);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ViewState getViewState() {
        return viewState;
    }

    /**
     * Each state other than CONTENT creates its view lazily; CONTENT creates none.
     */
    public void setViewState(ViewState state) {
        viewState = state;
        View shown = null;
        switch (state) {
            case LOADING:
                shown = getLoadingView();
                break;
            case EMPTY:
                shown = getEmptyView();
                break;
            case ERROR:
                shown = getErrorView();
                break;
            default:
                break;
        }
        // Example: ERROR makes the error notice VISIBLE, hides the loading and empty views if they
        // exist, and hides every other child; CONTENT hides all three state views and shows the
        // rest. State views not yet made are null and match no child.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean stateView = child == loadingView || child == emptyView || child == errorView;
            if (stateView) {
                child.setVisibility(child == shown ? VISIBLE : GONE);
            } else {
                child.setVisibility(state == ViewState.CONTENT ? VISIBLE : GONE);
            }
        }
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        this.onRetryClickListener = listener;
    }

    public void setEmptyText(String text) {
        emptyText = text;
        // Without a view yet, only the stored text changes.
        if (emptyView != null) {
            emptyView.setText(text);
        }
    }

    private View getLoadingView() {
        if (loadingView == null) {
            SpinKitView spinner = new SpinKitView(getContext());
            float density = getResources().getDisplayMetrics().density;
            // 36dp square and centred; at density 2 that is 72 px.
            LayoutParams params = new LayoutParams((int) (36 * density), (int) (36 * density), Gravity.CENTER);
            loadingView = spinner;
            addView(spinner, params);
        }
        return loadingView;
    }

    private View getEmptyView() {
        if (emptyView == null) {
            emptyView = newNotice(emptyText);
            addView(emptyView);
        }
        return emptyView;
    }

    private View getErrorView() {
        if (errorView == null) {
            errorView = newNotice(getContext().getString(R.string.me_card_retry));
            errorView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRetryClickListener != null) {
                        // The error notice reports offNetClick, not onRetryClick; with no listener
                        // set, a tap does nothing.
                        onRetryClickListener.offNetClick(v);
                    }
                }
            });
            addView(errorView);
        }
        return errorView;
    }

    private TextView newNotice(CharSequence text) {
        TextView notice = new TextView(getContext());
        // Filling the frame makes the whole area the tap target and centres the text within it.
        notice.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        notice.setGravity(Gravity.CENTER);
        notice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        notice.setTextColor(Color.parseColor("#999999"));
        notice.setText(text);
        return notice;
    }
}
