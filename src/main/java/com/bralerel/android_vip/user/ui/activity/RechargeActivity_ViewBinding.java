/*
 * Butter Knife binding for RechargeActivity: the constructor looks up every annotated view in the
 * inflated layout, casts it and writes it into the activity's fields. It also attaches a debounced
 * click listener to the five views listed in the activity's onClick. Those five views are kept in
 * fields here so that unbind can detach their listeners. unbind nulls every field it set and may
 * run only once per binding.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.barrage.BarrageView;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.common.widget.textview.PointsTextView;
import com.bralerel.android_vip.krbase.widget.TitleBar;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  private RechargeActivity target;

  /**
   * Held only so unbind can remove the listener from the back view.
   */
  private View viewIvBackImage;

  private View viewTvRightTitle;

  private View viewTvDescBtn;

  private View viewTvAgreement;

  private View viewTvSubmit;

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing from the layout, and the quoted text names the field
    // and method in the error. castView then checks the type.
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    viewIvBackImage = view;
    // DebouncingOnClickListener filters repeated clicks that arrive together and forwards the rest
    // to the activity's single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onClick'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    viewTvRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // divTabBar is bound as a plain View, so no cast is needed.
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.rvGrid = Utils.findRequiredViewAsType(source, R.id.rv_grid, "field 'rvGrid'", NoScrollRecyclerView.class);
    target.nsvContent = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field 'nsvContent'", ScrollView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    viewTvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_desc_btn, "field 'tvDescBtn' and method 'onClick'");
    target.tvDescBtn = Utils.castView(view, R.id.tv_desc_btn, "field 'tvDescBtn'", TextView.class);
    viewTvDescBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each lookup is independent of the others, so binding these two last has no effect on the
    // result.
    target.barrageView = Utils.findRequiredViewAsType(source, R.id.barrageView, "field 'barrageView'", BarrageView.class);
    target.myPoints = Utils.findRequiredViewAsType(source, R.id.my_points, "field 'myPoints'", PointsTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind call fails here instead of acting on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its view references; activity code that runs
    // after this sees null fields.
    target.ivBackImage = null;
    target.titleName = null;
    target.tvRightTitle = null;
    target.divTabBar = null;
    target.titleBar = null;
    target.rvGrid = null;
    target.nsvContent = null;
    target.tvText = null;
    target.tvAgreement = null;
    target.tvSubmit = null;
    target.tvDesc = null;
    target.tvDescBtn = null;
    target.barrageView = null;
    target.myPoints = null;

    // Listeners are removed through the saved views, since the activity fields were already
    // cleared above.
    viewIvBackImage.setOnClickListener(null);
    viewIvBackImage = null;
    viewTvRightTitle.setOnClickListener(null);
    viewTvRightTitle = null;
    viewTvDescBtn.setOnClickListener(null);
    viewTvDescBtn = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
