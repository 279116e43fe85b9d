/*
 * Fills one list row with a reply record: the author's name, date and text, an avatar loaded with
 * Glide, an optional '@name：' line whose prefix opens the replied-to user's page, and a preview of
 * the source post with its image and text. The constructor fetches the app-wide component once.
 * After that, bindData reads only the passed MyReplyBean and the stored current-user id, so it can
 * run again on the same holder as rows are recycled. Each view whose visibility changes is set on
 * every branch, so a reused row does not keep the previous item's state. Clicks on five views are
 * handed to the base holder.
 */
package com.bralerel.android_vip.user.ui.holder;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.utils.AvatarGenerator;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;
import com.bralerel.android_vip.common.widget.richeditor.AtLinkMovementMethod;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.krbase.base.BaseViewHolder;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.user.model.entity.MyReplyBean;
import com.bralerel.android_vip.user.ui.activity.UserDetailActivity;

public class MyCommentItemHolder extends BaseViewHolder<MyReplyBean> {

    @BindView(R.id.comment_item_image)
    CircleImageView commentItemImage;
    @BindView(R.id.tv_author_name)
    TextView tvAuthorName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_comment_date)
    TextView tvCommentDate;
    @BindView(R.id.rl_comment_user)
    RelativeLayout rlCommentUser;
    @BindView(R.id.tv_follow_text)
    TextView tvFollowText;
    @BindView(R.id.rl_reply)
    RelativeLayout rlReply;
    @BindView(R.id.tv_comment_content)
    TextView tvCommentContent;
    @BindView(R.id.tv_my_comment)
    TextView tvMyComment;
    @BindView(R.id.iv_original_pic)
    BorderRadiusImageView ivOriginalPic;
    @BindView(R.id.tv_original_content)
    TextView tvOriginalContent;
    @BindView(R.id.rl_original)
    RelativeLayout rlOriginal;
    @BindView(R.id.fengefu)
    View fengefu;
    @BindView(R.id.rl_comment_item)
    LinearLayout rlCommentItem;

    /**
     * App-wide component from PresenterFactory. bindData uses its Application for Glide requests
     * and string lookups.
     */
    private AppComponent appComponent;
    private ImageLoader imageLoader;
    /**
     * Item from the latest bindData call. The ClickableSpan reads this field when tapped, not when
     * built, so it uses whichever item was bound most recently.
     */
    private MyReplyBean reply;

    public MyCommentItemHolder(View itemView) {
        super(itemView);
        // Resolved once per holder from the item view's context, not on every bind.
        appComponent = PresenterFactory.getAppComponent(itemView.getContext());
        imageLoader = appComponent.getImageLoader();
    }

    @Override
    public void bindData(MyReplyBean data, int position) {
        // Current user's id from shared preferences. It is compared below with the reply's author
        // id to decide whether the type label and reply area are shown.
        final int mineId = SharedPrefs.getId();
        reply = data;

        tvAuthorName.setText(reply.getAuthorName());
        tvCommentDate.setText(reply.getCtimeStr());
        tvCommentContent.setText(reply.getContent());


        // Loads the avatar at a 40 dp size with the Application context, so the request follows
        // the application lifecycle rather than an Activity's. While loading, it shows a drawable
        // created from the author name, 40 dp square with 11 dp text.
        Glide.with(appComponent.getApplication())
                .load(ImageUrlUtils.buildUrl(WEApplication.getInstance(), reply.getAvatar(), (ViewUtils.dpToPx(40))))
                .apply(new RequestOptions().placeholder(AvatarGenerator.getInstance()
                        .setWidth(ViewUtils.dpToPx(40))
                        .setHeight((ViewUtils.dpToPx(40)))
                        .setTextSize(ViewUtils.dpToPx(11))
                        .setTextColor(Color.parseColor("#ffffff"))
                        .setMaxLength(2, false)
                        .createDrawable(reply.getAuthorName())))
                .into(commentItemImage);


        //显示被回复人的名字和内容
        if (reply.getTarget() != null && reply.getTarget().getTargetId() != 0) {
            // Prefix example: a target name "abc" gives "@abc：" of length 5. Indices 0 to 5 then
            // cover the @, the name and the full-width colon, and the replied-to content starts at
            // index 5.
            String replyUser = "@" + reply.getTarget().getTargetMbrName() + "：";
            String replyContent = reply.getTarget().getContent();
            int beginContent = replyUser.length();
            SpannableStringBuilder builder = new SpannableStringBuilder(replyUser + replyContent);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#779ED4"));
            // Tapping the prefix opens the replied-to user's detail page.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // 跳转到被回复人的详情页
                    Intent intent = new Intent(WEApplication.getInstance(), UserDetailActivity.class);
                    // Passes the target member's id and name as extras for UserDetailActivity.
                    intent.putExtra("user_key", reply.getTarget().getTargetMbrId());
                    intent.putExtra("user_name", reply.getTarget().getTargetMbrName());
                    // The Application context is not an Activity, so starting an activity from it
                    // requires FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    WEApplication.getInstance().startActivity(intent);
                }

                /**
                 * 定义Span样式的方法
                 * 其中有一个参数是TextPaint对象，来自父类
                 * TextPaint记录了关于Text绘制时的一些属性
                 *
                 * 我们可以通过直接修改TextPaint的属性，来改变文本最终的显示效果
                 */
                @Override
                public void updateDrawState(TextPaint ds) {
                    // super applies the standard link drawing, which includes an underline. The
                    // next line then turns the underline off.
                    super.updateDrawState(ds);
                    // 去除下划线
                    ds.setUnderlineText(false);
                }
            };
            // Both spans cover only the '@name：' prefix, so the replied-to content after it is
            // neither colored nor tappable. The inclusive flags mean text inserted at either edge
            // of the prefix would also take the spans.
            builder.setSpan(clickableSpan, 0, beginContent, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            builder.setSpan(span, 0, beginContent, Spanned.SPAN_INCLUSIVE_INCLUSIVE);//前面是起始点，后面是结束点
            // 为当前的TextView设置MovementMethod来接管TextView的事件流
            tvMyComment.setMovementMethod(AtLinkMovementMethod.getInstance());
            tvMyComment.setText(builder);
            // These three calls must come after setMovementMethod, because TextView turns
            // focusable, clickable and long-clickable back on when a movement method is set.
            tvMyComment.setFocusable(false);
            tvMyComment.setClickable(false);
            tvMyComment.setLongClickable(false);
            tvMyComment.setVisibility(View.VISIBLE);

        } else {
            // Hidden when there is no target or its id is 0.
            tvMyComment.setVisibility(View.GONE);
        }


        // The thumbnail, preview text, type label and reply area all depend on a non-null source.
        if (reply.getSource() != null) {
            // A null or empty image URL hides the thumbnail.
            if (TextUtils.isEmpty(reply.getSource().getImgUrl())) {
                ivOriginalPic.setVisibility(View.GONE);
            } else {
                ivOriginalPic.setVisibility(View.VISIBLE);

                // Deleted flag 1: any pending Glide load into this reused view is cleared first,
                // so a late result cannot overwrite the deleted-content icon.
                if (reply.getSource().getDeleted() == 1) {
                    Glide.with(appComponent.getApplication()).clear(ivOriginalPic);
                    ivOriginalPic.setImageResource(R.drawable.icon_delete_dynamic_img);
                } else {
                    // Loads at 46 dp. DATA caching stores the downloaded source bytes on disk, not
                    // the resized result. The small default image shows while loading and on
                    // error.
                    Glide.with(appComponent.getApplication())
                            .load(ImageUrlUtils.buildUrl(WEApplication.getInstance(), reply.getSource().getImgUrl(), ViewUtils.dpToPx(46)))
                            .apply(new RequestOptions().placeholder(R.drawable.def_dynamic_small)
                                    .error(R.drawable.def_dynamic_small)
                                    .diskCacheStrategy(DiskCacheStrategy.DATA))
                            .into(ivOriginalPic);
                }

            }

            // Precedence: deleted flag 1 gives the content-deleted string, even when there is no
            // image. Otherwise, non-empty source content is shown. Otherwise, the published-image
            // string is shown. Example: flag 0 with empty content gives the published-image
            // string.
            tvOriginalContent.setText(reply.getSource().getDeleted() == 1 ? appComponent.getApplication().getString(R.string.content_deleted) : !TextUtils.isEmpty(reply.getSource().getContent()) ? reply.getSource().getContent() : appComponent.getApplication().getString(R.string.published_dynamic_imag));

            // The type label and reply area show only when someone other than the current user
            // wrote the reply.
            if (reply.getAuthorId() != mineId) { //不是mine的comment
                tvType.setVisibility(View.VISIBLE);
                rlReply.setVisibility(View.VISIBLE);

                // An ANSWER target takes priority over the source type. Otherwise a TOPIC source
                // picks the dynamic string, and any other source type, including null, picks the
                // topic string.
                if (reply.getTarget() != null && "ANSWER".equals(reply.getTarget().getTargetType())) { //reply target
                    tvType.setText(appComponent.getApplication().getString(R.string.reply_you));
                } else {
                    if ("TOPIC".equals(reply.getSource().getSourceType())) {
                        tvType.setText(appComponent.getApplication().getString(R.string.commented_your_dynamic));
                    } else {
                        tvType.setText(appComponent.getApplication().getString(R.string.commented_your_topic));
                    }

                }
            } else {
                tvType.setVisibility(View.GONE);
                rlReply.setVisibility(View.GONE);
            }
        } else {
            // With no source, every source-dependent view is hidden or emptied, so a reused row
            // does not keep old content.
            tvType.setVisibility(View.GONE);
            rlReply.setVisibility(View.GONE);
            ivOriginalPic.setVisibility(View.GONE);
            tvOriginalContent.setText("");
        }
    }


    /**
     * Bound to the five clickable ids. It only passes the view on to BaseViewHolder.onClick.
     */
    @Override
    @OnClick({R.id.comment_item_image, R.id.tv_author_name,R.id.rl_reply, R.id.rl_original, R.id.rl_comment_item})
    public void onClick(View view) {
        super.onClick(view);
    }
}
