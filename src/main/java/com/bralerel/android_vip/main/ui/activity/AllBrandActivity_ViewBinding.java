/*
 * Connects an AllBrandActivity to the views of its inflated layout, and later releases that link.
 * The constructor finds each required id under the source view, casts it to the field's declared
 * type and stores it on the target. ButterKnife's Utils throws, using the quoted description, if
 * an id is missing or the view has the wrong type. Only the back button also gets a debounced
 * click listener, which forwards to target.onClick. unbind may run once: it nulls every view field
 * on the target and detaches that listener.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.krbase.widget.TitleBar;

public class AllBrandActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as released, so a second unbind call
   * throws.
   */
  private AllBrandActivity target;

  /**
   * Kept separately because unbind nulls the target's ivBackImage before it removes the listener,
   * and it still needs the view to do so.
   */
  private View viewIvBackImage;

  @UiThread
  public AllBrandActivity_ViewBinding(final AllBrandActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception message when the id is missing, which is why
    // it names both the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    viewIvBackImage = view;
    // DebouncingOnClickListener ignores further clicks until the re-enable posted by the first
    // click has run on the main thread, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.ivRight1 = Utils.findRequiredViewAsType(source, R.id.iv_right_1, "field 'ivRight1'", ImageView.class);
    target.tvRight1 = Utils.findRequiredViewAsType(source, R.id.tv_right_1, "field 'tvRight1'", TextView.class);
    target.btnRight1 = Utils.findRequiredViewAsType(source, R.id.btn_right_1, "field 'btnRight1'", RelativeLayout.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right_2, "field 'ivRight2'", ImageView.class);
    target.tvRight2 = Utils.findRequiredViewAsType(source, R.id.tv_right_2, "field 'tvRight2'", TextView.class);
    target.btnRight2 = Utils.findRequiredViewAsType(source, R.id.btn_right_2, "field 'btnRight2'", RelativeLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.rvIndicator = Utils.findRequiredViewAsType(source, R.id.rv_indicator, "field 'rvIndicator'", RecyclerView.class);
    target.rvBrand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rvBrand'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllBrandActivity target = this.target;
    // Guards against a double unbind, which would otherwise find the fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackImage = null;
    target.titleName = null;
    target.ivRight1 = null;
    target.tvRight1 = null;
    target.btnRight1 = null;
    target.ivRight2 = null;
    target.tvRight2 = null;
    target.btnRight2 = null;
    target.titleBar = null;
    target.rvIndicator = null;
    target.rvBrand = null;
    target.multiStateView = null;

    // Detaching the listener drops the anonymous object that holds a reference to the activity.
    viewIvBackImage.setOnClickListener(null);
    viewIvBackImage = null;
  }
}
