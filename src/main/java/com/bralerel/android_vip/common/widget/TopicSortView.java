/*
 * Provides a sort selector whose popup offers two choices, newest and hottest. Tapping the view
 * only calls the listener's onShow, and the popup appears when showPop is called. The popup is
 * built once and reused. Picking an entry sets the header text, recolours the entries, stores the
 * choice in mPopupPositionTab, reports the choice and its string resource to onClick, then
 * dismisses the popup. Each time the popup opens, the stored choice is highlighted again and an
 * analytics event is sent.
 */
package com.bralerel.android_vip.common.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.main.model.entity.UmengAgent;

public class TopicSortView extends FrameLayout implements View.OnClickListener {

    private TextView tvTopicSort;
    private PopupWindow popupWindowTab;
    TextView popupTv1;
    TextView popupTv2;
    private OnTabClickListener mListener;
    /**
     * Holds the selected entry: 1 means newest and 2 means hottest. It starts at 1 and is used
     * again as the highlight every time the popup opens.
     */
    private int mPopupPositionTab = 1;

    public TopicSortView(@NonNull Context context) {
        super(context);
        init();
    }

    public TopicSortView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopicSortView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.newest_sort_layout, this, true);
        tvTopicSort = (TextView) view.findViewById(R.id.tv_topic_sort);
        setOnClickListener(this);
    }

    /**
     * The listener is told about the choice before the popup is dismissed.
     */
    private void popupTabOnClick(int select, @StringRes int stringRes) {
        setPopColor(select);
        mPopupPositionTab = select;
        if (mListener != null) {
            mListener.onClick(select, stringRes);
        }
        if (popupWindowTab != null) {
            popupWindowTab.dismiss();
        }
    }

    private void setPopColor(int select) {
        // The entry views exist only after showWindow has built the popup, so a call made before
        // that does nothing.
        if (popupTv1 == null || popupTv2 == null) {
            return;
        }

        // The picked entry becomes black3 and the other becomes gray9. Any value other than 1 or 2
        // leaves both colours unchanged.
        switch (select) {
            case 1:
                popupTv1.setTextColor(WEApplication.getInstance().getResources().getColor(R.color.black3));
                popupTv2.setTextColor(WEApplication.getInstance().getResources().getColor(R.color.gray9));
                break;
            case 2:
                popupTv2.setTextColor(WEApplication.getInstance().getResources().getColor(R.color.black3));
                popupTv1.setTextColor(WEApplication.getInstance().getResources().getColor(R.color.gray9));
                break;
            default:
                break;
        }
    }

    private void showWindow(View view) {
        // The popup is built only on the first show; later calls reuse the same window and entry
        // views.
        if (popupWindowTab == null) {
            View popupWindowView = LayoutInflater.from(getContext()).inflate(R.layout.popup_topic_sort, null);
            popupTv1 = (TextView) popupWindowView.findViewById(R.id.popup_tv_1);
            popupTv2 = (TextView) popupWindowView.findViewById(R.id.popup_tv_2);
            popupTv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvTopicSort.setText(R.string.newest);
                    popupTabOnClick(1, R.string.newest);
                }
            });
            popupTv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvTopicSort.setText(R.string.hottest);
                    popupTabOnClick(2, R.string.hottest);
                }
            });
            popupTv1.setText(getResources().getString(R.string.newest));
            popupTv2.setText(getResources().getString(R.string.hottest));
            popupWindowTab = new PopupWindow(popupWindowView, ViewUtils.dp(132.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindowTab.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
        setPopColor(mPopupPositionTab);
        popupWindowTab.setFocusable(true);
        popupWindowTab.setOutsideTouchable(true);
        // Setting a non-null background together with focusable and outside-touchable lets the
        // popup close when the user touches outside it or presses back.
        popupWindowTab.setBackgroundDrawable(new BitmapDrawable());
        // Shifts the popup left of the anchor's left edge by half its width plus 2 dp; with the
        // 132 dp width that is 66 + 2 = 68 dp.
        int xoffInPixels = -(popupWindowTab.getWidth() / 2 + ViewUtils.dp(2.0F));
        popupWindowTab.showAsDropDown(view, xoffInPixels, 0);

        UmengAgent.onEvent(getContext(), "click_selected_sort_dynamic_hot");
    }

    public OnTabClickListener getListener() {
        return mListener;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.onShow();
        }
    }

    public void setListener(OnTabClickListener listener) {
        this.mListener = listener;
    }

    public interface OnTabClickListener {
        /**
         * 选中排序项事件
         *
         * @param select 已选中类型
         */
        void onClick(int select, @StringRes int stringRes);

        void onShow();
    }

    /**
     * Opens the popup, anchored below this view.
     */
    public void showPop() {
        showWindow(this);
    }
}
