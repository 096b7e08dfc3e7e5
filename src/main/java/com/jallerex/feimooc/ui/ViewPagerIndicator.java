/*
 * Draws a row of text tabs for a ViewPager, with an underline that slides as the pages scroll.
 * Tabs are TextViews added in setTabItemTitles. setViewPager registers a page listener that stores
 * the scroll position and offset for dispatchDraw and recolours the tabs when a page is selected.
 * The position field is shared by the listener, the highlight calls and the drawing.
 * setVisibleTabCount must come before setTabItemTitles, because tab weights are fixed when the
 * tabs are added.
 */
package com.jallerex.feimooc.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallerex.feimooc.R;

/**
 * Description:ViewPager 的标题条：一排标题，每个占 1/visibleTabCount 的宽度，当前页的标题用主色并在下面画一条线；
 * 点标题切到那一页，滑动时线跟着走。
 */
public class ViewPagerIndicator extends LinearLayout {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int visibleTabCount = 4;
    private ViewPager viewPager;
    private int position;
    private float offset;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The weight sum is 1 and each tab is weighted 1/visibleTabCount, so four visible tabs
        // each take a quarter, while three titles with a count of 4 leave the last quarter empty.
        setWeightSum(1f);
        setWillNotDraw(false);
        linePaint.setColor(ContextCompat.getColor(context, R.color.main_color));
    }

    public void setVisibleTabCount(int count) {
        visibleTabCount = count;
    }

    public void setTabItemTitles(String[] titles) {
        // Old tabs are dropped, so calling this again replaces the titles.
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            // Copied into a final local so each click handler keeps its own page index.
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) viewPager.setCurrentItem(page);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f / visibleTabCount));
        }
        // Keeps the current page coloured after the tabs are rebuilt.
        highlight(position);
    }

    public void setViewPager(ViewPager pager, int current) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int page, float pageOffset, int pixels) {
                // page is the left of the two pages on screen and pageOffset is the fraction
                // scrolled toward the next one; dispatchDraw reads both.
                position = page;
                offset = pageOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int page) {
                highlight(page);
            }
        });
        pager.setCurrentItem(current);
        // If current is already the pager's item, no page-selected callback fires, so the position
        // and colours are set here directly.
        position = current;
        highlight(current);
    }

    private void highlight(int page) {
        // Every child is cast to TextView, so only tabs from setTabItemTitles may be added to this
        // layout.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(),
                    i == page ? R.color.main_color : R.color.part_text_9color));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // A width of 1080 with 4 visible tabs gives 270px per tab; position 1 with offset 0.5 puts
        // the line's left edge at 405.
        float tabWidth = getWidth() / (float) visibleTabCount;
        float left = (position + offset) * tabWidth;
        // The line is 2dp tall at the bottom edge, drawn after the children so it lies over them.
        float lineHeight = 2 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, getHeight() - lineHeight, left + tabWidth, getHeight(), linePaint);
    }
}
