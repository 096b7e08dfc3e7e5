/*
 * Feeds a RecyclerView list of course lessons chosen for download. Each row shows a numbered
 * title, a formatted file size, a selection icon and a download status label. setLessons replaces
 * the list and refreshes every row. RecyclerView then calls onCreateViewHolder and
 * onBindViewHolder, which pass the work to createItemViewHolder and bindItem. bindItem reads each
 * lesson's select and loading flags, and asks the shared OkDownload instance for a task keyed by
 * the lesson id to set the status label.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.VideoCourseLessons;

import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okgo.model.Progress;

import java.util.ArrayList;
import java.util.List;

//下载全选的适配器
public class DownloadAllAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount returns 0 before setLessons is called. After setLessons this
     * is the caller's own list, so changes made to it elsewhere need another notify to show.
     */
    private List<VideoCourseLessons> lessons = new ArrayList<>();
    private Context context;

    public DownloadAllAdapter(Context context){
        this.context = context;
    }

    public void setLessons(List<VideoCourseLessons> lessons){
        this.lessons = lessons;
        notifyDataSetChanged();
    }

    public DownloadAllViewHolder createItemViewHolder(ViewGroup parent, int itemType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_all,parent,false);
        return new DownloadAllViewHolder(view);
    }

    /**
     * The select icon and download label are set on every path because holders are recycled. The
     * size text is cleared when fileSize is null.
     */
    public void bindItem(final DownloadAllViewHolder holder, final int position){

        if(lessons.size()>0){

            VideoCourseLessons video = lessons.get(position);
            int num = position+1;
            String fileSize = video.getFileSize();
            if(fileSize!=null) {
                // fileSize holds a byte count as text, and Formatter turns it into a readable size
                // for the context's locale. Text that is not a plain integer makes Long.valueOf
                // throw NumberFormatException.
                long fileLong = Long.valueOf(fileSize);
                String size = Formatter.formatFileSize(context, fileLong);
                holder.fileSize.setText(size);
            }else {
                holder.fileSize.setText("");
            }

            updateDownloadState(video,holder);

            // Pads row numbers below 10 with a leading zero. Position 0 gives "01 " plus the
            // title, and position 9 gives num 10 and "10 " plus the title.
            if(num>=10){
                holder.title.setText(num+" "+video.getTitle());
            }else {
                holder.title.setText("0"+num+" "+video.getTitle());
            }

            // Picks one of three icons. A lesson that is both selected and loading gets un_select,
            // a lesson that is only selected gets select_pre, and any other lesson gets select.
            if(video.getIsSelect()==1&&video.getIsLoading()==1){
                holder.selectImg.setImageResource(R.mipmap.un_select);    //下载过的状态
            }else if(video.getIsSelect()==1){
                holder.selectImg.setImageResource(R.mipmap.select_pre);
            }else {
                holder.selectImg.setImageResource(R.mipmap.select);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DownloadAllViewHolder) holder,position);
    }

    @Override
    public int getItemCount() {
        return lessons.size();
    }

    /**
     * Holds the four row views. ButterKnife.bind fills the annotated fields from itemView when the
     * holder is built.
     */
    public class DownloadAllViewHolder extends  RecyclerView.ViewHolder{
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.file_size)
        TextView fileSize;
        @BindView(R.id.select_img)
        ImageView selectImg;
        @BindView(R.id.loading_tv)
        TextView downloadTv;

        public DownloadAllViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * With no OkDownload task for the lesson id, the label is GONE and takes no space. With a
     * task, the label is first reset to INVISIBLE with the first color. Only a LOADING or FINISH
     * status then makes it visible, and FINISH also switches to a second color. Any other status
     * leaves the label invisible but still holding its space. The reset is needed because a
     * recycled holder may still carry the previous row's label.
     */
    public void updateDownloadState(VideoCourseLessons lessons,DownloadAllAdapter.DownloadAllViewHolder holder){
        if(OkDownload.getInstance().getTask(lessons.getLessonId())!=null){
            DownloadTask task = OkDownload.getInstance().getTask(lessons.getLessonId());
            holder.downloadTv.setVisibility(View.INVISIBLE);
            holder.downloadTv.setTextColor(Color.parseColor("#FF999999"));
            switch (task.progress.status){
                case Progress.LOADING: //正在下载
                    holder.downloadTv.setVisibility(View.VISIBLE);
                    holder.downloadTv.setText("下载中");
                    break;
                case Progress.FINISH://下载完成状态
                    holder.downloadTv.setVisibility(View.VISIBLE);
                    holder.downloadTv.setTextColor(Color.parseColor("#FFBFCB79"));
                    holder.downloadTv.setText("已下载");
                    break;
            }
        }else {
            holder.downloadTv.setVisibility(View.GONE);
        }
    }
}
