/*
 * Shows a list of LearnBean study records in a RecyclerView, one item_study_lv row each. setItems
 * replaces the backing list and addItems appends to it; both are followed by a full refresh, and
 * getItemCount reports the list size. onCreateViewHolder inflates a row and StudyViewHolder binds
 * its widgets. onBindViewHolder fills them from the item at that position: image, category,
 * publish flag and title, then either a progress block or a current-lesson line depending on the
 * item's code.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.LearnBean;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;
import com.jallerex.feimooc.view.NumberProgressBar;
import com.jallerex.feimooc.view.textview.RoundTextView;

import java.util.ArrayList;
import java.util.List;

public class StudyFragmentAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, so the count is 0 before data arrives. setItems stores the caller's list
     * itself rather than a copy, so a later addItems writes into that same list.
     */
    private List<LearnBean> items = new ArrayList<>();
    private Context context;
    private final Paint.FontMetrics fontMetrics;


    public StudyFragmentAdapter(Context context) {
        this.context = context;
        Paint paint = new Paint();
        fontMetrics = paint.getFontMetrics();
    }

    /**
     * items must be non-null, because getItemCount calls size on it directly.
     */
    public void setItems(List<LearnBean> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public void addItems(List<LearnBean> items) {
        this.items.addAll(items);
        // notifyDataSetChanged redraws every visible row, not only the appended range.
        this.notifyDataSetChanged();
    }

    public List<LearnBean> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createStudyViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a StudyViewHolder for every viewType.
        bindStudyViewHolder((StudyViewHolder) holder, position);
    }

    public StudyViewHolder createStudyViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_study_lv, parent, false);
        return new StudyViewHolder(view);
    }

    public void bindStudyViewHolder(StudyViewHolder holder, int position) {
        // With an empty list nothing is bound; with a non-empty list, position must still be below
        // its size or get throws.
        if (items.size() > 0) {
            LearnBean item = items.get(position);
            GlideUtils.getInstance().loadImageWithPlaceholder(context, item.getLargePicture(), holder.targetImg);
            holder.categoryName.setText(CommonUtils.truncateToTwoChars(item.getCategory_name()));
            // statusTv shows when the publish flag is missing or exactly "no". Any other value,
            // including "No", hides it, and both branches set it because recycled rows keep
            // earlier state.
            if (item.getIspublished() == null||item.getIspublished().equals("no")) {
                holder.statusTv.setVisibility(View.VISIBLE);
            }else {
                holder.statusTv.setVisibility(View.GONE);
            }
            holder.courseTitleTv.setText(item.getTitle());
            // Codes 0 and 3 show the progress block and every other code shows the current-lesson
            // line. Each branch sets both layouts so that a recycled row never shows both.
            if (item.getCode() == 0 || item.getCode() == 3) {
                holder.lessonLayout.setVisibility(View.GONE);
                holder.progressLayout.setVisibility(View.VISIBLE);
                // Both counts arrive as strings, and a null or non-numeric value throws. Example:
                // learned "3" of "12" gives 3*100/12 = 25.0, shown as 25. A lesson count of "0"
                // gives Infinity or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
                float learnCount = Float.parseFloat(item.getLearnedNum());
                float lessonCount = Float.parseFloat(item.getLessonNum());
                float percent = learnCount * 100 / lessonCount;
                holder.progressDown.setProgress((int) percent);
                // The lesson count is parsed again, this time as an int. So "12.0" passes
                // Float.parseFloat above but throws here.
                String lessonString = String.format(context.getResources().getString(R.string.total_lesson), Integer.parseInt(item.getLessonNum()));
                String percentString = String.format(context.getResources().getString(R.string.learned_percent), (int) percent);
                // Joins the two formatted strings with a comma and appends a percent sign after
                // the learned figure, e.g. the formatted 12 lessons, then the formatted 25
                // followed by "%".
                String lessonInfo = lessonString + "," + percentString + "%";
                holder.totalLessonTv.setText(lessonInfo);
                // Member types other than "0", "1" and "2" leave vipState untouched.
                if("0".equals(item.getMemberType())){
                    holder.vipState.setVisibility(View.GONE);
                }
                if("1".equals(item.getMemberType())){
                    holder.vipState.setVisibility(View.VISIBLE);
                    holder.vipState.setImageResource(R.mipmap.vip_active_icon);
                }
                if("2".equals(item.getMemberType())){
                    holder.vipState.setVisibility(View.VISIBLE);
                    holder.vipState.setImageResource(R.mipmap.vip_inactive_icon);
                }
            } else {
                holder.lessonLayout.setVisibility(View.VISIBLE);
                holder.progressLayout.setVisibility(View.GONE);
                // Four full-width spaces are prepended to the lesson text before it goes into
                // currentLessonTv.
                String oneLess = "　　　　";
                String currentLesson = oneLess + item.getLesson();
                holder.currentLessonTv.setText(currentLesson);
            }
            // This is checked apart from the branch above, so code 3 shows both the progress block
            // and the training tag.
            if (item.getCode() == 3) {
                holder.training.setVisibility(View.VISIBLE);
            } else {
                holder.training.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class StudyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.target_img)
        ImageView targetImg;
        @BindView(R.id.category_name)
        TextView categoryName;
        @BindView(R.id.status_tv)
        TextView statusTv;
        @BindView(R.id.course_title_tv)
        TextView courseTitleTv;
        @BindView(R.id.lesson_layout)
        RelativeLayout lessonLayout;
        @BindView(R.id.current_lesson_tv)
        TextView currentLessonTv;
        @BindView(R.id.progress_layout)
        LinearLayout progressLayout;
        @BindView(R.id.progress_down)
        NumberProgressBar progressDown;
        @BindView(R.id.total_lesson_tv)
        TextView totalLessonTv;
        @BindView(R.id.course_mode)
        TextView courseMode;
        @BindView(R.id.update)
        RoundTextView update;
        @BindView(R.id.training)
        RoundTextView training;
        @BindView(R.id.vip_state)
        ImageView vipState;


        StudyViewHolder(View view) {
            super(view);
            // Fills every @BindView field from view. The returned Unbinder is discarded, so the
            // fields stay set for the holder's lifetime.
            ButterKnife.bind(this, view);
        }
    }
}
