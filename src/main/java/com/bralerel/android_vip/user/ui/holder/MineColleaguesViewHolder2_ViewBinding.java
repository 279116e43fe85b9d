/*
 * Attaches a MineColleaguesViewHolder2 to its layout: the constructor finds the avatar, the three
 * text views and the move icon by id and stores them in the holder. It also puts a debouncing
 * click listener on the icon that calls the holder's onClick. unbind nulls the holder's fields and
 * removes that listener, and may be called only once.
 */
package com.bralerel.android_vip.user.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;

public class MineColleaguesViewHolder2_ViewBinding implements Unbinder {
    private MineColleaguesViewHolder2 target;

    /**
     * Kept here as well, so unbind can remove the click listener after the holder's field has been
     * nulled.
     */
    private View ivMoveBlackListView;

    @UiThread
    public MineColleaguesViewHolder2_ViewBinding(final MineColleaguesViewHolder2 target, View source) {
        this.target = target;

        View view;
        target.ivColleaguesPhoto = Utils.findRequiredViewAsType(source, R.id.iv_black_photo, "field 'ivColleaguesPhoto'", CircleImageView.class);

        target.tvBlackName = Utils.findRequiredViewAsType(source, R.id.tv_black_name, "field 'tvBlackName'", TextView.class);
        target.tvBlackJob = Utils.findRequiredViewAsType(source, R.id.tv_black_job, "field 'tvBlackJob'", TextView.class);
        target.tvBlackComminuty = Utils.findRequiredViewAsType(source, R.id.tv_black_commiuty, "field 'tvBlackComminuty'", TextView.class);
        // The icon is first fetched as a plain View because the same view is both stored in the
        // field and given the listener; castView then checks its type.
        view = Utils.findRequiredView(source, R.id.iv_move_black_list, "field 'ivMoveBlackList' and method 'onClick'");
        target.ivMoveBlackList = Utils.castView(view, R.id.iv_move_black_list, "field 'ivMoveBlackList'", ImageView.class);
        ivMoveBlackListView = view;
        // DebouncingOnClickListener drops repeat taps that arrive before the previous tap has been
        // processed.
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
        MineColleaguesViewHolder2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivColleaguesPhoto = null;
        target.tvBlackName = null;
        target.tvBlackJob = null;
        target.tvBlackComminuty = null;
        target.ivMoveBlackList = null;

        ivMoveBlackListView.setOnClickListener(null);
        ivMoveBlackListView = null;
    }
}
