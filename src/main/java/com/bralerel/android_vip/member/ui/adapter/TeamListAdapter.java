/*
 * Binds team rows to item_new_team_list and runs the per-row call toggle. bindTeam fills the text
 * and the logo, then gives a NumberTurnTextView two inflated text views: the current tip count and
 * the count the toggle would produce. On click, the handler changes the TeamDetailBean in place by
 * adjusting tipCount and flipping called, animates the button, notifies the TeamCallListener with
 * plus or minus one, and turns the counter with one of four marquee animations. Those animations
 * are loaded once in the constructor and shared by all rows. The counter only turns while a
 * listener is set.
 */
package com.bralerel.android_vip.member.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.common.utils.NumberFormatter;
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;
import com.bralerel.android_vip.common.widget.ToastUtil;
import com.bralerel.android_vip.common.widget.springanim.MyDecelerateInterpolator;
import com.bralerel.android_vip.common.widget.springanim.SpringScaleInterpolator;
import com.bralerel.android_vip.common.widget.textview.NumberTurnTextView;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.member.model.entity.TeamDetailBean;
import com.bralerel.android_vip.member.ui.adapter.TeamAdapter.TeamCallListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 团队列表适配器
 */
public class TeamListAdapter extends BaseQuickAdapter<TeamDetailBean, BaseViewHolder> {

    /**
     * Negative pixel offsets make the call label float up and to the left, by 20 dp and 46 dp, at
     * the end of its slide.
     */
    private float slideOffsetX = -ViewUtils.dp2px(20);
    private float slideOffsetY = -ViewUtils.dp2px(46);

    private TeamCallListener callListener;
    private AppComponent appComponent = PresenterFactory.get(WEApplication.getInstance());
    private ImageLoader imageLoader   = appComponent.getImageLoader();

    /**
     * Loaded once and reused on every click. The "next" pair is used when calling and the plain
     * pair is used when cancelling.
     */
    private android.view.animation.Animation marqueeInAnim;
    private android.view.animation.Animation marqueeOutAnim;
    private android.view.animation.Animation marqueeInNextAnim;
    private android.view.animation.Animation marqueeOutNextAnim;


    public TeamListAdapter(@Nullable List<TeamDetailBean> dataList) {

        super(R.layout.item_new_team_list, dataList);
        marqueeInAnim = AnimationUtils.loadAnimation(WEApplication.getInstance(), R.anim.anim_marquee_in);
        marqueeOutAnim = AnimationUtils.loadAnimation(WEApplication.getInstance(), R.anim.anim_marquee_out);

        marqueeInNextAnim = AnimationUtils.loadAnimation(WEApplication.getInstance(), R.anim.anim_marquee_in_next);
        marqueeOutNextAnim = AnimationUtils.loadAnimation(WEApplication.getInstance(), R.anim.anim_marquee_out_next);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamDetailBean item) {

        bindTeam(helper, item);
    }

    protected void bindTeam(final BaseViewHolder helper, final TeamDetailBean team){

        helper.setText(R.id.tv_team_info, team.getSlogan());
        helper.setText(R.id.tv_team_name, team.getTeamName());

        // The location is shown as the city name and the community name joined by " · ".
        helper.setText(R.id.tv_team_location, team.getCityName() + " · " + team.getCommunityName());

        BorderRadiusImageView logoImageView = helper.findView(R.id.iv_team_logo);

        Glide.with(WEApplication.getInstance())
                .load(ImageUrlUtils.getImageUrl(WEApplication.getInstance(), team.getLogo(), ViewUtils.dp2px(70)))
                .apply(new RequestOptions()
                        .placeholder(R.drawable.def_team_logo)
                        .error(R.drawable.def_team_logo))
                .into(logoImageView);

        // The current tip count text stays empty when the count is zero or below.
        String count = "";
        if(team.getTipCount() > 0){
            count = NumberFormatter.formatCount(team.getTipCount());
        }

        final ImageView callButton = helper.findView(R.id.iv_call_btn);
        final ImageView callTxt    = helper.findView(R.id.iv_call_txt);

        // The list always holds two views in ascending count order, so the lower count comes
        // first. showPrevious on cancel and showNext on call move between them.
        List<View> views = new ArrayList<>();

        final NumberTurnTextView numberTurnTextView = helper.findView(R.id.number_turn);

        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.number_turn_textview, null);
        TextView tv2 = (TextView) LayoutInflater.from(mContext).inflate(R.layout.number_turn_textview, null);
        tv.setText(count);

        views.add(tv);
        // When the team is already called, the decremented count goes in front. For example,
        // tipCount 5 gives [formatCount(4), formatCount(5)], and tipCount 1 gives ["",
        // formatCount(1)].
        if(team.isCalled()) {
            callButton.setImageResource(R.drawable.icon_call_team);
            String counts = NumberFormatter.formatCount(team.getTipCount() - 1);
            if(team.getTipCount() <= 1){
                counts = "";
            }
            tv2.setText(counts);

            views.add(0, tv2);
        }else{
            callButton.setImageResource(R.drawable.icon_call_team_list_cancel);

            String counts = "";
            if(team.getTipCount() < 0){
                counts = "1";
            }else{
                counts = NumberFormatter.formatCount(team.getTipCount() + 1);
            }
            tv2.setText(counts);

            views.add(tv2);
        }

