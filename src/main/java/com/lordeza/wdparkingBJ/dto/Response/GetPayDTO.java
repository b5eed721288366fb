/*
 * Holds what one payment channel needs to open its pay screen, plus the order number used
 * afterwards to ask the server whether the payment went through. There are only plain getters and
 * setters, and nothing here checks which channel's fields are filled. A caller reads the set that
 * matches the channel it asked for.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.io.Serializable;

/** Answer of api "GetPayDTO": what the Alipay / WeChat pay call needs. */
public class GetPayDTO implements Serializable {
    private String out_trade_no; // our order number; query_money asks for it
    private String orderInfo; // Alipay: the signed order string handed to the pay call
    private String appid; // WeChat PayReq fields
    private String partnerid;
    private String prepayid;
    private String packageValue; // WeChat "package" (a Java keyword)
    private String noncestr;
    /**
     * timestamp, like noncestr, is kept as a string, which is how the WeChat pay request takes it.
     */
    private String timestamp;
    /**
     * The signature arrives ready-made; nothing here computes or checks it.
     */
    private String sign;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
