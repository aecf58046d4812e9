// Stand-in for Baidu's single-player game SDK (not rebuilt): the item handed to the pay center.
package com.duoku.platform.single.item;

public class GamePropsInfo {
    public final String id;
    public final String price;
    public final String name;
    public final String orderId;
    public String thirdPay;

    public GamePropsInfo(String id, String price, String name, String orderId) {
        this.id = id;
        this.price = price;
        this.name = name;
        this.orderId = orderId;
    }

    public void setThirdPay(String thirdPay) {
        this.thirdPay = thirdPay;
    }
}
