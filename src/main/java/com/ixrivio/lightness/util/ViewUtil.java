/*
 * Collects display helpers: screen dimensions from the default display, dp to pixel conversion,
 * and a one-call RecyclerView setup with a vertical list and a spacing divider.
 */
package com.ixrivio.lightness.util;

import android.content.Context;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivio.lightness.R;

public class ViewUtil {

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        return point.x;
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        return point.y;
    }

    public static int dp2px(Context context, float dpVal) {
        // Scales by the display density and rounds, so 16dp at density 2.0 gives 32 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, context.getResources().getDisplayMetrics()));
    }

    /**
     * 初始化RecyclerView
     */
    public static void initRecyclerView(Context context, RecyclerView recyclerView, int spacing, int bgColor) {
        // A color of 0 means gray_bg is used, so fully transparent black cannot be requested.
        if (bgColor == 0) bgColor = context.getResources().getColor(R.color.gray_bg);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Item decorations accumulate, so calling this twice on the same view adds a second
        // divider.
        recyclerView.addItemDecoration(new RecycleViewDivider(context, spacing, bgColor));
    }
}
