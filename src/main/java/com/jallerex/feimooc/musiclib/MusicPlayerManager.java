/*
 * Keeps one shared playback controller that starts and binds MusicService, holds the playlist and
 * current item, and turns item choices into loadSource or start calls on the bound service. The
 * service reports every state change back through onStateChanged. That method restores a saved
 * position on prepare, saves the position on pause, starts the progress poll on play, passes the
 * state to item listeners, and moves to the next item on completion when auto-next is on. Callers
 * must call setPlaylist, then bindService, and wait for onConnected before playing, because the
 * play paths use the playlist and the service field directly.
 */
package com.jallerex.feimooc.musiclib;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.jallerex.feimooc.musiclib.service.MusicService;

import app.mine.listener.CompletionListener;
import app.mine.listener.ConnectionListener;
import app.mine.listener.ItemListener;
import app.mine.listener.MusicProgressListener;
import app.mine.listener.StatusListener;
import app.model.Item;
import app.navigation.Navigator;
import app.navigation.impl.ListNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 音频管理类
 */

public class MusicPlayerManager implements MusicService.ServiceStateListener {
    /**
     * Null until onServiceConnected runs and again after a disconnect. The load and speed paths
     * call it without a null check, so they need a connected service.
     */
    public MusicService service;
    /**
     * Created lazily by getInstance and cleared by stopService, so the next getInstance after a
     * stop builds a fresh manager.
     */
    private static volatile MusicPlayerManager instance = null;
    private Context context;
    private List<Item> playlist;
    /**
     * The item last handed to loadSource. playItem compares against it to choose between resuming
     * and reloading, and onStateChanged writes the item's position and duration back into it.
     */
    private Item currentItem;
    private Navigator navigator = null;
    private List<ItemListener> stateListeners = null;
    private ConnectionListener connectionListener;
    private StatusListener statusListener;
    private CompletionListener completionListener;
    private int progressInterval = 1000;
    private List<MusicProgressListener> progressListeners = null;
    /**
     * True while a post of progressTask is pending, so repeated start requests never queue a
     * second copy of the poll.
     */
    private boolean progressRunning = false;
    private Handler handler = null;
    private Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // The poll ends itself once the service is not playing or the handler has been cleared
            // by reset. It sets the flag false, so the next STATE_PLAYING or addProgressListener
            // can start it again.
            if (handler != null && service != null && service.isPlaying()) {
                for (MusicProgressListener progressListener : progressListeners) {
                    progressListener.onProgressUpdate(service.getCurrentPosition(),
                            service.getDuration());
                }
                // Re-posting itself is what makes this a loop: with the 1000 ms interval each
                // listener gets one update per second while playing.
                handler.postDelayed(this, progressInterval);
                progressRunning = true;
            } else {
                progressRunning = false;
            }
        }
    };
    private boolean progressEnabled = true;
    /**
     * The last state the service reported. playItem checks it for COMPLETED or ERROR to decide
     * whether the same item must be loaded again.
     */
    private int playbackState = MusicService.STATE_IDLE;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            // The cast only works for the local binder that MusicService.onBind returns, so the
            // service must run in this process.
            service = ((MusicService.MusicBinder) iBinder).getService();
            Log.d("aaa", "服务链接成功");
            if (service != null) {
                // Registering here routes every later setState in the service into onStateChanged.
                service.setStateListener(MusicPlayerManager.this);
                if (connectionListener != null) {
                    connectionListener.onConnected();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            MusicPlayerManager.this.service = null;
            // Starting the service before rebinding keeps it running apart from the binding, and
            // the new connection sets the service field again.
            startService();
            bindService();
        }
    };
    private boolean autoNext = true;
    /**
     * Set when the bind is requested, not when it connects, so unbindService only has to guard
     * against unbinding twice.
     */
    private boolean bound = false;

    public MusicPlayerManager(Context context) {
        this.context = context;
        this.navigator = new ListNavigator();
        this.handler = new Handler();
        this.progressListeners = new ArrayList<>();
        this.stateListeners = new ArrayList<>();
        this.extras = new HashMap<>();
    }

    /**
     * The context is only used on the first call, and later calls return the existing manager. The
     * application context keeps the singleton from holding an activity.
     */
    public static synchronized MusicPlayerManager getInstance(Context context) {
        if (instance == null) {
            instance = new MusicPlayerManager(context.getApplicationContext());
        }
        return instance;
    }

    public void startService() {
        context.startService(new Intent(context, MusicService.class));
    }

    /**
     * Dropping the singleton and calling reset means listeners and the handler registered before
     * the stop are gone for the next manager.
     */
    public void stopService() {
        context.stopService(new Intent(context, MusicService.class));
        instance = null;
        reset();
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running. The connection arrives later,
     * asynchronously, in onServiceConnected.
     */
    public void bindService() {
        context.bindService(new Intent(context, MusicService.class),
                serviceConnection, Context.BIND_AUTO_CREATE);
        bound = true;
    }

    public void unbindService() {
        if (bound) {
            context.unbindService(serviceConnection);
            bound = false;
        }
    }

    public void playItem(Item item) {
        // An empty action marks a direct call, so an item with no url is skipped forward.
        playItem(item, "");
    }

    /**
     * Nothing happens when the playlist is empty or the item is null. Items labelled "yes" only
     * show a toast and are not played. An item without a url is skipped through the navigator, and
     * a valid item either resumes, reloads or replaces the current one.
     */
    private void playItem(Item item, String action) {
        if (!playlist.isEmpty() && item != null) {
            if (item.getLabel().equals("yes")) {
                Toast.makeText(context, "课时很快更新，请耐心等待~", Toast.LENGTH_SHORT).show();
            } else {
                if (item.getUrl() == null || item.getUrl().equals("")) {
                    Toast.makeText(context, "播放链接为空", Toast.LENGTH_SHORT).show();
                    // An item with no url is skipped in the direction the call came from, so a
                    // run of empty entries keeps moving the same way. A direct call moves forward.
                    if ("next".equals(action)) {
                        playNext(item);
                    } else if ("pervious".equals(action)) {
                        playPrevious(item);
                    } else {
                        playNext();
                    }

                } else if (item.equals(currentItem)) {
                    // Same item again: a paused item resumes, and a finished or failed one is
                    // loaded from its url again. While it is playing or preparing the call does
                    // nothing.
                    if (isPaused()) {
                        startPlayback();
                    } else if (playbackState == MusicService.STATE_COMPLETED
                            || playbackState == MusicService.STATE_ERROR) {
                        service.loadSource(currentItem.getUrl());
                    }
                } else {
                    // The item becomes current before loading, because onStateChanged reads its
                    // saved position when the service reports PREPARED.
                    currentItem = item;
                    service.loadSource(currentItem.getUrl());

                }
            }
        }
    }

    /**
     * Goes through playItem, so a null current item plays nothing.
     */
    public void playCurrent() {
        playItem(currentItem);
    }

    /**
     * Only acts from the paused state. It calls the service directly and leaves any other state
     * unchanged.
     */
    public void resume() {
        if (isPaused()) {
            service.start();
        }
    }

    public void pause() {
        if (isPlaying()) {
            service.pause();
        }
    }

    public void stop() {
        if (service != null) {
            service.stop();
        }
        // Clearing the current item makes the next playItem of the same item reload it rather than
        // try to resume a stopped player.
        currentItem = null;
    }

    public void setSpeed(float speed) {
        // The service stores the speed and applies it again on every prepare, so it carries over
        // to later items.
        service.setSpeed(speed);
    }

    public boolean isPlaying() {
        return service != null && service.isPlaying();
    }

    public boolean isPaused() {
        return service != null && service.isPaused();
    }

    private void startPlayback() {
        if (service != null) {
            service.start();
        }
    }

    /**
     * Position in milliseconds, passed on unchanged.
     */
    public void seekTo(int position) {
        if (service != null) {
            service.seekTo(position);
        }
    }

    public void setPlaylist(List<Item> playlist) {
        // Stores the caller's list itself, and the navigator walks that same list.
        this.playlist = playlist;
    }

    public List<Item> getPlaylist() {
        return playlist;
    }

    public Item getCurrentItem() {
        return currentItem;
    }

    public MusicPlayerManager addProgressListener(MusicProgressListener progressListener) {
        // Duplicate listeners are ignored. Starting the poll is harmless when nothing plays,
        // because the task runs once and stops.
        if (progressListeners != null && !progressListeners.contains(progressListener)) {
            progressListeners.add(progressListener);
        }
        startProgressUpdates();
        return instance;
    }

    public MusicPlayerManager removeProgressListener(MusicProgressListener progressListener) {
        if (progressListeners != null && progressListeners.contains(progressListener)) {
            progressListeners.remove(progressListener);
        }
        return instance;
    }

    private void startProgressUpdates() {
        if (!progressRunning && handler != null) {
            // The flag is set before posting, so a second call made before the task runs cannot
            // post it twice.
            progressRunning = true;
            handler.post(progressTask);
        }
    }

    @Override
    public void onStateChanged(int state) {
        // Called by MusicService.setState only when the state actually changes.
        playbackState = state;
        switch (playbackState) {
            case MusicService.STATE_IDLE:
                break;
            case MusicService.STATE_INITIALIZED:
                break;
            case MusicService.STATE_PREPARING:
                break;
            case MusicService.STATE_PREPARED:
                // resume from the saved position unless it is already at the end
                int position = currentItem.getPosition();
                // The item's duration now holds the duration in ms, which getDuration returns later.
                currentItem.setDuration(service.getDuration());
                // The comparison is in whole seconds. For example, position 30500 with duration
                // 180000 gives 30 < 180, so start = 30500. Position 179600 with duration 179900
                // gives 179 = 179, so start = 0.
                int start = 0;
                if (position > 0) {
                    if (currentItem.getPosition() / 1000 < currentItem.getDuration() / 1000) {
                        start = position;
                    }
                }
                // This runs inside MusicService.onPrepared before it calls start, so playback
                // begins at the chosen offset.
                service.seekTo(start);
                break;
            case MusicService.STATE_PLAYING:
                if (progressEnabled) {
                    startProgressUpdates();
                }
                break;
            case MusicService.STATE_PAUSED:
                // Saving the position into the item lets a later prepare of this item resume
                // there.
                currentItem.setPosition(service.getCurrentPosition());
                break;
            case MusicService.STATE_STOPPED:
                break;
            case MusicService.STATE_COMPLETED:
                // The completion listener runs before the state listeners and before any
                // auto-advance.
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
                break;
            case MusicService.STATE_RESET:
                break;
            case MusicService.STATE_ERROR:
                break;
        }
        // Listeners are told after the switch, so they see the position and duration that were
        // just written into the item.
        for (ItemListener listener : stateListeners) {
            listener.onPlaybackStateChanged(playbackState, currentItem);
        }
        if (playbackState == MusicService.STATE_COMPLETED && autoNext) {
            // Advancing is relative to the current item, with action "next", so items without a
            // url are skipped forward too.
            playNext();
        }
    }

    public MusicPlayerManager setProgressEnabled(boolean progressEnabled) {
        this.progressEnabled = progressEnabled;
        return instance;
    }

    public MusicPlayerManager playPrevious() {
        // The "pervious" action makes playItem keep skipping backward over items with no url.
        playItem(navigator.previous(currentItem, playlist),"pervious");
        return instance;
    }

    public MusicPlayerManager playPrevious(Item item) {
        // Steps from the given item instead of the current one. playItem uses this to move past
        // each url-less item in turn.
        playItem(navigator.previous(item, playlist),"pervious");
        return instance;
    }

    public MusicPlayerManager playNext() {
        playItem(navigator.next(currentItem, playlist),"next");
        return instance;
    }

    public MusicPlayerManager playNext(Item item) {
        playItem(navigator.next(item, playlist),"next");
        return instance;
    }

    public void setConnectionListener(ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    public void setNavigator(Navigator navigator) {
        // Null is ignored, so the navigator field keeps the ListNavigator or the last navigator
        // that was set.
        if (navigator != null) {
            this.navigator = navigator;
        }
    }

    public void addStateListener(ItemListener listener) {
        // Duplicates are ignored, so each listener is called once per state change.
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public void removeStateListener(ItemListener listener) {
        if (stateListeners.contains(listener)) {
            stateListeners.remove(listener);
        }
    }

    public int getDuration() {
        // Taken from the item's duration, set when it was prepared. Returns -1 when no item is
        // selected.
        return currentItem != null ? currentItem.getDuration() : -1;
    }

    public int getPosition() {
        // Live position from the player in milliseconds, or 0 before the service connects.
        return service != null ? service.getCurrentPosition() : 0;
    }

    public MusicPlayerManager setAutoNext(boolean autoNext) {
        this.autoNext = autoNext;
        return instance;
    }

    /**
     * extras
     */
    private Map<String, Object> extras;

    /**
     * Free key-value storage kept on the manager. The playback code shown here never reads it.
     */
    public MusicPlayerManager putExtra(String key, Object extra) {
        extras.put(key, extra);
        return instance;
    }

    public MusicPlayerManager removeExtra(String key) {
        extras.remove(key);
        return instance;
    }

    public Object getExtra(String key) {
        return extras.get(key);
    }

    public MusicPlayerManager clearExtras() {
        extras.clear();
        return instance;
    }

    public StatusListener getStatusListener() {
        return statusListener;
    }

    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public CompletionListener getCompletionListener() {
        return completionListener;
    }

    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    /**
     * Names used by DownloadDetailActivity: there is one completion listener, so this replaces it.
     */
    public void addCompletionListener(CompletionListener completionListener) {
        setCompletionListener(completionListener);
    }

    public void addItemListener(ItemListener listener) {
        addStateListener(listener);
    }

    public void removeItemListener(ItemListener listener) {
        removeStateListener(listener);
    }

    public void playTrack(Item item) {
        playItem(item);
    }

    public void reset() {
        // A null handler makes the running poll stop at its next run and turns later
        // startProgressUpdates calls into no-ops.
        statusListener = null;
        progressListeners.clear();
        handler = null;
        connectionListener = null;
        stateListeners.clear();
    }
}
