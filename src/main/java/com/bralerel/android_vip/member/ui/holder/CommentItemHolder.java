/*
 * Binds one reply bean to a comment row in a list: author name, date, an optional badge, an avatar
 * loaded by Glide, the comment text, a tip count and a separator. Replies aimed at another user
 * get a tappable, coloured "@name：" prefix that opens that user's profile. bindData sets
 * everything at once, then measures the text after layout to decide whether a fold/unfold button
 * is needed. It caches that result in the bean's moreFlag, so rebinding a recycled row restores
 * the same folded or expanded state. onClick handles the tip toggle and the fold button, then
 * passes every click on to the base holder.
 */
package com.bralerel.android_vip.member.ui.holder;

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
import com.bralerel.android_vip.common.utils.AvatarGenerator;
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

/**
 * Row holder for ReplyDetailBean. Its view fields are filled by CommentItemHolder_ViewBinding
 * before any bind or click runs.
 */
public class CommentItemHolder extends BaseViewHolder<ReplyDetailBean> {

    /**
     * Application context cached once in the constructor; it is used for Glide, string lookups and
     * starting activities.
     */
    private final WEApplication app;
    /**
     * Bean most recently given to bindData, read later by click handlers and posted runnables, so
     * they always act on the current binding rather than the one they were created under.
     */
    private ReplyDetailBean reply;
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

    public CommentItemHolder(View itemView) {
        super(itemView);
        app = (WEApplication) itemView.getContext().getApplicationContext();
    }

