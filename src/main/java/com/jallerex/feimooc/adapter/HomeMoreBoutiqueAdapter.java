/*
 * Shows a two-row home list: row 0 is a course section and row 1 a column section, and each row
 * hosts an FRecyclerView fed by its own HomeMoreCoursesAdapter. Callers push data through the set
 * and append methods, which update the inner adapter and then rebind both outer rows; the mark
 * methods switch a section's footer text. onCreateViewHolder stores the parent before it builds a
 * holder, because the holder constructors inflate their header and footer against that field. A
 * tap inside a section is routed three ways: a header is ignored, the footer asks
 * OnLoadMoreListener for more, and an item opens VideoDetailActivity with its id.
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
import app.callback.OnLoadMoreListener;

import java.util.List;

public class HomeMoreBoutiqueAdapter extends RecyclerView.Adapter {

    /**
     * Each inner adapter is created once here and set on every holder of its section, so its data
     * outlives any recreated holder.
     */
    private final HomeMoreCoursesAdapter coursesAdapter;
    private final HomeMoreCoursesAdapter columnsAdapter;
    /**
     * Both flags start false and are only ever set to true; once one is set, every later bind of
     * that section writes the no-more text into its footer.
     */
    private boolean coursesEnded = false;
    private boolean columnsEnded = false;
    private Context context;

    /**
     * getItemViewType picks these types by position; because getItemCount is fixed at 2, only
     * TYPE_COURSES and TYPE_COLUMN come out of it.
     */
    private static final int TYPE_COURSES = 0;
    private static final int TYPE_COLUMN = 1;
    private static final int TYPE_EMPTY = 2;
    /**
     * The last parent passed to onCreateViewHolder; the holder constructors read it when inflating
     * header and footer views.
     */
    private ViewGroup parent;


    public HomeMoreBoutiqueAdapter(Context context) {
        this.context = context;
        coursesAdapter = new HomeMoreCoursesAdapter(context);
        columnsAdapter = new HomeMoreCoursesAdapter(context);
    }

    /**
     * May be null; a footer tap then simply returns.
     */
    private OnLoadMoreListener listener;

    public void setListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }


    /**
     * The inner adapter gets the data, and the outer notify rebinds both section rows, not only
     * the course row.
     */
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

    public void appendColumns(List<CourseBean> courses) {
        columnsAdapter.addCourses(courses);
        notifyDataSetChanged();
    }

    /**
     * Takes effect on the next bind, which the notify call below triggers.
     */
    public void markCoursesEnded() {
        coursesEnded = true;
        notifyDataSetChanged();
    }

    public void markColumnsEnded() {
        columnsEnded = true;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Must be set before a holder is constructed below, since the holders inflate against this
        // field.
        this.parent = parent;
        if (viewType == TYPE_COURSES) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_courses, parent, false);   //精品课程布局
            holder = new CoursesViewHolder(view);
        } else if (viewType == TYPE_COLUMN) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_column, parent, false); //专栏布局
            holder = new ColumnViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_empty, parent, false);
            holder = new EmptyViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof CoursesViewHolder) {
            final CoursesViewHolder viewHolder = (CoursesViewHolder) holder;

            if (coursesEnded) {
                viewHolder.moreText.setText("没有更多");
            }
            // A new click listener is set on every bind, so the one from the latest bind handles
            // taps.
            ItemClickSupport.addTo(viewHolder.recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {


                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View itemView) { //item点击监听
                    FRecyclerView recycle = (FRecyclerView) recyclerView;
                    // The first getHeaderSize positions of the inner list are headers; the holder
                    // adds one title header, so position 0 is the title.
                    if (position < recycle.getHeaderSize()) {  ///如果是Header的标题
                        return;
                    }
                    // The footer sits at the inner count minus footerSize. If that count covers 1
                    // header, 5 courses and 1 footer, it is 7, so a tap at position 6 calls
                    // loadMoreCourses.
                    if ((recycle.getFooterSize() > 0) && (position == recyclerView.getAdapter().getItemCount() - recycle.getFooterSize())) {  ///如果是footerview

                        if (listener != null) {
                            listener.loadMoreCourses();
                        }
                        return;
                    }

                    // Subtracting the header count maps the tapped row onto the course list; with
                    // one header, position 3 reads course index 2.
                    String courseId = coursesAdapter.getCourses().get(position - recycle.getHeaderSize()).getCourseId();
                    // Type 0 tells the detail screen that the id is a course id.
                    openVideoDetail(0, courseId);
                }
            });
        } else if (holder instanceof ColumnViewHolder) {
            final ColumnViewHolder viewHolder = (ColumnViewHolder) holder;
            if (columnsEnded) {
                viewHolder.moreText.setText("没有更多");

            }
            // Same routing as the course section, but the footer calls loadMoreCourseList and
            // items open a column.
            ItemClickSupport.addTo(viewHolder.recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View itemView) {
                    FRecyclerView recycle = (FRecyclerView) recyclerView;
                    if (position < recycle.getHeaderSize()) {  ///如果是标题
                        return;
                    }
                    if ((recycle.getFooterSize() > 0) && (position == recyclerView.getAdapter().getItemCount() - recycle.getFooterSize())) {   ///如果是最后一个
                        if (listener != null) {
                            listener.loadMoreCourseList();
                        }
                        return;
                    }
                    // Columns are stored as CourseBean in the second inner adapter, and their id
                    // comes from getColumnId, not getCourseId.
                    String columnId = columnsAdapter.getCourses().get(position - recycle.getHeaderSize()).getColumnId();
                    openVideoDetail(1, columnId);  //打开专栏详情
                }
            });
        } else if (holder instanceof EmptyViewHolder) {
        }
    }
    @Override
    public int getItemCount() {
        // Always exactly the two section rows, however many courses or columns are loaded.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the course section and position 1 the column section; any other position
        // would get the empty row.
        return position == 0 ? TYPE_COURSES : position == 1 ? TYPE_COLUMN : TYPE_EMPTY;
    }

    ////精品课程的ViewHolder
    public class CoursesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recycle_view_courser)
        FRecyclerView recyclerView;
        /**
         * Kept on the holder so onBindViewHolder can replace the footer text once the section has
         * ended.
         */
        View footerView;
        TextView moreText;

        public CoursesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Inflates against the outer parent field, so onCreateViewHolder must have set it
            // before this constructor runs.
            View headerView = LayoutInflater.from(context).inflate(R.layout.header_home_courser_title, parent, false);
            TextView titleTv = headerView.findViewById(R.id.title_bar_tv);
            titleTv.setText("精品课程");
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // Every course holder shares the one coursesAdapter, so each one shows the same list.
            recyclerView.setAdapter(coursesAdapter);
            recyclerView.addHeaderView(headerView);

            footerView = LayoutInflater.from(context).inflate(R.layout.item_footer_more, parent, false);
            moreText = footerView.findViewById(R.id.check);
            // Only the course footer makes footer_height visible; the column footer leaves that
            // view as the layout sets it.
            footerView.findViewById(R.id.footer_height).setVisibility(View.VISIBLE);
            recyclerView.addFooterView(footerView);
        }
    }

    ///推荐专栏的ViewHolder
    public class ColumnViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recycle_view_column)
        FRecyclerView recyclerView;
        View footerView;
        TextView moreText;

        public ColumnViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Same header setup as the course holder, with the column title; it likewise depends
            // on the parent field.
            View headerView = LayoutInflater.from(context).inflate(R.layout.header_home_courser_title, parent, false);
            TextView titleTv = headerView.findViewById(R.id.title_bar_tv);
            titleTv.setText("推荐专栏");
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(columnsAdapter);
            recyclerView.addHeaderView(headerView);
            footerView = LayoutInflater.from(context).inflate(R.layout.item_footer_more, parent, false);
            moreText = footerView.findViewById(R.id.check);

            recyclerView.addFooterView(footerView);

        }
    }

    /**
     * Plain holder for the item_home_empty row; it binds no views, and onBindViewHolder does
     * nothing for it.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {


        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Passes "video_type" (0 for a course, 1 for a column) and the id; column ids also travel
     * under the "courseId" key.
     */
    private void openVideoDetail(int videoType, String courseId) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("video_type", videoType);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }
}
