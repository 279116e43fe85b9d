/*
 * Binds one feed entry to a list row and handles its praise tap. bindData fills in the author,
 * level badge, date, avatar, text, an optional source label, a grid of pictures and the praise and
 * reply counters. onClick flips the bound bean's tip flag and count, plays a scale animation and
 * redraws the counter, then passes the click to the base class unless the login or fast-click
 * check stopped it. The inner ImageGridAdapter shows the picture URLs in rvPic; tapping a picture
 * builds one preview entry per picture, with its on-screen bounds, and opens the previewer at that
 * index. topicDetail holds the last bound item, so bindData must run before a praise tap can be
 * handled.
 */
package com.bralerel.android_vip.member.ui.holder;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.utils.AvatarGenerator;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.imgpreview.GPreviewBuilder;
import com.bralerel.android_vip.common.widget.imgpreview.enitity.ThumbViewInfo;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.common.widget.springanim.SpringScaleInterpolator;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.common.widget.textview.ExpandableTextView;
import com.bralerel.android_vip.common.widget.textview.LevelTextView;
import com.bralerel.android_vip.krbase.base.BaseViewHolder;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.member.model.entity.TopicDetailBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DynamicItemHolder extends BaseViewHolder<TopicDetailBean> {

    @BindView(R.id.rl_content)
    LinearLayout rl_content;
    @BindView(R.id.rl_event_item)
    RelativeLayout rlEventItem;
    @BindView(R.id.tv_event_title)
    TextView tvEventTitle;
    @BindView(R.id.dynamic_item_image)
    CircleImageView dynamicItemImage;
    @BindView(R.id.tv_author_name)
    TextView tvAuthorName;
    @BindView(R.id.tv_lv)
    LevelTextView tvLv;
    @BindView(R.id.tv_talent_neighbor)
    TextView tvTalentNeighbor;
    @BindView(R.id.tv_cmt_name)
    TextView tvCmtName;
    @BindView(R.id.tv_topic_date)
    TextView tvTopicDate;
    @BindView(R.id.rl_user)
    RelativeLayout rlUser;
    @BindView(R.id.tv_topic_content)
    ExpandableTextView tvTopicContent;
    @BindView(R.id.rv_pic)
    NoScrollRecyclerView rvPic;
    @BindView(R.id.rl_tip)
    RelativeLayout rlTip;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.tv_tip_count)
    TextView tvTipCount;
    @BindView(R.id.tv_reply_count)
    TextView tvReplyCount;
    @BindView(R.id.rl_dynamic_item)
    LinearLayout rlDynamicItem;
    @BindView(R.id.iv_tip)
    ImageView iv_tip;
    @BindView(R.id.fengefu)
    View fengefu;
    @BindView(R.id.tv_slogan)
    TextView tvslogan;
    @BindView(R.id.rl_follow)
    RelativeLayout rlFollow;
    @BindView(R.id.iv_source_logo)
    ImageView ivSourceLogo;

    /**
     * Kept so the picture previewer can cast the row's context to an Activity.
     */
    private View itemView;
    /**
     * Last item given to bindData; a praise tap edits the caller's object in place rather than a
     * copy.
     */
    private TopicDetailBean topicDetail;
    private int position;

    /**
     * Application context for Glide requests and grid layout managers, so they do not hold the row
     * view.
     */
    private final WEApplication application;

    @BindView(R.id.tv_follow_text)
    TextView tv_follow_text;

    public DynamicItemHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        // Casting here requires the app's Application class to be WEApplication, or construction
        // throws ClassCastException.
        application = (WEApplication) itemView.getContext().getApplicationContext();
    }

    @Override
    public void bindData(TopicDetailBean item, int position) {
        this.topicDetail = item;
        this.position = position;

        // A null or empty URL list hides the grid entirely.
        if (item.getImgUrl() != null && item.getImgUrl().size() > 0) {
            GridLayoutManager layoutManager;
            //只有一张时，则作为一行两格处理
            if (item.getImgUrl().size() == 1) {
                layoutManager = new GridLayoutManager(application, 2);
            } else {
                layoutManager = new GridLayoutManager(application, 3);
            }
            ViewUtils.configRecyclerView(rvPic, layoutManager);
            // A new adapter is set on every bind, replacing whatever a recycled row showed before.
            rvPic.setAdapter(new ImageGridAdapter(item.getImgUrl()));
            rvPic.setVisibility(View.VISIBLE);
        } else {
            rvPic.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(item.getSlogan())) {
            tvslogan.setVisibility(View.GONE);
        } else {
            tvslogan.setVisibility(View.VISIBLE);
            tvslogan.setText(item.getSlogan());
        }
        // The logo and top margin are reset before the branches, because a recycled row may still
        // carry the COUPON state from its last item.
        ivSourceLogo.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvEventTitle.getLayoutParams();
        params.topMargin = 0;
        // Each source type picks its own label colour and string template, and each needs a
        // non-null source; any other case hides the label row.
        if ("ACTIVITY".equals(item.getSourceType()) && item.getSource() != null) {
            rlEventItem.setVisibility(View.VISIBLE);
            tvEventTitle.setTextColor(Color.parseColor("#FAAF33"));
            tvEventTitle.setText(WEApplication.getInstance().getResources().getString(R.string.dynamic_label_activity, item.getSource().getSourceTitle()));
        } else if ("TALKPOINT".equals(item.getSourceType()) && item.getSource() != null) {
            rlEventItem.setVisibility(View.VISIBLE);
            tvEventTitle.setTextColor(Color.parseColor("#27A9E0"));
            // The talk-point title is wrapped in '#' on both sides before it is put into the
            // template.
            tvEventTitle.setText(WEApplication.getInstance().getResources().getString(R.string.dynamic_label_talkpoint, "#" + item.getSource().getSourceTitle() + "#"));
        } else if ("TEAMMSG".equals(item.getSourceType()) && item.getSource() != null) {
            rlEventItem.setVisibility(View.VISIBLE);
            tvEventTitle.setTextColor(Color.parseColor("#00A699"));
            tvEventTitle.setText(WEApplication.getInstance().getResources().getString(R.string.dynamic_label_team, item.getSource().getSourceTitle()));
        } else if ("COUPON".equals(item.getSourceType()) && item.getSource() != null) {
            rlEventItem.setVisibility(View.VISIBLE);
            tvEventTitle.setTextColor(Color.parseColor("#FF6868"));
            tvEventTitle.setText(WEApplication.getInstance().getResources().getString(R.string.dynamic_label_fuli, item.getSource().getSourceTitle()));
            // Only a COUPON with fromInner == 1 shows the logo and moves the title down 4.5dp.
            if (item.getSource().getFromInner() == 1) {
                ivSourceLogo.setVisibility(View.VISIBLE);
                params.topMargin = ViewUtils.dp2px(4.5f);
            } else {
                params.topMargin = 0;
                ivSourceLogo.setVisibility(View.GONE);
            }
        } else {
            rlEventItem.setVisibility(View.GONE);
        }
        // The params are written back after all branches so that any margin change takes effect.
        tvEventTitle.setLayoutParams(params);
        tvAuthorName.setText(item.getAuthorName());
        tvLv.setTextLevel(item.getCurrLevel());

        // The badge becomes visible only for CMT authors whose id differs from the signed-in id in
        // SharedPrefs; every other case leaves it GONE.
        if ("OFFICIAL".equals(item.getNeighborType())) {
            tvTalentNeighbor.setBackgroundResource(R.drawable.shape_official_bg);
            tvTalentNeighbor.setText(R.string.official);
            tvTalentNeighbor.setVisibility(View.GONE);
        } else if ("CMT".equals(item.getNeighborType()) && item.getAuthorId() != SharedPrefs.getId()) {
            tvTalentNeighbor.setBackgroundResource(R.drawable.shape_neighbor_bg);
            tvTalentNeighbor.setText(R.string.neighbor);
            tvTalentNeighbor.setVisibility(View.VISIBLE);
        } else {
            tvTalentNeighbor.setVisibility(View.GONE);
        }

        tvTopicDate.setText(item.getTopicDate());

        // The avatar URL is resized for a 40dp box; until it loads, AvatarGenerator draws a 40dp
        // placeholder from the author name with 11dp white text, and dontAnimate turns off the
        // transition.
        String avatarUrl = ImageUrlUtils.getResizedUrl(WEApplication.getInstance(), item.getAvatar(), ViewUtils.dp2px(40));
        Glide.with(application).load(avatarUrl).apply (new RequestOptions()
                .placeholder(AvatarGenerator.getInstance().setWidth(ViewUtils.dp2px(40)).setHeight(ViewUtils.dp2px(40)).setTextSize(ViewUtils.dp2px(11)).setTextColor(Color.parseColor("#ffffff")).setMaxLength(2, false).createDrawable(item.getAuthorName()))
                .dontAnimate()).into(dynamicItemImage);
        if (!TextUtils.isEmpty(item.getContent())) {
            tvTopicContent.setVisibility(View.VISIBLE);
            tvTopicContent.setContent(item.getContent());
        } else {
            tvTopicContent.setVisibility(View.GONE);
        }
        // Counts above zero use grouping, e.g. 12345 shows "12,345"; zero or less shows the praise
        // label instead of a number.
        if (item.getTipCount() > 0) {
            DecimalFormat df = new DecimalFormat(",###,##0");
            tvTipCount.setText("" + df.format(item.getTipCount()));
        } else {
            tvTipCount.setText(WEApplication.getInstance().getResources().getString(R.string.dynamic_praise));
        }
        // tip == 1 picks the pressed praise icon; any other value shows the normal one.
        iv_tip.setImageResource(item.getTip() == 1 ? R.drawable.dynamic_praise_click : R.drawable.dynamic_praise_nor);
        // A reply count of zero shows the comment label in place of "0".
        if (item.getReplyCount() != 0) {
            tvReplyCount.setText(item.getReplyCount() + "");
        } else {
            tvReplyCount.setText(WEApplication.getInstance().getResources().getString(R.string.dynamic_comment));
        }
    }

    /**
     * Six views reach this method; only the praise area is handled here, and every id still
     * reaches super.onClick unless an early return stops it.
     */
    @OnClick({R.id.dynamic_item_image, R.id.tv_author_name, R.id.rl_tip, R.id.rl_comment, R.id.rl_follow,R.id.rl_event_item})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_tip) {
            // If the login check on the current activity fails, the method returns before
            // super.onClick, so the base class never sees this tap.
            if (!KrPermission.checkLogin(WEApplication.getInstance().getAppComponent().appManager().getCurrentActivity())){
                return;
            }
            // A tap that counts as a fast click also returns early, with nothing changed.
            if (ViewUtils.isFastClick()) {
                return;
            }
            // The toggle happens only in this row and its bean, e.g. tip 1 with count 5 becomes
            // tip 0 with count 4, and the icon swaps to match.
            if (topicDetail.getTip() == 1) {
                iv_tip.setImageResource(R.drawable.dynamic_praise_nor);
                topicDetail.setTip(0);
                topicDetail.setTipCount(topicDetail.getTipCount() - 1);
            } else {
                iv_tip.setImageResource(R.drawable.dynamic_praise_click);
                topicDetail.setTip(1);
                topicDetail.setTipCount(topicDetail.getTipCount() + 1);
            }
            // Both axes scale 1 to 1.3 and back to 1 together over 1000ms, shaped by
            // SpringScaleInterpolator.
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(iv_tip, "scaleX", 1, 1.3f, 1);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(iv_tip, "scaleY", 1, 1.3f, 1);
            AnimatorSet animatorSet = new AnimatorSet();//组合动画
            animatorSet.setDuration(1000);
            animatorSet.setInterpolator(new SpringScaleInterpolator(0.4f));
            animatorSet.playTogether(animator1, animator2);//设置动画
            animatorSet.start();

            // Uses the same formatting as bindData, so if the count drops to 0 the praise label
            // comes back.
            if (topicDetail.getTipCount() > 0) {
                DecimalFormat df = new DecimalFormat(",###,##0");
                tvTipCount.setText("" + df.format(topicDetail.getTipCount()));
            } else {
                tvTipCount.setText(WEApplication.getInstance().getResources().getString(R.string.dynamic_praise));
            }
        }
        super.onClick(view);
    }

    /**
     * An untyped adapter: onCreateViewHolder inflates the grid cell through inflateViewHolder, and
     * onBindViewHolder casts each holder to ImageHolder for bindImage.
     */
    private class ImageGridAdapter extends RecyclerView.Adapter {

        private List<String> imageUrls = new ArrayList<>();

        public ImageGridAdapter(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        @Override
        public int getItemCount() {
            return imageUrls.size();
        }

        /**
         * Every view type uses the same cell layout.
         */
        public int getItemLayoutId(int type) {
            return R.layout.dynamic_item_grid_image_layout;
        }

        public ImageHolder inflateViewHolder(ViewGroup parent, int type) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(type), parent, false);
            return new ImageHolder(itemView);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            return inflateViewHolder(parent, type);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindImage((ImageHolder) holder, position);
        }

        /**
         * A URL ending in ".gif" shows the gif badge and is resized as a gif; other URLs hide the
         * badge; an empty URL leaves imgUrl as "" for Glide.
         */
        public void bindImage(ImageHolder holder, final int position) {
            String imgUrl = "";
            if (!TextUtils.isEmpty(imageUrls.get(position))) {
                if (imageUrls.get(position).endsWith(".gif")) {
                    holder.gifIcon.setVisibility(View.VISIBLE);
                    // The requested width is 292 integer-divided by ImageUrlUtils' column count,
                    // then converted to px; if that count were 3, 292 / 3 gives 97dp.
                    imgUrl = ImageUrlUtils.getResizedGifUrl(WEApplication.getInstance(), imageUrls.get(position), ViewUtils.dp2px(292 / ImageUrlUtils.getColumnCount(imageUrls.size())));
                } else {
                    holder.gifIcon.setVisibility(View.GONE);
                    imgUrl = ImageUrlUtils.getResizedUrl(WEApplication.getInstance(), imageUrls.get(position), ViewUtils.dp2px(292 / ImageUrlUtils.getColumnCount(imageUrls.size())));
                }
            }
            // asBitmap loads a static bitmap with a fade-in transition, the same drawable serves
            // as placeholder and error, and DATA caches the fetched source data on disk.
            Glide.with(application).asBitmap().load(imgUrl)
                    .transition(new GenericTransitionOptions<Bitmap>().transition(R.anim.fade_in))
                    .apply (new RequestOptions().placeholder(R.drawable.def_dynamic).error(R.drawable.def_dynamic).diskCacheStrategy(DiskCacheStrategy.DATA)
                    ).into(holder.thumbImage);
            // A new listener is set on each bind, replacing the one a recycled cell had for an
            // earlier position.
            holder.thumbImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole preview list is rebuilt on each tap, using the same resize rules
                    // as the grid and keeping the original URL next to the resized one.
                    ArrayList<ThumbViewInfo> thumbViewInfoList = new ArrayList<>();
                    thumbViewInfoList.clear();
                    for (int i = 0; i < imageUrls.size(); i++) {
                        String imgUrl = "";
                        if (!TextUtils.isEmpty(imageUrls.get(i))) {
                            imgUrl = imageUrls.get(i).endsWith(".gif") ?
                                    ImageUrlUtils.getResizedGifUrl(WEApplication.getInstance(), imageUrls.get(i), ViewUtils.dp2px(292 / ImageUrlUtils.getColumnCount(imageUrls.size())))
                                    : ImageUrlUtils.getResizedUrl(WEApplication.getInstance(), imageUrls.get(i), ViewUtils.dp2px(292 / ImageUrlUtils.getColumnCount(imageUrls.size())));
                        }
                        ThumbViewInfo info = new ThumbViewInfo(imgUrl, imageUrls.get(i));
                        // Bounds come from the cell on screen; a cell the layout manager does not
                        // have (null view) keeps an empty Rect.
                        View view = rvPic.getLayoutManager().findViewByPosition(i);
                        Rect bounds = new Rect();
                        if (view != null) {
                            ImageView thumbView = (ImageView) view.findViewById(R.id.iv_dynamic_item);
                            thumbView.getGlobalVisibleRect(bounds);
                        }
                        info.setBounds(bounds);
                        thumbViewInfoList.add(info);
                    }

                    // Opens the previewer at the tapped position with a number indicator; the
                    // row's context must be an Activity or the cast throws.
                    GPreviewBuilder.from((Activity) itemView.getContext())
                            .setData(thumbViewInfoList)
                            .setCurrentIndex(position)
                            .setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }
            });
        }
    }

    /**
     * Looks up the thumbnail and gif badge by id once per cell, so binding does not search the
     * view tree again.
     */
    private class ImageHolder extends RecyclerView.ViewHolder {

        ImageView thumbImage;
        ImageView gifIcon;

        public ImageHolder(View itemView) {
            super(itemView);
            thumbImage = (ImageView) itemView.findViewById(R.id.iv_dynamic_item);
            gifIcon = (ImageView) itemView.findViewById(R.id.img_gif);
        }
    }
}
