/*
 * Shows the courses of a package, one row per PackageCourse: a rounded cover image, course title,
 * user title, package price, regular price and recommendation. setCourses swaps in a new list and
 * refreshes every row. onBindViewHolder then reads the course at the row's position and fills the
 * holder. The constructor is package-private, so only classes in this package can create the
 * adapter.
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

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.PackageCourse;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class PacketUserCourserAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<PackageCourse> courses = new ArrayList<>();

    PacketUserCourserAdapter(Context context)
    {
        this.context = context;
    }

    public void setCourses(List<PackageCourse> courses)
    {
        // The caller's list is kept as the backing list, not copied.
        this.courses = courses;
        this.notifyDataSetChanged();
    }

    @Override
    public UserCourserViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_packet_course, parent, false);
        return new UserCourserViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
    {
        UserCourserViewHolder holder = (UserCourserViewHolder) viewHolder;

        // With an empty list there is no course to read, and the holder is left as it is.
        if (courses.size() > 0)
        {
            PackageCourse course = courses.get(i);

            // The cover is loaded from the course's middle picture into the image view through
            // GlideUtils, using the adapter's context.
            GlideUtils.getInstance().loadRoundImage(context, course.getMiddlePicture(), holder.pictureImg);

            holder.titleTv.setText(course.getCourseTitle());
            holder.aboutTv.setText(course.getUserTitle());
            // Both prices get a ￥ prefix with the value joined as is; e.g. a package price of 99
            // shows "￥99".
            holder.packagePrice.setText("￥" + course.getPackagePrice());
            holder.priceTv.setText("￥" + course.getPrice());
            holder.recommendationTv.setText(course.getRecommendation());
        }
    }

    @Override
    public int getItemCount()
    {
        return courses.size();
    }

    class UserCourserViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.picture)
        ImageView pictureImg;
        @BindView(R.id.title)
        TextView titleTv;
        @BindView(R.id.package_price)
        TextView packagePrice;
        @BindView(R.id.price)
        TextView priceTv;
        @BindView(R.id.about)
        TextView aboutTv;
        @BindView(R.id.recommendation)
        TextView recommendationTv;

        UserCourserViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
