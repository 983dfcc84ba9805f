package com.ixrivio.lightness.main.set;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.base.BaseActivity;

/**
 * Help: how weighing, members and settings work.
 */
public class HelpActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.words_set_help);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
