/*
 * Wires LockScreenActivity's annotated view fields and its play-button click handler to views
 * found by id, and clears them again on unbind. The one-argument constructor searches from the
 * activity's decor view. The two-argument one does the lookups and keeps the clicked view so
 * unbind can detach its listener.
 */
package com.jallerex.feimooc.music;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class LockScreenActivity_ViewBinding implements Unbinder {
    private LockScreenActivity target;

    private View clickView;

    @UiThread
    public LockScreenActivity_ViewBinding(LockScreenActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LockScreenActivity_ViewBinding(final LockScreenActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the playAudio field and the click handler; like the other
        // required lookups, it throws if the layout has no view with that id.
        view = Utils.findRequiredView(source, R.id.play_audio, "field 'playAudio' and method 'onViewClicked'");
        target.playAudio = Utils.castView(view, R.id.play_audio, "field 'playAudio'", ImageView.class);
        clickView = view;
        // The debouncing listener ignores further clicks until a runnable it posts to the view has
        // run, so a fast double tap calls onViewClicked once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.nextAudio = Utils.findRequiredViewAsType(source, R.id.next_audio, "field 'nextAudio'", ImageView.class);
        target.previewAudio = Utils.findRequiredViewAsType(source, R.id.preview_audio, "field 'previewAudio'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
        target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scrollLayout'", LinearLayout.class);
        target.lockScreenImg = Utils.findRequiredViewAsType(source, R.id.lock_screen_img, "field 'lockScreenImg'", ImageView.class);
        target.musicSeekBar = Utils.findRequiredViewAsType(source, R.id.music_seekBar, "field 'musicSeekBar'", SeekBar.class);
        target.musicCurrentTime = Utils.findRequiredViewAsType(source, R.id.music_current_time, "field 'musicCurrentTime'", TextView.class);
        target.musicTotalTime = Utils.findRequiredViewAsType(source, R.id.music_total_time, "field 'musicTotalTime'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LockScreenActivity target = this.target;
        // A second call throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playAudio = null;
        target.nextAudio = null;
        target.previewAudio = null;
        target.titleTv = null;
        target.scrollLayout = null;
        target.lockScreenImg = null;
        target.musicSeekBar = null;
        target.musicCurrentTime = null;
        target.musicTotalTime = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
