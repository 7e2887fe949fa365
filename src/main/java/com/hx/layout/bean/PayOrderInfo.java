/*
 * Mutable order data passed from the game through the pay flow. createOrder reads every field but
 * userName, taking the user name as a separate argument. PayInfoWrapper later copies the order,
 * user, amount and product fields. There are only getters and setters, and nothing is checked.
 */
package com.hx.layout.bean;

/**
 * 游戏传入的订单：order 先是游戏的订单号，创建订单后换成平台订单号；amount 单位元.
 */
public class PayOrderInfo {
    private String order;
    private String userName;
    /**
     * A float in yuan. It leaves as String.valueOf(amount), so 6 goes out as "6.0", and float
     * rounding applies to fractional amounts.
     */
    private float amount;
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    private String productName;
    private String productDesc;
    private String extra;

    public PayOrderInfo() {
    }

    /**
     * Copies field by field. Since every field is a String or a float, setting a field on the copy
     * leaves src unchanged, so order can be replaced on one object without touching the other.
     */
    public PayOrderInfo(PayOrderInfo src) {
        this.order = src.order;
        this.userName = src.userName;
        this.amount = src.amount;
        this.roleId = src.roleId;
        this.roleName = src.roleName;
        this.serverId = src.serverId;
        this.serverName = src.serverName;
        this.productName = src.productName;
        this.productDesc = src.productDesc;
        this.extra = src.extra;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
