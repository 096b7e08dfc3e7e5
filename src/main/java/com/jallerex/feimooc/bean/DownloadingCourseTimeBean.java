/*
 * Carries one download's title plus its downloaded and total sizes as ints, stored and returned
 * unchanged; both sizes read 0 until set, and no method keeps downloaded within total.
 */
package com.jallerex.feimooc.bean;

/**
 *description：用于传输正在下载的课程时间数据
 */

public class DownloadingCourseTimeBean {
    private String mTitle;
    private int mDownloadedSize;    //已下载的大小
    private int mMaxSize;   //文件的总大小

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public int getDownloadedSize() {
        return mDownloadedSize;
    }

    public void setDownloadedSize(int downloadedSize) {
        mDownloadedSize = downloadedSize;
    }

    public int getMaxSize() {
        return mMaxSize;
    }

    public void setMaxSize(int maxSize) {
        mMaxSize = maxSize;
    }
}
