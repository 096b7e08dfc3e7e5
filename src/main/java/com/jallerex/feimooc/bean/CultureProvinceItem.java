/*
 * Group row for a CultureProvince in the expandable list, with a title and an arrow that rotates
 * with expansion. onBindViews must run before onUpdateViews, because the update step uses the
 * arrow and name views it looks up. Each update resets the arrow image and replays the rotation
 * for the group's current expanded state. It then stores the group and position used by the click
 * toast.
 */
package com.jallerex.feimooc.bean;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.expandablerecycleradapter.viewholder.ParentViewHolder;

public class CultureProvinceItem extends ParentViewHolder {
    private TextView mName;
    private ImageView mArrow;

    private CultureProvince mCompany;
    private int mPosition;

    @Override
    public void onSetViews() {
        // Setting resource 0 first clears the current drawable before the download icon is
        // applied.
        mArrow.setImageResource(0);
        mArrow.setImageResource(R.mipmap.download);

    }

    @Override
    public void onBindViews(final View root) {
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doExpandOrUnexpand();
                Toast.makeText(root.getContext(), "click company：" + mCompany.title + mPosition, Toast.LENGTH_SHORT).show();
            }
        });
        mName = (TextView) root.findViewById(R.id.tv_name);
        mArrow = (ImageView) root.findViewById(R.id.iv_arrow);
    }

    @Override
    public void onUpdateViews(Object data, int position) {
        super.onUpdateViews(data, position);
        onSetViews();
        // Runs the animation every time the row is bound, so a recycled row visibly turns to the
        // angle of its new group.
        onExpansionToggled(getExpandableListItem().isExpanded());
        mCompany = (CultureProvince) data;
        mName.setText(mCompany.title);
        this.mPosition = position;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_company;
    }


    @Override
    public void onExpansionToggled(boolean expanded) {
        float startRotation, endRotation; //开始变化和结束变化的度数
        //展开时箭头从0度转到90度
        if (expanded) {
            startRotation = 0;
            endRotation = 90;
            //收缩时箭头从90度转回0度
        } else {
            startRotation = 90;
            endRotation = 0;
        }
        // The animator starts from startRotation whatever the arrow's current angle is.
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(mArrow, View.ROTATION, startRotation, endRotation);
        rotateAnimator.setDuration(300);
        rotateAnimator.start();

    }
}
