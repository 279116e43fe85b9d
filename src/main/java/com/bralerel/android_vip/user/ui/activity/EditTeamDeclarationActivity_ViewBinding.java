/*
 * Binds the activity's views and click handlers for the team declaration screen. The constructor
 * looks up each required view by id and stores it in the activity's fields. It routes back and
 * post clicks to the activity's onClick through a debouncing listener. unbind reverses all of
 * this, and a second call throws.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;

public class EditTeamDeclarationActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private EditTeamDeclarationActivity target;

    /**
     * Kept only so unbind can detach their click listeners.
     */
    private View backImageView;
    private View postInvitationView;

    @UiThread
    public EditTeamDeclarationActivity_ViewBinding(final EditTeamDeclarationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
        target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
        backImageView = view;
        // Filters rapid repeat clicks before calling the activity, and adds to the isFastClick
        // guard inside onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvAllGroupShow = Utils.findRequiredViewAsType(source, R.id.tv_all_group_show, "field 'tvAllGroupShow'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_post_invitation, "field 'tvPostInvitation' and method 'onClick'");
        target.tvPostInvitation = Utils.castView(view, R.id.tv_post_invitation, "field 'tvPostInvitation'", TextView.class);
        postInvitationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
        target.textEditCount = Utils.findRequiredViewAsType(source, R.id.text_edit_count, "field 'textEditCount'", TextView.class);
        target.textCount = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'textCount'", TextView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
        target.llPostTopic = Utils.findRequiredViewAsType(source, R.id.ll_post_topic, "field 'llPostTopic'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditTeamDeclarationActivity target = this.target;
        // The target was cleared by an earlier unbind, so this call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBackImage = null;
        target.tvAllGroupShow = null;
        target.tvPostInvitation = null;
        target.editText = null;
        target.textEditCount = null;
        target.textCount = null;
        target.gridView = null;
        target.llPostTopic = null;

        // Detaching the listeners stops the views from keeping the released activity reachable.
        backImageView.setOnClickListener(null);
        backImageView = null;
        postInvitationView.setOnClickListener(null);
        postInvitationView = null;
    }
}
