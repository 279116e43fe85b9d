/*
 * A plain data holder for a card-style item: its id, name, type, spec, and three price values,
 * plus an image resource id and an inventory count. Every price is kept as a String exactly as
 * given, and no arithmetic or formatting is done on it here. The argument constructor fills only
 * the first seven fields. The image id and inventory are set only through their setters.
 */
package com.bralerel.android_vip.main.model.entity;

public class AdditionBean {

    private int id;
    private String cardName;
    private String cardType;
    private String spec;
    private String price;
    private String salePrice;
    private String additionPrice;

    /**
     * Neither field is set by either constructor, so both read 0 until setImageRid or setInventory
     * is called.
     */
    private int imageRid;
    private int inventory;

    public AdditionBean() {

    }

    /**
     * Prices are stored as given, so a null or non-numeric value is kept as it is.
     */
    public AdditionBean(int id, String cardName, String cardType, String spec, String price, String salePrice, String additionPrice) {
        this.id = id;
        this.cardName = cardName;
        this.cardType = cardType;
        this.spec = spec;
        this.price = price;
        this.salePrice = salePrice;
        this.additionPrice = additionPrice;
    }

    public String getAdditionPrice() {
        return additionPrice;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardType() {
        return cardType;
    }

    public int getId() {
        return id;
    }

    public int getImageRid() {
        return imageRid;
    }

    public int getInventory() {
        return inventory;
    }

    public String getPrice() {
        return price;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getSpec() {
        return spec;
    }

    public void setAdditionPrice(String additionPrice) {
        this.additionPrice = additionPrice;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageRid(int imageRid) {
        this.imageRid = imageRid;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }
}
