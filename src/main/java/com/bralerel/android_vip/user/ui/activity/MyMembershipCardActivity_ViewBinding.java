/*
 * Binds MyMembershipCardActivity's annotated fields and click handler to the views under a root
 * view. Each required view is looked up by id and cast to the field's type, failing with the given
 * description if it is missing. The back button and the bind button get debounced listeners that
 * forward to target.onClick. unbind undoes this once: it clears the fields, detaches both
 * listeners, and throws if called a second time.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.loadview.SpinKitView;

public class MyMembershipCardActivity_ViewBinding implements Unbinder {
    private MyMembershipCardActivity target;

    /**
     * The two clickable views are kept so that unbind can detach their listeners.
     */
    private View viewIvBackImage;
    private View viewIvBindingCardNow;

    @UiThread
    public MyMembershipCardActivity_ViewBinding(final MyMembershipCardActivity target, View source) {
        this.target = target;

        View view;
        // The description names the field and the method, and is used in the failure message when
        // the id is not found.
        view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
        target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
        viewIvBackImage = view;
        // ButterKnife's debouncing listener drops a click that comes right after another, so one
        // double tap cannot send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without @BindView, such as the three state overlays, are not touched here; the
        // activity finds them itself.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.etMembershipCard = Utils.findRequiredViewAsType(source, R.id.et_membership_card, "field 'etMembershipCard'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_binding_card_now, "field 'ivBindingCardNow' and method 'onClick'");
        target.ivBindingCardNow = Utils.castView(view, R.id.iv_binding_card_now, "field 'ivBindingCardNow'", TextView.class);
        viewIvBindingCardNow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llMembershipCard = Utils.findRequiredViewAsType(source, R.id.ll_membership_card, "field 'llMembershipCard'", LinearLayout.class);
        target.tvNetworkOff = Utils.findRequiredViewAsType(source, R.id.tv_network_off, "field 'tvNetworkOff'", TextView.class);
        target.retryId = Utils.findRequiredViewAsType(source, R.id.retry_id, "field 'retryId'", LinearLayout.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", SpinKitView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyMembershipCardActivity target = this.target;
        // target is set to null right after this check, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBackImage = null;
        target.titleName = null;
        target.tvRightTitle = null;
        target.divTabBar = null;
        target.mRecyclerView = null;
        target.etMembershipCard = null;
        target.ivBindingCardNow = null;
        target.llMembershipCard = null;
        target.tvNetworkOff = null;
        target.retryId = null;
        target.indicator = null;

        // Removing the listeners means the views no longer reference the activity through these
        // bindings.
        viewIvBackImage.setOnClickListener(null);
        viewIvBackImage = null;
        viewIvBindingCardNow.setOnClickListener(null);
        viewIvBindingCardNow = null;
    }
}
