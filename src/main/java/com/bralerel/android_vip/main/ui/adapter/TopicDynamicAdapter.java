/*
 * Binds feed posts (author, level badge, text, image grid, source banner, like and comment counts)
 * into rows of a quick adapter that may have header views. convert casts each item to a topic and
 * calls bindTopic, which resets every conditional view on each pass because rows are recycled. The
 * like button is handled in place: it flips the topic's like state and count, animates the icon
 * and then notifies the item-child click listener with a header-adjusted position. Other tappable
 * views are only registered, so their taps go to that same listener. Each row's pictures go into a
 * nested ImageGridAdapter that records the row's layout position; on tap it uses that position to
 * find the on-screen thumbnails and opens the image preview.
 */
package com.bralerel.android_vip.main.ui.adapter;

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

import com.bumptech.glide.GenericTransitionOptions;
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

public class TopicDynamicAdapter extends BaseQuickAdapter {
    private int eventStyle = 0;//为 1 时隐藏来源栏
    private String topicColor = "#6870ff";
    private String grayColor = "#999999";

    /**
     * Top margin for the first data row and for every later row, converted from dp once when the
     * adapter is created.
     */
    private int topMarginFirst = ViewUtils.dp2px(10f);
    private int topMarginOther = ViewUtils.dp2px(20f);


    public TopicDynamicAdapter(List datas) {
        super(R.layout.main_dynamic_item_layout, datas);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindTopic(baseViewHolder, (TopicDetailBean) o);
    }

