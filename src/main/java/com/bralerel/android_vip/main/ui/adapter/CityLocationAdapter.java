/*
 * Renders each city entry of a list as a row whose look depends on its selected flag. The base
 * adapter calls convert for every row, which casts the raw item to CityLocationBean.ItemBean and
 * hands it to bindItem; the cast throws ClassCastException if the list holds anything else.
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

public class CityLocationAdapter extends BaseQuickAdapter {

    public CityLocationAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    /**
     * Both branches set background, text color, bold and size, so a recycled row never keeps the
     * styling of a previously selected city; the sizes 18 and 16 are scaled pixels, per
     * TextView.setTextSize(float).
     */
    protected void bindItem(BaseViewHolder helper, CityLocationBean.ItemBean item) {
        TextView TextView = (TextView) helper.getView(R.id.tv_city);
        TextView.setText(item.getName());
        TextPaint tp = TextView.getPaint();
        if (item.isSelected()) {
            helper.setBackgroundRes(R.id.rl_bg, R.drawable.bg_city);
            TextView.setTextColor(Color.parseColor("#333333"));
            // setFakeBoldText draws a synthetic bold on the view's own paint, so no bold typeface
            // is needed.
            tp.setFakeBoldText(true);
            TextView.setTextSize(18);
        } else {
            helper.setBackgroundRes(R.id.rl_bg, R.color.f6f6f6);
            TextView.setTextColor(Color.parseColor("#999999"));
            tp.setFakeBoldText(false);
            TextView.setTextSize(16);
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (CityLocationBean.ItemBean) item);
    }
}
