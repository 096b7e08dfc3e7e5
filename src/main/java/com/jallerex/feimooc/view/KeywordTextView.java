/*
 * A TextView that colors every occurrence of a keyword in its text with ForegroundColorSpan,
 * matching case-sensitively through String.indexOf.
 */
package com.jallerex.feimooc.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

/**
 * 搜索结果里高亮关键字的 TextView。
 */
public class KeywordTextView extends AppCompatTextView {

    public KeywordTextView(Context context) {
        super(context);
    }

    public KeywordTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 显示 text，其中每处 keyword 用 color 标出；text 或 keyword 为空时原样显示。
     */
    public void setHighlightText(String text, String keyword, int color) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            setText(text);
            return;
        }
        SpannableString span = new SpannableString(text);
        int start = text.indexOf(keyword);
        while (start >= 0) {
            span.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The next search starts after the current match, so matches never overlap: keyword
            // "aa" in "aaaa" colors 0–2 and 2–4, never 1–3.
            start = text.indexOf(keyword, start + keyword.length());
        }
        setText(span);
    }
}
