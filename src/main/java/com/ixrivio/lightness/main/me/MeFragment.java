/*
 * Shows the signed-in account's own profile and a list of the members cached under it, and is the
 * entry point for editing, adding and deleting those members. refreshUserInfo reads the account
 * record and its profile from UserManager, fills the header and rebuilds the member list. initData
 * runs it once, and refreshIfVisible lets other code rerun it. Tapping a member opens
 * FriendActivity in edit mode, while a long press asks for confirmation and deletes through the
 * presenter. The presenter's success callback then removes the member from the cache and reloads
 * the list.
 */
package com.ixrivio.lightness.main.me;

import com.ixrivio.lightness.base.BaseMvpFragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.UseRecord;
import com.ixrivio.lightness.api.bean.UserBean.SubUserBean;
import com.ixrivio.lightness.main.set.SetActivity;
import com.ixrivio.lightness.util.GlideUtil;
import com.ixrivio.lightness.util.NetUtil;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.util.StringUtil;
import com.ixrivio.lightness.util.ViewUtil;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import java.util.List;

import com.ixrivio.lightness.mvp.me.MeContract;
import com.ixrivio.lightness.mvp.me.MePresenter;

import com.ixrivio.lightness.adapter.FriendAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.ixrivio.lightness.data.UserManager;

import com.ixrivio.lightness.widget.MessageDialog;

@SuppressLint("NonConstantResourceId")
public class MeFragment extends BaseMvpFragment<MePresenter> implements MeContract.View,
        OnItemClickListener, OnItemLongClickListener {

    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;

    @BindView(R.id.tv_nickname)
    public TextView tvNickname;

    @BindView(R.id.tv_account)
    public TextView tvAccount;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Re-read on every refresh; its attrId keys the profile, the members and the weight-unit
     * preference.
     */
    private UseRecord userRecord;
    private FriendAdapter friendAdapter;
    /**
     * Id of the member whose deletion is pending, remembered because onDeleteSuccess receives only
     * a message.
     */
    private int selectedFriendId;

    @Override
    public MePresenter createPresenter() {
        return new MePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void refreshUserInfo() {
        userRecord = UserManager.getInstance().getUseRecord();
        // The account's own profile is stored as a member under its attrId.
        SubUserBean user = UserManager.getInstance().getSubUser(userRecord.getAttrId());
        GlideUtil.setUserAvatar(user.getThirdAvatar(), ivAvatar);
        tvNickname.setText(user.getNickName());
        // The bound phone is shown through StringUtil.phoneConversion rather than as stored.
        tvAccount.setText(StringUtil.phoneConversion(user.getBindPhone()));
        loadFriends();
    }

    /**
     * ivAvatar is non-null only while the views are bound, so calls made before binding or after
     * unbinding do nothing.
     */
    public void refreshIfVisible() {
        if (ivAvatar != null) {
            refreshUserInfo();
        }
    }

    @Override
    public void initData() {
        refreshUserInfo();
    }

    @Override
    public void initView() {
        ViewUtil.initRecyclerView(getActivity(), recyclerView, 2, 0);
        // the target and scale rows are activity/main/me/MeFragment's
        getView().findViewById(R.id.view_aims).setVisibility(View.GONE);
        getView().findViewById(R.id.view_weigh).setVisibility(View.GONE);
    }

    /**
     * Builds a new adapter each time from UserManager's current list, so additions and deletions
     * show at once; the listeners must be set again on each new adapter.
     */
    private void loadFriends() {
        List<SubUserBean> items = UserManager.getInstance().getSubUsers(userRecord.getAttrId(), false);
        // The preference key is built per account, so attrId 42 reads "weightUnit42".
        String weightUnit = SharePreferenceUtil.getWeightUnit("weightUnit" + userRecord.getAttrId());
        friendAdapter = new FriendAdapter(R.layout.item_friends, items, weightUnit);
        recyclerView.setAdapter(friendAdapter);
        friendAdapter.setOnItemClickListener(this);
        friendAdapter.setOnItemLongClickListener(this);
    }

    @Override
    public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        SubUserBean item = (SubUserBean) adapter.getItem(position);
        MessageDialog dialog = new MessageDialog(requireActivity());
        dialog.setMessage(getString(R.string.words_delete_friend_tips));
        // Deletion starts only from the confirm button; closing the dialog any other way keeps the
        // member.
        dialog.setConfirmListener(() -> {
            dialog.dismiss();
            deleteFriend(item);
        });
        dialog.show();
        return true;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        SubUserBean item = (SubUserBean) adapter.getItem(position);
        Intent intent = new Intent(getActivity(), FriendActivity.class);
        intent.putExtra("userBean", item);
        // Type 1 opens FriendActivity in edit mode for this member.
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    /**
     * Checks the network before asking the presenter; offline, only a toast is shown and no id is
     * recorded.
     */
    private void deleteFriend(SubUserBean item) {
        if (NetUtil.isNet()) {
            selectedFriendId = item.getId();
            presenter.deleteFriend(item.getId());
        } else {
            showToast(getString(R.string.words_network_wrong));
        }
    }

    @OnClick({R.id.view_info, R.id.tv_add_user, R.id.tv_set})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.view_info:
                // Opens the profile screen with type 2, the ordinary edit flow in which back is
                // allowed and saving posts event 4.
                openActivityWithType(PersonalActivity.class, 2);
                break;
            case R.id.tv_add_user:
                // Up to 7 listed items let the add screen open, so the list can grow to 8; at 8 or
                // more the limit toast is shown instead.
                if (friendAdapter.getItemCount() <= 7)
                    openActivity(FriendActivity.class);
                else
                    showToast(getString(R.string.words_upper_limit));
                break;
            case R.id.tv_set:
                openActivity(SetActivity.class);
                break;

        }
    }

    @Override
    public void onDeleteSuccess(String message) {
        // Removes the remembered member from the cache first, so the reloaded list no longer
        // contains it.
        UserManager.getInstance().deleteSubUser(selectedFriendId, userRecord.getAttrId());
        loadFriends();
    }

    /**
     * Plain factory that passes no arguments.
     */
    public static MeFragment newInstance() {
        return new MeFragment();
    }

}
