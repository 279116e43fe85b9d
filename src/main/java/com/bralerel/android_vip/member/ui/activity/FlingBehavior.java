/*
 * Changes how an AppBarLayout answers nested flings from a scrolling child. onNestedPreScroll
 * records whether the last pre-scroll had a positive dy. onNestedFling flips the fling velocity's
 * sign when it disagrees with that direction. For an upward fling from a RecyclerView, it
 * estimates the fling's travel from a spline deceleration model and reports the fling as consumed
 * when that distance is smaller than the list's current scroll offset.
 */
package com.bralerel.android_vip.member.ui.activity;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;

import com.bralerel.android_vip.common.WEApplication;

public class FlingBehavior extends AppBarLayout.Behavior {



  private float physicalCoefficient;
  private float scrollFriction;
  private float decelerationRate;
  /**
   * Scales the raw velocity inside the spline deceleration term before it is normalised by
   * friction and the physical coefficient.
   */
  private final float flingRatio = 0.35F;
  private boolean scrollingDown;

  /**
   * The two-argument constructor below is the one CoordinatorLayout uses when the behavior is
   * named in a layout; both set the same state.
   */
  public FlingBehavior() {
    scrollFriction = ViewConfiguration.getScrollFriction();
    // ln(0.78)/ln(0.9) is about 2.358, which makes the exponent in getFlingDistance about
    // 2.358/1.358 ≈ 1.736.
    decelerationRate = (float) (Math.log(0.78) / Math.log(0.9));
    initPhysicalCoefficient();
  }

  public FlingBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
    scrollFriction = ViewConfiguration.getScrollFriction();
    decelerationRate = (float) (Math.log(0.78) / Math.log(0.9));
    initPhysicalCoefficient();
  }

  private void initPhysicalCoefficient() {
    float ppi = WEApplication.getInstance().getResources().getDisplayMetrics().density * 160.0F;
    // The density times 160 gives pixels per inch; at a density of 3.0 that is 480, so the
    // coefficient is 480 × 386.0878 × 0.84 ≈ 155671.
    physicalCoefficient = ppi * 386.0878F * 0.84F;
  }

  private double getSplineDeceleration(int velocity) {
    // A velocity of 0 gives log(0), negative infinity, which makes getFlingDistance return 0
    // rather than fail.
    return Math.log(Math.abs(velocity) * flingRatio / (scrollFriction * physicalCoefficient));
  }

  public double getFlingDistance(int velocity) {

    double decelUpMinus1 = decelerationRate / (decelerationRate - 1.0D);
    double splineDeceleration = getSplineDeceleration(velocity);
    // Equals friction × coefficient × (|v| × 0.35 / (friction × coefficient))^1.736, so the
    // distance grows faster than linearly with speed, and the sign of velocity is ignored.
    return scrollFriction * physicalCoefficient * Math.exp(decelUpMinus1 * splineDeceleration);
  }

  public void trackPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target,
                             int dx, int dy, int[] consumed) {
    super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed);
    // Remembered for handleFling, which runs after pre-scrolls and compares the fling sign against
    // this direction.
    scrollingDown = dy > 0;
  }

  public boolean handleFling(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                             View target, float velocityX, float velocityY, boolean consumed) {
    //Change the velocity
    float _velocityY;
    // A positive velocity after a non-positive dy, or a negative velocity after a positive dy, is
    // negated so the fling follows the last recorded scroll direction.
    if (velocityY > 0 && !scrollingDown || velocityY < 0 && scrollingDown) {
      _velocityY = velocityY * -1;
    } else {
      _velocityY = velocityY;
    }

    boolean _consumed;
    // Only an upward corrected fling from a RecyclerView is re-evaluated; an offset of 2000 px
    // with a predicted 800 px fling gives consumed true, and a predicted 2500 px gives false.
    if (target instanceof RecyclerView && _velocityY < 0) {
      final RecyclerView recyclerView = (RecyclerView) target;
      _consumed = getFlingDistance((int) _velocityY) < recyclerView.computeVerticalScrollOffset();
    } else {
      _consumed = consumed;
    }
    return super.onNestedFling(coordinatorLayout, child, target, velocityX, _velocityY, _consumed);
  }

  @Override
  public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
    return handleFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
  }

  @Override
  public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
    trackPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
  }
}
