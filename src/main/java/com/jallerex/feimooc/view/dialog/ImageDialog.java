/*
 * Shows a full-width image popup loaded from a URL. The user can only leave it through its close
 * icon or a tap on the image, and a failed load also closes it; back and outside touches are
 * disabled. clickResult records how it was closed, so the caller can read it afterwards through
 * getClickResult.
 */
package com.jallerex.feimooc.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.request.RequestListener;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

public class ImageDialog extends Dialog {

    public ImageDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    private ImageView bgImg;
    private ImageView closeImg;
    private View.OnClickListener bgClickListener;

    /**
     * Stays "" unless closed by the icon ("close") or an image tap ("click"); a failed load
     * dismisses without changing it.
     */
    private String clickResult = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_activity_layout);
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            if (lp != null) {
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }
        }
        closeImg = findViewById(R.id.close_img);
        bgImg = findViewById(R.id.bg_img);

        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickResult = "close";
                dismiss();
            }
        });
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Needs onCreate to have bound bgImg. A null listener leaves any earlier image click handler
     * in place. The caller's listener runs before clickResult is set and the dialog closes.
     */
    public void setBgClickListener(final View.OnClickListener listener) {
        this.bgClickListener = listener;
        if (bgClickListener != null) {
            bgImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v);
                    clickResult = "click";
                    dismiss();
                }
            });
        }
    }

    public void loadImage(String url) {
        // A null or empty URL skips loading entirely and leaves the dialog as it is.
        if (url != null && !"".equals(url)) {
            GlideUtils.getInstance().loadImageWithListener(getContext(), url, bgImg, new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    // A failed load closes the dialog rather than leaving it without an image.
                    dismiss();
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    // The close icon is made visible once the image is ready. Returning false lets
                    // Glide still put the image into bgImg.
                    closeImg.setVisibility(View.VISIBLE);
                    return false;
                }
            });
        }
    }

    public String getClickResult() {
        return clickResult;
    }
}
