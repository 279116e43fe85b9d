/*
 * Binds team rows with a logo, name, slogan, location and a call button whose tap toggles a called
 * flag, changes the tip count and flips an animated counter. bindTeam fills the row and builds a
 * two-view NumberTurnTextView holding the current count and the count after the next tap. The
 * click listener updates the TeamDetailBean in place, plays the button and popup animations, and
 * reports the change through TeamCallListener. Four animations are loaded once in the constructor
 * and shared by all rows.
 */
package com.bralerel.android_vip.member.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.QuickViewHolder;
import com.bralerel.android_vip.common.utils.NumberFormatter;
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;
import com.bralerel.android_vip.common.widget.ToastUtil;
import com.bralerel.android_vip.common.widget.springanim.MyDecelerateInterpolator;
import com.bralerel.android_vip.common.widget.springanim.SpringScaleInterpolator;
import com.bralerel.android_vip.common.widget.textview.NumberTurnTextView;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.member.model.entity.TeamDetailBean;

import java.util.ArrayList;
import java.util.List;

public class TeamAdapter extends BaseQuickAdapter {

    /**
     * Receives the row position, the team id and a delta of 1 or -1 after each toggle. The counter
     * flip runs only when a listener is set.
     */
    private TeamCallListener callListener;
    /**
     * The negative dp values move the call text popup 24dp left and 55dp up from where it starts.
     */
    private float slideX = -ViewUtils.dp2px(24.0F);
    private float slideY = -ViewUtils.dp2px(55.0F);
    /**
     * inAnim and outAnim drive the counter when a call is withdrawn; the two Next animations drive
     * it when a call is made.
     */
    private Animation inAnim;
    private Animation outAnim;
    private Animation inAnimNext;
    private Animation outAnimNext;

    public TeamAdapter(@Nullable List data) {
        super(R.layout.adapter_item_kr_team, data);
        inAnim = AnimationUtils.loadAnimation(WEApplication.getInstance(), R.anim.anim_marquee_in);
        outAnim = AnimationUtils.loadAnimation(WEApplication.getInstance(), R.anim.anim_marquee_out);
        inAnimNext = AnimationUtils.loadAnimation(WEApplication.getInstance(), R.anim.anim_marquee_in_next);
        outAnimNext = AnimationUtils.loadAnimation(WEApplication.getInstance(), R.anim.anim_marquee_out_next);
    }

