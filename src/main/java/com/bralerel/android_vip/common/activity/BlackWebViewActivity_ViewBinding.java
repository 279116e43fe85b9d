/*
 * Connects BlackWebViewActivity's fields to its views: the constructor looks up four required
 * views in source, casts them, stores them in the activity and attaches a debouncing click
 * listener on the back view that forwards to onClick. unbind clears those fields and the listener,
 * and a second call throws.
 */
package com.bralerel.android_vip.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;

public class BlackWebViewActivity_ViewBinding implements Unbinder {
  private BlackWebViewActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View backImageView;

  @UiThread
  public BlackWebViewActivity_ViewBinding(final BlackWebViewActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the view is missing; the text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'iv_back_image' and method 'onClick'");
    target.iv_back_image = Utils.castView(view, R.id.iv_back_image, "field 'iv_back_image'", LinearLayout.class);
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWebView'", WebView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.webview_loading, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackWebViewActivity target = this.target;
    // A second unbind finds target null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back_image = null;
    target.title_name = null;
    target.mWebView = null;
    target.progressbar = null;

    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
