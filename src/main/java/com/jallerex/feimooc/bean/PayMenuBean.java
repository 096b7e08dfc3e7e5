/*
 * Describes one entry of a payment-method menu filled in app code: a numeric method code, an icon
 * reference and label text.
 */
package com.jallerex.feimooc.bean;

/**
 *description：支付方式菜单项（本地构造）
 */

public class PayMenuBean {
    /**
     * 支付方式编号
     */
    private int code;
    /**
     * 图标的 drawable 资源 id（十进制文本）
     */
    private String imgUrl;
    private String text;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns text, so a caller must convert it to an int before using it as a resource id.
     */
    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
