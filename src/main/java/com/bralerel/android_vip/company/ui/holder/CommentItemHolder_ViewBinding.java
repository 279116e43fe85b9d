/*
 * Connects CommentItemHolder's view fields to the views inside a source view, and routes clicks
 * from four of them to the holder's onClick. The constructor looks up each view by id and casts it
 * to its field's type. For the clickable views it also attaches a DebouncingOnClickListener.
 * unbind later clears the fields and removes the listeners. The holder's fields stay null until
 * this constructor has run, and it is marked to run on the UI thread.
 */
package com.bralerel.android_vip.company.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;

public class CommentItemHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled in. unbind sets it to null, which also marks this binding as
     * cleared.
     */
    private CommentItemHolder target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the holder's
     * fields are cleared.
     */
    private View commentUserView;
    private View tipView;
    private View contentBtnView;
    private View commentItemView;

    @UiThread
    public CommentItemHolder_ViewBinding(final CommentItemHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is missing or the
        // view has the wrong type. A layout that lacks one of these views therefore fails at bind
        // time rather than at first use.
        target.commentItemImage = Utils.findRequiredViewAsType(source, R.id.comment_item_image, "field 'commentItemImage'", CircleImageView.class);
        target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
        target.tvCommentDate = Utils.findRequiredViewAsType(source, R.id.tv_comment_date, "field 'tvCommentDate'", TextView.class);

        View view;
        // Clickable views are first found as a plain View, then cast for the field. The uncast
        // reference is the one that gets the listener and is stored for unbind.
        view = Utils.findRequiredView(source, R.id.rl_comment_user, "field 'rlCommentUser' and method 'onClick'");
        target.rlCommentUser = Utils.castView(view, R.id.rl_comment_user, "field 'rlCommentUser'", RelativeLayout.class);
        commentUserView = view;
        // The listener captures the constructor's target parameter, not the field. That is why
        // unbind removes the listener instead of relying on the field being null.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.ivCommentTip = Utils.findRequiredViewAsType(source, R.id.iv_comment_tip, "field 'ivCommentTip'", ImageView.class);
        target.tvTipCount = Utils.findRequiredViewAsType(source, R.id.tv_tip_count, "field 'tvTipCount'", TextView.class);

        view = Utils.findRequiredView(source, R.id.rl_tip, "field 'rlTip' and method 'onClick'");
        target.rlTip = Utils.castView(view, R.id.rl_tip, "field 'rlTip'", LinearLayout.class);
        tipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_content_btn, "field 'tvContentBtn' and method 'onClick'");
        target.tvContentBtn = Utils.castView(view, R.id.tv_content_btn, "field 'tvContentBtn'", TextView.class);
        contentBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // fengefu is stored as a plain View, so no cast is made.
        target.fengefu = Utils.findRequiredView(source, R.id.fengefu, "field 'fengefu'");

        view = Utils.findRequiredView(source, R.id.rl_comment_item, "field 'rlCommentItem' and method 'onClick'");
        target.rlCommentItem = Utils.castView(view, R.id.rl_comment_item, "field 'rlCommentItem'", LinearLayout.class);
        commentItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.tvOfficial = Utils.findRequiredViewAsType(source, R.id.tv_talent_neighbor, "field 'tvOfficial'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentItemHolder target = this.target;
        // A second call throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commentItemImage = null;
        target.tvAuthorName = null;
        target.tvCommentDate = null;
        target.rlCommentUser = null;
        target.ivCommentTip = null;
        target.tvTipCount = null;
        target.rlTip = null;
        target.tvCommentContent = null;
        target.tvContentBtn = null;
        target.fengefu = null;
        target.rlCommentItem = null;
        target.tvOfficial = null;

        // Removing the listeners stops the views from holding callbacks into the holder.
        commentUserView.setOnClickListener(null);
        commentUserView = null;
        tipView.setOnClickListener(null);
        tipView = null;
        contentBtnView.setOnClickListener(null);
        contentBtnView = null;
        commentItemView.setOnClickListener(null);
        commentItemView = null;
    }
}
