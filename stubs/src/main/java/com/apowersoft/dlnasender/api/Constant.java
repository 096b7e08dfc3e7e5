// Stand-in for the Apowersoft DLNA sender: media types and renderer states.
package com.apowersoft.dlnasender.api;

public class Constant {

    public static class MediaType {
        public static final int VIDEO = 1;
    }

    public enum State {
        Play, Pause, Stop, Complete
    }
}
