/*
 * Binds one TopicDetailBean into a feed row. bindData fills the author, badge, source label,
 * slogan, content, counts and a picture grid, and keeps the bean so later clicks can change it.
 * onClick handles the like button here: it flips the bean's tip flag and count, animates the icon
 * and redraws the count, then hands the click to the base class. The inner GridImageAdapter turns
 * the bean's URL list into thumbnails loaded through Glide. Tapping a thumbnail gathers every
 * cell's on-screen bounds and opens a preview at the tapped index. The bound view fields are
 * filled by UserDynamicItemHolder_ViewBinding.
 */
package com.bralerel.android_vip.member.ui.holder;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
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

/**动态item**/

public class UserDynamicItemHolder extends BaseViewHolder<TopicDetailBean> {
    /**
     * Application context, cast once and reused for Glide requests, string lookups and the grid's
     * layout manager.
     */
    private final WEApplication app;
    @BindView(R.id.dynamic_item_image)
    CircleImageView dynamicItemImage;
    @BindView(R.id.rl_event_item)
    RelativeLayout llEventItem;
    @BindView(R.id.tv_event_title)
    TextView tvEventTitle;
    @BindView(R.id.iv_source_logo)
    ImageView ivSourceLogo;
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
    @BindView(R.id.tv_follow_text)
    TextView tv_follow_text;
    @BindView(R.id.rl_content)
    LinearLayout rl_content;
    private View rootView;
    /**
     * The bean from the latest bindData. onClick changes this same object, so the new like state
     * is visible to any other code that holds the same bean.
     */
    private TopicDetailBean topic;
    private int position;

