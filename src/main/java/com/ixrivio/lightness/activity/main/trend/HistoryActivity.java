/*
 * Lists one sub-user's stored body records in expandable groups. Tapping a record opens its detail
 * screen, and a long press offers to delete it. initData runs loadData on a single background
 * thread; loadData builds dataSets through the presenter and posts refreshList to the UI thread. A
 * confirmed delete goes to the presenter, and onDelete removes the local record and reruns
 * the same load.
 */
package com.ixrivio.lightness.activity.main.trend;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivio.lightness.adapter.HistoryAdapter;
import com.ixrivio.lightness.data.UserManager;
import com.ixrivio.lightness.mvp.trend.HistoryContract;
import com.ixrivio.lightness.mvp.trend.HistoryPresenter;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.api.bean.HistoryBean;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.base.BaseMvpActivity;
import com.ixrivio.lightness.widget.MessageDialog;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HistoryActivity extends BaseMvpActivity<HistoryPresenter> implements HistoryContract.OnDeleteListener,
        ExpandableListView.OnChildClickListener, AdapterView.OnItemLongClickListener {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.expandableListView)
    public ExpandableListView expandableListView;

    /**
     * Set by the long-press handler before the dialog opens, then read by deleteBody and again by
     * onDelete, so it names the record that a delete applies to.
     */
    private BodyBean selectedBody;
    /**
     * Both click handlers index this list by group and child position, and it is replaced on every
     * load, so positions match the adapter's latest refresh.
     */
    private List<HistoryBean> dataSets;
    private HistoryAdapter adapter;
    private UserBean.SubUserBean userBean;
    private int userId;

    private ExecutorService executor;
    /**
     * One instance serves the first load and every reload after a delete, and the single-thread
     * executor runs these one after another.
     */
    private Runnable loadRunnable = this::loadData;

    /**
     * The first call creates and attaches the adapter; later calls only hand it the new list.
     */
    private void showHistory(List<HistoryBean> historyList) {
        if (adapter == null) {
            adapter = new HistoryAdapter(this, userBean, historyList);
            expandableListView.setAdapter(adapter);
        } else {
            adapter.setData(historyList);
        }
        expandAllGroups(adapter);
    }

    private void refreshList() {
        showHistory(dataSets);
    }

    private void loadData() {
        final List<BodyBean> bodyList = UserManager.getInstance().getBodyList(userId);
        final List<HistoryBean> historyList = presenter.toHistoryList(bodyList);
        // The list is built off the main thread, and list views may only be touched on the main
        // thread, so it replaces dataSets there, together with the refresh.
        runOnUiThread(() -> {
            dataSets = historyList;
            refreshList();
        });
    }

    private void deleteBody(MessageDialog dialog) {
        dialog.dismiss();
        // With no network the dialog still closes but no request is sent, so the record stays.
        if (checkNetwork()) {
            presenter.deleteWeight(selectedBody.getUserId(), selectedBody.getWeightId());
        }
    }

    private void expandAllGroups(HistoryAdapter adapter) {
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            expandableListView.expandGroup(i);
        }
        // Returning true consumes group clicks, so the expanded groups cannot be collapsed.
        expandableListView.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public void initViews() {
        tvTitle.setText(getString(R.string.words_history_data));
        View footView = View.inflate(this, R.layout.item_histroy_foot, null);
        expandableListView.setOnChildClickListener(this);
        expandableListView.setOnItemLongClickListener(this);
        expandableListView.addFooterView(footView);
    }

    @Override
    public void initData() {
        userId = getIntent().getIntExtra("userId", 0);
        userBean = UserManager.getInstance().getSubUser(userId);
        executor = Executors.newSingleThreadExecutor();
        executor.execute(loadRunnable);
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public HistoryPresenter createPresenter() {
        return new HistoryPresenter();
    }

    @Override
    public void onDelete(String s) {
        // Relies on selectedBody not being replaced by another long press before this callback
        // arrives.
        UserManager.getInstance().deleteBody(selectedBody.getWeightId());
        executor.execute(loadRunnable);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Positions index dataSets directly: group 1, child 0 is the first record of the second
        // group.
        HistoryBean historyBean = dataSets.get(groupPosition);
        BodyBean bodyBean = historyBean.getBodyList().get(childPosition);
        Intent descIntent = new Intent(this, IngredientActivity.class);
        descIntent.putExtra("bodyBean", bodyBean);
        descIntent.putExtra("userBean", userBean);
        startActivity(descIntent);
        return true;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The flat position counts headers and children together; unpacking gives child -1 for a
        // group header, which is then ignored.
        long packedPosition = expandableListView.getExpandableListPosition(position);
        int groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition);
        int childPosition = ExpandableListView.getPackedPositionChild(packedPosition);
        if (childPosition != -1) {
            HistoryBean historyBean = dataSets.get(groupPosition);
            selectedBody = historyBean.getBodyList().get(childPosition);

            MessageDialog dialog = new MessageDialog(this);
            dialog.setOkText(getString(R.string.words_delete));
            dialog.setMessage(getString(R.string.words_delete_tips));
            dialog.setConfirmListener(() -> deleteBody(dialog));
            dialog.show();
        }
        return true;
    }

    @OnClick(R.id.iv_back)
    public void onViewClick() {
        finish();
    }
}
