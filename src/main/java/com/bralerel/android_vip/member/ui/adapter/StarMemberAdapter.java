/*
 * Binds rows of the item_star_member layout through BaseQuickAdapter. convert casts each list
 * entry to KrPersonBean and passes it, with the row's helper, to the protected convertStar hook,
 * which a subclass can override to fill the row. A list entry of any other type makes the cast
 * throw ClassCastException.
 */
package com.bralerel.android_vip.member.ui.adapter;

import android.support.annotation.Nullable;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.member.model.entity.KrPersonBean;

import java.util.List;

public class StarMemberAdapter extends BaseQuickAdapter {

    /**
     * Field initialisers run in order, so appComponent exists before imageLoader asks it for the
     * loader.
     */
    private AppComponent appComponent = PresenterFactory.createAppComponent(WEApplication.getInstance());
    private ImageLoader imageLoader = appComponent.getImageLoader();

    public StarMemberAdapter(@Nullable List data) {
        super(R.layout.item_star_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        KrPersonBean bean = (KrPersonBean) item;
        convertStar(helper, bean);
    }

    protected void convertStar(BaseViewHolder helper, KrPersonBean bean) {
    }
}
