/*
 * Pairs an int red-point value with a small-avatar string; both are stored and returned as given,
 * reading 0 and null until set.
 */
package com.jallerex.feimooc.bean;

public class PointBean {
    private int redPoint;
    private String smallAvatar;

    public int getRedPoint() {
        return redPoint;
    }

    public void setRedPoint(int redPoint) {
        this.redPoint = redPoint;
    }

    public String getSmallAvatar() {
        return smallAvatar;
    }

    public void setSmallAvatar(String smallAvatar) {
        this.smallAvatar = smallAvatar;
    }
}