    protected void bindTeam(QuickViewHolder helper, TeamDetailBean data) {
        BorderRadiusImageView logoIv = helper.getView(R.id.iv_team_logo);
        Glide.with(WEApplication.getInstance())
                .load(
                        ImageUrlUtils.getImageUrl(
                                WEApplication.getInstance(),
                                data.getLogo(),
                                ViewUtils.dp2px(36.0F)
                        ))
                .apply(new RequestOptions()
                        .placeholder(R.drawable.def_team_logo)
                        .error(R.drawable.def_team_logo)
                )
                .into(logoIv);
        helper.setText(R.id.tv_team_info, data.getSlogan());
        helper.setText(R.id.tv_team_name, data.getTeamName());
        helper.setText(R.id.tv_team_loc, data.getCityName() + " · " + data.getCommunityName());
        // A tip count of zero or less shows as empty text rather than a number.
        String calledCount = data.getTipCount() > 0 ? NumberFormatter.formatCount(data.getTipCount()) : "";
        ImageView callIv = helper.getView(R.id.iv_call_btn);
        ImageView callTxTIv = helper.getView(R.id.iv_call_txt);

        List<View> views = new ArrayList<>();
        NumberTurnTextView turnTextView = helper.getView(R.id.number_turn);
        // Both counter views are inflated fresh on each bind with no parent, so the turn view gets
        // its own children for this row.
        TextView current = (TextView) LayoutInflater.from(mContext).inflate(R.layout.number_turn_textview, null);
        TextView next = (TextView) LayoutInflater.from(mContext).inflate(R.layout.number_turn_textview, null);
        current.setText(calledCount);
        views.add(current);
        // When already called, the next view holds the count after withdrawing: a tip count of 5
        // gives formatCount(4), and a count of 1 or less gives empty text. It is inserted first,
        // so the lower value comes before the current one.
        if (data.isCalled()) {
            callIv.setImageResource(R.drawable.icon_call_team);
            String nextCount = NumberFormatter.formatCount(data.getTipCount() - 1);
            next.setText(data.getTipCount() > 1 ? nextCount : "");
            views.add(0, next);
        } else {
            // When not called, the next view holds the count after calling: 5 gives
            // formatCount(6), 0 gives formatCount(1), and a negative count shows 1. It goes after
            // the current view, so in both branches the list runs from lower to higher count.
            callIv.setImageResource(R.drawable.icon_call_team_cancel);
            next.setText(data.getTipCount() < 0 ? "1" :  NumberFormatter.formatCount(data.getTipCount() + 1));
            views.add(next);
        }
        turnTextView.setViews(views, data.isCalled());
        callIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap ends with no change when a view is null, when it comes within 400 ms of
                // the last one, or when checkLogin fails.
                if (callIv == null || callTxTIv == null) {
                    return;
                }

                if (ViewUtils.isFastClick(400)) {
                    return;
                }

                if(!KrPermission.checkLogin(WEApplication.getInstance().getAppComponent().getAppManager().getCurrentActivity())){
                    return;
                }

                if (data.isCalled()) {
                    ToastUtil.showToast(WEApplication.getInstance().getString(R.string.tip_team_call));
                    // A negative count is reset to 0 rather than decremented; otherwise a count of
                    // 5 becomes 4.
                    if (data.getTipCount() < 0){
                        data.setTipCount(0);
                    }else {
                        data.setTipCount(data.getTipCount() - 1);
                    }
                    callIv.setImageResource(R.drawable.icon_call_team_cancel);
                    // The bean is changed in place, so a later rebind of this row starts from the
                    // new state.
                    data.setCalled(false);

                    if (callListener != null){
                        // getLayoutPosition gives the row's position at the time of the tap, not
                        // at bind time.
                        callListener.onCallChanged(helper.getLayoutPosition(), data.getTeamId(), -1);
                        turnTextView.setInAnimation(inAnim);
                        turnTextView.setOutAnimation(outAnim);
                        // Steps back to the lower count in the ascending view list.
                        turnTextView.showPrevious();
                    }

                } else {
                    callIv.setImageResource(R.drawable.icon_call_team);
                    // Over 800 ms the button scales through 1, 1.2, 0.9, 1.1 and back to 1 while
                    // rotating to 20, -10 and 10 degrees and back to 0.
                    ObjectAnimator animatorX = ObjectAnimator.ofFloat(callIv, "scaleX", 1, 1.2f, 0.9f, 1.1f, 1);
                    ObjectAnimator animatorY = ObjectAnimator.ofFloat(callIv, "scaleY", 1, 1.2f, 0.9f, 1.1f, 1);
                    ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(callIv, "rotation", 0, 20, -10, 10, 0);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.setDuration(800);
                    animatorSet.setInterpolator(new MyDecelerateInterpolator(1.0f));
                    animatorSet.playTogether(animatorX, animatorY, rotationAnim);
                    animatorSet.start();

                    // Over 700 ms the text popup grows from scale and alpha 0 to full size while
                    // sliding by slideX and slideY.
                    ObjectAnimator transXAnim = ObjectAnimator.ofFloat(callTxTIv, "translationX", 0, slideX);
                    ObjectAnimator transYAnim = ObjectAnimator.ofFloat(callTxTIv, "translationY", 0,slideY);
                    ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(callTxTIv, "scaleX", 0, 1);
                    ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(callTxTIv, "scaleY", 0, 1);
                    ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(callTxTIv, "alpha", 0, 1);
                    AnimatorSet animatorTxt = new AnimatorSet();
                    animatorTxt.setDuration(700);
                    animatorTxt.setInterpolator(new SpringScaleInterpolator(0.5f));
                    animatorTxt.playTogether(transXAnim, transYAnim, scaleXAnim, scaleYAnim, alphaAnim);
                    animatorTxt.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (callTxTIv == null) {
                                return;
                            }
                            // Once the popup arrives it fades out in 100 ms; its translation and
                            // scale stay at their end values.
                            ObjectAnimator animAlpha = ObjectAnimator.ofFloat(callTxTIv, "alpha", 1, 0);
                            animAlpha.setDuration(100);
                            animAlpha.start();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    animatorTxt.start();

                    // A negative count becomes 1; otherwise a count of 5 becomes 6, which matches
                    // the value prepared in the next view.
                    if (data.getTipCount() < 0){
                        data.setTipCount(1);
                    }else {
                        data.setTipCount(data.getTipCount() + 1);
                    }
                    data.setCalled(true);

                    if (callListener != null){
                        callListener.onCallChanged(helper.getLayoutPosition(), data.getTeamId(), 1);
                        turnTextView.setInAnimation(inAnimNext);
                        turnTextView.setOutAnimation(outAnimNext);
                        // Moves on to the higher count that was prepared at bind time.
                        turnTextView.showNext();
                    }
                }
            }
        });
    }

    public void setCallListener(TeamCallListener callListener) {
        this.callListener = callListener;
    }

    @Override
    protected void convert(QuickViewHolder helper, Object item) {
        TeamDetailBean team = (TeamDetailBean) item;
        bindTeam(helper, team);
    }

    public interface TeamCallListener {
        void onCallChanged(int index, int teamId, int delta);
    }
}
