/*
 * A header with two tabs, each opening its own drop-down popup. The left tab picks a content type
 * (1–3) and the right tab picks a sort order (1–2). Each popup is inflated from the same
 * popup_group layout the first time it is shown, then kept and reused. selectedType and
 * selectedSort hold the current choices so a reopened popup highlights the right item. A pick
 * passes the login check, relabels the tab, stores the value, reports (tab index, value, string
 * resource) to the TabListener and dismisses the popup. updateTabText pushes a selection in from
 * outside without calling the listener.
 */
package com.bralerel.android_vip.member.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.model.entity.UmengAgent;

/**
 * Handles clicks for the two tabs, the container and the three type-popup items itself. The
 * sort-popup items get their own anonymous listeners instead. Both popups reuse the ids popup_tv_1
 * and popup_tv_2, so routing sort items through onClick would run the type-selection cases.
 */
public class HideDynamicTabLayout extends FrameLayout implements View.OnClickListener {

    private RelativeLayout container;
    private RelativeLayout leftTabLayout;
    private TextView leftTabText;
    private LinearLayout rightTabLayout;
    private TextView rightTabText;
    private View lineView;

    private ImageView arrowIcon;

    private PopupWindow typePopup;
    private PopupWindow sortPopup;
    private TabListener listener;

    /**
     * Null until showTypePopup first runs; setPopColor returns early while any of them is null.
     */
    TextView popupTabAll, popupTabMy, popupTabFollow;  // 动态类型弹窗

    /**
     * Null until showSortPopup first runs; setSortPopColor returns early while either is null.
     */
    TextView popupTabNewest, popupTabHottest;  // 排序类型弹窗

    /**
     * Starts at 1, so the first opening of the type popup highlights its first item. Changed by a
     * popup pick or by updateTabText.
     */
    private int selectedType = 1; //1 all_dynamic 2 my_cmt 3 my_follow
    private int selectedSort = 1; //1 最新 2 最近最热

    public HideDynamicTabLayout(@NonNull Context context) {
        super(context);
        initView();
    }

