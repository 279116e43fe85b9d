/*
 * Binds event cards: an optional cover image that opens a one-image full-screen preview when
 * tapped, plus title, date, site, a free or priced label, a pinned marker, a status badge and a
 * sign-up button whose image and enabled state follow status, join state and capacity. When anyone
 * has joined, it also shows a sign-up count and a pile of at most five joiner avatars. Covers go
 * through the app component's ImageLoader and avatars through Glide with a name-based generated
 * placeholder. Taps on the sign-up button are registered through the base adapter's
 * addOnClickListener.
 */
package com.bralerel.android_vip.main.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.common.utils.AvatarGenerator;
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;
import com.bralerel.android_vip.common.widget.imgpreview.GPreviewBuilder;
import com.bralerel.android_vip.common.widget.imgpreview.enitity.ThumbViewInfo;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.common.widget.stacklayout.PileLayout2;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.http.imageloader.glide.GlideOptionsBuilder;
import com.bralerel.android_vip.main.model.entity.ActivityInfoBean;

import java.util.ArrayList;
import java.util.List;

public class LastEventAdapter extends BaseQuickAdapter {

    /**
     * Built once per adapter at field initialization; imageLoader below reads from it, so the two
     * initializers must stay in this order.
     */
    private AppComponent appContext = PresenterFactory.createAppComponent(WEApplication.getInstance());
    private ImageLoader imageLoader = appContext.getImageLoader();

    public LastEventAdapter(@Nullable List data) {
        super(R.layout.adapter_item_last_event, data);
    }

