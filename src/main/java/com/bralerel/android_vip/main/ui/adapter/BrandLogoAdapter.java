/*
 * Binds each BrandBean to a logo tile: the name goes into a text view, and Glide loads the logo
 * URL into the image view.
 */
package com.bralerel.android_vip.main.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseRecyclerAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.main.model.entity.BrandBean;

import java.util.List;

/**
 * The row of brand logos at the top of the equity market: logo and name of each brand.
 */
public class BrandLogoAdapter extends BaseRecyclerAdapter<BrandBean, BaseViewHolder> {

    public BrandLogoAdapter(List<BrandBean> data) {
        super(R.layout.equity_item_brand_logo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandBean item) {
        helper.setText(R.id.tv_brand_name, item.getBrandName());
        // The logo is loaded with the application context; a failed load shows def_photo_bg.
        Glide.with(WEApplication.getInstance()).load(item.getBrandLogo())
                .apply(new RequestOptions().error(R.drawable.def_photo_bg))
                .into((ImageView) helper.getView(R.id.iv_brand_logo));
    }
}
