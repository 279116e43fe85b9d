/*
 * A single wheel over text items. show finds the item to open at, falling back to the first, and
 * makeWheels builds the wheel from that index. Confirming hands the chosen item to the
 * ResultHandler as its text with a null date, and closing reports whether a choice was confirmed.
 */
package com.bralerel.android_vip.common.widget.datepicker;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import com.bralerel.android_vip.common.widget.picker.picker.WheelPicker;

import java.util.Date;
import java.util.List;

/**
 * A one-wheel picker over text items, opened at the item last chosen; confirming hands the item
 * to the ResultHandler (with no date).
 */
public class CustomTextPicker extends WheelPicker {

    public interface ResultHandler {
        void handle(String time, Date date);

        void dismiss(boolean hasSelect);
    }

    private final ResultHandler handler;
    private final List<String> items;
    private NumberPicker wheel;
    private int selectedIndex = 0;

    public CustomTextPicker(Activity activity, ResultHandler handler, List<String> items) {
        super(activity);
        this.handler = handler;
        this.items = items;
        // The list does not wrap around.
        setCanLoop(false);
    }

    public void show(String selected) {
        int index = items.indexOf(selected);
        // An item not in the list gives indexOf -1, so the wheel opens at the first item.
        selectedIndex = Math.max(index, 0);
        show();
    }

    @Override
    protected View makeWheels() {
        wheel = newWheel(items, selectedIndex);
        return wheel;
    }

    @Override
    protected void onConfirm() {
        // Values past the end of the list send nothing to the handler.
        if (wheel.getValue() < items.size()) {
            handler.handle(items.get(wheel.getValue()), null);
        }
    }

    @Override
    protected void onClosed(boolean confirmed) {
        handler.dismiss(confirmed);
    }
}
