/*
 * Shows one downloaded course: its summary and learning progress from a DownloadLessons intent
 * extra, plus the lessons whose OkDownload tasks have finished, each pointed at its downloaded
 * file. Tapping a video lesson opens VideoPlayerActivity with the whole list and the tapped index.
 * Tapping an audio lesson loads the list into MusicPlayerManager, plays that lesson and shows a
 * small player bar. The activity registers as item and progress listener on the player, so player
 * callbacks highlight the playing lesson, switch the play icon and update the time label;
 * onDestroy removes the item and progress listeners. The lessons' playing flags are the state the
 * adapter draws highlights from.
 */
package com.jallerex.feimooc.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.DownloadDetailAdapter;
import com.jallerex.feimooc.bean.DownloadLessons;
import com.jallerex.feimooc.bean.VideoCourseLessons;
import com.jallerex.feimooc.home.ui.VideoDetailActivity;
import com.jallerex.feimooc.home.ui.VideoPlayerActivity;
import com.jallerex.feimooc.musiclib.MusicPlayerManager;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;
import com.jallerex.feimooc.utils.ItemClickSupport;
import com.jallerex.feimooc.view.NumberProgressBar;

import app.mine.listener.ItemListener;
import app.mine.listener.MusicProgressListener;
import app.mine.listener.CompletionListener;

