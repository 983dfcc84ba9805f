/*
 * Shows one body record as a labelled list, using the record and user that
 * HistoryActivity.onChildClick put in the intent. onCreate inflates and binds the layout, prepares
 * the recycler view, then fills in the title and list.
 */
package com.ixrivio.lightness.main.trend;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.base.BaseActivity;
import com.ixrivio.lightness.util.ViewUtil;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

import com.ixrivio.lightness.adapter.IngredientAdapter;

public class IngredientActivity extends BaseActivity {

  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @BindView(R.id.recyclerView)
  public RecyclerView recyclerView;

  private void setupRecyclerView() {
    ViewUtil.initRecyclerView(this, recyclerView, 1, 0);
  }

  private void setupInfoList() {
    BodyBean bean = (BodyBean) getIntent().getSerializableExtra("bodyBean");
    UserBean.SubUserBean user =  (UserBean.SubUserBean) getIntent().getSerializableExtra("userBean");
    // With either extra missing, the screen keeps an empty title and no list.
    if (bean == null || user == null) {
      return;
    }
    tvTitle.setText(bean.getCreateTime());
    List<String> infoList;
    // A fat percentage of zero or below selects the second label array, so records without that
    // value get a different set of rows.
    boolean isFatPercentage = bean.getFatPercentage() > 0;
    if (isFatPercentage) {
      infoList = Arrays.asList(getResources().getStringArray(R.array.body_info_list));
    } else {
      infoList = Arrays.asList(getResources().getStringArray(R.array.body_info_list1));
    }
    IngredientAdapter adapter = new IngredientAdapter(R.layout.item_history_info, infoList, bean, user);
    recyclerView.setAdapter(adapter);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ingredient);
    // Binding has to follow setContentView and come before the setup calls, which use the bound
    // fields.
    ButterKnife.bind(this);
    setupRecyclerView();
    setupInfoList();
  }

  @OnClick({R.id.iv_back})
  public void onViewClick() {
    finish();
  }
}
