/*
 * Plain holder for the WeChat Pay parameters returned as data by several endpoints. When parsed
 * with Gson, JSON keys are matched to the private fields by name. Each getter and setter pair only
 * reads or writes one string, with no checks.
 */
package com.jallerex.feimooc.bean;

import com.google.gson.annotations.SerializedName;

/**
 *description：微信支付参数，createOrder / orderPay / buyCoin 返回的 data
 */

public class WeixinPayBean {
    private String appid;
    private String noncestr;
    /**
     * The JSON key is package, which is a Java reserved word, so the field needs another name and
     * this annotation maps the key to it. Without the annotation the field stays null after
     * parsing.
     */
    @SerializedName("package")
    private String packageX;
    private String partnerid;
    private String prepayid;
    private String sign;
    /**
     * Kept as a string, so the value is passed on exactly as the server sent it, with no numeric
     * conversion.
     */
    private String timestamp;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getPackageX() {
        return packageX;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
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

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