        // The called flag is passed along with the views so the counter can start on the view that
        // matches the current state.
        numberTurnTextView.setViews(views, team.isCalled());

        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(callButton == null || callTxt == null) return;

                // Taps that ViewUtils.isFastClick(400) reports as repeats are dropped before the
                // login check or any state change.
                if (ViewUtils.isFastClick(400)) {
                    return;
                }

                if(!KrPermission.checkLogin(WEApplication.getInstance().getAppComponent().getAppManager().getCurrentActivity())){
                    return;
                }

                // Cancelling a call shows a toast, lowers the count (3 becomes 2, and a negative
                // count becomes 0), restores the cancel icon and clears the flag.
                if(team.isCalled()){
                    ToastUtil.showToast(WEApplication.getInstance().getString(R.string.tip_team_call));
                    if(team.getTipCount() < 0){
                        team.setTipCount(0);
                    }else {
                        team.setTipCount(team.getTipCount() - 1);
                    }
                    callButton.setImageResource(R.drawable.icon_call_team_list_cancel);
                    team.setCalled(false);

                    if(callListener != null){
                        // The team is reported with -1. The counter then turns back to the lower
                        // value using the plain marquee pair.
                        callListener.onCallChanged(helper.getLayoutPosition(), team.getTeamId(), -1);
                        numberTurnTextView.setInAnimation(marqueeInAnim);
                        numberTurnTextView.setOutAnimation(marqueeOutAnim);
                        numberTurnTextView.showPrevious();
                    }


                }else {

                    callButton.setImageResource(R.drawable.icon_call_team);

                    // The button bounces in scale and wobbles in rotation, with all three
                    // animators run together over 700 ms.
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(
                            callButton,
                            View.SCALE_X,
                            1f, 1.2f, 0.9f, 1.1f, 1f);

                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(
                            callButton,
                            View.SCALE_Y,
                            1f, 1.2f, 0.9f, 1.1f, 1f);

                    ObjectAnimator rotate = ObjectAnimator.ofFloat(
                            callButton,
                            View.ROTATION,
                            0, 20, -10, 10, 0);

                    AnimatorSet bouncer = new AnimatorSet();
                    bouncer.setDuration(700);
                    bouncer.setInterpolator(new MyDecelerateInterpolator(1));
                    bouncer.playTogether(scaleX, scaleY, rotate);
                    bouncer.start();

                    // The label starts at the origin, grows from zero size and fades in while it
                    // slides to the offsets. Because each run starts from 0, repeated calls replay
                    // the animation from the same place.
                    ObjectAnimator slideX = ObjectAnimator.ofFloat(
                            callTxt,
                            View.TRANSLATION_X,
                            0, slideOffsetX);
                    ObjectAnimator slideY = ObjectAnimator.ofFloat(
                            callTxt,
                            View.TRANSLATION_Y,
                            0, slideOffsetY);
                    ObjectAnimator scale1 = ObjectAnimator.ofFloat(
                            callTxt,
                            View.SCALE_X,
                            0, 1);
                    ObjectAnimator scale2 = ObjectAnimator.ofFloat(
                            callTxt,
                            View.SCALE_Y,
                            0, 1);
                    ObjectAnimator alpha = ObjectAnimator.ofFloat(
                            callTxt,
                            View.ALPHA,
                            0, 1);

                    AnimatorSet floater = new AnimatorSet();
                    floater.setDuration(600);
                    floater.setInterpolator(new SpringScaleInterpolator(0.5f));
                    floater.playTogether(slideX, slideY, scale1, scale2, alpha);
                    floater.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {

                            // When the float ends, the label fades out over 100 ms. Its
                            // translation is left in place until the next run resets it.
                            if (callTxt == null)
                                return;
                            ObjectAnimator disappear = ObjectAnimator.ofFloat(
                                    callTxt,
                                    View.ALPHA,
                                    1, 0);
                            disappear.setDuration(100);
                            disappear.start();
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                    floater.start();

                    // A negative stored count restarts at 1, and any other count goes up by one.
                    // For example, 5 becomes 6.
                    if (team.getTipCount() < 0) {
                        team.setTipCount(1);
                    } else {
                        team.setTipCount(team.getTipCount() + 1);
                    }

                    team.setCalled(true);

                    if(callListener != null){
                        // The team is reported with +1. The counter then turns forward to the
                        // higher value using the "next" marquee pair.
                        callListener.onCallChanged(helper.getLayoutPosition(), team.getTeamId(), 1);
                        numberTurnTextView.setInAnimation(marqueeInNextAnim);
                        numberTurnTextView.setOutAnimation(marqueeOutNextAnim);
                        numberTurnTextView.showNext();
                    }

                }

            }
        });
    }

    /**
     * Without a listener, clicks still change the bean and animate the button, but the counter
     * does not turn and nothing outside is notified.
     */
    public void setOnCallListener(TeamCallListener listener){

        this.callListener = listener;
    }

}
