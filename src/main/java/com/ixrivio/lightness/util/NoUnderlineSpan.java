/*
 * Text span that keeps UnderlineSpan's type but draws its text in the app's style colour with the
 * underline turned off.
 */
package com.ixrivio.lightness.util;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.main.MyApplication;

public class NoUnderlineSpan extends UnderlineSpan {

    @Override
    public void updateDrawState(TextPaint tp) {//设置文字颜色并去掉下划线
        tp.setColor(MyApplication.getInstance().getResources().getColor(R.color.style_color));
        tp.setUnderlineText(false);
    }
}
