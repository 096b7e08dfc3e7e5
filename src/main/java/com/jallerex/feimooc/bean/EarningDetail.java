/*
 * Holds one earnings detail entry as six text fields with plain getters and setters. amount,
 * totalPrice and createdTime are all strings, so sums or date sorting need parsing first. Nothing
 * here ties amount to totalPrice.
 */
package com.jallerex.feimooc.bean;

/**
 *description：收益明细，/User/userWalletDetail
 */

public class EarningDetail {
    private String amount;
    /**
     * Kept as raw text; no format is assumed or checked here.
     */
    private String createdTime;
    private String nickname;
    private String sn;
    private String title;
    private String totalPrice;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
