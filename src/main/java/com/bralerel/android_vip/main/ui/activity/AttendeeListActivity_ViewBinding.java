/*
 * Connects the views of an AttendeeListActivity layout to the activity's fields and sends clicks
 * on six of them to the activity's OnClick method, and unbind later clears all of them. The
 * constructor looks up each id under the source view and casts it wherever the field is narrower
 * than View. Each clickable view is also kept in this object's own field, so unbind can detach its
 * listener after the activity's fields are nulled. Clicks pass through ButterKnife's
 * DebouncingOnClickListener before reaching OnClick, and unbind may run only once per binding.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.indicator.MagicIndicator;

public class AttendeeListActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private AttendeeListActivity target;

  /**
   * Holds the same view as target.ivBackImage so its click listener can still be removed once that
   * field is cleared; the other view fields below follow the same pattern.
   */
  private View viewIvBackImage;

  private View viewTvRightTitle;

  private View viewEtSearchColleague;

  private View viewLlResultClear;

  private View viewVSearchBg;

  private View viewLlEmpty;

  @UiThread
  public AttendeeListActivity_ViewBinding(final AttendeeListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'OnClick'");
    // castView fails with an error naming the field if the found view is not a LinearLayout.
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    viewIvBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'OnClick'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    viewTvRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Bound as a plain View, so no cast is needed.
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
    target.headRecyclerview = Utils.findRequiredViewAsType(source, R.id.head_recyclerview, "field 'headRecyclerview'", RecyclerView.class);
    target.searchRecyclerview = Utils.findRequiredViewAsType(source, R.id.search_recyclerview, "field 'searchRecyclerview'", RecyclerView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_search_colleague, "field 'etSearchColleague' and method 'OnClick'");
    target.etSearchColleague = Utils.castView(view, R.id.et_search_colleague, "field 'etSearchColleague'", EditText.class);
    viewEtSearchColleague = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ivResultClear = Utils.findRequiredViewAsType(source, R.id.iv_result_clear, "field 'ivResultClear'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_result_clear, "field 'llResultClear' and method 'OnClick'");
    target.llResultClear = Utils.castView(view, R.id.ll_result_clear, "field 'llResultClear'", LinearLayout.class);
    viewLlResultClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rootIndicator = Utils.findRequiredViewAsType(source, R.id.root_indicator, "field 'rootIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.v_search_bg, "field 'vSearchBg' and method 'OnClick'");
    // The field is a plain View, so the looked-up view is assigned without castView.
    target.vSearchBg = view;
    viewVSearchBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_empty, "field 'llEmpty' and method 'OnClick'");
    target.llEmpty = Utils.castView(view, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    viewLlEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendeeListActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call fails at the guard above.
    this.target = null;

    target.ivBackImage = null;
    target.titleName = null;
    target.tvRightTitle = null;
    target.divTabBar = null;
    target.headRecyclerview = null;
    target.searchRecyclerview = null;
    target.ivSearch = null;
    target.etSearchColleague = null;
    target.ivResultClear = null;
    target.llResultClear = null;
    target.rootIndicator = null;
    target.viewPager = null;
    target.llContainer = null;
    target.vSearchBg = null;
    target.llEmpty = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so the
    // views no longer keep it reachable.
    viewIvBackImage.setOnClickListener(null);
    viewIvBackImage = null;
    viewTvRightTitle.setOnClickListener(null);
    viewTvRightTitle = null;
    viewEtSearchColleague.setOnClickListener(null);
    viewEtSearchColleague = null;
    viewLlResultClear.setOnClickListener(null);
    viewLlResultClear = null;
    viewVSearchBg.setOnClickListener(null);
    viewVSearchBg = null;
    viewLlEmpty.setOnClickListener(null);
    viewLlEmpty = null;
  }
}
