/*
 * Connects MyEventListActivity's six annotated view fields to views found by id in the given
 * layout, casting each to the field's type. Clicks on the back view reach Onclick through a
 * debouncing listener. unbind reverses this by nulling every bound field and detaching that
 * listener, and it can succeed only once. The activity's scroll listener checks divTabBar for the
 * null that unbind leaves behind.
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

public class MyEventListActivity_ViewBinding implements Unbinder {
  private MyEventListActivity target;

  /**
   * Held only so unbind can remove the click listener from the back view.
   */
  private View backImageView;

  @UiThread
  public MyEventListActivity_ViewBinding(final MyEventListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    // The back view is bound both to a field and to the Onclick method, so it is looked up once
    // and used for both.
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'Onclick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    // Bound as a plain View with no cast, matching the field's declared type.
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEventListActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before its fields are cleared, so this binding no longer
    // holds the activity.
    this.target = null;

    target.recyclerView = null;
    target.multiStateView = null;
    target.ivBackImage = null;
    target.titleName = null;
    target.tvRightTitle = null;
    target.divTabBar = null;

    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
