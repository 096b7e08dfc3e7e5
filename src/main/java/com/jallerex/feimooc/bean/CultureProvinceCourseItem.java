/*
 * Child row for one CultureProvinceCourse in the expandable list. onBindViews finds the name
 * TextView and installs a click listener. onUpdateViews then stores the course and its position
 * and shows the title, and a click shows a toast with both. Data of any other type is ignored,
 * which leaves the previous course in place.
 */
package com.jallerex.feimooc.bean;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.expandablerecycleradapter.viewholder.ChildViewHolder;

public class CultureProvinceCourseItem extends ChildViewHolder{
    private TextView mName;

    private CultureProvinceCourse course;
    private int mPosition;//条目的位置

    @Override
    public void onSetViews() {

    }

    @Override
    public void onBindViews(final View root) {
        mName = (TextView) root.findViewById(R.id.tv_name);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(root.getContext(), "click course：" + course.getTitle() + mPosition, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onUpdateViews(Object data, int position) {
        if (data instanceof CultureProvinceCourse) {
            course = (CultureProvinceCourse) data;
            mName.setText(course.getTitle());
            this.mPosition = position;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_employee;
    }
}
