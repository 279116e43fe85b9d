/*
 * Binds PrivateLetteSettingActivity's views. The constructor finds four required views in source
 * by id and assigns them to the activity's fields. It also wires the back button to
 * target.onClick. unbind clears those fields and the listener, and may run only once.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.MultiStateView;

public class PrivateLetteSettingActivity_ViewBinding implements Unbinder {
  private PrivateLetteSettingActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's field is cleared.
   */
  private View ivBackImageView;

  @UiThread
  public PrivateLetteSettingActivity_ViewBinding(final PrivateLetteSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the description string names the field and method in the error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    ivBackImageView = view;
    // The debouncing listener drops repeated clicks in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerviewBlackList = Utils.findRequiredViewAsType(source, R.id.recyclerview_black_list, "field 'recyclerviewBlackList'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateLetteSettingActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackImage = null;
    target.recyclerviewBlackList = null;
    target.multiStateView = null;
    target.titleName = null;

    ivBackImageView.setOnClickListener(null);
    ivBackImageView = null;
  }
}
