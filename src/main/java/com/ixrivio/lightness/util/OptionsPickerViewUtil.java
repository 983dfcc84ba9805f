/*
 * Three static helpers each build a pickerview dialog, preselect the value that the TextView shows
 * or that the caller passes, and show it at once. The library's select callback writes the chosen
 * item back into the same TextView. No state is kept between calls.
 */
package com.ixrivio.lightness.util;

import android.content.Context;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ixrivio.lightness.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The profile pickers: sex (female, male), birthday (yyyy-MM-dd, 1900-01-01 to ten years ago,
 * default 1991-01-01) and height (100-220 cm, default 170); the pick is written into the TextView.
 */
public class OptionsPickerViewUtil {

    public static void showSexPickerView(Context context, TextView tv) {
        List<String> sexList = Arrays.asList(context.getString(R.string.words_female), context.getString(R.string.words_male));
        // Any text other than the male label, an empty field included, preselects index 0, the
        // female entry.
        int select = tv.getText().toString().equals(context.getString(R.string.words_male)) ? 1 : 0;
        // o1 is the index in the single wheel, so it maps straight into sexList. o2 and o3 are
        // unused because there is no second or third column.
        OptionsPickerView<String> picker = new OptionsPickerBuilder(context, (o1, o2, o3, v) -> tv.setText(sexList.get(o1)))
                .setLineSpacingMultiplier(3)
                .setSelectOptions(select)
                .isAlphaGradient(true)
                .setItemVisibleCount(6)
                .build();
        // Null second and third lists give one wheel. The list must be set before show so that the
        // wheel has items.
        picker.setPicker(sexList, null, null);
        picker.show();
    }

    public static void showAgePickerView(Context context, TextView tv, String birthday) {
        Calendar c = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January. This default stays when no birthday is
        // given.
        c.set(1991, 0, 1);
        if (!StringUtil.isEmpty(birthday)) {
            String[] split = birthday.split("-");
            // The birthday must be in yyyy-MM-dd form. For example, 1990-05-20 sets year 1990,
            // month index 4 and day 20.
            c.set(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1, Integer.parseInt(split[2]));
        }
        Calendar minDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        // maxDate is read from minDate while minDate still holds the current date. That is why
        // minDate is reset to 1900-01-01 only afterwards.
        maxDate.set(minDate.get(Calendar.YEAR) - 10, minDate.get(Calendar.MONTH), minDate.get(Calendar.DATE));
        minDate.set(1900, 0, 1);
        // The type flags show only the year, month and day wheels. The picked Date is formatted by
        // StringUtil.dateToString before it is written.
        new TimePickerBuilder(context, (date, v) -> tv.setText(StringUtil.dateToString(date)))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel(context.getString(R.string.words_year), context.getString(R.string.words_month),
                        context.getString(R.string.words_day), "", "", "")
                .setLineSpacingMultiplier(3)
                .setItemVisibleCount(6)
                .isAlphaGradient(true)
                .setRangDate(minDate, maxDate)
                .setDate(c)
                .build()
                .show();
    }

    public static void showHeightPickerView(Context context, TextView tv, String unit, String height) {
        List<String> heightList = new ArrayList<>();
        // This gives 121 entries, "100" to "220", so a height's index is its centimetres minus
        // 100.
        for (int i = 100; i <= 220; i++) {
            heightList.add(String.valueOf(i));
        }
        // indexOf gives -1 when the height is not one of these exact strings, for example "" or
        // "170.5". Index 70, which is "170", is then preselected.
        int select = heightList.indexOf(height);
        OptionsPickerView<String> picker = new OptionsPickerBuilder(context, (o1, o2, o3, v) -> tv.setText(heightList.get(o1)))
                .setLabels(unit, null, null)
                .setLineSpacingMultiplier(3)
                .setSelectOptions(select < 0 ? 70 : select)
                .isAlphaGradient(true)
                .setItemVisibleCount(6)
                .build();
        picker.setPicker(heightList, null, null);
        picker.show();
    }
}
