/*
 * Holds one system notification: batchId, title, content and createdTime. Each is a String set and
 * read through plain accessors with no parsing.
 */
package com.jallerex.feimooc.bean;

/**
 *description：系统通知，/User/getMyNotification
 */

public class MessageBean {
    private String batchId;
    private String content;
    /**
     * Time is kept as the raw text received, so ordering or formatting it requires parsing by the
     * caller.
     */
    private String createdTime;
    private String title;

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
