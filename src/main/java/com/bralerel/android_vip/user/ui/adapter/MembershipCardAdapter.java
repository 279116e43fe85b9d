/*
 * Binds membership cards: each row shows the card's outer code prefixed with NO., and the
 * localized bind-date label followed by the bind time. convert casts each item and calls
 * bindMembershipCard.
 */
package com.bralerel.android_vip.user.ui.adapter;

import android.support.annotation.Nullable;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.user.model.entity.MembershipCardBean;

import java.util.List;

public class MembershipCardAdapter extends BaseQuickAdapter {

    private ImageLoader imageLoader;
    /**
     * Application-level component that supplies the image loader and reads string resources
     * without an Activity context.
     */
    private AppComponent contextProvider = PresenterFactory.getAppComponent(WEApplication.getInstance());
    public MembershipCardAdapter(@Nullable List data) {
        super(R.layout.adapter_item_membership_card, data);
        imageLoader = contextProvider.getImageLoader();
    }

    protected void bindMembershipCard(BaseViewHolder holder, MembershipCardBean membershipCard) {
        // Example: outer code 1234 is shown as NO.1234.
        holder.setText(R.id.tv_vip_card_num, "NO."+membershipCard.getOuterCode());
        holder.setText(R.id.tv_binding_date,contextProvider.getApplication().getString(R.string.bind_date)+membershipCard.getBindTime());
        // Registers the unbind row for child clicks, so the host handles unbinding through the
        // adapter's child-click callback.
        holder.addOnClickListener(R.id.ll_unbinding_card);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindMembershipCard(helper, (MembershipCardBean) item);
    }
}
