/*
 * A custom view that, on every draw, paints two arcs on the same oval. The first is a light-grey
 * 270° track. The second is a sweep in progressColor in proportion to the progress. setProgress
 * stores the value and invalidates, which triggers the redraw.
 */
package com.ixrivio.lightness.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Arc gauge of the home page: a grey 270° arc with the part up to the progress (0..1) coloured.
 */
public class ArcSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private int progressColor = Color.parseColor("#3BB8A7");

    public ArcSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(float progress) {
        // The value is clamped so the sweep never passes the track. For example, 1.4 draws the
        // full 270°, and -0.2 draws nothing.
        this.progress = Math.max(0, Math.min(1, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is one sixteenth of the shorter side, so the ring thickness scales with the
        // view.
        float stroke = Math.min(getWidth(), getHeight()) / 16f;
        paint.setStrokeWidth(stroke);
        // The oval is inset by one stroke width on each side, so the thick line and its round caps
        // stay inside the view.
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 135, 270, false, paint);
        paint.setColor(progressColor);
        canvas.drawArc(oval, 135, 270 * progress, false, paint);
    }
}
