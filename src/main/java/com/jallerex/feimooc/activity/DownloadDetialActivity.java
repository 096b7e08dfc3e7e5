/*
 * Shows one course's downloaded lessons: storage usage at the top, a header with batch controls,
 * and a list of lessons with their download state. initData reads the course id, loads lesson rows
 * from ClassDetialDao into classList, copies them into downloadList (the adapter's data) and
 * registers downloadListener with DownloadManager. Download callbacks update the matching
 * downloadList bean and post message codes 300–302 to handler; handleMessage then refreshes the
 * list and the header on the main thread. Deletion runs on a worker thread and posts code 400 when
 * it ends. onDestroy removes the listener that initData added.
 */
package com.jallerex.feimooc.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.ClassDownloadAdapter;
import com.jallerex.feimooc.bean.ClassDetialBean;
import com.jallerex.feimooc.bean.ClassDownloadBean;
import com.jallerex.feimooc.bean.SDCardInfo;
import com.jallerex.feimooc.db.ClassDetialDao;
import com.jallerex.feimooc.ui.CategoryBarNew;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.DownloadManager;
import com.jallerex.feimooc.utils.LoadingDialog;
import com.jallerex.feimooc.utils.LogUtils;
import com.jallerex.feimooc.utils.SpUtils;
import com.jallerex.feimooc.utils.StorageProvider;
import com.jallerex.feimooc.utils.TitleBar;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.utils.WeakHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The header views are driven by checkboxStateView's visibility: visible means edit (selection)
 * mode, gone means normal mode with download controls.
 */
public class DownloadDetialActivity extends BaseActivity {

    private TitleBar titleBar;
    private CategoryBarNew sdBar;
    private TextView useSizeText;
    private TextView freeSizeText;

    private View editView;
    //选择课程头部view
    private View checkboxStateView;
    private CheckBox checkbox;
    private TextView selectAllText;
    private TextView selectCancelText;
    //下载状态头部view
    private View downloadStateView;
    private TextView downloadStateText;
    //下载暂停状态头部view
    private View downloadPauseView;
    private TextView downloadPauseText;
    //编辑区域的view
    private View editStateView;
    private TextView editStateText;

    private ListView listView;

    private ClassDownloadAdapter adapter;

    private SDCardInfo sdCardInfo;
    /**
     * Filled by loadStorageInfo only when at least one storage is found; otherwise it stays null.
     */
    private List<SDCardInfo> sdCardInfoList;
    /**
     * One bean per row of classList, in the same order, so a list position indexes both lists; the
     * adapter shares this list instance.
     */
    private List<ClassDownloadBean> downloadList;
    private String courseId;
    /**
     * Lesson rows for courseId from the database; refreshEditState reads their download states to
     * choose the header controls.
     */
    private List<ClassDetialBean> classList;
    private ClassDetialDao dbHelper;
    private LoadingDialog loadingDialog;

    /**
     * Download callbacks post their updates through this handler, and handleMessage switches on
     * the same codes (300, 301, 302, 400).
     */
    private WeakHandler<DownloadDetialActivity> handler = new WeakHandler<DownloadDetialActivity>(this);

    @Override
    public void setContentLayout() {
        setContentView(R.layout.download_detail_activity);
    }

    @Override
    public void findViews() {
        titleBar = new TitleBar(this);
        sdBar = findViewById(R.id.sd_bar);
        useSizeText = findViewById(R.id.use_size);
        freeSizeText = findViewById(R.id.free_size);

        editView = findViewById(R.id.edit_view);
        //选择课程头部view
        checkboxStateView = findViewById(R.id.checkbox_state_view);
        checkbox = editView.findViewById(R.id.checkbox);
        selectAllText = editView.findViewById(R.id.select_all);
        selectCancelText = editView.findViewById(R.id.select_cancel);
        //下载状态头部view
        downloadStateView = editView.findViewById(R.id.download_state_view);
        downloadStateText = editView.findViewById(R.id.download_state_text);
        //下载暂停状态头部view
        downloadPauseView = editView.findViewById(R.id.download_pause_view);
        downloadPauseText = editView.findViewById(R.id.download_pause_text);
        //编辑区域的view
        editStateView = editView.findViewById(R.id.edit_state_view);
        editStateText = editView.findViewById(R.id.edit_state_text);

        listView = findViewById(R.id.download_detail_lv);
    }

    @Override
    public void initData() {
        titleBar.backButton.setVisibility(View.VISIBLE);
        titleBar.backButton.setOnClickListener(this);
        titleBar.titleText.setText(getResources().getString(R.string.download_detail));

        // courseId stays null when no "bundle" extra is present, and that null is then used as the
        // query argument.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            courseId = bundle.getString("courseId");
        }

