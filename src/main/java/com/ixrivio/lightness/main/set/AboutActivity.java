package com.ixrivio.lightness.main.set;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.base.BaseActivity;
import com.ixrivio.lightness.util.VersionUtil;

/**
 * About: the app's version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.words_set_about);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_version)).setText(
                getString(R.string.words_set_version, VersionUtil.getName(this)));
    }
}
