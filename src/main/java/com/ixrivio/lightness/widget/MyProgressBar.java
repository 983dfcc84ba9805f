package com.ixrivio.lightness.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Range bar of the reports: equal coloured bands, one per status, and a marker at the value's
 * place (position counts bands from the left, e.g. 1.5 = middle of the second band).
 */
public class MyProgressBar extends View {

    private static final int[] COLORS = {Color.parseColor("#5AB1EF"), Color.parseColor("#3BB8A7"),
            Color.parseColor("#F5B335"), Color.parseColor("#F27B53"), Color.parseColor("#D9534F")};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int segments = 3;
    private float position;

    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int segments, float position) {
        this.segments = segments;
        this.position = Math.max(0, Math.min(segments, position));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float band = getWidth() / (float) segments;
        float top = getHeight() / 3f;
        for (int i = 0; i < segments; i++) {
            paint.setColor(COLORS[i % COLORS.length]);
            canvas.drawRect(i * band, top, (i + 1) * band, getHeight() - top, paint);
        }
        paint.setColor(Color.DKGRAY);
        float x = position * band;
        canvas.drawRect(x - 3, 0, x + 3, getHeight(), paint);
    }
}
