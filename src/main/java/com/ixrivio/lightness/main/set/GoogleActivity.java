package com.ixrivio.lightness.main.set;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.ixrivio.lightness.R;
import com.ixrivio.lightness.base.BaseActivity;

/**
 * Google Fit: whether a Google account is linked.
 */
public class GoogleActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.words_set_google_fit);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // A linked Google account is the one signed in for this app.
        ((TextView) findViewById(R.id.tv_status)).setText(GoogleSignIn.getLastSignedInAccount(this) != null
                ? R.string.words_set_linked : R.string.words_set_not_linked);
    }
}
