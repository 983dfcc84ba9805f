package com.ixrivio.lightness.main.set;

import android.widget.EditText;
import android.widget.TextView;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.base.BaseMvpActivity;
import com.ixrivio.lightness.mvp.set.FeedbackContract;
import com.ixrivio.lightness.mvp.set.FeedbackPresenter;
import com.ixrivio.lightness.util.ClickUtil;
import com.ixrivio.lightness.util.StringUtil;

/**
 * Feedback: a text sent to the server.
 */
public class FeedbackActivity extends BaseMvpActivity<FeedbackPresenter> implements FeedbackContract.View {

    private EditText etContent;

    @Override
    public FeedbackPresenter createPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.words_set_feedback);
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.bt_ok).setOnClickListener(v -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            String content = getTextFromView(etContent);
            if (StringUtil.isEmpty(content)) {
                showMessage(R.string.words_set_feedback_empty);
            } else if (checkNetwork()) {
                presenter.sendFeedback(content);
            }
        });
    }

    @Override
    public void onFeedbackSent(String message) {
        showToast(message);
        finish();
    }
}
