/*
 * Binds notice rows from NotifyInfoBean. Title, content and creation time are set as plain text,
 * and an optional image is loaded with Glide. A detail area is shown unless the jump type is 0,
 * and taps on the image are reported as child clicks.
 */
package com.bralerel.android_vip.user.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.main.model.entity.NotifyInfoBean;

import java.util.List;

public class NotifyAdapter extends BaseQuickAdapter {


    public NotifyAdapter(@Nullable List data) {
        super(R.layout.adapter_item_my_notice, data);
    }

    protected void bindNoticeItem(BaseViewHolder helper, NotifyInfoBean item) {
        helper.setText(R.id.tv_notice_title, item.getTitle());
        helper.setText(R.id.tv_notice_content, item.getContent());
        helper.setText(R.id.tv_notice_date, item.getCtime());
        // With no image URL the image view is collapsed with GONE. Otherwise it is made visible
        // again before loading, since a reused holder may have hidden it.
        if (TextUtils.isEmpty(item.getImgUrl())) {
            helper.getView(R.id.iv_notice_avatar).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.iv_notice_avatar).setVisibility(View.VISIBLE);
            // Requests the image sized for 323 dp. def_dynamic serves as both the loading and the
            // failure image, and DATA caches the fetched source on disk.
            Glide.with(WEApplication.getInstance())
                    .load(ImageUrlUtils.getUrl(
                            WEApplication.getInstance(),
                            item.getImgUrl(), ViewUtils.dpToPx(323)))
                    .apply(new RequestOptions().placeholder(R.drawable.def_dynamic).error(R.drawable.def_dynamic)
                            .diskCacheStrategy(DiskCacheStrategy.DATA))
                    .into((ImageView) helper.getView(R.id.iv_notice_avatar));
        }
        // Only jump type 0 hides the detail area; every other value shows it.
        if (item.getJumpType() == 0) {
            helper.getView(R.id.rl_notice_detail).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.rl_notice_detail).setVisibility(View.VISIBLE);
        }
        helper.addOnClickListener(R.id.iv_notice_avatar);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindNoticeItem(helper, (NotifyInfoBean) item);
    }
}
