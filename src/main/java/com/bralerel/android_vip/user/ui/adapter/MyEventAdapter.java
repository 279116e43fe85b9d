/*
 * Binds the user's event rows: cover image, title, date, site, cost, status icon and a stack of up
 * to five participant avatars. convert casts each item and calls bindEvent. bindEvent loads the
 * cover through the shared image loader, and each participant avatar through Glide with a
 * placeholder built from the name. Because rows are reused, optional views are explicitly shown or
 * hidden, and the avatar stack is cleared before it is refilled.
 */
package com.bralerel.android_vip.user.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.common.utils.AvatarGenerator;
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.common.widget.stacklayout.PileLayout2;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.http.imageloader.glide.GlideOptionsBuilder;
import com.bralerel.android_vip.main.model.entity.ActivityInfoBean;

import java.util.List;

public class MyEventAdapter extends BaseQuickAdapter {
    private ImageLoader imageLoader;
    private AppComponent contextProvider = PresenterFactory.getAppComponent(WEApplication.getInstance());

    public MyEventAdapter(@Nullable List data) {
        super(R.layout.adapter_item_my_event, data);
        imageLoader = contextProvider.getImageLoader();
    }

    protected void bindEvent(BaseViewHolder holder, ActivityInfoBean item) {
        BorderRadiusImageView iv_event_title_photo = holder.getView(R.id.iv_event_title_photo);
        // A null or empty image URL hides the cover entirely. Otherwise the cover is requested at
        // the pixel size of 100dp, with def_activity as both placeholder and error image, and its
        // click handling is turned off.
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            iv_event_title_photo.setVisibility(View.VISIBLE);
            iv_event_title_photo.setClickable(false);
            imageLoader.loadImage(contextProvider.getApplication(), GlideOptionsBuilder.builder()
                    .placeholder(R.drawable.def_activity)
                    .errorPic(R.drawable.def_activity)
                    .url(ImageUrlUtils.getSizedUrl(WEApplication.getInstance(),
                            item.getImgUrl(), ViewUtils.dp2px(100f)))
                    .imageView(iv_event_title_photo).build());
        } else {
            iv_event_title_photo.setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_last_event_title, item.getTitle());
        holder.setText(R.id.tv_event_date, item.getActivityDate());
        holder.setText(R.id.tv_event_local, item.getSite());

        holder.setText(R.id.tv_sig_up_count, item.getTitle());
        // An empty cost string shows the localized free label; any other value is shown as given.
        holder.setText(R.id.tv_event_free_or_cost, item.getCost().equals("") ? mContext.getString(R.string.free) : item.getCost());

        // Only statuses 1, 2 and 3 set an icon; any other value leaves the view as it was.
        switch (item.getActivityStatus()) {
            case 1:
                holder.setImageResource(R.id.iv_event_status, R.drawable.icon_com_sign_activity);//报名中
                break;
            case 2:
                holder.setImageResource(R.id.iv_event_status, R.drawable.icon_com_ing_activity);//进行中
                break;
            case 3:
                holder.setImageResource(R.id.iv_event_status, R.drawable.icon_com_over_activity);//已结束
                break;
        }

        // With no joiners, only the none label is visible. Otherwise the count text is formatted
        // from event_sig_up_num and the avatar stack is shown.
        if (item.getJoinedNum() == 0) {
            holder.getView(R.id.tv_none).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_sig_up_count).setVisibility(View.GONE);
            holder.getView(R.id.pile_layout2).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_none).setVisibility(View.GONE);
            holder.getView(R.id.tv_sig_up_count).setVisibility(View.VISIBLE);
            holder.getView(R.id.pile_layout2).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_sig_up_count, contextProvider.getApplication().getString(R.string.event_sig_up_num, item.getJoinedNum()));
            PileLayout2 pileLayout = holder.getView(R.id.pile_layout2);
            // Shows at most DEFAULT_PILE_NUM avatars: 3 joiners give 3, and 8 give 5.
            int pileNum = DEFAULT_PILE_NUM;
            if (item.getJoinPersons() != null) {
                if (item.getJoinPersons().size() < DEFAULT_PILE_NUM) {
                    pileNum = item.getJoinPersons().size();
                }
                // Cleared first so that avatars from the record previously bound to this holder do
                // not remain.
                pileLayout.removeAllViews();
                for (int i = 0; i < pileNum; i++) {
                    String imgUrl = item.getJoinPersons().get(i).getImgUrl();
                    String name = item.getJoinPersons().get(i).getName();
                    // Each avatar is inflated from group_item_praise without being attached, then
                    // added to the stack after its image request is set up.
                    CircleImageView avatarImageView = (CircleImageView) LayoutInflater.from(contextProvider.getApplication()).inflate(R.layout.group_item_praise, pileLayout, false);

                    // Requests the sized URL for 30dp, with a 30dp placeholder drawn from the name
                    // using up to two characters in white 8.3dp text.
                    Glide.with(contextProvider.getApplication()).
                            load(ImageUrlUtils.getSizedUrl(WEApplication.getInstance(),
                                    imgUrl, ViewUtils.dp2px(30f))).
                            apply(new RequestOptions()
                                    .placeholder(AvatarGenerator.getInstance().setWidth(ViewUtils.dp2px(30f)).
                                            setHeight(ViewUtils.dp2px(30f)).
                                            setTextSize(ViewUtils.dp2px(8.3f)).setTextColor(Color.parseColor("#ffffff")).setMaxLength(2, false).createDrawable(name)))
                            .into(avatarImageView);

                    pileLayout.addView(avatarImageView);
                }
            } else {
                // A null joiner list still clears the stack, so the count text appears with no
                // avatars.
                pileLayout.removeAllViews();
            }
        }
    }

    /**
     * Upper bound on the number of avatars drawn in the stack.
     */
    private static final int DEFAULT_PILE_NUM = 5;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindEvent(helper, (ActivityInfoBean) item);
    }
}
