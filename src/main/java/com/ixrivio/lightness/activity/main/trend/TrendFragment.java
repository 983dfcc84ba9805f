/*
 * Hosts the trend screen: tabs over a view pager of three TabFragment pages, plus a button that
 * opens HistoryActivity for the current user. Any result from that activity reruns initView, which
 * builds new pages, so the charts read the stored records again after deletions. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed.
 */
package com.ixrivio.lightness.activity.main.trend;

import androidx.annotation.Nullable;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivio.lightness.adapter.TrendPagerAdapter;
import com.ixrivio.lightness.base.BaseMvpFragment;
import com.ixrivio.lightness.data.UserManager;
import com.ixrivio.lightness.mvp.trend.TrendPresenter;
import com.ixrivio.lightness.mvp.trend.UserInfoContract;

import com.google.android.material.tabs.TabLayout;
import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.UseRecord;
import com.ixrivio.lightness.api.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

public class TrendFragment extends BaseMvpFragment<TrendPresenter> implements UserInfoContract.View {
	@BindView(R.id.tabLayout)
	public TabLayout tabLayout;

	@BindView(R.id.viewPager)
	public ViewPager viewPager;

	private UseRecord useRecord;

	public static TrendFragment newInstance() {
		return new TrendFragment();
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_trend;
	}

	@Override
	public void initView() {
		// Refreshed on every initView, and read by the history button for its user id.
		useRecord = UserManager.getInstance().getUseRecord();
		// the range row and the summary are main/trend/TrendFragment's
		getView().findViewById(R.id.radioGroup).setVisibility(View.GONE);
		getView().findViewById(R.id.layout_summary).setVisibility(View.GONE);
		// Each title also becomes the label that its TabFragment maps to a chart type.
		String[] titles = new String[]{getString(R.string.words_body_weigh), getString(R.string.words_bmi), getString(R.string.words_fat_rate)};
		List<TabFragment> fragments = new ArrayList<>(titles.length);
		for (String title : titles) {
			tabLayout.addTab(tabLayout.newTab().setText(title));
			TabFragment fragment = TabFragment.newInstance(title);
			fragments.add(fragment);
		}
		TrendPagerAdapter adapter = new TrendPagerAdapter(getChildFragmentManager(),
				FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, titles, fragments);
		viewPager.setAdapter(adapter);
		// setupWithViewPager replaces the tabs added above with tabs built from the adapter's
		// titles, so repeated initView calls do not pile up tabs; false turns off automatic
		// refresh when the adapter changes.
		tabLayout.setupWithViewPager(viewPager, false);
	}

	@Override
	public TrendPresenter createPresenter() {
		return new TrendPresenter();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs for every request code and result, including a cancelled one.
		initView();
	}

	@Override
	public void onUserInfo(UserBean data) {
	}

	@OnClick(R.id.tv_history)
	public void onViewClick() {
		Intent intent = new Intent(getActivity(), HistoryActivity.class);
		intent.putExtra("userId", useRecord.getUserId());
		startActivityForResult(intent, 1);
	}
}
