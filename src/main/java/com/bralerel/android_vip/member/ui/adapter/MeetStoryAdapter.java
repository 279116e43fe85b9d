/*
 * Binds story items to rows of main_meet_item_layout: convert hands each holder and item to
 * bindStory, which sets the hot marker, the title, a grouped read count and an optional cover
 * image. The shared AppComponent provides both the ImageLoader and the Application context used
 * for string formatting. Every visibility is set in both branches, because a holder can be rebound
 * to a different story.
 */
package com.bralerel.android_vip.member.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.http.imageloader.glide.GlideOptionsBuilder;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.member.model.entity.KrStoryListBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * @description: KR 故事列表适配器
 */
public class MeetStoryAdapter extends BaseQuickAdapter<KrStoryListBean.StoryBean, BaseViewHolder> {

    /**
     * Resolved once per adapter from the application; it supplies the image loader below and the
     * Application used to format the hot-count string.
     */
    private AppComponent appComponent = PresenterFactory.get(WEApplication.getInstance());
    private ImageLoader imageLoader   = appComponent.getImageLoader();

    public MeetStoryAdapter(List<KrStoryListBean.StoryBean> dataList){
        super(R.layout.main_meet_item_layout,dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, KrStoryListBean.StoryBean item) {
        bindStory(helper,item);

    }

    /**
     * Each optional element is shown or hidden explicitly so that a reused holder never keeps the
     * state left by the previous story.
     */
    protected void bindStory(BaseViewHolder helper, final KrStoryListBean.StoryBean storyBean) {

        View jiangefu = helper.findView(R.id.view_jiangefu);
        ImageView iv_story_hot = helper.findView(R.id.iv_story_hot);
        // Only a hot value of exactly 1 shows the divider and the hot icon. Any other value,
        // including 0 or 2, hides both.
        if(storyBean.getHot()==1){
            jiangefu.setVisibility(View.VISIBLE);
            iv_story_hot.setVisibility(View.VISIBLE);
        }else{
            jiangefu.setVisibility(View.GONE);
            iv_story_hot.setVisibility(View.GONE);
        }


        helper.setText(R.id.tv_kr_story_title, storyBean.getTitle());

        // The pattern groups digits in threes, so a read count of 1234567 becomes "1,234,567" and
        // 0 becomes "0".
        DecimalFormat df    = new DecimalFormat(",###,##0");

        // The formatted count fills the argument of the meet_kr_story_hot_count resource string.
        helper.setText(R.id.tv_kr_story_hot_count, appComponent.getApplication().getString(R.string.meet_kr_story_hot_count, ""+df.format(storyBean.getReadCount())));

        BorderRadiusImageView imgView = helper.findView(R.id.iv_story_title_photo);
        String logo = storyBean.getCoverImg();
        // With an empty or null cover key the image view is hidden and no load is started.
        if(!TextUtils.isEmpty(logo)) {
            imgView.setVisibility(View.VISIBLE);
            // The image is made non-clickable so it does not consume taps on the row.
            imgView.setClickable(false);
            // The def_reserve drawable is used both while loading and on error. The URL is built
            // from the cover key with 114 dp converted to pixels.
            imageLoader.loadImage(appComponent.getApplication(), GlideOptionsBuilder.builder()
                    .placeholder(R.drawable.def_reserve)
                    .error(R.drawable.def_reserve)
                    .url(ImageUrlUtils.getImageUrl(WEApplication.getInstance(), logo, ViewUtils.dp2px(114)))
                    .into(imgView)
                    .build());
        }else{
            imgView.setVisibility(View.GONE);
        }
    }
}
