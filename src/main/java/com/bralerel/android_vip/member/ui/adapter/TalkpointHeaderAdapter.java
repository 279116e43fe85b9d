/*
 * Binds the compact items of the talk-point header strip. Each item shows a cover icon, the title
 * wrapped in bold '#' marks and a formatted discussion count. The image loader comes from the app
 * component once, when the adapter is built, and every bind reuses it. convert casts each item to
 * a TalkpointBean and hands it to bindTalkpoint.
 */
package com.bralerel.android_vip.member.ui.adapter;

import android.support.annotation.Nullable;
import android.text.Html;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.common.utils.NumberFormatter;
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.http.imageloader.glide.GlideOptionsBuilder;
import com.bralerel.android_vip.member.model.entity.TalkpointBean;

import java.util.List;

public class TalkpointHeaderAdapter extends BaseQuickAdapter {

    /**
     * Obtained from the application once in the constructor. Its application context is passed to
     * every image load.
     */
    private AppComponent component;
    private ImageLoader imageLoader;

    public TalkpointHeaderAdapter(@Nullable List data) {
        super(R.layout.item_talkpoint_header_item, data);
        component = PresenterFactory.obtainAppComponent(WEApplication.getInstance());
        imageLoader = component.getImageLoader();
    }

    protected void bindTalkpoint(BaseViewHolder helper, TalkpointBean item) {
        // A null entry binds nothing, so the views keep whatever they already showed.
        if (item == null) {
            return;
        }
        BorderRadiusImageView iconImage = helper.getView(R.id.iv_icon);
        // The cover is requested at 36dp. The same default drawable serves as the placeholder
        // while loading and as the fallback when the load fails.
        imageLoader.loadImage(component.getApplication(), GlideOptionsBuilder.builder().placeholder(R.drawable.def_dynamic_small).errorPic(R.drawable.def_dynamic_small).url(ImageUrlUtils.getSizedUrl(WEApplication.getInstance(),
                item.getCoverImg(), ViewUtils.dp2px(36f))).imageView(iconImage).build());

        // The separator is hidden only for the item at layout position 0. For example, position 0
        // has no separator and position 1 shows one.
        if (helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.fengefu, false);
        } else {
            helper.setVisible(R.id.fengefu, true);
        }
        // Html.fromHtml renders the two '#' marks in bold. The title text is placed between them
        // and goes through the same HTML parsing.
        helper.setText(R.id.tv_title, Html.fromHtml("<b>#</b>" + item.getTitle() + "<b>#</b>"));
        helper.setText(R.id.tv_num, mContext.getString(R.string.num_discuss, NumberFormatter.formatCount(item.getDiscussCount())));
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindTalkpoint(helper, (TalkpointBean) item);
    }
}
