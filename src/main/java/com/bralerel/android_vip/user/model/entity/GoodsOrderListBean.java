/*
 * Carries one page of a goods order list: the counters page, pageSize, totalPages and totalCount
 * sit beside an items list of OrderBean entries. Each order may hold a list of
 * MobileGoodsRedeemCode entries. The types only store and return values, and none of them checks
 * that the counters agree with each other or with the size of items. Most String fields start as
 * empty strings, so their getters return "" until a setter stores something else. The list fields
 * and two of the strings start as null.
 */
package com.bralerel.android_vip.user.model.entity;

import java.util.List;

public class GoodsOrderListBean {

    /**
     * The four counters are independent ints that default to 0. Nothing here keeps page within
     * totalPages or ties totalCount to the number of items.
     */
    private int page;
    private int pageSize;
    private int totalPages;
    private int totalCount;
    /**
     * Null until setItems is called. To a caller, an empty list and null are distinct states.
     */
    private List<OrderBean> items;

    public List<OrderBean> getItems() {
        return items;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setItems(List<OrderBean> items) {
        this.items = items;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * One order row. Its ids and counts are ints that default to 0. Price and amount are kept as
     * text, so any arithmetic on them needs parsing by the caller.
     */
    public static class OrderBean {

        private int id;
        private String orderNum = "";
        private String userName = "";
        private int brandId;
        private String brandName = "";
        private int categoryId;
        private String categoryName = "";
        private String goodsName = "";
        private String goodsSpec = "";
        private int buyNum;
        /**
         * Unlike most strings here, ctime has no initializer, so getCtime returns null until
         * setCtime runs. payDate below behaves the same way.
         */
        private String ctime;

        private int goodsDetailId;

        /**
         * The empty-string defaults hold only while a field is never assigned. Passing null to a
         * setter replaces the "" with null.
         */
        private String rechargeType = "";
        private String price = "";
        private String amount = "";
        private String orderStatus = "";
        private String invoiceStatus = "";
        private String chargeAccount = "";
        private String payDate;
        private String goodsType = "";
        private int goodsId;
        private String goodsListPic = "";
        /**
         * Null until setRedeemCodes runs. The list is kept by reference, so later changes to the
         * passed list show through getRedeemCodes.
         */
        private List<MobileGoodsRedeemCode> redeemCodes;

        public String getAmount() {
            return amount;
        }

        public int getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public int getBuyNum() {
            return buyNum;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getChargeAccount() {
            return chargeAccount;
        }

        public String getCtime() {
            return ctime;
        }

        public int getGoodsDetailId() {
            return goodsDetailId;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsListPic() {
            return goodsListPic;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsSpec() {
            return goodsSpec;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public int getId() {
            return id;
        }

        public String getInvoiceStatus() {
            return invoiceStatus;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getPayDate() {
            return payDate;
        }

        public String getPrice() {
            return price;
        }

        public String getRechargeType() {
            return rechargeType;
        }

        public List<MobileGoodsRedeemCode> getRedeemCodes() {
            return redeemCodes;
        }

        public String getUserName() {
            return userName;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setChargeAccount(String chargeAccount) {
            this.chargeAccount = chargeAccount;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setGoodsDetailId(int goodsDetailId) {
            this.goodsDetailId = goodsDetailId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsListPic(String goodsListPic) {
            this.goodsListPic = goodsListPic;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoodsSpec(String goodsSpec) {
            this.goodsSpec = goodsSpec;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInvoiceStatus(String invoiceStatus) {
            this.invoiceStatus = invoiceStatus;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setPayDate(String payDate) {
            this.payDate = payDate;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRechargeType(String rechargeType) {
            this.rechargeType = rechargeType;
        }

        public void setRedeemCodes(List<MobileGoodsRedeemCode> redeemCodes) {
            this.redeemCodes = redeemCodes;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * Declared static, so instances need no enclosing GoodsOrderListBean. It serves as the element
     * type of OrderBean's redeemCodes list.
     */
    public static class MobileGoodsRedeemCode {

        /**
         * These three fields have no access modifier, so code in the same package can read and
         * write them directly without the setters. Each field starts as "".
         */
        String card_number = "";
        String card_pwd = "";
        String card_deadline = "";

        public String getCard_deadline() {
            return card_deadline;
        }

        public String getCard_number() {
            return card_number;
        }

        public String getCard_pwd() {
            return card_pwd;
        }

        public void setCard_deadline(String card_deadline) {
            this.card_deadline = card_deadline;
        }

        public void setCard_number(String card_number) {
            this.card_number = card_number;
        }

        public void setCard_pwd(String card_pwd) {
            this.card_pwd = card_pwd;
        }
    }
}
