/*
 * Represents a question-and-answer or discussion post, or a reply, together with its author, as a
 * Serializable bean. Java serialization writes the whole instance, author included. Every field is
 * either a string or the nested UserBean, and both are serializable.
 */
package com.jallerex.feimooc.bean;

import java.io.Serializable;

/**
 *description：问答、讨论帖子和回复；在页面之间传递
 */

public class ThreadsBean implements Serializable {
    private String id;
    /**
     * id and threadId are stored separately, and no link between them is enforced here.
     */
    private String threadId;
    private String courseId;
    private String title;
    private String content;
    /**
     * "question" 问答，"discussion" 讨论
     */
    private String type;
    private String createdTime;
    /**
     * Serialized together with the outer object, which works only because UserBean also implements
     * Serializable. A non-serializable field type here would make serialization throw
     * NotSerializableException.
     */
    private UserBean user;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * No serialVersionUID is declared here or in the outer class, so Java derives one from the
     * class shape. Changing the fields changes that value, and bytes written before the change no
     * longer deserialize.
     */
    public static class UserBean implements Serializable {
        private String id;
        private String nickname;
        private String largeAvatar;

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

        public String getLargeAvatar() {
            return largeAvatar;
        }

        public void setLargeAvatar(String largeAvatar) {
            this.largeAvatar = largeAvatar;
        }
    }
}
