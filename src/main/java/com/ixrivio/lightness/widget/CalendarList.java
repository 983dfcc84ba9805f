/*
 * Builds a flat list of cells for twelve months ending with the current one, then shows them in a
 * seven-column grid where month titles span a whole row. Taps on day cells go through onDayClick.
 * It updates the shared startDate and endDate, rebinds every cell so the highlight repaints, and
 * reports the pair to the listener. Dates are compared as yyyy-MM-dd strings, whose lexical order
 * matches calendar order.
 */
package com.ixrivio.lightness.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.util.ViewUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日期范围选择: the months of the last year, seven days a row, scrolled to this month. The first
 * tap picks the start day, the second the end day (a day before the start starts again).
 */
public class CalendarList extends RecyclerView {

    public interface OnDateSelectedListener {
        /** Dates "yyyy-MM-dd"; endDate is "" until the end day is picked. */
        void onDateSelected(String startDate, String endDate);
    }

    private static final int MONTHS = 12;
    /** one cell: a month title (date null), an empty cell before the 1st (date ""), or a day */
    private final List<String[]> cells = new ArrayList<>();
    private OnDateSelectedListener listener;
    /**
     * Both are empty at the start. A non-empty startDate with an empty endDate means a range is
     * half picked.
     */
    private String startDate = "";
    private String endDate = "";

    public CalendarList(@NonNull Context context) {
        this(context, null);
    }

    public CalendarList(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        buildCells();
        GridLayoutManager manager = new GridLayoutManager(context, 7);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Only title cells have a null date in slot 1, so they take all 7 spans. Blank and
                // day cells take one each.
                return cells.get(position)[1] == null ? 7 : 1;
            }
        });
        setLayoutManager(manager);
        setAdapter(new DayAdapter());
        // The last cell is the last day of the current month, so the list opens on the present
        // month.
        scrollToPosition(cells.size() - 1);
    }

    public void setOnDateSelected(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    private void buildCells() {
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.US);
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        // Steps back 11 months from the 1st of this month, so the 12 passes of the loop end with
        // the current month.
        month.add(Calendar.MONTH, 1 - MONTHS);
        for (int m = 0; m < MONTHS; m++) {
            cells.add(new String[]{monthFormat.format(month.getTime()), null});
            // Adds a blank for each weekday before the 1st, counted from Sunday, so days fall in
            // Sunday-first columns. A month starting on a Wednesday (DAY_OF_WEEK 4) gets three
            // blanks.
            for (int i = Calendar.SUNDAY; i < month.get(Calendar.DAY_OF_WEEK); i++) {
                cells.add(new String[]{"", ""});
            }
            Calendar day = (Calendar) month.clone();
            // Walks a copy one day at a time until the month field changes, which adds 28 to 31
            // day cells.
            while (day.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {
                cells.add(new String[]{String.valueOf(day.get(Calendar.DAY_OF_MONTH)), dayFormat.format(day.getTime())});
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            month.add(Calendar.MONTH, 1);
        }
    }

    private void onDayClick(String date) {
        // A tap becomes a new start when there is no start yet, when a full range already exists,
        // or when it is earlier than the start. Otherwise it sets the end. Tapping the start day
        // again therefore gives a one-day range.
        if (startDate.isEmpty() || !endDate.isEmpty() || date.compareTo(startDate) < 0) {
            startDate = date;
            endDate = "";
        } else {
            endDate = date;
        }
        // Rebinds every cell, because any cell between the old and new bounds may change its
        // highlight.
        getAdapter().notifyDataSetChanged();
        if (listener != null) {
            listener.onDateSelected(startDate, endDate);
        }
    }

    private class DayAdapter extends Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, ViewUtil.dp2px(parent.getContext(), 40)));
            return new ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView;
            String[] cell = cells.get(position);
            String date = cell[1];
            textView.setText(cell[0]);
            textView.setTag(date);
            // Titles and blanks get a null listener. Holders are recycled, so without this a blank
            // could keep the click listener of an earlier day.
            textView.setOnClickListener(date == null || date.isEmpty() ? null : v -> onDayClick(date));
            boolean edge = date != null && !date.isEmpty() && (date.equals(startDate) || date.equals(endDate));
            // The bounds themselves are excluded here because they are painted as edges instead.
            boolean inside = date != null && !date.isEmpty() && !endDate.isEmpty()
                    && date.compareTo(startDate) > 0 && date.compareTo(endDate) < 0;
            // Bounds get white text, month titles the style colour, and days and blanks dark grey.
            textView.setTextColor(edge ? Color.WHITE : date == null ? getResources().getColor(R.color.style_color) : Color.DKGRAY);
            textView.setBackgroundColor(edge ? getResources().getColor(R.color.style_color)
                    : inside ? getResources().getColor(R.color.line_color) : Color.TRANSPARENT);
        }

        @Override
        public int getItemCount() {
            return cells.size();
        }
    }
}
