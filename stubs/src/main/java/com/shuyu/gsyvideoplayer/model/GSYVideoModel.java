// Stand-in for GSYVideoPlayer: one entry of a play list (URL, title and the app's third value, its pre-publish flag).
package com.shuyu.gsyvideoplayer.model;

public class GSYVideoModel {

    private String url;
    private String title;
    private String prePublish;

    public GSYVideoModel(String url, String title, String prePublish) {
        this.url = url;
        this.title = title;
        this.prePublish = prePublish;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
