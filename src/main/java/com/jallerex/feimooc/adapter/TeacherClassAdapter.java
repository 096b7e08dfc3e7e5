/*
 * Adapts a list of ClassRoomBean classes to RecyclerView rows inflated from item_home_class_lv.
 * setItems, addItems and clearItems change the backing list, and the first two are followed by a
 * full refresh. An ItemClickListener can be stored and read back. Binding fills the picture,
 * title, about text, student count, price label and category from the item at the given position.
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
import com.jallerex.feimooc.bean.ClassRoomBean;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

import app.contract.CategoryContract;

import java.util.ArrayList;
import java.util.List;

public class TeacherClassAdapter extends RecyclerView.Adapter {
    /**
     * Empty until set. setItems keeps the caller's list itself, so clearItems and addItems change
     * that list too.
     */
    private List<ClassRoomBean> items = new ArrayList<>();
    private Context context;

    public CategoryContract.ItemClickListener getListener() {
        return listener;
    }

    public void setListener(CategoryContract.ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Null until setListener is called.
     */
    private CategoryContract.ItemClickListener listener;

    public TeacherClassAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ClassRoomBean> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * Empties the list in place without any notify call, so the RecyclerView is not told until a
     * later setItems or addItems refreshes it.
     */
    public void clearItems() {
        this.items.clear();
    }

    public void addItems(List<ClassRoomBean> items) {
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public List<ClassRoomBean> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createClassViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindClassViewHolder((ClassViewHolder) holder, position);
    }

    public ClassViewHolder createClassViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the RecyclerView adds the row, and parent only supplies the
        // layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_class_lv, parent, false);
        return new ClassViewHolder(view);
    }

    public void bindClassViewHolder(ClassViewHolder holder, int position) {
        if (items.size() >= 0) {
            // position must lie within items; otherwise get throws.
            ClassRoomBean item = items.get(position);
            GlideUtils.getInstance().loadImageWithPlaceholder(context, item.getLargePicture(), holder.pictureImg);
            holder.titleTv.setText(item.getTitle());
            holder.subtitle.setText(item.getAbout());
            holder.studentNum.setText(item.getStudentNum());
            // CommonUtils.setFreeLabel sets the price view's text from the price string.
            CommonUtils.setFreeLabel(holder.priceTv, item.getPrice());
            // The category name is passed through CommonUtils.truncateToTwoChars before display.
            holder.categoryName.setText(CommonUtils.truncateToTwoChars(item.getCategory_name()));
        }
    }

    public class ClassViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.picture)
        ImageView pictureImg;
        @BindView(R.id.title)
        TextView titleTv;
        @BindView(R.id.subtitle)
        TextView subtitle;
        @BindView(R.id.student_num)
        TextView studentNum;
        @BindView(R.id.price)
        TextView priceTv;
        @BindView(R.id.category_name)
        TextView categoryName;

        public ClassViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
