/*
 * Shows a RecyclerView list that mixes course-title rows and download-task rows, and picks each
 * row's layout from the item's type. getItemViewType reads the type, createItemHolder inflates the
 * matching layout and holder, and bindItem fills it in. For a task row, bindItem restores the
 * download task from its stored record, registers a TaskListener and wires the delete button. The
 * adapter, its caller and the delete handler all work on one shared list.
 */
package com.jallerex.feimooc.download;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.db.DownloadManager;

import com.lzy.okgo.model.Progress;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.mine.fragment.DownloadingFragment;
import com.jallerex.feimooc.view.NumberProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

public class MulLayoutAdapter extends RecyclerView.Adapter {
    /**
     * Type codes stored in BaseItem.type. A TYPE_TITLE item must be a TitleItem and a TYPE_TIME
     * item must be a TimeItem, because bindItem casts the item according to the holder's class.
     */
    public final static int TYPE_TITLE = 1;
    public final static int TYPE_TIME = 2;
    private Context context;
    private DownloadingFragment fragment;
    /**
     * Starts empty, so getItemCount returns zero before setup or setItems runs. Both methods then
     * replace it with the caller's own list, not a copy.
     */
    private List<BaseItem> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public void setItems(List<BaseItem> items) {
        this.items = items;
        notifyDataSetChanged();

    }

