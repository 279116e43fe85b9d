/*
 * Feeds a list widget with one row per photo folder. Each row is built in code the first time and
 * reused afterwards: a square cover loaded through Glide, the folder name filling the spare width,
 * and the photo count. The children are found again by index, so the build order in getView and
 * the lookups after it must stay in step.
 */
package com.bralerel.android_vip.common.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.model.PhotoFolder;

import java.util.List;

/**
 * The photo folders in the picker's folder list: each row shows the folder's cover, its name and
 * how many photos it holds.
 */
public class FolderAdapter extends BaseAdapter {

    private final RequestManager glide;
    /**
     * Kept by reference; changes to it show after notifyDataSetChanged.
     */
    private final List<PhotoFolder> folders;

    public FolderAdapter(RequestManager glide, List<PhotoFolder> folders) {
        this.glide = glide;
        this.folders = folders;
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public PhotoFolder getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are the LinearLayouts built below, and the cast relies on that.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            // density turns dp into pixels: the 10 dp padding is 30 px at density 3.
            float density = parent.getResources().getDisplayMetrics().density;
            int height = parent.getResources().getDimensionPixelOffset(R.dimen.__picker_item_directory_height);
            row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setBackgroundColor(Color.WHITE);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            int padding = (int) (10 * density);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            ImageView cover = new ImageView(parent.getContext());
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The cover side is the row height minus one padding, matching half a padding top and
            // bottom. With height 180 px and padding 30, the cover is 150 px, and 150 + 15 + 15 =
            // 180.
            int size = height - padding;
            row.addView(cover, new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(parent.getContext());
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            name.setTextColor(Color.parseColor("#333333"));
            name.setPadding(padding, 0, padding, 0);
            // Width 0 with weight 1 lets the name take all space between the cover and the count.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            TextView count = new TextView(parent.getContext());
            count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            count.setTextColor(Color.parseColor("#999999"));
            row.addView(count);
        }
        PhotoFolder folder = folders.get(position);
        ImageView cover = (ImageView) row.getChildAt(0);
        // Loaded on every bind, so a recycled row gets its new folder's cover.
        glide.load(folder.getCoverPath()).apply(RequestOptions.centerCropTransform()).into(cover);
        ((TextView) row.getChildAt(1)).setText(folder.getName());
        ((TextView) row.getChildAt(2)).setText(folder.getItems().size() + "张");
        return row;
    }
}
