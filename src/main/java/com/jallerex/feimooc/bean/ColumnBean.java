/*
 * Holds one column summary together with a teachers list. Every field is a plain getter and setter
 * pair with no defaults, so lists and strings start out null. Counts and price are strings and
 * need parsing before numeric use. Because the published flag is also a String, a caller testing
 * it must use equals rather than ==.
 */
package com.jallerex.feimooc.bean;

import java.util.List;

/**
 *description：专栏，/Course/searchIndex 的 columns、/Course/getColumns、收藏的专栏
 */

public class ColumnBean {
    private String about;
    private String category_name;
    private String columnId;
    /**
     * "no" 表示已下架
     */
    private String ispublished;
    private String largePicture;
    /**
     * Lesson count kept as text; nothing here checks it against any list of lessons.
     */
    private String lesson;
    private String price;
    private String studentNum;
    /**
     * TeacherBean is not imported, so it resolves to a top-level type in this package, which is a
     * different type from the nested CourseBean.TeacherBean.
     */
    private List<TeacherBean> teachers;
    private String title;

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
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

    public String getLesson() {
        return lesson;
    }

    public void setLesson(String lesson) {
        this.lesson = lesson;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(String studentNum) {
        this.studentNum = studentNum;
    }

    public List<TeacherBean> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeacherBean> teachers) {
        this.teachers = teachers;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
