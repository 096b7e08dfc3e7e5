/*
 * Shows one row per downloaded course, with its image, title and a two-colour line giving the
 * downloaded lesson count, and lets the user delete all of a course's downloads. The hosting
 * DownloadedFragment passes in the list and itself through setDownloads. RecyclerView then calls
 * onCreateViewHolder and onBindViewHolder, which forward to createHolder and bindView. A delete
 * tap opens a ConfirmDialog; confirming cancels the course's download tasks, deletes the course
 * through CourseDao and asks the fragment to reload. The format strings, colour spans and DAO are
 * built once in the constructor and shared by every row.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.DownloadLessons;
import com.jallerex.feimooc.bean.VideoCourseLessons;
import com.jallerex.feimooc.mine.fragment.DownloadedFragment;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;
import com.jallerex.feimooc.view.ConfirmDialog;
import app.coursedb.CourseDao;

import java.util.ArrayList;
import java.util.List;

public class DownloadedCourseAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<DownloadLessons> downloads = new ArrayList<>();
    /**
     * Read once from resources. courseAmountFormat turns the count into text, and downloadedFormat
     * embeds that text in the full line.
     */
    private String courseAmountFormat, downloadedFormat;
    /**
     * Holds the most recently opened confirm dialog. Each delete tap replaces it, and the confirm
     * listener dismisses whatever it holds at click time.
     */
    private ConfirmDialog dialog;
    private final CourseDao downloadStore;
    private DownloadedFragment fragment;
    /**
     * Shared by all rows. A span object can sit at only one range of a given Spannable, which is
     * why bindView makes a fresh copy for the tail.
     */
    private ForegroundColorSpan downloadAmountSpan, courseAmountSpan;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only source of holders.
        bindView((DownloadedCourseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // The int passed here is the view type; createHolder ignores it because there is a single
        // layout.
        return createHolder(parent, position);
    }

    public DownloadedCourseAdapter(Context context) {
        this.context = context;
        Resources resources = context.getResources();
        courseAmountFormat = resources.getString(R.string.download_course_amount);
        downloadedFormat = resources.getString(R.string.downloaded_courses);
        downloadStore = new CourseDao(this.context);
        int downloadAmountColor, courseAmountColor;
        // Resources.getColor(int) is deprecated from API 23, so the overload taking a Theme is
        // used there; passing null resolves the colour without a theme.
        if (Build.VERSION.SDK_INT < 23) {
            downloadAmountColor = resources.getColor(R.color.download_course_amount);
            courseAmountColor = resources.getColor(R.color.course_amount);
        } else {
            downloadAmountColor = resources.getColor(R.color.download_course_amount, null);
            courseAmountColor = resources.getColor(R.color.course_amount, null);
        }
        downloadAmountSpan = new ForegroundColorSpan(downloadAmountColor);
        courseAmountSpan = new ForegroundColorSpan(courseAmountColor);
    }

    /**
     * Rows appear only after this call, since the initial list is empty, so fragment is set before
     * any delete button can be tapped. The list is stored by reference.
     */
    public void setDownloads(List<DownloadLessons> downloads, DownloadedFragment fragment) {
        this.fragment = fragment;
        this.downloads = downloads;
        notifyDataSetChanged();
    }

    public DownloadedCourseViewHolder createHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_downloaded, parent, false);
        return new DownloadedCourseViewHolder(view);
    }

    public void bindView(DownloadedCourseViewHolder holder, int position) {
        final DownloadLessons lesson = downloads.get(position);
        // getCount returns a string; a non-numeric value makes parseInt throw and the bind fails.
        int c_amount = Integer.parseInt(lesson.getCount());
        GlideUtils.getInstance().loadImageWithPlaceholder(context, lesson.getImgUrl(), holder.downloadImage);
        holder.title.setText(lesson.getTitle());
        String s_course_amonut = String.format(courseAmountFormat, c_amount);
        String s_downloaded = String.format(downloadedFormat, s_course_amonut);
        // Finds where the count text sits inside the full line. downloadedFormat must contain it,
        // because a -1 index would make setSpan throw.
        int i_index = s_downloaded.indexOf(s_course_amonut);
        int i_length = s_course_amonut.length();
        SpannableString spannableString = new SpannableString(s_downloaded);
        // Three spans split the line: the prefix and suffix in the download colour and the count
        // in the course colour. For example, a 20-char line with an 8-char count at index 4 gets
        // the ranges 0–4, 4–12 and 12–20.
        spannableString.setSpan(downloadAmountSpan, 0, i_index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(courseAmountSpan, i_index, i_index + i_length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // A new span with the same colour is needed, because setting downloadAmountSpan again
        // would move it off the prefix instead of adding a second range.
        spannableString.setSpan(new ForegroundColorSpan(downloadAmountSpan.getForegroundColor()), i_index + i_length, s_downloaded.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.courseAmount.setText(spannableString);

        holder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog = new ConfirmDialog(context, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Disables the confirm button so a second tap cannot start the deletion
                        // twice.
                        view.setClickable(false);
                        dialog.dismiss();
                        // cancel and remove every running download task of this course
                        List<com.lzy.okserver.download.DownloadTask> tasks = com.lzy.okserver.OkDownload.restore(com.lzy.okgo.db.DownloadManager.getInstance().getAll());
                        // Every stored download task is restored and matched by course id;
                        // remove(true) also deletes the task's downloaded file.
                        for (int i = 0; i < tasks.size(); i++) {
                            // Assumes each task was queued with a VideoCourseLessons as extra1;
                            // any other object makes the cast throw.
                            VideoCourseLessons lesson1 = (VideoCourseLessons) tasks.get(i).progress.extra1;
                            if (lesson.getCourseId().equals(lesson1.getCourseId())) {
                                tasks.get(i).remove(true);
                            }
                        }
                        // The tasks are removed first, then the course record is deleted by its
                        // int id, and only then is the fragment asked to reload its list.
                        final int courseId = Integer.parseInt(lesson.getCourseId());
                        downloadStore.deleteCourse(courseId);
                        fragment.reloadLessons();
                        Toast.makeText(context, "删除课程成功！", Toast.LENGTH_SHORT).show();

                    }
                });
                dialog.setMessage("确定要删除该课程的所有下载内容？");
                dialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.downloads.size();
    }

    static class DownloadedCourseViewHolder extends RecyclerView.ViewHolder {

        ImageView downloadImage, deleteImage;
        TextView title, courseAmount;

        public DownloadedCourseViewHolder(View itemView) {
            super(itemView);
            downloadImage = itemView.findViewById(R.id.download_img);
            title = itemView.findViewById(R.id.title);
            courseAmount = itemView.findViewById(R.id.course_amount);
            deleteImage = itemView.findViewById(R.id.img_delete);
        }
    }
}
