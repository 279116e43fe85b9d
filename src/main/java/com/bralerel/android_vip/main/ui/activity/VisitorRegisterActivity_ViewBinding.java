/*
 * Connects VisitorRegisterActivity's fields to the views in source, sends clicks on five of those
 * views to the activity's onClick, and undoes all of it in unbind. The constructor runs on the UI
 * thread once the layout exists in source. Every lookup demands its view, so a layout missing any
 * id fails the whole bind. The five clickable views are kept in private fields only so that unbind
 * can detach their listeners, and a second unbind throws because target is already null.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;

public class VisitorRegisterActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, and that null is also how a
     * repeated unbind is detected.
     */
    private VisitorRegisterActivity target;

    /**
     * Views that carry click listeners. Each is set in the constructor and kept so unbind can
     * remove its listener.
     */
    private View backImageView;
    private View visitorTimeView;
    private View submitView;
    private View matterView;
    private View communityNameView;

    @UiThread
    public VisitorRegisterActivity_ViewBinding(final VisitorRegisterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is absent. The text names both
        // the field and the method, so the error says why the view was needed. The same view
        // object is then cast for the field and given the listener.
        view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
        target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
        backImageView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a double tap runs onClick once. All five listeners pass the clicked view to
        // the same target method, so the activity has to tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Views without click handling are found and cast in a single call.
        target.tvVisitorName = Utils.findRequiredViewAsType(source, R.id.tv_visitor_name, "field 'tvVisitorName'", TextView.class);
        target.tvVisitorCom = Utils.findRequiredViewAsType(source, R.id.tv_visitor_com, "field 'tvVisitorCom'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_community_name, "field 'tvCommunityName' and method 'onClick'");
        target.tvCommunityName = Utils.castView(view, R.id.tv_community_name, "field 'tvCommunityName'", TextView.class);
        communityNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.rlContent1 = Utils.findRequiredViewAsType(source, R.id.rl_content1, "field 'rlContent1'", LinearLayout.class);
        target.etVisitorName = Utils.findRequiredViewAsType(source, R.id.et_visitor_name, "field 'etVisitorName'", EditText.class);
        target.rlContent2 = Utils.findRequiredViewAsType(source, R.id.rl_content2, "field 'rlContent2'", RelativeLayout.class);
        target.etVisitorPhone = Utils.findRequiredViewAsType(source, R.id.et_visitor_phone, "field 'etVisitorPhone'", EditText.class);
        target.rlContent3 = Utils.findRequiredViewAsType(source, R.id.rl_content3, "field 'rlContent3'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_visitor_time, "field 'tvVisitorTime' and method 'onClick'");
        target.tvVisitorTime = Utils.castView(view, R.id.tv_visitor_time, "field 'tvVisitorTime'", TextView.class);
        visitorTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.rlContent4 = Utils.findRequiredViewAsType(source, R.id.rl_content4, "field 'rlContent4'", RelativeLayout.class);
        target.rlContent5 = Utils.findRequiredViewAsType(source, R.id.rl_content5, "field 'rlContent5'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_matter, "field 'tvMatter' and method 'onClick'");
        target.tvMatter = Utils.castView(view, R.id.tv_matter, "field 'tvMatter'", TextView.class);
        matterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target into a local before the field is nulled, so the activity's fields can
        // still be cleared. The null check makes a second unbind throw instead of passing
        // silently.
        VisitorRegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference lets the views be collected even if the activity object
        // itself is still held.
        target.ivBackImage = null;
        target.tvVisitorName = null;
        target.tvVisitorCom = null;
        target.tvCommunityName = null;
        target.rlContent1 = null;
        target.etVisitorName = null;
        target.rlContent2 = null;
        target.etVisitorPhone = null;
        target.rlContent3 = null;
        target.tvVisitorTime = null;
        target.rlContent4 = null;
        target.rlContent5 = null;
        target.tvSubmit = null;
        target.tvMatter = null;
        target.titleName = null;

        // Removing each listener breaks the link from the view back to target through the
        // anonymous listener class.
        backImageView.setOnClickListener(null);
        backImageView = null;
        communityNameView.setOnClickListener(null);
        communityNameView = null;
        visitorTimeView.setOnClickListener(null);
        visitorTimeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        matterView.setOnClickListener(null);
        matterView = null;
    }
}
