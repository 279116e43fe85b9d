/*
 * Binds eight fields of an EditMeetThemeActivity from its layout and routes clicks on the back,
 * confirm and clear views to the activity's onClick. The constructor looks up and casts each view,
 * throwing if one is missing or has the wrong type. It stores the three clickable views privately
 * so that unbind can detach their listeners after nulling the activity's fields. unbind may run
 * only once; a second call throws IllegalStateException.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;

public class EditMeetThemeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
   */
  private EditMeetThemeActivity target;

  /**
   * The three clickable views are kept here because unbind clears the target's fields before it
   * removes their listeners.
   */
  private View backImageView;

  private View resultClearView;

  private View rightTitleView;

  @UiThread
  public EditMeetThemeActivity_ViewBinding(final EditMeetThemeActivity target, View source) {
    this.target = target;

    View view;
    // The et_change_name view is bound to the field etSlogan.
    target.etSlogan = Utils.findRequiredViewAsType(source, R.id.et_change_name, "field 'etSlogan'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    backImageView = view;
    // Debounced, so a rapid double tap on back calls onClick, and therefore finish, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onClick'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    rightTitleView = view;
    // This debouncing is in addition to the isFastDoubleClick check that the activity's onClick
    // runs for this view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
    view = Utils.findRequiredView(source, R.id.ll_result_clear, "field 'llResultClear' and method 'onClick'");
    target.llResultClear = Utils.castView(view, R.id.ll_result_clear, "field 'llResultClear'", LinearLayout.class);
    resultClearView = view;
    // The clear view's clicks go to the same onClick, which tells it apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivResultClear = Utils.findRequiredViewAsType(source, R.id.iv_result_clear, "field 'ivResultClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditMeetThemeActivity target = this.target;
    // Releasing twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any activity code that touches these fields, such as the text watcher,
    // sees null.
    target.etSlogan = null;
    target.ivBackImage = null;
    target.titleName = null;
    target.tv_message = null;
    target.tvRightTitle = null;
    target.divTabBar = null;
    target.llResultClear = null;
    target.ivResultClear = null;

    // Removing the listeners drops each view's reference to a listener that captured the activity.
    backImageView.setOnClickListener(null);
    backImageView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    resultClearView.setOnClickListener(null);
    resultClearView = null;
  }
}
