/*
 * Binds RankingTaskActivity's fields to the views of its inflated layout and wires ten of those
 * views to the activity's single onClick method. The constructor resolves every id against the
 * source view, casts each view to the field's declared type and stores it on the target; the
 * clickable views are also kept in private fields here. unbind may be called only once, and it
 * clears the activity's view fields and all ten click listeners, so the binding holds no views and
 * no view keeps a listener pointing back at the activity.
 */
package com.bralerel.android_vip.member.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.RankingCDView;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.common.widget.refresh.layout.SmartRefreshLayout;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.common.widget.textview.PointsTextView;
import com.bralerel.android_vip.krbase.widget.TitleBar;

public class RankingTaskActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, and that null marks the binding as already
   * released.
   */
  private RankingTaskActivity target;

  /**
   * Each of the ten View fields keeps the raw view of one clickable id, so unbind can still detach
   * its listener after the matching activity field has been nulled.
   */
  private View ivBackImageView;

  private View tvDescView;

  private View rlUser2View;

  private View tvFollow2View;

  private View rlUser1View;

  private View tvFollow1View;

  private View rlUser3View;

  private View tvFollow3View;

  private View myPicView;

  private View tvMyBtnView;

  /**
   * Must run on the main thread after the layout is inflated, with source as the root to search.
   * Every lookup is required: an id missing from source, or a view of the wrong class, throws
   * IllegalStateException naming the field from the description string, so the layout and the
   * activity's field types must stay in step.
   */
  @UiThread
  public RankingTaskActivity_ViewBinding(RankingTaskActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one step; it is used for every view
    // that has no click handler.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Scratch reference reused for each clickable view: the view is looked up, cast into the
    // activity field, remembered in a private field, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    ivBackImageView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same target.onClick, which has to tell them apart
        // by the view's id.
        target.onClick(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_desc, "field 'tvDesc' and method 'onClick'");
    target.tvDesc = Utils.castView(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    tvDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTimeCd = Utils.findRequiredViewAsType(source, R.id.tv_time_cd, "field 'tvTimeCd'", RankingCDView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // Three parallel groups follow, suffixed 2, 1 and 3, each with the same views: avatar, rank
    // image, clickable row, name, points, extra number and a clickable follow view. Adding or
    // removing a view in one group means changing its lookup here, its null assignment in unbind
    // and, if it is clickable, its private listener field.
    target.rankingPic2 = Utils.findRequiredViewAsType(source, R.id.ranking_pic_2, "field 'rankingPic2'", CircleImageView.class);
    target.ivRanking2 = Utils.findRequiredViewAsType(source, R.id.iv_ranking_2, "field 'ivRanking2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_2, "field 'rlUser2' and method 'onClick'");
    target.rlUser2 = Utils.castView(view, R.id.rl_user_2, "field 'rlUser2'", RelativeLayout.class);
    rlUser2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tvName2'", TextView.class);
    // The tvNum fields are bound as PointsTextView, while tvMyNum further down is a plain
    // TextView; the layout's element classes must match these.
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num_2, "field 'tvNum2'", PointsTextView.class);
    target.tvExtraNum2 = Utils.findRequiredViewAsType(source, R.id.tv_extra_num_2, "field 'tvExtraNum2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow_2, "field 'tvFollow2' and method 'onClick'");
    target.tvFollow2 = Utils.castView(view, R.id.tv_follow_2, "field 'tvFollow2'", TextView.class);
    tvFollow2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rankingPic1 = Utils.findRequiredViewAsType(source, R.id.ranking_pic_1, "field 'rankingPic1'", CircleImageView.class);
    target.ivRanking1 = Utils.findRequiredViewAsType(source, R.id.iv_ranking_1, "field 'ivRanking1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_1, "field 'rlUser1' and method 'onClick'");
    target.rlUser1 = Utils.castView(view, R.id.rl_user_1, "field 'rlUser1'", RelativeLayout.class);
    rlUser1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'tvName1'", TextView.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num_1, "field 'tvNum1'", PointsTextView.class);
    target.tvExtraNum1 = Utils.findRequiredViewAsType(source, R.id.tv_extra_num_1, "field 'tvExtraNum1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow_1, "field 'tvFollow1' and method 'onClick'");
    target.tvFollow1 = Utils.castView(view, R.id.tv_follow_1, "field 'tvFollow1'", TextView.class);
    tvFollow1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rankingPic3 = Utils.findRequiredViewAsType(source, R.id.ranking_pic_3, "field 'rankingPic3'", CircleImageView.class);
    target.ivRanking3 = Utils.findRequiredViewAsType(source, R.id.iv_ranking_3, "field 'ivRanking3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_3, "field 'rlUser3' and method 'onClick'");
    target.rlUser3 = Utils.castView(view, R.id.rl_user_3, "field 'rlUser3'", RelativeLayout.class);
    rlUser3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name_3, "field 'tvName3'", TextView.class);
    target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tv_num_3, "field 'tvNum3'", PointsTextView.class);
    target.tvExtraNum3 = Utils.findRequiredViewAsType(source, R.id.tv_extra_num_3, "field 'tvExtraNum3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow_3, "field 'tvFollow3' and method 'onClick'");
    target.tvFollow3 = Utils.castView(view, R.id.tv_follow_3, "field 'tvFollow3'", TextView.class);
    tvFollow3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Remaining lookups cover the list view and the my_* views, of which my_pic and tv_my_btn are
    // clickable.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.recyclerViewList = Utils.findRequiredViewAsType(source, R.id.recyclerView_list, "field 'recyclerViewList'", NoScrollRecyclerView.class);
    target.tvMyRanking = Utils.findRequiredViewAsType(source, R.id.tv_my_ranking, "field 'tvMyRanking'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_pic, "field 'myPic' and method 'onClick'");
    target.myPic = Utils.castView(view, R.id.my_pic, "field 'myPic'", CircleImageView.class);
    myPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
    target.tvMyNum = Utils.findRequiredViewAsType(source, R.id.tv_my_num, "field 'tvMyNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_btn, "field 'tvMyBtn' and method 'onClick'");
    target.tvMyBtn = Utils.castView(view, R.id.tv_my_btn, "field 'tvMyBtn'", TextView.class);
    tvMyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMyDesc = Utils.findRequiredViewAsType(source, R.id.tv_my_desc, "field 'tvMyDesc'", TextView.class);
    target.llFooterRankData = Utils.findRequiredViewAsType(source, R.id.ll_footer_rank_data, "field 'llFooterRankData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingTaskActivity target = this.target;
    // A second call finds target null and throws rather than touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected while the activity object lives on.
    target.refreshLayout = null;
    target.ivBackImage = null;
    target.titleName = null;
    target.tvDesc = null;
    target.tvTimeCd = null;
    target.titleBar = null;
    target.rankingPic2 = null;
    target.ivRanking2 = null;
    target.rlUser2 = null;
    target.tvName2 = null;
    target.tvNum2 = null;
    target.tvExtraNum2 = null;
    target.tvFollow2 = null;
    target.rankingPic1 = null;
    target.ivRanking1 = null;
    target.rlUser1 = null;
    target.tvName1 = null;
    target.tvNum1 = null;
    target.tvExtraNum1 = null;
    target.tvFollow1 = null;
    target.rankingPic3 = null;
    target.ivRanking3 = null;
    target.rlUser3 = null;
    target.tvName3 = null;
    target.tvNum3 = null;
    target.tvExtraNum3 = null;
    target.tvFollow3 = null;
    target.rlTop = null;
    target.recyclerViewList = null;
    target.tvMyRanking = null;
    target.myPic = null;
    target.tvMyName = null;
    target.tvMyNum = null;
    target.tvMyBtn = null;
    target.tvMyDesc = null;
    target.llFooterRankData = null;

    // Each anonymous listener captures the activity, so detaching it breaks the path from the view
    // tree back to the activity; the private View field is nulled right after.
    ivBackImageView.setOnClickListener(null);
    ivBackImageView = null;
    tvDescView.setOnClickListener(null);
    tvDescView = null;
    rlUser2View.setOnClickListener(null);
    rlUser2View = null;
    tvFollow2View.setOnClickListener(null);
    tvFollow2View = null;
    rlUser1View.setOnClickListener(null);
    rlUser1View = null;
    tvFollow1View.setOnClickListener(null);
    tvFollow1View = null;
    rlUser3View.setOnClickListener(null);
    rlUser3View = null;
    tvFollow3View.setOnClickListener(null);
    tvFollow3View = null;
    myPicView.setOnClickListener(null);
    myPicView = null;
    tvMyBtnView.setOnClickListener(null);
    tvMyBtnView = null;
  }
}
