// Stand-in for jjdxm-ijkplayer: one video source.
package com.dou361.ijkplayer.bean;

public class VideoijkBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
