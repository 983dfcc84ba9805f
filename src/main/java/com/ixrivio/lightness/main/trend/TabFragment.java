/*
 * Draws one tab's weight curve through the presenter and redraws it whenever a type 2 date range
 * event arrives on the bus. The tab label comes from the arguments set in newInstance and is read
 * in initView, which also subscribes to the bus. initData draws the first curve from the saved
 * range or a default one, and onDestroy ends the subscription.
 */
package com.ixrivio.lightness.main.trend;

import com.ixrivio.lightness.base.BaseMvpFragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.HorizontalScrollView;

import butterknife.BindView;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.SelectDateBean;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.util.StringUtil;
import com.ixrivio.lightness.widget.CurveView;

import com.ixrivio.lightness.event.EventMessage;

import java.util.Date;

import io.reactivex.disposables.Disposable;

import com.ixrivio.lightness.mvp.trend.TabContract;
import com.ixrivio.lightness.mvp.trend.TrendPresenter;

import com.ixrivio.lightness.bus.RxBus;

@SuppressLint("NonConstantResourceId")
public class TabFragment extends BaseMvpFragment<TrendPresenter> implements TabContract.View {

    @BindView(R.id.horizontalScrollView)
    public HorizontalScrollView horizontalScrollView;
    @BindView(R.id.lineChartView)
    public CurveView lineChartView;
    private String label;
    private Disposable subscription;
    private String startDate;
    private String endDate;

    /**
     * Other event types are ignored; the bean's flag is not checked, so a range from any sender
     * redraws the curve.
     */
    private void handleEvent(EventMessage event) {
        switch (event.type) {
            // 2: a new date range was selected
            case 2:
                // The presenter check skips events that arrive while no presenter is set.
                if (presenter != null && event.data instanceof SelectDateBean) {
                    SelectDateBean date = (SelectDateBean) event.data;
                    this.startDate = date.startDate;
                    this.endDate = date.endDate;
                    presenter.showCurve(getActivity(), horizontalScrollView, lineChartView, label, startDate, endDate);
                }
                break;
        }
    }

    /**
     * The label travels in the arguments so it is available again in initView; TrendFragment
     * passes a tab title.
     */
    public static TabFragment newInstance(String label) {
        Bundle args = new Bundle();
        args.putString("label", label);
        TabFragment fragment = new TabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private Disposable subscribeEvents() {
        return RxBus.getInstance().toObservable(EventMessage.class).subscribe(this::handleEvent);
    }

    @Override
    public void initData() {
        // Values saved by SelectDateActivity take priority; if either is empty, both fall back to
        // sumDay(7) and today's date.
        startDate = SharePreferenceUtil.get("startDate");
        endDate = SharePreferenceUtil.get("endDate");
        if (StringUtil.isEmpty(startDate) || StringUtil.isEmpty(endDate)) {
            startDate = StringUtil.sumDay(7);
            endDate = StringUtil.dateToString(new Date());
        }
        presenter.showCurve(getActivity(), horizontalScrollView, lineChartView, label, startDate, endDate);
    }

    @Override
    public void initView() {
        label = getArguments().getString("label");
        horizontalScrollView.setSmoothScrollingEnabled(false);
        // Kept so onDestroy can hand it back to RxBus; the subscription lasts from view setup
        // until the fragment is destroyed.
        subscription = subscribeEvents();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab;
    }

    @Override
    public TrendPresenter createPresenter() {
        return new TrendPresenter();
    }

    public void unsubscribe() {
        RxBus.getInstance().unsubscribe(subscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubscribe();
    }
}