    /**
     * For every task that OkDownload holds, unregisters the listener keyed by that task's own tag,
     * which is the tag bindItem registers TaskListeners under.
     */
    public void refreshTags() {
        for (DownloadTask task : OkDownload.getInstance().getTaskMap().values()) {
            String newTag = getTaskTag(task);
            task.unRegister(newTag);
        }
    }
    private String getTaskTag(DownloadTask task) {
        return task.progress.tag;
    }
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        View view = null;
        // Only the two known type codes build a holder. Any other viewType leaves both locals
        // null, and null is returned.
        switch (viewType) {
            case TYPE_TITLE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_downloading_course_title, parent, false);
                baseViewHolder = new ViewHolderOne(view);
                break;
            case TYPE_TIME:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_downloading_course_time, parent, false);
                baseViewHolder = new ViewHolderTwo(view);
                break;
        }
        return baseViewHolder;

    }

    public void bindItem(final  BaseViewHolder holder, final int position) {
        if (holder instanceof ViewHolderOne) {
            ViewHolderOne holderOne = (ViewHolderOne) holder;
            TitleItem titleItem = (TitleItem) items.get(position);
            // The first row hides its divider line, and every later title row shows it.
            if (position == 0) {
                holderOne.viewLine.setVisibility(View.GONE);
            } else {
                holderOne.viewLine.setVisibility(View.VISIBLE);
            }
            holderOne.bind(titleItem);
        } else if (holder instanceof ViewHolderTwo) {
            ViewHolderTwo holderTwo = (ViewHolderTwo) holder;
             TimeItem bean = (TimeItem) items.get(position);
            holderTwo.titleTime.setText(bean.getTitle());
            DownloadTask task = null;
            // When the task key finds no record, only the title is set and the row drops any earlier task.
            if(DownloadManager.getInstance().get(bean.getTaskKey())!=null) {
                // restore rebuilds a DownloadTask from the stored record. Its progress then drives
                // the size text and the status, and replaces the size text set on the next line.
                task = OkDownload.restore(DownloadManager.getInstance().get(bean.getTaskKey()));
                holderTwo.downloadSize.setText(bean.getDownloadedSize() + "/" + bean.getTotalSize());
                Progress progress = task.progress;
                String tag = getTaskTag(task);
                // The listener and the holder get the same tag object, so TaskListener can later
                // tell whether this holder, once recycled, still shows this task.
                task.register(new TaskListener(tag, holderTwo));
                holderTwo.setTag(tag);
                holderTwo.setTask(task);
                holderTwo.updateProgress(progress); //开始匹配状态
                // The handler captures this task and the position at bind time. remove(true) also
                // deletes the downloaded file, then the row is taken out of the shared list and
                // all rows are redrawn.
                final DownloadTask finalTask = task;
                holderTwo.deleteImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finalTask.remove(true);
                        Toast.makeText(context,"清除任务",Toast.LENGTH_SHORT).show();
                        items.remove(position);
                        notifyDataSetChanged();

                    }
                });


            } else {
                // A null tag never matches a listener's tag, so the listener of an earlier task
                // stops writing to this reused row.
                holderTwo.setTag(null);
                holderTwo.setTask(null);
                holderTwo.deleteImg.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    /**
     * Must run before task rows are bound: context is used for size formatting and for the delete
     * toast, and fragment gets the reloadTasks call when a download finishes.
     */
    public void setup(Context context, List<BaseItem> items, DownloadingFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        this.items = items;
        notifyDataSetChanged();
    }

    class ViewHolderOne extends BaseViewHolder<TitleItem> {
        @BindView(R.id.title_courses)
        TextView titleCourses;
        @BindView(R.id.view_line)
        View viewLine;
        public ViewHolderOne(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void bind(TitleItem item) {
            titleCourses.setText(item.getTitle());
        }
    }

    class ViewHolderTwo extends BaseViewHolder<TimeItem> {
        @BindView(R.id.view_line)
        View viewLine;
        @BindView(R.id.title_time)
        TextView titleTime;
        @BindView(R.id.download_size)
        TextView downloadSize;
        @BindView(R.id.down_progress)
        NumberProgressBar downProgress;
        @BindView(R.id.delete_img)
        ImageView deleteImg;
        @BindView(R.id.pause_img)
        ImageView pauseImg;
        @BindView(R.id.pause_tv)
        TextView pauseTv;
        private DownloadTask task;
        private String tag;

        public ViewHolderTwo(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * bindItem sets the title of task rows itself and does not call this method.
         */
        @Override
        protected void bind(TimeItem item) {
            titleTime.setText(item.getTitle());


        }

        public void setTask(DownloadTask task) {
            this.task = task;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }

        /**
         * Formats the byte counts as readable sizes and maps fraction onto a 0 to 10000 bar, so a
         * fraction of 0.4567 gives progress 4567. Each call first resets the row to the paused
         * look, and only LOADING switches it to show the bar. NONE keeps whatever status text was
         * shown before.
         */
        public void updateProgress(Progress progress) {
            String currentSize = Formatter.formatFileSize(context, progress.currentSize);
            String totalSize = Formatter.formatFileSize(context, progress.totalSize);
            downloadSize.setText(currentSize + "/" + totalSize);
            downProgress.setMax(10000);
            downProgress.setProgress((int) (progress.fraction * 10000));
            pauseTv.setVisibility(View.VISIBLE);
            pauseImg.setVisibility(View.VISIBLE);
            downProgress.setVisibility(View.GONE);
            switch (progress.status) {
                case Progress.NONE:
                    break;
                case Progress.WAITING:
                    pauseTv.setText("等待中");
                    break;
                case Progress.PAUSE:
                    pauseTv.setText("暂停");
                    pauseTv.setVisibility(View.VISIBLE);
                    pauseImg.setVisibility(View.VISIBLE);
                    downProgress.setVisibility(View.GONE);
                    break;
                case Progress.LOADING:
                    pauseTv.setVisibility(View.GONE);
                    pauseImg.setVisibility(View.GONE);
                    downProgress.setVisibility(View.VISIBLE);
                    pauseTv.setText("下载中");
                    break;
                case Progress.ERROR:
                    pauseTv.setText("出错了");
                    break;
                case Progress.FINISH:
                    pauseTv.setText("已下载");
                    break;
            }
        }

    }

    /**
     * Returns the live list, so callers see the rows removed by the delete button.
     */
    public List<BaseItem> getItems() {
        return items;
    }

    /**
     * Takes the progress callbacks of one task and passes them on to the holder it was created
     * for, as long as that holder still carries the same tag.
     */
    private class TaskListener extends DownloadListener {
        private ViewHolderTwo holder;

        TaskListener(Object tag, ViewHolderTwo holder) {
            super(tag);
            this.holder = holder;
        }

        @Override
        public void onStart(Progress progress) {
        }

        /**
         * The check compares references, so it passes only while the holder's tag is the very
         * object handed to this listener's constructor.
         */
        @Override
        public void onProgress(Progress progress) {
            // only update the holder while it still shows this task
            if (tag == holder.getTag()) {
                holder.updateProgress(progress);
            }
        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null) {
                throwable.printStackTrace();
            }
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // A finished download asks the fragment to reload its task list, so fragment must have
            // been set through setup.
            fragment.reloadTasks();
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }

}
