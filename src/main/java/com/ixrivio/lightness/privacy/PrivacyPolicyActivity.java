/*
 * Screen that only inflates the privacy policy layout, with no state, input handling or network
 * calls of its own.
 */
package com.ixrivio.lightness.privacy;

import android.os.Bundle;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.base.BaseActivity;

/**
 * PrivacyPolicyActivity 隐私政策，正文来自字符串资源
 */
public class PrivacyPolicyActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass onCreate must run before the content view is set, as Android requires of
        // every activity.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
