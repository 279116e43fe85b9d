/*
 * A data holder for one brand: its name, its logo, a selection flag, its id and the list of goods
 * it offers. CategoryBean uses it both for real brands and for empty placeholder entries, and
 * tells them apart by the id.
 */
package com.bralerel.android_vip.main.model.entity;

import java.util.ArrayList;
import java.util.List;

public class BrandBean {

    /**
     * Name and logo start as empty strings rather than null when the no-argument constructor is
     * used.
     */
    private String brandName = "";
    private String brandLogo = "";
    private boolean selected;

    /**
     * An id of 0 marks a placeholder. CategoryBean.convertSection turns any brand with id 0 into a
     * section header, and such placeholders come from the no-argument constructor.
     */
    private int goodsBrandsId;
    private List<GoodsBean> goods = new ArrayList<>();

    public BrandBean() {

    }

    public BrandBean(int id, String brandName, String logo, List<GoodsBean> goods) {
        this.goodsBrandsId = id;
        this.brandName = brandName;
        this.brandLogo = logo;
        // The list is stored as passed, not copied. CategoryListBean.transferData clears and
        // refills it through getGoods, so a caller's list is changed in place.
        this.goods = goods;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public String getBrandName() {
        return brandName;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public int getGoodsBrandsId() {
        return goodsBrandsId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public void setGoodsBrandsId(int goodsBrandsId) {
        this.goodsBrandsId = goodsBrandsId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
