/*
 * Draws a line chart of numeric strings as a custom Android view: setData parses the values, maps
 * each to a vertical pixel position and stores it with its label, and onDraw then draws vertical
 * grid lines, a baseline, circle markers joined by straight segments, value labels above the
 * markers and x-axis labels below. Horizontal positions use a column spacing computed once in the
 * constructor from the screen width. setContentWidth widens the measured width by raising the
 * column count. Marker positions recorded while drawing are reused by touch handling, so hits only
 * register after a draw.
 */
package com.ixrivio.lightness.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.ixrivio.lightness.R;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static com.ixrivio.lightness.util.ViewUtil.dp2px;
import static com.ixrivio.lightness.util.ViewUtil.getScreenHeight;
import static com.ixrivio.lightness.util.ViewUtil.getScreenWidth;

public class LineChartView extends View {

    /**
     * Instance initializers run after the View super constructor, so getContext() is already
     * usable here; all sizes are pixels derived from the screen, not from the measured view.
     */
    private final float paddingLeft = dp2px(getContext(), 20);
    /**
     * Chart height is the screen height minus 250dp, and onMeasure reports it unchanged whatever
     * the parent allows.
     */
    private final int chartHeight = getScreenHeight(getContext()) - dp2px(getContext(), 250);
    private final int screenWidth = getScreenWidth(getContext());

    /**
     * Right end of the baseline and target dash line; starts at the screen width and is replaced
     * by setContentWidth.
     */
    private int contentWidth = getScreenWidth(getContext());
    private final int paddingTop = dp2px(getContext(), 10);
    private final int paddingBottom = dp2px(getContext(), 30);

    private final int outerRadius = dp2px(getContext(), 6);
    private final int innerRadius = dp2px(getContext(), 3);
    private final int pointRadius = dp2px(getContext(), 3);


    /**
     * Pixel distance between neighbouring columns, set once by computePointSpacing during
     * construction; later column count changes do not recompute it.
     */
    private int pointSpacing;

    /**
     * Fallback only: the constructor replaces it with chartHeight / 8 unless reading attributes
     * throws first.
     */
    private int topMargin = 50;

    /**
     * Also drives the measured width; it must exceed 1 when spacing is computed, because it is the
     * divisor there.
     */
    private int columnCount = 7;

    @ColorInt
    private int lineColor, pointColor;

    private final List<String> xLabels = new ArrayList<>();

    /**
     * Raw value strings from setData, used for the grid line count and for touch logging.
     */
    private final List<String> values = new ArrayList<>();

    /**
     * One entry per value: the value string used as its label, and its computed y pixel.
     */
    private final List<Pair<String, Float>> points = new ArrayList<>();

    private final List<Pair<String, Float>> targetPoints = new ArrayList<>();

    private String unit;

    private double targetWeight;

    private Paint linePaint;

    private Paint ringPaint;

    private Paint labelPaint;

    private Path curvePath;

    private Paint pointPaint, pointCenterPaint;

    /**
     * Marker centres (x, y) as Float pairs, rebuilt by drawPoints on every draw and read by the
     * connecting lines, getPoints and touch hit tests.
     */
    private final List<Pair> plottedPoints = new ArrayList<>();

    private Paint baselinePaint;

    private Paint dashPaint;

    private Paint bubblePaint;

    private Paint tooltipTextPaint;

