/*
 * Shows the lessons of one course, lets the user pick some, starts their video downloads through
 * the shared DownloadManager and records them in ClassDetialDao so each lesson can show its stored
 * download state. initData reads the course and lesson list from the launching intent, numbers the
 * lessons and registers a download listener. Tapping the confirm button runs prepareDownloadList,
 * then startDownloads, then saveDownloadRecords, which share state through the selectedClasses and
 * videoUrls fields. Listener callbacks are turned into handler messages, and handleMessage
 * re-syncs lesson states from the database with refreshDownloadState; onResume does the same, and
 * onDestroy unregisters the listener.
 */
package com.jallerex.feimooc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.ClassDetailAdapter;
import com.jallerex.feimooc.db.ClassDetialDao;
import com.jallerex.feimooc.bean.ClassDetialBean;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.bean.SDCardInfo;
import com.jallerex.feimooc.callback.HttpCallback;
import com.jallerex.feimooc.ui.CategoryBarNew;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.DownloadManager;
import com.jallerex.feimooc.utils.HttpRequestBuilder;
import com.jallerex.feimooc.utils.LoadingDialog;
import com.jallerex.feimooc.utils.LogUtils;
import com.jallerex.feimooc.utils.SpUtils;
import com.jallerex.feimooc.utils.TitleBar;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.utils.WeakHandler;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadCoursesActivity extends BaseActivity {

    /**
     * Lessons shown in the list; the adapter is built over this same list, so refreshDownloadState
     * changes the rows it draws.
     */
    private List<ClassDetialBean> classList;

    private CourseBean course;

    /**
     * Stays empty when no course arrives in the intent, and database queries then filter on an
     * empty course_id.
     */
    private String courseId = "";

    private LoadingDialog loadingDialog;

    private ListView courseListView;

    private TitleBar titleBar;

    private ClassDetailAdapter adapter;

    private CategoryBarNew sdCardBar;

    private SDCardInfo sdCardInfo;

    private TextView useSizeText;

    private TextView freeSizeText;

    private View editView;

    private String token = "";

    private ClassDetialDao downloadDao;

    /**
     * Lessons still to download after prepareDownloadList; kept index-aligned with videoUrls.
     */
    private List<ClassDetialBean> selectedClasses;

    private List<String> videoUrls;

    //编辑界面全选按钮
    private CheckBox selectAllCheckBox;

    private TextView selectAllText;

    private TextView selectCancelText;

    //选择界面
    private View checkboxStateView;

    //下载状态
    private View downloadStateView;

    private TextView downloadStateText;

    //编辑
    private View editStateView;

    private TextView editStateText;

    /**
     * Messages posted by the download listener and the lesson request arrive in handleMessage, by
     * their what code.
     */
    private WeakHandler<DownloadCoursesActivity> handler = new WeakHandler<>(this);

    private String tempTitle;

    private String saveDir = "";

    @Override
    public void setContentLayout() {
        setContentView(R.layout.download_courses_activity);
    }

    @Override
    public void findViews() {
        titleBar = new TitleBar(this);
        sdCardBar = findViewById(R.id.sd_bar);
        useSizeText = findViewById(R.id.use_size);
        freeSizeText = findViewById(R.id.free_size);

        //编辑界面
        editView = findViewById(R.id.edit_view);

        //选择界面
        checkboxStateView = findViewById(R.id.checkbox_state_view);
        selectAllCheckBox = editView.findViewById(R.id.checkbox);
        selectAllText = editView.findViewById(R.id.select_all);
        selectCancelText = editView.findViewById(R.id.select_cancel);

        //下载状态
        downloadStateView = editView.findViewById(R.id.download_state_view);
        downloadStateText = editView.findViewById(R.id.download_state_text);

        //编辑
        editStateView = editView.findViewById(R.id.edit_state_view);
        editStateText = editView.findViewById(R.id.edit_state_text);

        courseListView = findViewById(R.id.download_courses_lv);
    }

    @Override
    public void initData() {
        titleBar.leftButton.setVisibility(View.VISIBLE);
        titleBar.leftButton.setOnClickListener(this);

        titleBar.titleText.setText(getResources().getString(R.string.download_course));

        titleBar.rightText.setVisibility(View.VISIBLE);
        titleBar.rightText.setText(getResources().getString(R.string.download_manager));
        titleBar.rightText.setOnClickListener(this);

        //检测sdcard存储
        refreshStorageInfo();

        //获取Token
        token = SpUtils.getString(getApplicationContext(), "token");

        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            course = (CourseBean) bundle.get("course");
            // Unchecked cast: the extra is assumed to hold a list of ClassDetialBean.
            classList = (List<ClassDetialBean>) bundle.get("class");
            if (course != null) {
                courseId = course.getId();
            }
        }
        loadingDialog = new LoadingDialog(this);
        downloadDao = new ClassDetialDao(getApplicationContext());

        editStateText.setVisibility(View.GONE);

        selectAllText.setOnClickListener(this);
        selectCancelText.setOnClickListener(this);

        selectCancelText.setText(getResources().getString(R.string.ensure_download));
        // Checking selects every row; unchecking clears all rows only when every row is selected,
        // so an uncheck while just some rows are selected leaves the selection as it is.
        selectAllCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    adapter.setAllSelected(b);
                } else {
                    if (adapter.getSelectedItems().size() == adapter.getCount()) {
                        adapter.setAllSelected(b);
                    }
                }
            }
        });

        courseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                boolean isSelected = adapter.isSelected(i);
                adapter.setSelected(i, !isSelected);
            }
        });

        if (classList == null) {
            classList = new ArrayList<>();
        }

        // Numbers lessons from 1 in list order, e.g. three lessons get 1, 2 and 3.
        for (int i = 0; i < classList.size(); i++) {
            classList.get(i).setClass_num(i + 1);
        }
        adapter = new ClassDetailAdapter(getApplicationContext(), classList, selectAllCheckBox);
        courseListView.setAdapter(adapter);

        saveDir = SpUtils.getString(getApplicationContext(), "file_sava_dir");

        // Registered on the singleton manager, so it must be removed in onDestroy or the manager
        // keeps calling into a finished activity.
        DownloadManager.getInstance().addListener(downloadListener);
    }

    @Override
    public void onClick(View view) {
        // Intent and bundle are built for every click but only used by the download-manager case.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        switch (view.getId()) {
            case R.id.title_btn_left:
                finish();
                break;
            case R.id.title_text_right:
                //下载列表
                intent.setClass(getApplicationContext(), DownloadDetialActivity.class);
                bundle.putString("courseId", courseId);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                break;
            case R.id.select_all:
                //全选
                selectAllCheckBox.setChecked(true);
                break;
            case R.id.select_cancel:
                //确定下载
                if (prepareDownloadList(adapter.getSelectedItems())) {
                    startDownloads();
                } else {
                    //没有可下载视频文件
                    ToastUtils.show(getApplicationContext(), null, getResources().getString(R.string.none_download_class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 存储使用情况
     */
    public void refreshStorageInfo(){
        // Does nothing when no storage info is returned.
        sdCardInfo = CommonUtils.getSDCardInfo();
        if (sdCardInfo != null) {
            long use = sdCardInfo.used;
            long total = sdCardInfo.total;
            long free = sdCardInfo.free;
            // Multiplying before dividing keeps the integer percentage accurate, and the product
            // is computed in long; e.g. 30 GB used of 120 GB gives (30*100)/120 = 25.
            int progress = (int) ((use * 100) / total);
            sdCardBar.setProgress(progress);
            useSizeText.setText(String.format(getString(R.string.use_size), CommonUtils.formatSize(use)));
            freeSizeText.setText(String.format(getString(R.string.free_size), CommonUtils.formatSize(free)));
        }
    }

    /**
     * 选中要下载的课程
     * @param selectList
     * @return 为false则没有要下载的课程
     */
    public boolean prepareDownloadList(Set<ClassDetialBean> selectList) {
        boolean isEmptyList = false;
        // Copies the adapter's set into a list so items can be removed by index.
        selectedClasses = new ArrayList<>(selectList);

        videoUrls = new ArrayList<>();
        for (int i = 0; i < selectedClasses.size(); i++) {
            StringBuffer videoUrl = new StringBuffer("https://www.courses.example/mapi_v2");
            videoUrl.append("/Lesson/getLocalVideo?targetId=").append(selectedClasses.get(i).getMediaId());
            // Fills videoUrls in the same order as selectedClasses, so index j means the same
            // lesson in both lists.
            videoUrls.add(selectedClasses.get(i).getUploadFile().getVideoUrl());
        }

        List<ClassDetialBean> downloadList = downloadDao.getAllClasses();
        for (int i = 0; i < downloadList.size(); i++) {
            // Stored records in the error state are ignored, so a lesson whose earlier download
            // failed can be selected and downloaded again.
            if (downloadList.get(i).getDownload_state() != FileDownloadStatus.error) {
                String url =  downloadList.get(i).getUploadFile().getVideoUrl();
                for (int j = 0; j < selectedClasses.size(); j++) {
                    // The full selected URL is compared with the stored URL, which is also saved
                    // in full.
                    if (url.equals(selectedClasses.get(j).getUploadFile().getVideoUrl())) {
                        // Both lists drop index j together to stay aligned; e.g. three selected
                        // lessons with one already stored and not failed leave two.
                        videoUrls.remove(j);
                        selectedClasses.remove(j);
                    }
                }
            }
        }
        // Returns true when at least one lesson is left to download, despite the variable's name.
        if (videoUrls.size() > 0) {
            isEmptyList = true;
        }
        return isEmptyList;
    }

    /**
     * 开始下载任务
     */
    private void startDownloads() {
        //获取token设置请求头
        String token = SpUtils.getString(getApplicationContext(), "token");
        String sava_dir = SpUtils.getString(getApplicationContext(), "file_sava_dir");
        // With no saved folder, a course_videos folder on external storage is used and saved, so
        // later runs reuse the same folder.
        if (sava_dir.equals("")) {
            sava_dir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "course_videos";
            SpUtils.putString(getApplicationContext(), "file_sava_dir", sava_dir);
        }
        // Logs only whether a token exists, never its value.
        LogUtils.log("aaa", "token : " + (token == null || token.isEmpty() ? "empty" : "***"));
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);

        for (int i = 0; i < selectedClasses.size(); i++) {
            // Each file is named after the lesson's media name inside the save folder.
            String filePath = sava_dir + "/" + selectedClasses.get(i).getMediaName();
            BaseDownloadTask downloadTask =  DownloadManager.getInstance().startDownload(
                    selectedClasses.get(i).getUploadFile().getVideoUrl(), filePath, false, headers);

            // The task id (stored as text), its current status and its file path are set on the
            // lesson before saving, so the stored record can be matched to the running task.
            selectedClasses.get(i).setDownload_id(downloadTask.getId() + "");
            selectedClasses.get(i).setDownload_state(downloadTask.getStatus());
            selectedClasses.get(i).setFilePath(filePath);
        }

        ToastUtils.show(getApplicationContext(), null,
                        getApplicationContext().getResources().getString(R.string.download_start));
        // Records are written after every download has been started, so the saved state is each
        // task's status at start time.
        saveDownloadRecords();
    }

    /**
     * 保存下载记录
     */
    private void saveDownloadRecords() {
        boolean isShouldAddClass = false;
        boolean isShouldAddCourse = false;
        // Only the records for this course are checked, so a lesson stored under another course id
        // is not seen here.
        List<ClassDetialBean> downloadList = downloadDao.queryClasses(null, "course_id=?", new String[]{courseId});
        if (downloadList.size() > 0) {
            for (int i = 0; i < selectedClasses.size(); i++) {
                isShouldAddClass = false;
                for (int j = 0; j < downloadList.size(); j++) {
                    // Like prepareDownloadList, this compares the full URL, so the same lesson
                    // with a different query tail counts as new.
                    if (selectedClasses.get(i).getUploadFile().getVideoUrl().equals(downloadList.get(j).getUploadFile().getVideoUrl())) {
                        // True means the lesson is already stored, so it is skipped; only
                        // unmatched lessons are inserted.
                        isShouldAddClass = true;
                    }
                }
                if (!isShouldAddClass) {
                    downloadDao.insertClass(selectedClasses.get(i));
                }
            }
        } else {
            // When the course has no stored lessons yet, all selected lessons are inserted in one
            // call.
            downloadDao.insertClasses(selectedClasses);
        }

        List<CourseBean> downloadCourses = downloadDao.getAllCourses();
        if (downloadCourses.size() > 0) {
            for (int i = 0; i < downloadCourses.size(); i++) {
                // The course row is added once; a matching id anywhere in the stored courses
                // prevents a second insert.
                if (downloadCourses.get(i).getId().equals(courseId)) {
                    isShouldAddCourse = true;
                }
            }
        }
        // A null course, which happens when the intent had no bundle, is never stored.
        if (!isShouldAddCourse && course != null) {
            downloadDao.insertCourse(course);
        }
    }

    /**
     * Callbacks do no view work themselves; they post what codes 300 (status change), 301 (error,
     * with the task) and 302 (completion) for handleMessage.
     */
    private DownloadManager.DownloadListener downloadListener = new DownloadManager.DownloadListener() {
        @Override
        public void onStarted(BaseDownloadTask task) {
        }

        @Override
        public void onStatusChanged(BaseDownloadTask task) {
            if (task != null) {
                Message message = new Message();
                message.what = 300;
                handler.sendMessage(message);
            }
        }

        @Override
        public void onError(BaseDownloadTask task, Throwable e) {
            if (task != null) {
                LogUtils.log("aaa",e + "");
                Message message = new Message();
                // The task travels with the message so the error toast can name the failed file.
                message.obj = task;
                message.what = 301;
                handler.sendMessage(message);
            }
        }

        @Override
        public void onPending(BaseDownloadTask task) {
        }

        @Override
        public void onCompleted(BaseDownloadTask task) {
            if (task != null) {
                handler.sendMessage(handler.obtainMessage(302));
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DownloadManager.getInstance().removeListener(downloadListener);
    }

    /**
     * 获取该课程对应视频播放链接
     *
     * @param courseId
     */
    private void loadCourseVideos(String courseId) {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        StringBuffer videoUrl = new StringBuffer("https://www.courses.example/mapi_v2");
        videoUrl.append("/Lesson/getCourseVideoLessons");

        HttpRequestBuilder.with(getApplicationContext())
                .url(videoUrl.toString())
                .addParam("courseId", courseId)
                .tag(this)
                .build()
                .execute(new HttpCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure posts a message with what 0, which only closes the
                        // loading dialog.
                        handler.sendMessage(handler.obtainMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.log("aaa", response);
                        // If parsing throws or Gson returns null, this message keeps what 0 and
                        // likewise only closes the dialog.
                        Message message = new Message();
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            List<ClassDetialBean> classList = new ArrayList<>();
                            Gson gson = new Gson();
                            classList = gson.fromJson(jsonObject.getString("lessons"), new TypeToken<List<ClassDetialBean>>() {}.getType());
                            if (classList != null) {
                                message.what = 200;
                                // Lessons are passed through CommonUtils.convertLessons before
                                // reaching the UI.
                                message.obj = CommonUtils.convertLessons(classList);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        handler.sendMessage(message);
                    }
                });
    }

    @Override
    public void onLoadFinish() {

    }

    @Override
    public void onLoadFailed() {

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages that arrive while the activity is finishing are dropped without touching views.
        if (!isFinishing()) {
            switch (msg.what) {
                case 300:
                    // The download-manager entry is shown only while this course has stored
                    // download records.
                    if (refreshDownloadState()) {
                        titleBar.rightText.setVisibility(View.VISIBLE);
                    } else {
                        titleBar.rightText.setVisibility(View.GONE);
                    }
                    break;
                case 301:
                    BaseDownloadTask temp = (BaseDownloadTask) msg.obj;
                    // The toast text is the failed task's file name followed by the failure
                    // string.
                    ToastUtils.show(getApplicationContext(), null,temp.getFilename() + getApplicationContext().getResources().getString(R.string.download_fail));
                    break;
                case 302:
                    if (refreshDownloadState()) {
                        titleBar.rightText.setVisibility(View.VISIBLE);
                    } else {
                        titleBar.rightText.setVisibility(View.GONE);
                    }
                    break;
                case 200:
                    // Replaces the lesson list with the one loaded from the server.
                    classList = (List<ClassDetialBean>) msg.obj;
                    if (classList.size() > 0) {
                        for (int i = 0; i < classList.size(); i++) {
                            StringBuffer video = new StringBuffer("https://www.courses.example/mapi_v2");
                            video.append("/Lesson/getLocalVideo?targetId=").append(classList.get(i).getMediaId());
                            // Lessons without an upload file get one with a fixed base URL, so
                            // later getVideoUrl calls in refreshDownloadState and
                            // prepareDownloadList have an object to read.
                            if (classList.get(i).getUploadFile() == null) {
                                ClassDetialBean.UploadFileBean uploadFile = new ClassDetialBean.UploadFileBean();
                                uploadFile.setVideoUrl("https://www.courses.example/mapi_v2");
                                classList.get(i).setUploadFile(uploadFile);
                            }
                        }
                        // A new adapter is needed because it was built over the old list object.
                        adapter = new ClassDetailAdapter(getApplicationContext(), classList, selectAllCheckBox);
                        courseListView.setAdapter(adapter);
                    }
                    break;
                default:
                    break;
            }
            //关闭对话框
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
        return false;
    }

    /**
     * 同步本地下载状态
     * @return 该课程是否有下载记录
     */
    public boolean refreshDownloadState() {
        boolean isEmptyList = false;
        List<ClassDetialBean> downloadList;
        // Reads this course's stored records once and matches them to lessons by full video URL.
        downloadList = downloadDao.queryClasses(null, "course_id=?", new String[]{courseId});
        for (int i = 0; i < classList.size(); i++) {
            StringBuffer video = new StringBuffer("https://www.courses.example/mapi_v2");
            video.append("/Lesson/getLocalVideo?targetId=").append(classList.get(i).getMediaId());

            //设置默认查看状态
            classList.get(i).setDownload_state(FileDownloadStatus.INVALID_STATUS);
            for (int j = 0; j < downloadList.size(); j++) {
                // Assumes every lesson has an upload file, as initData's bundle or handleMessage
                // provide.
                if (classList.get(i).getUploadFile().getVideoUrl().equals(downloadList.get(j).getUploadFile().getVideoUrl())) {
                    classList.get(i).setDownload_id(downloadList.get(j).getDownload_id());
                    classList.get(i).setDownload_state(downloadList.get(j).getDownload_state());
                }
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Returns true when the course has any stored record, whether or not it matches a shown
        // lesson.
        if (downloadList.size() > 0) {
            isEmptyList = true;
        }
        return isEmptyList;
    }

    protected void onResume() {
        super.onResume();
        // Skipped for an empty list, leaving the title-bar entry as initData set it; classList is
        // never null here since initData replaces a missing list.
        if (classList.size() > 0) {
            if (refreshDownloadState()) {
                titleBar.rightText.setVisibility(View.VISIBLE);
            } else {
                titleBar.rightText.setVisibility(View.GONE);
            }
        }
        // Session analytics: onResume and onPause calls are paired for this activity.
        MobclickAgent.onResume(DownloadCoursesActivity.this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(DownloadCoursesActivity.this);
    }

}
