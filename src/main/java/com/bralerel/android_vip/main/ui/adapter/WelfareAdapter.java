/*
 * Binds welfare or coupon items into a quick adapter: each row shows a title, either a sale price
 * with a struck-through original price or a face-value discount, a resized picture and an optional
 * exclusive tag. convert casts each item and hands it to bindWelfare. Every conditional view is
 * set in both branches so recycled rows never keep an earlier item's state. Images go through the
 * app component's ImageLoader, which is looked up once per adapter.
 */
package com.bralerel.android_vip.main.ui.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;
import com.bralerel.android_vip.common.widget.textview.MoneyTextView;
import com.bralerel.android_vip.company.model.entity.WelfareDetailBean;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.http.imageloader.glide.GlideOptionsBuilder;

import java.util.List;

public class WelfareAdapter extends BaseQuickAdapter {
    /**
     * The app component and its image loader are obtained when the adapter is created and reused
     * for every row.
     */
    private AppComponent appComponent = PresenterFactory.obtainAppComponent(WEApplication.getInstance());
    private ImageLoader imageLoader = appComponent.imageLoader();

    public WelfareAdapter(@Nullable List data) {
        super(R.layout.main_item_welfare, data);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindWelfare(baseViewHolder, (WelfareDetailBean) o);
    }

    protected void bindWelfare(final BaseViewHolder helper, final WelfareDetailBean welfare) {
        BorderRadiusImageView iv_welfare_pic = helper.getView(R.id.iv_welfare_pic);
        MoneyTextView tv_money_new = helper.getView(R.id.tv_money_new);
        MoneyTextView tv_money_old = helper.getView(R.id.tv_money_old);

        helper.setText(R.id.tv_welfare_title, welfare.getTitle());
        String url = welfare.getHomeRecommendImg();
        // Discount type value 2 shows the money block (sale and original price); every other value
        // shows the face-value block instead.
        if (welfare.getCouponDiscountTypeValue() == 2) {
            helper.setVisible(R.id.ll_money, true);
            helper.setVisible(R.id.ll_discount, false);
            tv_money_new.setTextMoney(welfare.getSalePriceStr());
            tv_money_old.setTextMoney(welfare.getPriceStr());
            // setFlags replaces all paint flags, so anti-aliasing is set again next to
            // strike-through.
            tv_money_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            helper.setVisible(R.id.ll_discount, true);
            helper.setVisible(R.id.ll_money, false);
            helper.setText(R.id.tv_discount, welfare.getFaceValue());
        }

        // Non-empty URLs are resized to 150dp and loaded with def_reserve as placeholder; an empty
        // or null URL sets def_reserve directly.
        if (!TextUtils.isEmpty(url)) {
            imageLoader.loadImage(appComponent.application(), GlideOptionsBuilder.builder()
                    .placeholder(R.drawable.def_reserve)//占位图
                    .url(ImageUrlUtils.resizeUrl(WEApplication.getInstance(), url, ViewUtils.dp2px(150f)))
                    .imageView(iv_welfare_pic)
                    .build());
        } else {
            iv_welfare_pic.setImageResource(R.drawable.def_reserve);
        }
        // fromInner equal to 1 shows the exclusive tag, and every other value hides it.
        if(welfare.getFromInner() == 1){
            helper.setVisible(R.id.tv_exclusive,true);
        }else{
            helper.setVisible(R.id.tv_exclusive,false);

        }

    }
}
