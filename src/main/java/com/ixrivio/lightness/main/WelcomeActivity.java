package com.ixrivio.lightness.main;

import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.base.BaseActivity;
import com.ixrivio.lightness.login.LoginActivity;

/**
 * WelcomeActivity 首次启动的欢迎页，开始后进入登录
 */
public class WelcomeActivity extends BaseActivity {
    @BindView(R.id.bt_start)
    Button btStart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        btStart.setOnClickListener(v -> {
            startActivityByClass(LoginActivity.class);
            finish();
        });
    }
}
