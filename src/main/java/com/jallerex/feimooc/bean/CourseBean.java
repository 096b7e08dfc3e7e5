/*
 * Holds one course with two teacher shapes: a single nested TeacherBean and a list of nested
 * TeachersBean. The class and both nested types are Serializable, so a whole course, teachers
 * included, can be written out and passed between screens. A field of a non-serializable type
 * would make that fail at runtime. Inside this class the name TeacherBean means the nested type,
 * which shadows any top-level type of the same name.
 */
package com.jallerex.feimooc.bean;

import java.io.Serializable;
import java.util.List;

/**
 *description：课程，课程列表、收藏和首页使用；在页面之间传递
 */

public class CourseBean implements Serializable {
    private String activityType;
    /**
     * Declared as List, which is not itself Serializable. Serializing the course therefore works
     * only if the list instance stored here is serializable, as ArrayList is.
     */
    private List<String> audiences;
    private String category_name;
    private String change_about;
    /**
     * A course carries courseId and id as well as columnId; nothing here keeps them consistent, so
     * callers must read whichever field their source fills.
     */
    private String columnId;
    private String courseId;
    private String id;
    /**
     * "no" 表示已下架
     */
    private String ispublished;
    private String largePicture;
    private String lessonNum;
    private String link;
    private String price;
    private String serializeMode;
    /**
     * Separate from status and ispublished; all three are free text, and no relation among them is
     * enforced here.
     */
    private String showStatus;
    /**
     * "closed" 表示已关闭
     */
    private String status;
    private String studentNum;
    /**
     * Resolves to the nested CourseBean.TeacherBean below, which holds only mediumAvatar and
     * title.
     */
    private TeacherBean teacher;
    /**
     * Richer than teacher: each entry has avatar, id, nickname and title.
     */
    private List<TeachersBean> teachers;
    private String title;

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public List<String> getAudiences() {
        return audiences;
    }

    public void setAudiences(List<String> audiences) {
        this.audiences = audiences;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getChange_about() {
        return change_about;
    }

    public void setChange_about(String change_about) {
        this.change_about = change_about;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getLessonNum() {
        return lessonNum;
    }

    public void setLessonNum(String lessonNum) {
        this.lessonNum = lessonNum;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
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

    public String getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(String studentNum) {
        this.studentNum = studentNum;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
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
     * Shadows any top-level TeacherBean inside this class. It must stay Serializable, or writing
     * out a CourseBean that holds a teacher throws NotSerializableException.
     */
    public static class TeacherBean implements Serializable {
        private String mediumAvatar;
        private String title;

        public String getMediumAvatar() {
            return mediumAvatar;
        }

        public void setMediumAvatar(String mediumAvatar) {
            this.mediumAvatar = mediumAvatar;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Must stay Serializable for the same reason, since its instances reach the stream through the
     * teachers list.
     */
    public static class TeachersBean implements Serializable {
        private String avatar;
        private String id;
        private String nickname;
        private String title;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
