/*
 * Binds one ReplyDetailBean to a list row: author name, date, a badge for the neighbor type, a
 * Glide avatar, the reply text, a tip icon with its count, and the divider view fengefu. The text
 * is clipped to four lines. A task posted after the first layout checks whether the text was cut
 * and stores the result in the bean's moreFlag, so later binds of the same bean restore the folded
 * or unfolded state without measuring again. onClick animates the tip icon and toggles folding,
 * and most clicks are then passed on to BaseViewHolder.
 */
package com.bralerel.android_vip.company.ui.holder;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.utils.TextDrawableBuilder;
import com.bralerel.android_vip.common.widget.richeditor.AtLinkMovementMethod;
import com.bralerel.android_vip.common.widget.springanim.SpringScaleInterpolator;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.krbase.base.BaseViewHolder;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.member.model.entity.ReplyDetailBean;
import com.bralerel.android_vip.user.ui.activity.UserDetailActivity;

import java.text.DecimalFormat;

public class CommentItemHolder extends BaseViewHolder<ReplyDetailBean> {

    @BindView(R.id.comment_item_image)
    CircleImageView commentItemImage;
    @BindView(R.id.tv_author_name)
    TextView tvAuthorName;
    @BindView(R.id.tv_comment_date)
    TextView tvCommentDate;
    @BindView(R.id.rl_comment_user)
    RelativeLayout rlCommentUser;
    @BindView(R.id.iv_comment_tip)
    ImageView ivCommentTip;
    @BindView(R.id.tv_tip_count)
    TextView tvTipCount;
    @BindView(R.id.rl_tip)
    LinearLayout rlTip;
    @BindView(R.id.tv_comment_content)
    TextView tvCommentContent;
    @BindView(R.id.tv_content_btn)
    TextView tvContentBtn;
    @BindView(R.id.fengefu)
    View fengefu;
    @BindView(R.id.rl_comment_item)
    LinearLayout rlCommentItem;
    @BindView(R.id.tv_talent_neighbor)
    TextView tvOfficial;
    /**
     * Application-scoped context used for Glide, string lookups and starting the user screen.
     */
    private WEApplication app = WEApplication.getInstance();
    /**
     * Last bound bean. The click handler and the posted measuring tasks read it and write to it.
     */
    private ReplyDetailBean reply;

