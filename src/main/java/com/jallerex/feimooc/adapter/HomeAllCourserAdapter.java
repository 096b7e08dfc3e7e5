/*
 * Builds the home all-courses screen as an outer list of two fixed rows. Row 0 holds a nested
 * FRecyclerView of courses and row 1 a nested FRecyclerView of columns, each backed by its own
 * HomeMoreCoursesAdapter created once in the constructor. The set and append methods push data
 * into those inner adapters and redraw the outer list. The mark-no-more methods set flags that
 * onBindViewHolder turns into footer text. A tap inside a nested list either asks the
 * OnLoadMoreListener for more or opens VideoDetailActivity for the tapped item.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.home.ui.VideoDetailActivity;
import com.jallerex.feimooc.utils.ItemClickSupport;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;

import java.util.List;

import app.callback.OnLoadMoreListener;

public class HomeAllCourserAdapter extends RecyclerView.Adapter {
    private static final int TYPE_COURSES = 0;
    private static final int TYPE_COLUMN = 1;
    private static final int TYPE_EMPTY = 2;

    /**
     * Held here rather than in the holders, so every holder built for a row attaches the same
     * adapter and shows the same data.
     */
    private final HomeMoreCoursesAdapter coursesAdapter;
    private final HomeMoreCoursesAdapter columnsAdapter;
    /**
     * Once set by a mark method, nothing in this class sets these back to false.
     */
    private boolean coursesNoMore = false;
    private boolean columnsNoMore = false;
    private Context context;
    /**
     * Last parent passed to onCreateViewHolder. The holder constructors use it as the layout root
     * when inflating header and footer views.
     */
    private ViewGroup parent;
    /**
     * May stay null. Both click handlers check it before asking for more data.
     */
    private OnLoadMoreListener loadMoreListener;

    public HomeAllCourserAdapter(Context context) {
        this.context = context;
        coursesAdapter = new HomeMoreCoursesAdapter(context);
        columnsAdapter = new HomeMoreCoursesAdapter(context);
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setCourses(List<CourseBean> courses) {
        coursesAdapter.setCourses(courses);
        notifyDataSetChanged();
    }

    public void appendCourses(List<CourseBean> courses) {
        coursesAdapter.addCourses(courses);
        notifyDataSetChanged();
    }

    public void setColumns(List<CourseBean> columns) {
        columnsAdapter.setCourses(columns);
        notifyDataSetChanged();
    }

    public void appendColumns(List<CourseBean> columns) {
        columnsAdapter.addCourses(columns);
        notifyDataSetChanged();
    }

    public void markCoursesNoMore() {
        coursesNoMore = true;
        notifyDataSetChanged();
    }

    public void markColumnsNoMore() {
        columnsNoMore = true;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Must be stored before a holder is built, because the holder constructors read parent
        // when inflating their header and footer.
        this.parent=parent;
        RecyclerView.ViewHolder holder;
        // TYPE_COURSES and TYPE_COLUMN get their own layouts; any other type gets the empty
        // layout.
        if (viewType == TYPE_COURSES) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_courses, parent, false);
            holder = new CoursesViewHolder(itemView);
        } else if (viewType == TYPE_COLUMN) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_column, parent, false);
            holder = new ColumnViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_empty, parent, false);
            holder = new EmptyViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CoursesViewHolder) {
            final CoursesViewHolder holder1 = (CoursesViewHolder) holder;
            // Only ever writes the no-more text. While the flag is false the footer keeps the text
            // it already has.
            if (coursesNoMore) {
                holder1.footerTv.setText("没有更多");
            }
            // The listener is attached on each bind and looks up coursesAdapter's list only when a
            // tap happens, so items appended after the bind are reachable.
            ItemClickSupport.addTo(holder1.recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                    FRecyclerView featherRecyclerView = (FRecyclerView) recyclerView;
                    // Taps on header rows are ignored.
                    if (position < featherRecyclerView.getHeaderSize())
                        return;
                    // The position equal to the adapter's item count minus the footer count counts
                    // as a footer tap and asks for more courses. For example, if the adapter
                    // reports 6 items with 1 footer and no header, a tap at 5 loads more and a tap
                    // at 2 opens course index 2.
                    if (featherRecyclerView.getFooterSize() > 0 && position == recyclerView.getAdapter().getItemCount() - featherRecyclerView.getFooterSize()) {
                        if (loadMoreListener != null) {
                            loadMoreListener.loadMoreCourses();
                        }
                    } else {
                        // Headers come before the items, so the header count is subtracted to get
                        // the index into the course list.
                        String courseId = coursesAdapter.getCourses().get(position - featherRecyclerView.getHeaderSize()).getCourseId();
                        // Type 0 marks the id as a course id.
                        startVideoDetail(0, courseId);
                    }
                }
            });
        } else if (holder instanceof ColumnViewHolder) {
            final ColumnViewHolder holder1 = (ColumnViewHolder) holder;
            if (columnsNoMore) {
                holder1.footerTv.setText("没有更多");
            }
            ItemClickSupport.addTo(holder1.recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                    FRecyclerView featherRecyclerView = (FRecyclerView) recyclerView;
                    if (position < featherRecyclerView.getHeaderSize())
                        return;
                    // Same footer test as the course row, but here it asks for more columns
                    // through loadMoreCourseList.
                    if (featherRecyclerView.getFooterSize() > 0 && position == recyclerView.getAdapter().getItemCount() - featherRecyclerView.getFooterSize()) {
                        if (loadMoreListener != null) {
                            loadMoreListener.loadMoreCourseList();
                        }
                    } else {
                        // If getHeaderSize reports the one header added in ColumnViewHolder, a tap
                        // at position 3 maps to column index 2. That column then opens with type 1
                        // and its column id.
                        String columnId = columnsAdapter.getCourses().get(position - featherRecyclerView.getHeaderSize()).getColumnId();
                        startVideoDetail(1, columnId);
                    }
                }
            });
        } else if (holder instanceof EmptyViewHolder) {

        }
    }

    @Override
    public int getItemCount() {
        // Stays at two rows no matter how much data the inner adapters hold. getItemViewType
        // therefore only sees positions 0 and 1, and the empty type is not produced.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_COURSES;
        } else if (position == 1) {
            return TYPE_COLUMN;
        } else {
            return TYPE_EMPTY;
        }
    }

    /**
     * Holder for the empty layout. It binds nothing.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Wraps the course row's nested FRecyclerView. footerTv is not bound by ButterKnife but is
     * taken from the footer inflated in the constructor.
     */
    public class CoursesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycle_view_courser)
        FRecyclerView recyclerView;
        TextView footerTv;
        View footerView;

        public CoursesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(coursesAdapter);

            // Inflated with the outer parent for layout parameters but not attached to it, because
            // the nested list adds it as a footer.
            footerView = LayoutInflater.from(context).inflate(R.layout.item_footer_more, parent, false);
            footerTv = footerView.findViewById(R.id.check);
            // Only the course row's footer makes its footer_height view visible.
            footerView.findViewById(R.id.footer_height).setVisibility(View.VISIBLE);
            recyclerView.addFooterView(footerView);
        }
    }

    public class ColumnViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycle_view_column)
        FRecyclerView recyclerView;
        TextView footerTv;
        View footerView;

        public ColumnViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The column row gets a header with a fixed title. The course row adds no header.
            View headerView = LayoutInflater.from(context).inflate(R.layout.header_home_courser_title, parent, false);
            TextView titleTv = headerView.findViewById(R.id.title_bar_tv);
            titleTv.setText("推荐专栏");

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(columnsAdapter);
            recyclerView.addHeaderView(headerView);

            footerView = LayoutInflater.from(context).inflate(R.layout.item_footer_more, parent, false);
            footerTv = footerView.findViewById(R.id.check);
            recyclerView.addFooterView(footerView);
        }
    }

    /**
     * Both rows pass their id under the courseId extra. video_type tells the activity whether the
     * id is a course (0) or a column (1).
     */
    private void startVideoDetail(int videoType, String courseId) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("video_type", videoType);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }
}