    public UserDynamicItemHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        // Requires the application object to be a WEApplication; any other Application subclass
        // makes this cast throw ClassCastException.
        app = (WEApplication) itemView.getContext().getApplicationContext();
    }

    @Override
    public void bindData(TopicDetailBean topicDetailBean, int position) {
        this.topic = topicDetailBean;
        this.position = position;
        // A null or empty URL list hides the grid entirely.
        if (topicDetailBean.getImgUrl() != null && topicDetailBean.getImgUrl().size() > 0) {
            // A single image gets 2 columns instead of 3, so its one cell spans half the width
            // rather than a third. For example, 1 URL gives 2 columns and one half-width cell,
            // while 4 URLs give 3 columns laid out as rows of 3 and 1.
            int columnCount = 3;
            if (topicDetailBean.getImgUrl().size() == 1) {
                columnCount = 2;
            }
            GridLayoutManager layoutManager = new GridLayoutManager(app, columnCount);
            // A fresh layout manager and adapter are set on every bind, because a recycled holder
            // may have shown a bean with a different image count.
            ViewUtils.setLayoutManager(rvPic, layoutManager);
            GridImageAdapter mAdapter = new GridImageAdapter(topicDetailBean.getImgUrl());
            rvPic.setAdapter(mAdapter);
            rvPic.setVisibility(View.VISIBLE);
        } else {
            rvPic.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(topicDetailBean.getSlogan())) {
            tvslogan.setVisibility(View.GONE);
        } else {
            tvslogan.setVisibility(View.VISIBLE);
            tvslogan.setText(topicDetailBean.getSlogan());
        }

        // Resets the logo and the title margin before branching, so a holder last bound to a
        // COUPON item does not keep that item's logo or offset.
        ivSourceLogo.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvEventTitle.getLayoutParams();
        layoutParams.topMargin = 0;

        // Comparing the constant first lets a null source type fall through to the hidden case.
        // Every label branch also requires a non-null source before it reads the source title.
        if ("ACTIVITY".equals(topicDetailBean.getSourceType()) && topicDetailBean.getSource() != null) {
            llEventItem.setVisibility(View.VISIBLE);
            tvEventTitle.setTextColor(Color.parseColor("#FAAF33"));
            tvEventTitle.setText(WEApplication.getInstance().getResources().getString(R.string.dynamic_label_activity, topicDetailBean.getSource().getSourceTitle()));
        } else if ("TALKPOINT".equals(topicDetailBean.getSourceType()) && topicDetailBean.getSource() != null) {
            llEventItem.setVisibility(View.VISIBLE);
            tvEventTitle.setTextColor(Color.parseColor("#27A9E0"));
            // Talk-point titles are wrapped in hashes on both sides, so a title "abc" is formatted
            // as "#abc#".
            tvEventTitle.setText(WEApplication.getInstance().getResources().getString(R.string.dynamic_label_talkpoint, "#" + topicDetailBean.getSource().getSourceTitle() + "#"));
        } else if ("TEAMMSG".equals(topicDetailBean.getSourceType()) && topicDetailBean.getSource() != null) {
            llEventItem.setVisibility(View.VISIBLE);
            tvEventTitle.setTextColor(Color.parseColor("#00A699"));
            tvEventTitle.setText(WEApplication.getInstance().getResources().getString(R.string.dynamic_label_team, topicDetailBean.getSource().getSourceTitle()));
        } else if ("COUPON".equals(topicDetailBean.getSourceType()) && topicDetailBean.getSource() != null) {
            llEventItem.setVisibility(View.VISIBLE);
            tvEventTitle.setTextColor(Color.parseColor("#FF6868"));
            tvEventTitle.setText(WEApplication.getInstance().getResources().getString(R.string.dynamic_label_fuli, topicDetailBean.getSource().getSourceTitle()));
            // Only a fromInner value of 1 shows the source logo and pushes the title down by
            // 4.5dp. Any other value keeps the margin at zero.
            if (topicDetailBean.getSource().getFromInner() == 1) {
                ivSourceLogo.setVisibility(View.VISIBLE);
                layoutParams.topMargin = ViewUtils.dp2px(4.5f);
            } else {
                layoutParams.topMargin = 0;
                ivSourceLogo.setVisibility(View.GONE);
            }
        } else {
            llEventItem.setVisibility(View.GONE);
        }

        // Reassigns the params so the margin change made above takes effect on layout.
        tvEventTitle.setLayoutParams(layoutParams);

        tvAuthorName.setText(topicDetailBean.getAuthorName());
        tvLv.setTextLevel(topicDetailBean.getCurrLevel());

        // The official badge shows for any author. The neighbour badge shows only when the author
        // id differs from the id stored in SharedPrefs.
        if ("OFFICIAL".equals(topicDetailBean.getNeighborType())) {
            tvTalentNeighbor.setBackgroundResource(R.drawable.shape_official_bg);
            tvTalentNeighbor.setText(R.string.official);
            tvTalentNeighbor.setVisibility(View.VISIBLE);
        } else if ("CMT".equals(topicDetailBean.getNeighborType()) && topicDetailBean.getAuthorId() != SharedPrefs.getId()) {
            tvTalentNeighbor.setBackgroundResource(R.drawable.shape_neighbor_bg);
            tvTalentNeighbor.setText(R.string.neighbor);
            tvTalentNeighbor.setVisibility(View.VISIBLE);
        } else {
            tvTalentNeighbor.setVisibility(View.GONE);
        }

        tvTopicDate.setText(topicDetailBean.getTopicDate());

        // Loads the avatar sized for 40dp. Until it arrives, the placeholder is a 40dp drawable
        // drawn from the author's name and limited with setMaxLength(2, false).
        Glide.with(app)
                .load(ImageUrlUtils.getUrl(WEApplication.getInstance(), topicDetailBean.getAvatar(), ViewUtils.dp2px(40f)))
                .apply(new RequestOptions().placeholder(AvatarGenerator.getInstance()
                        .setWidth(ViewUtils.dp2px(40f))
                        .setHeight(ViewUtils.dp2px(40f))
                        .setTextSize(ViewUtils.dp2px(11f))
                        .setTextColor(Color.parseColor("#ffffff"))
                        .setMaxLength(2,false)
                        .createDrawable(topicDetailBean.getAuthorName())))
                .into(dynamicItemImage);

        if (TextUtils.isEmpty(topicDetailBean.getContent())) {
            tvTopicContent.setVisibility(View.GONE);
        } else {
            tvTopicContent.setVisibility(View.VISIBLE);
            tvTopicContent.setContent(topicDetailBean.getContent());
        }

        // Positive counts get grouping separators, so 12345 shows as "12,345". Zero or below shows
        // the praise label instead of a number.
        if (topicDetailBean.getTipCount() > 0) {
            DecimalFormat df = new DecimalFormat(",###,##0");
            tvTipCount.setText("" + df.format(topicDetailBean.getTipCount()));
        } else {
            tvTipCount.setText(app.getString(R.string.dynamic_praise));
        }
        // Only a tip value of 1 counts as liked; any other value shows the unliked icon.
        if (topicDetailBean.getTip() == 1) {
            iv_tip.setImageResource(R.drawable.dynamic_praise_click);
        } else {
            iv_tip.setImageResource(R.drawable.dynamic_praise_nor);
        }

        // A non-zero reply count is shown without grouping. Zero shows the comment label.
        if (topicDetailBean.getReplyCount() != 0) {
            tvReplyCount.setText(topicDetailBean.getReplyCount() + "");
        } else {
            tvReplyCount.setText(app.getString(R.string.dynamic_comment));
        }
    }

    /**
     * Only rl_tip is handled in this method. The other listed ids go straight to the base class. A
     * failed login check or a fast double click returns early, so in those cases the base class
     * never sees the click.
     */
    @Override
    @OnClick({R.id.rl_tip, R.id.rl_comment, R.id.rl_follow, R.id.dynamic_item_image, R.id.tv_author_name, R.id.rl_event_item})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_tip:
                if(!KrPermission.checkLogin(WEApplication.getInstance().getAppComponent().appManager().getCurrentActivity())) return;
                if(ViewUtils.isFastDoubleClick()) return;
                // Toggles locally, one step at a time: a liked bean with count 5 becomes unliked
                // with 4, and pressing again restores liked with 5.
                if (topic.getTip() == 1) {
                    iv_tip.setImageResource(R.drawable.dynamic_praise_nor);
                    topic.setTip(0);
                    topic.setTipCount(topic.getTipCount() - 1);
                } else {
                    iv_tip.setImageResource(R.drawable.dynamic_praise_click);
                    topic.setTip(1);
                    topic.setTipCount(topic.getTipCount() + 1);
                }

                // Both axes scale 1 → 1.3 → 1 together over 1000 ms, shaped by
                // SpringScaleInterpolator(0.4f).
                ObjectAnimator animatorX = ObjectAnimator.ofFloat(iv_tip, "scaleX", 1f, 1.3f, 1f);
                ObjectAnimator animatorY = ObjectAnimator.ofFloat(iv_tip, "scaleY", 1f, 1.3f, 1f);
                AnimatorSet animatorSet = new AnimatorSet();//组合动画
                animatorSet.setDuration(1000);
                animatorSet.setInterpolator(new SpringScaleInterpolator(0.4f));
                animatorSet.playTogether(animatorX, animatorY); //设置动画
                animatorSet.start();

                // Uses the same formatting rule as bindData, so the text looks the same after a
                // toggle as after a rebind.
                if (topic.getTipCount() > 0) {
                    DecimalFormat df = new DecimalFormat(",###,##0");
                    tvTipCount.setText("" + df.format(topic.getTipCount()));
                } else {
                    tvTipCount.setText(app.getString(R.string.dynamic_praise));
                }
                break;
        }
        // The base class receives every click that gets this far, including a handled like toggle.
        super.onClick(v);
    }

    /**
     * Adapter for the picture grid, backed directly by the bean's URL list. It has a single view
     * type and one ImageItemHolder per URL.
     */
    private class GridImageAdapter extends RecyclerView.Adapter {
        private List<String> imageUrls = new ArrayList<>();

        public GridImageAdapter(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        public int layoutIdFor(int viewType) {
            return R.layout.dynamic_item_grid_image_layout;
        }

        public ImageItemHolder createImageHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(layoutIdFor(viewType), parent, false);
            return new ImageItemHolder(layoutView);
        }

        public void bindImage(ImageItemHolder holder, final int position) {
            String imageUrl = "";
            if(!TextUtils.isEmpty(imageUrls.get(position)) ){
                // The suffix check is case-sensitive. A ".gif" URL is built with getGifUrl and
                // shows the gif badge; any other URL uses getUrl and hides the badge.
                if( imageUrls.get(position).endsWith(".gif")){
                   holder.gifBadge.setVisibility(View.VISIBLE);
                    // The requested width is 292 divided by ImageUrlUtils.getColumnCount(size)
                    // using integer division before the float cast, then converted to pixels. For
                    // example, a divisor of 3 gives 292 / 3 = 97, so dp2px(97f).
                    imageUrl = ImageUrlUtils.getGifUrl(WEApplication.getInstance(), imageUrls.get(position),ViewUtils.dp2px((float)(292 / ImageUrlUtils.getColumnCount(imageUrls.size()))));
                }else{
                    holder.gifBadge.setVisibility(View.GONE);
                    imageUrl = ImageUrlUtils.getUrl(WEApplication.getInstance(), imageUrls.get(position), ViewUtils.dp2px((float)(292 / ImageUrlUtils.getColumnCount(imageUrls.size()))));
                }
            }
            // asBitmap loads even a gif as a still frame for the thumbnail. DiskCacheStrategy.DATA
            // keeps the fetched source data on disk.
            Glide.with(app).asBitmap()
                    .load(imageUrl)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.def_dynamic)
                            .error(R.drawable.def_dynamic)
                            .diskCacheStrategy(DiskCacheStrategy.DATA))
                    .into(holder.image);

            // A new listener is attached on each bind, capturing this cell's position as the
            // preview start index.
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<ThumbViewInfo> list = new ArrayList<>();
                    list.clear();
                    // Rebuilds the preview list for every URL with the same gif rule and width as
                    // bindImage, pairing each thumbnail URL with the raw URL.
                    for (int i = 0; i < imageUrls.size(); i++) {
                        String thumbUrl = "";
                        if(!TextUtils.isEmpty(imageUrls.get(i)) ){
                            if( imageUrls.get(i).endsWith(".gif")){
                                thumbUrl = ImageUrlUtils.getGifUrl(WEApplication.getInstance(), imageUrls.get(i),ViewUtils.dp2px((float)(292 / ImageUrlUtils.getColumnCount(imageUrls.size()))));
                            }else{
                                thumbUrl = ImageUrlUtils.getUrl(WEApplication.getInstance(), imageUrls.get(i), ViewUtils.dp2px((float)(292 / ImageUrlUtils.getColumnCount(imageUrls.size()))));
                            }
                        }
                        ThumbViewInfo info = new ThumbViewInfo(thumbUrl, imageUrls.get(i));
                        // Takes bounds from whichever cell the grid currently has laid out at
                        // index i. A cell with no view keeps an empty Rect.
                        View mView = rvPic.getLayoutManager().findViewByPosition(i);
                        Rect bounds = new Rect();
                        if (mView != null) {
                            ImageView thumbView = (ImageView) mView.findViewById(R.id.iv_dynamic_item);
                            thumbView.getGlobalVisibleRect(bounds);
                        }
                        info.setBounds(bounds);
                        list.add(info);
                    }
                    // Requires rootView's context to be an Activity. The preview opens at the
                    // tapped index with a number indicator and single-fling enabled.
                    GPreviewBuilder.from((Activity) rootView.getContext())
                            .setData(list)
                            .setCurrentIndex(position)
                            .setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }
            });

        }

        @Override
        public int getItemCount() {
            return imageUrls.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            bindImage((ImageItemHolder) holder, i);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            return createImageHolder(parent, i);
        }
    }

    /**
     * Holds the thumbnail view and the gif badge view that bindImage sets for each cell.
     */
    private class ImageItemHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView gifBadge;

        public ImageItemHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_dynamic_item);
            gifBadge = (ImageView) itemView.findViewById(R.id.img_gif);
        }
    }
}
