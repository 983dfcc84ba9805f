/*
 * Item decoration for a RecyclerView that reserves space under each item and paints a divider
 * there. getItemOffsets gives every item a bottom gap of mDividerHeight pixels. onDraw, which runs
 * before the items are drawn, fills the dividers with the theme or resource drawable, a solid
 * colour paint, or both when both are set. Every constructor chains to the theme-based one, so
 * mDivider always starts as the theme's listDivider and is replaced only by the resource
 * constructor.
 */
package com.ixrivio.lightness.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

/**
 * 用于分隔recycleview的itemview
 */

public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    /**
     * Theme attribute whose drawable serves as the default divider. A theme without it leaves
     * mDivider null, which the draw methods check before drawing.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    private int mOrientation;
    private Drawable mDivider;
    private Paint mPaint;
    /**
     * Gap and line thickness in pixels; stays 2 unless a constructor sets it.
     */
    private int mDividerHeight = 2;

    public RecycleViewDivider(Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
        mDivider = typedArray.getDrawable(0);
        typedArray.recycle();
    }

    /**
     * drawable资源构造方法，分割线高度取drawable的固有高度
     *
     * @param context
     * @param id
     */
    public RecycleViewDivider(Context context, int id) {
        this(context);
        mDivider = ContextCompat.getDrawable(context, id);
        // The gap follows the drawable's own height, so the line and the reserved space match.
        mDividerHeight = mDivider.getIntrinsicHeight();
    }

    /**
     * PX像素风格
     *
     * @param context
     * @param px
     * @param color
     */
    public RecycleViewDivider(Context context, int px, int color) {
        this(context);
        mDividerHeight = px;
        // With a paint, the line is a solid rectangle in the given colour. The theme drawable set
        // by this(context) is drawn first, underneath it.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);

    }

    /**
     * PX像素风格; the divider always draws lines across a vertical list, whatever orientation says
     */
    public RecycleViewDivider(Context context, int orientation, int px, int color) {
        this(context, px, color);
    }

    /**
     * item偏移,不设置没有效果
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Bottom only. The set call replaces whatever the superclass wrote, so items get no left,
        // top or right offset.
        outRect.set(0, 0, 0, mDividerHeight);
    }


    /**
     * 系统会调用这个方法进行绘制
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * 绘制横向 item 分割线
     *
     * @param canvas
     * @param parent
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        // Lines run across the list's padded width, one under each attached child.
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: a child with bottom 300 and bottomMargin 8, at height 2, gets a line from y
            // 308 to 310, in the space reserved under the child.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
            if (mPaint != null) {
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    /**
     * 绘制纵向item分割线
     *
     * @param canvas
     * @param parent
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // Vertical lines span the padded height, one to the right of each child and mDividerHeight
        // wide. getItemOffsets reserves no space on that side.
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; ++i) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: a child with right 400 and rightMargin 0, at height 2, gets a line from x
            // 400 to 402.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
            if (mPaint != null) {
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

}
