/*
 * Wires the colleague list screen's views into fields of MyColleaguesActivity and routes clicks on
 * five views to its OnClick method, then undoes all of that in unbind. The constructor looks up
 * each view by id in the source hierarchy and fails if a required id is missing or has the wrong
 * type. It also keeps its own reference to every clickable view so those listeners can be removed
 * later. unbind clears the target link first, so it can run once; a second call throws
 * IllegalStateException.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.sidebar.WaveSideBarView;

public class MyColleaguesActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value is how unbind detects that it has
     * already run.
     */
    private MyColleaguesActivity target;

    /**
     * This and the four kept views below exist only so unbind can detach the click listeners; the
     * back image has no activity field, so its reference lives only here.
     */
    private View viewTitleRight;

    private View viewSearchColleague;

    private View viewResultClear;

    private View viewSearchBg;

    private View viewBackImage;

    @UiThread
    public MyColleaguesActivity_ViewBinding(final MyColleaguesActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view is not the
        // requested class, so a layout change surfaces at bind time rather than as a later null
        // field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_mine_colleagues, "field 'mRecyclerView'", RecyclerView.class);
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
        // findRequiredView followed by castView is used instead of the one-step lookup because the
        // same view must also receive a listener; the description names both the field and the
        // method, so a missing-view error says which binding needed it.
        view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'titleRightBtn' and method 'OnClick'");
        target.titleRightBtn = Utils.castView(view, R.id.tv_right_title, "field 'titleRightBtn'", TextView.class);
        viewTitleRight = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
        // main-loop pass, so a rapid double tap reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_search_colleague, "field 'mColleagueEditexView' and method 'OnClick'");
        target.mColleagueEditexView = Utils.castView(view, R.id.et_search_colleague, "field 'mColleagueEditexView'", EditText.class);
        viewSearchColleague = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_result_clear, "field 'ivSearch'", ImageView.class);
        target.mSideBarView = Utils.findRequiredViewAsType(source, R.id.side_view, "field 'mSideBarView'", WaveSideBarView.class);
        view = Utils.findRequiredView(source, R.id.ll_result_clear, "field 'llResultClear' and method 'OnClick'");
        target.llResultClear = Utils.castView(view, R.id.ll_result_clear, "field 'llResultClear'", LinearLayout.class);
        viewResultClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout_2, "field 'layout2'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.v_search_bg, "field 'vSearchBg' and method 'OnClick'");
        // vSearchBg is stored as a plain View because no narrower type is requested for it.
        target.vSearchBg = view;
        viewSearchBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.searchRecyclerview = Utils.findRequiredViewAsType(source, R.id.search_recyclerview, "field 'searchRecyclerview'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        // The back image is bound only for its click; no activity field receives it, so
        // viewBackImage is the only reference used to unhook it.
        view = Utils.findRequiredView(source, R.id.iv_back_image, "method 'OnClick'");
        viewBackImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied into a local before the field is nulled so the activity's fields
        // can still be cleared below.
        MyColleaguesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.multiStateView = null;
        target.titleRightBtn = null;
        target.mTitleName = null;
        target.mColleagueEditexView = null;
        target.ivSearch = null;
        target.mSideBarView = null;
        target.llResultClear = null;
        target.layout2 = null;
        target.vSearchBg = null;
        target.searchRecyclerview = null;
        target.llEmpty = null;

        // Listeners are removed through the kept view references; each anonymous listener holds
        // the activity, so leaving them attached would keep the activity reachable from its views.
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
        viewSearchColleague.setOnClickListener(null);
        viewSearchColleague = null;
        viewResultClear.setOnClickListener(null);
        viewResultClear = null;
        viewSearchBg.setOnClickListener(null);
        viewSearchBg = null;
        viewBackImage.setOnClickListener(null);
        viewBackImage = null;
    }
}
