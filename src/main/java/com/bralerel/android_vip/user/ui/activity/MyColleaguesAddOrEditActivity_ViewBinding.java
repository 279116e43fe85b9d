/*
 * Connects the add/edit colleague screen's layout to fields of MyColleaguesAddOrEditActivity and
 * sends clicks on six views to its onClick, which switches on the view id. The constructor
 * resolves every id in source and fails at once if one is missing or has another type. It keeps
 * each clickable view in its own field. unbind reverses this a single time: it nulls the
 * activity's fields, detaches the six listeners, and throws IllegalStateException if called again.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class MyColleaguesAddOrEditActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks bindings that were already released.
     */
    private MyColleaguesAddOrEditActivity target;

    /**
     * Each kept view below matches one setOnClickListener call in the constructor, so unbind can
     * detach exactly those listeners.
     */
    private View viewBackImage;

    private View viewTitleRight;

    private View viewSaveAdd;

    private View viewSaveEdit;

    private View viewLeaderAdd;

    private View viewLeaderEdit;

    @UiThread
    public MyColleaguesAddOrEditActivity_ViewBinding(final MyColleaguesAddOrEditActivity target, View source) {
        this.target = target;

        View view;
        // Every clickable id here must match a case in the activity's onClick switch, which
        // dispatches on getId so that all six listeners can share one method.
        view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
        // castView requires a LinearLayout at this id; any other view type throws here at bind
        // time.
        target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
        viewBackImage = view;
        // All listeners are DebouncingOnClickListener, whose enabled flag is shared across
        // instances, so quick taps on two different views still produce a single onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_right_btn, "field 'titleRightBtn' and method 'onClick'");
        target.titleRightBtn = Utils.castView(view, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
        viewTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Fields without a click binding use findRequiredViewAsType, which finds and casts in one
        // step.
        target.etNameAdd = Utils.findRequiredViewAsType(source, R.id.et_name_add, "field 'etNameAdd'", EditText.class);
        target.phoneNumAdd = Utils.findRequiredViewAsType(source, R.id.phone_num_add, "field 'phoneNumAdd'", EditText.class);
        target.isleaderAdd = Utils.findRequiredViewAsType(source, R.id.isleader_add, "field 'isleaderAdd'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_save_add, "field 'tvSaveAdd' and method 'onClick'");
        target.tvSaveAdd = Utils.castView(view, R.id.tv_save_add, "field 'tvSaveAdd'", TextView.class);
        viewSaveAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layoutAdd = Utils.findRequiredViewAsType(source, R.id.layout_add, "field 'layoutAdd'", LinearLayout.class);
        target.etNameEdit = Utils.findRequiredViewAsType(source, R.id.et_name_edit, "field 'etNameEdit'", EditText.class);
        target.phoneNumEdit = Utils.findRequiredViewAsType(source, R.id.phone_num_edit, "field 'phoneNumEdit'", EditText.class);
        target.isleaderEdit = Utils.findRequiredViewAsType(source, R.id.isleader_edit, "field 'isleaderEdit'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_save_edit, "field 'tvSaveEdit' and method 'onClick'");
        target.tvSaveEdit = Utils.castView(view, R.id.tv_save_edit, "field 'tvSaveEdit'", TextView.class);
        viewSaveEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layoutEdit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'layoutEdit'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_isleader_add, "field 'rlIsleaderAdd' and method 'onClick'");
        target.rlIsleaderAdd = Utils.castView(view, R.id.rl_isleader_add, "field 'rlIsleaderAdd'", RelativeLayout.class);
        viewLeaderAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_isleader_edit, "field 'rlIsleaderEdit' and method 'onClick'");
        target.rlIsleaderEdit = Utils.castView(view, R.id.rl_isleader_edit, "field 'rlIsleaderEdit'", RelativeLayout.class);
        viewLeaderEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the field be nulled first, so the binder is marked released before
        // any field is cleared.
        MyColleaguesAddOrEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to the bound view tree.
        target.ivBackImage = null;
        target.titleRightBtn = null;
        target.etNameAdd = null;
        target.phoneNumAdd = null;
        target.isleaderAdd = null;
        target.tvSaveAdd = null;
        target.layoutAdd = null;
        target.etNameEdit = null;
        target.phoneNumEdit = null;
        target.isleaderEdit = null;
        target.tvSaveEdit = null;
        target.layoutEdit = null;
        target.rlIsleaderAdd = null;
        target.rlIsleaderEdit = null;

        // Listeners are detached before the kept references are dropped; each anonymous listener
        // captures the activity, so this removes the link from the views back to it.
        viewBackImage.setOnClickListener(null);
        viewBackImage = null;
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
        viewSaveAdd.setOnClickListener(null);
        viewSaveAdd = null;
        viewSaveEdit.setOnClickListener(null);
        viewSaveEdit = null;
        viewLeaderAdd.setOnClickListener(null);
        viewLeaderAdd = null;
        viewLeaderEdit.setOnClickListener(null);
        viewLeaderEdit = null;
    }
}
