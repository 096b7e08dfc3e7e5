/*
 * Lists the courses saved for offline viewing, with per-course download progress, storage usage
 * and an edit mode for deleting courses. loadDownloadList rebuilds cacheBeans from the local
 * database and the FileDownloader status of each lesson. It runs on creation, on every resume and
 * after each finished download. Edit mode is tracked only by whether checkboxStateView is visible,
 * and refreshEditState reads that to rebind the header. A delete runs on a background thread and
 * then posts message 400, so handleMessage can drop emptied courses and leave edit mode on the UI
 * thread.
 */
package com.jallerex.feimooc.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.DownloadCacheAdapter;
import com.jallerex.feimooc.activity.DownloadDetialActivity;
import com.jallerex.feimooc.activity.TypeActivity;
import com.jallerex.feimooc.db.ClassDetialDao;
import com.jallerex.feimooc.bean.ClassDetialBean;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.bean.DownloadCacheBean;
import com.jallerex.feimooc.bean.SDCardInfo;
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
import java.util.List;
import java.util.Set;

public class DownloadFragment extends BaseFragment
{
    private TitleBar titleBar;
    private CategoryBarNew storageBar;
    private TextView useSizeText, freeSizeText;
    private View editView;//编辑状态view
    private View checkboxStateView;//checkbox状态view
    private CheckBox selectAllCheckBox;
    private TextView selectAllText;
    private TextView cancelSelectText;
    private View downloadStateView;//下载状态view
    private TextView downloadStateText;
    private View editStateView;//编辑状态view
    private TextView editStateText;//编辑状态text
    private ListView downloadListView;
    private View noDataView;
    private Button addButton;
    private LoadingDialog loadingDialog;

    /**
     * Filled from StorageProvider in refreshStorageInfo and summed there for the storage bar.
     */
    private List<SDCardInfo> sdCards;
    private SDCardInfo sdCardInfo;
    /**
     * Created in initViews before the first loadDownloadList; every list rebuild and every
     * deletion reads course and lesson rows through it.
     */
    private ClassDetialDao downloadDb;//数据库
    /**
     * Holds one entry per course in the same order as cacheBeans, so a list position indexes both.
     */
    private List<CourseBean> courses;
    private List<ClassDetialBean> classDetails;
    /**
     * Created once in initViews and refilled in place by loadDownloadList; this is the list passed
     * to cacheAdapter.
     */
    private List<DownloadCacheBean> cacheBeans;
    /**
     * Built on the first load that finds a course, and stays null while the database has no
     * courses.
     */
    private DownloadCacheAdapter cacheAdapter;

