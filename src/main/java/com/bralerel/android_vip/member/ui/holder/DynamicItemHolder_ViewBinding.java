/*
 * Connects DynamicItemHolder's annotated fields to views in the row layout and sends taps on six
 * of them to its onClick. The constructor looks up each view by id and casts it to the field's
 * type. For clickable views it also keeps the view and installs a DebouncingOnClickListener that
 * forwards the tap to target.onClick. unbind undoes all of this: it clears the holder's fields,
 * removes the listeners and drops the kept views. It may run only once; a second call throws
 * IllegalStateException.
 */
package com.bralerel.android_vip.member.ui.holder;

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
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.common.widget.textview.ExpandableTextView;
import com.bralerel.android_vip.common.widget.textview.LevelTextView;

public class DynamicItemHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings have already been released.
     */
    private DynamicItemHolder target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the holder's
     * own fields are cleared.
     */
    private View rlEventItemView;
    private View dynamicItemImageView;
    private View tvAuthorNameView;
    private View rlTipView;
    private View rlCommentView;
    private View rlFollowView;

    @UiThread
    public DynamicItemHolder_ViewBinding(final DynamicItemHolder target, View source) {
        this.target = target;

        target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", LinearLayout.class);
        View view;
        // Looking up and then casting means the same View object is stored in the field and given
        // the listener.
        view = Utils.findRequiredView(source, R.id.rl_event_item, "field 'rlEventItem' and method 'onClick'");
        target.rlEventItem = Utils.castView(view, R.id.rl_event_item, "field 'rlEventItem'", RelativeLayout.class);
        rlEventItemView = view;
        // The debouncing listener drops repeat clicks that come in quick succession before
        // forwarding to onClick; the same pattern repeats for the other five clickable views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvEventTitle = Utils.findRequiredViewAsType(source, R.id.tv_event_title, "field 'tvEventTitle'", TextView.class);
        target.ivSourceLogo = Utils.findRequiredViewAsType(source, R.id.iv_source_logo, "field 'ivSourceLogo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.dynamic_item_image, "field 'dynamicItemImage' and method 'onClick'");
        target.dynamicItemImage = Utils.castView(view, R.id.dynamic_item_image, "field 'dynamicItemImage'", CircleImageView.class);
        dynamicItemImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_author_name, "field 'tvAuthorName' and method 'onClick'");
        target.tvAuthorName = Utils.castView(view, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
        tvAuthorNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvLv = Utils.findRequiredViewAsType(source, R.id.tv_lv, "field 'tvLv'", LevelTextView.class);
        target.tvTalentNeighbor = Utils.findRequiredViewAsType(source, R.id.tv_talent_neighbor, "field 'tvTalentNeighbor'", TextView.class);
        target.tvCmtName = Utils.findRequiredViewAsType(source, R.id.tv_cmt_name, "field 'tvCmtName'", TextView.class);
        target.tvTopicDate = Utils.findRequiredViewAsType(source, R.id.tv_topic_date, "field 'tvTopicDate'", TextView.class);
        target.rlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
        target.tvTopicContent = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'tvTopicContent'", ExpandableTextView.class);
        target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", NoScrollRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_tip, "field 'rlTip' and method 'onClick'");
        target.rlTip = Utils.castView(view, R.id.rl_tip, "field 'rlTip'", RelativeLayout.class);
        rlTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_comment, "field 'rlComment' and method 'onClick'");
        target.rlComment = Utils.castView(view, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
        rlCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTipCount = Utils.findRequiredViewAsType(source, R.id.tv_tip_count, "field 'tvTipCount'", TextView.class);
        target.tvReplyCount = Utils.findRequiredViewAsType(source, R.id.tv_reply_count, "field 'tvReplyCount'", TextView.class);
        target.rlDynamicItem = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_item, "field 'rlDynamicItem'", LinearLayout.class);
        target.iv_tip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'iv_tip'", ImageView.class);
        // This field is a plain View, so no cast is needed.
        target.fengefu = Utils.findRequiredView(source, R.id.fengefu, "field 'fengefu'");
        target.tvslogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'tvslogan'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_follow, "field 'rlFollow' and method 'onClick'");
        target.rlFollow = Utils.castView(view, R.id.rl_follow, "field 'rlFollow'", RelativeLayout.class);
        rlFollowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_follow_text = Utils.findRequiredViewAsType(source, R.id.tv_follow_text, "field 'tv_follow_text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicItemHolder target = this.target;
        // Copying to a local and nulling the field first marks the binding as released before
        // anything else is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the row's views be collected while the holder object itself
        // stays alive.
        target.rl_content = null;
        target.rlEventItem = null;
        target.tvEventTitle = null;
        target.ivSourceLogo = null;
        target.dynamicItemImage = null;
        target.tvAuthorName = null;
        target.tvLv = null;
        target.tvTalentNeighbor = null;
        target.tvCmtName = null;
        target.tvTopicDate = null;
        target.rlUser = null;
        target.tvTopicContent = null;
        target.rvPic = null;
        target.rlTip = null;
        target.rlComment = null;
        target.tvTipCount = null;
        target.tvReplyCount = null;
        target.rlDynamicItem = null;
        target.iv_tip = null;
        target.fengefu = null;
        target.tvslogan = null;
        target.rlFollow = null;
        target.tv_follow_text = null;

        // The listeners must be removed because each anonymous listener captures target, which
        // would otherwise keep the holder reachable from its views.
        rlEventItemView.setOnClickListener(null);
        rlEventItemView = null;
        dynamicItemImageView.setOnClickListener(null);
        dynamicItemImageView = null;
        tvAuthorNameView.setOnClickListener(null);
        tvAuthorNameView = null;
        rlTipView.setOnClickListener(null);
        rlTipView = null;
        rlCommentView.setOnClickListener(null);
        rlCommentView = null;
        rlFollowView.setOnClickListener(null);
        rlFollowView = null;
    }
}
