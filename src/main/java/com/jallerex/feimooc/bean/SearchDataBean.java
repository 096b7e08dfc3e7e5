/*
 * Holds one search suggestion: a target id, a title and a type string saying what kind of target
 * it is, all Strings with getters and setters.
 */
package com.jallerex.feimooc.bean;

/**
 *description：搜索提示：课程或老师，存在本地搜索库
 */

public class SearchDataBean {
    private String targetId;
    private String title;
    private String type;

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
