/*
 * Stand-in for the music playing indicator view (com.taishi.library), which no registry here
 * serves. It draws a few solid bars.
 */
package com.taishi.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class Indicator extends View {
    /**
     * Bars stay still here; the library's indicator animates them.
     */
    private static final float[] BAR_HEIGHTS = {0.5f, 1f, 0.7f};
    private final Paint paint = new Paint();

    public Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0, 150, 136));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float barWidth = getWidth() / (2f * BAR_HEIGHTS.length);
        for (int i = 0; i < BAR_HEIGHTS.length; i++) {
            float left = i * 2 * barWidth;
            canvas.drawRect(left, getHeight() * (1 - BAR_HEIGHTS[i]), left + barWidth, getHeight(), paint);
        }
    }
}
