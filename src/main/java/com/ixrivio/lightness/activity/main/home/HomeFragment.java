/*
 * Shows the body-information home screen for the user held in UserManager's use record. loadData
 * reads that record, the matching BodyBean and sub-user, and binds them into an inflated header
 * view. initView then puts the header and a BodyInfoAdapter into the expandable list. Tapping the
 * avatar opens a FriendListDialog, and picking an entry runs showUser, which switches the current
 * user in UserManager and rebinds the same header and adapter. getBodyInfo decides which rows are
 * listed and toggles the empty group and warning icon, so it needs ivWarning from loadData before
 * its first call.
 */
package com.ixrivio.lightness.activity.main.home;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivio.lightness.adapter.BodyInfoAdapter;
import com.ixrivio.lightness.adapter.FriendAdapter;
import com.ixrivio.lightness.data.UserManager;
import com.ixrivio.lightness.mvp.main.home.HomeContract;
import com.ixrivio.lightness.mvp.main.home.HomeHeaderBinder;
import com.ixrivio.lightness.mvp.main.home.HomePresenter;
import com.ixrivio.lightness.base.BaseMvpFragment;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.activity.main.me.friends.AddFriendsActivity;
import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.api.bean.UseRecord;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.util.AppConstants;
import com.ixrivio.lightness.widget.FriendListDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registers itself as the list's group-expand listener in initView so that only one group stays
 * open.
 */
public class HomeFragment extends BaseMvpFragment<HomePresenter> implements ExpandableListView.OnGroupExpandListener, HomeContract.View {

    @BindView(R.id.expandableListView)
    public ExpandableListView expandableListView;

    @BindView(R.id.tv_name)
    public TextView tvName;

    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;

    @BindView(R.id.group_empty)
    public Group groupEmpty;

    /**
     * Created once in initView; showUser pushes new data into this same instance through
     * updateData instead of replacing it.
     */
    private BodyInfoAdapter adapter;
    private View headerView;
    private UseRecord useRecord;
    private BodyBean bodyBean;
    private UserBean.SubUserBean subUser;
    /**
     * The warning icon lives inside headerView rather than the fragment layout, so it can only be
     * found after the header is inflated.
     */
    private ImageView ivWarning;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    private void loadData() {
        // Runs first in initView, which reads subUser, bodyBean and headerView set here.
        useRecord = UserManager.getInstance().getUseRecord();
        headerView = View.inflate(getActivity(), R.layout.item_home_header, null);
        // Both the body data and the sub-user are keyed by the record's userId.
        bodyBean = UserManager.getInstance().getBodyBean(useRecord.getUserId());
        subUser = UserManager.getInstance().getSubUser(useRecord.getUserId());
        HomeHeaderBinder.bind(getActivity(), headerView, subUser, bodyBean);

        ivWarning = headerView.findViewById(R.id.iv_warning);
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void onUserLoaded(UserBean data) {
    }

    @OnClick(R.id.iv_avatar)
    public void onViewClick() {
        if (getActivity() == null) {
            return;
        }

        FriendListDialog dialog = new FriendListDialog(getActivity());
        // The dialog is scoped to the record's attrId, and the same value is passed to
        // AddFriendsActivity under the "attrId" extra.
        dialog.setGroupId(useRecord.getAttrId());
        dialog.setEventListener(new FriendListDialog.OnSelectListener() {
            @Override
            public void onItemSelected(FriendAdapter adapter, int position) {
                showUser(adapter, position);
            }

            @Override
            public void onConfirm() {
                Intent intent = new Intent(getActivity(), AddFriendsActivity.class);
                intent.putExtra("attrId", useRecord.getAttrId());
                startActivityForResult(intent, 1);
            }
        });

        dialog.show();
    }

    private void showUser(FriendAdapter adapter, int position) {
        UserBean.SubUserBean user = adapter.getItem(position);
        tvName.setText(user.getNickName());
        // The avatar value is an index into AppConstants.srcAll, so a value outside the array
        // throws ArrayIndexOutOfBoundsException.
        ivAvatar.setImageResource(AppConstants.srcAll[user.getAvatar()]);

        // The choice is written back to UserManager so later reads of the use record, for example
        // in loadData, start from this user.
        UserManager.getInstance().switchUser(user.getId(), user.getAttrId());
        // Body data is fetched by the chosen user's id, the same key loadData uses for the initial
        // user.
        BodyBean bodyInfo = UserManager.getInstance().getBodyBean(user.getId());
        HomeHeaderBinder.bind(getActivity(), headerView, user, bodyInfo);

        // Besides returning the rows, this call updates groupEmpty and ivWarning for the newly
        // chosen user.
        List<String> strings = getBodyInfo(bodyInfo);
        this.adapter.updateData(user, strings, bodyInfo);
    }

    @Override
    public void initView() {
        // These visibility changes are repeated every time initView runs.
        getView().findViewById(R.id.group_other).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.layout_weight_content).setVisibility(View.GONE);
        loadData();
        tvName.setText(subUser.getNickName());
        ivAvatar.setImageResource(AppConstants.srcAll[subUser.getAvatar()]);

        List<String> list = getBodyInfo(bodyBean);
        adapter = new BodyInfoAdapter(getActivity(), list, bodyBean, subUser);
        // The header is added before setAdapter; on older Android releases ListView rejects a
        // header added after the adapter is set.
        expandableListView.addHeaderView(headerView);
        expandableListView.setAdapter(adapter);
        expandableListView.setOnGroupExpandListener(this);
    }

    /**
     * Picks the row labels from the body data and sets the matching visibility as a side effect.
     * For example, weight 0 gives an empty list, shows groupEmpty and hides the warning. Weight 60
     * with protein 0 gives body_info_list1 and shows the warning. Weight 60 with protein 18 gives
     * body_info_list with no warning. The arrays come back through Arrays.asList, so the resulting
     * lists are fixed-size.
     */
    private List<String> getBodyInfo(BodyBean userBody) {
        List<String> list;
        if (userBody.getWeight() > 0) {
            groupEmpty.setVisibility(View.GONE);
            if (userBody.getProteinPercentage() > 0) {
                ivWarning.setVisibility(View.GONE);
                list = Arrays.asList(getResources().getStringArray(R.array.body_info_list));
            } else {
                ivWarning.setVisibility(View.VISIBLE);
                list = Arrays.asList(getResources().getStringArray(R.array.body_info_list1));
            }
        } else {
            ivWarning.setVisibility(View.GONE);
            groupEmpty.setVisibility(View.VISIBLE);
            list = new ArrayList<>();
        }
        return list;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // 只展开一项，其他全部折叠
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            // With five groups, expanding group 2 collapses 0, 1, 3 and 4. Collapsing a group that
            // is already closed has no effect, and collapsing does not fire onGroupExpand, so this
            // loop does not recurse.
            if (groupPosition != i) {
                expandableListView.collapseGroup(i);
            }
        }
    }

}
