/*
 * Fills one list row for a received reply: the author's name, date and text, a Glide-loaded
 * avatar, a line quoting the comment being replied to, and a preview of the source post. Unlike
 * MyCommentItemHolder, the quoted line is plain formatted text built from a string resource, with
 * no tappable link. The constructor fetches the app-wide component once, and bindData depends only
 * on the passed item and the stored current-user id. Visibility of each changing view is set on
 * every path, so reused rows do not carry old state. Clicks on five views go to the base holder.
 */
package com.bralerel.android_vip.user.ui.holder;

import android.graphics.Color;
import android.text.TextUtils;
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
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.krbase.base.BaseViewHolder;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.user.model.entity.MyReplyBean;

public class ReceivedCommentItemHolder extends BaseViewHolder<MyReplyBean> {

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
     * App-wide component. Its Application serves as the Glide context and the source of string
     * resources.
     */
    private AppComponent appComponent;
    private ImageLoader imageLoader;
    /**
     * Item from the most recent bindData call.
     */
    private MyReplyBean reply;

    public ReceivedCommentItemHolder(View itemView) {
        super(itemView);
        // Resolved once from the item view's context when the holder is created.
        appComponent = PresenterFactory.getAppComponent(itemView.getContext());
        imageLoader = appComponent.getImageLoader();
    }

    @Override
    public void bindData(MyReplyBean data, int position) {
        // Compared with the reply's author id. A match hides the type label and reply area.
        final int mineId = SharedPrefs.getId();
        reply = data;

        tvAuthorName.setText(reply.getAuthorName());
        tvCommentDate.setText(reply.getCtimeStr());
        tvCommentContent.setText(reply.getContent());


        // Avatar request at 40 dp with the Application context. Until the image loads, a drawable
        // generated from the author name is shown at the same size with 11 dp text.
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


        //显示我被回复的评论内容
        if (reply.getTarget() != null && reply.getTarget().getTargetId() != 0) {
            // The target's content is passed as the format argument of the your_comment string.
            // The result is set as plain text, so nothing in it can be tapped.
            tvMyComment.setText(appComponent.getApplication().getString(R.string.your_comment, reply.getTarget().getContent()));
            tvMyComment.setVisibility(View.VISIBLE);
        } else {
            // Hidden when there is no target or the target id is 0.
            tvMyComment.setVisibility(View.GONE);
        }


        // Every source-dependent view is set inside this block, and the else branch below resets
        // them when there is no source.
        if (reply.getSource() != null) {
            if (TextUtils.isEmpty(reply.getSource().getImgUrl())) {
                ivOriginalPic.setVisibility(View.GONE);
            } else {
                ivOriginalPic.setVisibility(View.VISIBLE);

                // Deleted flag 1: clearing first cancels any Glide load still pending for this
                // reused view, so it cannot replace the deleted icon.
                if (reply.getSource().getDeleted() == 1) {
                    Glide.with(appComponent.getApplication()).clear(ivOriginalPic);
                    ivOriginalPic.setImageResource(R.drawable.icon_delete_dynamic_img);
                } else {
                    // Loads at 46 dp with the small default image as placeholder and error image.
                    // DATA caching keeps the original bytes on disk.
                    Glide.with(appComponent.getApplication())
                            .load(ImageUrlUtils.buildUrl(WEApplication.getInstance(), reply.getSource().getImgUrl(), ViewUtils.dpToPx(46)))
                            .apply(new RequestOptions().placeholder(R.drawable.def_dynamic_small)
                                    .error(R.drawable.def_dynamic_small)
                                    .diskCacheStrategy(DiskCacheStrategy.DATA))
                            .into(ivOriginalPic);
                }

            }

            // Example paths: flag 1 shows content-deleted. Flag 0 with text "hi" shows "hi". Flag
            // 0 with null or empty text shows the published-image string.
            tvOriginalContent.setText(reply.getSource().getDeleted() == 1 ? appComponent.getApplication().getString(R.string.content_deleted) : !TextUtils.isEmpty(reply.getSource().getContent()) ? reply.getSource().getContent() : appComponent.getApplication().getString(R.string.published_dynamic_imag));

            // Shown only when the reply's author is not the current user.
            if (reply.getAuthorId() != mineId) { //不是mine的comment
                tvType.setVisibility(View.VISIBLE);
                rlReply.setVisibility(View.VISIBLE);

                // An ANSWER target selects reply_you. Otherwise a TOPIC source type selects the
                // dynamic string, and any other value, including null, selects the topic string.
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
            // With no source, the thumbnail, preview text, type label and reply area are all
            // reset.
            ivOriginalPic.setVisibility(View.GONE);
            tvOriginalContent.setText("");
            tvType.setVisibility(View.GONE);
            rlReply.setVisibility(View.GONE);
        }
    }


    /**
     * Bound to five clickable ids. It forwards the view unchanged to the base holder's onClick.
     */
    @Override
    @OnClick({R.id.comment_item_image, R.id.tv_author_name, R.id.rl_reply, R.id.rl_original, R.id.rl_comment_item})
    public void onClick(View view) {
        super.onClick(view);
    }
}