    protected void bindActivity(BaseViewHolder helper, ActivityInfoBean item) {
        ImageView ivSign = helper.getView(R.id.iv_event_sing_up);
        TextView tvEventFreeOrCost = helper.getView(R.id.tv_event_free_or_cost);
        BorderRadiusImageView ivEventTitle = helper.getView(R.id.iv_event_title_photo);
        // Final so the click listener below can capture it.
        final String imgUrl = item.getImgUrl();
        if (!TextUtils.isEmpty(imgUrl)) {
            ivEventTitle.setVisibility(View.VISIBLE);
            ivEventTitle.setClickable(false);
            imageLoader.loadImage(appContext.getApplication(), GlideOptionsBuilder.newBuilder()
                    .placeholder(R.drawable.def_activity)
                    .error(R.drawable.def_activity)
                    .load(ImageUrlUtils.buildUrl(WEApplication.getInstance(), item.getImgUrl(), ViewUtils.dpToPx(100f)))
                    .into(ivEventTitle)
                    .build());
            ivEventTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<ThumbViewInfo> list = new ArrayList<>();
                    list.clear();
                    // The preview entry holds the 100dp-sized thumbnail URL together with the raw
                    // image URL.
                    ThumbViewInfo thumbViewInfo = new ThumbViewInfo(ImageUrlUtils.buildUrl(WEApplication.getInstance(), imgUrl, ViewUtils.dpToPx(100f)), imgUrl);
                    // 设置RecycleView的图片在屏幕上的位置信息，打开预览图片时将展示设置的位置动画至图片框中
                    Rect bounds = new Rect();
                    // Bounds are measured at tap time, so the animation starts from where the
                    // image sits on screen now, not where it was when bound.
                    ivEventTitle.getGlobalVisibleRect(bounds);
                    thumbViewInfo.setBounds(bounds);
                    list.add(thumbViewInfo);

                    // The preview needs mContext to be an Activity; the cast throws if the
                    // adapter's context is anything else.
                    GPreviewBuilder.from((Activity) mContext)
                            .setData(list)
                            .setCurrentIndex(0)
                            .setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }
            });
        } else {
            // Cards without a cover hide the image instead of showing a placeholder, so the layout
            // collapses.
            ivEventTitle.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_last_event_title, item.getTitle());
        helper.setText(R.id.tv_event_date, item.getActivityDate());
        helper.setText(R.id.tv_event_local, item.getSite());
        helper.setText(R.id.tv_sig_up_count, item.getTitle());
        // An empty cost string shows the localized free label and anything else is shown as is;
        // getCost must be non-null since equals is called on it.
        if (item.getCost().equals("")) {
            tvEventFreeOrCost.setText(mContext.getString(R.string.free));//免费
        } else {
            tvEventFreeOrCost.setText(item.getCost());//收费
        }
        // Only stick == 1 shows the top marker; every other value hides it, so recycled rows are
        // reset.
        if (item.getStick() == 1) {
            helper.getView(R.id.iv_event_top).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_event_top).setVisibility(View.GONE);
        }
        // Statuses 1 and 2 share one flow: the button is shown and its image is chosen in order
        // joined, then full, then open. Only the open case enables the button and breaks early;
        // joined and full fall through to setEnabled(false). Full also needs maxPerson > 0, so 10
        // joined of max 10 shows full, while 10 joined with max 0 stays open. Status 3 hides and
        // disables the button. Any other status touches none of these views, so a recycled row
        // keeps its earlier badge and button.
        switch (item.getActivityStatus()) {
            case 1://正在报名
                helper.setImageResource(R.id.iv_event_status, R.drawable.icon_com_sign_activity);
                helper.getView(R.id.iv_event_sing_up).setVisibility(View.VISIBLE);
                if (item.getJoined() == 1) {//已报名
                    ivSign.setImageResource(R.drawable.icon_yi_bao_ming);
                } else if (item.getJoinedNum() == item.getMaxPerson() && item.getMaxPerson() > 0) {//人满为患
                    ivSign.setImageResource(R.drawable.icon_sign_up_full);
                } else {
                    ivSign.setImageResource(R.drawable.icon_event_sing_up);
                    ivSign.setEnabled(true);
                    break;
                }
                ivSign.setEnabled(false);
                break;
            case 2://活动中
                helper.setImageResource(R.id.iv_event_status, R.drawable.icon_com_ing_activity);
                helper.getView(R.id.iv_event_sing_up).setVisibility(View.VISIBLE);
                if (item.getJoined() == 1) {//已报名
                    ivSign.setImageResource(R.drawable.icon_yi_bao_ming);
                } else if (item.getJoinedNum() == item.getMaxPerson() && item.getMaxPerson() > 0) {//人满为患
                    ivSign.setImageResource(R.drawable.icon_sign_up_full);
                } else {
                    ivSign.setImageResource(R.drawable.icon_event_sing_up);
                    ivSign.setEnabled(true);
                    break;
                }
                ivSign.setEnabled(false);
                break;
            case 3://已结束
                helper.setImageResource(R.id.iv_event_status, R.drawable.icon_com_over_activity);
                helper.getView(R.id.iv_event_sing_up).setVisibility(View.GONE);
                ivSign.setEnabled(false);
                break;
        }
        // With no joiners the "none" text shows and the count and pile are hidden; otherwise the
        // count view is given the formatted joined number, replacing the text set on it above.
        if (item.getJoinedNum() == 0) {
            helper.getView(R.id.tv_none).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_sig_up_count).setVisibility(View.GONE);
            helper.getView(R.id.pile_layout2).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_none).setVisibility(View.GONE);
            helper.getView(R.id.tv_sig_up_count).setVisibility(View.VISIBLE);
            helper.getView(R.id.pile_layout2).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_sig_up_count, appContext.getApplication().getString(R.string.event_sig_up_num, item.getJoinedNum()));
            PileLayout2 layout = helper.getView(R.id.pile_layout2);
            int count = 0;
            if (item.getJoinPersons() != null) {
                // Caps avatars at five: 8 joiners draw 5 and 3 draw 3. The pile is cleared first
                // so a recycled row does not pile up avatars.
                count = item.getJoinPersons().size() < 5 ? item.getJoinPersons().size() : 5;
                layout.removeAllViews();
                for (int i = 0; i < count; i++) {
                    final String imgUrl2 = item.getJoinPersons().get(i).getImgUrl();
                    String name = item.getJoinPersons().get(i).getName();
                    // Inflating with the pile as parent but not attached gives the avatar the
                    // pile's layout params; addView below attaches it.
                    CircleImageView view = (CircleImageView) LayoutInflater.from(appContext.getApplication()).inflate(R.layout.group_item_praise, layout, false);
                    // Each avatar loads a 30dp-sized URL, with a generated placeholder of white
                    // 8.3dp text from up to two characters of the joiner's name.
                    Glide.with(appContext.getApplication())
                            .load(ImageUrlUtils.buildUrl(WEApplication.getInstance(), imgUrl2, ViewUtils.dpToPx(30f)))
                            .apply(new RequestOptions()
                                    .placeholder(AvatarGenerator.getInstance()
                                            .setWidth(ViewUtils.dpToPx(30f))
                                            .setHeight(ViewUtils.dpToPx(30f))
                                            .setTextSize(ViewUtils.dpToPx(8.3f))
                                            .setTextColor(Color.parseColor("#ffffff"))
                                            .setMaxLength(2, false)
                                            .createDrawable(name)))
                            .into(view);
                    layout.addView(view);
                }
            } else {
                // A null joiner list still clears the pile, so avatars left from a recycled row
                // are removed.
                layout.removeAllViews();
            }
        }
        helper.addOnClickListener(R.id.iv_event_sing_up);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindActivity(helper, (ActivityInfoBean) item);
    }
}
