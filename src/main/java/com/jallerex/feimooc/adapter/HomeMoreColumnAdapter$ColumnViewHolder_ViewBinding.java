/*
 * Attaches the seven views of a column list row (picture, title, student count, price, teacher
 * avatar, teacher name, category) to a HomeMoreColumnAdapter.ColumnViewHolder, and releases them
 * later. The constructor fills every holder field from the row view. unbind nulls the same fields,
 * and it may run only once per binding.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class HomeMoreColumnAdapter$ColumnViewHolder_ViewBinding implements Unbinder {
    private HomeMoreColumnAdapter.ColumnViewHolder target;

    @UiThread
    public HomeMoreColumnAdapter$ColumnViewHolder_ViewBinding(HomeMoreColumnAdapter.ColumnViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the item_home_more_column_lv row lacks the id or holds a view of
        // another type, so all seven ids are required.
        target.pictureImg = Utils.findRequiredViewAsType(source, R.id.picture, "field 'pictureImg'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
        target.studentNum = Utils.findRequiredViewAsType(source, R.id.student_num, "field 'studentNum'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTv'", TextView.class);
        target.teacherImg = Utils.findRequiredViewAsType(source, R.id.teacher_img, "field 'teacherImg'", ImageView.class);
        target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
        target.categoryName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeMoreColumnAdapter.ColumnViewHolder target = this.target;
        // A null target means unbind already ran; a second call fails here instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pictureImg = null;
        target.titleTv = null;
        target.studentNum = null;
        target.priceTv = null;
        target.teacherImg = null;
        target.teacherName = null;
        target.categoryName = null;
    }
}
