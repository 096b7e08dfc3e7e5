/*
 * Builds the study filter menu as a fixed three-row list: row 0 offers course types, row 1
 * learning progress and row 2 course price. Each row is a titled three-column grid of options
 * drawn by a PopupWindowStudyMenuItemAdapter. The three option lists are shared by reference with
 * the inner adapters. A click sets one option's isSelect flag to 1 and clears the rest, and
 * callers later read that state back through the getters. getItemViewType maps position to view
 * type, onCreateViewHolder inflates a holder per type, and onBindViewHolder fills the holder and
 * installs click handling.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.PopupWindowStudyMenu;
import com.jallerex.feimooc.utils.ItemClickSupport;

import app.presenter.StudyPresenter;

import java.util.List;

public class PopupWindowStudyMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType. onCreateViewHolder picks a holder class from
     * them, and any code other than 0, 1 or 2 gets an EmptyViewHolder.
     */
    private static final int COURSE_TYPE = 0;
    private static final int PROGRESS_TYPE = 1;
    private static final int PRICE_TYPE = 2;
    private static final int EMPTY_TYPE = 3;

    /**
     * Option lists for the three rows. The same list objects are handed to the inner adapters and
     * changed on click, not copied.
     */
    private List<PopupWindowStudyMenu> courseList;
    private List<PopupWindowStudyMenu> progressList;
    private List<PopupWindowStudyMenu> priceList;

    private Context context;

    private StudyPresenter listener;

    /**
     * Keeps the presenter along with the context and the three lists. The context is later used to
     * build each row's GridLayoutManager.
     */
    public PopupWindowStudyMenuAdapter(StudyPresenter listeners,Context context,
                                       List<PopupWindowStudyMenu> courseList,
                                       List<PopupWindowStudyMenu> progressList,
                                       List<PopupWindowStudyMenu> priceList) {
        this.context = context;
        this.courseList = courseList;
        this.progressList = progressList;
        this.priceList = priceList;
        this.listener = listeners;
    }

   public void clear(){

    }

    /**
     * Same as the other constructor but leaves listener null.
     */
    public PopupWindowStudyMenuAdapter(Context context, List<PopupWindowStudyMenu> courseList,
                                       List<PopupWindowStudyMenu> progressList,
                                       List<PopupWindowStudyMenu> priceList) {
        this.context = context;
        this.courseList = courseList;
        this.progressList = progressList;
        this.priceList = priceList;
    }

    /**
     * Returns the live list, so its isSelect flags reflect the latest clicks in the course row.
     */
    public List<PopupWindowStudyMenu> getCourseList() {
        return courseList;
    }

    public List<PopupWindowStudyMenu> getProgressList() {
        return progressList;
    }

    public List<PopupWindowStudyMenu> getPriceList() {
        return priceList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == COURSE_TYPE) {
            holder = new CourseViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_study_popup_wndow, viewGroup ,false));
        }else if (viewType == PROGRESS_TYPE){
            holder = new ProgressViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_study_popup_wndow, viewGroup ,false));
        }else if (viewType == PRICE_TYPE){
            holder = new PriceViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_study_popup_wndow, viewGroup ,false));

        }else {
            holder = new EmptyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_empty, viewGroup ,false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof CourseViewHolder){
            final CourseViewHolder courseViewHolder = (CourseViewHolder)viewHolder;
            // A new 3-span grid is set on every bind, so options wrap three per line. For example,
            // five course options fill one full line and two cells of the next.
            courseViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            courseViewHolder.titleTv.setText("课程类型");
            // A fresh inner adapter is created on each bind over the same courseList. Earlier
            // selections survive a rebind because they live in the list entries, not in the
            // adapter.
            final PopupWindowStudyMenuItemAdapter itemAdapter = new PopupWindowStudyMenuItemAdapter(courseList);
            courseViewHolder.recyclerView.setAdapter(itemAdapter);
            // The listener's position parameter shadows the outer row position; inside the
            // listener it indexes courseList.
            ItemClickSupport.addTo(courseViewHolder.recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                    // Single choice: clear every flag, then set only the clicked one. For example,
                    // clicking index 2 of [1,0,0] leaves [0,0,1].
                    for (int i = 0; i < courseList.size();++i){
                        courseList.get(i).setIsSelect(0);
                    }
                    courseList.get(position).setIsSelect(1);
                    // Passing the same list back only triggers notifyDataSetChanged, so every
                    // option redraws with its new color.
                    itemAdapter.setItems(courseList);
                }
            });
        }else if (viewHolder instanceof ProgressViewHolder){
            // Same pattern as the course row, driven by progressList with its own title and
            // single-choice click handling.
            ProgressViewHolder progressViewHolder = (ProgressViewHolder)viewHolder;
            progressViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            progressViewHolder.titleTv.setText("学习进度");
            final PopupWindowStudyMenuItemAdapter itemAdapter = new PopupWindowStudyMenuItemAdapter(progressList);
            progressViewHolder.recyclerView.setAdapter(itemAdapter);
            ItemClickSupport.addTo(progressViewHolder.recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                    for (int i = 0; i < progressList.size();++i){
                        progressList.get(i).setIsSelect(0);
                    }
                    progressList.get(position).setIsSelect(1);
                    itemAdapter.setItems(progressList);
                }
            });
        }else if (viewHolder instanceof PriceViewHolder){
            PriceViewHolder priceViewHolder = (PriceViewHolder)viewHolder;
            priceViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            priceViewHolder.titleTv.setText("课程价格");
            final PopupWindowStudyMenuItemAdapter itemAdapter = new PopupWindowStudyMenuItemAdapter(priceList);
            priceViewHolder.recyclerView.setAdapter(itemAdapter);
            ItemClickSupport.addTo(priceViewHolder.recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                    for (int i = 0; i < priceList.size();++i){
                        priceList.get(i).setIsSelect(0);
                    }
                    priceList.get(position).setIsSelect(1);
                    itemAdapter.setItems(priceList);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Always three rows, one per option group, however long each list is. An empty list still
        // shows its title above an empty grid.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Position maps directly to type: 0 is course, 1 is progress, 2 is price, and anything
        // else is empty.
        if (position == 0){
            return COURSE_TYPE;
        }else if (position==1){
            return PROGRESS_TYPE;
        }else if (position==2){
            return PRICE_TYPE;
        }else {
            return EMPTY_TYPE;
        }
    }

    public class CourseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recycle_view)
        RecyclerView recyclerView;
        @BindView(R.id.title_tv)
        TextView titleTv;
        public CourseViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recycle_view)
        RecyclerView recyclerView;

        @BindView(R.id.title_tv)
        TextView titleTv;
        public ProgressViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public class PriceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recycle_view)
        RecyclerView recyclerView;

        @BindView(R.id.title_tv)
        TextView titleTv;
        public PriceViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Holder with no bound views, created for the item_home_empty layout.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {


        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
