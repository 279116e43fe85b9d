/*
 * Attaches a MineColleaguesViewHolder to its layout: the constructor resolves nine views by id
 * into the holder's fields and installs a debouncing click listener on the avatar that calls the
 * holder's onClick. unbind reverses this by nulling every field and detaching the listener, and it
 * throws if the binding was already released.
 */
package com.bralerel.android_vip.user.ui.holder;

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

public class MineColleaguesViewHolder_ViewBinding implements Unbinder {
    private MineColleaguesViewHolder target;

    /**
     * Holds the avatar view apart from the holder, so the listener can still be detached once
     * target's fields are cleared.
     */
    private View ivColleaguesPhotoView;

    @UiThread
    public MineColleaguesViewHolder_ViewBinding(final MineColleaguesViewHolder target, View source) {
        this.target = target;

        View view;
        // viewPosition needs no cast because the holder declares it as a plain View.
        target.viewPosition = Utils.findRequiredView(source, R.id.view_position, "field 'viewPosition'");
        // The avatar is the only view here with a click method, so it is looked up untyped, cast
        // with a type check, and then given the listener.
        view = Utils.findRequiredView(source, R.id.iv_colleagues_photo, "field 'ivColleaguesPhoto' and method 'onClick'");
        target.ivColleaguesPhoto = Utils.castView(view, R.id.iv_colleagues_photo, "field 'ivColleaguesPhoto'", CircleImageView.class);
        ivColleaguesPhotoView = view;
        // The debouncing listener collapses taps that come in quick succession into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvMineColleguesName = Utils.findRequiredViewAsType(source, R.id.tv_mine_collegues_name, "field 'tvMineColleguesName'", TextView.class);
        target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
        target.ivManagerIcon = Utils.findRequiredViewAsType(source, R.id.iv_manager_icon, "field 'ivManagerIcon'", ImageView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", LinearLayout.class);
        target.tvColleaguesPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_colleagues_phone_num, "field 'tvColleaguesPhoneNum'", TextView.class);
        target.ivColleaguesRight = Utils.findRequiredViewAsType(source, R.id.iv_colleagues_right, "field 'ivColleaguesRight'", ImageView.class);
        target.rlAdapterItem = Utils.findRequiredViewAsType(source, R.id.rl_adapter_item, "field 'rlAdapterItem'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineColleaguesViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPosition = null;
        target.ivColleaguesPhoto = null;
        target.tvMineColleguesName = null;
        target.tvJob = null;
        target.ivManagerIcon = null;
        target.rlTop = null;
        target.tvColleaguesPhoneNum = null;
        target.ivColleaguesRight = null;
        target.rlAdapterItem = null;

        // Removing the listener drops the anonymous class's reference to the holder, which nulling
        // the fields alone would leave in place.
        ivColleaguesPhotoView.setOnClickListener(null);
        ivColleaguesPhotoView = null;
    }
}
