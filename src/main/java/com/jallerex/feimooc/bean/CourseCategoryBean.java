/*
 * Holds one course category as three text fields with plain getters and setters. The id is a
 * string, so matching categories compares text, and any field may be null until set.
 */
package com.jallerex.feimooc.bean;

/**
 *description：课程分类，/mapi_v2 Course/searchCourseCategory 的元素
 */

public class CourseCategoryBean {
    private String id;
    private String name;
    private String description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
