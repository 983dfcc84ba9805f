/*
 * Draws a line chart with one point per column. setData turns numeric strings into vertical pixel
 * positions and stores each one in labels next to its x-axis text. onDraw then paints, from that
 * list, the grid lines, a baseline, straight segments between points, point markers, value texts
 * and x-axis texts. Horizontal positions are not stored in labels; each draw step recomputes them
 * as leftPadding plus pointSpacing times the index. The view's measured size comes from these same
 * fields rather than from the layout's measure specs.
 */
package com.ixrivio.lightness.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.ixrivio.lightness.util.StringUtil;
import com.ixrivio.lightness.util.ViewUtil;

import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 曲线图控件
 */
public class CurveView extends View {

    private Paint curvePaint;        // 曲线画笔
    private Paint pointRingPaint;    // 点边圈画笔
    private Paint pointFillPaint;    // 点内容画笔
    private Paint haloPaint;         // 光圈画笔
    private Paint baselinePaint;     // 基线画笔
    private Paint labelPaint;        // 标签画笔
    private Paint gridPaint;         // 参考线画笔
    private Paint valuePaint;        // 数据画笔
    /**
     * Number of columns the display width is split into. pointSpacing is derived from it only in
     * the constructor, so a later setContentWidth changes the measured width but not the spacing.
     */
    private int columnCount = 7;
    /**
     * Length of the baseline in px. It starts at ViewUtil's screen width and is replaced by
     * setContentWidth.
     */
    private int contentWidth;
    /**
     * Default display width in px; it is the basis for both pointSpacing and contentWidth.
     */
    private int displayWidth;
    /**
     * Used as the view's measured height and as the bottom reference for the baseline, grid and
     * x-axis texts.
     */
    private int chartHeight;
    private int dotRadius;
    private int haloRadius;
    /**
     * X of the first column; every column's x is leftPadding + pointSpacing * i.
     */
    private float leftPadding;
    private int bottomPadding;
    private int topPadding;
    private int pointSpacing;
    private String unit;
    /**
     * X-axis text paired with the point's y in px, filled by setData; its size decides how many
     * columns each draw step paints.
     */
    private final List<Pair<String, Float>> labels = new ArrayList<>();
    /**
     * (x, y) pixel pairs rebuilt by drawPoints on every draw and read by drawLines and the touch
     * hit test, so this list is empty until the first draw.
     */
    private final List<Pair<Float, Float>> points = new ArrayList<>();
    /**
     * Raw entry strings in the same order as labels, shown with unit above each point.
     */
    private final List<String> values = new ArrayList<>();

    public CurveView(Context context) {
        this(context, null);
    }

    public CurveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        displayWidth = getDisplayWidth(getContext());
        contentWidth = ViewUtil.getScreenWidth(getContext());
        // Reserves 360dp of the display height; e.g. a 2000 px tall display at density 3 gives
        // 2000 - 1080 = 920 px.
        chartHeight = getDisplayHeight(getContext()) - dpToPx(getContext(), 360);
        dotRadius = dpToPx(getContext(), 3);
        haloRadius = dpToPx(getContext(), 5);
        leftPadding = dpToPx(getContext(), 20);
        bottomPadding = dpToPx(getContext(), 25);
        topPadding = dpToPx(getContext(), 5);

