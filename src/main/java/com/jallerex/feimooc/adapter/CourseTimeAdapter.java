/*
 * Shows CourseTimeBean entries as rows inflated from item_fav_course_time, one row per list
 * element. setCourses replaces the backing list and addCourses appends to it, and both redraw
 * every row. Binding fills in the price, title, cover, category and the first teacher's name and
 * avatar. The two charge colors are resolved once in the constructor, and each row picks one by
 * whether its price parses to zero.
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
import android.widget.TextView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.CourseTimeBean;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseTimeAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Starts empty so the adapter can be attached before data arrives; setCourses replaces it with
     * the caller's own list object.
     */
    private List<CourseTimeBean> courses = new ArrayList<>();
    private LayoutInflater inflater;
    private int chargeFreeColor;
    private int chargeMoneyColor;

    /**
     * Keeps the given list by reference, not a copy, so later addCourses calls grow the caller's
     * list; passing null makes getItemCount throw.
     */
    public void setCourses(List<CourseTimeBean> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    public void addCourses(List<CourseTimeBean> newCourses) {
        // notifyDataSetChanged rebinds every row rather than only the appended range.
        courses.addAll(newCourses);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list; changes made through it reach the screen only after the
     * adapter is notified.
     */
    public List<CourseTimeBean> getCourses() {
        return courses;
    }

    public CourseTimeAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        Resources resource = context.getResources();
        // Resources.getColor(int) is the only form before API 23 (M); from M on, the overload
        // taking a Theme is used, here with a null theme.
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
        return createCourseTimeViewHolder(parent, viewType);
    }

    public CourseTimeViewHolder createCourseTimeViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_fav_course_time, parent, false);
        return new CourseTimeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a CourseTimeViewHolder for every
        // viewType.
        bindCourseTimeViewHolder((CourseTimeViewHolder) holder, position);
    }

    public void bindCourseTimeViewHolder(CourseTimeViewHolder holder, int position) {
        if (courses.size() == 0) return;
        CourseTimeBean bean = courses.get(position);
        // 价格
        double price = Double.valueOf(bean.getPrice());
        // Double.valueOf throws on a null or non-numeric price. "0" or "0.00" parse to 0.0 and
        // show 免费 in the free color, while "9.9" is shown as its own string in the money color.
        if (0.0 == price) {
            holder.priceTv.setTextColor(chargeFreeColor);
            holder.priceTv.setText("免费");
        } else {
            holder.priceTv.setTextColor(chargeMoneyColor);
            holder.priceTv.setText(bean.getPrice());
        }
        // 标题
        holder.titleTv.setText(bean.getTitle());
        // 封面
        GlideUtils.getInstance().loadImageWithPlaceholder(context,bean.getLargePicture(),holder.courseTimeImg);
        // Runs after the price text and color are set above, so anything it sets on priceTv takes
        // precedence.
        CommonUtils.setFreeLabel(holder.priceTv,bean.getPrice());
        // 专业
        holder.categoryName.setText(CommonUtils.truncateToTwoChars(bean.getCategory_name()));
        // Teacher name and avatar come from the first entry, and are cleared when the list is
        // empty. A null teacher list throws here.
        if (bean.getTeachers().size() != 0){
            // 老师姓名
            holder.nameTv.setText(bean.getTeachers().get(0).getNickname());
            // 老师头像
            GlideUtils.getInstance().loadCircleImage(context,bean.getTeachers().get(0).getLargeAvatar(),holder.avatarImg);
        } else {
            holder.nameTv.setText("");
            // Both views are reset because holders are reused; without this, a row with no teacher
            // would keep another row's name and avatar.
            holder.avatarImg.setImageDrawable(null);
        }

    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    /**
     * Static, so it holds no reference to the adapter; the six views are looked up once per
     * inflated row and reused on each rebind.
     */
    public static class CourseTimeViewHolder extends RecyclerView.ViewHolder {

        ImageView courseTimeImg;
        TextView categoryName;
        TextView titleTv;
        TextView priceTv;
        TextView nameTv;
        ImageView avatarImg;

        public CourseTimeViewHolder(View itemView) {
            super(itemView);
            courseTimeImg = itemView.findViewById(R.id.course_time_img);
            categoryName = itemView.findViewById(R.id.category_name);
            titleTv = itemView.findViewById(R.id.title);
            priceTv = itemView.findViewById(R.id.price);
            avatarImg = itemView.findViewById(R.id.avatar);
            nameTv = itemView.findViewById(R.id.name);
        }
    }
}
