/*
 * Binds feed rows of topic posts from TopicDetailBean entries in main_dynamic_item_layout. convert
 * casts each entry, and convertTopic fills the row: a picture grid backed by the private
 * PicAdapter, the slogan, a source label, the author's name, level and badge, the date, the
 * avatar, the content, and the praise and reply counts. The praise button changes the bean's tip
 * flag and count in place, plays a scale animation on the icon, and then passes the click to the
 * item-child click listener with a position adjusted for headers. The other clickable children are
 * registered with addOnClick. Tapping a grid picture collects every picture's URL and screen
 * bounds and opens the image preview at the tapped index.
 */
package com.bralerel.android_vip.member.ui.adapter;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.common.utils.AvatarGenerator;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.imgpreview.GPreviewBuilder;
import com.bralerel.android_vip.common.widget.imgpreview.enitity.ThumbViewInfo;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.common.widget.springanim.SpringScaleInterpolator;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.common.widget.textview.ExpandableTextView;
import com.bralerel.android_vip.common.widget.textview.LevelTextView;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.member.model.entity.TopicDetailBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends BaseQuickAdapter{

    /**
     * When this is 1, the source label block is hidden on every row. Any other value runs the
     * source-type checks.
     */
    private int viewType = 0;

    private String primaryColor = "#6870ff";
    private String grayColor = "#999999";

    public TopicAdapter(List<TopicDetailBean> list, int viewType) {
        super(R.layout.main_dynamic_item_layout, list);
        this.viewType = viewType;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every list entry must be a TopicDetailBean, or this cast throws ClassCastException.
        TopicDetailBean bean = (TopicDetailBean) item;
        convertTopic(helper, bean);
    }

    protected void convertTopic(final BaseViewHolder helper, final TopicDetailBean bean) {
        NoScrollRecyclerView rclPics = (NoScrollRecyclerView) helper.getView(R.id.rv_pic);
        // A null or empty picture list hides the grid completely.
        if (bean.getImgUrl() != null && bean.getImgUrl().size() > 0) {
            int columns = 3;
            // A single picture uses a two-column grid, and any other count uses three columns.
            if (bean.getImgUrl().size() == 1) {
                columns = 2;
            }
            ViewUtils.setLayoutManager(rclPics, new GridLayoutManager(WEApplication.getInstance(), columns));
            // A new PicAdapter is built on every bind and is given the row's layout position at
            // that moment.
            PicAdapter picAdapter = new PicAdapter(bean.getImgUrl(), helper.getLayoutPosition());
            // Setting the new adapter replaces the grid's previous adapter, so a reused row never
            // shows the last post's pictures.
            rclPics.setAdapter(picAdapter);
            rclPics.setVisibility(View.VISIBLE);
        } else {
            rclPics.setVisibility(View.GONE);
        }

        // A null or empty slogan hides its view. A non-empty slogan shows it and sets the text.
        if (TextUtils.isEmpty(bean.getSlogan())) {
            helper.setVisible(R.id.tv_slogan, false);
        } else {
            helper.setVisible(R.id.tv_slogan, true);
            helper.setText(R.id.tv_slogan, bean.getSlogan());
        }

        if (viewType == 1) {
            helper.setVisible(R.id.rl_event_item, false);
        } else {
            //来源标签处理
            ImageView ivSource = (ImageView) helper.getView(R.id.iv_source_logo);
            TextView tvTitle = (TextView) helper.getView(R.id.tv_event_title);
            // The source logo and the title's top margin are reset before the branches run,
            // because the row view is reused. Only a COUPON source with getFromInner equal to 1
            // shows the logo and adds a 4.5dp margin.
            ivSource.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
            layoutParams.topMargin = 0;
            // Each source type also needs a non-null source; otherwise the final else hides the
            // label block.
            if ("ACTIVITY".equals(bean.getSourceType()) && bean.getSource() != null) {
                helper.setVisible(R.id.rl_event_item, true);
                helper.setText(R.id.tv_event_title, WEApplication.getInstance().getResources().getString(R.string.dynamic_label_activity, bean.getSource().getSourceTitle()));
                helper.setTextColor(R.id.tv_event_title, Color.parseColor("#FAAF33"));
            } else if ("TALKPOINT".equals(bean.getSourceType()) && bean.getSource() != null) {
                helper.setVisible(R.id.rl_event_item, true);
                // The talk-point title is wrapped in # marks before formatting, so a title "Run"
                // is passed to the string as "#Run#".
                helper.setText(R.id.tv_event_title, WEApplication.getInstance().getResources().getString(R.string.dynamic_label_talkpoint, "#" + bean.getSource().getSourceTitle() + "#"));
                helper.setTextColor(R.id.tv_event_title, Color.parseColor("#27A9E0"));
            } else if ("TEAMMSG".equals(bean.getSourceType()) && bean.getSource() != null) {
                helper.setVisible(R.id.rl_event_item, true);
                helper.setText(R.id.tv_event_title, WEApplication.getInstance().getResources().getString(R.string.dynamic_label_team, bean.getSource().getSourceTitle()));
                helper.setTextColor(R.id.tv_event_title, Color.parseColor("#00A699"));
            } else if ("COUPON".equals(bean.getSourceType()) && bean.getSource() != null) {//福利分享类
                helper.setVisible(R.id.rl_event_item, true);
                helper.setText(R.id.tv_event_title, WEApplication.getInstance().getResources().getString(R.string.dynamic_label_fuli, bean.getSource().getSourceTitle()));
                helper.setTextColor(R.id.tv_event_title, Color.parseColor("#FF6868"));
                if (bean.getSource().getFromInner() == 1) {//集团福利
                    ivSource.setVisibility(View.VISIBLE);
                    layoutParams.topMargin = ViewUtils.dpToPx(4.5f);
                } else { //商家福利
                    layoutParams.topMargin = 0;
                    ivSource.setVisibility(View.GONE);
                }
            } else {
                helper.setVisible(R.id.rl_event_item, false);
            }

            // The layout params are applied again in every case, including the one where the block
            // is hidden, so the reset margin always takes effect.
            tvTitle.setLayoutParams(layoutParams);
        }

        helper.setText(R.id.tv_author_name, bean.getAuthorName());
        LevelTextView levelTextView = (LevelTextView) helper.getView(R.id.tv_lv);
        levelTextView.setTextLevel(bean.getCurrLevel());

        // An OFFICIAL author always gets the official badge. A CMT author gets the neighbour badge
        // only when their id differs from the id in SharedPrefs, so the user's own posts show no
        // neighbour badge. Any other type hides the badge.
        if ("OFFICIAL".equals(bean.getNeighborType())) {
            helper.setBackgroundResource(R.id.tv_talent_neighbor, R.drawable.shape_official_bg);
            helper.setText(R.id.tv_talent_neighbor, R.string.official);
            helper.setVisible(R.id.tv_talent_neighbor, true);
        } else if ("CMT".equals(bean.getNeighborType()) && bean.getAuthorId() != SharedPrefs.getId()) {
            helper.setBackgroundResource(R.id.tv_talent_neighbor, R.drawable.shape_neighbor_bg);
            helper.setText(R.id.tv_talent_neighbor, R.string.neighbor);
            helper.setVisible(R.id.tv_talent_neighbor, true);
        } else {
            helper.setVisible(R.id.tv_talent_neighbor, false);
        }

        helper.setText(R.id.tv_topic_date, bean.getTopicDate());

        // The avatar is requested for a 40dp view. Until it loads, a generated drawable based on
        // the author's name is shown.
        Glide.with(WEApplication.getInstance())
                .load(ImageUrlUtils.getImageUrl(WEApplication.getInstance(), bean.getAvatar(), ViewUtils.dpToPx(40f)))
                .apply(new RequestOptions()
                        .placeholder(AvatarGenerator.getInstance()
                                .setWidth(ViewUtils.dpToPx(40f))
                                .setHeight(ViewUtils.dpToPx(40f))
                                .setTextSize(ViewUtils.dpToPx(11f))
                                .setTextColor(Color.parseColor("#ffffff"))
                                .setMaxLength(2, false)
                                .createDrawable(bean.getAuthorName()))
                        .dontAnimate())
                .into((CircleImageView) helper.getView(R.id.dynamic_item_image));

        ExpandableTextView expandableTextView = (ExpandableTextView) helper.getView(R.id.tv_topic_content);
        expandableTextView.setClick(false);
        // Empty or null content hides the expandable text. Otherwise the content is set.
        if (TextUtils.isEmpty(bean.getContent())) {
            expandableTextView.setVisibility(View.GONE);
        } else {
            expandableTextView.setVisibility(View.VISIBLE);
            expandableTextView.setContent(bean.getContent());
        }
        // A positive count is shown with grouping, so 12345 becomes "12,345". Zero or a negative
        // count shows the dynamic_praise string instead.
        helper.setText(R.id.tv_tip_count, bean.getTipCount() > 0 ? "" + new DecimalFormat(",###,##0").format(bean.getTipCount()) : mContext.getString(R.string.dynamic_praise));
        helper.setImageResource(R.id.iv_tip, bean.getTip() == 1 ? R.drawable.dynamic_praise_click : R.drawable.dynamic_praise_nor);
        // Only a count of exactly 0 shows the dynamic_comment string. Any other value is shown as
        // its number.
        helper.setText(R.id.tv_reply_count, (bean.getReplyCount() == 0 ? mContext.getString(R.string.dynamic_comment) : "" + bean.getReplyCount()));

        // The listener is set again on every bind and captures this bind's helper and bean, so it
        // always changes the post that is currently shown.
        helper.setOnClickListener(R.id.rl_tip, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkLogin returns false, the click ends here and the bean stays unchanged.
                if (!KrPermission.checkLogin(WEApplication.getInstance().getAppComponent().getAppManager().getCurrentActivity())) {
                    return;
                }

                // A tap that isFastClick reports as too quick is dropped, so a double tap cannot
                // flip the state twice.
                if (ViewUtils.isFastClick()) {
                    return;
                }

                // The bean is changed in place, so a later rebind of this row shows the new tip
                // state and count.
                if (bean.getTip() == 1) {
                    helper.setImageResource(R.id.iv_tip, R.drawable.dynamic_praise_nor);
                    bean.setTip(0);
                    bean.setTipCount(bean.getTipCount() - 1);
                } else {
                    helper.setImageResource(R.id.iv_tip, R.drawable.dynamic_praise_click);
                    bean.setTip(1);
                    bean.setTipCount(bean.getTipCount() + 1);
                }

                ImageView imageView = (ImageView) helper.getView(R.id.iv_tip);
                // Both axes scale from 1.0 to 1.3 and back to 1.0 together over 1000 ms, shaped by
                // the spring interpolator with factor 0.4.
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 1.3f, 1.0f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 1.3f, 1.0f);
                AnimatorSet animSet = new AnimatorSet();
                animSet.setDuration(1000);
                animSet.setInterpolator(new SpringScaleInterpolator(0.4f));
                animSet.playTogether(scaleX, scaleY);
                animSet.start();

                // Uses the same formatting rule as the bind above, so the count looks the same
                // after a tap as after a rebind.
                if (bean.getTipCount() > 0) {
                    DecimalFormat df = new DecimalFormat(",###,##0");
                    helper.setText(R.id.tv_tip_count, "" + df.format(bean.getTipCount()));
                } else {
                    helper.setText(R.id.tv_tip_count, mContext.getString(R.string.dynamic_praise));
                }

                if (getOnItemChildClickListener() != null) {
                    int position;
                    // The header count is subtracted from the layout position. For example, with
                    // one header and layout position 3, the listener receives 2. A position inside
                    // the headers becomes 0.
                    if (helper.getLayoutPosition() >= getHeaderLayoutCount()) {
                        position = helper.getLayoutPosition()
                                - getHeaderLayoutCount();
                    } else {
                        position = 0;
                    }
                    getOnItemChildClickListener().onItemChildClick(TopicAdapter.this, v, position);
                }
            }
        });

        // These children are passed through BaseQuickAdapter's item-child click handling, unlike
        // the praise button, which is handled above.
        helper.addOnClick(R.id.rl_comment);
        helper.addOnClick(R.id.rl_follow);
        helper.addOnClick(R.id.dynamic_item_image);
        helper.addOnClick(R.id.tv_author_name);
        helper.addOnClick(R.id.rl_event_item);
    }

    /**
     * Adapter for one post's picture grid. It builds a thumbnail for each URL and opens the
     * previewer when a thumbnail is tapped.
     */
    private class PicAdapter extends RecyclerView.Adapter<PicViewHolder> {

        /**
         * The constructor replaces this empty list with the caller's list, which is held directly
         * rather than copied.
         */
        private List<String> picUrls = new ArrayList<>();
        private int parentPosition;

        public PicAdapter(List<String> picUrls, int parentPosition) {
            this.picUrls = picUrls;
            this.parentPosition = parentPosition;
        }

        public int getLayoutId(int viewType) {
            return R.layout.dynamic_item_grid_image_layout;
        }

        public PicViewHolder createPicHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent but without attaching applies the grid's LayoutParams to
            // the cell while leaving the RecyclerView to add it.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
            return new PicViewHolder(itemView);
        }

        public void bindPic(final PicViewHolder holder, final int position) {
            // A null or empty URL entry leaves url as the empty string and skips the gif badge
            // update.
            String url = "";
            if (!TextUtils.isEmpty(picUrls.get(position))) {
                // The check is case-sensitive, so ".GIF" takes the still-image branch. The target
                // width is 292 divided by getImageColumns in integer arithmetic; for example, a
                // result of 3 gives 97 dp.
                if (picUrls.get(position).endsWith(".gif")) {
                    holder.gifView.setVisibility(View.VISIBLE);
                    url = ImageUrlUtils.getGifUrl(WEApplication.getInstance(), picUrls.get(position), ViewUtils.dpToPx(292 / ImageUrlUtils.getImageColumns(picUrls.size())));
                } else {
                    holder.gifView.setVisibility(View.GONE);
                    url = ImageUrlUtils.getImageUrl(WEApplication.getInstance(), picUrls.get(position), ViewUtils.dpToPx(292 / ImageUrlUtils.getImageColumns(picUrls.size())));
                }
            }

            // Loading asBitmap shows a still image even for gifs, and the gif badge marks those
            // cells. DiskCacheStrategy.DATA caches the fetched source data.
            Glide.with(WEApplication.getInstance())
                    .asBitmap()
                    .load(url)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.def_dynamic)
                            .error(R.drawable.def_dynamic)
                            .diskCacheStrategy(DiskCacheStrategy.DATA))
                    .into(holder.picView);

            // The position captured here is the one from this bind, and it becomes the index at
            // which the preview opens.
            holder.picView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ArrayList<ThumbViewInfo> list = new ArrayList<>();
                    list.clear();
                    // Builds one ThumbViewInfo for each picture, using the same URL rule as the
                    // thumbnails together with the raw entry.
                    for (int i = 0; i < picUrls.size(); i++) {
                        String original = "";

                        if (!TextUtils.isEmpty(picUrls.get(i))) {
                            if (picUrls.get(i).endsWith(".gif")) {
                                original = ImageUrlUtils.getGifUrl(WEApplication.getInstance(), picUrls.get(i), ViewUtils.dpToPx(292 / ImageUrlUtils.getImageColumns(picUrls.size())));
                            } else {
                                original = ImageUrlUtils.getImageUrl(WEApplication.getInstance(), picUrls.get(i), ViewUtils.dpToPx(292 / ImageUrlUtils.getImageColumns(picUrls.size())));
                            }
                        }

                        ThumbViewInfo info = new ThumbViewInfo(
                                original, picUrls.get(i));
                        // This finds the picture's thumbnail through the inner grid that holds
                        // the tapped picture. A thumbnail that is not on screen gets an empty Rect
                        // as its bounds.
                        View v =
                                ((RecyclerView) holder.itemView.getParent())
                                        .getLayoutManager().findViewByPosition(i);
                        Rect bounds = new Rect();
                        if (v != null) {
                            ImageView thumbView = (ImageView) v.findViewById(R.id.iv_dynamic_item);
                            thumbView.getGlobalVisibleRect(bounds);
                        }
                        info.setBounds(bounds);
                        list.add(info);
                    }
                    // mContext must be an Activity, or this cast throws ClassCastException.
                    GPreviewBuilder.from((Activity) mContext)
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
            // The count is the number of URLs, and the parent row hides the grid when that list is
            // empty.
            return picUrls.size();
        }

        @Override
        public void onBindViewHolder(PicViewHolder holder, int position) {
            bindPic(holder, position);
        }

        @Override
        public PicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createPicHolder(parent, viewType);
        }
    }

    /**
     * Holds the thumbnail view and the gif badge, which bindPic shows only for entries ending in
     * ".gif".
     */
    private class PicViewHolder extends RecyclerView.ViewHolder {

        ImageView picView;
        ImageView gifView;

        public PicViewHolder(View itemView) {
            super(itemView);
            this.picView = (ImageView) itemView.findViewById(R.id.iv_dynamic_item);
            this.gifView = (ImageView) itemView.findViewById(R.id.img_gif);
        }
    }

}