    @Override
    public void bindData(ReplyDetailBean reply, int position) {

        this.reply = reply;
        tvAuthorName.setText(this.reply.getReplyerName());

        tvCommentDate.setText(this.reply.getReplyDate());

        // OFFICIAL and CMT each get their own label and background. Any other value, including
        // null, hides the badge, since equals is called on the literal.
        if("OFFICIAL".equals(reply.getNeighborType())){
            tvOfficial.setText(R.string.official);
            tvOfficial.setVisibility(View.VISIBLE);
            tvOfficial.setBackgroundResource(R.drawable.shape_official_bg);
        }else if("CMT".equals(reply.getNeighborType())){
            tvOfficial.setText(R.string.neighbor);
            tvOfficial.setVisibility(View.VISIBLE);
            tvOfficial.setBackgroundResource(R.drawable.shape_neighbor_bg);
        }else{
            tvOfficial.setVisibility(View.GONE);
        }

        // Requests the avatar resized for 36dp. Until it loads, a 36dp text drawable built from
        // the replyer name with white 10dp text is shown instead.
        Glide.with(app)
                .load(ImageUrlUtils.getResizedUrl(WEApplication.getInstance(), this.reply.getReplyerAvatar(),
                        ViewUtils.dp2px(36.0F)))
                .apply(new RequestOptions()
                        .placeholder(TextDrawableBuilder.getInstance()
                                .setWidth(ViewUtils.dp2px(36.0F))
                                .setHeight(ViewUtils.dp2px(36.0F))
                                .setTextSize(ViewUtils.dp2px(10.0F))
                                .setTextColor(Color.parseColor("#ffffff"))
                                .setMaxLength(2, false)
                                .createDrawable(this.reply.getReplyerName())))
                .into(commentItemImage);

        // Resets to the collapsed defaults first, because a recycled row may still carry the
        // expanded settings of another reply. The stored flag is applied further down.
        tvCommentContent.setMaxLines(4);
        tvCommentContent.setEllipsize(TextUtils.TruncateAt.END);
        tvContentBtn.setVisibility(View.GONE);

        // moreFlag: 0 = not measured yet, 1 = collapsed, 2 = fits without folding, 3 = expanded
        if (this.reply.getAtUid() != 0) {
            // Prefixes the reply with the reply label and @name. The span runs from the first '@'
            // in title to the end of title, so for a name Ann it covers "@Ann：", including the
            // full-width colon, but none of the reply text.
            String title = app.getString(R.string.reply) + " @" + this.reply.getAtUserName() + "：";
            String text = this.reply.getReplyContent();
            int start = title.indexOf("@");
            int end = title.length();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title + text);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#779ED4"));
            // Tapping the name opens UserDetailActivity for the mentioned user.
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context, not from an Activity.
            spannableStringBuilder.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(app, UserDetailActivity.class);
                    intent.putExtra("user_key", reply.getAtUid());
                    intent.putExtra("user_name", reply.getAtUserName());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    app.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // A ClickableSpan only reacts to taps when the TextView has a movement method that
            // routes touch events to its spans.
            tvCommentContent.setMovementMethod(AtLinkMovementMethod.getInstance());
            tvCommentContent.setText(spannableStringBuilder);

            // Measures only once per bean. The layout does not exist until the view has been laid
            // out, so the check is posted to the view's queue instead of running inline.
            if (this.reply.getMoreFlag() == 0) {
                tvCommentContent.post(new Runnable() {
                    @Override
                    public void run() {

                        // If either guard returns, moreFlag stays 0, and the next bind of this
                        // bean posts the check again.
                        if (tvCommentContent == null) {
                            return;
                        }

                        if (tvCommentContent.getLayout() == null) {
                            return;
                        }
                        // Ellipsis on the last visible line means the text is folded and needs
                        // the unfold button.
                        Layout atLayout = tvCommentContent.getLayout();
                        int atLines = atLayout.getLineCount();
                        // Either outcome is stored on the bean, and that stored value is what
                        // stops later binds from measuring again.
                        if (atLines > 0 && atLayout.getEllipsisCount(atLines - 1) > 0) {
                            reply.setMoreFlag(1);
                            tvContentBtn.setText(WEApplication.getInstance().getResources()
                                    .getString(R.string.unfold));
                            tvContentBtn.setVisibility(View.VISIBLE);
                        } else {
                            reply.setMoreFlag(2);
                            tvContentBtn.setVisibility(View.GONE);
                        }
                    }
                });

            }

        } else {


            // Plain reply without a mention. The same one-time measuring as in the mention branch
            // follows.
            tvCommentContent.setText(this.reply.getReplyContent());

            if (this.reply.getMoreFlag() == 0) {
                tvCommentContent.post(new Runnable() {
                    @Override
                    public void run() {

                        if (tvCommentContent == null) {
                            return;
                        }

                        Layout layout = tvCommentContent.getLayout();
                        if (null != layout) {
                            int lines = layout.getLineCount();
                            if (lines > 0)
                                if (layout.getEllipsisCount(lines - 1) > 0) {
                                    reply.setMoreFlag(1);
                                    tvContentBtn.setText(WEApplication.getInstance().getResources()
                                            .getString(R.string.unfold));
                                    tvContentBtn.setVisibility(View.VISIBLE);
                                } else {
                                    reply.setMoreFlag(2);
                                    tvContentBtn.setVisibility(View.GONE);
                                }
                        }
                    }
                });

            }

        }

        // setMovementMethod makes a TextView focusable and clickable. These calls turn that off,
        // so the text view itself takes no focus and no long presses.
        tvCommentContent.setFocusable(false);
        tvCommentContent.setClickable(false);
        tvCommentContent.setLongClickable(false);

