/*
 * Renders one row per brand. convert sets the brand name and fills a LinearLayout with one goods
 * tile per GoodsBean, built by the static goodsTile helper that BrandSectionAdapter also uses. A
 * click on a tile is forwarded to the optional OnGoodsClickListener with the brand's index in
 * mData and the goods' index in that brand's list.
 */
package com.bralerel.android_vip.main.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseRecyclerAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.main.model.entity.BrandBean;
import com.bralerel.android_vip.main.model.entity.GoodsBean;

import java.util.List;

/**
 * The goods list of the market: one row a brand, its name over its goods. A tap on a goods tile
 * reports the brand's and the goods' positions.
 */
public class BrandGoodsAdapter extends BaseRecyclerAdapter<BrandBean, BaseViewHolder> {

    public interface OnGoodsClickListener {
        void onGoodsClick(int brandPosition, int goodsPosition);
    }

    private OnGoodsClickListener onGoodsClickListener;

    public BrandGoodsAdapter(List<BrandBean> data) {
        super(R.layout.equity_item_brand_goods, data);
    }

    public void setOnGoodsClickListener(OnGoodsClickListener listener) {
        this.onGoodsClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandBean item) {
        // indexOf returns the first element equal to item, so if the list holds the same brand
        // twice, both rows report the first position.
        final int brandPosition = mData.indexOf(item);
        helper.setText(R.id.tv_brand_name, item.getBrandName());
        LinearLayout goodsList = helper.getView(R.id.ll_goods);
        // A recycled row still holds the tiles of the brand it showed before, so they are cleared
        // before the new ones are added.
        goodsList.removeAllViews();
        List<GoodsBean> goods = item.getGoods();
        // A null goods list leaves the row with only the brand name.
        for (int i = 0; goods != null && i < goods.size(); i++) {
            final int goodsPosition = i;
            // The listener field is read at click time, so a listener set after binding still
            // receives clicks.
            goodsList.addView(goodsTile(LayoutInflater.from(goodsList.getContext()), goodsList, goods.get(i), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onGoodsClickListener != null) {
                        onGoodsClickListener.onGoodsClick(brandPosition, goodsPosition);
                    }
                }
            }));
        }
    }

    /** A goods tile (picture, name, price) as the market and the all-brands list show it. */
    static View goodsTile(LayoutInflater inflater, LinearLayout parent, GoodsBean goods, View.OnClickListener listener) {
        // attachToRoot is false, so the parent only supplies layout params and the caller adds the
        // tile with addView.
        View tile = inflater.inflate(R.layout.equity_item_goods, parent, false);
        ((TextView) tile.findViewById(R.id.tv_goods_name)).setText(goods.getGoodsName());
        ((TextView) tile.findViewById(R.id.tv_goods_price)).setText("¥" + goods.getPrice());
        // The image is loaded with the application context rather than an Activity's; a failed
        // load shows def_dynamic_small.
        Glide.with(WEApplication.getInstance()).load(goods.getGoodsListPic())
                .apply(new RequestOptions().error(R.drawable.def_dynamic_small))
                .into((ImageView) tile.findViewById(R.id.iv_goods_pic));
        tile.setOnClickListener(listener);
        return tile;
    }
}
