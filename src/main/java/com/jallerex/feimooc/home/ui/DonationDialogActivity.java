/*
 * Renders an HTML string from the "content" intent extra in a scrolling text view inside a window
 * that is as wide as the screen and as tall as its content. Parsing waits for the first global
 * layout, so the view's width is known. Each <img> in the HTML is loaded through Glide by
 * GlideImageGetter and scaled to that width once it arrives. The cancel image closes the activity.
 */
package com.jallerex.feimooc.home.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.animation.GlideAnimation;

import com.bumptech.glide.request.target.SimpleTarget;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jallerex.feimooc.R;

public class DonationDialogActivity extends Activity {

    @BindView(R.id.donation_dialog_cancel)
    ImageView donationDialogCancel;
    @BindView(R.id.donation_dialog_title)
    TextView donationDialogTitle;
    @BindView(R.id.donation_dialog_content)
    TextView donationDialogContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donation_dialog);
        ButterKnife.bind(this);
        // The window fills the width and wraps its height, which lets this activity appear as a
        // bottom-of-content panel sized by its text.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initContent();
        initCancelButton();
    }

    private void initCancelButton() {
        donationDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Width of the content view as measured at the first layout; it is 0 until then.
     */
    int contentWidth=0;
    private void initContent() {
        // Lets the text view scroll its own content when the HTML is taller than the view.
        donationDialogContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        final String content = getIntent().getStringExtra("content");
        // The content width is only known after layout; images are scaled to it.
        donationDialogContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentWidth  = donationDialogContent.getWidth();
                GlideImageGetter imageGetter = new GlideImageGetter(donationDialogContent, DonationDialogActivity.this,contentWidth);
                Spanned spanned = Html.fromHtml(content, imageGetter, null);
                donationDialogContent.setText(spanned);
                // Removing the listener makes the HTML parse only once; otherwise the relayout
                // caused by setText would call this again and start every image load over.
                donationDialogContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }
    /**
     * Html.ImageGetter that gives Html.fromHtml a placeholder drawable at once and fills it from
     * Glide later, scaled to maxWidth.
     */
    public class GlideImageGetter implements Html.ImageGetter {
        Context context;
        TextView textView;
        int maxWidth;

        public GlideImageGetter(TextView textview, Context context,int maxWidth) {
            this.context = context;
            this.textView = textview;
            this.maxWidth=maxWidth;
        }

        @Override
        public Drawable getDrawable(String source) {
            // Returned right away and still empty, with no bounds, so the image takes no room in
            // the text until the bitmap arrives.
            final LevelListDrawable levelDrawable = new LevelListDrawable();

            Glide.with(context).load(source).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                    if (resource != null) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                        // The bitmap goes in at level 1, and setLevel(1) below selects it.
                        levelDrawable.addLevel(1, 1, bitmapDrawable);
                        int originWidth = resource.getWidth();
                        int originHeight = resource.getHeight();
                        int width;
                        int height;
                        // Keeps the aspect ratio with integer maths: a 400x300 bitmap with
                        // maxWidth 1000 gives 1000 x (300*1000/400) = 1000x750. A width of 0 (not
                        // yet measured) keeps the bitmap's own size.
                        if(maxWidth==0){
                            width = originWidth;
                            height = originHeight;
                        }else {
                            width = maxWidth;
                            height = originHeight * maxWidth/originWidth;
                        }
                        levelDrawable.setBounds(0, 0, width, height);
                        levelDrawable.setLevel(1);
                        textView.invalidate();
                        // Setting the same text again makes the view lay the spans out again, so
                        // the line takes on the drawable's new bounds.
                        textView.setText(textView.getText());
                    }
                }
            });

            return levelDrawable;
        }
    }
}
