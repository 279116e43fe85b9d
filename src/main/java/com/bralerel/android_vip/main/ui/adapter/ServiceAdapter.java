/*
 * Binds welfare offer cards: a recommend image or default drawable, a from-inner marker, title,
 * description and a price area. When the coupon discount type value is 2 the card shows the sale
 * price and the struck-through original price; for every other value it shows the face value in a
 * discount view instead. convert casts each item and delegates to bindWelfare.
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

public class ServiceAdapter extends BaseQuickAdapter {

    /**
     * Built once per adapter; imageLoader below depends on it, so the initializer order matters.
     */
    private AppComponent appContext = PresenterFactory.createAppComponent(WEApplication.getInstance());
    private ImageLoader imageLoader = appContext.getImageLoader();

    public ServiceAdapter(@Nullable List data) {
        super(R.layout.company_item_service, data);
    }

    protected void bindWelfare(BaseViewHolder helper, WelfareDetailBean item) {
        BorderRadiusImageView ivServicePic = helper.getView(R.id.iv_service_pic);
        final String imgUrl = item.getHomeRecommendImg();
        // An empty or null URL sets the default drawable directly; otherwise a 73dp-sized URL is
        // loaded with that drawable as placeholder and error image.
        if (!TextUtils.isEmpty(imgUrl)) {
            imageLoader.loadImage(appContext.getApplication(), GlideOptionsBuilder.newBuilder()
                    .placeholder(R.drawable.def_reserve)
                    .error(R.drawable.def_reserve)
                    .load(ImageUrlUtils.buildUrl(WEApplication.getInstance(), imgUrl, ViewUtils.dpToPx(73f)))
                    .into(ivServicePic)
                    .build());
        } else {
            ivServicePic.setImageResource(R.drawable.def_reserve);
        }

        // Only fromInner == 1 passes true; every other value passes false for the same view.
        if (item.getFromInner()==1) {
            helper.a(R.id.tv_from_inner,true);
        } else {
            helper.a(R.id.tv_from_inner,false);
        }

        helper.setText(R.id.tv_service_title, item.getTitle());//标题
        helper.setText(R.id.tv_service_desc, item.getDescr());//描述

        MoneyTextView tvMoneyNew = helper.getView(R.id.tv_money_new);
        MoneyTextView tvMoneyOld = helper.getView(R.id.tv_money_old);
        // The branches pass opposite flags for the two money views and the discount view, keyed on
        // discount type 2.
        if (item.getCouponDiscountTypeValue() == 2) {
            helper.a(R.id.tv_money_new, true);
            helper.a(R.id.tv_money_old, true);
            helper.a(R.id.tv_discount, false);

            tvMoneyNew.setTextMoney(item.getSalePriceStr());
            tvMoneyOld.setTextMoney(item.getPriceStr());
            // setFlags replaces all of the paint's flags with exactly strike-through and
            // anti-alias, so any other flag on that paint is cleared.
            tvMoneyOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            helper.a(R.id.tv_discount, true);
            helper.a(R.id.tv_money_new, false);
            helper.a(R.id.tv_money_old, false);
            helper.setText(R.id.tv_discount, item.getFaceValue());//价格
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindWelfare(helper, (WelfareDetailBean) item);
    }
}
