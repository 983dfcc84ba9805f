/*
 * Window and capture helpers. One instance method switches an activity to edge-to-edge drawing,
 * and static methods render views into bitmaps, stack two bitmaps vertically and write a bitmap to
 * a PNG file. The usual path is to capture a view, a scroll view's content or every row of a
 * report list, optionally combine images with mergeBitmap, and then save with saveBitmap, which
 * always writes the same share.png. The capture methods draw on the calling thread and read view
 * sizes, so the views must already be measured and laid out.
 */
package com.ixrivio.lightness.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivio.lightness.main.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.ixrivio.lightness.adapter.ReportAdapter;

public class FullScreenUtil {
    private FullScreenUtil() {
    }

    /**
     * Only fullScreen needs an instance. The holder class delays creating it until getInstance is
     * first called, and class initialisation makes that creation happen once.
     */
    public static class InstanceHolder {
        private static final FullScreenUtil INSTANCE = new FullScreenUtil();

        private InstanceHolder() {
        }

        public static FullScreenUtil getInstance() {
            return INSTANCE;
        }
    }

    public static FullScreenUtil getInstance() {
        return FullScreenUtil.InstanceHolder.getInstance();
    }

    /**
     * 根据状态设置全屏
     *
     * @param activity
     * @param isLightBar
     */
    public void fullScreen(Activity activity, boolean isLightBar) {

        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        // The layout flags let content extend under the status bar, and LAYOUT_STABLE keeps the
        // insets fixed when bars show or hide. The light-bar branch also asks for dark status
        // icons so they stay visible over the transparent bar.
        int option;
        if (isLightBar) {
            //设置页面全屏显示，状态栏透明，状态栏图标为深色
            option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.setStatusBarColor(Color.TRANSPARENT);
        }else {
            //设置页面全屏显示，状态栏黑色背景
            option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.setStatusBarColor(Color.BLACK);
        }
        decorView.setSystemUiVisibility(option);
        // Without this flag the window does not draw the system bar backgrounds itself, so the
        // colour set above would not show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

    }

    /**
     * 根据不同原图截图拼接生成方法
     *
     * @param wider
     * @param first
     * @param last
     * @return
     */
    public static Bitmap mergeBitmap(Bitmap first, Bitmap last, boolean wider) {
        // Missing or recycled bitmaps cannot be drawn, so the merge returns null instead of
        // throwing.
        if (first == null || first.isRecycled() || last == null || last.isRecycled()) {
            return null;
        }
        // 拼接后图片的宽度
        int width = 0;
        // wider为true时取两图中较大的宽度，否则取较小的宽度
        if (wider) {
            // 获取最大的宽度
            width = Math.max(first.getWidth(), last.getWidth());
        } else {
            // 获取最小的宽度
            width = Math.min(first.getWidth(), last.getWidth());
        }
        // 宽度不一致的图片按原高宽比缩放到目标宽度
        if (first.getWidth() != width) {
            // 原图的高宽比
            float ratio = first.getHeight() * 1.0f / first.getWidth();
            // 重新设置第一个图片的宽高
            first = Bitmap.createScaledBitmap(first, width, (int) (ratio * width), false);
        } else if (last.getWidth() != width) {
            // Only one image can need scaling, because width is always taken from one of the two.
            // Example: first 1080x500, last 720x360, wider true gives width 1080 and ratio 0.5, so
            // last becomes 1080x540 and the merged bitmap is 1080x1040. With wider false, the
            // larger image is scaled down instead.
            float ratio = last.getHeight() * 1.0f / last.getWidth();
            last = Bitmap.createScaledBitmap(last, width, (int) (ratio * width), false);
        }

        int height = first.getHeight() + last.getHeight();

        // 创建
        Bitmap merged = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(merged);
        // firstRect is both the source and the destination, so the first image is copied unscaled
        // to the top-left. lastTarget places the second image directly beneath it, starting at the
        // first image's height.
        Rect firstRect = new Rect(0, 0, first.getWidth(), first.getHeight());
        Rect lastRect = new Rect(0, 0, last.getWidth(), last.getHeight());
        Rect lastTarget = new Rect(0, first.getHeight(), width, height);
        canvas.drawBitmap(first, firstRect, firstRect, null);
        canvas.drawBitmap(last, lastRect, lastTarget, null);
        return merged;
    }

