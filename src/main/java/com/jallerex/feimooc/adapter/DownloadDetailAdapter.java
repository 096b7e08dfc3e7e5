/*
 * Shows finished lesson downloads in a RecyclerView, with each row's title, length and a delete
 * icon. The title of the playing lesson is shown in a different color. Tapping delete opens a
 * ConfirmDialog. On confirm, the lesson's OkDownload task is removed with remove(true), the lesson
 * is dropped from the list, and every row refreshes. setLessons replaces the list, and
 * onCreateViewHolder and onBindViewHolder pass the work to createItemViewHolder and bindItem.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.VideoCourseLessons;
import com.jallerex.feimooc.view.ConfirmDialog;

import com.lzy.okserver.OkDownload;

import java.util.ArrayList;
import java.util.List;

//下载完成的显示适配器
public class DownloadDetailAdapter extends RecyclerView.Adapter {

    private List<VideoCourseLessons> lessons = new ArrayList<>();
    private Context context;
    /**
     * Holds the dialog only while it is open; the confirm handler sets it back to null after
     * dismissing it.
     */
    private ConfirmDialog confirmDialog;

    public DownloadDetailAdapter(Context context){
        this.context = context;
    }

    public void setLessons(List<VideoCourseLessons> lessons){
        this.lessons = lessons;
        notifyDataSetChanged();
    }

    public DownloadViewHolder createItemViewHolder(ViewGroup parent, int itemType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_detail_finish, parent, false);
        return new DownloadViewHolder(view);
    }

    /**
     * The title color is set in both branches because holders are recycled and would otherwise
     * keep an earlier row's color.
     */
    public void bindItem(final DownloadViewHolder holder, final int position) {

        if (lessons.size() > 0) {
            VideoCourseLessons video = lessons.get(position);
            holder.title.setText(video.getTitle());
            holder.longTime.setText(video.getLength());
            if (video.isPlaying()){
                holder.title.setTextColor(context.getResources().getColor(R.color.main_color));
            }else {
                holder.title.setTextColor(context.getResources().getColor(R.color.part_text_6color));
            }
        }
        // The delete listener is attached even when the list is empty. Each bind replaces the
        // listener on the recycled view, so it captures the position from the latest bind.
        holder.deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog = new ConfirmDialog(context, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Making the confirm button unclickable stops a quick second tap from
                        // running the delete again.
                        v.setClickable(false);
                        confirmDialog.dismiss();
                        // Deletion only happens while OkDownload still has a task for the lesson
                        // id. Otherwise the dialog just closes and the list is left unchanged.
                        if(OkDownload.getInstance().getTask(lessons.get(position).getLessonId())!=null) {
                            OkDownload.getInstance().getTask(lessons.get(position).getLessonId()).remove(true);
                            // Removing by index and then calling notifyDataSetChanged rebinds
                            // every row, so each row's delete listener picks up its new position.
                            lessons.remove(position);//当前的课时列表中移除该课程
                            notifyDataSetChanged();
                            Toast.makeText(context, "删除课时成功！", Toast.LENGTH_SHORT).show();
                        }
                        confirmDialog = null;
                    }
                });
                confirmDialog.setMessage("确定要删除该课时？");
                confirmDialog.show();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DownloadViewHolder) holder,position);
    }

    @Override
    public int getItemCount() {
        return lessons.size();
    }

    public class DownloadViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.title)
        TextView title;          //标题
        @BindView(R.id.long_time)
        TextView longTime;       //时长
        @BindView(R.id.learn_watch_time)
        TextView learnWatchTime;  //已观看时间
        @BindView(R.id.delete_img)
        ImageView deleteImg;

        public DownloadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
