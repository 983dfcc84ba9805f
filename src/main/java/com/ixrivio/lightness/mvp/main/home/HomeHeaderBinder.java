package com.ixrivio.lightness.mvp.main.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.util.StringUtil;

/**
 * Fills the other version's home header (item_home_header) from a member's latest record: the
 * weight in the member's unit ("--" without a record, as the program's home), its time, BMI and fat rate.
 */
public class HomeHeaderBinder {

    public static void bind(Context context, View header, UserBean.SubUserBean user, BodyBean body) {
        String unit = SharePreferenceUtil.getWeightUnit("weightUnit" + user.getAttrId());
        ((TextView) header.findViewById(R.id.tv_weight)).setText(body.getWeight() > 0
                ? StringUtil.format1(body.getWeight() * StringUtil.getMultiple(unit)) : "--");
        ((TextView) header.findViewById(R.id.tv_weigh_unit)).setText(unit);
        ((TextView) header.findViewById(R.id.tv_weight_time)).setText(body.getCreateTime());
        ((TextView) header.findViewById(R.id.tv_bmi_data)).setText(StringUtil.format1(body.getBmi()));
        ((TextView) header.findViewById(R.id.tv_fat_data)).setText(StringUtil.formatRate(body.getFatPercentage()));
    }
}
