/*
 * Binds the consumption-ranking screen's views into RankingConsumeActivity. These are a refresh
 * layout, title controls, three repeated groups numbered 1 to 3 (each with an avatar, badge image,
 * name, points, an extra figure and a follow button), a list, and a footer group. Ten of the views
 * forward clicks to the activity's single onClick method. Each of those ten is also kept in a
 * private field, so unbind can remove its listener after the activity's fields are nulled. The
 * constructor looks the views up in the order written, and the first missing or wrongly typed view
 * stops binding with an exception.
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

public class RankingConsumeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, which makes any later
   * unbind call fail.
   */
  private RankingConsumeActivity target;

  /**
   * The ten View fields below mirror the clickable fields on the target. Once unbind has nulled
   * the target's fields, these are the only references left for removing listeners.
   */
  private View viewBackImage;

  private View viewDesc;

  private View viewUser2;

  private View viewFollow2;

  private View viewUser1;

  private View viewFollow1;

  private View viewUser3;

  private View viewFollow3;

  private View viewMyPic;

  private View viewMyBtn;

  @UiThread
  public RankingConsumeActivity_ViewBinding(final RankingConsumeActivity target, View source) {
    this.target = target;

    View view;
    // Bound first, with no click handling. castView fails if the layout puts anything other than a
    // SmartRefreshLayout at this id.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    viewBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // The description text is clickable and forwards to onClick, just like the back control.
    view = Utils.findRequiredView(source, R.id.tv_desc, "field 'tvDesc' and method 'onClick'");
    target.tvDesc = Utils.castView(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    viewDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Cast to the custom RankingCDView rather than a plain TextView, so the layout must declare
    // that class at this id.
    target.tvTimeCd = Utils.findRequiredViewAsType(source, R.id.tv_time_cd, "field 'tvTimeCd'", RankingCDView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.rankingPic2 = Utils.findRequiredViewAsType(source, R.id.ranking_pic_2, "field 'rankingPic2'", CircleImageView.class);
    target.ivRanking2 = Utils.findRequiredViewAsType(source, R.id.iv_ranking_2, "field 'ivRanking2'", ImageView.class);
    // The groups are bound in the order 2, 1, 3. Each lookup throws on its own, so the order only
    // decides which missing view is reported first.
    view = Utils.findRequiredView(source, R.id.rl_user_2, "field 'rlUser2' and method 'onClick'");
    target.rlUser2 = Utils.castView(view, R.id.rl_user_2, "field 'rlUser2'", RelativeLayout.class);
    viewUser2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tvName2'", TextView.class);
    // Points use the custom PointsTextView, while the extra figure on the next line stays a plain
    // TextView.
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num_2, "field 'tvNum2'", PointsTextView.class);
    target.tvExtraNum2 = Utils.findRequiredViewAsType(source, R.id.tv_extra_num_2, "field 'tvExtraNum2'", TextView.class);
    // The row and its follow button are separate click targets. onClick receives a different view
    // id for a tap on the row than for a tap on the follow control.
    view = Utils.findRequiredView(source, R.id.tv_follow_2, "field 'tvFollow2' and method 'onClick'");
    target.tvFollow2 = Utils.castView(view, R.id.tv_follow_2, "field 'tvFollow2'", TextView.class);
    viewFollow2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rankingPic1 = Utils.findRequiredViewAsType(source, R.id.ranking_pic_1, "field 'rankingPic1'", CircleImageView.class);
    target.ivRanking1 = Utils.findRequiredViewAsType(source, R.id.iv_ranking_1, "field 'ivRanking1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_1, "field 'rlUser1' and method 'onClick'");
    target.rlUser1 = Utils.castView(view, R.id.rl_user_1, "field 'rlUser1'", RelativeLayout.class);
    viewUser1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'tvName1'", TextView.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num_1, "field 'tvNum1'", PointsTextView.class);
    target.tvExtraNum1 = Utils.findRequiredViewAsType(source, R.id.tv_extra_num_1, "field 'tvExtraNum1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow_1, "field 'tvFollow1' and method 'onClick'");
    target.tvFollow1 = Utils.castView(view, R.id.tv_follow_1, "field 'tvFollow1'", TextView.class);
    viewFollow1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rankingPic3 = Utils.findRequiredViewAsType(source, R.id.ranking_pic_3, "field 'rankingPic3'", CircleImageView.class);
    target.ivRanking3 = Utils.findRequiredViewAsType(source, R.id.iv_ranking_3, "field 'ivRanking3'", ImageView.class);
    // The third group repeats the same pattern: a row and a follow button, both clickable.
    view = Utils.findRequiredView(source, R.id.rl_user_3, "field 'rlUser3' and method 'onClick'");
    target.rlUser3 = Utils.castView(view, R.id.rl_user_3, "field 'rlUser3'", RelativeLayout.class);
    viewUser3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name_3, "field 'tvName3'", TextView.class);
    target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tv_num_3, "field 'tvNum3'", PointsTextView.class);
    target.tvExtraNum3 = Utils.findRequiredViewAsType(source, R.id.tv_extra_num_3, "field 'tvExtraNum3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow_3, "field 'tvFollow3' and method 'onClick'");
    target.tvFollow3 = Utils.castView(view, R.id.tv_follow_3, "field 'tvFollow3'", TextView.class);
    viewFollow3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    // Cast to NoScrollRecyclerView, whereas RankingOldActivity binds the same id as a plain
    // RecyclerView.
    target.recyclerViewList = Utils.findRequiredViewAsType(source, R.id.recyclerView_list, "field 'recyclerViewList'", NoScrollRecyclerView.class);
    target.tvMyRanking = Utils.findRequiredViewAsType(source, R.id.tv_my_ranking, "field 'tvMyRanking'", TextView.class);
    // The avatar and the button in the footer group both forward clicks to onClick.
    view = Utils.findRequiredView(source, R.id.my_pic, "field 'myPic' and method 'onClick'");
    target.myPic = Utils.castView(view, R.id.my_pic, "field 'myPic'", CircleImageView.class);
    viewMyPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
    target.tvMyNum = Utils.findRequiredViewAsType(source, R.id.tv_my_num, "field 'tvMyNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_btn, "field 'tvMyBtn' and method 'onClick'");
    target.tvMyBtn = Utils.castView(view, R.id.tv_my_btn, "field 'tvMyBtn'", TextView.class);
    viewMyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMyDesc = Utils.findRequiredViewAsType(source, R.id.tv_my_desc, "field 'tvMyDesc'", TextView.class);
    // This is the last lookup. Once it succeeds, every field that unbind later clears has been
    // set.
    target.llFooterRankData = Utils.findRequiredViewAsType(source, R.id.ll_footer_rank_data, "field 'llFooterRankData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingConsumeActivity target = this.target;
    // Guards against a second unbind. Because target is cleared before the fields, a retry after a
    // failure part-way through also throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 36 view fields of the activity are cleared, including the display-only ones that never
    // had listeners.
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

    // Listeners are removed through the private copies, because the target's fields were nulled
    // just above.
    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
    viewDesc.setOnClickListener(null);
    viewDesc = null;
    viewUser2.setOnClickListener(null);
    viewUser2 = null;
    viewFollow2.setOnClickListener(null);
    viewFollow2 = null;
    viewUser1.setOnClickListener(null);
    viewUser1 = null;
    viewFollow1.setOnClickListener(null);
    viewFollow1 = null;
    viewUser3.setOnClickListener(null);
    viewUser3 = null;
    viewFollow3.setOnClickListener(null);
    viewFollow3 = null;
    viewMyPic.setOnClickListener(null);
    viewMyPic = null;
    viewMyBtn.setOnClickListener(null);
    viewMyBtn = null;
  }
}
