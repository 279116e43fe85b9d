/*
 * Binds city entries to a text row, showing the name and marking the row selected when the entry's
 * select flag is set.
 */
package com.bralerel.android_vip.company.ui.adapter;

import android.support.annotation.Nullable;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.company.model.entity.CityListBean;

import java.util.ArrayList;

public class WelfareCityAdapter extends BaseQuickAdapter {


    public WelfareCityAdapter(@Nullable ArrayList<CityListBean.City> data) {
        super(R.layout.item_welfare_city, data);
    }

    protected void convertCity(BaseViewHolder helper, CityListBean.City item) {
        helper.setText(R.id.tv_city, item.getName());
        // Applied on every bind, true or false, so a recycled row drops the selection of the city
        // it showed before.
        helper.getView(R.id.tv_city).setSelected(item.isSelect());
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertCity(helper, (CityListBean.City) item);
    }
}