    @Override
    public void bindData(ReplyDetailBean data, int index) {

        reply = data;
        tvAuthorName.setText(reply.getReplyerName());
        tvCommentDate.setText(reply.getReplyDate());
        // Only the exact strings "OFFICIAL" and "CMT" show a badge; any other value, including
        // null, hides it with GONE.
        if ("OFFICIAL".equals(data.getNeighborType())) {
            tvOfficial.setText(R.string.official);
            tvOfficial.setVisibility(View.VISIBLE);
            tvOfficial.setBackgroundResource(R.drawable.shape_official_bg);
        } else
            if ("CMT".equals(data.getNeighborType())) {
                tvOfficial.setText(R.string.neighbor);
                tvOfficial.setVisibility(View.VISIBLE);
                tvOfficial.setBackgroundResource(R.drawable.shape_neighbor_bg);
            } else {
                tvOfficial.setVisibility(View.GONE);
            }
        // The avatar URL is resized to 36dp. Until it loads, a generated drawable showing up to
        // two characters of the replyer's name fills the same 36dp circle.
        Glide.with(app)
                .load(ImageUrlUtils.getResizedUrl(WEApplication.getInstance(), reply.getReplyerAvatar(), ViewUtils.dp2px(36.0F)))
                .apply(new RequestOptions().placeholder(
                        AvatarGenerator.getInstance()
                                .setWidth(ViewUtils.dp2px(36.0F))
                                .setHeight(ViewUtils.dp2px(36.0F))
                                .setTextSize(ViewUtils.dp2px(10.0F))
                                .setTextColor(Color.parseColor("#ffffff"))
                                .setMaxLength(2, false)
                                .createDrawable(reply.getReplyerName())
                ))
                .into(commentItemImage);
        // Reset to the collapsed four-line look and hide the button first, because a recycled
        // holder may still carry the expanded settings of a previous bean.
        tvCommentContent.setMaxLines(4);
        tvCommentContent.setEllipsize(TextUtils.TruncateAt.END);
        tvContentBtn.setVisibility(View.GONE);
        if (reply.getAtUid() != 0) {
            String atUserName = reply.getAtUserName();
            String reply_content = reply.getReplyContent();
            // The prefix is the reply string plus " @name：", and only the part from '@' to the end
            // is styled; e.g. with a five-character reply string and name "Bob", at is "Reply
            // @Bob：", pos is 6, len is 11, so the span covers "@Bob：".
            String at = app.getString(R.string.reply) + " @" + atUserName + "：";
            final int pos = at.indexOf('@');
            int len = at.length();
            SpannableStringBuilder colorfulText = new SpannableStringBuilder(at + reply_content);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#779ED4"));
            // Reads the holder's reply field when tapped, so it opens the profile of whichever
            // bean is bound at that moment.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent userIntent = new Intent(app, UserDetailActivity.class);
                    userIntent.putExtra("user_key", reply.getAtUid());
                    userIntent.putExtra("user_name", reply.getAtUserName());
                    // Needed because the activity is started from the application context, not
                    // from an Activity.
                    userIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    app.startActivity(userIntent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Keeps the link colour from the separate colour span but drops the default
                    // underline.
                    ds.setUnderlineText(false);
                }
            };
            // Both spans share the same range [pos, len), which ends where the reply content
            // begins, so the content itself stays plain.
            colorfulText.setSpan(clickableSpan, pos, len, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            colorfulText.setSpan(colorSpan, pos, len, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // Without a movement method the ClickableSpan would never receive taps.
            tvCommentContent.setMovementMethod(AtLinkMovementMethod.getInstance());
            tvCommentContent.setText(colorfulText);
            if (reply.getMoreFlag() == 0) {
                // Layout is only available after the view has been measured, so the check is
                // posted to run after layout; until then the state block below does nothing for
                // flag 0.
                tvCommentContent.post(new Runnable() {
                    @Override
                    public void run() {
                        // Fields are nulled by unbind, so a runnable that fires after unbinding
                        // exits here instead of failing.
                        if (tvCommentContent == null) {
                            return;
                        }
                        Layout layout = tvCommentContent.getLayout();
                        if (layout != null) {
                            int lineCount = layout.getLineCount();
                            // With maxLines 4 set above, the button is needed when the text ran
                            // past four lines or the last visible line was cut with an ellipsis.
                            if (lineCount > 4 || (lineCount > 0 && layout.getEllipsisCount(lineCount - 1) > 0)) {
                                // Stores the result on the bean so later binds skip measurement
                                // and go straight to the state block below.
                                reply.setMoreFlag(1);
                                tvContentBtn.setText(WEApplication.getInstance().getResources().getString(R.string.unfold));
                                tvContentBtn.setVisibility(View.VISIBLE);
                            } else {
                                reply.setMoreFlag(2);
                                tvContentBtn.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        } else {
            tvCommentContent.setText(reply.getReplyContent());
            if (reply.getMoreFlag() == 0) {
                // Same deferred measurement as the @ branch, but only an ellipsis on the last line
                // counts here.
                tvCommentContent.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tvCommentContent == null) {
                            return;
                        }
                        Layout layout = tvCommentContent.getLayout();
                        if (layout != null) {
                            int lineCount = layout.getLineCount();
                            if (lineCount > 0) {
                                if (layout.getEllipsisCount(lineCount - 1) > 0) {
                                    reply.setMoreFlag(1);
                                    tvContentBtn.setText(WEApplication.getInstance().getResources().getString(R.string.unfold));
                                    tvContentBtn.setVisibility(View.VISIBLE);
                                } else {
                                    reply.setMoreFlag(2);
                                    tvContentBtn.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
            }
        }
        // setMovementMethod turns these on, so they are turned off again to let taps outside the
        // link reach the row's own click handling.
        tvCommentContent.setFocusable(false);
        tvCommentContent.setClickable(false);
        tvCommentContent.setLongClickable(false);

        // moreFlag: 0 not measured yet, 1 collapsed, 2 fits without button, 3 expanded
        if (reply.getMoreFlag() == 1) {
            tvContentBtn.setText(WEApplication.getInstance().getResources().getString(R.string.unfold));
            tvCommentContent.setMaxLines(4);
            tvCommentContent.setEllipsize(TextUtils.TruncateAt.END);
            tvContentBtn.setVisibility(View.VISIBLE);
        } else if (reply.getMoreFlag() == 3) {
            tvContentBtn.setText(WEApplication.getInstance().getResources().getString(R.string.fold));
            // With unlimited lines nothing is truncated. START only serves as the marker that
            // onClick checks against END to tell expanded from collapsed.
            tvCommentContent.setMaxLines(Integer.MAX_VALUE);
            tvCommentContent.setEllipsize(TextUtils.TruncateAt.START);
            tvContentBtn.setVisibility(View.VISIBLE);
        } else if (reply.getMoreFlag() == 2) {
            // Flag 0 matches no branch, so the reset values set earlier stay until the posted
            // runnable decides.
            tvContentBtn.setVisibility(View.GONE);
        }

        if (reply.getTipCount() > 0) {
            // Groups thousands with the locale's separator, e.g. 1234567 becomes "1,234,567". A
            // count of 0 or below shows empty text instead of "0".
            DecimalFormat df = new DecimalFormat(",###,##0");
            tvTipCount.setText(df.format(reply.getTipCount()));
        } else {
            tvTipCount.setText("");
        }
        if (reply.getTip() == 1) {
            ivCommentTip.setImageResource(R.drawable.dynamic_praise_click);
        } else {
            ivCommentTip.setImageResource(R.drawable.icon_tip);
        }
        // The separator is hidden only when the bound position equals one less than the base
        // holder's index field; every other row shows it.
        if (index == this.index - 1) {
            fengefu.setVisibility(View.GONE);
        } else {
            fengefu.setVisibility(View.VISIBLE);
        }

    }

    @Override
    @OnClick({R.id.rl_comment_item, R.id.rl_tip, R.id.rl_comment_user, R.id.tv_content_btn})
    public void onClick(View v) {
        // Only the tip area and the fold button have cases here; clicks on the row and the user
        // area fall through to super.onClick.
        switch (v.getId()) {
            case R.id.rl_tip:
                // Leaves the tip untouched when checkLogin returns false for the current activity.
                // The fast-click guard then drops rapid repeats.
                if (!KrPermission.checkLogin(WEApplication.getInstance().getAppComponent().getAppManager().getCurrentActivity()))
                    return;

                if (ViewUtils.isFastClick()) {
                    return;
                }

                // The icon is switched to the opposite of the bean's current tip state. The bean
                // itself is not changed here.
                if (reply.getTip() == 1) {
                    ivCommentTip.setImageResource(R.drawable.icon_tip);
                } else {
                    ivCommentTip.setImageResource(R.drawable.dynamic_praise_click);
                }
                // Both axes pulse 1 → 1.3 → 1 together over 1000 ms, shaped by the spring
                // interpolator.
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(ivCommentTip, "scaleX", 1f, 1.3f, 1f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(ivCommentTip, "scaleY", 1f, 1.3f, 1f);
                AnimatorSet animSet = new AnimatorSet();
                animSet.setDuration(1000);
                animSet.setInterpolator(new SpringScaleInterpolator(0.4f));
                animSet.playTogether(scaleX, scaleY);
                animSet.start();

                // Redraws the count from the bean with the same format and zero rule as bindData.
                if (reply.getTipCount() > 0) {
                    DecimalFormat df = new DecimalFormat(",###,##0");
                    tvTipCount.setText(df.format(reply.getTipCount()));
                } else {
                    tvTipCount.setText("");
                }
                break;
            case R.id.tv_content_btn:
                // END means the text is currently collapsed, so this expands it and records flag
                // 3. Any other ellipsize value collapses it back to four lines with flag 1.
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
        // Runs for every bound click, after any handling above.
        super.onClick(v);
    }
}
