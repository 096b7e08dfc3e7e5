/*
 * Holds one featured free item, which may be a course or a column; only the courseType text tells
 * them apart. All six fields are strings with plain getters and setters and no checks.
 */
package com.jallerex.feimooc.bean;

/**
 *description：精选免费课，/Course/featuredFree
 */

public class FeaturedFreeBean {
    /**
     * The single id field for both kinds, so a caller must read courseType to know which kind of
     * item the id names.
     */
    private String courseId;
    /**
     * course 或 column
     */
    private String courseType;
    private String recommendation;
    private String studentNum;
    private String teacherPicture;
    private String title;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getRecommendation() {
        return recommendation;
    }

    public void setRecommendation(String recommendation) {
        this.recommendation = recommendation;
    }

    public String getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(String studentNum) {
        this.studentNum = studentNum;
    }

    public String getTeacherPicture() {
        return teacherPicture;
    }

    public void setTeacherPicture(String teacherPicture) {
        this.teacherPicture = teacherPicture;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
