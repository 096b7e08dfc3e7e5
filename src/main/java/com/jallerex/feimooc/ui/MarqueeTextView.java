package com.jallerex.feimooc.ui;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jallerex.feimooc.utils.LogUtils;

/**
 * MarqueeTextView自定义TextView
 * 获取文本字符串滚动所需的时间time
 */
public class MarqueeTextView extends TextView{
    private int time;
    private float textLength;
    private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);


    public MarqueeTextView(Context context){
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public MarqueeTextView(Context context, AttributeSet attr, int defStyle){
        super(context, attr, defStyle);
    }


    /**
     * Always reporting focus lets the marquee scroll without the view holding real focus.
     */
    @Override
    public boolean isFocused() {
        return true; //返回true 使TextView获取焦点
    }

    /**
     * The time is the text width in pixels divided by 30, so 600 px gives 20. The width is
     * measured with this class's own paint, copied from the view's.
     */
    public int getTime(){
        float density = getContext().getResources().getDisplayMetrics().density;
        textPaint.set(getPaint());
        textLength = textPaint.measureText(getText().toString());
        time = (int)(textLength/30f);

        LogUtils.log("MarqueeTextView", "" + time);
        return time;
    }

}
