/*
 * Holds course share data: title, QR code text, QR image, notice lines and a distributor flag. It
 * is Serializable, so it can be written out and passed whole. Every field is a String, a
 * List<String> or a boolean.
 */
package com.jallerex.feimooc.bean;

import java.io.Serializable;
import java.util.List;

/**
 *description：课程分享信息，/Course/shareCourse 返回的 data；在页面之间传递
 */

public class ShareCodeBean implements Serializable {
    private boolean distributor;
    /**
     * Serializes only if the list object assigned is itself serializable, as ArrayList is.
     */
    private List<String> notice;
    private String qrcode;
    private String qrimg;
    private String title;

    public boolean isDistributor() {
        return distributor;
    }

    public void setDistributor(boolean distributor) {
        this.distributor = distributor;
    }

    public List<String> getNotice() {
        return notice;
    }

    public void setNotice(List<String> notice) {
        this.notice = notice;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getQrimg() {
        return qrimg;
    }

    public void setQrimg(String qrimg) {
        this.qrimg = qrimg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
