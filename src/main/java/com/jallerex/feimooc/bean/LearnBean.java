/*
 * Holds one entry of a learning record list. It carries identity through targetId and code,
 * display fields such as title, category_name and largePicture, and progress counters as text.
 * Only code is a primitive; every other field is a String that stays null until its setter runs.
 */
package com.jallerex.feimooc.bean;

/**
 *description：学习记录条目，LearnListBean 的 learnList
 */

public class LearnBean {
    private String category_name;
    /**
     * 0 课程，1 专栏
     */
    private int code;
    private String ispublished;
    private String largePicture;
    /**
     * learnedNum and lessonNum are Strings, so any ratio between them needs both parsed first. For
     * example, "3" and "12" give 0.25 only after conversion.
     */
    private String learnedNum;
    private String lesson;
    private String lessonNum;
    private String memberType;
    /**
     * Id of the course or column selected by code. The class does not check that the two agree.
     */
    private String targetId;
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

    public String getLearnedNum() {
        return learnedNum;
    }

    public void setLearnedNum(String learnedNum) {
        this.learnedNum = learnedNum;
    }

    public String getLesson() {
        return lesson;
    }

    public void setLesson(String lesson) {
        this.lesson = lesson;
    }

    public String getLessonNum() {
        return lessonNum;
    }

    public void setLessonNum(String lessonNum) {
        this.lessonNum = lessonNum;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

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
}
