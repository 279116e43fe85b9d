/*
 * Binds story rows with a title, a description, a formatted read count, an optional hot marker and
 * an optional cover image. The constructor fetches the app component once and keeps its image
 * loader, which every bind reuses for covers. convert casts each item to KrStoryListBean.StoryBean
 * and passes it to bindStory.
 */
package com.bralerel.android_vip.member.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.QuickViewHolder;
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.http.imageloader.glide.GlideOptionsBuilder;
import com.bralerel.android_vip.member.model.entity.KrStoryListBean;

import java.text.DecimalFormat;
import java.util.List;

public class StoryAdapter extends BaseQuickAdapter {

    /**
     * Obtained once per adapter. It is used for the image loader and as the context for strings
     * and image loads.
     */
    private AppComponent appComponent;
    private ImageLoader imageLoader;

    public StoryAdapter(List data) {
        super(R.layout.main_kr_dynamic_item_layout, data);
        appComponent = PresenterFactory.obtainAppComponent(WEApplication.getInstance());
        imageLoader = appComponent.getImageLoader();
    }

    protected void bindStory(QuickViewHolder helper, KrStoryListBean.StoryBean data){
        View viewJiangefu = helper.getView(R.id.view_jiangefu);
        ImageView ivHot = helper.getView(R.id.iv_story_hot);
        // Only a hot value of 1 shows view_jiangefu and the hot icon; both are hidden otherwise,
        // so recycled rows do not keep them.
        if (data.getHot() == 1){
            viewJiangefu.setVisibility(View.VISIBLE);
            ivHot.setVisibility(View.VISIBLE);
        }else {
            viewJiangefu.setVisibility(View.GONE);
            ivHot.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_kr_story_title, data.getTitle());
        helper.setText(R.id.tv_kr_story_desc, data.getNewsDesc());
        // Groups digits in threes with no fraction digits: 1234567 formats as 1,234,567 where the
        // locale's grouping separator is a comma, and 0 formats as 0.
        DecimalFormat decimalFormat = new DecimalFormat(",###,##0");
        helper.setText(R.id.tv_kr_story_hot_count, appComponent.getApplication().getString(R.string.meet_kr_story_hot_count, "" + decimalFormat.format(data.getReadCount())));
        BorderRadiusImageView ivTitlePhoto = helper.getView(R.id.iv_story_title_photo);
        // A missing cover hides the image view. Otherwise the URL is sized for a 114dp width, and
        // def_reserve shows while loading and on failure.
        if (!TextUtils.isEmpty(data.getCoverImg())){
            ivTitlePhoto.setVisibility(View.VISIBLE);
            // Made non-clickable so the cover itself does not consume taps.
            ivTitlePhoto.setClickable(false);
            imageLoader.loadImage(appComponent.getApplication(), GlideOptionsBuilder.builder()
                    .placeholder(R.drawable.def_reserve).errorPic(R.drawable.def_reserve).url(
                            ImageUrlUtils.getImageUrl(
                                    WEApplication.getInstance(),
                                    data.getCoverImg(),
                                    ViewUtils.dp2px(114.0F)
                            )
                    ).imageView(ivTitlePhoto).build());
        }else {
            ivTitlePhoto.setVisibility(View.GONE);
        }
    }

    @Override
    protected void convert(QuickViewHolder helper, Object item) {
        KrStoryListBean.StoryBean story = (KrStoryListBean.StoryBean) item;
        bindStory(helper, story);
    }
}
