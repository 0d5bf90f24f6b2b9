/*
 * A text view that always reports itself as focused. This lets a marquee ellipsize setting keep
 * scrolling even when another view holds focus.
 */
package com.qualavik.teacher.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 类介绍: 跑马灯
 */
public class MarqueeTextView extends AppCompatTextView {
    /**
     * Each constructor chains to the three-argument super constructor, defaulting to null
     * attributes and style 0.
     */
    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
