/*
 * Shows the sub-users of one account, identified by the attrId extra, in a three-column grid and
 * lets the user add a friend or open one. onCreate binds the views, loads the list from
 * UserManager and then builds the adapter with two inflated views whose add buttons both lead to
 * gotoAddFriend. The add screen and the detail screen are both started with request code 1. Any
 * result for that code reloads the list from UserManager and hands it to the adapter.
 */
package com.ixrivio.lightness.activity.main.me.friends;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.ixrivio.lightness.adapter.FriendAdapter;
import com.ixrivio.lightness.data.UserManager;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.base.BaseActivity;

import java.util.List;

/**
 * Description：好友列表
 */
public class FriendsActivity extends BaseActivity implements OnItemClickListener {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    /**
     * Owner id from the launching intent, or 0 when the extra is absent. It is passed on to the
     * add screen and used for every reload.
     */
    private int attrId;
    private FriendAdapter adapter;
    private List<UserBean.SubUserBean> friendList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends);
        // Binding must run before initData, which writes to tvTitle and recyclerView.
        ButterKnife.bind(this);
        initData();
        initAdapter();
    }

    @OnClick({R.id.iv_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void initData() {
        tvTitle.setText(getString(R.string.words_friends));
        attrId = getIntent().getIntExtra("attrId", 0);
        // The list must be loaded here because initAdapter passes it straight into the
        // FriendAdapter constructor.
        friendList = UserManager.getInstance().getSubUsers(attrId, false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    }

    private void initAdapter() {
        View emptyView = View.inflate(this, R.layout.item_empty_friend, null);
        View footView = View.inflate(this, R.layout.item_friend_foot, null);
        // The empty-state button and the footer button both end in gotoAddFriend, so the limit
        // check applies to both.
        emptyView.findViewById(R.id.bt_add).setOnClickListener(v -> onAddEmptyClick(v));
        footView.findViewById(R.id.bt_add).setOnClickListener(v -> onAddFootClick(v));
        adapter = new FriendAdapter(R.layout.item_friend, friendList);
        recyclerView.setAdapter(adapter);
        adapter.addFooterView(footView);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(this);
    }

    /**
     * 添加好友
     */
    private void gotoAddFriend() {
        // Adding is refused once seven friends exist. A null list counts as empty and goes through
        // to the add screen.
        if (friendList != null && friendList.size() >= 7) {
            showToast(getString(R.string.words_upper_limit));
        } else {
            Intent addFriend = new Intent(this, AddFriendsActivity.class);
            addFriend.putExtra("attrId", attrId);
            startActivityForResult(addFriend, 1);
        }
    }

    private void onAddEmptyClick(View v) {
        gotoAddFriend();
    }

    private void onAddFootClick(View v) {
        gotoAddFriend();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so returning from either screen by any means triggers a
        // reload.
        if (requestCode == 1) {
            friendList = UserManager.getInstance().getSubUsers(attrId, false);
            adapter.setList(friendList);
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The item at the tapped position is cast to a sub-user and sent whole as the friendInfo
        // extra. Request code 1 makes the list reload when the detail screen closes.
        UserBean.SubUserBean info = (UserBean.SubUserBean) adapter.getItem(position);
        Intent intent = new Intent(this, FriendInfoActivity.class);
        intent.putExtra("friendInfo", info);
        startActivityForResult(intent, 1);

    }
}