    /**
     * RecyclerView 截图，将所有item逐个加载出来，最后拼接而成
     *
     * @param view
     * @return
     */
    public static Bitmap shotRecyclerView(RecyclerView view) {
        // The cast assumes the adapter is a ReportAdapter; any other adapter throws.
        ReportAdapter adapter = (ReportAdapter) view.getAdapter();
        Bitmap bitmap = null;
        if (adapter != null) {
            int size = adapter.getItemCount();
            // 所有item的总高度
            int height = 0;
            Paint paint = new Paint();

            // 绘制时的纵向偏移
            int iHeight = 0;
            // maxMemory is in bytes, and dividing by 1024 gives kilobytes. For example, a 256 MB
            // heap yields 262144, so cacheSize is 32768.
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            // LruCache通过构造函数传入缓存值，以KB为单位。
            final int cacheSize = maxMemory / 8;
            // 使用最大可用内存值的1/8作为缓存的大小
            LruCache<String, Bitmap> bitmapCache = new LruCache<>(cacheSize);

            // 逐个创建并绑定ViewHolder，缓存每个item的截图
            for (int i = 0; i < size; i++) {
                // Every item is rendered, not only those on screen. Each position gets a fresh
                // holder that is bound, measured to the list's width with unbounded height, and
                // laid out off screen.
                ReportAdapter.ItemViewHolder holder = (ReportAdapter.ItemViewHolder) adapter
                        .createViewHolder(view, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                // 指定ViewHolder的宽高
                holder.itemView.measure(
                        View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // 不进行layout时ViewHolder高度为0
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                // Stored under the position as a string key, so the second loop can fetch the item
                // bitmaps back in list order.
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                if (drawingCache != null) {
                    // If the cache evicts an item, or its drawing cache was null, get returns null
                    // and the item is left out below.
                    bitmapCache.put(String.valueOf(i), drawingCache);
                }
                // item高度可能不一致，累加得到总高度
                height += holder.itemView.getMeasuredHeight();
            }

            // 根据布局中RecyclerView的大小，创建Bitmap
            bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bitmap);

            // Only a plain colour background is reproduced. With any other background, the parts
            // the items do not cover stay transparent in the ARGB bitmap.
            Drawable background = view.getBackground();
            // 纯色背景时先填充背景色
            if (background instanceof ColorDrawable) {
                ColorDrawable colorDrawable = (ColorDrawable) background;
                int color = colorDrawable.getColor();
                bigCanvas.drawColor(color);
            }
            for (int i = 0; i < size; i++) {
                // 根据索引i，获取对应的Bitmap
                Bitmap itemBitmap = bitmapCache.get(String.valueOf(i));
                if (itemBitmap == null) {
                    continue;
                }
                // Items are stacked in position order at the running offset iHeight. For example,
                // items 120, 80 and 120 px tall land at 0, 120 and 200.
                bigCanvas.drawBitmap(itemBitmap, 0f, iHeight, paint);
                // Bitmap绘制完成后，累加iHeight，并将其回收
                iHeight += itemBitmap.getHeight();
                // Each item bitmap is drawn only once, so its memory is released straight after
                // drawing.
                itemBitmap.recycle();
            }
        }
        // Null when the list has no adapter.
        return bitmap;
    }

    //截图 ScrollView
    public static Bitmap shotScrollView(NestedScrollView scrollView) {
        // The height is the sum of the children's heights, so the bitmap covers the full
        // scrollable content rather than only the visible window.
        int h = 0;
        Bitmap bitmap;
        // 获取scrollview实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            // The white background stays on the children after the shot. RGB_565 has no alpha
            // channel, so areas left undrawn would otherwise come out black.
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        // draw renders the whole view hierarchy onto the full-height canvas.
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * 截图view
     *
     * @param v
     * @return
     */
    public static Bitmap takeScreenShotOfView(View v) {
        // Drawn into a bitmap of its own: the drawing cache may be null (hardware layers, hosts
        // without one).
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        // Needs a laid-out view, because createBitmap throws when the width or height is zero.
        v.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static File saveBitmap(Bitmap bitmap) {

        // The file goes under the app-specific external directory "share", which needs no storage
        // permission. The directory is created on first use.
        File dirPath = new File(MyApplication.getInstance().getExternalFilesDir("share")
                .toString());

        if (!dirPath.exists()) {
            dirPath.mkdirs();
        }
        // The file name is fixed, so each call overwrites the previous image.
        File file = new File(dirPath, "share.png");
        // try-with-resources closes the stream even when writing fails.
        try (FileOutputStream outStream = new FileOutputStream(file)) {
            // Written as PNG, as the name says. On failure the file is still returned, possibly
            // empty.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