import app.model.Item;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class DownloadDetailActivity extends AppCompatActivity implements ItemListener, MusicProgressListener {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.head_img)
    ImageView headImg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.music_time)
    TextView musicTime;
    @BindView(R.id.learned_num)
    TextView learnedNum;
    @BindView(R.id.progress_down)
    NumberProgressBar progressDown;
    @BindView(R.id.lessons_all_download)
    TextView lessonsAllDownload;
    @BindView(R.id.back_img_layout)
    LinearLayout backImgLayout;
    @BindView(R.id.music_layout)
    LinearLayout musicLayout;
    @BindView(R.id.music_title)
    TextView musicTitle;
    @BindView(R.id.music_play)
    ImageView musicPlay;
    @BindView(R.id.music_delete)
    ImageView musicDelete;
    @BindView(R.id.courses_detail_layout)
    LinearLayout coursesLayout;
    private DownloadDetailAdapter adapter;
    List<VideoCourseLessons> lessons = new ArrayList<>();
    private DownloadLessons downloadLessons;
    /**
     * Formats a millisecond count as minutes and seconds; with the UTC zone set in initViews,
     * 125000 becomes "2:05". Because "m" is minute-in-hour, 3725000 also prints "2:05".
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("m:ss");
    private MusicPlayerManager musicPlayer;
    private String courseId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_detail);
        qiu.niorgai.StatusBarCompat.setStatusBarColor(DownloadDetailActivity.this, Color.parseColor("#FFB2C266"));
        ButterKnife.bind(this);
        // The player must exist before bindData and setListeners use it, and this activity
        // registers as a listener before any callback can arrive.
        initPlayer();
        initViews();
        bindData();
        setListeners();
    }

    private void initPlayer() {
        musicPlayer = MusicPlayerManager.getInstance(this);
        registerPlayerListeners();
    }

    private void initViews() {
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        titleTv.setText("详情");
        backImgLayout.setVisibility(View.VISIBLE);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DownloadDetailAdapter(this);
        recycleView.setAdapter(adapter);
    }

    private void bindData() {
        // The "lessons" extra is required; every later step reads from downloadLessons.
        downloadLessons = (DownloadLessons) getIntent().getSerializableExtra("lessons");
        courseId = downloadLessons.getCourseId();
        double lessonNum = Double.parseDouble(downloadLessons.getLessonNum());
        double learned = downloadLessons.getLearnedNum();
        title.setText(downloadLessons.getTitle());
        lessonsAllDownload.setText("共下载" + downloadLessons.getCount() + "门课时");

        // lessonNum is parsed as a double so this division is fractional. For example, 3 learned
        // of "12" gives 0.25, which becomes 2500 on the 10000-step bar and 25% in the label.
        double progress = learned / lessonNum;
        progressDown.setMax(10000);
        progressDown.setProgress((int) (progress * 10000));
        learnedNum.setText("共 " + downloadLessons.getLessonNum() + "门 课时，已学 " + (int) (progress * 100) + "%");
        GlideUtils.getInstance().loadImageWithPlaceholder(this, downloadLessons.getImgUrl(), headImg);
        loadLessons();
        // Course mode "0" hides the music bar from the start.
        if (downloadLessons.getCourseMode().equals("0")) {
            musicLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Restores the finished tasks from DownloadManager and keeps only those whose extra1 lesson
     * belongs to this course. Each kept lesson's videoUrl is replaced with the task's local file
     * path, so playback reads the downloaded file. The adapter is fed only when at least one
     * lesson matched.
     */
    private void loadLessons() {
        List downloadTaskList = OkDownload.restore(DownloadManager.getInstance().getFinished());
        for (int i = 0; i < downloadTaskList.size(); i++) {
            VideoCourseLessons lessons = (VideoCourseLessons) ((DownloadTask) downloadTaskList.get(i)).progress.extra1;
            if (downloadLessons.getCourseId().equals(lessons.getCourseId())) {
                lessons.setVideoUrl(((DownloadTask) downloadTaskList.get(i)).progress.filePath);
                this.lessons.add(lessons);
            }
        }
        if (this.lessons.size() > 0) {
            adapter.setLessons(this.lessons);
        }
    }

    private void setListeners() {
        backImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ItemClickSupport.addTo(recycleView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // The position indexes this.lessons, the same list the adapter displays.
                VideoCourseLessons lessons = DownloadDetailActivity.this.lessons.get(position);
                Intent intent = new Intent(DownloadDetailActivity.this, VideoPlayerActivity.class);
                // Lessons of any other type do nothing on tap.
                if (lessons.getType().equals("video")) {
                    intent.putExtra("position", position);
                    // The whole list goes along as a Serializable ArrayList together with the
                    // index, so the player screen has every downloaded lesson.
                    intent.putExtra("list", (Serializable) DownloadDetailActivity.this.lessons);
                    startActivity(intent);
                } else if (lessons.getType().equals("audio")) {
                    String url = downloadLessons.getImgUrl();
                    // The playlist is built from every lesson with the course image URL, and
                    // selectTrack then picks the tapped lesson out of it by key.
                    musicPlayer.setPlaylist(CommonUtils.toLessonItems(DownloadDetailActivity.this.lessons, url));
                    selectTrack(lessons);
                    musicLayout.setVisibility(View.VISIBLE);
                    musicPlay.setImageResource(R.mipmap.play_audio);
                    musicTitle.setText(lessons.getTitle());
                    musicPlayer.putExtra("courseId", lessons.getCourseId());
                    // All flags are cleared before the tapped lesson is flagged, so this refresh
                    // highlights just that one row.
                    clearPlayingFlags();
                    lessons.setPlaying(true);
                    adapter.setLessons(DownloadDetailActivity.this.lessons);
                }
            }
        });

        musicPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon mapping here shows play_audio while playing and pause_audio while
                // paused, matching updatePlayButton.
                if (musicPlayer.isPlaying()) {
                    musicPlayer.pause();
                    musicPlay.setImageResource(R.mipmap.pause_audio);
                } else {
                    musicPlayer.resume();
                    musicPlay.setImageResource(R.mipmap.play_audio);
                }
            }
        });

        musicDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the bar clears every highlight, redraws the list and stops playback.
                clearPlayingFlags();
                adapter.setLessons(lessons);
                musicPlayer.stop();
                musicLayout.setVisibility(View.GONE);
            }
        });

        musicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The course id is the one put on the player when an audio lesson was tapped;
                // detail opens only when it is non-empty.
                String id = (String) musicPlayer.getExtra("courseId");
                if (id != null && !id.equals("")) {
                    openCourseDetail(0, id);
                }
            }
        });

        coursesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCourseDetail(0,courseId);
            }
        });

        // Re-syncs the play icon when a track finishes.
        musicPlayer.addCompletionListener(new CompletionListener() {
            @Override
            public void onCompletion() {
                updatePlayButton();
            }
        });
    }

    private void openCourseDetail(int type, String courseId) {
        Intent intent = new Intent(DownloadDetailActivity.this, VideoDetailActivity.class);
        intent.putExtra("video_type", type);
        intent.putExtra("courseId", courseId);
        startActivity(intent);
    }

    private void clearPlayingFlags() {
        for (int j = 0; j < lessons.size(); j++) {
            lessons.get(j).setPlaying(false);
        }
    }

    private void registerPlayerListeners() {
        musicPlayer.addItemListener(this);
        musicPlayer.addProgressListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return, the bar reflects the player's current state; when nothing is playing, the
        // highlights are cleared and the bar is hidden.
        if (musicPlayer.isPlaying()) {
            musicLayout.setVisibility(View.VISIBLE);
            musicPlay.setImageResource(R.mipmap.play_audio);
            musicTitle.setText(musicPlayer.getCurrentItem().getSubtitle());
        } else {
            clearPlayingFlags();
            musicLayout.setVisibility(View.GONE);
        }
        updatePlayButton();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (musicPlayer != null) {
            musicPlayer.removeItemListener(this);
            musicPlayer.removeProgressListener(this);
            musicPlayer.setCompletionListener(null);
        }
    }

    /**
     * Searches the playlist for the item whose integer key equals the lesson id parsed as an int,
     * and plays it. If nothing matches, playTrack receives null. A non-numeric lesson id makes
     * parseInt throw.
     */
    public void selectTrack(VideoCourseLessons lessons) {
        if (musicPlayer != null) {
            Item track = null;
            for (int i = 0; i < musicPlayer.getPlaylist().size(); i++) {
                if (musicPlayer.getPlaylist().get(i).getKey() == Integer.parseInt(lessons.getLessonId())) {
                    track = musicPlayer.getPlaylist().get(i);
                    break;
                }
            }
            musicPlayer.playTrack(track);
        }
    }

    // 从PlayerManager回调的高亮显示方法
    @Override
    public void onPlaybackStateChanged(int state, Item item) {
        // The state argument is not read; every change resets the highlights, marks the reported
        // item and syncs the icon.
        clearPlayingFlags();
        highlightTrack(item);
        updatePlayButton();
    }

    /**
     * Compares each lesson id string with the item's key turned into a string, so key 42 matches
     * "42" but not "042". The bar is shown only when the item belongs to this course's list and is
     * hidden otherwise.
     */
    private void highlightTrack(Item item) {
        boolean isIntroducePlay = false;
        for (int i = 0; i < lessons.size(); i++) {
            if (lessons.get(i).getLessonId().equals("" + item.getKey())) {
                lessons.get(i).setPlaying(true);
                musicTitle.setText(item.getSubtitle());
                isIntroducePlay = true;
            }
        }
        adapter.notifyDataSetChanged();
        if (isIntroducePlay) {
            musicLayout.setVisibility(View.VISIBLE);
        } else {
            musicLayout.setVisibility(View.GONE);
        }
    }


    public void updatePlayButton() {
        if (musicPlayer.isPlaying()) {
            musicPlay.setImageResource(R.mipmap.play_audio);
        } else {
            musicPlay.setImageResource(R.mipmap.pause_audio);
        }
    }

    @Override
    public void onProgressUpdate(int processedTime, int totalTime) {
        // Both times go through timeFormat, so each value is read as milliseconds and shown as
        // m:ss.
        musicTime.setText(timeFormat.format(Integer.valueOf(processedTime)) + "/" + timeFormat.format(Integer.valueOf(totalTime)));
    }
}
