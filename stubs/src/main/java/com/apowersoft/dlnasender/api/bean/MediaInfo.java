// Stand-in for the Apowersoft DLNA sender: media to cast.
package com.apowersoft.dlnasender.api.bean;

import java.util.List;

public class MediaInfo {

    private String mediaName;
    private List<MediaUrl> mediaUrls;

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public void setMediaUrls(List<MediaUrl> mediaUrls) {
        this.mediaUrls = mediaUrls;
    }

    public static class MediaUrl {
        private String uri;
        private int mediaType;
        private long headDuration;

        public void setUri(String uri) {
            this.uri = uri;
        }

        public void setMediaType(int mediaType) {
            this.mediaType = mediaType;
        }

        /** 从第几秒开始播放 */
        public void setHeadDuration(long headDuration) {
            this.headDuration = headDuration;
        }
    }
}
