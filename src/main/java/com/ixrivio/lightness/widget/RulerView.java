/*
 * Shows a horizontal scale of ticks around the current value and lets a drag move that value in
 * whole steps. setValue sets the range and step, clamps the value to the range and redraws.
 * onTouchEvent turns every 12 pixels of finger travel into one step, snaps and clamps the new
 * value, and calls the listener only when the value actually changes. onDraw places each tick by
 * its distance from the value, so the ruler seems to slide under the fixed centre line.
 */
package com.ixrivio.lightness.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.math.BigDecimal;

/**
 * Horizontal weight ruler: the value under the centre line changes in steps as the ruler is
 * dragged, and each change (a whole number of steps) goes to the listener.
 */
public class RulerView extends View {

    public interface OnValueChangeListener {
        void onValueChanged(float value);
    }

    /** Pixels between two steps. */
    private static final float STEP_WIDTH = 12;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnValueChangeListener listener;
    private float value;
    private float min;
    private float max = 100;
    private float step = 1;
    /**
     * The x position from which the next whole step is counted. It is kept between move events so
     * that pixels short of one step carry over to the next move.
     */
    private float lastX;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextSize(28);
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public void setValue(float value, float min, float max, float step) {
        this.min = min;
        this.max = max;
        this.step = step;
        this.value = Math.max(min, Math.min(max, value));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Dragging left makes steps positive and raises the value. The int cast truncates
            // toward zero: 30 px to the left gives 2 steps, and 6 px stay pending.
            int steps = (int) ((lastX - event.getX()) / STEP_WIDTH);
            if (steps != 0) {
                // The anchor moves only by the pixels the steps used up.
                lastX -= steps * STEP_WIDTH;
                // Rounds to a whole multiple of step and multiplies by the decimal form of step.
                // With value 60.0, step 0.1 and 2 steps this gives 602 × 0.1, which becomes the
                // float nearest 60.2.
                BigDecimal onStep = BigDecimal.valueOf(Math.round((value + steps * step) / step)).multiply(new BigDecimal(Float.toString(step)));
                float newValue = Math.max(min, Math.min(max, onStep.floatValue()));
                // At either end of the range the clamp returns the same value, so there is no
                // redraw and no callback.
                if (newValue != value) {
                    value = newValue;
                    invalidate();
                    if (listener != null) {
                        listener.onValueChanged(value);
                    }
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getWidth() / 2f;
        // centre / STEP_WIDTH is the number of steps that fit in half the width, and first is the
        // lowest step index at or past the left edge. With width 240, value 50 and step 1 there
        // are 10 steps on each side, so first = 40.
        int first = (int) Math.ceil((value - centre / STEP_WIDTH * step) / step);
        for (int i = first; i * step <= value + centre / STEP_WIDTH * step; i++) {
            float v = i * step;
            // Ticks outside min..max are skipped, so the ruler is blank beyond its range.
            if (v < min || v > max) {
                continue;
            }
            float x = centre + (v - value) / step * STEP_WIDTH;
            // Every tenth step index gets a half-height tick and a rounded label; the others get a
            // quarter-height tick.
            boolean whole = i % 10 == 0;
            canvas.drawLine(x, 0, x, getHeight() / (whole ? 2f : 4f), paint);
            if (whole) {
                canvas.drawText(String.valueOf(Math.round(v)), x - 14, getHeight() - 8, paint);
            }
        }
        canvas.drawLine(centre, 0, centre, getHeight(), paint);
    }
}
