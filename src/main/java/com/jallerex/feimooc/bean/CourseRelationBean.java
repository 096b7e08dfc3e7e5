/*
 * Holds one related-course link from a course detail: an id for the relation itself, a promotion
 * type, the id of its target, a teacher image and a title. All five fields are text with plain
 * getters and setters and no checks, so nothing here restricts the values of promotionType.
 */
package com.jallerex.feimooc.bean;

/**
 *description：课程详情里的关联课程，VideoCourseInfo 的 courseRelation
 */

public class CourseRelationBean {
    private String courseLessonRelationId;
    private String promotionType;
    private String targetId;
    private String teacherImageUrl;
    private String title;

    public String getCourseLessonRelationId() {
        return courseLessonRelationId;
    }

    public void setCourseLessonRelationId(String courseLessonRelationId) {
        this.courseLessonRelationId = courseLessonRelationId;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTeacherImageUrl() {
        return teacherImageUrl;
    }

    public void setTeacherImageUrl(String teacherImageUrl) {
        this.teacherImageUrl = teacherImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
