/*
 * Looks up the fragment's report views inside a given root view and stores each one in the
 * matching field of a ReportFragment, then clears those fields on unbind. Every lookup uses the
 * same checked call with a target type, and a view that is missing or of another type stops
 * binding with an exception naming the field. No click listeners are wired here, so the binding
 * keeps no views of its own and unbind() only nulls target fields. The fields fall into eight
 * layout containers, groups of text views per container, one flow layout and seven LinearLayouts
 * named after containers one through seven.
 */
package com.bralerel.android_vip.user.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.flowlayout.ReportFlowLayout;

public class ReportFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind() sets it to null, which also marks this binding as
   * already cleared.
   */
  private ReportFragment target;

  /**
   * Must run on the main thread with a root view that contains every id used below; binding is not
   * rolled back on failure, so an exception partway leaves earlier fields set on the target.
   */
  @UiThread
  public ReportFragment_ViewBinding(ReportFragment target, View source) {
    this.target = target;

    // The eight containers are all bound as RelativeLayout, so changing any of them to another
    // layout type in the XML makes this cast fail at bind time.
    target.layoutOne = Utils.findRequiredViewAsType(source, R.id.layout_one, "field 'layoutOne'", RelativeLayout.class);
    target.layoutTwo = Utils.findRequiredViewAsType(source, R.id.layout_two, "field 'layoutTwo'", RelativeLayout.class);
    target.layoutThree = Utils.findRequiredViewAsType(source, R.id.layout_three, "field 'layoutThree'", RelativeLayout.class);
    target.layoutFour = Utils.findRequiredViewAsType(source, R.id.layout_four, "field 'layoutFour'", RelativeLayout.class);
    target.layoutFive = Utils.findRequiredViewAsType(source, R.id.layout_five, "field 'layoutFive'", RelativeLayout.class);
    target.layoutSix = Utils.findRequiredViewAsType(source, R.id.layout_six, "field 'layoutSix'", RelativeLayout.class);
    target.layoutSeven = Utils.findRequiredViewAsType(source, R.id.layout_seven, "field 'layoutSeven'", RelativeLayout.class);
    target.layoutEight = Utils.findRequiredViewAsType(source, R.id.layout_eight, "field 'layoutEight'", RelativeLayout.class);
    // Text views are grouped by container number: the first group has four, groups two to seven
    // have three each and group eight has two.
    target.tvOne1 = Utils.findRequiredViewAsType(source, R.id.tv_one_1, "field 'tvOne1'", TextView.class);
    target.tvOne2 = Utils.findRequiredViewAsType(source, R.id.tv_one_2, "field 'tvOne2'", TextView.class);
    target.tvOne3 = Utils.findRequiredViewAsType(source, R.id.tv_one_3, "field 'tvOne3'", TextView.class);
    target.tvOne4 = Utils.findRequiredViewAsType(source, R.id.tv_one_4, "field 'tvOne4'", TextView.class);
    target.tvTwo1 = Utils.findRequiredViewAsType(source, R.id.tv_two_1, "field 'tvTwo1'", TextView.class);
    target.tvTwo2 = Utils.findRequiredViewAsType(source, R.id.tv_two_2, "field 'tvTwo2'", TextView.class);
    target.tvTwo3 = Utils.findRequiredViewAsType(source, R.id.tv_two_3, "field 'tvTwo3'", TextView.class);
    target.tvThree1 = Utils.findRequiredViewAsType(source, R.id.tv_three_1, "field 'tvThree1'", TextView.class);
    target.tvThree2 = Utils.findRequiredViewAsType(source, R.id.tv_three_2, "field 'tvThree2'", TextView.class);
    target.tvThree3 = Utils.findRequiredViewAsType(source, R.id.tv_three_3, "field 'tvThree3'", TextView.class);
    target.tvFour1 = Utils.findRequiredViewAsType(source, R.id.tv_four_1, "field 'tvFour1'", TextView.class);
    target.tvFour2 = Utils.findRequiredViewAsType(source, R.id.tv_four_2, "field 'tvFour2'", TextView.class);
    target.tvFour3 = Utils.findRequiredViewAsType(source, R.id.tv_four_3, "field 'tvFour3'", TextView.class);
    target.tvFive1 = Utils.findRequiredViewAsType(source, R.id.tv_five_1, "field 'tvFive1'", TextView.class);
    target.tvFive2 = Utils.findRequiredViewAsType(source, R.id.tv_five_2, "field 'tvFive2'", TextView.class);
    target.tvFive3 = Utils.findRequiredViewAsType(source, R.id.tv_five_3, "field 'tvFive3'", TextView.class);
    target.tvSix1 = Utils.findRequiredViewAsType(source, R.id.tv_six_1, "field 'tvSix1'", TextView.class);
    target.tvSix2 = Utils.findRequiredViewAsType(source, R.id.tv_six_2, "field 'tvSix2'", TextView.class);
    target.tvSix3 = Utils.findRequiredViewAsType(source, R.id.tv_six_3, "field 'tvSix3'", TextView.class);
    target.tvSeven1 = Utils.findRequiredViewAsType(source, R.id.tv_seven_1, "field 'tvSeven1'", TextView.class);
    target.tvSeven2 = Utils.findRequiredViewAsType(source, R.id.tv_seven_2, "field 'tvSeven2'", TextView.class);
    target.tvSeven3 = Utils.findRequiredViewAsType(source, R.id.tv_seven_3, "field 'tvSeven3'", TextView.class);
    target.tvEight1 = Utils.findRequiredViewAsType(source, R.id.tv_eight_1, "field 'tvEight1'", TextView.class);
    target.tvEight2 = Utils.findRequiredViewAsType(source, R.id.tv_eight_2, "field 'tvEight2'", TextView.class);
    // Bound as ReportFlowLayout, so the layout must declare that widget type for label_flow.
    target.labelFlow = Utils.findRequiredViewAsType(source, R.id.label_flow, "field 'labelFlow'", ReportFlowLayout.class);
    // One such layout per container from one to seven; none is bound for the eighth container.
    target.llOneNext = Utils.findRequiredViewAsType(source, R.id.ll_one_next, "field 'llOneNext'", LinearLayout.class);
    target.llTwoNext = Utils.findRequiredViewAsType(source, R.id.ll_two_next, "field 'llTwoNext'", LinearLayout.class);
    target.llThreeNext = Utils.findRequiredViewAsType(source, R.id.ll_three_next, "field 'llThreeNext'", LinearLayout.class);
    target.llFourNext = Utils.findRequiredViewAsType(source, R.id.ll_four_next, "field 'llFourNext'", LinearLayout.class);
    target.llFiveNext = Utils.findRequiredViewAsType(source, R.id.ll_five_next, "field 'llFiveNext'", LinearLayout.class);
    target.llSixNext = Utils.findRequiredViewAsType(source, R.id.ll_six_next, "field 'llSixNext'", LinearLayout.class);
    target.llSevenNext = Utils.findRequiredViewAsType(source, R.id.ll_seven_next, "field 'llSevenNext'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call it, since it is the only place the fields set in the
   * constructor are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReportFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding stays marked as cleared even if a later step fails.
    this.target = null;

    // Nulling every bound field, in the same order as binding, keeps the fragment from holding
    // views after its view hierarchy is gone.
    target.layoutOne = null;
    target.layoutTwo = null;
    target.layoutThree = null;
    target.layoutFour = null;
    target.layoutFive = null;
    target.layoutSix = null;
    target.layoutSeven = null;
    target.layoutEight = null;
    target.tvOne1 = null;
    target.tvOne2 = null;
    target.tvOne3 = null;
    target.tvOne4 = null;
    target.tvTwo1 = null;
    target.tvTwo2 = null;
    target.tvTwo3 = null;
    target.tvThree1 = null;
    target.tvThree2 = null;
    target.tvThree3 = null;
    target.tvFour1 = null;
    target.tvFour2 = null;
    target.tvFour3 = null;
    target.tvFive1 = null;
    target.tvFive2 = null;
    target.tvFive3 = null;
    target.tvSix1 = null;
    target.tvSix2 = null;
    target.tvSix3 = null;
    target.tvSeven1 = null;
    target.tvSeven2 = null;
    target.tvSeven3 = null;
    target.tvEight1 = null;
    target.tvEight2 = null;
    target.labelFlow = null;
    target.llOneNext = null;
    target.llTwoNext = null;
    target.llThreeNext = null;
    target.llFourNext = null;
    target.llFiveNext = null;
    target.llSixNext = null;
    target.llSevenNext = null;
  }
}
