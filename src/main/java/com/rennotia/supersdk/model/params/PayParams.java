/*
 * Plain holder for one payment request: the caller fills it through setters and hands it to
 * IPay.Pay, which reads it back through getters. No setter checks its input, so null strings and
 * any amount are stored as given.
 */
package com.rennotia.supersdk.model.params;

/**
 * 支付参数
 */
public class PayParams {
    private String username;
    /**
     * Amount is a float, so a value such as 0.1 is stored only approximately; no unit is fixed in
     * this class.
     */
    private float amount;
    private String orderid;
    /**
     * orderTime and gamename have setters but no getters, so code outside this class cannot read
     * them back.
     */
    private String orderTime;
    private String gamename;
    private String rolenid;
    private String rolename;
    private String gameServerId;
    private String gameServerName;
    private String productname;
    private String productDesc;
    /**
     * Free-form string that this class passes along without giving it any format.
     */
    private String extra;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getRolenid() {
        return rolenid;
    }

    public void setRolenid(String rolenid) {
        this.rolenid = rolenid;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getGameServerId() {
        return gameServerId;
    }

    public void setGameServerId(String gameServerId) {
        this.gameServerId = gameServerId;
    }

    public String getGameServerName() {
        return gameServerName;
    }

    public void setGameServerName(String gameServerName) {
        this.gameServerName = gameServerName;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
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