    private Paint gridPaint;
    private Paint valuePaint;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = null;
        try {
            // Attributes are read by index into the styleable array; a missing attribute keeps the
            // given default.
            typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LineChartView);
            lineColor = typedArray.getColor(0, Color.parseColor("#80F9F9F9"));
            columnCount = typedArray.getInteger(2, columnCount);
            pointColor = typedArray.getColor(1, Color.parseColor("#F9F9F9"));
            // Example: a 2000px chart height gives a 250px top margin above the highest possible
            // point.
            topMargin = chartHeight / 8;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
        // Runs after the attributes are read because the line and point paints copy lineColor and
        // pointColor, and the spacing uses columnCount.
        initPaints();
    }

    /**
     * Builds one cubic Bézier path through the points and strokes it with linePaint. Each
     * segment's first control point carries on the previous segment's outgoing offset, and its
     * second backs off from the end by 35% of half the step from the previous to the next point,
     * so tangents match at joints; the last segment uses its own end as the next point.
     */
    private void drawSmoothCurve(Canvas canvas, List<PointF> points) {
        curvePath.reset();
        // With no points the path is only reset and nothing is drawn.
        if (points.size() == 0) {
            return;
        }
        List<PointF> srcPoints = new ArrayList<>();
        srcPoints.addAll(points);
        PointF startp;
        PointF endp;
        PointF newp;
        curvePath.moveTo(srcPoints.get(0).x, srcPoints.get(0).y);

        float wt = 0.35f;
        float cpx = 0, cpy = 0;
        for (int i = 1; i < srcPoints.size(); i++) {
            endp = srcPoints.get(i);
            startp = srcPoints.get(i - 1);
            float startXCenter = startp.x + cpx;
            float startYCenter = startp.y + cpy;
            if (i == srcPoints.size() - 1) {
                newp = srcPoints.get(i);
            } else {
                newp = srcPoints.get(i + 1);
            }
            cpx = ((newp.x - startp.x) / 2) * wt;
            // Upward (negative) offsets are capped at -50px, downward ones are not. Example: a
            // 400px rise gives -400 / 2 * 0.35 = -70, clamped to -50.
            if ((newp.y - startp.y) / 2 * wt < -50) {
                cpy = -50;
            } else {
                cpy = ((newp.y - startp.y) / 2) * wt;
            }
            float endXCenter = endp.x - cpx;
            float endYCenter = endp.y - cpy;
            // A segment that starts level with its end gets both control points at that y.
            if (startYCenter == endp.y) {
                endYCenter = startYCenter;
            }
            curvePath.cubicTo(startXCenter, startYCenter, endXCenter, endYCenter, endp.x, endp.y);
        }
        canvas.drawPath(curvePath, linePaint);
    }

    /**
     * @Description: 绘制基准线
     */
    private void drawBaseline(Canvas canvas) {
        canvas.drawLine(0, chartHeight - paddingBottom, contentWidth, chartHeight - paddingBottom, baselinePaint);
    }

    /**
     * @Description: 绘制底部标签
     */
    private void drawXLabels(Canvas canvas) {
        for (int i = 0; i < xLabels.size(); i++) {
            String text = xLabels.get(i);
            Rect rect = new Rect();
            labelPaint.getTextBounds(text, 0, text.length(), rect);
            int labelWidth = rect.right - rect.left;
            // Centres each label under its column x, with the baseline halfway into the bottom
            // padding.
            canvas.drawText(text, (paddingLeft - labelWidth / 2.f + pointSpacing * i), (chartHeight - paddingBottom / 2f), labelPaint);
        }
    }

    /**
     * @Description: 绘制点
     */
    private void drawPoints(Canvas canvas) {
        // Cleared first so positions from an earlier, longer data set do not linger.
        plottedPoints.clear();
        for (int i = 0; i < points.size(); i++) {
            Pair item = points.get(i);
            canvas.drawCircle(paddingLeft + pointSpacing * i, (float) item.second, outerRadius, pointPaint);
            canvas.drawCircle(paddingLeft + pointSpacing * i, (float) item.second, innerRadius, pointCenterPaint);
            Pair<Float, Float> plottedPoint = new Pair<>(paddingLeft + pointSpacing * i, (float) item.second);
            plottedPoints.add(plottedPoint);
        }
        //绘制连接线
        drawConnectingLines(canvas);
        //绘制中心点
        for (int i = 0; i < points.size(); i++) {
            Pair item = points.get(i);
            // Centre dots are drawn again because the segments stroked after the first pass cover
            // them.
            canvas.drawCircle(paddingLeft + pointSpacing * i, (float) item.second, pointRadius, pointCenterPaint);
        }
    }

    /**
     *  @Description: 绘制连接线
     */
    private void drawConnectingLines(Canvas canvas) {
       // Joins each marker to the next with a straight segment, so n points give n - 1 segments.
       for (int i = 0; i < plottedPoints.size(); i++) {
          if (i != plottedPoints.size() - 1) {
              canvas.drawLine((float) plottedPoints.get(i).first, (float) plottedPoints.get(i).second, (float) plottedPoints.get(i + 1).first, (float) plottedPoints.get(i + 1).second, linePaint);
          }
       }
    }

    /**
     * @Description: 绘制网格线
     */
    private void drawGridLines(Canvas canvas) {
        // One vertical line per value, from the top padding to the baseline, at the same x as the
        // matching marker.
        for (int i = 0; i < values.size(); i++) {
            canvas.drawLine(paddingLeft + pointSpacing * i, paddingTop,
                    paddingLeft + pointSpacing * i, chartHeight - paddingBottom, gridPaint);
        }
    }

    /**
     * @Description: 绘制文本标签
     */
    private void drawValueLabels(Canvas canvas) {
        for (int i = 0; i < points.size(); i++) {
            Pair item = points.get(i);
            Rect rect = new Rect();
            valuePaint.getTextBounds((String) item.first, 0, ((String) item.first).length(), rect);
            int labelWidth = rect.right - rect.left;
            // Centred on the number's width alone, so the appended unit extends to the right; the
            // baseline sits 25px above the marker centre.
            canvas.drawText(item.first + unit, paddingLeft + pointSpacing * i - labelWidth / 2.f, (float) item.second - 25, valuePaint);
        }
    }

    /**
     * Converts the recorded marker positions, so it reflects the last draw rather than the latest
     * setData.
     */
    private List<PointF> getPoints() {
        List<PointF> points = new ArrayList<>();
        for (Pair pair : plottedPoints) {
            points.add(new PointF((Float) pair.first, (Float) pair.second));
        }
        return points;
    }



    private void computePointSpacing() {
        // Spreads the columns across the screen minus both side paddings, using integer division.
        // Example: 1080px screen, 60px padding and 7 columns give (1080 - 120) / 6 = 160px.
        pointSpacing = (int) (screenWidth - paddingLeft * 2) / (columnCount - 1);
    }

    private float computeScale(double distance) {
        // Dividing by this maps the padded value range onto about 200px. Example: a range of 20
        // gives 0.10, so one unit spans 10px.
        BigDecimal scale = new BigDecimal(distance / 200d);
        return scale.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Later calls paint over earlier ones: grid first, then baseline, markers and lines, then
        // the text on top.
        super.onDraw(canvas);
        drawGridLines(canvas);
        drawBaseline(canvas); //绘制基准线
        drawPoints(canvas); //绘制圆点
        drawValueLabels(canvas);
        drawXLabels(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the measure specs. Example: 160px spacing, 7 columns and 60px padding give a
        // width of 160 * 7 - 60 = 1060px.
        setMeasuredDimension(pointSpacing * columnCount - (int) paddingLeft, chartHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the initial press is tested; a touch within outerRadius + 5px of a recorded marker
        // logs that column's value.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();
            for (int i = 0; i < plottedPoints.size(); i++) {
                Pair point = plottedPoints.get(i);
                if (Math.sqrt(Math.pow(x - (float) point.first, 2) + Math.pow(y - (float) point.second, 2)) < outerRadius + 5) {
                    Log.e("TAG", "点击了：" + values.get(i));
                }
            }
        }
        // View's default handling returns false unless the view is clickable, and then the rest of
        // the gesture is not delivered here.
        return super.onTouchEvent(event);
    }

    /**
     * Replaces all data and recomputes marker y positions. Values must be non-empty, and each must
     * be empty (treated as 0) or parseable as a double, or Collections.min or parseDouble throws.
     */
    public void setData(List<String> xLabels, List<String> values, String unit, double targetWeight, int contentCount) {
        this.targetWeight = targetWeight;
        this.unit = unit;
        this.xLabels.clear();
        this.xLabels.addAll(xLabels);
        this.values.clear();
        this.values.addAll(values);
        List<Double> numbers = new ArrayList<>();
        for (int i = 0; i < this.values.size(); i++) {
            double number = TextUtils.isEmpty(this.values.get(i)) ? 0 : Double.parseDouble(this.values.get(i));
            numbers.add(number);
        }
        // Pads the range by 5 on each side, so it is never below 10, even when all values are
        // equal.
        double minValue = Collections.min(numbers) - 5d;
        double maxValue = Collections.max(numbers) + 5d;
        // bottomPoint is the y of the padded minimum; y grows downward, so larger values get
        // smaller y.
        float bottomPoint = chartHeight - paddingBottom - paddingTop - topMargin;
        float topPoint = topMargin + paddingTop;
        float scale = computeScale(maxValue - minValue);
        points.clear();
        for (int i = 0; i < this.values.size(); i++) {
            double value = TextUtils.isEmpty(values.get(i)) ? 0 : Double.parseDouble(this.values.get(i));
            String label = this.values.get(i);
            float orgY;
            if (value == maxValue) {
                orgY = topPoint;
                points.add(new Pair(label, orgY));
            } else if (value == minValue) {
                orgY = bottomPoint;
                points.add(new Pair(label, orgY));
            } else {
                // Example: values 60 and 70 give min 55, max 75 and scale 0.10, so 60 lands at
                // bottomPoint - 50 and 70 at bottomPoint - 150.
                orgY = (float) (bottomPoint - ((value - minValue) / scale));
                points.add(new Pair(label, orgY));
            }
        }
        // invalidate redraws with the new points, and requestLayout re-runs onMeasure.
        invalidate();
        requestLayout();
    }

    private void initPaints() {
        // Spacing is computed here, once, from the column count known at construction.
        computePointSpacing();
        initGridPaint();
        initBaselinePaint();
        initPointFillPaint();
        initPointPaints();
        initLinePaint();
        initDashAndBubblePaints();
        initLabelPaint();
        initValuePaint();
    }

    /**
     * @Description: 基准线画笔
     */
    private void initBaselinePaint() {
        baselinePaint = new Paint();
        baselinePaint.setColor(Color.TRANSPARENT);
        baselinePaint.setStrokeWidth(dp2px(getContext(), 1));
        baselinePaint.setStyle(Paint.Style.STROKE);
        baselinePaint.setAntiAlias(true);
    }

    /**
     * @Description: 连接线画笔
     */
    private void initLinePaint() {
        curvePath = new Path();
        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(dp2px(getContext(), 2));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setAntiAlias(true);
    }

    /**
     *  @Description: 初始化虚线和气泡画笔
     */
    private void initDashAndBubblePaints() {
        dashPaint = new Paint();
        dashPaint.setColor(lineColor);
        dashPaint.setStrokeWidth(dp2px(getContext(), 1));
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setAntiAlias(true);
        // Dashes of 5px on and 5px off, with a 1px phase.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        dashPaint.setPathEffect(dashPathEffect);

        bubblePaint = new Paint();
        bubblePaint.setColor(Color.parseColor("#3069CDD1"));
        bubblePaint.setStyle(Paint.Style.FILL);
        bubblePaint.setAntiAlias(true);

        tooltipTextPaint = new Paint();
        tooltipTextPaint.setColor(Color.parseColor("#FFFFFF"));
        tooltipTextPaint.setTextSize(dp2px(getContext(), 10));
        tooltipTextPaint.setStyle(Paint.Style.FILL);
        tooltipTextPaint.setAntiAlias(true);
    }

    /**
     * @Description: 初始化点的画笔
     */
    private void initPointPaints() {
        ringPaint = new Paint();
        ringPaint.setColor(Color.parseColor("#FFFFFF"));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(dp2px(getContext(), 2));
        ringPaint.setAntiAlias(true);

        pointCenterPaint = new Paint();
        pointCenterPaint.setColor(Color.parseColor("#4EB4B8"));
        pointCenterPaint.setStyle(Paint.Style.FILL);
        pointCenterPaint.setAntiAlias(true);
    }

    /**
     * @Description: 点填充画笔
     */
    private void initPointFillPaint() {
        pointPaint = new Paint();
        pointPaint.setColor(pointColor);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setAntiAlias(true);
    }

    /**
     * @Description: 初始化底部文本画笔
     */
    private void initLabelPaint() {
        labelPaint = new Paint();
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextSize(dp2px(getContext(), 12));
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setAntiAlias(true);
    }

    /**
     * @Description: 网格线画笔
     */
    private void initGridPaint() {
        gridPaint = new Paint();
        gridPaint.setColor(Color.parseColor("#F9F9F9"));
        gridPaint.setStrokeWidth(dp2px(getContext(), 0.2f));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(true);
    }

    /**
     * @Description: 文本画笔
     */
    private void initValuePaint() {
        valuePaint = new Paint();
        valuePaint.setColor(Color.WHITE);
        valuePaint.setTextSize(dp2px(getContext(), 12));
        valuePaint.setStyle(Paint.Style.FILL);
        valuePaint.setAntiAlias(true);
    }

    /**
     * Draws a dashed horizontal line at the first target point's y, with a bubble at its left end
     * showing the target weight to one decimal plus the unit. The bubble is a rectangle as wide as
     * the label plus 10 and twice the text height tall, centred on the line and capped on the
     * right by a circle of text-height radius.
     */
    private void drawTargetLabel(Canvas canvas) {
        String label = String.format(Locale.getDefault(), "目标体重:%.1f%s", targetWeight, unit);
        List<Pair<Float, Float>> points = new ArrayList<>();
        Pair point = targetPoints.get(0);
        points.add(new Pair(paddingLeft + contentWidth, (float)point.second));
        // The dash starts 20px from the left edge and runs to contentWidth.
        canvas.drawLine(20, (float) points.get(0).second, contentWidth, (float) points.get(0).second, dashPaint);
        Rect rect = new Rect();
        valuePaint.getTextBounds(label, 0, label.length(), rect);
        int labelWidth = rect.right - rect.left;
        int labelHeight = rect.bottom - rect.top;
        RectF bubbleRect = new RectF(0, (float) points.get(0).second - labelHeight, labelWidth + 10, (float) points.get(0).second + labelHeight);
        canvas.drawRoundRect(bubbleRect, 0, 0, bubblePaint);
        canvas.drawCircle(bubbleRect.right, points.get(0).second, labelHeight, bubblePaint);
        // Text is inset 10px, and its baseline sits a third of the text height below the line.
        canvas.drawText(label, bubbleRect.left + 10, (float) points.get(0).second + labelHeight / 3f, tooltipTextPaint);
    }

    /**
     * Sets columnCount to columns + 1, which widens the next measured width, and sets contentWidth
     * to a seventh of the screen per column with integer division; pointSpacing stays as it was.
     * Example: a 1080px screen and 14 columns give 154 * 14 = 2156px.
     */
    public void setContentWidth(int columns) {
        columnCount = columns + 1;
        this.contentWidth = screenWidth / 7 * columns;
    }
}
