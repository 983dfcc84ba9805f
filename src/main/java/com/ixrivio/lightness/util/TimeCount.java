/*
 * Drives a countdown on a verification-code TextView. Each tick shows the remaining seconds and
 * disables clicks, and finishing restores the label and clickability. getClick exposes the same
 * flag, which is true before start() is called.
 */
package com.ixrivio.lightness.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.main.MyApplication;

public class TimeCount extends CountDownTimer {

    private TextView textView;
    private boolean isClick = true;

    public TimeCount(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    /**
     * 启用button 设置状态
     */
    private void setButtonInfo(String text, boolean isClickAble) {
        textView.setText(text);
        // isClick mirrors the clickable state set on the TextView, so callers can query it through
        // getClick.
        isClick = isClickAble;
        if (isClickAble) {
            textView.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.style_color));
        } else {
            textView.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.style_color));
        }
        textView.setClickable(isClickAble);
    }

    /**
     * 获取是否开启button
     */
    public boolean getClick() {
        return isClick;
    }

    /**
     * 倒计时完毕,恢复按钮状态
     */
    @Override
    public void onFinish() {
        setButtonInfo("获取验证码", true);
    }

    /**
     * 用户倒计时期间,设置按钮状态
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59500 ms remaining shows as 59.
        setButtonInfo(millisUntilFinished / 1000 + "s后重发", false);
    }
}
