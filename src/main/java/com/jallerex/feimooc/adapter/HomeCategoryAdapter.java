/*
 * Builds the home category screen as an outer list of three fixed rows: courses, columns and
 * classes. Each row holds a nested FRecyclerView with a title header and a footer. The lists are
 * kept here and handed to the matching inner adapter, created once in the constructor, each time a
 * row is bound. A row whose list is empty hides its nested list. Only setCourses redraws at once,
 * so column and class lists set later appear when those rows are next bound.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.ClassRoomBean;
import com.jallerex.feimooc.bean.ColumnBean;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HomeCategoryAdapter extends RecyclerView.Adapter {
    /**
     * Set by onCreateViewHolder before each holder is built. The holder constructors inflate their
     * header and footer against it.
     */
    private ViewGroup parent;
    private static final int TYPE_COURSES = 0;
    private static final int TYPE_COLUMN = 1;
    private static final int TYPE_CLASS = 2;
    private static final int TYPE_EMPTY = 3;
    /**
     * These start empty, so a bind before any setter hides every nested list. The setters store
     * the caller's list itself rather than a copy.
     */
    private List<CourseBean> courses = new ArrayList<>();
    private List<ColumnBean> columns = new ArrayList<>();
    private List<ClassRoomBean> classes = new ArrayList<>();
    private Context context;
    private CategoryCourserAdapter coursesAdapter;
    private CategoryColumnAdapter columnsAdapter;
    private CategoryClassAdapter classesAdapter;

    public HomeCategoryAdapter(Context context) {
        this.context = context;
        coursesAdapter = new CategoryCourserAdapter(context);
        columnsAdapter = new CategoryColumnAdapter(context);
        classesAdapter = new CategoryClassAdapter(context);
    }

    public void setCourses(List<CourseBean> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    /**
     * Stores the list without redrawing, so the column row shows it only on its next bind, for
     * example after setCourses redraws every row.
     */
    public void setColumns(List<ColumnBean> columns) {
        this.columns = columns;
    }

    /**
     * Like setColumns, this only stores the list, and the class row picks it up on its next bind.
     */
    public void setClasses(List<ClassRoomBean> classes) {
        this.classes = classes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Must be assigned before a holder is constructed, since the constructors read parent when
        // inflating their header and footer.
        this.parent = parent;
        RecyclerView.ViewHolder holder;
        // TYPE_COURSES, TYPE_COLUMN and TYPE_CLASS get their own layouts; anything else gets
        // the empty layout.
        if (viewType == TYPE_COURSES) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_courses, parent, false);
            holder = new CoursesViewHolder(itemView);
        } else if (viewType == TYPE_COLUMN) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_column, parent, false);
            holder = new ColumnViewHolder(itemView);
        } else if (viewType == TYPE_CLASS) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_class, parent, false);
            holder = new ClassViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_empty, parent, false);
            holder = new EmptyViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CoursesViewHolder) {
            CoursesViewHolder holder1 = (CoursesViewHolder) holder;
            // The title goes into the header view that the holder constructor added to the nested
            // list.
            holder1.titleTv.setText("精品课程");
            // When the list is empty the nested list is hidden and coursesAdapter keeps whatever
            // items it was last given.
            if(courses.size()>0){
                holder1.recyclerView.setVisibility(View.VISIBLE);
                coursesAdapter.setItems(courses);
            }else{
                holder1.recyclerView.setVisibility(View.GONE);
            }
        } else if (holder instanceof ColumnViewHolder) {
            ColumnViewHolder holder1 = (ColumnViewHolder) holder;
            holder1.titleTv.setText("专栏推荐");
            // Same rule as the course row: columns reach columnsAdapter only when non-empty,
            // otherwise the nested list is hidden.
            if(columns.size()>0){
                holder1.recyclerView.setVisibility(View.VISIBLE);
                columnsAdapter.setItems(columns);
            }else{
                holder1.recyclerView.setVisibility(View.GONE);
            }
        } else if (holder instanceof ClassViewHolder) {
            ClassViewHolder holder1 = (ClassViewHolder) holder;
            holder1.titleTv.setText("理财班");
            // Same rule for classes and classesAdapter.
            if(classes.size()>0){
                holder1.recyclerView.setVisibility(View.VISIBLE);
                classesAdapter.setItems(classes);
            }else{
                holder1.recyclerView.setVisibility(View.GONE);
            }
        } else if (holder instanceof EmptyViewHolder) {

        }
    }

    @Override
    public int getItemCount() {
        // Stays at three rows, so getItemViewType only sees positions 0 to 2 and the empty type is
        // not produced.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_COURSES;
        } else if (position == 1) {
            return TYPE_COLUMN;
        } else if (position == 2) {
            return TYPE_CLASS;
        } else {
            return TYPE_EMPTY;
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Nested course list. titleTv is not bound by ButterKnife but taken from the inflated header.
     */
    public class CoursesViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTv;
        @BindView(R.id.recycle_view_courser)
        FRecyclerView recyclerView;

        public CoursesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            View headerView = LayoutInflater.from(context).inflate(R.layout.header_item_category, parent, false);
            View footerView = LayoutInflater.from(context).inflate(R.layout.foot_view_more_layout, parent, false);
            titleTv = headerView.findViewById(R.id.title);

            // A span of 2 lays courses out two per line.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            recyclerView.setAdapter(coursesAdapter);
            recyclerView.addHeaderView(headerView);
            recyclerView.addFooterView(footerView);
        }
    }

    /**
     * Nested column list in a single vertical column, with a header and a footer like the course
     * row.
     */
    public class ColumnViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTv;
        @BindView(R.id.recycle_view_column)
        FRecyclerView recyclerView;

        public ColumnViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            View headerView = LayoutInflater.from(context).inflate(R.layout.header_item_category, parent, false);
            View footerView = LayoutInflater.from(context).inflate(R.layout.foot_view_more_layout, parent, false);
            titleTv = headerView.findViewById(R.id.title);

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(columnsAdapter);
            recyclerView.addHeaderView(headerView);
            recyclerView.addFooterView(footerView);
        }
    }

    public class ClassViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTv;
        @BindView(R.id.recycle_view_class)
        FRecyclerView recyclerView;

        public ClassViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            View headerView = LayoutInflater.from(context).inflate(R.layout.header_item_category, parent, false);
            // The class row uses a different footer layout from the other two rows.
            View footerView = LayoutInflater.from(context).inflate(R.layout.foot_view_home_category, parent, false);
            titleTv = headerView.findViewById(R.id.title);

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(classesAdapter);
            recyclerView.addHeaderView(headerView);
            recyclerView.addFooterView(footerView);
        }
    }
}
