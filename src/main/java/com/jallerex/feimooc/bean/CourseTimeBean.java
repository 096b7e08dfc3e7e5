/*
 * Holds one favorited lesson. code tells whether it belongs to a course or a column, courseId and
 * columnId hold parent ids, and a list of nested TeachersBean supports display. Fields are plain
 * getter and setter pairs. code is an int defaulting to 0, so an unset code reads the same as the
 * course case.
 */
package com.jallerex.feimooc.bean;

import java.util.List;

/**
 *description：收藏的课时，/User/getFavorites 的 lessons
 */

public class CourseTimeBean {
    private String category_name;
    /**
     * 0 课程的课时，1 专栏的课时
     */
    private int code;
    private String columnId;
    private String courseId;
    /**
     * A text flag, as in CourseBean and ColumnBean, so it is compared as a string, not a boolean.
     */
    private String ispublished;
    private String largePicture;
    private String lessonId;
    /**
     * Price as text; nothing here parses it.
     */
    private String price;
    /**
     * Refers to the nested CourseTimeBean.TeachersBean, which differs from CourseBean.TeachersBean
     * and holds only largeAvatar and nickname.
     */
    private List<TeachersBean> teachers;
    private String title;

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getIspublished() {
        return ispublished;
    }

    public void setIspublished(String ispublished) {
        this.ispublished = ispublished;
    }

    public String getLargePicture() {
        return largePicture;
    }

    public void setLargePicture(String largePicture) {
        this.largePicture = largePicture;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<TeachersBean> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeachersBean> teachers) {
        this.teachers = teachers;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Not Serializable, and neither is CourseTimeBean, so neither can go through Java object
     * serialization.
     */
    public static class TeachersBean {
        private String largeAvatar;
        private String nickname;

        public String getLargeAvatar() {
            return largeAvatar;
        }

        public void setLargeAvatar(String largeAvatar) {
            this.largeAvatar = largeAvatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
