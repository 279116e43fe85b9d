/*
 * Binds notice cards: text and date, an expired or active style, and, when the notice has readers,
 * a read count plus a pile of up to five reader avatars. The constructor gets the app component
 * from PresenterFactory, and its application context is used to inflate and load the avatar views.
 * convert casts each item and delegates to bindNotice.
 */
package com.bralerel.android_vip.main.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.common.utils.AvatarGenerator;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.common.widget.stacklayout.PileLayout2;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.main.model.entity.NoticeInfoBean;

import java.util.List;

public class NoticeCardAdapter extends BaseQuickAdapter {
    private ImageLoader imageLoader;
    private AppComponent component;


    public NoticeCardAdapter(@Nullable List data) {
        super(R.layout.item_card_notice_item, data);
        component = PresenterFactory.create(WEApplication.getInstance());
        imageLoader = component.getImageLoader();
    }

    protected void bindNotice(BaseViewHolder helper, NoticeInfoBean item) {
        helper.setText(R.id.card_content, item.getNoticeText());
        helper.setText(R.id.card_date, item.getPDate());
        String color = "#ffffff";
        // Expired cards (value 1) get the light background, grey content and date, and the expired
        // label; any other value gets the gradient background and white text. #E5ffffff is white
        // with alpha 0xE5, about 90% opaque.
        if (item.getExpired() == 1) {
            helper.setVisible(R.id.iv_expired_label, true);
            helper.setBackgroundResource(R.id.card_top_layout, R.drawable.shape_f3_10);
            helper.setTextColor(R.id.card_content, Color.parseColor("#666666"));
            color="#666666";
        } else {
            helper.setVisible(R.id.iv_expired_label, false);
            helper.setBackgroundResource(R.id.card_top_layout, R.drawable.shape_gray_gradual);
            helper.setTextColor(R.id.card_content, Color.parseColor("#E5ffffff"));
            color="#ffffff";
        }
        helper.setTextColor(R.id.card_date, Color.parseColor(color));


        // A read count of 0 hides both the count and the avatar pile, whatever the reader list
        // holds.
        if (item.getReadNum() == 0) {
            helper.setVisible(R.id.card_read_count, false);
            helper.setVisible(R.id.card_pile_layout, false);
        } else {
            helper.setText(R.id.card_read_count, mContext.getString(R.string.read_number, item.getReadNum()));
            helper.setShown(R.id.card_read_count, true);
            helper.setShown(R.id.card_pile_layout, true);

            PileLayout2 pileLayout2 = (PileLayout2) helper.getView(R.id.card_pile_layout);
            if (item.getReadPersons() != null) {
                // Caps the avatars at five: 8 readers give 5 avatars, and 3 readers give 3.
                int num = item.getReadPersons().size() < 5 ? item.getReadPersons().size() : 5;
                // Clearing first keeps a recycled pile from accumulating avatars from earlier
                // binds.
                pileLayout2.removeAllViews();

                for (int j = 0; j < num; j++) {
                    final CircleImageView circleImageView = (CircleImageView) LayoutInflater.from(component.getApplication()).inflate(R.layout.group_item_praise, pileLayout2, false);
                    String url = item.getReadPersons().get(j).getImgUrl();
                    String name = item.getReadPersons().get(j).getName();
                    // Each avatar URL is requested at 30dp. While it loads, the placeholder is a
                    // 30dp drawable generated from the reader's name in 8.3dp white text, limited
                    // by setMaxLength(2, false).
                    Glide.with(component.getApplication())
                            .load(ImageUrlUtils.buildUrl(WEApplication.getInstance(), url, ViewUtils.dp(30f)))
                            .apply(new RequestOptions().placeholder(AvatarGenerator.getInstance().setWidth(ViewUtils.dp(30f)).setHeight(ViewUtils.dp(30f)).setTextSize(ViewUtils.dp(8.3f)).setTextColor(Color.parseColor("#ffffff")).setMaxLength(2, false).createDrawable(name)))
                            .into(circleImageView);
                    pileLayout2.addView(circleImageView);
                }
            } else {
                // With a non-zero count but no reader list, the pile is shown empty.
                pileLayout2.removeAllViews();
            }
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

        bindNotice(helper, (NoticeInfoBean) item);
    }
}