    public HideDynamicTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HideDynamicTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * inflate with attachToRoot true returns this view itself, so the lookups search the inflated
     * children. The container's clicks also reach onClick, but no case there matches its id, so
     * nothing happens for them.
     */
    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.square_dynamic_tab_hide, this, true);
        container = (RelativeLayout) view.findViewById(R.id.rl_dynamic_hide);
        leftTabText = (TextView) view.findViewById(R.id.tv_dynamic_left_tab_hide);
        leftTabLayout = (RelativeLayout) view.findViewById(R.id.rl_dynamic_left_hide);
        rightTabText = (TextView) view.findViewById(R.id.tv_dynamic_right_tab_hide);
        rightTabLayout = (LinearLayout) view.findViewById(R.id.ll_dynamic_right_hide);
        arrowIcon = (ImageView) view.findViewById(R.id.iv_1_hide);
        lineView = view.findViewById(R.id.dynamic_tab_line);

        leftTabLayout.setOnClickListener(this);
        rightTabLayout.setOnClickListener(this);
        container.setOnClickListener(this);
    }

    /**
     * Index 0 tells the listener the type tab changed. Dismissing fires the type popup's dismiss
     * listener, which turns the arrow back.
     */
    private void onTypeItemSelected(int type, int tabNameRes) {
        setPopColor(type);
        selectedType = type;
        if (listener != null) {
            listener.onTabSelected(0, type, tabNameRes);
        }
        if (typePopup != null) {
            typePopup.dismiss();
        }
    }

    /**
     * 显示动态类型选择弹框
     */
    private void showTypePopup(View parent) {
        // Built only on the first call and kept afterwards; later calls skip straight to
        // re-highlighting and showing. The third item is made visible here because only this popup
        // uses it; the sort popup fills just the first two.
        if (typePopup == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_group, null);
            popupTabAll = (TextView) view.findViewById(R.id.popup_tv_1);
            popupTabMy = (TextView) view.findViewById(R.id.popup_tv_2);
            popupTabFollow = (TextView) view.findViewById(R.id.popup_tv_3);
            popupTabFollow.setVisibility(View.VISIBLE);
            popupTabAll.setOnClickListener(this);
            popupTabMy.setOnClickListener(this);
            popupTabFollow.setOnClickListener(this);

            popupTabAll.setText(getResources().getString(R.string.all_dynamic));
            popupTabMy.setText(getResources().getString(R.string.my_cmt));
            popupTabFollow.setText(getResources().getString(R.string.my_follow));

            // Taller than the sort popup (155 versus 115) to fit the third item.
            typePopup = new PopupWindow(view, ViewUtils.dp2px(132), ViewUtils.dp2px(155));
            // Runs on every dismissal, whether from a pick, an outside touch or the back key. It
            // rotates the arrow from -90 back to 0, undoing the opening animation.
            typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    final RotateAnimation rotateAnimation = new RotateAnimation(-90f, 0f,
                            RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setDuration(150);
                    rotateAnimation.setFillAfter(true);
                    arrowIcon.startAnimation(rotateAnimation);
                }
            });
        }

        // Re-applies the highlight on every show. On the very first show, the views were just
        // inflated and still carry the layout's default colours.
        setPopColor(selectedType);

        // Focusable plus outside-touchable, together with a non-null background drawable, lets a
        // touch outside the popup or the back key close it.
        typePopup.setFocusable(true);
        typePopup.setOutsideTouchable(true);
        typePopup.setBackgroundDrawable(new BitmapDrawable());
        // Centres the popup under the tab, then shifts it by half of dp2px(10). Example: tab width
        // 300, dp2px(132) = 264 and dp2px(10) = 20 give 150 - 132 + 10 = 28 px to the right.
        // getWidth here returns the width passed to the constructor.
        int offsetWidth = leftTabLayout.getWidth() / 2 - typePopup.getWidth() / 2 + ViewUtils.dp2px(10) / 2;
        // The negative y offset pulls the popup up over the tab's lower edge.
        typePopup.showAsDropDown(parent, offsetWidth, -ViewUtils.dp2px(4.2f));
        // Turns the arrow from 0 to -90 over 150 ms. fillAfter keeps it turned while the popup
        // stays open.
        final RotateAnimation rotateAnimation = new RotateAnimation(0f, -90f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(150);
        rotateAnimation.setFillAfter(true);
        arrowIcon.startAnimation(rotateAnimation);

        // Logs an analytics event on every opening, not on every selection.
        UmengAgent.onEvent(getContext(), "click_selected_sort_dynamic_condition");
    }

    /**
     * Index 1 tells the listener the sort tab changed. The sort popup's dismiss listener is empty,
     * so no arrow animation follows.
     */
    private void onSortItemSelected(int sort, int tabNameRes) {
        setSortPopColor(sort);
        selectedSort = sort;
        if (listener != null) {
            listener.onTabSelected(1, sort, tabNameRes);
        }
        if (sortPopup != null) {
            sortPopup.dismiss();
        }
    }

    /**
     * 显示动态排序选择弹框
     */
    private void showSortPopup(View parent) {
        // Same layout as the type popup, but its items use their own listeners, so these ids never
        // reach this view's onClick.
        if (sortPopup == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_group, null);
            popupTabNewest = (TextView) view.findViewById(R.id.popup_tv_1);
            popupTabHottest = (TextView) view.findViewById(R.id.popup_tv_2);

            popupTabNewest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the login check fails, the handler returns with the popup still open and
                    // no state changed.
                    if (!KrPermission.checkLogin(WEApplication.getInstance().getAppComponent().appManager().getCurrentActivity())) {
                        return;
                    }
                    rightTabText.setText(R.string.newest);
                    onSortItemSelected(1, R.string.newest);
                }
            });

            popupTabHottest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!KrPermission.checkLogin(WEApplication.getInstance().getAppComponent().appManager().getCurrentActivity())) {
                        return;
                    }
                    rightTabText.setText(R.string.recent_hottest);
                    onSortItemSelected(2, R.string.recent_hottest);
                }
            });
            popupTabNewest.setText(getResources().getString(R.string.newest));
            popupTabHottest.setText(getResources().getString(R.string.recent_hottest));

            // Height of 115 fits the two sort items.
            sortPopup = new PopupWindow(view, ViewUtils.dp2px(132), ViewUtils.dp2px(115));
            sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
        }

        setSortPopColor(selectedSort);

        sortPopup.setFocusable(true);
        sortPopup.setOutsideTouchable(true);
        sortPopup.setBackgroundDrawable(new BitmapDrawable());
        // Same centring formula as the type popup, measured against the right tab's width.
        int offsetWidth = rightTabLayout.getWidth() / 2 - sortPopup.getWidth() / 2 + ViewUtils.dp2px(10) / 2;
        sortPopup.showAsDropDown(parent, offsetWidth, -ViewUtils.dp2px(4.2f));

        UmengAgent.onEvent(getContext(), "click_selected_sort_dynamic_hot");
    }

    /**
     * 根据选择的动态类型，改变popupWindow中三个选项的颜色
     *
     * @param type 1 2 3
     */
    private void setPopColor(int type) {
        // Also reached from updateTabText before the popup exists, hence the null guard. A type
        // outside 1–3 leaves every colour unchanged; #333333 marks the selected item and #999999
        // the others.
        if (popupTabAll == null || popupTabMy == null || popupTabFollow == null) return;
        switch (type) {
            case 1:
                popupTabAll.setTextColor(Color.parseColor("#333333"));
                popupTabMy.setTextColor(Color.parseColor("#999999"));
                popupTabFollow.setTextColor(Color.parseColor("#999999"));
                break;
            case 2:
                popupTabMy.setTextColor(Color.parseColor("#333333"));
                popupTabAll.setTextColor(Color.parseColor("#999999"));
                popupTabFollow.setTextColor(Color.parseColor("#999999"));
                break;
            case 3:
                popupTabFollow.setTextColor(Color.parseColor("#333333"));
                popupTabAll.setTextColor(Color.parseColor("#999999"));
                popupTabMy.setTextColor(Color.parseColor("#999999"));
                break;
        }
    }

    /**
     * 根据选择的动态排序，改变popupWindow中两个选项的颜色
     *
     * @param sort 1 2
     */
    private void setSortPopColor(int sort) {
        // Same scheme for the two sort items: a sort other than 1 or 2 changes nothing.
        if (popupTabNewest == null || popupTabHottest == null) return;
        switch (sort) {
            case 1:
                popupTabNewest.setTextColor(Color.parseColor("#333333"));
                popupTabHottest.setTextColor(Color.parseColor("#999999"));
                break;
            case 2:
                popupTabHottest.setTextColor(Color.parseColor("#333333"));
                popupTabNewest.setTextColor(Color.parseColor("#999999"));
                break;
        }
    }

    /**
     * Index 0 updates the type tab; any other index updates the sort tab. The listener is not
     * called and any open popup is not dismissed. Only leftTabText is null-checked, because both
     * text views are assigned together in initView.
     */
    public void updateTabText(int index, int state, int tabNameRes) {
        if (leftTabText == null) return;
        if (index == 0) {
            setPopColor(state);
            selectedType = state;
            leftTabText.setText(tabNameRes);
        } else {
            setSortPopColor(state);
            selectedSort = state;
            rightTabText.setText(tabNameRes);
        }
    }

    public TabListener getListener() {
        return listener;
    }

    @Override
    public void onClick(View v) {
        // Popup items from the type popup share ids with the sort popup's items. Only the type
        // popup's items reach here, because only they use this listener.
        switch (v.getId()) {
            case R.id.ll_dynamic_right_hide:
                showSortPopup(rightTabLayout);
                // The popup is shown before the listener check, so it opens even when no listener
                // is set.
                if (listener == null) return;
                listener.onTabClick();
                break;
            case R.id.rl_dynamic_left_hide:
                showTypePopup(leftTabLayout);
                if (listener == null) return;
                listener.onTabClick();
                break;
            case R.id.popup_tv_1:
                // A failed login check leaves the popup open and the label and selectedType
                // unchanged.
                if (!KrPermission.checkLogin(WEApplication.getInstance().getAppComponent().appManager().getCurrentActivity())) {
                    return;
                }
                leftTabText.setText(R.string.all_dynamic);
                onTypeItemSelected(1, R.string.all_dynamic);
                break;
            case R.id.popup_tv_2:
                if (!KrPermission.checkLogin(WEApplication.getInstance().getAppComponent().appManager().getCurrentActivity())) {
                    return;
                }
                leftTabText.setText(R.string.my_cmt);
                onTypeItemSelected(2, R.string.my_cmt);
                break;
            case R.id.popup_tv_3:
                if (!KrPermission.checkLogin(WEApplication.getInstance().getAppComponent().appManager().getCurrentActivity())) {
                    return;
                }
                leftTabText.setText(R.string.my_follow);
                onTypeItemSelected(3, R.string.my_follow);
                break;
        }
    }

    /**
     * status goes straight to setVisibility, so it must be View.VISIBLE, INVISIBLE or GONE.
     */
    public void setLineStatus(int status) {
        if (lineView != null)
            lineView.setVisibility(status);
    }

    public void setListener(TabListener listener) {
        this.listener = listener;
    }

    /**
     * onTabClick fires each time either tab opens its popup. onTabSelected fires after a
     * login-checked pick: tabIndex 0 means type (selectIndex 1–3), and 1 means sort (selectIndex
     * 1–2).
     */
    public interface TabListener {
        void onTabClick();

        void onTabSelected(int tabIndex, int selectIndex, int tabNameRes);
    }
}
