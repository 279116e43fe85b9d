/*
 * Builds each category row by walking its MarketSection entries in order. Non-header entries are
 * brands, packed into horizontal rows that are created only when needed. A header entry ends the
 * current row and adds goods tiles for the latest selected brand seen so far. A brand view reports
 * its category index and its index in the section list to onBrandClick, and a goods tile reports
 * that selected index plus the goods index to onGoodsClick; the tiles come from
 * BrandGoodsAdapter.goodsTile.
 */
package com.bralerel.android_vip.main.ui.adapter;

import android.graphics.Color;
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
import com.bralerel.android_vip.main.model.entity.CategoryBean;
import com.bralerel.android_vip.main.model.entity.GoodsBean;
import com.bralerel.android_vip.main.model.entity.MarketSection;

import java.util.List;

/**
 * The all-brands list: one row a category, its brands in rows of four. The section entries
 * between the rows (CategoryBean.getSectionBrands) hold the goods of the selected brand, shown
 * under the row of that brand.
 */
public class BrandSectionAdapter extends BaseRecyclerAdapter<CategoryBean, BaseViewHolder> {

    public interface OnSectionClickListener {
        void onBrandClick(int categoryPosition, int brandPosition);

        void onGoodsClick(int categoryPosition, int brandPosition, int goodsPosition);
    }

    private OnSectionClickListener onSectionClickListener;

    public BrandSectionAdapter(List<CategoryBean> data) {
        super(R.layout.equity_item_brand_section, data);
    }

    public void setOnSectionClickListener(OnSectionClickListener listener) {
        this.onSectionClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean item) {
        // indexOf returns the first equal category, so duplicate categories report the same
        // position.
        final int categoryPosition = mData.indexOf(item);
        helper.setText(R.id.tv_category_name, item.getCategoryName());
        LinearLayout rows = helper.getView(R.id.ll_brands);
        // A recycled row still holds the views of its old category, so they are removed first.
        rows.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(rows.getContext());
        List<MarketSection> sections = item.getSectionBrands();
        // -1 means no selected brand has been seen yet; while it stays -1, a header adds no goods
        // tiles.
        int selected = -1;
        LinearLayout row = null;
        // sections is not null-checked, so getSectionBrands must return a list.
        for (int i = 0; i < sections.size(); i++) {
            MarketSection section = sections.get(i);
            if (!section.isHeader) {
                // A new horizontal row starts at the first brand of the list or after a header;
                // the brands that follow share it. For example, entries [brand0, brand1, header,
                // brand3] give row {0,1}, then the header's goods, then row {3}.
                if (row == null) {
                    row = new LinearLayout(rows.getContext());
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    rows.addView(row);
                }
                if (section.t.isSelected()) {
                    selected = i;
                }
                // The position passed on is i, the index in the whole section list including
                // headers, so brand3 in the example above reports 3, not 2.
                row.addView(brandView(inflater, row, categoryPosition, i, section));
                continue;
            }
            // The header closes the row so that its goods tiles sit below it and the next brand
            // opens a fresh row.
            row = null;
            List<GoodsBean> goods = section.getSectionList();
            for (int g = 0; goods != null && selected >= 0 && g < goods.size(); g++) {
                // Copied into finals for the anonymous listener; brandPosition is the section
                // index of the latest selected brand.
                final int brandPosition = selected;
                final int goodsPosition = g;
                rows.addView(BrandGoodsAdapter.goodsTile(inflater, rows, goods.get(g), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onSectionClickListener != null) {
                            onSectionClickListener.onGoodsClick(categoryPosition, brandPosition, goodsPosition);
                        }
                    }
                }));
            }
        }
    }

    /**
     * Inflates one brand tile with its name, logo and selection colour (#FBAA32 or #333333), and
     * wires its click to onBrandClick with the given category and section positions; a failed logo
     * load shows def_photo_bg.
     */
    private View brandView(LayoutInflater inflater, LinearLayout row, final int categoryPosition, final int brandPosition, MarketSection section) {
        View view = inflater.inflate(R.layout.equity_item_brand, row, false);
        TextView name = view.findViewById(R.id.tv_brand_name);
        name.setText(section.t.getBrandName());
        name.setTextColor(Color.parseColor(section.t.isSelected() ? "#FBAA32" : "#333333"));
        Glide.with(WEApplication.getInstance()).load(section.t.getBrandLogo())
                .apply(new RequestOptions().error(R.drawable.def_photo_bg))
                .into((ImageView) view.findViewById(R.id.iv_brand_logo));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSectionClickListener != null) {
                    onSectionClickListener.onBrandClick(categoryPosition, brandPosition);
                }
            }
        });
        return view;
    }
}
