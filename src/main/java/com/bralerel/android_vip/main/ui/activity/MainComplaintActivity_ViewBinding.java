/*
 * Binds MainComplaintActivity's layout views into its fields and sends the back and post views to
 * its onClick handler, using ButterKnife's lookup helpers. The constructor finds each required
 * view inside the given source view, casts it, and attaches debounced listeners to the two
 * clickable views. Those views are also kept here so unbind can detach their listeners after
 * nulling all bound fields on the activity. unbind may run only once per binder.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;

public class MainComplaintActivity_ViewBinding implements Unbinder {
    private MainComplaintActivity target;

    /**
     * Held only so unbind can remove the click listeners from these two views.
     */
    private View viewBackImage;
    private View viewPostInvitation;

    /**
     * Must run on the UI thread after the layout is inflated. A missing id or a view of the wrong
     * type throws an exception that names the quoted field.
     */
    @UiThread
    public MainComplaintActivity_ViewBinding(final MainComplaintActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
        target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
        viewBackImage = view;
        // Both listeners forward the clicked view, and onClick tells back from post by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Display-only views get a field binding and no listener.
        target.tvAllGroupShow = Utils.findRequiredViewAsType(source, R.id.tv_all_group_show, "field 'tvAllGroupShow'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_post_invitation, "field 'tvPostInvitation' and method 'onClick'");
        target.tvPostInvitation = Utils.castView(view, R.id.tv_post_invitation, "field 'tvPostInvitation'", TextView.class);
        viewPostInvitation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
        target.textEditCount = Utils.findRequiredViewAsType(source, R.id.text_edit_count, "field 'textEditCount'", TextView.class);
        target.textCount = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'textCount'", TextView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
        target.tvEventTitle = Utils.findRequiredViewAsType(source, R.id.tv_event_title, "field 'tvEventTitle'", TextView.class);
        target.rlEventUrl = Utils.findRequiredViewAsType(source, R.id.rl_event_item, "field 'rlEventUrl'", RelativeLayout.class);
        target.llPostTopic = Utils.findRequiredViewAsType(source, R.id.ll_post_topic, "field 'llPostTopic'", LinearLayout.class);
        target.tvPostTalkPointTitle = Utils.findRequiredViewAsType(source, R.id.tv_post_talk_point_title, "field 'tvPostTalkPointTitle'", TextView.class);
        target.ivPostTalkPointTitleClose = Utils.findRequiredViewAsType(source, R.id.iv_post_talk_point_title_close, "field 'ivPostTalkPointTitleClose'", ImageView.class);
        target.rlPostTalkPointTitle = Utils.findRequiredViewAsType(source, R.id.rl_post_talk_point_title, "field 'rlPostTalkPointTitle'", RelativeLayout.class);
    }

    /**
     * Nulls target first, so a second call fails at the null check instead of clearing again.
     */
    @Override
    @CallSuper
    public void unbind() {
        MainComplaintActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBackImage = null;
        target.tvAllGroupShow = null;
        target.tvPostInvitation = null;
        target.editText = null;
        target.textEditCount = null;
        target.textCount = null;
        target.gridView = null;
        target.tvEventTitle = null;
        target.rlEventUrl = null;
        target.llPostTopic = null;
        target.tvPostTalkPointTitle = null;
        target.ivPostTalkPointTitleClose = null;
        target.rlPostTalkPointTitle = null;

        // Removing the listeners drops the anonymous listeners, which hold the activity, from the
        // views.
        viewBackImage.setOnClickListener(null);
        viewBackImage = null;
        viewPostInvitation.setOnClickListener(null);
        viewPostInvitation = null;
    }
}
