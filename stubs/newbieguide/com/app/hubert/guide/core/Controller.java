/*
 * Stand-in for NewbieGuide (com.app.hubert.guide; not served by any registry): shows the pages of a guide one after
 * the other over the activity's content, and takes the guide away after the last. A guide with a
 * label is shown once: the label is then kept in the app's preferences and show() does nothing.
 */
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.List;

/**
 * Adds one full-screen clickable FrameLayout to android.R.id.content and draws the current page's
 * background in an offscreen layer beneath the page's views. It moves to the next page on a click
 * on one of the page's listed views, or anywhere if the page allows that. show() does nothing
 * while the guide is already showing or when there are no pages. The label is saved as soon as the
 * guide appears, so the guide counts as shown even if it is never finished.
 */
public class Controller {
    static final String PREFS = "NewbieGuide";

    private final Activity activity;
    private final String label;
    private final List<GuidePage> pages;
    private final OnGuideChangedListener listener;
    private FrameLayout layout;
    private int current;

    public Controller(Activity activity, String label, List<GuidePage> pages, OnGuideChangedListener listener) {
        this.activity = activity;
        this.label = label;
        this.pages = pages;
        this.listener = listener;
    }

    public void show() {
        if (layout != null || pages.isEmpty()) return;
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (label != null && prefs.getBoolean(label, false)) return;
        final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        layout = new FrameLayout(activity) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
                pages.get(current).drawBackground(canvas, this);
                canvas.restoreToCount(saved);
                super.dispatchDraw(canvas);
            }
        };
        layout.setWillNotDraw(false);
        layout.setClickable(true);
        content.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (label != null) prefs.edit().putBoolean(label, true).apply();
        current = 0;
        showPage();
        if (listener != null) listener.onShowed(this);
    }

    private void showPage() {
        GuidePage page = pages.get(current);
        layout.removeAllViews();
        View.OnClickListener next = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current + 1 < pages.size()) {
                    current++;
                    showPage();
                } else {
                    remove();
                }
            }
        };
        if (page.getLayoutRes() != 0) {
            View view = LayoutInflater.from(activity).inflate(page.getLayoutRes(), layout, false);
            layout.addView(view);
            for (int id : page.getClickIds()) {
                View target = view.findViewById(id);
                if (target != null) target.setOnClickListener(next);
            }
        }
        layout.setOnClickListener(page.isEverywhereCancelable() ? next : null);
        layout.setClickable(true);
        layout.invalidate();
    }

    public void remove() {
        if (layout == null) return;
        ViewGroup parent = (ViewGroup) layout.getParent();
        if (parent != null) parent.removeView(layout);
        layout = null;
        if (listener != null) listener.onRemoved(this);
    }
}
