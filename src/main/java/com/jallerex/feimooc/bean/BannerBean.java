/*
 * Holds one home-page banner record as plain mutable state: seven fields, each read and written
 * only through its own getter and setter, with no checks, conversion or defaults. String fields
 * stay null and code stays 0 until a setter fills them, so callers must handle null before using
 * any URL or id.
 */
package com.jallerex.feimooc.bean;

/**
 *description：首页轮播图，/Course/getCourseBanner 返回的 data
 */

public class BannerBean {
    /**
     * 点击类型，数字文本
     */
    private String bannerClick;
    /**
     * Kept as text like the other ids; nothing here parses it or relates it to bannerClick.
     */
    private String bannerTargetId;
    private String bannerUrl;
    /**
     * The only int field, so it reads 0 rather than null when never set.
     */
    private int code;
    private String imgUrl;
    private String m_src;
    private String src;

    public String getBannerClick() {
        return bannerClick;
    }

    public void setBannerClick(String bannerClick) {
        this.bannerClick = bannerClick;
    }

    public String getBannerTargetId() {
        return bannerTargetId;
    }

    public void setBannerTargetId(String bannerTargetId) {
        this.bannerTargetId = bannerTargetId;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getM_src() {
        return m_src;
    }

    public void setM_src(String m_src) {
        this.m_src = m_src;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
