/* Stand-in for QuickSDK's OrderInfo: the game's order handed to billing. */
package com.quicksdk.entity;

public class OrderInfo {
    private double amount;
    private String cpOrderID;
    private String goodsID;
    private String goodsName;
    private String goodsDesc;
    private int count;
    private double price;
    private String extrasParams;

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }

    public String getCpOrderID() {
        return cpOrderID;
    }

    @Override
    public String toString() {
        return "OrderInfo{amount=" + amount + ", cpOrderID=" + cpOrderID + ", goodsID=" + goodsID + ", goodsName=" + goodsName + ", goodsDesc=" + goodsDesc + ", count=" + count + ", price=" + price + ", extrasParams=" + extrasParams + "}";
    }
}
