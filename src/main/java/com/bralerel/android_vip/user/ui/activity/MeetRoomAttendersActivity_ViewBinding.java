/*
 * Binds the header views of MeetRoomAttendersActivity into its fields and forwards taps on the
 * back button to its Onclick method. Construction fails if any of the four ids is missing or has
 * the wrong type. unbind clears those fields and the back button's listener, and it can run only
 * once, because the cleared target makes a second call throw IllegalStateException. The attendee
 * RecyclerView is not bound here, since the activity looks it up itself.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;

public class MeetRoomAttendersActivity_ViewBinding implements Unbinder {
  private MeetRoomAttendersActivity target;

  /**
   * Kept so unbind can remove the listener after the activity's field has been cleared.
   */
  private View ivBackImageView;

  @UiThread
  public MeetRoomAttendersActivity_ViewBinding(final MeetRoomAttendersActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'Onclick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    ivBackImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    // Bound as a plain View with no cast, so any view type under that id is accepted.
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetRoomAttendersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackImage = null;
    target.titleName = null;
    target.tvRightTitle = null;
    target.divTabBar = null;

    ivBackImageView.setOnClickListener(null);
    ivBackImageView = null;
  }
}
