package com.ixrivio.lightness.main.set;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.UseRecord;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.base.BaseActivity;
import com.ixrivio.lightness.data.UserManager;

/**
 * Fitbit: whether the account is linked to Fitbit.
 */
public class FitbitActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fitbit);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.words_set_fitbit);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The Fitbit link is kept by the server on the account (fitBitAuth 1: linked).
        UseRecord record = UserManager.getInstance().getUseRecord();
        UserBean.SubUserBean owner = UserManager.getInstance().getSubUser(record.getAttrId());
        ((TextView) findViewById(R.id.tv_status)).setText(owner != null && owner.getFitBitAuth() == 1
                ? R.string.words_set_linked : R.string.words_set_not_linked);
    }
}
