/*
 * Binds the views of the event details screen to fields on an EventDetailsActivity and forwards
 * taps on six of those views to the activity's Onclick method. The constructor looks up each view
 * by resource id inside the given source view, casts it to the field's type and stores it on the
 * target. For each clickable view it also keeps its own reference so the listener can be detached
 * later. unbind reverses both steps, and it may run only once after construction, because a second
 * call throws.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.TopicSortView;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.common.widget.scrollview.HeadZoomScrollView;

/**
 * Implements Butter Knife's Unbinder contract: one instance serves one target, and unbind ends
 * that pairing for good.
 */
public class EventDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private EventDetailsActivity target;

    /**
     * These six references are kept apart from the target's fields so unbind can still reach the
     * clickable views after it has nulled those fields.
     */
    private View eventDetailPhotoView;
    private View whoWantGoView;
    private View postTopicView;
    private View signUpView;
    private View backImageView;
    private View topBackImageView;

    /**
     * Must run on the UI thread. Every id looked up below has to exist under source and have the
     * expected type, or the Butter Knife lookup throws. The quoted field text is used only in that
     * error message.
     */
    @UiThread
    public EventDetailsActivity_ViewBinding(final EventDetailsActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view, because the raw View is needed to
        // attach the listener.
        View view;
        target.ivEventVagueBg = Utils.findRequiredViewAsType(source, R.id.iv_event_vague_bg, "field 'ivEventVagueBg'", ImageView.class);
        target.tvEventDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_event_detail_title, "field 'tvEventDetailTitle'", TextView.class);
        target.tvFreeOrPay = Utils.findRequiredViewAsType(source, R.id.tv_free_or_pay, "field 'tvFreeOrPay'", TextView.class);
        target.ivEventStartEnd = Utils.findRequiredViewAsType(source, R.id.iv_event_start_end, "field 'ivEventStartEnd'", ImageView.class);

        // Uses findRequiredView plus castView instead of findRequiredViewAsType because the uncast
        // View is also stored and given a listener.
        view = Utils.findRequiredView(source, R.id.iv_event_detail_photo, "field 'ivEventDetailPhoto' and method 'Onclick'");
        target.ivEventDetailPhoto = Utils.castView(view, R.id.iv_event_detail_photo, "field 'ivEventDetailPhoto'", BorderRadiusImageView.class);
        eventDetailPhotoView = view;
        // Butter Knife's debouncing listener ignores a click that comes before a previously
        // accepted click has been handled. A fast double tap therefore reaches Onclick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Each of the six clickable views calls the same Onclick, so the activity must
                // tell them apart by the id of v.
                target.Onclick(v);
            }
        });

        target.tvEventDate = Utils.findRequiredViewAsType(source, R.id.tv_event_date, "field 'tvEventDate'", TextView.class);
        target.tvEventLocal = Utils.findRequiredViewAsType(source, R.id.tv_event_local, "field 'tvEventLocal'", TextView.class);
        target.tvEventAddress = Utils.findRequiredViewAsType(source, R.id.tv_event_address, "field 'tvEventAddress'", TextView.class);
        target.tvEventSponsor = Utils.findRequiredViewAsType(source, R.id.tv_event_sponsor, "field 'tvEventSponsor'", TextView.class);
        // Bound as a plain View with no cast, so whatever element carries this id in the layout is
        // accepted.
        target.vFenGeFu = Utils.findRequiredView(source, R.id.v_fen_ge_fu, "field 'vFenGeFu'");
        target.tvJoinCount = Utils.findRequiredViewAsType(source, R.id.tv_join_count, "field 'tvJoinCount'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);

        // Same pattern as the photo: the field is cast to RelativeLayout, the raw view is kept,
        // and taps are forwarded to Onclick.
        view = Utils.findRequiredView(source, R.id.rl_who_want_go, "field 'rlWhoWantGo' and method 'Onclick'");
        target.rlWhoWantGo = Utils.castView(view, R.id.rl_who_want_go, "field 'rlWhoWantGo'", RelativeLayout.class);
        whoWantGoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });

        target.nrcJoinUpPhoto = Utils.findRequiredViewAsType(source, R.id.nrc_join_up_photo, "field 'nrcJoinUpPhoto'", NoScrollRecyclerView.class);
        target.llEventJoinDetail = Utils.findRequiredViewAsType(source, R.id.ll_event_join_detail, "field 'llEventJoinDetail'", LinearLayout.class);
        target.wvEventContent = Utils.findRequiredViewAsType(source, R.id.wv_event_content, "field 'wvEventContent'", WebView.class);
        target.wvLoading = Utils.findRequiredViewAsType(source, R.id.wv_loading, "field 'wvLoading'", RelativeLayout.class);
        target.llContent1 = Utils.findRequiredViewAsType(source, R.id.ll_content_1, "field 'llContent1'", LinearLayout.class);
        target.tvAllReplyCount = Utils.findRequiredViewAsType(source, R.id.tv_all_reply_count, "field 'tvAllReplyCount'", TextView.class);
        target.rlReplyCount = Utils.findRequiredViewAsType(source, R.id.rl_reply_count, "field 'rlReplyCount'", RelativeLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", NoScrollRecyclerView.class);
        target.tvNoticeTips = Utils.findRequiredViewAsType(source, R.id.tv_notice_tips, "field 'tvNoticeTips'", TextView.class);
        target.llNoticeTips = Utils.findRequiredViewAsType(source, R.id.ll_notice_tips, "field 'llNoticeTips'", LinearLayout.class);
        target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
        // The id here is camel case, unlike the others. The element must be a LinearLayout or a
        // subclass of it, or castView throws.
        target.rlDynamicItem = Utils.findRequiredViewAsType(source, R.id.rlDynamicItem, "field 'rlDynamicItem'", LinearLayout.class);

        target.nswContent = Utils.findRequiredViewAsType(source, R.id.nsw_content, "field 'nswContent'", HeadZoomScrollView.class);

        // Third clickable view; its taps also go to Onclick.
        view = Utils.findRequiredView(source, R.id.tv_event_detail_post_topic, "field 'tvEventDetailPostTopic' and method 'Onclick'");
        target.tvEventDetailPostTopic = Utils.castView(view, R.id.tv_event_detail_post_topic, "field 'tvEventDetailPostTopic'", TextView.class);
        postTopicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });

        // Fourth clickable view. The id and field spelling must match the layout and the activity
        // exactly as written.
        view = Utils.findRequiredView(source, R.id.tv_event_detail_sing_up, "field 'tvEventDetailSingUp' and method 'Onclick'");
        target.tvEventDetailSingUp = Utils.castView(view, R.id.tv_event_detail_sing_up, "field 'tvEventDetailSingUp'", TextView.class);
        signUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });

        // Also bound without a cast, so any view type with this id is accepted.
        target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
        target.llWhiteTitle = Utils.findRequiredViewAsType(source, R.id.ll_white_title, "field 'llWhiteTitle'", LinearLayout.class);
        target.ivBackImage = Utils.findRequiredViewAsType(source, R.id.iv_back_image, "field 'ivBackImage'", ImageView.class);

        // Fifth clickable view. Its inner image is bound separately above, and only this container
        // receives taps.
        view = Utils.findRequiredView(source, R.id.ll_back_image, "field 'llBackImage' and method 'Onclick'");
        target.llBackImage = Utils.castView(view, R.id.ll_back_image, "field 'llBackImage'", LinearLayout.class);
        backImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });

        target.tvEventDetailName = Utils.findRequiredViewAsType(source, R.id.tv_event_detail_name, "field 'tvEventDetailName'", TextView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
        // The field name differs from the id, so a lookup failure reports mSignUpEmpty rather than
        // the id name.
        target.mSignUpEmpty = Utils.findRequiredViewAsType(source, R.id.tv_sign_up_empty, "field 'mSignUpEmpty'", TextView.class);
        target.llTopTitle = Utils.findRequiredViewAsType(source, R.id.ll_top_title, "field 'llTopTitle'", LinearLayout.class);

        // Sixth and last clickable view, registered with the same forwarding listener.
        view = Utils.findRequiredView(source, R.id.top_back_image, "field 'topBackImage' and method 'Onclick'");
        target.topBackImage = Utils.castView(view, R.id.top_back_image, "field 'topBackImage'", LinearLayout.class);
        topBackImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });

        target.topicSort = Utils.findRequiredViewAsType(source, R.id.topic_sort, "field 'topicSort'", TopicSortView.class);
    }

    /**
     * Subclasses that override this must call super, as the CallSuper annotation requires.
     */
    @Override
    @CallSuper
    public void unbind() {
        EventDetailsActivity target = this.target;
        // Guards against double unbinding. The target is read into a local first so the field can
        // be cleared before any other work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each bound field is nulled so the activity stops holding its views. Any use of these
        // fields after unbind sees null.
        target.ivEventVagueBg = null;
        target.tvEventDetailTitle = null;
        target.tvFreeOrPay = null;
        target.ivEventStartEnd = null;
        target.ivEventDetailPhoto = null;
        target.tvEventDate = null;
        target.tvEventLocal = null;
        target.tvEventAddress = null;
        target.tvEventSponsor = null;
        target.vFenGeFu = null;
        target.tvJoinCount = null;
        target.ivArrow = null;
        target.rlWhoWantGo = null;
        target.nrcJoinUpPhoto = null;
        target.llEventJoinDetail = null;
        target.wvEventContent = null;
        target.wvLoading = null;
        target.llContent1 = null;
        target.tvAllReplyCount = null;
        target.rlReplyCount = null;
        target.tvEmpty = null;
        target.rvComment = null;
        target.tvNoticeTips = null;
        target.llNoticeTips = null;
        target.rlLoading = null;
        target.rlDynamicItem = null;
        target.nswContent = null;
        target.tvEventDetailPostTopic = null;
        target.tvEventDetailSingUp = null;
        target.divTabBar = null;
        target.llWhiteTitle = null;
        target.ivBackImage = null;
        target.llBackImage = null;
        target.tvEventDetailName = null;
        target.llTitle = null;
        target.flTitle = null;
        target.multiStateView = null;
        target.mSignUpEmpty = null;
        target.llTopTitle = null;
        target.topBackImage = null;
        target.topicSort = null;

        // The listeners are removed because each anonymous listener captures target. Leaving one
        // attached would keep the activity reachable from its view.
        eventDetailPhotoView.setOnClickListener(null);
        eventDetailPhotoView = null;
        whoWantGoView.setOnClickListener(null);
        whoWantGoView = null;
        postTopicView.setOnClickListener(null);
        postTopicView = null;
        signUpView.setOnClickListener(null);
        signUpView = null;
        backImageView.setOnClickListener(null);
        backImageView = null;
        topBackImageView.setOnClickListener(null);
        // Once this runs, every clickable reference is null.
        topBackImageView = null;
    }
}
