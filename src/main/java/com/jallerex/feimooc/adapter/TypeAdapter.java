/*
 * Binds one item_type row per TypeBean: type 0 shows a local drawable, any other type loads its
 * address through Picasso, and then the title and label are set.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.TypeBean;

import java.util.List;

/**
 * 课程分类或名师列表：图标、标题和说明。分类（type 0）的 img_url 是图标资源的编号，名师（type 1）的是头像地址
 */
public class TypeAdapter extends ViewHolderAdapter<TypeBean> {

    public TypeAdapter(Context context, List<TypeBean> types) {
        super(context, types, R.layout.item_type);
    }

    @Override
    public void convert(ViewHolder holder, TypeBean type) {
        // Type 0 needs img_url to hold a decimal resource id, because Integer.parseInt throws
        // NumberFormatException on any other text.
        if (type.getType() == 0) {
            ((ImageView) holder.getView(R.id.item_img)).setImageResource(Integer.parseInt(type.getImg_url()));
        } else {
            holder.setImageUrl(R.id.item_img, type.getImg_url(), R.mipmap.mine_favicon);
        }
        holder.setText(R.id.item_title, type.getTitle())
                .setText(R.id.item_text, type.getLable());
    }
}
