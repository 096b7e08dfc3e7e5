// Stand-in for ijkplayer (tv.danmaku.ijk): the media player interface, as far as the app names it.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }
}
