/*
 * Carries one latest lesson of a column. columnId and lessonId identify it, while title and
 * middlePicture describe it for display. Plain getters and setters copy values in and out with no
 * checks, so any field can be null.
 */
package com.jallerex.feimooc.bean;

/**
 *description：专栏最新课时，/Lesson/getLatestColumnLessons
 */

public class LatestColumnLessons {
    private String columnId;
    private String lessonId;
    private String middlePicture;
    private String title;

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getMiddlePicture() {
        return middlePicture;
    }

    public void setMiddlePicture(String middlePicture) {
        this.middlePicture = middlePicture;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
