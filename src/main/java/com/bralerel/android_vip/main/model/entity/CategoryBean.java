/*
 * A data holder for one category that holds its brands and builds a second, sectioned list from
 * them for grouped display. getSectionBrands builds that list lazily by calling convertSection.
 * convertSection adds placeholder brands to goodsBrands, then maps each entry to a MarketSection,
 * either a header or a wrapped brand.
 */
package com.bralerel.android_vip.main.model.entity;

import java.util.ArrayList;
import java.util.List;

public class CategoryBean {

    private String categoryName = "";
    private boolean selected;

    private int goodsCategoriesId;
    private List<BrandBean> goodsBrands = new ArrayList<>();

    /**
     * Filled only by convertSection. While it is non-empty, getSectionBrands returns it as it is
     * and does not rebuild it.
     */
    private List<MarketSection> sectionBrands = new ArrayList<>();

    public CategoryBean() {

    }

    public CategoryBean(String categoryName, int id, List<BrandBean> goodsBrands) {
        this.categoryName = categoryName;
        this.goodsCategoriesId = id;
        this.goodsBrands = goodsBrands;
    }

    /**
     * Trace with 5 brands: 5 % 4 is 1, so count = 5 + 1 + 1 = 7. Placeholders go in at i = 4 and
     * at i = 6, giving b1 to b4, empty, b5, empty. With 8 brands, count = 10 and placeholders go
     * in at i = 4 and i = 9. With 0 brands, count is 0 and nothing is added. goodsBrands itself is
     * changed, and each index counts the placeholders already inserted.
     */
    public void convertSection() {
        boolean showLastIcon = false;
        int count = (goodsBrands.size()) % 4 == 0 ? (goodsBrands.size() + (goodsBrands.size() / 4)) : (goodsBrands.size() + (goodsBrands.size() / 4) + 1);
        if ((goodsBrands.size()) % 4 == 0) {
            showLastIcon = true;
        }

        // insert an empty header bean before every group of four brands
        for (int i = 0; i < count; i++) {
            if ((i + 1) % 5 == 0 || (!showLastIcon && i == (count - 1))) {
                goodsBrands.add(i, new BrandBean());
            }
        }
        // Headers are named after their 1-based position in the grown list, for example Section5
        // and Section7 in the 5-brand trace. A real brand whose id is 0 would also become a
        // header.
        for (int i = 0; i < goodsBrands.size(); i++) {
            BrandBean brandBean = goodsBrands.get(i);
            if (brandBean.getGoodsBrandsId() == 0) {
                sectionBrands.add(new MarketSection(true, "Section" + (i + 1)));
            } else {
                sectionBrands.add(new MarketSection(brandBean));
            }
        }
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<BrandBean> getGoodsBrands() {
        return goodsBrands;
    }

    public int getGoodsCategoriesId() {
        return goodsCategoriesId;
    }

    public List<MarketSection> getSectionBrands() {
        // Runs the conversion only once, while sectionBrands is still empty. Calling it again
        // would insert a second round of placeholders and duplicate every entry. If there are no
        // brands, any stale sections are cleared.
        if (goodsBrands != null && goodsBrands.size() > 0) {
            if (sectionBrands.size() == 0) {
                convertSection();
            }
        } else {
            sectionBrands.clear();
        }
        return sectionBrands;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setGoodsBrands(List<BrandBean> goodsBrands) {
        this.goodsBrands = goodsBrands;
    }

    public void setGoodsCategoriesId(int goodsCategoriesId) {
        this.goodsCategoriesId = goodsCategoriesId;
    }

    public void setSectionBrands(List<MarketSection> sectionBrands) {
        this.sectionBrands = sectionBrands;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
