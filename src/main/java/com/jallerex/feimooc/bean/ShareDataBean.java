/*
 * Holds the pieces of one share, built in app code through setters: title, content, an editable
 * content variant, image path and URL, all Strings.
 */
package com.jallerex.feimooc.bean;

/**
 *description：分享内容（本地构造）
 */

public class ShareDataBean {
    private String content;
    /**
     * Separate from content, so setting one does not change the other; both must be set if both
     * are used.
     */
    private String editContent;
    private String imgPath;
    private String title;
    private String url;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEditContent() {
        return editContent;
    }

    public void setEditContent(String editContent) {
        this.editContent = editContent;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
