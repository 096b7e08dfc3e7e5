/*
 * Wraps the list of the user's notes. Each NotesBean records the note's content and time, the
 * lesson it belongs to by lessonId and lessonTitle, and an owning id in courseId. targetType tells
 * whether that owner is a course or a column, while the id itself stays in the single field named
 * courseId.
 */
package com.jallerex.feimooc.bean;

import java.util.List;

/**
 *description：我的笔记，/User/getNotes 返回的 data
 */

public class NoteBean {
    /**
     * Null until set. The getter returns the stored list itself, so edits through it change this
     * object.
     */
    private List<NotesBean> notes;

    public List<NotesBean> getNotes() {
        return notes;
    }

    public void setNotes(List<NotesBean> notes) {
        this.notes = notes;
    }

    public static class NotesBean {
        private String content;
        /**
         * Holds the owner id for either targetType value. Read it together with targetType.
         */
        private String courseId;
        private String createdTime;
        private String lessonId;
        /**
         * The lesson title is kept alongside lessonId, so each note carries both directly.
         */
        private String lessonTitle;
        /**
         * course 或 column
         */
        private String targetType;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public String getLessonId() {
            return lessonId;
        }

        public void setLessonId(String lessonId) {
            this.lessonId = lessonId;
        }

        public String getLessonTitle() {
            return lessonTitle;
        }

        public void setLessonTitle(String lessonTitle) {
            this.lessonTitle = lessonTitle;
        }

        public String getTargetType() {
            return targetType;
        }

        public void setTargetType(String targetType) {
            this.targetType = targetType;
        }
    }
}
