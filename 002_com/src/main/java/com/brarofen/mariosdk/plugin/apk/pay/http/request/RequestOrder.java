/*
 * Holds one order's name, description, amount and trade number for building payment requests. The
 * three-argument constructor reuses the name as the description, and only the name and description
 * can be changed afterwards.
 */
package com.brarofen.mariosdk.plugin.apk.pay.http.request;

public class RequestOrder {

    private String orderName;
    private String orderDesc;
    private long money;
    private String outTradeNo; // 订单 ID

    /**
     * Delegates to the four-argument constructor with orderName in both slots, so
     * RequestOrder("Gem", 100, "42") ends up with the description "Gem".
     */
    public RequestOrder(String orderName, long money, String outTradeNo) {
        this(orderName, orderName, money, outTradeNo);
    }

    public RequestOrder(String orderName, String orderDesc, long money, String outTradeNo) {
        this.orderName = orderName;
        this.orderDesc = orderDesc;
        this.money = money;
        this.outTradeNo = outTradeNo;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public long getMoney() {
        return money;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }
}
