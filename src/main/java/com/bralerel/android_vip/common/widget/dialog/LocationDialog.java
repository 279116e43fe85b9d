/*
 * Builds a full-width drop-down PopupWindow from the dialog_location layout and finds its left and
 * right RecyclerViews. All setup happens in the constructor through initView, so the popup is
 * ready to show as soon as it is built. The city bean passed in is kept in a field.
 */
package com.bralerel.android_vip.common.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.main.model.entity.CityLocationBean;
import com.bralerel.android_vip.main.model.entity.CommunityLocationBean;

import java.util.List;

public class LocationDialog extends PopupWindow {
    private Context mContext;
    private View mContentView;
    private LayoutInflater mInflater;
    private List<CityLocationBean.ItemBean> mCityList = null;
    private List<CommunityLocationBean> mRightList = null;
    private RecyclerView rvLeft;
    private RecyclerView rvRight;
    private CityLocationBean mCityLocationBean;

    public LocationDialog(Context mContext, CityLocationBean bean) {
        super(mContext);
        this.mContext = mContext;
        this.mCityLocationBean = bean;
        initView();
    }

    private void initView() {
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated with a null parent because the PopupWindow, not a view hierarchy,
        // hosts it; the width and height are then set on the window below.
        mContentView = mInflater.inflate(R.layout.dialog_location, null);
        setContentView(mContentView);

        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable together lets the back key and taps outside the
        // popup close it.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A transparent background drawable keeps the layout's own look, and on older platform
        // versions a PopupWindow needs a non-null background for outside taps to dismiss it.
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);
        rvLeft = mContentView.findViewById(R.id.rv_left);
        rvRight = mContentView.findViewById(R.id.rv_right);
    }
}
