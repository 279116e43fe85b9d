/*
 * Each call to show builds a Dialog at the bottom of the window: a button bar, a one-pixel
 * divider, then the view from makeWheels. The confirm button runs onConfirm and closes the dialog
 * only while allowClose is true. The dialog's dismiss listener calls onClosed with whether that
 * happened, so any other way of closing reports false. canLoop, wheelModeEnable and textSize are
 * read when a wheel's items are set, so they take effect on the first build only if set before
 * show.
 */
package com.bralerel.android_vip.common.widget.picker.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * A picker sheet at the bottom of the screen: a bar with 取消 / 确定 over one or more wheels.
 * Subclasses make the wheels and say what confirming means.
 */
public abstract class WheelPicker {

    protected final Activity activity;
    private Dialog dialog;
    private TextView confirmView;
    private View topLine;
    protected boolean weightEnable = false;
    protected boolean wheelModeEnable = true;
    protected boolean canLoop = true;
    protected boolean topLineVisible = true;
    protected int textSize = 16;
    private boolean allowClose = true;
    /**
     * Reset to false on each show and set just before onConfirm, so onClosed learns whether this
     * showing ended with a confirm.
     */
    private boolean confirmed = false;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setWeightEnable(boolean weightEnable) {
        this.weightEnable = weightEnable;
    }

    /** Wheels drawn as a turning drum (true) or as a flat list. */
    public void setWheelModeEnable(boolean wheelModeEnable) {
        this.wheelModeEnable = wheelModeEnable;
    }

    /** Whether turning past the last item comes round to the first. */
    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /** Text size of the wheels' items, in sp (applied where the platform allows it). */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTopLineVisible(boolean topLineVisible) {
        this.topLineVisible = topLineVisible;
        if (topLine != null) {
            topLine.setVisibility(topLineVisible ? View.VISIBLE : View.GONE);
        }
    }

    /** Whether 确定 may accept and close the picker now. */
    public void setAllowClose(boolean allowClose) {
        this.allowClose = allowClose;
        // Before show, confirmView is null and only the flag is kept. show calls this method again
        // once the button exists, so the enabled state and the 40% alpha are applied then.
        if (confirmView != null) {
            confirmView.setEnabled(allowClose);
            confirmView.setAlpha(allowClose ? 1f : 0.4f);
        }
    }

    /** Makes a wheel over these labels, showing the one at index. */
    protected NumberPicker newWheel(List<?> items, int index) {
        NumberPicker wheel = new NumberPicker(activity);
        // Blocks focus from reaching the wheel's inner text field, so the value is turned, not
        // typed.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker.setTextSize exists from API 29 on and takes pixels. The sp size is
        // therefore multiplied by scaledDensity: 16 sp at 3.0 gives 48 px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextSize(textSize * activity.getResources().getDisplayMetrics().scaledDensity);
        }
        setWheelItems(wheel, items, index);
        return wheel;
    }

    protected void setWheelItems(NumberPicker wheel, List<?> items, int index) {
        // An empty list becomes one blank label, since the wheel needs at least one value: zero
        // items give a label array of length 1 and a maximum of 0.
        String[] labels = new String[Math.max(1, items.size())];
        if (items.isEmpty()) {
            labels[0] = "";
        }
        for (int i = 0; i < items.size(); i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        // Clearing the old labels before changing the range keeps NumberPicker from reading an
        // older, shorter label array while the maximum grows.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        // The index is clamped into range: 5 on a 3-item list gives 2, and -1 gives 0.
        wheel.setValue(Math.max(0, Math.min(index, labels.length - 1)));
        // Wrapping needs both canLoop and drum mode. With either off, the wheel stops at its ends.
        wheel.setWrapSelectorWheel(canLoop && wheelModeEnable);
    }

    /** The wheels, side by side. */
    protected abstract View makeWheels();

    /** The user confirmed. */
    protected abstract void onConfirm();

    /** The sheet closed, after a confirm or not. */
    protected void onClosed(boolean confirmed) {
    }

    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = newButton("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmView = newButton("确定");
        confirmView.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allowClose) {
                    confirmed = true;
                    onConfirm();
                    dismiss();
                }
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(confirmView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(bar);
        topLine = new View(activity);
        topLine.setBackgroundColor(Color.parseColor("#E5E5E5"));
        topLine.setVisibility(topLineVisible ? View.VISIBLE : View.GONE);
        root.addView(topLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(makeWheels());
        // Now that confirmView exists, this applies the stored allowClose to it.
        setAllowClose(allowClose);

        // Cleared on each show so a confirm from an earlier showing is not reported again.
        confirmed = false;
        dialog = new Dialog(activity);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Runs after any dismissal, whether from a button, dismiss() or the platform, and
                // passes the flag the confirm button set.
                onClosed(confirmed);
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background, bottom gravity and full width make the white root
            // sit as a sheet along the bottom edge.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private TextView newButton(String text) {
        TextView button = new TextView(activity);
        int padding = (int) (15 * activity.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setTextSize(16);
        button.setTextColor(Color.parseColor("#333333"));
        button.setText(text);
        return button;
    }

    public void dismiss() {
        // Does nothing before show or once the dialog has closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
