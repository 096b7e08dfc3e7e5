/*
 * Binds mixed search results in which each row is a map holding either a teacher or a course.
 * convert decides which fields to fill by checking which key is present.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.bean.UserInfoBean;

import java.util.List;
import java.util.Map;

/**
 * 搜索结果：每条是一个 Map，"teachers" 下是老师（UserInfoBean），"courses" 下是课程（CourseBean）
 */
public class SearchResultAdapter extends ViewHolderAdapter<Map<String, Object>> {

    public SearchResultAdapter(Context context, List<Map<String, Object>> results) {
        super(context, results, R.layout.item_search_result);
    }

    @Override
    public void convert(ViewHolder holder, Map<String, Object> result) {
        // A map with a "teachers" key is shown as a teacher even if it also has "courses". Every
        // other map is read as a course, so it must hold a CourseBean under "courses".
        if (result.containsKey("teachers")) {
            UserInfoBean teacher = (UserInfoBean) result.get("teachers");
            holder.setImageUrl(R.id.item_img, teacher.getLargeAvatar(), R.mipmap.mine_favicon)
                    .setText(R.id.item_title, teacher.getNickname())
                    .setText(R.id.item_text, teacher.getTitle());
        } else {
            CourseBean course = (CourseBean) result.get("courses");
            holder.setImageUrl(R.id.item_img, course.getLargePicture(), R.mipmap.share_default)
                    .setText(R.id.item_title, course.getTitle())
                    .setText(R.id.item_text, CourseListAdapter.priceText(context, course.getPrice()));
        }
    }
}
