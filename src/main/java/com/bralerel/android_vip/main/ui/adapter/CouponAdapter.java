/*
 * Shows coupon thumbnails in a list using the item_choiceness_layout row. Each row gets the coupon
 * title and, when an image path is present, a picture that Glide loads from a URL sized for a 50dp
 * slot. The app component is fetched once per adapter from the application singleton when the
 * adapter is created.
 */
package com.bralerel.android_vip.main.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.main.model.entity.CouponThumbnailBean;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter {
    /**
     * Both fields are initialised when the adapter is constructed, so WEApplication.getInstance()
     * must already return the running application by then.
     */
    private AppComponent appComponent = PresenterFactory.obtainAppComponent(WEApplication.getInstance());
    private ImageLoader imageLoader = appComponent.getImageLoader();

    public CouponAdapter(@Nullable List data) {
        super(R.layout.item_choiceness_layout, data);
    }

    protected void convertCoupon(BaseViewHolder viewHolder, CouponThumbnailBean.CouponThumbnail data) {
        ImageView iv_pic = (ImageView) viewHolder.getView(R.id.iv_pic);
        viewHolder.setText(R.id.tv_desc, data.getTitle());
        String image = data.getThumbnailImg();
        // An empty or null path clears the ImageView with resource 0, so a recycled row does not
        // keep the previous coupon's picture.
        if (!TextUtils.isEmpty(image)) {
            // Glide is bound to the application context rather than to the row or an activity, so
            // loads follow the application's lifecycle.
            Glide.with(appComponent.getApplication())
                    .load(ImageUrlUtils.getSizedUrl(WEApplication.getInstance(), image, ViewUtils.dp2px(50.0f)))
                    .into(iv_pic);
        } else {
            iv_pic.setImageResource(0);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertCoupon(helper, (CouponThumbnailBean.CouponThumbnail) item);
    }
}
