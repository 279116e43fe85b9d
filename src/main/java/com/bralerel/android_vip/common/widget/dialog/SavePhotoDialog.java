/*
 * A bottom-anchored RxDialog holding a full-width column of three rows built by item. Every row
 * uses this dialog as its click listener. onClick dismisses first, then reports SAVE or SCAN to
 * the listener; cancel reports nothing.
 */
package com.bralerel.android_vip.common.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom sheet for a long-pressed photo: save it (1), or open the QR code found in it (2, shown
 * only after setScanCodeBtn(View.VISIBLE)), or cancel.
 */
public class SavePhotoDialog extends RxDialog implements View.OnClickListener {

    /**
     * These codes are what OnSavePhotoClickListener.onClick receives.
     */
    public static final int SAVE = 1;
    public static final int SCAN = 2;

    private OnSavePhotoClickListener listener;
    private TextView save;
    private TextView scan;
    private TextView cancel;

    public SavePhotoDialog(Context context) {
        // A 0.5 dim and bottom gravity make the dialog sit at the bottom edge as a sheet.
        super(context, 0.5f, Gravity.BOTTOM);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        save = item(context, "保存图片", pad);
        scan = item(context, "识别图中二维码", pad);
        // GONE takes no space, so the sheet shows only save and cancel until setScanCodeBtn is
        // called.
        scan.setVisibility(View.GONE);
        cancel = item(context, "取消", pad);
        root.addView(save);
        root.addView(scan);
        root.addView(cancel);
        setContentView(root);
        // setLayout comes after setContentView and stretches the window to full screen width,
        // while the height wraps the rows.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
    }

    private TextView item(Context context, String text, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, pad, pad, pad);
        view.setOnClickListener(this);
        return view;
    }

    /**
     * Takes a View visibility constant. INVISIBLE would hide the row but keep its space, while
     * GONE removes it.
     */
    public void setScanCodeBtn(int visibility) {
        scan.setVisibility(visibility);
    }

    public void setOnSavePhotoClickListener(OnSavePhotoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes on every tap, including when no listener is set.
        dismiss();
        if (listener == null || v == cancel) return;
        // Once save and cancel are excluded, the only view left is scan, so any other view maps to
        // SCAN.
        listener.onClick(v == save ? SAVE : SCAN);
    }

    public interface OnSavePhotoClickListener {
        void onClick(int which);
    }
}
