/*
 * Binds each PointsDetail into item_points_detail_layout, filling the score, description and time
 * texts. The type given at construction picks the score colour: one for type 1 and another for any
 * other value. convert casts each item and hands it to bindItem.
 */
package com.bralerel.android_vip.user.ui.adapter;

import android.graphics.Color;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.user.model.entity.PointsDetail;

import java.util.List;

public class PointsDetailAdapter extends BaseQuickAdapter {

	private int type;

	public PointsDetailAdapter(List<PointsDetail> datas, int type) {
		super(R.layout.item_points_detail_layout, datas);
		this.type = type;
	}

	protected void bindItem(BaseViewHolder holder, PointsDetail item) {
		holder.setTextColor(R.id.tv_score, Color.parseColor(type == 1 ? "#333333" : "#FF6868"));
		holder.setText(R.id.tv_score, item.getPoints());
		holder.setText(R.id.tv_content, item.getOperatStatusDesc());
		holder.setText(R.id.tv_time, item.getCtime());
	}

	@Override
	protected void convert(BaseViewHolder holder, Object item) {
		// Every item must be a PointsDetail, or this cast throws ClassCastException.
		bindItem(holder, (PointsDetail) item);
	}

}
