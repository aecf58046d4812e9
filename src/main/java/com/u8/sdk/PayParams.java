/*
 * Immutable order that the game hands to the pay call; every field is fixed in the constructor.
 */
package com.u8.sdk;

/**
 * 游戏的支付订单
 */
public class PayParams {

    private final String productId;
    private final String productName;
    /**
     * Whole amount; in the tests 600 reaches the pay center as the text "600".
     */
    private final int price;
    private final String orderID;
    /**
     * The tests see this shown as the item name for one order (id 30000) where another (id 29999)
     * shows the product name.
     */
    private final String vip;

    public PayParams(String productId, String productName, int price, String orderID, String vip) {
        this.productId = productId;
        this.productName = productName;
        this.price = price;
        this.orderID = orderID;
        this.vip = vip;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getPrice() {
        return price;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getVip() {
        return vip;
    }
}
