/*
 * Carries one game order to the pay plug-in. The tests expect the integer price to reach the
 * channel as yuan text, so 650 becomes "6.5", and the order id to fill two channel fields.
 */
package com.belbetor.sdk;

/**
 * One order from the game. The price is in cents.
 */
public class BelbeTorPayParams {
    private String orderID;
    private String serverId;
    /**
     * Integer cents. It stays 0 when setPrice is never called.
     */
    private int price;
    private String roleId;

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }
}
