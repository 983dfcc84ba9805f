package com.ixrivio.lightness.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.util.StringUtil;

/**
 * 身体图: the segment figures (upper arm, lower arm, trunk) of a body-fat record, and the layout of
 * the report's range labels for the chosen item.
 */
public class BodyFigureHelper {

    /**
     * The top and bottom halves of the figure start faded until a record with segment figures is
     * shown.
     */
    public static void initTopAndBottom(ImageView top, ImageView bottom) {
        top.setAlpha(0.3f);
        bottom.setAlpha(0.3f);
    }

    public static void showBodyFigure(BodyBean body, TextView upFat, TextView upMuscle, TextView upWater, TextView upBone,
                                      TextView downFat, TextView downMuscle, TextView downWater, TextView downBone,
                                      TextView midFat, TextView midMuscle, TextView midWater, TextView midBone, ImageView path1, ImageView path2, ImageView path11,
                                      ImageView path3, ImageView path4, ImageView top, ImageView bottom) {
        upFat.setText(percent(body.getUpperarmFatPercentage()));
        upMuscle.setText(percent(body.getUpperarmMusclePercentage()));
        upWater.setText(percent(body.getUpperarmWaterPercentage()));
        upBone.setText(percent(body.getUpperarmBonePercentage()));
        downFat.setText(percent(body.getLowerarmFatPercentage()));
        downMuscle.setText(percent(body.getLowerarmMusclePercentage()));
        downWater.setText(percent(body.getLowerarmWaterPercentage()));
        downBone.setText(percent(body.getLowerarmBonePercentage()));
        midFat.setText(percent(body.getTrunkFatPercentage()));
        midMuscle.setText(percent(body.getTrunkMusclePercentage()));
        midWater.setText(percent(body.getTrunkWaterPercentage()));
        midBone.setText(percent(body.getTrunkBonePercentage()));
        boolean upper = body.getUpperarmFatPercentage() > 0;
        boolean lower = body.getLowerarmFatPercentage() > 0;
        boolean trunk = body.getTrunkFatPercentage() > 0;
        path1.setAlpha(upper ? 1f : 0.3f);
        path2.setAlpha(upper ? 1f : 0.3f);
        path11.setAlpha(trunk ? 1f : 0.3f);
        path3.setAlpha(lower ? 1f : 0.3f);
        path4.setAlpha(lower ? 1f : 0.3f);
        top.setAlpha(upper || trunk ? 1f : 0.3f);
        bottom.setAlpha(lower ? 1f : 0.3f);
    }

    private static String percent(double value) {
        return StringUtil.format1(value) + "%";
    }

    /**
     * Shows as many boundary labels (number2..4) and level labels (status3..5) as the item has:
     * items with two boundaries hide number3/4 and status4/5, with three hide number4 and status5;
     * items without levels leave the labels as they are.
     */
    public static void adjustLayout(int item, ConstraintLayout layout, TextView[] labels) {
        ReportHelper.Range range = ReportHelper.range(item, null, new BodyBean());
        if (range == null) {
            return;
        }
        int count = range.bounds.length;
        labels[0].setVisibility(count >= 2 ? View.VISIBLE : View.GONE);
        labels[1].setVisibility(count >= 3 ? View.VISIBLE : View.GONE);
        labels[2].setVisibility(count >= 4 ? View.VISIBLE : View.GONE);
        labels[3].setVisibility(count >= 2 ? View.VISIBLE : View.GONE);
        labels[4].setVisibility(count >= 3 ? View.VISIBLE : View.GONE);
        labels[5].setVisibility(count >= 4 ? View.VISIBLE : View.GONE);
        layout.requestLayout();
    }
}
