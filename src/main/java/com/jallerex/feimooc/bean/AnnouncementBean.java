/*
 * Carries one course notice between pages through Serializable, and bases equality on the id
 * alone, so a list can skip a notice it already holds by checking contains.
 */
package com.jallerex.feimooc.bean;

import java.io.Serializable;

/**
 *description：课程公告，/mapi_v2 Course/getCourseNotices 的元素；在页面之间传递
 */

public class AnnouncementBean implements Serializable {
    private String id;
    private String courseId;
    private String content;
    /**
     * The time fields stay strings; nothing here parses them.
     */
    private String createdTime;
    private String endTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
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

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * 同一公告（id 相同）视为同一条，翻页时用 contains 去重
     */
    @Override
    public boolean equals(Object o) {
        // The same instance is always equal to itself, even with a null id.
        if (this == o) return true;
        if (!(o instanceof AnnouncementBean)) return false;
        // Two distinct beans with null ids are never equal, while beans with equal ids match even
        // if their content differs, for example id "7" with old and new text.
        return id != null && id.equals(((AnnouncementBean) o).id);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal ids give equal hashes, and a null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }
}