    protected void bindTopic(final BaseViewHolder helper, final TopicDetailBean topic) {
        LinearLayout rl_content = helper.getView(R.id.rl_content);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rl_content.getLayoutParams();
        // Header views are subtracted, so the first data row gets the smaller margin; with one
        // header, layout position 1 gives 0 and uses topMarginFirst.
        lp.topMargin = helper.getLayoutPosition() - getHeaderLayoutCount() == 0 ? topMarginFirst : topMarginOther;
        rl_content.setLayoutParams(lp);
        final NoScrollRecyclerView rv_pic = helper.getView(R.id.rv_pic);
        if (topic.getImgUrl() != null && topic.getImgUrl().size() > 0) {
            int spanCount;
            // A single picture goes into a 2-column grid, so it fills one of two cells; two or
            // more pictures use 3 columns.
            if (topic.getImgUrl().size() == 1) {
                spanCount = 2;
            } else {
                spanCount = 3;
            }
            ViewUtils.configRecyclerView(rv_pic, new GridLayoutManager(WEApplication.getInstance(), spanCount));

            // A fresh grid adapter is built on each bind and receives the outer layout position,
            // which its click handler needs to find this row again.
            rv_pic.setAdapter(new ImageGridAdapter(topic.getImgUrl(),helper.getLayoutPosition()));
            rv_pic.setVisibility(View.VISIBLE);
        } else {
            rv_pic.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(topic.getSlogan())) {
            helper.setVisible(R.id.tv_slogan, false);
        } else {
            helper.setVisible(R.id.tv_slogan, true);
            helper.setText(R.id.tv_slogan, topic.getSlogan());
        }
        if (eventStyle == 1) {
            helper.setVisible(R.id.rl_event_item,false);
        } else {
            final ImageView iv_source_logo = helper.getView(R.id.iv_source_logo);
            TextView tv_event_title = helper.getView(R.id.tv_event_title);
            // The logo and title margin are reset first because a recycled row may still hold the
            // COUPON layout from an earlier topic.
            iv_source_logo.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_event_title.getLayoutParams();
            params.topMargin = 0;
            // Each known source type needs a non-null source; the type sets the label template and
            // colour, and any other combination hides the source bar.
            if ("ACTIVITY".equals(topic.getSourceType()) && topic.getSource() != null) {

                helper.setVisible(R.id.rl_event_item,true);
                helper.setText(R.id.tv_event_title, mContext.getString(R.string.dynamic_label_activity, topic.getSource().getSourceTitle()));
                helper.setTextColor(R.id.tv_event_title, Color.parseColor("#FAAF33"));
            } else if ("TALKPOINT".equals(topic.getSourceType()) && topic.getSource() != null) {

                helper.setVisible(R.id.rl_event_item,true);
                helper.setText(R.id.tv_event_title, mContext.getString(R.string.dynamic_label_talkpoint, "#" + topic.getSource().getSourceTitle() + "#"));
                helper.setTextColor(R.id.tv_event_title, Color.parseColor("#27A9E0"));
            } else if ("TEAMMSG".equals(topic.getSourceType()) && topic.getSource() != null) {

                helper.setVisible(R.id.rl_event_item,true);
                helper.setText(R.id.tv_event_title, mContext.getResources().getString(R.string.dynamic_label_team, topic.getSource().getSourceTitle()));
                helper.setTextColor(R.id.tv_event_title, Color.parseColor("#00A699"));
            } else if ("COUPON".equals(topic.getSourceType()) && topic.getSource() != null) {

                helper.setVisible(R.id.rl_event_item,true);
                helper.setText(R.id.tv_event_title, mContext.getString(R.string.dynamic_label_fuli, topic.getSource().getSourceTitle()));
                helper.setTextColor(R.id.tv_event_title, Color.parseColor("#FF6868"));
                // Coupons with fromInner equal to 1 show the source logo and push the title down
                // by 4.5dp to line up with it.
                if (topic.getSource().getFromInner()==1) {
                    iv_source_logo.setVisibility(View.VISIBLE);
                    params.topMargin = ViewUtils.dp2px(4.5f);
                }else{
                    params.topMargin = 0;
                    iv_source_logo.setVisibility(View.GONE);
                }
            } else {
                helper.setVisible(R.id.rl_event_item,false);
            }

            // The margin is written back in every branch, including the hidden one, so the reset
            // value from above is always applied.
            tv_event_title.setLayoutParams(params);
        }


        helper.setText(R.id.tv_author_name, topic.getAuthorName());
        LevelTextView tv_lv = helper.getView(R.id.tv_lv);
        tv_lv.setTextLevel(topic.getCurrLevel());
        // OFFICIAL always gets the official badge; CMT gets the neighbour badge only when the
        // author is not the signed-in user.
        if ("OFFICIAL".equals(topic.getNeighborType())) {
            helper.setBackgroundRes(R.id.tv_talent_neighbor, R.drawable.shape_official_bg);
            helper.setText(R.id.tv_talent_neighbor, R.string.official);
            helper.setVisible(R.id.tv_talent_neighbor, true);
        } else if ("CMT".equals(topic.getNeighborType()) && topic.getAuthorId() != SharedPrefs.getUserId()) {
            helper.setBackgroundRes(R.id.tv_talent_neighbor, R.drawable.shape_neighbor_bg);
            helper.setText(R.id.tv_talent_neighbor, R.string.neighbor);
            helper.setVisible(R.id.tv_talent_neighbor, true);
        } else {
            helper.setVisible(R.id.tv_talent_neighbor, false);
        }
        helper.setText(R.id.tv_topic_date, topic.getTopicDate());


        // The avatar URL is resized to 40dp, and a generated 40dp drawable built from the author's
        // name is shown while it loads.
        Glide.with(WEApplication.getInstance())
                .load(ImageUrlUtils.resizeUrl(WEApplication.getInstance(), topic.getAvatar(), ViewUtils.dp2px(40f)))
                .apply(new RequestOptions()
                        .placeholder(AvatarGenerator.getInstance().setWidth(ViewUtils.dp2px(40f)).setHeight(ViewUtils.dp2px(40f)).setTextSize(ViewUtils.dp2px(11f)).setTextColor(Color.parseColor("#ffffff")).setMaxLength(2, false).createDrawable(topic.getAuthorName()))
                        .dontAnimate())
                .into((CircleImageView) helper.getView(R.id.dynamic_item_image));
        final ExpandableTextView tv_topic_content = helper.getView(R.id.tv_topic_content);
        if (TextUtils.isEmpty(topic.getContent())) {
            tv_topic_content.setVisibility(View.GONE);
        } else {
            tv_topic_content.setVisibility(View.VISIBLE);
            tv_topic_content.setContent(topic.getContent());

        }
        // Positive counts use thousands grouping, so 12345 shows as "12,345"; zero or less shows
        // the praise label instead of a number.
        helper.setText(R.id.tv_tip_count, topic.getTipCount() > 0 ? new DecimalFormat(",###,##0").format(topic.getTipCount()) : mContext.getString(R.string.dynamic_praise));
        helper.setImageResource(R.id.iv_tip, topic.getTip() == 1 ? R.drawable.dynamic_praise_click : R.drawable.dynamic_praise_nor);
        // A reply count of 0 shows the comment label; any other value is shown as plain digits.
        helper.setText(R.id.tv_reply_count, topic.getReplyCount() != 0 ? topic.getReplyCount() + "" : mContext.getString(R.string.dynamic_comment));

        // The like state is changed locally before the listener is told, so the icon and count
        // update at once with no reload.
        helper.setOnClickListener(R.id.rl_tip, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先判断是否登陆了
                if (!KrPermission.checkLogin(WEApplication.getInstance().getAppComponent().appManager().getCurrentActivity()))
                    return;
                //判断按钮是不是连续点击的
                if (ViewUtils.isFastDoubleClick()) {
                    return;
                }
                // Flips between liked (1) and not liked, moving the count by one in the same
                // direction so the count and icon stay in step.
                if (topic.getTip() == 1) {
                    helper.setImageResource(R.id.iv_tip, R.drawable.dynamic_praise_nor);
                    topic.setTip(0);
                    topic.setTipCount(topic.getTipCount() - 1);
                } else {
                    helper.setImageResource(R.id.iv_tip, R.drawable.dynamic_praise_click);
                    topic.setTip(1);
                    topic.setTipCount(topic.getTipCount() + 1);
                }

                ImageView iv_tip = helper.getView(R.id.iv_tip);
                // Both axes scale 1 to 1.3 and back together over 1000 ms, with a spring
                // interpolator for the bounce.
                ObjectAnimator animatorX = ObjectAnimator.ofFloat(iv_tip, "scaleX", 1f, 1.3f, 1f);
                ObjectAnimator animatorY = ObjectAnimator.ofFloat(iv_tip, "scaleY", 1f, 1.3f, 1f);
                AnimatorSet set = new AnimatorSet();
                set.setDuration(1000);
                set.setInterpolator(new SpringScaleInterpolator(0.4f));
                set.playTogether(animatorX, animatorY);
                set.start();


                // Uses the same formatting rule as the initial bind, so a count that drops to 0
                // returns to the praise label.
                if (topic.getTipCount() > 0) {
                    helper.setText(R.id.tv_tip_count, new DecimalFormat(",###,##0").format(topic.getTipCount()));
                } else {
                    helper.setText(R.id.tv_tip_count, mContext.getString(R.string.dynamic_praise));
                }

                if (getOnItemChildClickListener() != null) {
                    int position = 0;
                    // Converts to a data index by removing headers; a layout position inside the
                    // header range is reported as 0.
                    if (helper.getLayoutPosition() >= getHeaderLayoutCount()) {
                        position = helper.getLayoutPosition() - getHeaderLayoutCount();
                    }
                    getOnItemChildClickListener().onItemChildClick(TopicDynamicAdapter.this, v, position);
                }
            }
        });
        // These views are only registered; their taps reach the adapter's item-child click
        // listener rather than a handler here.
        helper.addOnClickListener(R.id.rl_comment);
        helper.addOnClickListener(R.id.rl_follow);
        helper.addOnClickListener(R.id.dynamic_item_image);
        helper.addOnClickListener(R.id.tv_author_name);
        helper.addOnClickListener(R.id.rl_event_item);
    }

    /**
     * Feeds one row's picture URLs into the nested grid; position is the outer row's layout
     * position, used to look up on-screen thumbnails on click.
     */
    private class ImageGridAdapter extends RecyclerView.Adapter {
        private List<String> images = new ArrayList<>();
        private int position;

        public ImageGridAdapter(List<String> images, int position) {
            this.images = images;
            this.position = position;
        }

        public int getItemLayoutId(int viewType) {
            return R.layout.dynamic_item_grid_image_layout;
        }

        public DynamicImageHolder createHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
            return new DynamicImageHolder(view);
        }

        public void bindImage(final DynamicImageHolder holder, final int position) {
            // A null or empty entry leaves imagePath empty, so Glide shows the def_dynamic
            // placeholder or error image for that cell.
            String imagePath = "";
            if (!TextUtils.isEmpty(images.get(position))) {
                if(images.get(position).endsWith(".gif")){
                    holder.gifIcon.setVisibility(View.VISIBLE);
                    // Target width is 292dp divided, in integer arithmetic, by the column count
                    // from ImageUrlUtils; a count of 3 gives 97dp. GIF URLs go through the GIF
                    // resize helper and show the GIF badge.
                    imagePath = ImageUrlUtils.resizeGifUrl(WEApplication.getInstance(), images.get(position), ViewUtils.dp2px((float) (292 / ImageUrlUtils.getColumnCount(images.size()))));
                }else{
                    holder.gifIcon.setVisibility(View.GONE);

                    imagePath = ImageUrlUtils.resizeUrl(WEApplication.getInstance(), images.get(position), ViewUtils.dp2px((float) (292 / ImageUrlUtils.getColumnCount(images.size()))));
                }
            }
            Glide.with(WEApplication.getInstance())
                    .asBitmap()
                    .load(imagePath)
                    .transition(GenericTransitionOptions.with(R.anim.fade_in))
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.def_dynamic)//设置占位图 def_dynamic
                            .error(R.drawable.def_dynamic)//设置错误图片
                            .diskCacheStrategy(DiskCacheStrategy.DATA)) //缓存策略
                    .into(holder.image);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preview list is rebuilt on each tap with one entry per picture: resized
                    // thumbnail URL, original URL and on-screen bounds.
                    ArrayList<ThumbViewInfo> thumbViewInfos = new ArrayList<>();
                    thumbViewInfos.clear();
                    for (int index = 0; index < images.size(); index++) {
                        String thumImage = "";
                        ImageView imageView = null;
                        if (!TextUtils.isEmpty(images.get(index))) {
                            if(images.get(index).endsWith(".gif")){
                                thumImage = ImageUrlUtils.resizeGifUrl(WEApplication.getInstance(),images.get(index),ViewUtils.dp2px((float) (292 / ImageUrlUtils.getColumnCount(images.size()))));
                            }else{
                                thumImage = ImageUrlUtils.resizeUrl(WEApplication.getInstance(), images.get(index), ViewUtils.dp2px((float) (292 / ImageUrlUtils.getColumnCount(images.size()))));
                            }
                        }
                        ThumbViewInfo thumbViewInfo = new ThumbViewInfo(thumImage, images.get(index));
                        // Finds the outer row by its saved layout position and then its picture
                        // grid, so the preview can animate out of the real thumbnail locations.
                        RecyclerView parentView = getRecyclerView().getLayoutManager().findViewByPosition(ImageGridAdapter.this.position).findViewById(R.id.rv_pic);
                        View view = parentView.getLayoutManager().findViewByPosition(index);
                        Rect bounds = new Rect();
                        // A cell that is not laid out has no view, and its entry keeps an empty
                        // Rect for bounds.
                        if (view != null) {
                            imageView = view.findViewById(R.id.iv_dynamic_item);
                            imageView.getGlobalVisibleRect(bounds);
                        }
                        thumbViewInfo.setBounds(bounds);
                        thumbViewInfos.add(thumbViewInfo);
                    }

                    // Opens the preview at the tapped cell's index, with a numeric page indicator;
                    // mContext is cast to Activity for the builder.
                    GPreviewBuilder.from((Activity) mContext)
                            .setData(thumbViewInfos)
                            .setCurrentIndex(position)
                            .setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();//启动
                }
            });
        }


        @Override
        public int getItemCount() {
            return images.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindImage((DynamicImageHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }
    }

    /**
     * Keeps the thumbnail view and the GIF badge of one grid cell so bindImage does not look them
     * up again.
     */
    private class DynamicImageHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView gifIcon;

        public DynamicImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_dynamic_item);
            gifIcon = itemView.findViewById(R.id.img_gif);
        }
    }
}
