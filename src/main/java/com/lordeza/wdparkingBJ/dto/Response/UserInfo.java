/*
 * Holds the logged-in user's profile and payment-binding flags as a serializable bean. UserManager
 * fills it with Gson from the cached login JSON and saves it to the local database. Every field
 * has a plain getter and setter except the balance, whose getter passes the stored value through
 * StringUtil.formatAmount and parses the text back into a Double.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import com.lordeza.wdparkingBJ.utils.StringUtil;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private String userTelephone;// 用户名
    private String sessionToken;// 鉴权 Token
    private String payPwdStatus;// 支付密码状态
    private String wxpayStatus;// 是否绑定微信支付
    private String alipayStatus;// 是否绑定支付宝
    private String unionpayStatus;// 是否绑定银联支付
    private String payStatus;// 支付状态
    private String userFace;// 用户头像URL
    /**
     * A primitive int, so a profile whose JSON has no id reads as 0 rather than null.
     */
    private int userId;// 用户ID
    private Double accountBalance;// 账户余额

    public String getPayPwdStatus() {
        return payPwdStatus;
    }

    public void setPayPwdStatus(String payPwdStatus) {
        this.payPwdStatus = payPwdStatus;
    }

    public String getUserTelephone() {
        return userTelephone;
    }

    public void setUserTelephone(String userTelephone) {
        this.userTelephone = userTelephone;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getWxpayStatus() {
        return wxpayStatus;
    }

    public void setWxpayStatus(String wxpayStatus) {
        this.wxpayStatus = wxpayStatus;
    }

    /**
     * The balance is round-tripped through StringUtil.formatAmount and Double.parseDouble. The
     * formatted text must therefore be plain numeric text, since parseDouble throws
     * NumberFormatException on anything else and NullPointerException on a null string.
     */
    public Double getAccountBalance() {
        return Double.parseDouble(StringUtil.formatAmount(accountBalance));
    }

    public void setAccountBalance(Double accountBalance) {
        this.accountBalance = accountBalance;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAlipayStatus() {
        return alipayStatus;
    }

    public void setAlipayStatus(String alipayStatus) {
        this.alipayStatus = alipayStatus;
    }

    public String getUnionpayStatus() {
        return unionpayStatus;
    }

    public void setUnionpayStatus(String unionpayStatus) {
        this.unionpayStatus = unionpayStatus;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getUserFace() {
        return userFace;
    }

    public void setUserFace(String userFace) {
        this.userFace = userFace;
    }
}
