/*
 * Inflates a row layout once, stores itself in the row's tag and serves that row's child views
 * from a per-id cache, so adapters that reuse rows skip repeated lookups. setText and setImageUrl
 * return the holder, so calls can be chained on one row.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * ListView 一行的视图缓存，供 ViewHolderAdapter 使用：行视图的 tag 上放着它，findViewById 只做一次。
 */
public class ViewHolder {
    private final View convertView;
    /**
     * Child views keyed by view id, filled the first time getView asks for each id.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private int position;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // get() depends on this tag, because a reused row's tag is read back as its holder.
        convertView.setTag(this);
    }

    /**
     * 复用行视图时取回它的 ViewHolder，没有时加载 layoutId 新建一个
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A non-null convertView must have been built by this class, since its tag is cast
        // straight to ViewHolder.
        ViewHolder holder = convertView == null ? new ViewHolder(context, parent, layoutId) : (ViewHolder) convertView.getTag();
        // Set again on every call, because a reused holder now serves a different row.
        holder.position = position;
        return holder;
    }

    public View getConvertView() {
        return convertView;
    }

    public int getPosition() {
        return position;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    /**
     * 用 Picasso 加载图片；地址为空时只显示占位图（Picasso 不接受空字符串）。
     * 站内路径（"public://…"）去掉前 8 个字符后接到文件地址上，与 DetailThreadActivity 处理头像的做法相同。
     */
    public ViewHolder setImageUrl(int viewId, String url, int placeholderRes) {
        ImageView imageView = (ImageView) getView(viewId);
        // TextUtils.isEmpty covers both null and the empty string.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholderRes);
            return this;
        }
        if (url.startsWith("public")) {
            url = "https://www.courses.example/files" + url.substring(8);
        }
        // The same placeholder shows while the image loads and again if the load fails.
        Picasso.with(convertView.getContext()).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
        return this;
    }
}
