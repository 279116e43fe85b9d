/*
 * Builds the header in code: a hidden 18dp spinner 8dp left of a 14sp grey title, centred in a
 * row. The refresh layout drives it through onPulling, onRefreshing and onFinish, and each call
 * only sets the title text and whether the spinner shows.
 */
package com.bralerel.android_vip.common.widget.refresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralerel.android_vip.common.widget.loadview.SpinKitView;
import com.bralerel.android_vip.common.widget.refresh.layout.api.RefreshHeader;

/**
 * The plain refresh header: a line of text ("下拉可以刷新", "释放立即刷新", "正在刷新…",
 * "刷新完成" / "刷新失败") with a spinner while refreshing.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private final SpinKitView spinner;
    private final TextView title;

    public ClassicsHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        // Keeps the header at least 60dp tall even though its single line of text is shorter.
        setMinimumHeight((int) (60 * density));
        spinner = new SpinKitView(context);
        LayoutParams spinnerParams = new LayoutParams((int) (18 * density), (int) (18 * density));
        spinnerParams.rightMargin = (int) (8 * density);
        addView(spinner, spinnerParams);
        spinner.setVisibility(GONE);
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.setTextColor(Color.parseColor("#666666"));
        title.setText("下拉可以刷新");
        addView(title);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // Applies only the colours given: an empty array changes nothing, and one colour sets only
        // the background.
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            title.setTextColor(colors[1]);
        }
    }

    @Override
    public void onPulling(int offset, int headerHeight) {
        // Hides the spinner again in case a new pull starts while it is still shown.
        spinner.setVisibility(GONE);
        // An offset equal to headerHeight already shows the release text, matching the layout's
        // own >= test on release.
        title.setText(offset >= headerHeight ? "释放立即刷新" : "下拉可以刷新");
    }

    @Override
    public void onRefreshing() {
        spinner.setVisibility(VISIBLE);
        title.setText("正在刷新…");
    }

    @Override
    public void onFinish(boolean success) {
        spinner.setVisibility(GONE);
        title.setText(success ? "刷新完成" : "刷新失败");
    }
}
