// Replacement for Banner (com.youth.banner 1.4.x): loads one banner image into the view the Banner created.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * Subclasses override either displayImage form; the Banner calls the View form, which by default
 * hands ImageViews on to the ImageView form.
 */
public abstract class ImageLoader implements Serializable {

    public void displayImage(Context context, Object path, View imageView) {
        if (imageView instanceof ImageView) {
            displayImage(context, path, (ImageView) imageView);
        }
    }

    public void displayImage(Context context, Object path, ImageView imageView) {
    }

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
