/*
 * Holds one of the user's courses together with its lesson progress. Course fields sit at the top,
 * followed by courseLesson, a list whose items each hold a list of LessonStatusBean. Status is
 * therefore nested two lists deep: reading every lesson status means iterating courseLesson and
 * then each item's lessonStatus. Either list level can be null when never set.
 */
package com.jallerex.feimooc.bean;

import java.util.List;

/**
 *description：我的课程，/mapi_v2 Lesson/getCourseLessonStatus 的元素
 */

public class MyCoursesBean {
    private String courseId;
    private String title;
    private String largePicture;
    private String price;
    /**
     * Raw text code. This class does not list or check its values.
     */
    private String serializeMode;
    private List<CourseLessonBean> courseLesson;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLargePicture() {
        return largePicture;
    }

    public void setLargePicture(String largePicture) {
        this.largePicture = largePicture;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSerializeMode() {
        return serializeMode;
    }

    public void setSerializeMode(String serializeMode) {
        this.serializeMode = serializeMode;
    }

    public List<CourseLessonBean> getCourseLesson() {
        return courseLesson;
    }

    public void setCourseLesson(List<CourseLessonBean> courseLesson) {
        this.courseLesson = courseLesson;
    }

    /**
     * Wrapper level that holds only the status list. lessonStatus stays null until set, so a walk
     * over the tree can meet null here as well as at courseLesson.
     */
    public static class CourseLessonBean {
        private List<LessonStatusBean> lessonStatus;

        public List<LessonStatusBean> getLessonStatus() {
            return lessonStatus;
        }

        public void setLessonStatus(List<LessonStatusBean> lessonStatus) {
            this.lessonStatus = lessonStatus;
        }
    }

    /**
     * Under the rule on status, the values "learning", "finished", "learning" count as one
     * finished lesson and two in progress.
     */
    public static class LessonStatusBean {
        /**
         * "learning" 学习中，其余为已学完
         */
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
