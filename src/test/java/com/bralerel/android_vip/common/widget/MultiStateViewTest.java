/*
 * Gives a MultiStateView one content child and a retry listener that records which of its two
 * callbacks fired. The test steps through LOADING, EMPTY, ERROR and CONTENT, checking at each
 * state with shown() that exactly one child is visible. The empty state shows the text set
 * beforehand. A click on the error view fires only offNetClick.
 */
package com.bralerel.android_vip.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The loading / empty / error / content frame every list screen rests on. */
@RunWith(RobolectricTestRunner.class)
public class MultiStateViewTest {

    /**
     * Scans every child and returns the single VISIBLE one, or null when none is visible.
     */
    private static View shown(MultiStateView view, View content) {
        View result = null;
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                // A second visible child fails here, so every call also checks that the states
                // exclude each other.
                assertEquals("only one child shows at a time", null, result);
                result = child;
            }
        }
        return result;
    }

    @Test
    public void showsOneStateAtATimeAndTheErrorTapAsksForARetry() {
        Context context = RuntimeEnvironment.getApplication();
        MultiStateView view = new MultiStateView(context);
        TextView content = new TextView(context);
        view.addView(content);
        final List<String> taps = new ArrayList<>();
        view.setOnRetryClickListener(new MultiStateView.OnRetryClickListener() {
            @Override
            public void onRetryClick(View v) {
                taps.add("retry");
            }

            @Override
            public void offNetClick(View v) {
                taps.add("offline");
            }
        });

        view.setViewState(MultiStateView.ViewState.LOADING);
        View loading = shown(view, content);
        assertNotNull(loading);
        // While loading, the content child is GONE, not merely covered.
        assertEquals(View.GONE, content.getVisibility());

        // The empty text is set before switching, and the visible empty child must then show it.
        view.setEmptyText("暂无福利");
        view.setViewState(MultiStateView.ViewState.EMPTY);
        assertEquals("暂无福利", ((TextView) shown(view, content)).getText().toString());

        view.setViewState(MultiStateView.ViewState.ERROR);
        View error = shown(view, content);
        // The click goes to the error view itself, and the expected record is "offline" alone, not
        // "retry".
        error.performClick();
        assertEquals("the error notice loads again, online or not", java.util.Arrays.asList("offline"), taps);

        view.setViewState(MultiStateView.ViewState.CONTENT);
        // Back in CONTENT, the visible child is the content view that was added first.
        assertEquals(content, shown(view, content));
        assertEquals(MultiStateView.ViewState.CONTENT, view.getViewState());
    }
}