        // Restores the stored state. Expanded uses TruncateAt.START only as a marker, because
        // onClick tells the states apart by whether ellipsize is END. Flag 0 keeps the defaults
        // set above until the posted check runs.
        if (this.reply.getMoreFlag() == 1) {
            tvContentBtn.setText(WEApplication.getInstance().getResources().getString(R.string.unfold));
            tvCommentContent.setMaxLines(4);
            tvCommentContent.setEllipsize(TextUtils.TruncateAt.END);
            tvContentBtn.setVisibility(View.VISIBLE);
        } else if (this.reply.getMoreFlag() == 3) {
            tvContentBtn.setText(WEApplication.getInstance().getResources().getString(R.string.fold));
            tvCommentContent.setMaxLines(Integer.MAX_VALUE);
            tvCommentContent.setEllipsize(TextUtils.TruncateAt.START);
            tvContentBtn.setVisibility(View.VISIBLE);
        } else if (this.reply.getMoreFlag() == 2) {
            tvContentBtn.setVisibility(View.GONE);
        }

        // Groups thousands, so 1234567 shows as 1,234,567. A zero or negative count leaves the
        // label empty.
        if (this.reply.getTipCount() > 0) {
            DecimalFormat df = new DecimalFormat(",###,##0");
            tvTipCount.setText(df.format(this.reply.getTipCount()));
        } else {
            tvTipCount.setText("");
        }


        // A tip value of 1 selects the tapped icon. Any other value shows the plain one.
        if (this.reply.getTip() == 1) {
            ivCommentTip.setImageResource(R.drawable.dynamic_praise_click);
        } else {
            ivCommentTip.setImageResource(R.drawable.icon_tip);
        }

        // index is inherited from BaseViewHolder. The divider is hidden only when position equals
        // index - 1.
        if (position == index - 1) {
            fengefu.setVisibility(View.GONE);
        } else {
            fengefu.setVisibility(View.VISIBLE);
        }

    }

    @Override
    @OnClick({R.id.rl_comment_user, R.id.rl_tip, R.id.tv_content_btn, R.id.rl_comment_item})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_tip:
                // Without a login the method returns before super.onClick, so the base class never
                // sees this click.
                if (!KrPermission.checkLogin(WEApplication.getInstance().getAppComponent().getAppManager().getCurrentActivity())) {
                    return;
                }

                // Rapid repeat taps are dropped here, also before super.onClick.
                if (ViewUtils.isFastClick()) return;

                // Shows the icon opposite to reply.getTip().
                if (reply.getTip() == 1) {
                    ivCommentTip.setImageResource(R.drawable.icon_tip);
                } else {
                    ivCommentTip.setImageResource(R.drawable.dynamic_praise_click);
                }

                // The icon grows to 1.3 times its size and shrinks back over 1000 ms, on both axes
                // together, shaped by SpringScaleInterpolator with 0.4.
                ObjectAnimator animatorX = ObjectAnimator.ofFloat(ivCommentTip, "scaleX", 1f, 1.3f, 1f);
                ObjectAnimator animatorY = ObjectAnimator.ofFloat(ivCommentTip, "scaleY", 1f, 1.3f, 1f);

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(1000);
                animatorSet.setInterpolator(new SpringScaleInterpolator(0.4f));
                animatorSet.playTogether(animatorX, animatorY);
                animatorSet.start();

                // Re-renders the count from the bean, using the same format and empty-label rule
                // as bindData.
                if (reply.getTipCount() > 0) {
                    DecimalFormat df = new DecimalFormat(",###,##0");
                    tvTipCount.setText(df.format(reply.getTipCount()));
                } else {
                    tvTipCount.setText("");
                }


                break;

            case R.id.tv_content_btn:
                // END means the text is currently clipped, so the tap expands it. Otherwise it
                // collapses back to four lines. Writing moreFlag keeps the choice when the row is
                // rebound.
                if (tvCommentContent.getEllipsize() == TextUtils.TruncateAt.END) {
                    reply.setMoreFlag(3);
                    tvContentBtn.setText(WEApplication.getInstance().getResources().getString(R.string.fold));
                    tvCommentContent.setMaxLines(Integer.MAX_VALUE);
                    tvCommentContent.setEllipsize(TextUtils.TruncateAt.START);
                } else {
                    reply.setMoreFlag(1);
                    tvContentBtn.setText(WEApplication.getInstance().getResources().getString(R.string.unfold));
                    tvCommentContent.setMaxLines(4);
                    tvCommentContent.setEllipsize(TextUtils.TruncateAt.END);
                }
                break;

        }
        super.onClick(view);
    }

    /**
     * Passes null to BaseViewHolder, so no item view is supplied through this constructor.
     */
    protected CommentItemHolder() {
        super(null);
    }
}
