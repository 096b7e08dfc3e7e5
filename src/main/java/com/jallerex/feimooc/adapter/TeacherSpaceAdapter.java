/*
 * Shows a teacher page as a fixed four-row outer list: a class section, a column section, a course
 * section and an empty-state row. Each section row holds a nested FRecyclerView fed by a child
 * adapter that the constructor creates once. Callers push data through the set, add and clear
 * methods, which go to the child adapters; set and add then call notifyDataSetChanged, so
 * onBindViewHolder reworks visibility, footers and click handling. Tapping a nested item opens
 * VideoDetailActivity, and tapping a footer forwards to that section's more listener.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.ClassRoomBean;
import com.jallerex.feimooc.bean.ColumnBean;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.home.ui.VideoDetailActivity;
import com.jallerex.feimooc.utils.ItemClickSupport;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;

import app.contract.CategoryContract;

import java.util.List;

public class TeacherSpaceAdapter extends RecyclerView.Adapter {
    /**
     * View types double as fixed row positions: getItemViewType maps positions 0, 1 and 2 to the
     * first three, and any other position to TYPE_EMPTY.
     */
    private static final int TYPE_CLASS = 0;
    private static final int TYPE_COLUMN = 1;
    private static final int TYPE_COURSES = 2;
    private static final int TYPE_EMPTY = 3;
    /**
     * Stays false until a set method runs, which keeps the empty-state row collapsed before any
     * data arrives, even though every section is empty then.
     */
    private boolean hasData = false;
    private Context context;
    private TeacherCoursesAdapter coursesAdapter;
    /**
     * Last parent given to onCreateViewHolder; the holder constructors inflate their header and
     * footer views against it, so it must be assigned before a holder is built.
     */
    private ViewGroup parent;
    private TeacherClassAdapter classAdapter;
    private TeacherColumnAdapter columnAdapter;
    /**
     * Assigned by the section holder constructors from their header bars; the set methods write
     * formatted totals into them, so each set method needs its section's holder to exist already.
     */
    private TextView coursesTotalTv, classTotalTv, columnTotalTv;
    /**
     * Totals passed to the set methods, not list sizes; for class and column, a total above 3
     * attaches the more footer.
     */
    private int classCount, columnCount, coursesCount;

    /**
     * Child adapters live as long as this adapter, so data set before a row is bound is still
     * there when its holder wires the adapter in.
     */
    public TeacherSpaceAdapter(Context context) {
        this.context = context;
        coursesAdapter = new TeacherCoursesAdapter(context);
        columnAdapter = new TeacherColumnAdapter(context);
        classAdapter = new TeacherClassAdapter(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Saved first because the holder constructors called below read this field to inflate
        // their header views.
        this.parent = parent;
        if (viewType == TYPE_CLASS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_class, parent, false);
            viewHolder = new ClassViewHolder(view);
        } else if (viewType == TYPE_COLUMN) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_column, parent, false);
            viewHolder = new ColumnViewHolder(view);
        } else if (viewType == TYPE_COURSES) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_courses, parent, false);
            viewHolder = new CoursesViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_empty, parent, false);
            viewHolder = new EmptyViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CoursesViewHolder) {
            final CoursesViewHolder viewHolder = (CoursesViewHolder) holder;
            // An empty child adapter hides only the nested list; the outer row stays in place, and
            // only the empty-state row shrinks its own size.
            if (coursesAdapter.getItemCount() <= 0) {
                viewHolder.recyclerView.setVisibility(View.GONE);
            } else {
                viewHolder.recyclerView.setVisibility(View.VISIBLE);
                viewHolder.titleTv.setText("课程");
                // The listener is registered again on each bind of this row, reusing the same
                // child adapter for lookups.
                ItemClickSupport.addTo(viewHolder.recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView parent, int position, View v) {
                        FRecyclerView recyclerView = (FRecyclerView) parent;
                        // Nested positions count the header rows too, so the header size is taken
                        // off; with one header, a tap at position 1 maps to item 0, and a tap on
                        // the header gives -1 and is ignored.
                        int itemPosition = position - recyclerView.getHeaderSize();
                        if (itemPosition < 0) {
                            return;
                        }
                        // With one footer and a nested adapter count of 5, only position 4 equals
                        // 5 - 1 and reaches the more listener; every other position is read as a
                        // list item.
                        if (recyclerView.getFooterSize() > 0 && position == (parent.getAdapter().getItemCount()) - recyclerView.getFooterSize()) {
                            if (coursesAdapter.getListener() != null) {
                                coursesAdapter.getListener().onItemClick(v);
                            }
                        } else {
                            String id = coursesAdapter.getCourses().get(itemPosition).getCourseId();
                            // Type 0 tells VideoDetailActivity that the id is a course id.
                            openVideoDetail(0, id);
                        }
                    }
                });
            }

        } else if (holder instanceof ColumnViewHolder) {
            final ColumnViewHolder viewHolder = (ColumnViewHolder) holder;
            if (columnAdapter.getItemCount() <= 0) {
                viewHolder.recyclerView.setVisibility(View.GONE);
            } else {
                viewHolder.recyclerView.setVisibility(View.VISIBLE);
                viewHolder.titleTv.setText("专栏");
                // Compared against the total, not the loaded size: a total of 4 shows the footer
                // even if fewer items are loaded, while 3 or less removes it, which also drops a
                // footer left over from an earlier bind of this holder.
                if (columnCount > 3) {
                    viewHolder.recyclerView.addFooterView(viewHolder.footView);
                } else {
                    viewHolder.recyclerView.removeFooterView(viewHolder.footView);
                }
                ItemClickSupport.addTo(viewHolder.recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView parent, int position, View v) {
                        FRecyclerView recyclerView = (FRecyclerView) parent;
                        int itemPosition = position - recyclerView.getHeaderSize();
                        if (itemPosition < 0)
                            return;
                        if (recyclerView.getFooterSize() > 0 && position == (parent.getAdapter().getItemCount()) - recyclerView.getFooterSize()) {
                            if (columnAdapter.getListener() != null) {
                                columnAdapter.getListener().onItemClick(v);
                            }
                        } else {
                            String id = columnAdapter.getItems().get(itemPosition).getColumnId();
                            // Column ids travel under the same courseId extra, marked apart by
                            // type 1.
                            openVideoDetail(1, id);
                        }
                    }
                });
            }

        } else if (holder instanceof ClassViewHolder) {
            final ClassViewHolder viewHolder = (ClassViewHolder) holder;
            if (classAdapter.getItemCount() <= 0) {
                viewHolder.recyclerView.setVisibility(View.GONE);
            } else {
                viewHolder.recyclerView.setVisibility(View.VISIBLE);
                viewHolder.titleTv.setText("班级");
                // Same footer rule as the column section, driven by the class total.
                if (classCount > 3) {
                    viewHolder.recyclerView.addFooterView(viewHolder.footView);
                } else {
                    viewHolder.recyclerView.removeFooterView(viewHolder.footView);
                }
                ItemClickSupport.addTo(viewHolder.recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView parent, int position, View v) {
                        FRecyclerView recyclerView = (FRecyclerView) parent;
                        int itemPosition = position - recyclerView.getHeaderSize();
                        if (itemPosition < 0)
                            return;
                        if (recyclerView.getFooterSize() > 0 && position == (parent.getAdapter().getItemCount()) - recyclerView.getFooterSize()) {
                            if (classAdapter.getListener() != null) {
                                classAdapter.getListener().onItemClick(v);
                            }
                        } else {
                            String id = classAdapter.getItems().get(itemPosition).getClassroomId();
                            // Class ids also use the courseId extra, marked by type 2.
                            openVideoDetail(2, id);
                        }
                    }
                });
            }
        } else if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
            // Shown only when some set method has run and all three child adapters are empty;
            // otherwise the row is collapsed.
            if (coursesAdapter.getItemCount() <= 0 && columnAdapter.getItemCount() <= 0 && classAdapter.getItemCount() <= 0 && hasData) {
                viewHolder.setEmptyVisible(true);
            } else {
                viewHolder.setEmptyVisible(false);
            }
        }
    }

    /**
     * Starts VideoDetailActivity from the stored context with the section type (0 course, 1
     * column, 2 class) under video_type and the id under courseId.
     */
    private void openVideoDetail(int type, String id) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("video_type", type);
        intent.putExtra("courseId", id);

        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // Always four rows whatever the data; empty sections hide their content instead of being
        // removed.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // The initial 1 is always overwritten by one of the branches below.
        int type = 1;
        if (position == 0) {
            type = TYPE_CLASS;
        } else if (position == 1) {
            type = TYPE_COLUMN;
        } else if (position == 2) {
            type = TYPE_COURSES;
        } else {
            type = TYPE_EMPTY;
        }
        return type;

    }

    /********
     * 设置课程数据
     *******/
    public void setCourses(List<CourseBean> courses, int total) {
        // Replaces the course list in the child adapter, stores the total and writes it into the
        // course header through the course_total format string, then marks data as loaded before
        // refreshing all four rows.
        coursesAdapter.setCourses(courses);
        coursesCount = total;
        coursesTotalTv.setText(String.format(context.getResources().getString(R.string.course_total), total));
        hasData = true;

        notifyDataSetChanged();
    }
    /*******
     * 设置专栏数据
     ***********/

    public void setColumns(List<ColumnBean> courses, int total) {
        // Same flow as setCourses; columnCount also decides the column footer on the next bind.
        columnAdapter.setItems(courses);
        columnCount = total;
        columnTotalTv.setText(String.format(context.getResources().getString(R.string.course_total), total));
        hasData = true;
        notifyDataSetChanged();
    }

    /*******
     * 设置班级数据
     ***********/

    public void setClassrooms(List<ClassRoomBean> courses, int total) {
        // Same flow as setCourses; classCount also decides the class footer on the next bind.
        classAdapter.setItems(courses);
        classCount = total;
        classTotalTv.setText(String.format(context.getResources().getString(R.string.course_total), total));
        hasData = true;
        notifyDataSetChanged();
    }

    /*****
     * 清除课程数据
     *******/
    public void clearCourses() {
        // There is no notify here, so the outer list redraws the section only on its next notify.
        coursesAdapter.clearCourses();
    }

    /*****
     * 清除专栏数据
     ******/
    public void clearColumns() {
        columnAdapter.clearItems();
    }

    /*****
     * 清除班级数据
     ***********/
    public void clearClassrooms() {
        classAdapter.clearItems();
    }

    /************
     * 添加课程数据
     ****************/
    public void addCourses(List<CourseBean> courses) {
        // Appends through the child adapter; totals and footers stay as they are, since the counts
        // change only in the set methods.
        coursesAdapter.addCourses(courses);
        notifyDataSetChanged();
    }

    /************
     * 添加专栏数据
     ***************/
    public void addColumns(List<ColumnBean> courses) {
        columnAdapter.addItems(courses);
        notifyDataSetChanged();
    }

    /************
     * 添加班级数据
     ************/
    public void addClassrooms(List<ClassRoomBean> courses) {
        classAdapter.addItems(courses);
        notifyDataSetChanged();
    }

    /**
     * Builds a header bar into the nested list and wires the shared class child adapter; the
     * footer view is made here but attached or removed in onBindViewHolder according to
     * classCount.
     */
    public class ClassViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycle_view_class)
        FRecyclerView recyclerView;
        TextView titleTv;
        LinearLayout moreLayout;
        private View footView;

        public ClassViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Inflated against the adapter's stored parent, which onCreateViewHolder sets just
            // before this constructor runs.
            View headerView = LayoutInflater.from(context).inflate(R.layout.header_home_title_bar, parent, false);
            titleTv = headerView.findViewById(R.id.title_bar_tv);
            // Stored on the outer adapter so setClassrooms can write the total into this header.
            classTotalTv = headerView.findViewById(R.id.total_tv);
            classTotalTv.setVisibility(View.VISIBLE);
            moreLayout = headerView.findViewById(R.id.more_right_layout);
            moreLayout.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(classAdapter);
            // This header is the one whose count the click handler subtracts from nested
            // positions.
            recyclerView.addHeaderView(headerView);

            footView = LayoutInflater.from(context).inflate(R.layout.foot_view_more_layout, parent, false);
        }
    }

    /**
     * Mirrors ClassViewHolder for the column section, with columnAdapter and columnTotalTv.
     */
    public class ColumnViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycle_view_column)
        FRecyclerView recyclerView;
        TextView titleTv;
        LinearLayout moreLayout;
        private View footView;

        public ColumnViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            View headerView = LayoutInflater.from(context).inflate(R.layout.header_home_title_bar, parent, false);
            titleTv = headerView.findViewById(R.id.title_bar_tv);
            columnTotalTv = headerView.findViewById(R.id.total_tv);
            columnTotalTv.setVisibility(View.VISIBLE);
            moreLayout = headerView.findViewById(R.id.more_right_layout);
            moreLayout.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(columnAdapter);
            recyclerView.addHeaderView(headerView);

            // Attached only when columnCount is above 3, during binding.
            footView = LayoutInflater.from(context).inflate(R.layout.foot_view_more_layout, parent, false);
        }
    }

    /**
     * Unlike the other two sections, this holder builds no footer view, so the course list gets
     * only its header.
     */
    public class CoursesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycle_view_courser)
        FRecyclerView recyclerView;
        TextView titleTv;
        LinearLayout moreLayout;

        public CoursesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            View headerView = LayoutInflater.from(context).inflate(R.layout.header_home_title_bar, parent, false);
            titleTv = headerView.findViewById(R.id.title_bar_tv);
            // Stored on the outer adapter so setCourses can write the total into this header.
            coursesTotalTv = headerView.findViewById(R.id.total_tv);
            coursesTotalTv.setVisibility(View.VISIBLE);
            moreLayout = headerView.findViewById(R.id.more_right_layout);
            moreLayout.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(coursesAdapter);
            recyclerView.addHeaderView(headerView);
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Hiding sets GONE and also shrinks the params to 1 pixel high and 0 wide, so the row
         * takes almost no room in the outer list; showing restores full width and wrap-content
         * height, and setLayoutParams applies either change.
         */
        public void setEmptyVisible(boolean visible) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (visible) {
                params.width = RecyclerView.LayoutParams.MATCH_PARENT;
                params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                params.height = 1;
                params.width = 0;
            }
            itemView.setLayoutParams(params);
        }

    }

    /**
     * Listeners are stored on the child adapters, and the click handlers read them on each footer
     * tap, so they can be set before or after binding.
     */
    public void setColumnMoreListener(CategoryContract.ItemClickListener listener) {
        columnAdapter.setListener(listener);
    }

    public void setCoursesMoreListener(CategoryContract.ItemClickListener listener) {
        coursesAdapter.setListener(listener);
    }

    public void setClassMoreListener(CategoryContract.ItemClickListener listener) {
        classAdapter.setListener(listener);
    }
}
