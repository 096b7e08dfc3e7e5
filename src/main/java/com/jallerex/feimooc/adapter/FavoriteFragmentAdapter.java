/*
 * Builds the favourites screen as an outer list of exactly four rows: courses, columns, lessons
 * and an empty-state row. Each of the first three rows holds an FRecyclerView with a title header,
 * an optional "more" footer and one of three child adapters, which setFavorite fills from the same
 * AllFavoriteBean. Binding a section row hides its inner list when the child adapter is empty,
 * adds the footer when the server total exceeds two, and installs a click handler that maps inner
 * positions back to items. Clicks open a detail screen, show a toast for unpublished items, or
 * report a footer tap to OnMoreClickListener.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.AllFavoriteBean;
import com.jallerex.feimooc.home.ui.TeletextDetailActivity;
import com.jallerex.feimooc.home.ui.VideoDetailActivity;
import com.jallerex.feimooc.utils.ItemClickSupport;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FavoriteFragmentAdapter extends RecyclerView.Adapter {
    private Context context;

    /**
     * Receives 1 for courses, 2 for columns and 3 for lessons when a section's "more" footer is
     * tapped.
     */
    public interface OnMoreClickListener {
        void onMoreClick(int type);
    }

    private OnMoreClickListener listener;
    /**
     * The empty defaults let onBindViewHolder read the totals before setFavorite has been called.
     */
    private AllFavoriteBean favorite = new AllFavoriteBean();
    private List<AllFavoriteBean.CoursesBean> courses = new ArrayList<>();
    private List<AllFavoriteBean.ColumnsBean> columns = new ArrayList<>();
    private List<AllFavoriteBean.LessonsBean> lessons = new ArrayList<>();
    /**
     * Set in onCreateViewHolder before any holder is built; the holder constructors use it as the
     * inflation parent for their title and footer views.
     */
    private ViewGroup parent;
    /**
     * The type values equal the row positions returned by getItemViewType, so row 0 is courses and
     * row 3 is the empty state.
     */
    private static final int TYPE_COURSES = 0;
    private static final int TYPE_COLUMN = 1;
    private static final int TYPE_CLASS_TIME = 2;
    private static final int TYPE_EMPTY = 3;
    /**
     * Fixed row count: all four rows exist even when every section is empty.
     */
    private static final int ITEM_COUNT = 4;


    /**
     * Created once per adapter and attached by the section holders, so each inner list keeps the
     * same adapter across rebinds.
     */
    private FavItemCourseAdapter courseAdapter;
    private FavItemColumnAdapter columnAdapter;
    private FavoriteCourseAdapter lessonAdapter;

    /**
     * The child adapters are created here with the same context, before any holder needs them.
     */
    public FavoriteFragmentAdapter(Context context, OnMoreClickListener listener) {
        this.context = context;
        this.listener = listener;
        courseAdapter = new FavItemCourseAdapter(this.context);
        columnAdapter = new FavItemColumnAdapter(this.context);
        lessonAdapter = new FavoriteCourseAdapter(this.context);
    }

    /**
     * Passes the same list objects to the child adapters, so they share them with this adapter.
     * Each child redraws its inner list, then the outer rows rebind to update visibility, footers
     * and the empty row.
     */
    public void setFavorite(AllFavoriteBean favorite) {
        this.favorite = favorite;
        courses = favorite.getCourses();
        columns = favorite.getColumns();
        lessons = favorite.getLessons();
        courseAdapter.setCourses(courses);
        columnAdapter.setColumns(columns);
        lessonAdapter.setLessons(lessons);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Must come before the holder constructors below, which inflate their header and footer
        // against this parent.
        this.parent = parent;
        if (viewType == TYPE_COURSES) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_courses, parent, false);
            holder = new CoursesViewHolder(view);
        } else if (viewType == TYPE_COLUMN) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_column, parent, false);
            holder = new ColumnViewHolder(view);
        } else if (viewType == TYPE_CLASS_TIME) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_class, parent, false);
            holder = new ClassTimeViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_view, parent, false);
            holder = new EmptyViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder type picks the branch. The three sections differ only in child adapter, title
        // text, footer type code and what a click opens.
        if (holder instanceof CoursesViewHolder) {
            final CoursesViewHolder courseHolder = (CoursesViewHolder) holder;
            // An empty section hides only its inner list; the outer row itself stays in place.
            if (courseAdapter.getItemCount() <= 0) {
                courseHolder.recyclerView.setVisibility(View.GONE);
            } else {
                courseHolder.recyclerView.setVisibility(View.VISIBLE);
                courseHolder.title.setText("课程");
                String courseTotal = favorite.getCourseTotal();
                // A missing total counts as zero; a non-numeric string makes Integer.parseInt
                // throw NumberFormatException.
                courseTotal = courseTotal == null ? "0" : courseTotal;
                int courseTotalNum = Integer.parseInt(courseTotal);
                // The footer appears only when the server reports more than two items: a total of
                // 5 adds it, and a total of 2 removes it.
                if (courseTotalNum > 2) {
                    courseHolder.recyclerView.addFooterView(courseHolder.moreView);
                } else {
                    courseHolder.recyclerView.removeFooterView(courseHolder.moreView);
                }
                ItemClickSupport.addTo(courseHolder.recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                        // Inner positions include the title header. With one header, position 1 is
                        // the first course, at index 0 in getCourses, and taps on the header are
                        // ignored.
                        int headSize = ((FRecyclerView) recyclerView).getHeaderSize();
                        if (position >= headSize) {
                            // the last item is the "more" footer
                            if (((FRecyclerView) recyclerView).getFooterSize() > 0 && position == recyclerView.getAdapter().getItemCount() - 1) {
                                listener.onMoreClick(1);
                            } else {
                                AllFavoriteBean.CoursesBean coursesBean = courseAdapter.getCourses().get(position - headSize);
                                // A course whose published flag is "no" only shows a toast; any
                                // other value opens the detail screen.
                                boolean isUnpublished = isUnpublished(coursesBean.getIspublished());
                                if (isUnpublished) {
                                    ToastUtils.showShortResource(R.string.un_published_course);
                                } else {
                                    String courseId = courseAdapter.getCourses().get(position - headSize).getCourseId();
                                    openVideoDetail(0, courseId);
                                }
                            }
                        }
                    }
                });
            }
        } else if (holder instanceof ColumnViewHolder) {
            final ColumnViewHolder columnHolder = (ColumnViewHolder) holder;
            if (columnAdapter.getItemCount() <= 0) {
                columnHolder.recyclerView.setVisibility(View.GONE);
            } else {
                columnHolder.recyclerView.setVisibility(View.VISIBLE);
                columnHolder.title.setText("专栏");
                String columnTotal = favorite.getColumnTotal();
                columnTotal = columnTotal == null ? "0" : columnTotal;
                int columnTotalNum = Integer.parseInt(columnTotal);
                if (columnTotalNum > 2) {
                    columnHolder.recyclerView.addFooterView(columnHolder.moreView);
                } else {
                    columnHolder.recyclerView.removeFooterView(columnHolder.moreView);
                }
                ItemClickSupport.addTo(columnHolder.recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                        int headSize = ((FRecyclerView) recyclerView).getHeaderSize();
                        if (position >= headSize) {
                            // Same layout as the courses section: header first, footer last, and a
                            // footer tap reports type 2.
                            if (((FRecyclerView) recyclerView).getFooterSize() > 0 && position == recyclerView.getAdapter().getItemCount() - 1) {
                                listener.onMoreClick(2);
                            } else {
                                AllFavoriteBean.ColumnsBean columnsBean = columnAdapter.getColumns().get(position - headSize);
                                boolean isUnpublished = isUnpublished(columnsBean.getIspublished());
                                if (isUnpublished) {
                                    ToastUtils.showShortResource(R.string.un_published_column);
                                } else {
                                    String columnId = columnAdapter.getColumns().get(position - headSize).getColumnId();
                                    openVideoDetail(1, columnId);
                                }
                            }
                        }
                    }
                });
            }
        } else if (holder instanceof ClassTimeViewHolder) {
            final ClassTimeViewHolder classTimeHolder = (ClassTimeViewHolder) holder;
            if (lessonAdapter.getItemCount() <= 0) {
                classTimeHolder.recyclerView.setVisibility(View.GONE);
            } else {
                classTimeHolder.recyclerView.setVisibility(View.VISIBLE);
                classTimeHolder.title.setText("课时");
                String lessonTotal = favorite.getLessonTotal();
                lessonTotal = lessonTotal == null ? "0" : lessonTotal;
                int lessonTotalNum = Integer.parseInt(lessonTotal);
                if (lessonTotalNum > 2) {
                    classTimeHolder.recyclerView.addFooterView(classTimeHolder.moreView);
                } else {
                    classTimeHolder.recyclerView.removeFooterView(classTimeHolder.moreView);
                }
                ItemClickSupport.addTo(classTimeHolder.recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                        int headSize = ((FRecyclerView) recyclerView).getHeaderSize();
                        if (position >= headSize) {
                            if (((FRecyclerView) recyclerView).getFooterSize() > 0 && position == recyclerView.getAdapter().getItemCount() - 1) {
                                listener.onMoreClick(3);
                            } else {
                                AllFavoriteBean.LessonsBean lessonsBean = lessonAdapter.getLessons().get(position - headSize);
                                // Unpublished lessons reuse the course toast text.
                                boolean isShelf = isUnpublished(lessonsBean.getIspublished());
                                if (isShelf) {
                                    ToastUtils.showShortResource(R.string.un_published_course);
                                } else {
                                    Intent intent = new Intent(context, TeletextDetailActivity.class);
                                    // Lessons open TeletextDetailActivity with type 2, the parent
                                    // id and the lesson id, instead of the video screen.
                                    intent.putExtra("type", 2);
                                    String courseId = "";
                                    // Code 0 takes the parent course's id and code 1 the column's
                                    // id; any other code sends an empty id.
                                    if (lessonsBean.getCode() == 0) {
                                        courseId = lessonsBean.getCourseId();
                                    } else if (lessonsBean.getCode() == 1) {
                                        courseId = lessonsBean.getColumnId();
                                    }
                                    intent.putExtra("courseId", courseId);
                                    intent.putExtra("lessonId", lessonsBean.getLessonId());
                                    context.startActivity(intent);
                                }
                            }
                        }
                    }
                });
            }
        } else if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder vh = (EmptyViewHolder) holder;
            // The empty row fills the screen only when all three child adapters are empty;
            // otherwise it collapses.
            if (lessonAdapter.getItemCount() <= 0 && columnAdapter.getItemCount() <= 0 && courseAdapter.getItemCount() <= 0) {
                vh.setEmptyVisible(true);
            } else {
                vh.setEmptyVisible(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return ITEM_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Position alone picks the type: 0 to 2 are the sections and position 3 is the empty row.
        if (position == 0) {
            return TYPE_COURSES;
        } else if (position == 1) {
            return TYPE_COLUMN;
        } else if (position == 2) {
            return TYPE_CLASS_TIME;
        } else {
            return TYPE_EMPTY;
        }
    }

    public class ClassTimeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycle_view_class)
        FRecyclerView recyclerView;
        View moreView;
        TextView title;

        /**
         * All three section holders follow the same steps. Each binds the inner list, inflates a
         * title header and a footer view, attaches the shared child adapter and adds the header
         * once, because constructors run only when RecyclerView creates a holder. The footer is
         * added or removed later, on each bind.
         */
        public ClassTimeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // parent is the outer RecyclerView recorded in onCreateViewHolder; attachToRoot false
            // keeps these views detached until FRecyclerView adds them.
            View titleView = LayoutInflater.from(context).inflate(R.layout.fav_title, parent, false);
            moreView = LayoutInflater.from(context).inflate(R.layout.item_fav_more, parent, false);

            title = titleView.findViewById(R.id.title);
            title.setVisibility(View.VISIBLE);

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // Every lesson holder this adapter creates uses the same lessonAdapter instance.
            recyclerView.setAdapter(lessonAdapter);
            recyclerView.addHeaderView(titleView);
        }
    }

    public class ColumnViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycle_view_column)
        FRecyclerView recyclerView;
        View moreView;
        TextView title;


        public ColumnViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            View titleView = LayoutInflater.from(context).inflate(R.layout.fav_title, parent, false);
            moreView = LayoutInflater.from(context).inflate(R.layout.item_fav_more, parent, false);

            title = titleView.findViewById(R.id.title);
            title.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(columnAdapter);
            recyclerView.addHeaderView(titleView);
        }
    }

    public class CoursesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycle_view_courser)
        FRecyclerView recyclerView;
        View moreView;
        TextView title;

        public CoursesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            View titleView = LayoutInflater.from(context).inflate(R.layout.fav_title, parent, false);
            moreView = LayoutInflater.from(context).inflate(R.layout.item_fav_more, parent, false);

            title = titleView.findViewById(R.id.title);
            title.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(courseAdapter);
            recyclerView.addHeaderView(titleView);
        }
    }


    /**
     * Type 0 is used for courses and 1 for columns; in both cases the id goes under "courseId".
     */
    private void openVideoDetail(int type, String id) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("video_type", type);
        intent.putExtra("courseId", id);
        context.startActivity(intent);
    }

    /**
     * Only the exact string "no" counts as unpublished; a null flag throws NullPointerException
     * because equals is called on it.
     */
    public boolean isUnpublished(String published) {
        return published.equals("no");
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView emptyImage;
        TextView emptyButton;

        /**
         * Sets a fixed image and text and hides the button; whether the row shows is decided on
         * each bind by setEmptyVisible.
         */
        public EmptyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.empty_title);
            emptyButton = itemView.findViewById(R.id.empty_btn);
            emptyImage = itemView.findViewById(R.id.empty_center_image);
            emptyImage.setImageResource(R.mipmap.new_no_collect);
            title.setText("暂无收藏内容");
            emptyButton.setVisibility(View.GONE);
        }

        public void setEmptyVisible(boolean isVisible) {
            // The cast relies on the row being laid out by RecyclerView, whose LayoutParams it
            // carries.
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisible) {
                param.height = ViewGroup.LayoutParams.MATCH_PARENT;
                param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                // Width and height are also zeroed so the hidden row takes no space in the outer
                // list.
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            // Reassigning the params requests a new layout with the changed size.
            itemView.setLayoutParams(param);
        }
    }
}
