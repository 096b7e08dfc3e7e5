/*
 * Holds one share-panel target: an int drawable resource for its icon and two text fields, title
 * and text.
 */
package com.jallerex.feimooc.bean;

/**
 *description：分享面板的一个平台（本地构造）
 */

public class ShareItemBean {
    /**
     * Reads 0 when never set, and 0 is not a valid resource id.
     */
    private int drawableRes;
    private String text;
    private String title;

    public int getDrawableRes() {
        return drawableRes;
    }

    public void setDrawableRes(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
