/*
 * Binds the six annotated views of RankingOldActivity from the source view and sends clicks on the
 * back control to the activity's onClick. unbind reverses this and may be called only once.
 */
package com.bralerel.android_vip.member.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.krbase.widget.TitleBar;

public class RankingOldActivity_ViewBinding implements Unbinder {
  private RankingOldActivity target;

  /**
   * Kept so unbind can clear this listener after it has nulled ivBackImage on the target.
   */
  private View viewBackImage;

  @UiThread
  public RankingOldActivity_ViewBinding(final RankingOldActivity target, View source) {
    this.target = target;

    View view;
    // Throws if iv_back_image is missing or is not a LinearLayout, with ivBackImage and onClick
    // named in the message.
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    viewBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // Bound as a plain RecyclerView, which matches the field's declared type in
    // RankingOldActivity.
    target.recyclerViewList = Utils.findRequiredViewAsType(source, R.id.recyclerView_list, "field 'recyclerViewList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingOldActivity target = this.target;
    // A second call throws here instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackImage = null;
    target.rlRoot = null;
    target.titleName = null;
    target.tvTime = null;
    target.titleBar = null;
    target.recyclerViewList = null;

    // Without this, the back view would keep its listener and go on calling onClick on the unbound
    // activity.
    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
  }
}
