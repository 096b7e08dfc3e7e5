/*
 * Renders CourseBean entries as item_fav_course rows, one per list element. setCourses swaps the
 * backing list and addCourses appends to it, each followed by a full redraw. Binding loads the
 * cover through GlideUtils and passes the learner count, price and category to CommonUtils
 * helpers, then resets and sets the slanted activity tag. The charge colors are read from
 * resources once, in the constructor.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.haozhang.lib.SlantedTextView;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class FavCourseAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Initially an empty list, so the adapter reports zero rows until setCourses or addCourses is
     * called.
     */
    private List<CourseBean> courses = new ArrayList<>();
    private LayoutInflater inflater;
    private int chargeFreeColor;
    private int chargeMoneyColor;

    /**
     * Keeps the caller's list by reference; a later addCourses grows that same list, and null
     * makes getItemCount throw.
     */
    public void setCourses(List<CourseBean> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    public void addCourses(List<CourseBean> newCourses) {
        courses.addAll(newCourses);
        notifyDataSetChanged();
    }

    /**
     * Exposes the live list rather than a copy.
     */
    public List<CourseBean> getCourses() {
        return courses;
    }

    public FavCourseAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        Resources resource = context.getResources();
        // Pre-M releases only offer getColor(int); API 23 and later use the Theme overload with a
        // null theme.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            chargeFreeColor = resource.getColor(R.color.charge_free);
            chargeMoneyColor = resource.getColor(R.color.charge_money);
        } else {
            chargeFreeColor = resource.getColor(R.color.charge_free, null);
            chargeMoneyColor = resource.getColor(R.color.charge_money, null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFavCourseViewHolder(parent, viewType);
    }

    public FavCourseViewHolder createFavCourseViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_fav_course, parent, false);
        return new FavCourseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder creating a FavCourseViewHolder for every viewType.
        bindFavCourseViewHolder((FavCourseViewHolder) holder, position);
    }

    public void bindFavCourseViewHolder(FavCourseViewHolder holder, int position) {
        // With an empty list nothing is bound, and the row keeps its previous content.
        if (courses.size() == 0) return;
        CourseBean bean = courses.get(position);
        // 封面
        GlideUtils.getInstance().loadImageWithPlaceholder(context, bean.getLargePicture(), holder.pictureImg);
        // 标题
        holder.titleTv.setText(bean.getTitle());
        // 学习人数
        CommonUtils.setLearnerCount(holder.peopleTv, bean.getStudentNum());
        // 价格
        CommonUtils.setFreeLabel(holder.priceTv, bean.getPrice());
        // 专业
        holder.categoryName.setText(CommonUtils.truncateToTwoChars(bean.getCategory_name()));
        // 活动类型
        String activeTag = bean.getActivityType();
        // Hidden first on every bind because holders are recycled; otherwise a course without an
        // activity type would show the previous course's tag.
        holder.slantedTv.setVisibility(View.GONE);
        // Only a non-null activity type reaches setSlantedTag, which decides what the tag then
        // shows.
        if (activeTag != null) {
            CommonUtils.setSlantedTag(holder.slantedTv, activeTag);
        }

    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    public static class FavCourseViewHolder extends RecyclerView.ViewHolder {

        ImageView pictureImg;
        TextView categoryName;
        SlantedTextView slantedTv;
        TextView titleTv;
        TextView peopleTv;
        TextView priceTv;
        RelativeLayout mainLayout;

        /**
         * Views are looked up once per inflated row; bind only writes into them.
         */
        public FavCourseViewHolder(View itemView) {
            super(itemView);
            pictureImg = itemView.findViewById(R.id.picture);
            categoryName = itemView.findViewById(R.id.category_name);
            slantedTv = itemView.findViewById(R.id.slanted_tv);
            titleTv = itemView.findViewById(R.id.course_title);
            peopleTv = itemView.findViewById(R.id.course_people);
            priceTv = itemView.findViewById(R.id.price);
            mainLayout = itemView.findViewById(R.id.course_main_layout);
        }
    }
}
