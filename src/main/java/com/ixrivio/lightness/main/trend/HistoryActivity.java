/*
 * Lists the current sub-user's body records grouped in an expandable list, opens a record's detail
 * screen on tap and offers deletion on long press. initData reads the user record, then a
 * background executor runs loadHistoryData, which turns the stored body list into historyList
 * through the presenter and hands display back to the UI thread. A long press stores the pressed
 * record in selectedBean before the presenter's delete dialog opens, and onDelete relies on that
 * field. After a delete, reload rebuilds the list and posts a type 2 date range event on the bus.
 */
package com.ixrivio.lightness.main.trend;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.api.bean.HistoryBean;
import com.ixrivio.lightness.api.bean.SelectDateBean;
import com.ixrivio.lightness.api.bean.UseRecord;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.base.BaseMvpActivity;
import com.ixrivio.lightness.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.ixrivio.lightness.event.EventMessage;

import com.ixrivio.lightness.mvp.trend.HistoryContract;
import com.ixrivio.lightness.mvp.trend.HistoryPresenter;

import com.ixrivio.lightness.adapter.HistoryAdapter;

import com.ixrivio.lightness.data.UserManager;

import com.ixrivio.lightness.bus.RxBus;

public class HistoryActivity extends BaseMvpActivity<HistoryPresenter> implements HistoryContract.OnDeleteListener, ExpandableListView.OnChildClickListener, AdapterView.OnItemLongClickListener {

    @BindView(R.id.expandableListView)
    public ExpandableListView expandableListView;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    private HistoryAdapter adapter;
    private UserBean.SubUserBean user;
    private List<HistoryBean> historyList = new ArrayList<>();
    private int userId;
    private BodyBean selectedBean;
    public int selectedGroup;
    public int selectedChild;

    /**
     * The adapter is created and attached on the first call only; later calls swap its data, while
     * the presenter's list setup runs on every call.
     */
    private void updateAdapter(List<HistoryBean> historyList) {
        if (adapter == null) {
            adapter = new HistoryAdapter(this, user, historyList);
            expandableListView.setAdapter(adapter);
        } else {
            adapter.setData(historyList);
        }
        presenter.setupListView(adapter, expandableListView);
    }

    private void showHistory() {
        updateAdapter(historyList);
    }

    /**
     * Runs on the executor thread and appends rather than replaces, so historyList has to start
     * empty; only the display step moves to the UI thread.
     */
    private void loadHistoryData() {
        List<BodyBean> bodyList = UserManager.getInstance().getBodyList(userId);
        historyList.addAll(presenter.toHistoryList(bodyList));
        runOnUiThread(this::showHistory);
    }

    /**
     * Posts a type 2 event with flag 1, the same shape SelectDateActivity posts, with sumDay(7) as
     * start and today's date as end.
     */
    private void postLastWeekRange() {
        String startDate = StringUtil.sumDay(7);
        String endDate = StringUtil.dateToString(new Date());
        RxBus.getInstance().post(new EventMessage(2, new SelectDateBean(startDate, endDate, 1)));
    }

    @Override
    public void onDelete(String outcome) {
        UserManager.getInstance().deleteBody(selectedBean.getWeightId());
        reload();
    }

    @Override
    public void initData() {
        UseRecord useRecord = UserManager.getInstance().getUseRecord();
        userId = useRecord.getUserId();
        user = UserManager.getInstance().getSubUser(userId);
        // A new single-thread executor per call keeps the body list read off the main thread; its
        // thread ends once the load has run.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        // userId and user are assigned above before execute, so the background run reads the
        // current values.
        executorService.execute(loadRunnable);
        executorService.shutdown();
    }

    @Override
    public void initViews() {
        tvTitle.setText(getString(R.string.words_history_data));
        View footView = View.inflate(this, R.layout.item_histroy_foot, null);
        expandableListView.setOnChildClickListener(this);
        expandableListView.setOnItemLongClickListener(this);
        expandableListView.addFooterView(footView);
    }

    @OnClick({R.id.iv_back})
    public void onViewClick() {
        finish();
    }

    /**
     * Field initializers run when the activity is constructed, so this is set before initData uses
     * it even though it is declared further down.
     */
    private final Runnable loadRunnable = this::loadHistoryData;

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Group and child positions index historyList and that group's body list directly, so the
        // adapter has to show historyList in the same order.
        BodyBean bean = historyList.get(groupPosition).getBodyList().get(childPosition);
        Intent intent = new Intent(this, IngredientActivity.class);
        // These keys are the ones IngredientActivity reads back; both values go in as serializable
        // extras.
        intent.putExtra("bodyBean", bean);
        intent.putExtra("userBean", user);
        startActivity(intent);
        return true;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // A flat list position is turned into a packed group/child position; a press on the footer
        // also gives a child of -1 and is ignored as well.
        long packedPosition = expandableListView.getExpandableListPosition(position);
        selectedGroup = ExpandableListView.getPackedPositionGroup(packedPosition);
        selectedChild = ExpandableListView.getPackedPositionChild(packedPosition);
        // -1 means a group header was pressed, not a record
        if (selectedChild != -1) {
            selectedBean = historyList.get(selectedGroup).getBodyList().get(selectedChild);
            presenter.showDeleteDialog(this, getSupportFragmentManager(), selectedBean);
        }
        // Returning true consumes the press even on a group header.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public HistoryPresenter createPresenter() {
        return new HistoryPresenter();
    }

    /**
     * Unlike loadHistoryData this runs on the calling thread and needs the adapter to exist
     * already; runs after a delete.
     */
    public void reload() {
        // Clearing first keeps records from being listed twice, since the converted list is added
        // rather than assigned.
        historyList.clear();
        List<BodyBean> bodyList = UserManager.getInstance().getBodyList(userId);
        historyList.addAll(presenter.toHistoryList(bodyList));
        adapter.setData(historyList);
        postLastWeekRange();
    }
}
