/*
 * Holds one question or discussion the user took part in, with its thread fields, the author's
 * nickname and avatar, and the id and text of a reply. It implements Serializable, and all twelve
 * fields are Strings, so the whole object can be serialized and handed between screens. The type
 * string tells the two kinds apart.
 */
package com.jallerex.feimooc.bean;

import java.io.Serializable;

/**
 *description：我参与的问答和讨论，/mapi_v2 Course/getThreadPostAction 的元素；在页面之间传递
 */

public class TakeInBean implements Serializable {
    private String id;
    private String userId;
    private String courseId;
    private String title;
    private String content;
    /**
     * "question" 问答，"discussion" 讨论
     */
    private String type;
    private String createdTime;
    /**
     * Separate from createdTime; neither value is updated from the other here.
     */
    private String latestPostTime;
    private String nickname;
    private String largeAvatar;
    /**
     * Null when there is no reply. replyContent is set independently, so check each field.
     */
    private String replyId;
    private String replyContent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    /**
     * Calling "question".equals(getType()) gives false for a null type rather than throwing.
     */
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

    public String getLatestPostTime() {
        return latestPostTime;
    }

    public void setLatestPostTime(String latestPostTime) {
        this.latestPostTime = latestPostTime;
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

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }
}
