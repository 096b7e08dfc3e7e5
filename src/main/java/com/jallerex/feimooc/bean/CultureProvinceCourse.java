/*
 * Holds one lesson of a culture course, mixing server fields with a local playing flag. The class
 * is Serializable and has only String and boolean fields, so a whole instance can be passed
 * between screens. The playing flag travels with it, so a receiver sees whatever value the sender
 * last set. Watch time, percentage and length are all strings, so progress arithmetic needs
 * parsing first.
 */
package com.jallerex.feimooc.bean;

import java.io.Serializable;

/**
 *description：文化课的一个课时，CultureCourseBean 的 lessons；在页面之间传递
 */

public class CultureProvinceCourse implements Serializable {
    private String courseId;
    private String cover;
    private String id;
    private String lastWatchTime;
    /**
     * Text, so a value such as "50" needs parsing before numeric use; nothing here limits its
     * range.
     */
    private String learnWatchPercentage;
    private String lengthTime;
    private String mediaUrl;
    /**
     * 是否正在播放（本地状态）
     */
    private boolean playing;
    private String title;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLastWatchTime() {
        return lastWatchTime;
    }

    public void setLastWatchTime(String lastWatchTime) {
        this.lastWatchTime = lastWatchTime;
    }

    public String getLearnWatchPercentage() {
        return learnWatchPercentage;
    }

    public void setLearnWatchPercentage(String learnWatchPercentage) {
        this.learnWatchPercentage = learnWatchPercentage;
    }

    public String getLengthTime() {
        return lengthTime;
    }

    public void setLengthTime(String lengthTime) {
        this.lengthTime = lengthTime;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
