/*
 * Builds and updates the paging row at the foot of a list. createView makes a horizontal row
 * holding a small spinner and a grey text, and convert is handed that same row with a status and
 * sets the spinner's visibility and the text to match. Subclasses change only the row height.
 */
package com.bralerel.android_vip.common.widget.loadview;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.LoadMoreView;

/**
 * The app's paging row: a spinner with "加载中…" while the next page loads, "加载失败，点击重试"
 * after a failure and "没有更多了" at the end.
 */
public class KrLoadMoreView extends LoadMoreView {

    /**
     * Row height in dp. createView multiplies it by the screen density, so 48 on a density-2
     * screen gives a 96-pixel row.
     */
    protected int getRowHeightDp() {
        return 48;
    }

    @Override
    public View createView(ViewGroup parent) {
        float density = parent.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (getRowHeightDp() * density)));
        SpinKitView spinner = new SpinKitView(parent.getContext());
        int size = (int) (16 * density);
        LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(size, size);
        spinnerParams.rightMargin = (int) (8 * density);
        row.addView(spinner, spinnerParams);
        TextView text = new TextView(parent.getContext());
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        text.setTextColor(Color.parseColor("#999999"));
        row.addView(text);
        return row;
    }

    @Override
    public void convert(View view, int status) {
        // convert relies on the child order createView set up: index 0 is the spinner and index 1
        // is the text. Reordering the views in createView would break these casts.
        LinearLayout row = (LinearLayout) view;
        View spinner = row.getChildAt(0);
        TextView text = (TextView) row.getChildAt(1);
        switch (status) {
            case STATUS_LOADING:
                spinner.setVisibility(View.VISIBLE);
                text.setText(R.string.me_loading);
                break;
            case STATUS_FAIL:
                spinner.setVisibility(View.GONE);
                text.setText(R.string.teams_load_failed_retry);
                break;
            case STATUS_END:
                spinner.setVisibility(View.GONE);
                text.setText(R.string.rooms_no_more);
                break;
            // Any other status hides the spinner and clears the text, so the row shows blank.
            default:
                spinner.setVisibility(View.GONE);
                text.setText("");
                break;
        }
    }
}
