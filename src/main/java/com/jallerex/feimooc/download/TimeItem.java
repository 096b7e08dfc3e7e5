/*
 * Model for one download-task row. It holds the title, size strings that are already formatted,
 * and a task key that the adapter uses to look up the stored download record.
 */
package com.jallerex.feimooc.download;

public class TimeItem extends BaseItem {

    private String title;
    private String downloadedSize;
    private String totalSize;
    private String url;
    private int state;
    private String taskKey;

    /**
     * The adapter casts items by row type, so a TimeItem must be built with TYPE_TIME.
     */
    public TimeItem(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(String downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * This key must match a DownloadManager record for the row to show progress and a delete
     * action. Without a match, only the title is shown.
     */
    public String getTaskKey() {
        return taskKey;
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }
}
