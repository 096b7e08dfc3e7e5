/*
 * Lists CourseBean courses in a RecyclerView, one item_teach_content row per course. setItems
 * replaces the backing list and addItems extends it; each is followed by a full refresh. Binding
 * loads the picture and sets the title and formatted student count. It then shows either a
 * currency-prefixed price or a fixed free label, hides the category, and either hands the activity
 * type to the slanted tag or hides that tag.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.haozhang.lib.SlantedTextView;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class TeachContentAdapter extends RecyclerView.Adapter {
    /**
     * Empty until set. setItems keeps the caller's list rather than a copy, so addItems grows that
     * same list.
     */
    private List<CourseBean> items = new ArrayList<>();
    private Context context;

    public TeachContentAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<CourseBean> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public void addItems(List<CourseBean> items) {
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public List<CourseBean> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        // The row count follows the list; items must be non-null for this call.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTeachContentViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createTeachContentViewHolder builds the only holder type,
        // whatever the viewType.
        bindTeachContentViewHolder((TeachContentViewHolder) holder, position);
    }

    public TeachContentViewHolder createTeachContentViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: RecyclerView adds the row itself, and parent only supplies the
        // layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teach_content, parent, false);
        return new TeachContentViewHolder(view);
    }

    public void bindTeachContentViewHolder(TeachContentViewHolder holder, int position) {
        // An empty list skips binding; otherwise position must be inside the list.
        if (items.size() > 0) {
            CourseBean item=items.get(position);
            GlideUtils.getInstance().loadImageWithPlaceholder(context,item.getLargePicture(),holder.pictureImg);
            holder.titleTv.setText(item.getTitle());
            holder.studentNum.setText(CommonUtils.formatCount(item.getStudentNum()));
            // The price string is parsed as a double, and a null or non-numeric price throws.
            // "12.5" is shown as the currency sign plus "12.5" exactly as received, while "0" or
            // "0.00" takes the fixed free label.
            if(Double.parseDouble(item.getPrice())>0){
                holder.priceTv.setText("￥"+item.getPrice());
            }else {
                holder.priceTv.setText("免费");
            }
            // The category view is hidden on every row of this list.
            holder.categoryName.setVisibility(View.GONE);
            String activityType=item.getActivityType();
            // Without an activity type the tag is hidden. With one, the view and the type are
            // passed to CommonUtils.setSlantedTag.
            if(activityType!=null){
               CommonUtils.setSlantedTag(holder.slantedTv,activityType);
            }else {
                holder.slantedTv.setVisibility(View.GONE);
            }
        }
    }

    public class TeachContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.slanted_tv)
        SlantedTextView slantedTv;
        @BindView(R.id.picture)
        ImageView pictureImg;
        @BindView(R.id.title)
        TextView titleTv;
        @BindView(R.id.student_num)
        TextView studentNum;
        @BindView(R.id.price)
        TextView priceTv;
        @BindView(R.id.category_name)
        TextView categoryName;

        public TeachContentViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