        loadingDialog = new LoadingDialog(this);

        //加载存储设备信息
        loadStorageInfo();

        // The screen starts in normal mode; the adapter is created later inside loadClassList.
        checkboxStateView.setVisibility(View.GONE);
        dbHelper = new ClassDetialDao(getApplicationContext());
        downloadList = new ArrayList<>();

        selectAllText.setOnClickListener(this);
        selectCancelText.setOnClickListener(this);
        // Checking the header box selects every row. Unchecking clears the selection only when
        // every row is still checked, so a partial selection is kept when the box goes off for
        // some other reason.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    adapter.setAllChecked(isChecked);
                } else if (adapter.getCheckedItems().size() == adapter.getCount()){
                    adapter.setAllChecked(isChecked);
                }
            }
        });
        // A tap toggles the row's selection in edit mode; in normal mode it acts on the row's
        // current download state.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (checkboxStateView.getVisibility() == View.VISIBLE) {
                    boolean checked = adapter.isChecked(position);
                    adapter.setChecked(position, !checked);
                } else {
                    // The stored token is sent as a "token" request header with each download
                    // started from this screen.
                    String token = SpUtils.getString(getApplicationContext(), "token");
                    Map<String, String> headMap = new HashMap<>();
                    headMap.put("token", token);
                    String dir = SpUtils.getString(getApplicationContext(),"file_sava_dir");
                    String targetPath = dir + "/" + downloadList.get(position).getDownload_name();
                    String url = downloadList.get(position).getUrl();
                    // FileDownloader status codes
                    switch (adapter.getItems().get(position).getDownload_state()) {
                        case FileDownloadStatus.warn:
                        case FileDownloadStatus.paused:
                        case FileDownloadStatus.error:
                        case FileDownloadStatus.INVALID_STATUS:
                            // Not-yet-finished states restart the download with the same URL, path
                            // and header map.
                            DownloadManager.getInstance().download(url, targetPath, false,
                                    headMap);
                            break;
                        // Finished files open in VideoPlayActivity with the local file path, and
                        // an analytics event records the class id with network "false".
                        case FileDownloadStatus.completed:
                        case FileDownloadStatus.blockComplete:
                            Intent intent = new Intent(getApplicationContext(), VideoPlayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("url",downloadList.get(position).getDownload_path());
                            intent.putExtra("bundle",bundle);
                            startActivity(intent);
                            // 友盟统计:
                            Map<String,String> map = new HashMap<>();
                            map.put("id",downloadList.get(position).getClass_id());
                            map.put("network","false");
                            MobclickAgent.onEvent(DownloadDetialActivity.this,"type_class",map);
                            break;
                        // These remaining raw status codes pause the task by its download id.
                        case 1:
                        case 3:
                        case 5:
                        case 6:
                            FileDownloader.getImpl().pause(downloadList.get(position).getDownload_id());
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        // loadClassList must run before refreshEditState, which iterates classList and would fail
        // if it were still null.
        loadClassList();
        refreshEditState();
        // Registered after the lists exist, because the callbacks scan downloadList.
        DownloadManager.getInstance().addListener(downloadListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left:
                finish();
                break;
            case R.id.select_all:
                checkbox.setChecked(true);
                break;
            case R.id.select_cancel:
                // The delete button works on the adapter's current selection; with nothing
                // selected it only shows a hint.
                if (adapter.getCheckedItems().size() > 0) {
                    CommonUtils.showConfirmDialog(DownloadDetialActivity.this,"","您确定要删除选中的" + adapter.getCheckedItems().size() + "个课程吗？",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    loadingDialog.show();
                                    // The loading dialog shown here is closed either by the
                                    // unbound-service branch of deleteSelected or by message 400.
                                    deleteSelected(adapter.getCheckedItems());
                                }
                            },null);
                } else {
                    Toast.makeText(getApplicationContext(),"亲，您还没有选择要删除的课程哦",Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    //加载存储信息
    public void loadStorageInfo() {
        // Sums used, total and free space over every storage StorageProvider reports, then shows
        // the used share as a percentage.
        sdCardInfo = CommonUtils.getSdCardInfo();

        // totalSize starts at 1 so the division below never divides by zero; with no storage the
        // bar shows 0%.
        long totalSize = 1;
        long freeSize = 0;
        long useSize = 0;
        List<StorageProvider> storages = StorageProvider.getStorages(getApplicationContext());
        if (storages.size() > 0) {
            sdCardInfoList = StorageProvider.getSdCardInfos(storages);
            if (sdCardInfoList.size() > 0) {
                // The sum also starts at 1, so for cards of total 60 and 39 with 20 and 10 used,
                // totalSize is 100 and percent is 30.
                totalSize = 1;
                for (SDCardInfo sdcard : sdCardInfoList) {
                    useSize += sdcard.used;
                    totalSize += sdcard.total;
                    freeSize += sdcard.free;
                }
            }
        }

        // The multiplication is done in long before the cast, so large byte counts do not overflow
        // int.
        int percent = (int) (100 * useSize / totalSize);
        sdBar.setProgress(percent);
        useSizeText.setText(String.format(getResources().getString(R.string.use_size),CommonUtils.formatSize(useSize)));
        freeSizeText.setText(String.format(getResources().getString(R.string.free_size), CommonUtils.formatSize(freeSize)));
    }

    // 刷新编辑界面的状态
    public void refreshEditState() {
        // In edit mode the download controls are hidden and the edit button becomes "cancel",
        // which leaves edit mode, clears all selection and calls this method again to redraw.
        if (checkboxStateView.getVisibility() == View.VISIBLE) {
            downloadStateView.setVisibility(View.GONE);
            downloadPauseView.setVisibility(View.GONE);
            editStateText.setText(getResources().getString(R.string.cancel));
            editStateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkboxStateView.setVisibility(View.GONE);
                    checkbox.setChecked(false);
                    adapter.setAllChecked(false);
                    adapter.setEditMode(false);
                    refreshEditState();
                }
            });
        } else {
            // isDownloaded stays true only if no lesson is in an unfinished or active state;
            // isDownloadQeued stays true only if no lesson is actively downloading.
            boolean isDownloaded = true;
            boolean isDownloadQeued = true;
            // For example, states {completed, paused} give isDownloaded false and isDownloadQeued
            // true, so the button reads "start"; adding one in progress makes it read "pause".
            for (int i = 0; i < classList.size(); i++) {
                switch (classList.get(i).getDownload_state()) {
                    case FileDownloadStatus.warn:
                    case FileDownloadStatus.paused:
                    case FileDownloadStatus.error:
                    case FileDownloadStatus.INVALID_STATUS:
                        isDownloaded = false;
                        break;
                    case FileDownloadStatus.pending:
                    case FileDownloadStatus.connected:
                    case FileDownloadStatus.progress:
                    case FileDownloadStatus.started:
                        isDownloadQeued = false;
                        isDownloaded = false;
                        break;
                    default:
                        break;
                }
            }
            // With everything done, the summary header from loadClassList is shown instead of the
            // start/pause button.
            if (isDownloaded) {
                downloadStateView.setVisibility(View.VISIBLE);
                downloadPauseView.setVisibility(View.GONE);
            } else {
                downloadStateView.setVisibility(View.GONE);
                downloadPauseView.setVisibility(View.VISIBLE);
                if (isDownloadQeued) {
                    downloadPauseText.setText(getResources().getString(R.string.download_state_start));
                } else {
                    downloadPauseText.setText(getResources().getString(R.string.download_state_pause));
                }
                downloadPauseText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button's action is chosen by its current label: "pause" pauses every
                        // FileDownloader task, otherwise every lesson is queued again and the
                        // label flips to "pause".
                        if (downloadPauseText.getText().toString().equals(getResources().getString(R.string.download_state_pause))) {
                            FileDownloader.getImpl().pauseAll();
                            downloadPauseText.setText(getResources().getString(R.string.download_state_start));
                        } else {
                            String token = SpUtils.getString(getApplicationContext(), "token");
                            Map<String, String> headMap = new HashMap<>();
                            headMap.put("token", token);
                            String dir = SpUtils.getString(getApplicationContext(),"file_sava_dir");
                            // Indexes downloadList by the classList position, so the loop needs
                            // downloadList to hold at least as many entries as classList.
                            for (int i = 0; i < classList.size(); i++) {
                                String targetPath = dir + "/" + downloadList.get(i).getDownload_name();
                                String url = downloadList.get(i).getUrl();
                                DownloadManager.getInstance().download(url, targetPath, false,
                                        headMap);
                            }
                            downloadPauseText.setText(getResources().getString(R.string.download_state_pause));
                        }
                    }
                });
            }

            // In normal mode the edit button switches to edit mode, turns on the adapter's edit
            // mode and redraws the header.
            editStateText.setText(getResources().getString(R.string.edit_state_edit));
            editStateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkboxStateView.setVisibility(View.VISIBLE);
                    adapter.setEditMode(true);
                    refreshEditState();
                }
            });
        }
    }

    private void loadClassList() {
        if (dbHelper != null) {
            // Rebuilds downloadList from the database each time; the adapter is created once and
            // later only notified, because it shares the same list.
            classList = dbHelper.query(null, "course_id=?", new String[]{courseId});
            downloadList.clear();
            // An empty result is queried once more. If rows then appear the method runs again; if
            // still empty the course row is removed and the screen closes.
            if (classList.size() > 0) {
                int downloadingNumber = 0;
                for (int i = 0; i < classList.size(); i++) {
                    ClassDownloadBean bean = new ClassDownloadBean();
                    ClassDetialBean b = classList.get(i);
                    bean.setClass_id(b.getId());
                    bean.setTitle(b.getTitle());
                    bean.setUrl(b.getUploadFile().getVideoUrl());
                    // Download id and file size are stored as strings and parsed here, so a
                    // non-numeric value throws NumberFormatException.
                    bean.setDownload_id(Integer.valueOf(b.getDownload_id()));
                    bean.setDownload_state(b.getDownload_state());
                    bean.setClass_num(b.getClass_num());
                    bean.setDownload_name(b.getUploadFile().getFilename());
                    bean.setTotal_size(Long.valueOf(b.getUploadFile().getFileSize()));
                    bean.setCurrent_size(b.getDownload_size());
                    bean.setDownload_path(b.getFilePath());
                    downloadList.add(bean);
                    // -3: download completed
                    if (b.getDownload_state() != FileDownloadStatus.completed) {
                        downloadingNumber++;
                    }
                }

                if (downloadingNumber > 0) {
                    downloadStateText.setText(String.format(getApplicationContext().getResources().getString(R.string.download_class_state_ing),downloadingNumber));
                } else {
                    downloadStateText.setText(String.format(getApplicationContext().getResources().getString(R.string.download_class_state_end),downloadList.size()));
                }

                if (adapter == null) {
                    adapter = new ClassDownloadAdapter(getApplicationContext(),downloadList,checkbox);
                    listView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else {
                List<ClassDetialBean> list = dbHelper.query(null, "course_id=?", new String[]{courseId});
                if (list.size() > 0) {
                    loadClassList();
                } else {
                    dbHelper.delete("CourseTable","course_id=?",new String[]{courseId});
                    finish();
                }
            }
        }
    }

    //删除选中课程
    private void deleteSelected(final Set<ClassDownloadBean> list) {
        // Runs off the main thread because it queries and deletes database rows and clears files;
        // UI changes go back through runOnUiThread or the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // If the download service is not connected, it is bound and this attempt is
                // reported as failed; nothing is deleted and message 400 is not sent.
                if (!FileDownloader.getImpl().isServiceConnected()) {
                    FileDownloader.getImpl().bindService();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(getApplicationContext(), null, getResources().getString(R.string.delete_course_fail));
                            loadingDialog.dismiss();
                        }
                    });
                } else {
                    // Copies the set into a list so it can be walked by index.
                    List<ClassDownloadBean> deleteList = new ArrayList<>(list);
                    for (int i = 0; i < deleteList.size(); i++) {
                        final String url = deleteList.get(i).getUrl();
                        // Every database row with the same URL is cleared, not only the selected
                        // bean, so duplicates of a lesson go together.
                        List<ClassDetialBean> deleteList2 = dbHelper.query(null,"ClassTable_url=?"
                                ,new String[]{url});
                        if (deleteList2.size() > 0) {
                            for (int j = 0; j < deleteList2.size(); j++) {
                                // A row is deleted from the database only when clearing its task
                                // and file succeeds; a failure keeps the row and shows the file
                                // name in a toast.
                                if (!FileDownloader.getImpl().clear(Integer.valueOf(deleteList2.get(j).getDownload_id()).intValue(),deleteList2.get(j).getFilePath())) {
                                    final String filename = deleteList2.get(j).getUploadFile().getFilename();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.show(getApplicationContext(),null, "文件：" + filename + "删除失败");
                                        }
                                    });
                                } else {
                                    dbHelper.delete("ClassTable","ClassTable_url=?",new String[]{url});
                                }
                            }
                        }
                    }
                    // 400: deletion finished
                    handler.sendMessage(handler.obtainMessage(400));
                }
            }
        }).start();

    }

    // 下载进度监听器
    DownloadManager.DownloadListener downloadListener = new DownloadManager.DownloadListener() {
        @Override
        public void onPending(BaseDownloadTask task) {
            // Pending and connected events take the same path as progress, so they also update the
            // bean and post code 300.
            onProgress(task);
        }

        @Override
        public void onConnected(BaseDownloadTask task) {
            onProgress(task);
        }

        @Override
        public void onProgress(BaseDownloadTask task) {
            // Copies the task's byte counts and status into each bean whose download id matches
            // the task id, then hands the task to handleMessage so the views change on the main
            // thread.
            if (task != null && downloadList != null) {
                for (int i = 0; i < downloadList.size(); i++) {
                    if (downloadList.get(i).getDownload_id() == task.getId()) {
                        downloadList.get(i).setCurrent_size(task.getSmallFileSoFarBytes());
                        downloadList.get(i).setTotal_size(task.getSmallFileTotalBytes());
                        downloadList.get(i).setDownload_state(task.getStatus());
                    }
                }

                Message message = new Message();
                message.obj = task;
                message.what = 300;
                handler.sendMessage(message);
            }
        }

        @Override
        public void onCompleted(BaseDownloadTask task) {
            // Unlike the other callbacks, this one does not check task for null before reading its
            // id.
            if (downloadList != null) {
                for (int i = 0; i < downloadList.size(); i++) {
                    if (downloadList.get(i).getDownload_id() == task.getId()) {
                        downloadList.get(i).setCurrent_size(task.getSmallFileSoFarBytes());
                        downloadList.get(i).setTotal_size(task.getSmallFileTotalBytes());
                        downloadList.get(i).setDownload_state(task.getStatus());
                    }
                }
                Message message = new Message();
                message.obj = task;
                message.what = 301;
                handler.sendMessage(message);
            }
        }

        @Override
        public void onError(BaseDownloadTask task, Throwable e) {
            LogUtils.log("aaa",e + "");
            if (task != null && downloadList != null) {
                for (int i = 0; i < downloadList.size(); i++) {
                    if (downloadList.get(i).getDownload_id() == task.getId()) {
                        downloadList.get(i).setCurrent_size(task.getSmallFileSoFarBytes());
                        downloadList.get(i).setTotal_size(task.getSmallFileTotalBytes());
                        downloadList.get(i).setDownload_state(task.getStatus());
                    }
                }
                Message message = new Message();
                message.obj = task;
                message.what = 302;
                handler.sendMessage(message);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener that initData added, so DownloadManager stops calling into this
        // finished screen.
        DownloadManager.getInstance().removeListener(downloadListener);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages that arrive while the screen is finishing are dropped.
        if (!isFinishing()) {
            switch (msg.what) {
                // progress update
                case 300:
                    BaseDownloadTask progressTask = (BaseDownloadTask) msg.obj;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    // Every progress event redraws the list, but the database is queried again and
                    // the header rebuilt only for paused or progress status.
                    if (progressTask.getStatus() == FileDownloadStatus.paused ||
                            progressTask.getStatus() == FileDownloadStatus.progress) {
                        classList = dbHelper.query(null, "course_id=?", new String[]{courseId});
                        refreshEditState();
                    }
                    break;
                // download completed
                case 301:
                    BaseDownloadTask completeTask = (BaseDownloadTask) msg.obj;
                    // Only a final completed status rebuilds the lesson list, which refreshes the
                    // done count in the header.
                    if (completeTask.getStatus() == FileDownloadStatus.completed) {
                        LogUtils.log("aaa-download",completeTask.getFilename() + "下载完成，更新界面");
                        loadClassList();
                        refreshEditState();
                    }
                    break;
                // download failed
                case 302:
                    BaseDownloadTask errorTask = (BaseDownloadTask) msg.obj;
                    // On an error status the file name is shown with a failure message and the
                    // header is recalculated from the database.
                    if (errorTask.getStatus() == FileDownloadStatus.error) {
                        ToastUtils.show(getApplicationContext(),null, errorTask.getFilename() + getApplicationContext().getResources().getString(R.string.download_fail));
                        classList = dbHelper.query(null,"course_id=?",new String[]{courseId});
                        refreshEditState();
                    }
                    break;
                // deletion finished
                case 400:
                    // After deletion the screen leaves edit mode, clears the selection and
                    // reloads; if no lessons remain, loadClassList closes the screen.
                    loadingDialog.dismiss();
                    checkboxStateView.setVisibility(View.GONE);
                    checkbox.setChecked(false);
                    adapter.setAllChecked(false);
                    adapter.setEditMode(false);
                    loadClassList();
                    refreshEditState();
                    break;
                default:
                    break;
            }
        }
        // Returns false for every message, including the handled ones.
        return false;
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEnd() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below so the analytics library can track the time this
        // screen is shown.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
