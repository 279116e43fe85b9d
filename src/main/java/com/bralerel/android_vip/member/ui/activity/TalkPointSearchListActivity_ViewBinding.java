/*
 * Attaches TalkPointSearchListActivity's annotated fields and click handler to views in its
 * layout. The constructor finds each required view by id, casts it to the field's type and stores
 * it on the activity. The search box, clear area and cancel text also get debouncing listeners
 * that forward clicks to Onclick. unbind undoes all of this once, nulling the fields and removing
 * the listeners.
 */
package com.bralerel.android_vip.member.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.bralerel.android_vip.common.widget.MultiStateView2;

public class TalkPointSearchListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private TalkPointSearchListActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View searchColleagueView;

  private View resultClearView;

  private View talkPointCancleView;

  @UiThread
  public TalkPointSearchListActivity_ViewBinding(final TalkPointSearchListActivity target,
      View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, the lookup throws with this description, which names
    // the field and method involved.
    view = Utils.findRequiredView(source, R.id.et_search_colleague, "field 'etSearchColleague' and method 'Onclick'");
    target.etSearchColleague = Utils.castView(view, R.id.et_search_colleague, "field 'etSearchColleague'", EditText.class);
    searchColleagueView = view;
    // The debouncing listener swallows a second click that arrives right after the first before
    // calling Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // The clear icon gets a field only; its clicks are handled through the enclosing clear area.
    target.ivResultClear = Utils.findRequiredViewAsType(source, R.id.iv_result_clear, "field 'ivResultClear'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_result_clear, "field 'llResultClear' and method 'Onclick'");
    target.llResultClear = Utils.castView(view, R.id.ll_result_clear, "field 'llResultClear'", LinearLayout.class);
    resultClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_talk_point_cancle, "field 'tvTalkPointCancle' and method 'Onclick'");
    target.tvTalkPointCancle = Utils.castView(view, R.id.tv_talk_point_cancle, "field 'tvTalkPointCancle'", TextView.class);
    talkPointCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.multiStateView2 = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView2'", MultiStateView2.class);
    target.tvTalkPoint = Utils.findRequiredViewAsType(source, R.id.tv_talk_point, "field 'tvTalkPoint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TalkPointSearchListActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchColleague = null;
    target.ivResultClear = null;
    target.llResultClear = null;
    target.tvTalkPointCancle = null;
    target.recyclerView = null;
    target.multiStateView2 = null;
    target.tvTalkPoint = null;

    // Listeners are removed so the views stop calling back into the finished activity.
    searchColleagueView.setOnClickListener(null);
    searchColleagueView = null;
    resultClearView.setOnClickListener(null);
    resultClearView = null;
    talkPointCancleView.setOnClickListener(null);
    talkPointCancleView = null;
  }
}
