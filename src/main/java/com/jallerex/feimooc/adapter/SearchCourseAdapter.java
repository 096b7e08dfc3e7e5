package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;
import com.jallerex.feimooc.view.KeywordTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果中课程的适配器（与 SearchClassAdapter 同样的做法）：
 * load 方法准备全部课程，filterCourses 按关键字（区分大小写的子串）筛出标题含关键字的条目并高亮。
 * 行布局与班级搜索结果共用 item_search_class。
 */
public class SearchCourseAdapter extends RecyclerView.Adapter<SearchCourseAdapter.ItemViewHolder> {
    private final Context context;
    private final LayoutInflater inflater;
    private final List<CourseBean> allCourses = new ArrayList<>();
    private final List<CourseBean> filteredCourses = new ArrayList<>();
    private String keyword;

    public SearchCourseAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 加载示例课程（追加，不清空）。
     */
    public void loadSampleCourses() {
        for (int i = 1; i <= 2; i++) {
            CourseBean item = new CourseBean();
            item.setTitle("示例课程" + i);
            allCourses.add(item);
        }
    }

    public void filterCourses(String keyword) {
        this.keyword = keyword;
        filteredCourses.clear();
        for (CourseBean item : allCourses) {
            if (item.getTitle() != null && keyword != null && item.getTitle().contains(keyword)) {
                filteredCourses.add(item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_search_class, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        CourseBean item = filteredCourses.get(position);
        holder.titleTv.setHighlightText(item.getTitle(), keyword, Color.parseColor("#ffff462f"));
        holder.amountTv.setText(item.getStudentNum());
        holder.priceTv.setText(item.getPrice());
        holder.contentTv.setText(item.getChange_about());
        GlideUtils.getInstance().loadImageWithPlaceholder(context, item.getLargePicture(), holder.imageView);
    }

    @Override
    public int getItemCount() {
        return filteredCourses.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final KeywordTextView titleTv;
        final TextView amountTv;
        final TextView priceTv;
        final TextView contentTv;

        ItemViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.class_image);
            titleTv = (KeywordTextView) itemView.findViewById(R.id.class_title);
            amountTv = (TextView) itemView.findViewById(R.id.amount);
            priceTv = (TextView) itemView.findViewById(R.id.price);
            contentTv = (TextView) itemView.findViewById(R.id.class_content);
        }
    }
}
