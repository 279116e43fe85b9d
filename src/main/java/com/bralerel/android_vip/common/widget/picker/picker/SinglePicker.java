/*
 * The chosen index lives in selectedIndex until the wheel exists and is read from the wheel
 * afterwards. makeWheels builds the wheel at that index, and onConfirm copies the wheel's value
 * back before reporting the item.
 */
package com.bralerel.android_vip.common.widget.picker.picker;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import com.bralerel.android_vip.common.widget.picker.listeners.OnItemPickListener;

import java.util.List;

/**
 * A one-wheel picker over a list; confirming reports the item in the middle and its index.
 */
public class SinglePicker<T> extends WheelPicker {

    private final List<T> items;
    private int selectedIndex = 0;
    private NumberPicker wheel;
    private OnItemPickListener<T> onItemPickListener;

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        // Before show, this only stores the index for makeWheels. Afterwards it also moves the
        // wheel.
        this.selectedIndex = index;
        if (wheel != null) {
            wheel.setValue(index);
        }
    }

    public int getSelectedIndex() {
        return wheel != null ? wheel.getValue() : selectedIndex;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.onItemPickListener = listener;
    }

    @Override
    protected View makeWheels() {
        wheel = newWheel(items, selectedIndex);
        return wheel;
    }

    @Override
    protected void onConfirm() {
        selectedIndex = wheel.getValue();
        // An empty list still gets a wheel with one blank label at 0. This check keeps the
        // listener from being called with no item: 0 < 0 fails.
        if (onItemPickListener != null && selectedIndex < items.size()) {
            onItemPickListener.onItemPicked(selectedIndex, items.get(selectedIndex));
        }
    }
}
