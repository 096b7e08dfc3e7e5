/*
 * Adapts the banner library's image loader to GlideUtils, converting any path object to its string
 * form and passing null as null.
 */
package com.jallerex.feimooc.utils.ImageLoade;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/**
 * 首页轮播图的图片加载器，图片地址交给 GlideUtils 加载。
 */
public class BannerLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideUtils.getInstance().loadImageWithPlaceholder(context, path == null ? null : path.toString(), imageView);
    }
}
