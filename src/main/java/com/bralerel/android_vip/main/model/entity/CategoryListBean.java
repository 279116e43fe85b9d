/*
 * A wrapper for the category list, with two ways to prepare it. mockData fills it with generated
 * categories, brands and goods. transferData expands direct-recharge goods into one entry for each
 * recharge detail, so each entry can be listed and picked on its own. Both change goodsCategories
 * and the nested lists in place.
 */
package com.bralerel.android_vip.main.model.entity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CategoryListBean {

    private List<CategoryBean> goodsCategories = new ArrayList<>();

    public List<CategoryBean> getGoodsCategories() {
        return goodsCategories;
    }

    /**
     * Adds 10 categories, each with 5 brands of 3 goods. Goods 1 is typed CARD, and goods 2 and 3
     * are typed DIRECT. All ids start at 1, so none of these brands is taken for a section
     * placeholder, which uses id 0.
     */
    public void mockData() {
        for (int i = 1; i <= 10; i++) {
            String categoryName = "类目名" + i;
            List<BrandBean> goodsBrands = new ArrayList<>();

            for (int j = 1; j <= 5; j++) {
                String brandName = "品牌名称" + j;
                List<GoodsBean> goods = new ArrayList<>();

                for (int k = 1; k <= 3; k++) {
                    String goodsTypes;
                    String goodsName = brandName + "_商品名称" + k;
                    String goodsImage = "";
                    if (k == 1) {
                        goodsTypes = "CARD";
                        goodsImage = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fjs.cnad.cn%2Fueditor%2Fnet%2Fupload%2F2019-11-12%2Fc9eea86e-8fea-4c11-8284-4e56ec2f06d0.jpg&refer=http%3A%2F%2Fjs.cnad.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1672815270&t=e575ffc16d709a5a5cf80d589d5c5e11";
                    } else {
                        goodsTypes = "DIRECT";
                        goodsImage = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Ffeed.meihu365.com%2Fwp-content%2Fuploads%2F2017%2F08%2F2017082401550855425541750.jpg&refer=http%3A%2F%2Ffeed.meihu365.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1672815354&t=b29c6cef715973277cb0c991e9c3c032";
                    }
                    GoodsBean goodsBean;
                    goodsBean = new GoodsBean(k, goodsName, goodsTypes, goodsImage);
                    goods.add(goodsBean);
                }
                // Every brand gets the same logo image.
                BrandBean brandBean = new BrandBean(j, brandName, "https://img2.baidu.com/it/u=1321012663,548674062&fm=253&fmt=auto&app=138&f=GIF?w=300&h=300", goods);
                goodsBrands.add(brandBean);
            }
            CategoryBean categoryBean = new CategoryBean(categoryName, i, goodsBrands);
            goodsCategories.add(categoryBean);
        }
    }

    public void setGoodsCategories(List<CategoryBean> goodsCategories) {
        this.goodsCategories = goodsCategories;
    }

    /**
     * Expands goods within each brand. Non-DIRECT goods, and DIRECT goods with no recharge types,
     * are kept as they are. For example, a DIRECT goods with recharge type A holding 2 details and
     * type B holding none becomes 3 entries: A's two copies, with chargeTypeId 0 and 1, and then
     * the original goods itself.
     */
    public void transferData() {
        for (CategoryBean categoryBean : goodsCategories) {
            for (BrandBean brandBean : categoryBean.getGoodsBrands()) {
                // The new list is built separately and swapped in afterwards. Adding to the
                // brand's goods while looping over them would break the iteration.
                List<GoodsBean> newData = new ArrayList<>();

                for (GoodsBean goodsBean : brandBean.getGoods()) {
                    if ("DIRECT".equals(goodsBean.getGoodsType()) && goodsBean.getGoodsRechargeTypeVos() != null && goodsBean.getGoodsRechargeTypeVos().size() > 0) {
                        for (GoodsBean.GoodsRechargeTypeVosBean rechargeTypeVos : goodsBean.getGoodsRechargeTypeVos()) {
                            if (rechargeTypeVos.getGoodsDetailVos() != null && rechargeTypeVos.getGoodsDetailVos().size() > 0) {
                                for (int i = 0; i < rechargeTypeVos.getGoodsDetailVos().size(); i++) {
                                    GoodsBean.GoodsDetailVosBean goodsDetailVosBean = rechargeTypeVos.getGoodsDetailVos().get(i);
                                    // The copy is made by a Gson round trip, which gives a
                                    // separate object, so setting its name and charge fields does
                                    // not change the original goods. chargeTypeId takes the
                                    // detail's index within this recharge type.
                                    GoodsBean detailGoods = new Gson().fromJson(new Gson().toJson(goodsBean), GoodsBean.class);
                                    detailGoods.setGoodsName(goodsBean.getGoodsName() + "-" + goodsDetailVosBean.getSpec());
                                    detailGoods.setChargeTypeId(i);
                                    detailGoods.setChargeType(rechargeTypeVos.getRechargeType());
                                    detailGoods.setChargeDetailId(goodsDetailVosBean.getGoodsDetailId());
                                    detailGoods.setChargeValue(goodsDetailVosBean.getSpec());
                                    newData.add(detailGoods);
                                }
                            } else {
                                // The original goods is added once for each recharge type that has
                                // no details, so it can appear more than once.
                                newData.add(goodsBean);
                            }
                        }
                    } else {
                        newData.add(goodsBean);
                    }
                }
                // Replaces the goods in place, so the brand's list must be modifiable. Holders of
                // that list see the expanded goods.
                brandBean.getGoods().clear();
                brandBean.getGoods().addAll(newData);
            }
        }
    }

}