    /**
     * Message 300 reloads the list after a download completes, and message 400 finishes a
     * deletion.
     */
    private WeakHandler<DownloadFragment> handler = new WeakHandler<>(this);
    /**
     * Read from preferences on each loadDownloadList; status lookups and file deletion both build
     * paths from it.
     */
    private String saveDir;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.download_fragment_layout, null);
        titleBar=new TitleBar(view);
        titleBar.titleText.setText(getActivity().getResources().getString(R.string.main_tab_download));
        // Views must be bound before initViews, which reads several of them right away.
        bindViews(view);
        initViews();
        return view;
    }

    private void bindViews(View view)
    {
        storageBar = view.findViewById(R.id.sd_bar);
        useSizeText = view.findViewById(R.id.use_size);
        freeSizeText = view.findViewById(R.id.free_size);
        editView = view.findViewById(R.id.edit_view);
        // These controls sit inside editView, so they are looked up there.
        checkboxStateView = editView.findViewById(R.id.checkbox_state_view);
        selectAllCheckBox = editView.findViewById(R.id.checkbox);
        selectAllText = editView.findViewById(R.id.select_all);
        cancelSelectText = editView.findViewById(R.id.select_cancel);
        downloadStateView = editView.findViewById(R.id.download_state_view);
        downloadStateText = editView.findViewById(R.id.download_state_text);
        editStateView = editView.findViewById(R.id.edit_state_view);
        editStateText = editView.findViewById(R.id.edit_state_text);
        downloadListView = view.findViewById(R.id.download_lv);
        noDataView = view.findViewById(R.id.download_no_data_view);
        addButton = view.findViewById(R.id.add_btn);
    }

    private void initViews()
    {
        refreshStorageInfo();
        selectAllText.setOnClickListener(this);
        cancelSelectText.setOnClickListener(this);
        addButton.setOnClickListener(this);

        // Edit mode starts off; hiding the checkbox row first makes refreshEditState set up the
        // non-edit header.
        checkboxStateView.setVisibility(View.GONE);
        refreshEditState();

        // The database and bean list must exist before loadDownloadList, which uses both; the
        // loading dialog is used later by the delete flow.
        downloadDb = new ClassDetialDao(getActivity().getApplicationContext());
        cacheBeans = new ArrayList<>();
        loadingDialog = new LoadingDialog(getActivity());

        loadDownloadList();

        selectAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean selected)
            {
                // Checking selects every row. Unchecking clears the selection only when every row
                // is selected; if any row is unselected, the current selection is left as it is.
                if (selected)
                {
                    cacheAdapter.setAllSelected(selected);
                } else
                {
                    if (cacheAdapter.getSelectedItems().size() == cacheAdapter.getCount())
                    {
                        cacheAdapter.setAllSelected(selected);
                    }
                }
            }
        });

        downloadListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // In edit mode a tap toggles the row's selection; otherwise position i picks the
                // course from courses and opens its detail screen with the id in a nested Bundle.
                if (checkboxStateView.getVisibility() == View.VISIBLE)
                {
                    cacheAdapter.setSelected(i, !cacheAdapter.isSelected(i));
                } else
                {
                    Intent intent = new Intent(getActivity().getApplicationContext(), DownloadDetialActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("courseId", courses.get(i).getId());
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                }
            }
        });

        // Registered here and removed in onDestroy; onCompleted posts message 300 to handler.
        DownloadManager.getInstance().addListener(downloadListener);
    }

    /**
     * 刷新储存空间信息
     */
    public void refreshStorageInfo()
    {
        // total starts at 1 so the percentage below never divides by zero; with no storage found,
        // the bar shows 0% and both sizes show 0.
        long used = 0L, total = 1L, free = 0L;

        sdCardInfo = CommonUtils.getSdCardInfo();
        List<StorageProvider> storages = StorageProvider.getStorages(getActivity());
        if (storages.size() > 0)
        {
            sdCards = StorageProvider.toSdCardInfos(storages);
            if (sdCards.size() > 0)
            {
                // The sums run over every storage, and total keeps its extra 1 byte; for example,
                // used 40 and a summed total of 99 plus that byte give 40 * 100 / 100 = 40
                // percent, with integer division dropping any fraction.
                used = 0L;
                total = 1L;
                free = 0L;
                for (SDCardInfo info : sdCards)
                {
                    used = used + info.used;
                    total = total + info.total;
                    free = free + info.free;
                }
            }
        }
        int percent = (int) ((used * 100) / total);
        storageBar.setProgress(percent);
        useSizeText.setText(String.format(getActivity().getResources().getString(R.string.use_size), CommonUtils.formatSize(used)));
        freeSizeText.setText(String.format(getActivity().getResources().getString(R.string.free_size), CommonUtils.formatSize(free)));
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent();
        switch (view.getId())
        {
            case R.id.select_all:
                // Checking the box fires its change listener, which selects every row.
                selectAllCheckBox.setChecked(true);
                break;
            case R.id.select_cancel:
                // This button deletes the selected courses: with none selected it shows a toast
                // and stops, and otherwise it asks for confirmation and shows the selected count.
                if (cacheAdapter.getSelectedItems().size() == 0)
                {
                    ToastUtils.show(getActivity().getApplicationContext(), null, getResources().getString(R.string.none_delete_course));
                    return;
                }
                CommonUtils.showConfirmDialog(getActivity(), "", "您确定要删除选中的" + cacheAdapter.getSelectedItems().size() + "个课程吗？",
                        new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                dialog.dismiss();
                                // The loading dialog stays up until message 400 reaches
                                // handleMessage, or until the delete fails early because the
                                // download service is not connected.
                                loadingDialog.show();
                                deleteSelectedCourses(cacheAdapter.getSelectedItems());
                            }
                        }, null);
                break;
            case R.id.add_btn:
                intent.setClass(getActivity().getApplicationContext(), TypeActivity.class);
                startActivity(intent);
                // Logs the "more_course" analytics event after opening the course type screen.
                MobclickAgent.onEvent(getActivity(),"more_course");
                break;
        }
    }

    public void refreshEditState()
    {
        // Each call rebinds editStateText's listener to the opposite action, so the same text
        // switches between entering and leaving edit mode.
        if (checkboxStateView.getVisibility() == View.VISIBLE)
        {
            downloadStateView.setVisibility(View.GONE);

            editStateText.setText(getActivity().getResources().getString(R.string.cancel));
            editStateText.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Unchecking the box may already clear the selection through its listener, and
                    // setAllSelected(false) clears it in every case; the last call rebinds the
                    // header back to the edit action.
                    checkboxStateView.setVisibility(View.GONE);
                    selectAllCheckBox.setChecked(false);
                    cacheAdapter.setEditMode(false);
                    cacheAdapter.setAllSelected(false);
                    refreshEditState();
                }
            });
        } else
        {
            downloadStateView.setVisibility(View.VISIBLE);

            editStateText.setText(getActivity().getResources().getString(R.string.edit_state_edit));
            editStateText.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // The checkboxes are shown and the adapter switched to edit mode before the
                    // header is rebound to cancel.
                    checkboxStateView.setVisibility(View.VISIBLE);
                    cacheAdapter.setEditMode(true);
                    refreshEditState();
                }
            });
        }
    }

    public void loadDownloadList()
    {
        saveDir = SpUtils.get(getActivity().getApplicationContext(), "file_sava_dir");
        courses = downloadDb.getCourses();
        classDetails = downloadDb.getClassDetails();
        // The list is emptied first so repeated calls, including one on every resume, do not add
        // duplicates; then one bean is added per course, in the order of courses.
        cacheBeans.clear();
        if (courses != null && courses.size() > 0)
        {
            for (int i = 0; i < courses.size(); i++)
            {
                DownloadCacheBean cacheBean = new DownloadCacheBean();
                cacheBean.setCourse_id(courses.get(i).getId());
                cacheBean.setTitle(courses.get(i).getTitle());
                cacheBean.setImg_url(courses.get(i).getLargePicture());
                cacheBean.setLesson_num(courses.get(i).getLessonNum());
                cacheBeans.add(cacheBean);
            }
        }

        if (cacheBeans != null && cacheBeans.size() > 0)
        {
            // With no lesson rows this block is skipped, so each bean keeps its default size,
            // state and lesson count, and the header text is not set here.
            if (classDetails != null && classDetails.size() > 0)
            {
                int downloadingNum = 0;
                for (int i = 0; i < cacheBeans.size(); i++)
                {
                    String courseId = cacheBeans.get(i).getCourse_id();

                    List<Integer> downloadStates = new ArrayList<>();
                    long downloadSize = 0;
                    int downloadClassNum = 0;
                    // Every lesson row is scanned for each course; rows of other courses keep
                    // downloadId 0 and add no state.
                    for (int j = 0; j < classDetails.size(); j++)
                    {
                        int downloadId = 0;
                        if (courseId.equals(classDetails.get(j).getCourseId()))
                        {
                            downloadClassNum++;
                            // The download id is stored as text and parsed here; downloadClassNum
                            // counts every lesson of the course, whatever its status.
                            downloadId = Integer.valueOf(classDetails.get(j).getDownload_id());
                        }
                        if (downloadId != 0)
                        {
                            // Status -3, the value commented as finished, records state 0 and adds
                            // the lesson's file size when it has an upload file; any other status
                            // records 1.
                            if (FileDownloader.getImpl().getStatus(downloadId, saveDir) == -3)//下载完成
                            {
                                downloadStates.add(0);
                                if (classDetails.get(j).getUploadFile()!=null)
                                {
                                    downloadSize = downloadSize + Long.valueOf(classDetails.get(j).getUploadFile().getFileSize());
                                }
                            } else
                            {
                                downloadStates.add(1);
                            }
                        }
                    }

                    // A course counts as downloading if any of its lessons is in state 1. The
                    // header shows the finished text only while no course so far is downloading.
                    int downloadState = 0;
                    // Example with three courses in the order done, downloading, done: after the
                    // first, the header shows the finished text with 3; after the second, it shows
                    // the downloading text with 1; the third leaves it there because
                    // downloadingNum is no longer 0.
                    if (downloadStates.contains(1))//下载中
                    {
                        downloadingNum++;
                        downloadState = 1;
                        downloadStateText.setText(String.format(getResources().getString(R.string.download_state_ing), downloadingNum));
                    } else if (downloadingNum == 0)//下载完成
                    {
                        downloadStateText.setText(String.format(getResources().getString(R.string.download_state_end), courses.size()));
                    }
                    cacheBeans.get(i).setDownload_size(downloadSize);
                    cacheBeans.get(i).setDownload_state(downloadState);
                    cacheBeans.get(i).setDownload_class_num(downloadClassNum);
                }
            }

            noDataView.setVisibility(View.GONE);
            downloadListView.setVisibility(View.VISIBLE);
            editView.setVisibility(View.VISIBLE);
            // The adapter is created once; later rebuilds refill the same cacheBeans list in place
            // and only notify the adapter.
            if (cacheAdapter == null)
            {
                cacheAdapter = new DownloadCacheAdapter(getActivity().getApplicationContext(), cacheBeans, selectAllCheckBox);
                downloadListView.setAdapter(cacheAdapter);
            } else
            {
                cacheAdapter.notifyDataSetChanged();
            }
        } else
        {
            // With no courses, the list and the edit bar are hidden and the no-data view is shown.
            noDataView.setVisibility(View.VISIBLE);
            downloadListView.setVisibility(View.GONE);
            editView.setVisibility(View.GONE);
        }
    }

    /**
     * Deletes each course row that has no lesson rows left, then rebuilds the list; a course with
     * any lesson that failed to delete therefore stays listed.
     */
    public void removeInvalidCourses(List<String> courseIds)
    {
        List<CourseBean> newCourses = downloadDb.getCourses();
        for (int i = 0; i < newCourses.size(); i++)
        {
            String courseId = newCourses.get(i).getId();
            List<ClassDetialBean> newClassDetials = downloadDb.query(null, "course_id=?", new String[]{courseId});
            if (newClassDetials.size() == 0)
            {
                downloadDb.delete("CourseTable", "course_id=?", new String[]{courseId});
            }
        }
        loadDownloadList();
    }

    public void deleteSelectedCourses(final Set<DownloadCacheBean> beans)
    {
        // The deletion runs on a new thread, and every UI update goes back through runOnUiThread
        // or handler.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // If the download service is not bound, it is asked to bind and the whole delete
                // is reported as failed, so nothing is removed and the user must try again.
                if (!FileDownloader.getImpl().isServiceConnected())
                {
                    FileDownloader.getImpl().bindService();
                    getActivity().runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            ToastUtils.show(getActivity().getApplicationContext(), null, getActivity().getResources().getString(R.string.delete_course_fail));
                            loadingDialog.dismiss();
                        }
                    });
                } else
                {
                    // The selected set is copied into a list before the loop walks it by index.
                    List<DownloadCacheBean> selectedItems = new ArrayList<>(beans);
                    List<String> urls = new ArrayList<>();//要从缓存记录中删除信息的文件url
                    for (int j = 0; j < selectedItems.size(); j++)
                    {
                        String courseId = selectedItems.get(j).getCourse_id();
                        List<ClassDetialBean> classDetials = downloadDb.query(null, "course_id=?", new String[]{courseId});
                        if (classDetials.size() > 0)
                        {
                            for (int i = 0; i < classDetials.size(); i++)
                            {
                                // Each lesson's URL is recorded before its clear is tried, so urls
                                // lists every lesson of the selected courses whether or not its
                                // removal succeeded.
                                urls.add(classDetials.get(i).getUploadFile().getVideoUrl());
                                // The download record and the file at saveDir/mediaName are
                                // cleared together. The lesson row is deleted from ClassTable by
                                // its video URL only when the clear succeeds; otherwise a toast
                                // names the file and the row stays.
                                boolean result = FileDownloader.getImpl().clear(Integer.valueOf(classDetials.get(i).getDownload_id()), saveDir + "/" + classDetials.get(i).getMediaName());
                                if (!result)
                                {
                                    // filename is copied into a final local so the UI-thread
                                    // runnable can read it.
                                    final String filename = classDetials.get(i).getUploadFile().getFilename();
                                    getActivity().runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            ToastUtils.show(getActivity().getApplicationContext(), null, "文件：" + filename + "删除失败");
                                        }
                                    });
                                } else
                                {
                                    downloadDb.delete("ClassTable", "ClassTable_url=?", new String[]{classDetials.get(i).getUploadFile().getVideoUrl()});
                                }
                            }
                        }
                    }

                    // Message 400 is sent even when some files failed, and handleMessage then
                    // removes only the courses left with no lessons.
                    Message msg = new Message();
                    msg.what = 400;
                    msg.obj = urls;
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    @Override
    public void onLoadMore()
    {

    }

    @Override
    public void onRefresh()
    {

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The list is rebuilt from the database each time the fragment resumes.
        loadDownloadList();
        MobclickAgent.onPageStart("DownloadFragment");
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("DownloadFragment");
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Removes the listener registered in initViews.
        DownloadManager.getInstance().removeListener(downloadListener);
    }

    DownloadManager.DownloadListener downloadListener = new DownloadManager.DownloadListener()
    {
        @Override
        public void onStatusChanged(BaseDownloadTask task)
        {
            // Status changes, progress and errors only log a completed status here; list refreshes
            // come from onCompleted.
            if (task == null)
                return;
            switch (task.getStatus())
            {
                case FileDownloadStatus.completed:
                    LogUtils.log("aaa", "completed");
                    if (handler != null)
                    {
                    }
                    break;
            }
        }

        @Override
        public void onPending(BaseDownloadTask task)
        {

        }

        @Override
        public void onProgress(BaseDownloadTask task)
        {
            onStatusChanged(task);
        }

        @Override
        public void onCompleted(BaseDownloadTask task)
        {
            if (task == null)
                return;
            if (handler != null)
            {
                // Each finished download posts 300, which reloads the whole list so the course's
                // state and size are recomputed.
                handler.sendMessage(handler.obtainMessage(300));
            }
        }

        @Override
        public void onError(BaseDownloadTask task, Throwable e)
        {
            LogUtils.log("aaa", e + "");
            onStatusChanged(task);
        }
    };

    @Override
    public boolean handleMessage(Message message)
    {
        // Messages that arrive after the activity is gone or finishing are ignored.
        if (getActivity() == null || getActivity().isFinishing())
        {
            return false;
        }
        switch (message.what)
        {
            case 300:
                loadDownloadList();
                break;
            case 400:
                // After a delete, the dialog is hidden, courses with no lessons left are dropped
                // and the list reloaded, and edit mode is left the same way the cancel text does
                // it.
                loadingDialog.dismiss();
                List<String> urls = (List<String>) message.obj;
                removeInvalidCourses(urls);
                checkboxStateView.setVisibility(View.GONE);
                selectAllCheckBox.setChecked(false);
                cacheAdapter.setEditMode(false);
                cacheAdapter.setAllSelected(false);
                refreshEditState();
                break;
        }
        return false;
    }
}
