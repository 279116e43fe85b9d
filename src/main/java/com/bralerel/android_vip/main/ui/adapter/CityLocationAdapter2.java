/*
 * Binds each list entry, cast to a city location item, into a row: the city name goes into a text
 * view, and the item's selected flag drives a marker image, the text color and a fake-bold paint
 * setting. The base adapter calls convert for each row, which casts the item and hands it to
 * bindCity.
 */
package com.bralerel.android_vip.main.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.main.model.entity.CityLocationBean;

import java.util.List;

/**
 * @package com.bralerel.android_vip.main.ui.adapter
 * @fileName CityLocationAdapter2
 */
public class CityLocationAdapter2 extends BaseQuickAdapter {
    public CityLocationAdapter2(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }


    /**
     * Both branches set the marker call, the color and the bold flag, so a recycled row never
     * keeps the look of the item it showed before; selected rows get #333333 bold text, others
     * #666666 regular text.
     */
    protected void bindCity(BaseViewHolder helper, CityLocationBean.ItemBean item) {
        TextView city = helper.getView(R.id.tv_city);
        city.setText(item.getName());
        TextPaint tp = city.getPaint();

        if(item.isSelected()){
            helper.b(R.id.iv_location_city_selected, true);
            city.setTextColor(Color.parseColor("#333333"));
            tp.setFakeBoldText(true);
        }else{
            helper.b(R.id.iv_location_city_selected, false);
            city.setTextColor(Color.parseColor("#666666"));
            tp.setFakeBoldText(false);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCity(helper, (CityLocationBean.ItemBean) item);
    }
}
