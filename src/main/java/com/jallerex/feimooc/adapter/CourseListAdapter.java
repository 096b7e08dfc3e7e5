/*
 * Binds course rows for ViewHolderAdapter lists, and exposes the static bindCourse and priceText
 * helpers that other adapters call, so every course row shows the same fields in the same way.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.CourseBean;

import java.util.List;

/**
 * 课程列表（收藏和在教的课程、正在学习、完成学习）：封面、标题、studentNum 和价格。
 * 学习中的课程把 studentNum 设成"已学/总课时"（如 3/12），这里原样显示。
 */
public class CourseListAdapter extends ViewHolderAdapter<CourseBean> {

    public CourseListAdapter(Context context, List<CourseBean> courses) {
        super(context, courses, R.layout.item_course_list);
    }

    @Override
    public void convert(ViewHolder holder, CourseBean course) {
        bindCourse(holder, course);
    }

    /**
     * 填写课程行：ids item_img、item_title、item_text、item_price（CourseClassAdapter 和 CourseListAdapter2 也用）
     */
    static void bindCourse(ViewHolder holder, CourseBean course) {
        // A null studentNum shows as empty text, and the cover uses share_default as its fallback
        // image. priceText takes its context from the row view, which lets static callers use it
        // without an adapter instance.
        holder.setImageUrl(R.id.item_img, course.getLargePicture(), R.mipmap.share_default)
                .setText(R.id.item_title, course.getTitle())
                .setText(R.id.item_text, course.getStudentNum() == null ? "" : course.getStudentNum())
                .setText(R.id.item_price, priceText(holder.getConvertView().getContext(), course.getPrice()));
    }

    /**
     * 价格为空或为 0 时显示"免费"
     */
    static String priceText(Context context, String price) {
        // A null or empty price, or one that parses to zero such as "0.00", shows the free label.
        // Any other string, e.g. "99.00", is passed unchanged into the price format.
        if (TextUtils.isEmpty(price) || Double.parseDouble(price) == 0) {
            return context.getString(R.string.adapter_price_free);
        }
        return context.getString(R.string.adapter_price, price);
    }
}
