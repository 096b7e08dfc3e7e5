/*
 * Holds one search-page class entry as plain getters and setters. Nothing here derives or
 * validates a value, so chargeType may hold numbers other than 0 and 1.
 */
package com.jallerex.feimooc.bean;

/**
 *description：搜索页班级条目（本地构造）
 */

public class ClassBean {
    /**
     * Unlike price, this is an int and reads 0 when never set.
     */
    private int amount;
    /**
     * 见 ChargeType：0 免费，1 付费
     */
    private int chargeType;
    private String content;
    private String imgUrl;
    /**
     * Stored as text, not a number; no parsing happens here, so arithmetic on it needs a
     * conversion first.
     */
    private String price;
    private String title;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
