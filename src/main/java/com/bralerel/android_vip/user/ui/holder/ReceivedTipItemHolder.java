/*
 * Binds one received-reply record (MyReplyBean) into a list row: the author's avatar, name and
 * date, plus a preview of the source item the reply points to. The constructor takes the
 * AppComponent from the view's context once. bindData then reads the bean, the stored user id and
 * application strings, and loads images through Glide with generated or drawable placeholders.
 * Clicks on the avatar, the name and the whole row all reach the inherited onClick, wired up by
 * the companion ViewBinding class.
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
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.base.BaseViewHolder;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.user.model.entity.MyReplyBean;

public class ReceivedTipItemHolder extends BaseViewHolder<MyReplyBean> {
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
     * Resolved through PresenterFactory in the constructor; supplies the Application used for
     * Glide requests and string lookups.
     */
    private AppComponent appComponent;
    private ImageLoader imageLoader;
    /**
     * The bean last passed to bindData; every later read in bindData goes through this field.
     */
    private MyReplyBean reply;

    public ReceivedTipItemHolder(View itemView) {
        super(itemView);
        appComponent = PresenterFactory.from(itemView.getContext());
        imageLoader = appComponent.getImageLoader();
    }

    @Override
    public void bindData(MyReplyBean reply, int position) {
        // Compared with the reply's author id further down to decide whether the type label
        // appears.
        int userId = SharedPrefs.getId();
        this.reply = reply;
        // Visibility is set on every bind, so a reused holder never keeps what the previous bean
        // left in this view.
        rlReply.setVisibility(View.VISIBLE);
        tvFollowText.setText(appComponent.getApplication().getString(R.string.check));
        tvAuthorName.setText(this.reply.getAuthorName());
        tvCommentDate.setText(this.reply.getCtimeStr());
        tvCommentContent.setVisibility(View.GONE);

        // Loads a 40 dp avatar thumbnail. While it loads, the placeholder is a 40x40 dp drawable
        // generated from the author name, with white 11 dp text limited by setMaxLength(2, false).
        Glide.with(appComponent.getApplication())
                .load(ImageUrlUtils.getThumbnailUrl(WEApplication.getInstance(), this.reply.getAvatar(), ViewUtils.dpToPx(40.0F)))
                .apply(new RequestOptions()
                        .placeholder(AvatarGenerator.getInstance().setWidth(ViewUtils.dpToPx(40.0F)).setHeight(ViewUtils.dpToPx(40.0F)).setTextSize(ViewUtils.dpToPx(11.0F)).setTextColor(Color.parseColor("#ffffff")).setMaxLength(2, false).createDrawable(this.reply.getAuthorName())))
                .into(commentItemImage);

        // With a null source, the image, original text and type label are cleared.
        if (this.reply.getSource() != null) {
            // An empty or null image URL hides the preview image, whatever the deleted flag says.
            if (TextUtils.isEmpty(this.reply.getSource().getImgUrl())) {
                ivOriginalPic.setVisibility(View.GONE);
            } else {
                ivOriginalPic.setVisibility(View.VISIBLE);
                // A deleted value of 1 marks a removed source; any other value loads the
                // thumbnail.
                if (this.reply.getSource().getDeleted() == 1) {
                    // Clearing first cancels any Glide request still pending on this reused view,
                    // so that request cannot later overwrite the deleted-content icon.
                    Glide.with(appComponent.getApplication()).clear(ivOriginalPic);
                    ivOriginalPic.setImageResource(R.drawable.icon_delete_dynamic_img);
                } else {
                    // Loads a 46 dp thumbnail. DATA caches the fetched source bytes on disk, and
                    // def_dynamic_small serves as both the loading image and the failure image.
                    Glide.with(appComponent.getApplication())
                            .load(ImageUrlUtils.getThumbnailUrl(WEApplication.getInstance(), this.reply.getSource().getImgUrl(), ViewUtils.dpToPx(46.0F)))
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.def_dynamic_small)
                                    .error(R.drawable.def_dynamic_small)
                                    .diskCacheStrategy(DiskCacheStrategy.DATA))
                            .into(ivOriginalPic);
                }
            }

            // Preview text priority: the deleted marker first, then the source content, then a
            // generic published-image string when the content is empty or null.
            if (this.reply.getSource().getDeleted() == 1) {
                tvOriginalContent.setText(appComponent.getApplication().getString(R.string.content_deleted));
            } else if (!TextUtils.isEmpty(this.reply.getSource().getContent())) {
                tvOriginalContent.setText(this.reply.getSource().getContent());
            } else {
                tvOriginalContent.setText(appComponent.getApplication().getString(R.string.published_dynamic_imag));
            }

            // The type label is hidden when the reply's author id equals the stored user id.
            // Otherwise its text depends on whether the source type is exactly "TOPIC"; the match
            // is case-sensitive, and a null type takes the else branch.
            if (this.reply.getAuthorId() != userId) {
                tvType.setVisibility(View.VISIBLE);
                if ("TOPIC".equals(this.reply.getSource().getSourceType())) {
                    tvType.setText(appComponent.getApplication().getString(R.string.praise_dynamic));
                } else {
                    tvType.setText(appComponent.getApplication().getString(R.string.praise_topic));
                }
            } else {
                tvType.setVisibility(View.GONE);
            }
        } else {
            ivOriginalPic.setVisibility(View.GONE);
            tvOriginalContent.setText("");
            tvType.setVisibility(View.GONE);
        }
    }

    /**
     * All three bound views share this one handler, which only delegates to the superclass, so a
     * click on any of them is handled the same way there.
     */
    @OnClick({R.id.comment_item_image, R.id.tv_author_name, R.id.rl_comment_item})
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
