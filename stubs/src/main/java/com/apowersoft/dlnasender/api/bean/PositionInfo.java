// Stand-in for the Apowersoft DLNA sender: playback position reported by a renderer.
package com.apowersoft.dlnasender.api.bean;

public class PositionInfo {

    private String trackDuration = "00:00:00";
    private String relTime = "00:00:00";
    private long trackDurationSeconds;
    private int elapsedPercent;

    public String getTrackDuration() {
        return trackDuration;
    }

    public String getRelTime() {
        return relTime;
    }

    public long getTrackDurationSeconds() {
        return trackDurationSeconds;
    }

    public int getElapsedPercent() {
        return elapsedPercent;
    }
}
