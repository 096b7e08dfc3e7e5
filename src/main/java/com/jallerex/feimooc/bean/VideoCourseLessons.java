/*
 * Holds one lesson row of a course: text such as title, type, length, file size and watch
 * progress, plus int and boolean flags for loading, selection, playing and the player position.
 * Each private field has a plain getter and setter that store and return it unchanged. Most values
 * are Strings even when numeric; sort, currentPosition, isLoading and isSelect are ints and
 * isPlaying is a boolean.
 */
package com.jallerex.feimooc.bean;

import java.io.Serializable;

/**
 *description：存放课程lesson里面的数据
 */

public class VideoCourseLessons implements Serializable{

    /**
     * chapterTitle :
     * title : 5. 短视频5
     * type : video
     * length : 10:21 (秒)
     * learnedNum : 1
     * learnStatus : 0
     * learnWatchTime : 00:10:10
     * sort : 1
     * fileSize : 101009999
     * historyLearn : 164
     * currentPosition : 0    用户进度条的当前位置
     */

    private int isLoading;
    /**
     * With Serializable, no serialVersionUID and no transient fields, every field is written,
     * isPlaying and currentPosition included. Any field change alters the default version id and
     * stops older copies from reading back.
     */
    private String courseId;
    private String free;
    private String chapterTitle;
    private String title;
    private String type;
    /**
     * Held as text in whatever form was set, 10:21 in the sample, while learnWatchTime's sample
     * uses three parts, 00:10:10, so the two need different parsing.
     */
    private String length;
    private String itemType;
    private String learnedNum;
    private String learnStatus;
    private String learnWatchTime;
    private String learnWatchPercentage;    //用户看视频的百分比，用于判断是否可以看下一课。
    /**
     * sort is an int and sortShow a separate String; neither is derived from the other here, so
     * each must be set on its own.
     */
    private int sort;
    /**
     * Kept as a String; the sample 101009999 fits in an int, but parsing as long avoids overflow
     * once a size passes 2147483647.
     */
    private String fileSize;
    private String historyLearn;
    private String sortShow;
    /**
     * Explicitly false, the same as the default; the accessors isPlaying/setPlaying give
     * bean-style tools a property named playing while the field is isPlaying.
     */
    private boolean isPlaying = false;
    private int currentPosition;
    /**
     * isSelect and isLoading are ints rather than booleans, so codes beyond 0 and 1 fit; both
     * start at 0.
     */
    private int isSelect;
    private String videoUrl;
    private String lessonId;
    private String prePublish;

    public String getPrePublish() {
        return prePublish;
    }

    public void setPrePublish(String prePublish) {
        this.prePublish = prePublish;
    }

    public String getSortShow() {
        return sortShow;
    }

    public void setSortShow(String sortShow) {
        this.sortShow = sortShow;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public int getIsLoading() {
        return isLoading;
    }

    public void setIsLoading(int isLoading) {
        this.isLoading = isLoading;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getFree() {
        return free;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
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

    public String getLearnStatus() {
        return learnStatus;
    }

    public void setLearnStatus(String learnStatus) {
        this.learnStatus = learnStatus;
    }

    public String getLearnWatchTime() {
        return learnWatchTime;
    }

    public void setLearnWatchTime(String learnWatchTime) {
        this.learnWatchTime = learnWatchTime;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getHistoryLearn() {
        return historyLearn;
    }

    public void setHistoryLearn(String historyLearn) {
        this.historyLearn = historyLearn;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public String getLearnWatchPercentage() {
        return learnWatchPercentage;
    }

    public void setLearnWatchPercentage(String learnWatchPercentage) {
        this.learnWatchPercentage = learnWatchPercentage;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
}
