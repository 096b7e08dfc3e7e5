/*
 * Lets the user pick lessons of one course and queue them for download. initViews reads a course
 * id and a DownloadLessons course summary from the intent. initData asks the presenter for the
 * lessons, and showLessons marks the ones already in the OkDownload queue. Each lesson carries two
 * 0/1 flags: isSelect for the user's choice and isLoading for "already queued". Taps and the
 * select-all control change isSelect, and updateTotalSize sums the chosen sizes. The download
 * button, after an optional mobile-data prompt, runs startDownloads, which records the course in
 * CourseDao, starts one task per newly chosen lesson and then switches to DownloadActivity.
 */
package com.jallerex.feimooc.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import com.lzy.okgo.request.GetRequest;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.DownloadAllAdapter;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.bean.DownloadLessons;
import com.jallerex.feimooc.bean.VideoCourseLessons;
import com.jallerex.feimooc.download.VideoDownloadListener;
import com.jallerex.feimooc.login.ui.LoginActivity;
import com.jallerex.feimooc.utils.ItemClickSupport;
import com.jallerex.feimooc.utils.SpUtils;
import com.jallerex.feimooc.view.ConfirmDialog;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

import app.coursedb.CourseDao;

import app.api.contract.VideoLessonContract;

import app.mine.presenter.DownloadAllPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadAllActivity extends BaseActivity implements VideoLessonContract.VideoLessonView {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.download_all_btn)
    TextView downloadAllBtn;
    @BindView(R.id.total_size)
    TextView totalSizeTv;
    private DownloadAllAdapter adapter;
    private List<VideoCourseLessons> lessons;
    /**
     * State of the select-all toggle on rightLayout; it flips on each tap of that control and is
     * not changed by single-item taps.
     */
    private boolean allSelected = false;
    /**
     * Course summary whose title, image, counts, category and mode are written to CourseDao when
     * lessons are queued; initViews replaces it with the intent extra.
     */
    private DownloadLessons courseInfo = new DownloadLessons();
    private String courseId = "";
    private ConfirmDialog wifiDialog;
    private CourseDao courseDao;
    /**
     * Set false by startDownloads once at least one lesson has been queued; startDownloads reads
     * it to choose between the warning toast and leaving the screen.
     */
    private boolean noSelection = true;


    @Override
    protected BasePresenter createPresenter() {
        return createDownloadPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download_all;
    }

    protected DownloadAllPresenter createDownloadPresenter() {
        return new DownloadAllPresenter();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        courseDao = new CourseDao(this);
        courseId = getIntent().getStringExtra("courseId");
        courseInfo = (DownloadLessons) getIntent().getSerializableExtra("lessons");
        // Stays empty until showLessons replaces it, so taps made before the fetch returns see no
        // lessons.
        lessons = new ArrayList<>();
        adapter = new DownloadAllAdapter(this);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // An empty course id skips the fetch, which leaves the list empty and the progress dialog
        // unshown.
        if (!courseId.equals("")) {
            // Either showLessons or showError dismisses this dialog, depending on which one the
            // presenter calls back.
            showProgressDialog();
            ((DownloadAllPresenter) presenter).fetchLessons(courseId);
        }
    }

    @Override
    protected void initListeners() {
        ItemClickSupport.addTo(recycleView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // Only lessons not yet queued (isLoading 0) toggle their selection; queued lessons
                // keep their state and only show a toast.
                if (lessons.get(position).getIsLoading() == 0) {
                    if (lessons.get(position).getIsSelect() == 0) {
                        lessons.get(position).setIsSelect(1);
                    } else {
                        lessons.get(position).setIsSelect(0);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(DownloadAllActivity.this, "已在下载队列中..", Toast.LENGTH_SHORT).show();
                }
                updateTotalSize();
            }
        });
        rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap selects every lesson, queued ones included.
                if (!allSelected) {
                    for (int i = 0; i < lessons.size(); i++) {
                        lessons.get(i).setIsSelect(1);
                    }
                    allSelected = true;
                } else {
                    for (int i = 0; i < lessons.size(); i++) {
                        // The second tap clears every selection except on queued lessons. For
                        // example, given [queued and selected, unqueued and selected], the first
                        // stays 1 and the second becomes 0.
                        if (lessons.get(i).getIsSelect() == 1 && lessons.get(i).getIsLoading() == 1) {
                            lessons.get(i).setIsSelect(1);
                        } else {
                            lessons.get(i).setIsSelect(0);
                        }
                    }
                    allSelected = false;
                }
                updateTotalSize();
                adapter.setLessons(lessons);
            }
        });
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        downloadAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean wifiConnected = NetworkUtils.isWifiConnected(DownloadAllActivity.this);
                // The "wifi_state" preference defaults to true, meaning the user is asked before
                // downloading over mobile data; confirming the dialog stores false, so later
                // downloads off wifi start without asking.
                boolean askOnMobile = SpUtils.getDefault().getBoolean("wifi_state", true);
                // The dialog appears only when wifi is down and the preference still asks; in
                // every other case the downloads start at once.
                if (!wifiConnected && askOnMobile) {
                    wifiDialog = new ConfirmDialog(DownloadAllActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startDownloads();
                            SpUtils.getDefault().putBoolean2("wifi_state", false);
                            wifiDialog.dismiss();
                        }
                    });
                    wifiDialog.setMessage("当前无wifi，是否开启流量播放或下载？");
                    wifiDialog.initButtons();
                    wifiDialog.setConfirmText(getResources().getString(R.string.no_wifi));
                    wifiDialog.show();
                } else {
                    startDownloads();
                }
            }
        });

    }

    /**
     * Queues each lesson that is selected but not yet loading, and sets its isLoading to 1 before
     * queueLesson runs. If no lesson qualified, it only shows a toast and the screen stays.
     * Otherwise it refreshes the list, stores "isPause" as false, opens DownloadActivity and
     * finishes this screen.
     */
    private void startDownloads() {
        for (int i = 0; i < lessons.size(); i++) {
            if (lessons.get(i).getIsSelect() == 1 && lessons.get(i).getIsLoading() == 0) {
                noSelection = false;
                lessons.get(i).setIsLoading(1);
                queueLesson(lessons.get(i), i);
            }
        }
        if (noSelection) {
            Toast.makeText(DownloadAllActivity.this, "请选择要下载的课时", Toast.LENGTH_SHORT).show();
        } else {
            adapter.notifyDataSetChanged();
            Toast.makeText(DownloadAllActivity.this, "已成功加入下载队列！", Toast.LENGTH_SHORT).show();
            SpUtils.getDefault().putBoolean2("isPause", false);
            startActivity(new Intent(DownloadAllActivity.this, DownloadActivity.class));
            finish();
        }
    }

    /**
     * Makes sure a CourseDao row exists for the lesson's course, then starts an OkDownload task
     * for the lesson's video.
     */
    private void queueLesson(VideoCourseLessons lessonItem, int position) {
        // The lesson's course id must be a numeric string; Integer.parseInt throws
        // NumberFormatException otherwise.
        int courseId = Integer.parseInt(lessonItem.getCourseId());
        // Both branches insert the same row: directly when the table is empty, and otherwise only
        // when this course id is absent, so the course is stored once. The row takes its details
        // from courseInfo and its id from the lesson.
        if (courseDao.queryAllCourses().size() > 0) {
            if (!courseDao.hasCourse(courseId)) {
                courseDao.insertCourse(courseInfo.getTitle(), courseInfo.getImgUrl(), "0",
                        courseId, 0, courseInfo.getLessonNum(), courseInfo.getLearnedNum(),
                        courseInfo.getCategoryName(), courseInfo.getCourseMode());
            }
        } else {
            courseDao.insertCourse(courseInfo.getTitle(), courseInfo.getImgUrl(), "0",
                    courseId, 0, courseInfo.getLessonNum(), courseInfo.getLearnedNum(),
                    courseInfo.getCategoryName(), courseInfo.getCourseMode());
        }
        if (lessonItem.getVideoUrl() != null) {
            GetRequest<File> request = OkGo.<File>get(lessonItem.getVideoUrl());
            // The lesson id is the task tag, and extra1 keeps the lesson object so showLessons and
            // DownloadDetailActivity can read it back from progress.extra1. The priority grows
            // with list position, so the lesson at index 3 gets 93. save() persists the task
            // record before start().
            OkDownload.request(lessonItem.getLessonId(), request)
                    .priority(90 + position)
                    .fileName(lessonItem.getTitle())
                    .extra1(lessonItem)
                    .save()
                    .register(new VideoDownloadListener())
                    .start();
        } else {
            Toast.makeText(DownloadAllActivity.this, "下载出错", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLessons(List<VideoCourseLessons> items) {
        this.lessons = items;
        // Mark lessons that are already in the download queue
        List downloadTasks = OkDownload.restore(DownloadManager.getInstance().getDownloading());
        // Restores the unfinished tasks that DownloadManager has recorded. It matches each task's
        // extra1 lesson by lessonId against the fetched list, and sets each match to selected and
        // loading so it cannot be toggled or queued again. The work grows as tasks times lessons.
        for (int i = 0; i < downloadTasks.size(); i++) {
            VideoCourseLessons taskLesson = (VideoCourseLessons) ((DownloadTask) downloadTasks.get(i)).progress.extra1;
            for (int j = 0; j < this.lessons.size(); j++) {
                VideoCourseLessons data = this.lessons.get(j);
                if (taskLesson.getLessonId().equals(data.getLessonId())) {
                    this.lessons.get(j).setIsSelect(1);
                    this.lessons.get(j).setIsLoading(1);
                }
            }
        }
        dismissProgressDialog();
        // setLessons hands the marked list to the adapter, so rows reflect queued state on first
        // display.
        adapter.setLessons(this.lessons);
    }

    /**
     * Every error toasts its message and finishes this screen; error code 300 also opens
     * LoginActivity first.
     */
    @Override
    public void showError(int errorCode, String message) {
        dismissProgressDialog();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        if (errorCode == 300) {
            startActivity(new Intent(DownloadAllActivity.this, LoginActivity.class));
            finish();
        }
        finish();
    }

    /**
     * Counts and sums the sizes of lessons that are selected and not queued. For example, fileSize
     * values "1048576" and "2097152" give 2 lessons and 3145728 bytes, which Formatter turns into
     * a readable size. A null fileSize on any counted lesson returns early and leaves the label
     * unchanged. Non-numeric sizes make Long.parseLong throw.
     */
    public void updateTotalSize() {
        int totalLessons = 0;
        long totalSize = 0;
        for (int i = 0; i < lessons.size(); i++) {
            if (lessons.get(i).getIsLoading() == 0) {
                if (lessons.get(i).getIsSelect() == 1) {
                    String fileSize = lessons.get(i).getFileSize();
                    if (fileSize != null) {
                        totalSize += Long.parseLong(fileSize);
                    } else {
                        return;
                    }
                    totalLessons += 1;
                }
            }
        }
        String size = Formatter.formatFileSize(this, totalSize);
        totalSizeTv.setText("已选择 " + totalLessons + "门课时，共" + size);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any wifi dialog still showing so it does not outlive the activity's window.
        releaseDialog();
    }

    private void releaseDialog() {
        if (wifiDialog != null) {
            wifiDialog.dismiss();
            wifiDialog = null;
        }
    }
}
