/*
 * Describes one lesson of a column as a flat bean holding the lesson's id, title, picture, sort
 * order, learning state and update time.
 */
package com.jallerex.feimooc.bean;

/**
 *description：专栏的课时，/Lesson/getColumnLessons
 */

public class VideoColumnLessons {
    private String columnId;
    /**
     * "yes" 上次学到这里
     */
    private String historyLearn;
    private String largePicture;
    /**
     * learning、finished、txtLearning
     */
    private String learnStatus;
    /**
     * learnedNum is text here but an int in VideoColumnInfo's ColumnBean, so code that moves the
     * value between the two must convert it.
     */
    private String learnedNum;
    private String lessonId;
    /**
     * sort is an int and is 0 when unset, so lessons can be ordered numerically without parsing.
     */
    private int sort;
    private String title;
    private String updatedTime;

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getHistoryLearn() {
        return historyLearn;
    }

    /**
     * Compare with "yes".equals(value), so that a null value reads as not marked.
     */
    public void setHistoryLearn(String historyLearn) {
        this.historyLearn = historyLearn;
    }

    public String getLargePicture() {
        return largePicture;
    }

    public void setLargePicture(String largePicture) {
        this.largePicture = largePicture;
    }

    public String getLearnStatus() {
        return learnStatus;
    }

    public void setLearnStatus(String learnStatus) {
        this.learnStatus = learnStatus;
    }

    public String getLearnedNum() {
        return learnedNum;
    }

    public void setLearnedNum(String learnedNum) {
        this.learnedNum = learnedNum;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }
}
