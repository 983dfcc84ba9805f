/*
 * Turns one BodyBean into display strings, one row per label. The value for a row comes from its
 * position and not from its label text, so the labels must follow the index order of valueAt. The
 * weight unit and its multiple are read once, from the member's preference, when the adapter is
 * built. valueAt is also called by BodyInfoAdapter to fill its group rows.
 */
package com.ixrivio.lightness.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.util.BodyFatUtil;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.util.StringUtil;

import java.util.List;

/**
 * The measures of one record: one row per label of body_info_list (or its first rows,
 * body_info_list1), in that order, with the record's value.
 */
public class IngredientAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private final BodyBean body;
    private final String unit;
    /**
     * Fixed at construction, so a unit change made after this adapter exists does not reach it.
     */
    private final float multiple;

    public IngredientAdapter(int layoutResId, List<String> labels, BodyBean body, UserBean.SubUserBean user) {
        super(layoutResId, labels);
        this.body = body;
        // The member must not be null here, unlike HistoryAdapter, which falls back to key 0.
        this.unit = SharePreferenceUtil.getWeightUnit("weightUnit" + user.getAttrId());
        this.multiple = StringUtil.getMultiple(unit);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String label) {
        holder.setText(R.id.tv_name, label);
        // The row's layout position is the index into valueAt, so row i always shows the value at
        // index i.
        holder.setText(R.id.tv_value, valueAt(holder.getLayoutPosition()));
    }

    /**
     * Maps a fixed index to a record field. Masses are converted and suffixed through mass, rates
     * go through formatRate, and coded levels go through BodyFatUtil. Indices past 26 and negative
     * ones fall to the empty default.
     */
    String valueAt(int position) {
        switch (position) {
            case 0:
                return mass(body.getWeight());
            case 1:
                return StringUtil.format1(body.getBmi());
            case 2:
                return StringUtil.formatRate(body.getFatPercentage());
            case 3:
                return mass(body.getFatKg());
            case 4:
                return StringUtil.formatRate(body.getSubFatPercentage());
            case 5:
                return mass(body.getSubFatKg());
            case 6:
                return StringUtil.formatRate(body.getMusclePercentage());
            case 7:
                return mass(body.getMuscle());
            case 8:
                return StringUtil.formatRate(body.getWaterPercentage());
            case 9:
                return mass(body.getWaterKg());
            case 10:
                // The visceral fat index has no unit, while the visceral fat area on the next case
                // is suffixed with cm².
                return StringUtil.format1(body.getVisceralFat());
            case 11:
                return StringUtil.formats1(body.getVisceralFatSquer(), "cm²");
            case 12:
                return mass(body.getBone());
            case 13:
                return StringUtil.formatRate(body.getBonePercentage());
            case 14:
                return StringUtil.formats1(body.getBmr(), "kcal");
            case 15:
                return StringUtil.formatRate(body.getProteinPercentage());
            case 16:
                return mass(body.getProteinKg());
            case 17:
                return mass(body.getStandardWeight());
            case 18:
                // Score and body age are printed as their raw numbers, with no formatting.
                return String.valueOf(body.getBodyScore());
            case 19:
                return BodyFatUtil.getObesityLevel(body.getObsLevel());
            case 20:
                return BodyFatUtil.getHealthLevel(body.getHealthLevel());
            case 21:
                return BodyFatUtil.getBodyType(body.getBodyType());
            case 22:
                return mass(body.getControlWeight());
            case 23:
                return mass(body.getFatControlWeight());
            case 24:
                return mass(body.getMuscleControlWeight());
            case 25:
                return mass(body.getLoseFatWeight());
            case 26:
                return String.valueOf(body.getBodyAge());
            default:
                return "";
        }
    }

    /**
     * Converts kilograms to the member's unit; with a multiple of 2, 70 kg becomes formats1(140,
     * unit).
     */
    private String mass(double kg) {
        return StringUtil.formats1(kg * multiple, unit);
    }
}
