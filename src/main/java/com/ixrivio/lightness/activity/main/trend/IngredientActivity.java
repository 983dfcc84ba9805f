/*
 * Shows one body record in detail. The record and its sub-user arrive as Serializable Intent
 * extras, and the record's creation time becomes the title. A vertical list then pairs each entry
 * of the body_info_list string array with values that IngredientAdapter takes from the record and
 * user. ButterKnife.bind must run before initRecycler and showInfo, because both use the bound
 * views.
 */
package com.ixrivio.lightness.activity.main.trend;

import androidx.annotation.Nullable;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrivio.lightness.adapter.IngredientAdapter;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.main.MyApplication;
import com.ixrivio.lightness.base.BaseActivity;
import com.ixrivio.lightness.util.RecycleViewDivider;

import java.util.Arrays;

/**
 * 查看身体成分
 */
public class IngredientActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ingredient);
        ButterKnife.bind(this);
        initRecycler();
        showInfo();
    }

    private void initRecycler() {
        // The layout manager takes the application context, while the divider below takes this
        // activity.
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApplication.getInstance());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.line_color)));
    }

    private void showInfo() {
        // HistoryActivity supplies both extras under these keys; without bodyBean, the title line
        // below throws.
        BodyBean bodyBean = (BodyBean) getIntent().getSerializableExtra("bodyBean");
        UserBean.SubUserBean subUser = (UserBean.SubUserBean) getIntent().getSerializableExtra("userBean");
        tvTitle.setText(bodyBean.getCreateTime());
        IngredientAdapter adapter = new IngredientAdapter(R.layout.item_history_info, Arrays.asList(getResources().getStringArray(R.array.body_info_list)), bodyBean, subUser);
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.iv_back)
    public void onViewClick() {
        finish();
    }
}
