/*
 * A square ViewPager, 300 dp a side, fed by an anonymous PagerAdapter that reads the images list.
 * setBannerList replaces the list and notifies the adapter. Each page is a fresh ImageView added
 * in instantiateItem and removed in destroyItem.
 */
package com.bralerel.android_vip.common.widget.dialog;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The festival goods pictures, swiped one by one; a tap on a picture closes the dialog.
 */
public class MidAutumnBannerDialog extends RxDialog {

    /**
     * Shared by the adapter and setBannerList. It stays empty until setBannerList is called, so
     * the pager shows no pages before then.
     */
    private final List<Integer> images = new ArrayList<>();
    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The object returned by instantiateItem is the page view itself, so identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setImageResource(images.get(position));
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This calls the outer dialog's dismiss, not a method of the adapter.
                    dismiss();
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };

    public MidAutumnBannerDialog(Context context) {
        super(context);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(adapter);
        // At density 3.0 the pager is a 900 × 900 px square.
        int size = (int) (300 * context.getResources().getDisplayMetrics().density);
        setContentView(pager, new ViewGroup.LayoutParams(size, size));
        setCanceledOnTouchOutside(true);
    }

    /** Drawable resource ids of the pictures, in order. */
    public void setBannerList(List<Integer> list) {
        // Clearing and then adding copies the ids, so later changes to the caller's list do not
        // reach the pager.
        images.clear();
        images.addAll(list);
        // The ViewPager requires a notify whenever getCount changes; without it the new pictures
        // would not appear.
        adapter.notifyDataSetChanged();
    }
}
