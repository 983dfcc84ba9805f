/*
 * Draws a three-quarter arc and spins the whole view: start() builds one infinite, linear,
 * one-second ObjectAnimator on the view's rotation property the first time it is called, and
 * starts it; stop() cancels it; onDraw only paints the arc.
 */
package com.ixrivio.lightness.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ixrivio.lightness.R;

/**
 * 加载动画：一段圆弧，start() 开始旋转，stop() 停止
 */
public class LoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ObjectAnimator animator;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(getResources().getColor(R.color.style_color));
    }

    public void start() {
        // The animator is built once and reused, so repeated start() calls restart the same
        // animation instead of adding more animators to the rotation property.
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
            animator.setDuration(1000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
        }
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            // Before the first start() there is no animator, so stop() does nothing.
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by the stroke width because the stroke straddles the oval's outline,
        // and this keeps it inside the view.
        float inset = paint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // The arc sweeps 270 degrees clockwise from the 3 o'clock position. The quarter-circle gap
        // is what makes the rotation visible.
        canvas.drawArc(oval, 0, 270, false, paint);
    }
}
