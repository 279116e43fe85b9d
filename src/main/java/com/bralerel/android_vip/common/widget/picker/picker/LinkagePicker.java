/*
 * Builds two or three NumberPicker wheels from a DataProvider and keeps the chosen indices in
 * fields. makeWheels fills the first wheel from provideFirstData and fills the others from
 * provider calls made with the stored indices. It also keeps the lists shown in the second and
 * third wheels, so callbacks and onConfirm read labels from what is actually on screen.
 * setSelectedIndex and setColumnWeight must come before show to affect the wheels that show
 * builds.
 */
package com.bralerel.android_vip.common.widget.picker.picker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bralerel.android_vip.common.widget.picker.listeners.OnMoreItemPickListener;
import com.bralerel.android_vip.common.widget.picker.listeners.OnMoreWheelListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker of two or three linked wheels: the data provider gives the second wheel's items for
 * the first wheel's choice (and the third's for the first two). With linkage off, turning a wheel
 * leaves the others' items as they are.
 */
public class LinkagePicker extends WheelPicker {

    /**
     * Asked again on each build and on each turn of the first or second wheel. Null second or
     * third lists are treated as empty. isOnlyTwo decides whether a third wheel is made.
     */
    public interface DataProvider {
        boolean isOnlyTwo();

        List<String> provideFirstData();

        List<String> provideSecondData(int firstIndex);

        List<String> provideThirdData(int firstIndex, int secondIndex);
    }

    private final DataProvider provider;
    /**
     * The indices the wheels start at, kept up to date by the wheel listeners. thirdIndex has no
     * setter and begins at 0.
     */
    private int firstIndex = 0;
    private int secondIndex = 0;
    private int thirdIndex = 0;
    private boolean canLinkage = true;
    private int firstWeight = 1;
    private int secondWeight = 1;
    private int thirdWeight = 1;
    private NumberPicker firstWheel;
    private NumberPicker secondWheel;
    private NumberPicker thirdWheel;
    private OnMoreItemPickListener<String> onMoreItemPickListener;
    private OnMoreWheelListener onMoreWheelListener;
    /**
     * The lists the second and third wheels display now. They are replaced whenever those wheels
     * are refilled, so labels are looked up in the same list the wheel shows.
     */
    private List<String> shownSecond = new ArrayList<String>();
    private List<String> shownThird = new ArrayList<String>();

    public LinkagePicker(Activity activity, DataProvider provider) {
        super(activity);
        this.provider = provider;
    }

    public void setCanLinkage(boolean canLinkage) {
        this.canLinkage = canLinkage;
    }

    public void setColumnWeight(int firstWeight, int secondWeight) {
        this.firstWeight = firstWeight;
        this.secondWeight = secondWeight;
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
    }

    public int getSelectedFirstIndex() {
        return firstIndex;
    }

    public int getSelectedSecondIndex() {
        return secondIndex;
    }

    public void setOnMoreItemPickListener(OnMoreItemPickListener<String> listener) {
        this.onMoreItemPickListener = listener;
    }

    public void setOnMoreWheelListener(OnMoreWheelListener listener) {
        this.onMoreWheelListener = listener;
    }

    /** Widths of the wheels (a layout width, or 0 to share by weight). */
    protected int[] getColumnWidths(boolean isOnlyTwo) {
        // All zeros by default, so every wheel shares the row by weight. The third width is used
        // only when there are three wheels.
        return new int[]{0, 0, 0};
    }

    private List<String> secondData() {
        List<String> data = provider.provideSecondData(firstIndex);
        return data == null ? new ArrayList<String>() : data;
    }

    private List<String> thirdData() {
        List<String> data = provider.provideThirdData(firstIndex, secondIndex);
        return data == null ? new ArrayList<String>() : data;
    }

    /**
     * Returns null for an index outside the list, such as 0 in an empty list, instead of throwing.
     */
    private static String itemAt(List<String> items, int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    protected View makeWheels() {
        boolean onlyTwo = provider.isOnlyTwo();
        int[] widths = getColumnWidths(onlyTwo);
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        firstWheel = newWheel(provider.provideFirstData(), firstIndex);
        // The dependent lists are fetched with the stored indices, so a selection set with
        // setSelectedIndex gets its matching sub-lists. setWheelItems shows an index past a list's
        // end as the list's last item.
        shownSecond = secondData();
        secondWheel = newWheel(shownSecond, secondIndex);
        row.addView(firstWheel, columnParams(widths[0], firstWeight));
        row.addView(secondWheel, columnParams(widths[1], secondWeight));
        if (!onlyTwo) {
            shownThird = thirdData();
            thirdWheel = newWheel(shownThird, thirdIndex);
            row.addView(thirdWheel, columnParams(widths[2], thirdWeight));
        }
        firstWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                firstIndex = newVal;
                // With linkage on, the dependent index goes back to 0 and the wheels to the right
                // are refilled for the new first choice. With linkage off, only firstIndex
                // changes, and the other wheels keep their lists and choices.
                if (canLinkage) {
                    secondIndex = 0;
                    shownSecond = secondData();
                    setWheelItems(secondWheel, shownSecond, 0);
                    if (thirdWheel != null) {
                        thirdIndex = 0;
                        shownThird = thirdData();
                        setWheelItems(thirdWheel, shownThird, 0);
                    }
                }
                if (onMoreWheelListener != null) {
                    // Fetches the first list from the provider again to find the label at newVal.
                    onMoreWheelListener.onFirstWheeled(newVal, itemAt(provider.provideFirstData(), newVal));
                }
            }
        });
        secondWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                secondIndex = newVal;
                // Only the third wheel depends on the second. In a two-wheel picker thirdWheel is
                // null and nothing is refilled.
                if (canLinkage && thirdWheel != null) {
                    thirdIndex = 0;
                    shownThird = thirdData();
                    setWheelItems(thirdWheel, shownThird, 0);
                }
                if (onMoreWheelListener != null) {
                    onMoreWheelListener.onSecondWheeled(newVal, itemAt(shownSecond, newVal));
                }
            }
        });
        if (thirdWheel != null) {
            thirdWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    thirdIndex = newVal;
                    if (onMoreWheelListener != null) {
                        onMoreWheelListener.onThirdWheeled(newVal, itemAt(shownThird, newVal));
                    }
                }
            });
        }
        return row;
    }

    private LinearLayout.LayoutParams columnParams(int width, int weight) {
        // A zero width, or weightEnable being on, gives a 0-wide column with the weight, so the
        // columns split the row by weight: weights 1 and 2 give a third and two thirds. Otherwise
        // the fixed width is used and the weight is ignored.
        if (width == 0 || weightEnable) {
            return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight);
        }
        return new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onConfirm() {
        if (onMoreItemPickListener != null) {
            // A two-wheel picker reports null as the third item. Labels come from the stored
            // indices and the lists on screen, and an index past a list's end yields null.
            String third = provider.isOnlyTwo() ? null : itemAt(shownThird, thirdIndex);
            onMoreItemPickListener.onItemPicked(itemAt(provider.provideFirstData(), firstIndex),
                    itemAt(shownSecond, secondIndex), third);
        }
    }
}
