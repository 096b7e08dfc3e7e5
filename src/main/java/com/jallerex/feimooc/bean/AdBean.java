/*
 * Plain holder for one popup ad with getters and setters that check nothing; every value, ids
 * included, is kept as a string.
 */
package com.jallerex.feimooc.bean;

/**
 *description：首页弹窗广告，/AdPopup/getAdPopup 返回的 data
 */

public class AdBean {
    private String adPopupId;
    /**
     * 点击类型：course 课程，column 专栏，其他打开 link 网页
     */
    private String clickType;
    private String imageUrl;
    /**
     * Opened only when clickType is neither course nor column.
     */
    private String link;
    private String targetId;

    public String getAdPopupId() {
        return adPopupId;
    }

    public void setAdPopupId(String adPopupId) {
        this.adPopupId = adPopupId;
    }

    /**
     * Compare the result with equals, since clickType is null until it is set.
     */
    public String getClickType() {
        return clickType;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