        // Also computes pointSpacing, which needs displayWidth and leftPadding to be set above.
        initPaints();
    }

    /**
     * dp转px
     */
    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest whole pixel, so 1.5dp at density 1 becomes 2 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * 画基线
     */
    private void drawBaseline(Canvas canvas) {
        canvas.drawLine(0, chartHeight - bottomPadding, contentWidth, chartHeight - bottomPadding, baselinePaint);
    }

    /**
     * 画横坐标标签
     */
    private void drawXLabels(Canvas canvas) {
        for (int i = 0; i < labels.size(); i++) {
            String label = labels.get(i).first;
            Rect xLabelRect = new Rect();
            labelPaint.getTextBounds(label, 0, label.length(), xLabelRect);
            int labelWidth = xLabelRect.right - xLabelRect.left;
            // Centres the text on column i by subtracting half its measured width; the y is the
            // text baseline, halfway up the bottom padding strip.
            canvas.drawText(label, leftPadding - (labelWidth / 2f) + pointSpacing * i, chartHeight - (bottomPadding / 2f), labelPaint);
        }
    }

    /**
     * 画曲线圆点
     */
    private void drawPoints(Canvas canvas) {
        // Rebuilt from labels on each draw so drawLines and onTouchEvent see positions that match
        // the current data and spacing.
        points.clear();
        for (int i = 0; i < labels.size(); i++) {
            Pair<String, Float> cur = labels.get(i);
            Pair<Float, Float> pos = new Pair<>(leftPadding + pointSpacing * i, cur.second);
            points.add(pos);
        }

        // 画分段线
        drawLines(canvas);

        // 画圆点
        for (int i = 0; i < labels.size(); i++) {
            // Markers are drawn after the segments so they cover the segment ends; the ring uses
            // the same radius as the fill, so drawing it last outlines the fill edge.
            Pair<String, Float> cur = labels.get(i);
            // 光圈
            canvas.drawCircle(leftPadding + pointSpacing * i, cur.second, haloRadius, haloPaint);
            // 内圆
            canvas.drawCircle(leftPadding + pointSpacing * i, cur.second, dotRadius, pointFillPaint);
            // 外圆
            canvas.drawCircle(leftPadding + pointSpacing * i, cur.second, dotRadius, pointRingPaint);
        }
    }

    /**
     * 画连接线
     */
    private void drawLines(Canvas canvas) {
        for (int i = 0; i < points.size(); i++) {
            // The last point has no successor, so n points give n - 1 segments and a single point
            // gives none.
            if (i != (points.size() - 1)) {
                float startX = points.get(i).first;
                float startY = points.get(i).second;
                float stopX = points.get(i + 1).first;
                float stopY = points.get(i + 1).second;
                canvas.drawLine(startX, startY, stopX, stopY, curvePaint);
            }
        }
    }

    /**
     * 画光滑的曲线（贝塞尔创建曲线）
     */
    private void drawSmoothCurve(Canvas canvas) {
        List<PointF> points = getPoints();
        Path path = new Path();
        for (int i = 0; i < points.size() - 1; i++) {
            PointF p1 = points.get(i);
            PointF p2 = points.get(i + 1);
            PointF sp = new PointF();
            PointF ep = new PointF();
            // Both control points sit at the horizontal midpoint, the first at p1's height and the
            // second at p2's, so each segment leaves and arrives level. E.g. p1 (0,100) and p2
            // (100,50) give controls (50,100) and (50,50).
            sp.x = (p1.x + p2.x) / 2;
            sp.y = p1.y;
            ep.x = (p1.x + p2.x) / 2;
            ep.y = p2.y;
            path.moveTo(p1.x, p1.y);
            path.cubicTo(sp.x, sp.y, ep.x, ep.y, p2.x, p2.y);
            canvas.drawPath(path, curvePaint);
        }
    }

    /**
     * 画参考线
     */
    private void drawGrid(Canvas canvas) {
        for (int i = 0; i < labels.size(); i++) {
            // One vertical line per column, from topPadding down to the baseline.
            canvas.drawLine(leftPadding + pointSpacing * i, topPadding, leftPadding + pointSpacing * i, chartHeight - bottomPadding, gridPaint);
        }
    }

    /**
     * 将坐标点转换为PointF列表
     */
    private List<PointF> getPoints() {
        // Copies the pairs into PointF for use in Path calls.
        List<PointF> list = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            Pair<Float, Float> point = points.get(i);
            list.add(new PointF(point.first, point.second));
        }
        return list;
    }

    /**
     * 根据数据个数按比例间隔
     */
    private void computePointSpacing() {
        // E.g. a 1080 px display with a 60 px leftPadding (20dp at density 3) leaves 960 px; 960 /
        // (7 - 1) = 160 px. Integer division drops any remainder.
        int availableWidth = (int) (displayWidth - leftPadding * 2);
        pointSpacing = availableWidth / (columnCount - 1);
    }

    /**
     * 绘制数据文字
     */
    private void drawValueLabels(Canvas canvas) {
        for (int i = 0; i < labels.size(); i++) {
            Pair<String, Float> cur = labels.get(i);
            String value = values.get(i) + unit;
            Rect xLabelRect = new Rect();
            valuePaint.getTextBounds(value, 0, value.length(), xLabelRect);
            int labelWidth = xLabelRect.right - xLabelRect.left;
            // The value is centred on its point by its own width, 25 px above it.
            canvas.drawText(value, leftPadding + pointSpacing * i - (labelWidth / 2f), cur.second - 25, valuePaint);
        }
    }

    /**
     * 设置数据之间的差异缩放
     */
    private float scaleAndRound(double number) {
        // Divides the range by 100 and rounds half-up to two decimals, e.g. 37 gives 0.37 and 0.3
        // gives 0.0. Infinite or NaN results return 0, which setData replaces with its fallback.
        double result = number / 100;
        if (!StringUtil.isInfinite(result) && !StringUtil.isNaN(result)) {
            BigDecimal bigDecimal = new BigDecimal(result);
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            return bigDecimal.floatValue();
        } else {
            return 0.0f;
        }
    }

    /**
     * 获取屏幕高度(px)
     */
    public static int getDisplayHeight(Context context) {
        // Reads the default display's size via WindowManager, not the view's own size;
        // getDisplayWidth does the same for x.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        Display display = windowManager.getDefaultDisplay();
        display.getSize(point);
        return point.y;
    }

    /**
     * 获取屏幕宽度(px)
     */
    public static int getDisplayWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        Display display = windowManager.getDefaultDisplay();
        display.getSize(point);
        return point.x;
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        computePointSpacing();
        initGridPaint();
        initBaselinePaint();
        initPointPaints();
        initCurvePaint();
        initLabelPaint();
        initValuePaint();
    }

    /**
     * 初始化基线画笔
     */
    private void initBaselinePaint() {
        baselinePaint = new Paint();
        baselinePaint.setColor(Color.WHITE);
        baselinePaint.setStrokeWidth(0.5f);
        baselinePaint.setStyle(Paint.Style.STROKE);
        baselinePaint.setAntiAlias(true);
    }

    /**
     * 初始化曲线画笔
     */
    private void initCurvePaint() {
        curvePaint = new Paint();
        curvePaint.setColor(Color.WHITE);
        curvePaint.setStrokeWidth(dpToPx(getContext(), 1.5f));
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeCap(Paint.Cap.ROUND);
        curvePaint.setAntiAlias(true);
    }

    /**
     * 初始化圆点画笔
     */
    private void initPointPaints() {
        haloPaint = new Paint();
        haloPaint.setColor(Color.parseColor("#40FFFFFF"));
        haloPaint.setStyle(Paint.Style.STROKE);
        haloPaint.setStrokeWidth(dpToPx(getContext(), 2f));
        haloPaint.setAntiAlias(true);

        pointRingPaint = new Paint();
        pointRingPaint.setColor(Color.WHITE);
        pointRingPaint.setStyle(Paint.Style.STROKE);
        pointRingPaint.setStrokeWidth(dpToPx(getContext(), 2f));
        pointRingPaint.setAntiAlias(true);

        pointFillPaint = new Paint();
        pointFillPaint.setColor(Color.parseColor("#4EB4B8"));
        pointFillPaint.setStyle(Paint.Style.FILL);
        pointFillPaint.setAntiAlias(true);
    }

    /**
     * 初始化横坐标标签画笔
     */
    private void initLabelPaint() {
        labelPaint = new Paint();
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextSize(dpToPx(getContext(), 12));
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setAntiAlias(true);
    }

    /**
     * 初始化参考线画笔
     */
    private void initGridPaint() {
        gridPaint = new Paint();
        gridPaint.setColor(Color.WHITE);
        gridPaint.setStrokeWidth(0.1f);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(true);
    }

    /**
     * 初始化数据画笔
     */
    private void initValuePaint() {
        valuePaint = new Paint();
        valuePaint.setColor(Color.WHITE);
        valuePaint.setTextSize(dpToPx(getContext(), 12));
        valuePaint.setStyle(Paint.Style.FILL);
        valuePaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Grid and baseline go first so the curve paints over them. drawPoints must run before
        // anything that reads points, and the texts go last so they sit above the markers.
        drawGrid(canvas);
        drawBaseline(canvas);
        drawPoints(canvas);

        drawValueLabels(canvas);
        drawXLabels(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width covers columnCount spacings minus leftPadding, e.g. 7 * 160 - 60 = 1060 px.
        setMeasuredDimension(pointSpacing * (columnCount) - (int) leftPadding, chartHeight);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On touch down, each point from the last draw within haloRadius + 5 px of the touch is
        // logged. The return value still comes from super, so this does not change how the event
        // is consumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float touchX = event.getX();
            float touchY = event.getY();
            for (int i = 0; i < points.size(); i++) {
                Pair<Float, Float> cur = points.get(i);
                double distance = Math.sqrt(Math.pow(touchX - cur.first, 2) + Math.pow(touchY - cur.second, 2));
                if (distance < haloRadius + 5) {
                    Log.e("TAG", "点击了：" + points.get(i));
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置横坐标和数据（并将点的坐标计算出来）
     */
    public void setData(List<String> xList, List<String> entries, String unit) {
        this.unit = unit;
        labels.clear();
        values.clear();

        List<Float> yValues = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            values.add(entries.get(i));
            yValues.add(Float.parseFloat(entries.get(i)));
        }

        // No data: nothing to draw.
        if (yValues.isEmpty()) {
            // labels and values are already cleared here, so the redraw shows only the baseline.
            invalidate();
            requestLayout();
            return;
        }

        // 设置缩放大小
        float height = chartHeight - bottomPadding - topPadding;
        // E.g. chartHeight 920, bottomPadding 75 and topPadding 15 give height 830 and baseLine
        // 622.5 px.
        float baseLine = height - (height / 4f);                        // 数据最小值所在的纵坐标

        // Float.parseFloat above throws on any entry that is not numeric.
        float min = Collections.min(yValues);
        float max = Collections.max(yValues);
        float heightDiff = max - min;   // 差值
        float newDiff = scaleAndRound(heightDiff);

        if (newDiff == 0.0f) {   // 如果缩放后的差值是0，则使用固定值避免除以0
            // Also reached when a nonzero range rounds to 0: a range of 0.3 gives 0.003, which
            // rounds to 0.00. With 0.005 the highest point then sits 60 px above baseLine.
            newDiff = 0.005f;
        }

        for (int i = 0; i < yValues.size(); i++) {
            // Because newDiff is about range / 100, the maximum lands about 100 px above baseLine.
            // E.g. values 20, 30, 57 give range 37 and newDiff 0.37; 57 gives 37 / 0.37 = 100 px
            // and 30 gives about 27 px.
            float scale = (yValues.get(i) - min) / newDiff;
            float y = baseLine - scale;
            // xList needs at least as many items as entries, or get throws; any extra items are
            // ignored.
            labels.add(new Pair<>(xList.get(i), y));
        }

        invalidate();
        requestLayout();
    }

    /**
     * 设置内容宽度
     */
    public void setContentWidth(int pageSize) {
        // One seventh of the display width per page item, divided first: 1080 / 7 = 154, and 154 *
        // 10 = 1540 px. Neither pointSpacing nor the layout is refreshed here; the new columnCount
        // affects the size only at the next measure pass.
        this.columnCount = pageSize + 1;
        this.contentWidth = (displayWidth / 7) * pageSize;
    }

}
