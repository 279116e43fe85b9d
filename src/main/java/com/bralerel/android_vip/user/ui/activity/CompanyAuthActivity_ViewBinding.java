/*
 * Binds views from the activity's layout into fields of CompanyAuthActivity and sends clicks on
 * seven of them to its single onClick method, then undoes all of it on request. The constructor
 * looks up each view by id, casts it to the field's declared type and assigns it. For each
 * clickable view it also keeps its own reference and attaches a listener. unbind nulls the
 * activity's fields, removes those listeners and forgets the activity, so it can run only once per
 * instance.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;

public class CompanyAuthActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; a null value marks the bindings as already cleared, which
   * unbind checks to reject a second call.
   */
  private CompanyAuthActivity target;

  /**
   * These seven keep the clickable views so unbind can still reach them to remove listeners after
   * the activity's own fields have been nulled.
   */
  private View rl1View;
  private View rl2View;
  private View rl3View;
  private View rl4View;
  private View rlUploadView;
  private View ivBackImageView;
  private View titleRightBtnView;

  @UiThread
  public CompanyAuthActivity_ViewBinding(final CompanyAuthActivity target, View source) {
    this.target = target;

    View view;
    target.ivRight1 = Utils.findRequiredViewAsType(source, R.id.iv_right1, "field 'ivRight1'", ImageView.class);
    target.tvRight1 = Utils.findRequiredViewAsType(source, R.id.tv_right1, "field 'tvRight1'", TextView.class);
    // A clickable view is found once as a plain View and then cast, so the same object backs both
    // the activity field and the listener kept below.
    view = Utils.findRequiredView(source, R.id.rl_1, "field 'rl1' and method 'onClick'");
    target.rl1 = Utils.castView(view, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    rl1View = view;
    // ButterKnife's debouncing listener ignores further clicks in quick succession, so a rapid
    // double tap reaches onClick once; all seven listeners call the same target.onClick, which
    // must tell the views apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    target.tvRight2 = Utils.findRequiredViewAsType(source, R.id.tv_right2, "field 'tvRight2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_2, "field 'rl2' and method 'onClick'");
    target.rl2 = Utils.castView(view, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    rl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivRight3 = Utils.findRequiredViewAsType(source, R.id.iv_right3, "field 'ivRight3'", ImageView.class);
    target.tvRight3 = Utils.findRequiredViewAsType(source, R.id.tv_right3, "field 'tvRight3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_3, "field 'rl3' and method 'onClick'");
    target.rl3 = Utils.castView(view, R.id.rl_3, "field 'rl3'", RelativeLayout.class);
    rl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivRight4 = Utils.findRequiredViewAsType(source, R.id.iv_right4, "field 'ivRight4'", ImageView.class);
    target.tvRight4 = Utils.findRequiredViewAsType(source, R.id.tv_right4, "field 'tvRight4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_4, "field 'rl4' and method 'onClick'");
    target.rl4 = Utils.castView(view, R.id.rl_4, "field 'rl4'", RelativeLayout.class);
    rl4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivCompanyPic = Utils.findRequiredViewAsType(source, R.id.iv_company_pic, "field 'ivCompanyPic'", ImageView.class);
    target.llCompanyPic = Utils.findRequiredViewAsType(source, R.id.ll_company_pic, "field 'llCompanyPic'", FrameLayout.class);
    target.llUpload = Utils.findRequiredViewAsType(source, R.id.ll_upload, "field 'llUpload'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_upload, "field 'rlUpload' and method 'onClick'");
    target.rlUpload = Utils.castView(view, R.id.rl_upload, "field 'rlUpload'", RelativeLayout.class);
    rlUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    // The element with this id must be a LinearLayout or a subclass of it, otherwise the cast
    // throws while the activity is being bound.
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    ivBackImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_btn, "field 'titleRightBtn' and method 'onClick'");
    target.titleRightBtn = Utils.castView(view, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
    titleRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound last with the app's BorderRadiusImageView type; it gets no listener, so unbind only
    // nulls its field.
    target.ivCompanyPicSmall = Utils.findRequiredViewAsType(source, R.id.iv_company_pic_small, "field 'ivCompanyPicSmall'", BorderRadiusImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyAuthActivity target = this.target;
    // A second unbind on the same instance fails here instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown so the guard above holds even for later calls.
    this.target = null;

    target.ivRight1 = null;
    target.tvRight1 = null;
    target.rl1 = null;
    target.ivRight2 = null;
    target.tvRight2 = null;
    target.rl2 = null;
    target.ivRight3 = null;
    target.tvRight3 = null;
    target.rl3 = null;
    target.ivRight4 = null;
    target.tvRight4 = null;
    target.rl4 = null;
    target.ivCompanyPic = null;
    target.llCompanyPic = null;
    target.llUpload = null;
    target.rlUpload = null;
    target.ivBackImage = null;
    target.titleRightBtn = null;
    target.ivCompanyPicSmall = null;

    // Each listener is an anonymous object that captures target, so removing it stops the views
    // from keeping the activity reachable once it is unbound.
    rl1View.setOnClickListener(null);
    rl1View = null;
    rl2View.setOnClickListener(null);
    rl2View = null;
    rl3View.setOnClickListener(null);
    rl3View = null;
    rl4View.setOnClickListener(null);
    rl4View = null;
    rlUploadView.setOnClickListener(null);
    rlUploadView = null;
    ivBackImageView.setOnClickListener(null);
    ivBackImageView = null;
    titleRightBtnView.setOnClickListener(null);
    titleRightBtnView = null;
  }
}
