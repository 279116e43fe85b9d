/*
 * Connects GuideActivity's layout views to its fields and click method, and undoes this on unbind.
 * The constructor looks up each view by id and fails with the quoted description if the view is
 * absent or of the wrong type. It routes clicks on m_webview and tv_into to target.onClick through
 * debouncing listeners.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View webViewView;
  private View tvIntoView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    View webView;
    webView = Utils.findRequiredView(source, R.id.m_webview, "field 'm_webview' and method 'onClick'");
    target.m_webview = Utils.castView(webView, R.id.m_webview, "field 'm_webview'", TextView.class);
    webViewView = webView;
    // Debouncing lets only one of several rapid taps reach onClick.
    webView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View tvInto;
    tvInto = Utils.findRequiredView(source, R.id.tv_into, "field 'tvInto' and method 'onClick'");
    target.tvInto = Utils.castView(tvInto, R.id.tv_into, "field 'tvInto'", TextView.class);
    tvIntoView = tvInto;
    tvInto.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vvSplash = Utils.findRequiredViewAsType(source, R.id.vv_splash, "field 'vvSplash'", SurfaceView.class);
  }

  /**
   * Clears the target's fields first, then detaches both listeners. A second call finds target
   * null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_webview = null;
    target.tvInto = null;
    target.vvSplash = null;

    webViewView.setOnClickListener(null);
    webViewView = null;
    tvIntoView.setOnClickListener(null);
    tvIntoView = null;
  }
}
