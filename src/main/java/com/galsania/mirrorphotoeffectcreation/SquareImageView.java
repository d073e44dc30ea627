/*
 * Square ImageView: lets the normal measure pass run, then forces the height to equal the measured
 * width.
 */
package com.galsania.mirrorphotoeffectcreation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Must run first so getMeasuredWidth returns this pass's result; a 300px width ends as
        // 300x300, whatever height the spec allowed.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Get measured width as basis
        int width = getMeasuredWidth();

        // Set height to match width for perfect square
        setMeasuredDimension(width, width);
    }
}
