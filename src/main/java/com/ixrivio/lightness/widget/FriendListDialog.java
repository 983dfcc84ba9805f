/*
 * Shows a full-screen list of a group's sub-users, taken from UserManager, and reports either a
 * tapped row or a tap on the confirm text to an OnSelectListener. onCreate inflates the layout,
 * lets ButterKnife fill the view fields, hides the visitor view, then sets the layout manager,
 * adapter and click handlers. setGroupId has to be called before the first show(), because
 * onCreate reads groupId once, when the list is built. A row tap or confirm tap dismisses the
 * dialog only when a listener is set, while the cancel icon always dismisses.
 */
package com.ixrivio.lightness.widget;

import androidx.annotation.NonNull;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrivio.lightness.adapter.FriendAdapter;
import com.ixrivio.lightness.data.UserManager;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.main.MyApplication;

import java.util.List;

/**
 * 秤成员列表对话框
 */
public class FriendListDialog extends Dialog implements OnItemClickListener {

    /**
     * Gets both outcomes; onItemSelected receives the typed adapter and the position so the caller
     * can read the chosen row from it.
     */
    public interface OnSelectListener {
        void onConfirm();

        void onItemSelected(FriendAdapter adapter, int position);
    }

    /**
     * Stays 0 until setGroupId is called and is read only in setupAdapter.
     */
    private int groupId;

    private OnSelectListener eventListener;
    private FriendAdapter adapter;

    @BindView(R.id.iv_cancel)
    public ImageView ivCancel;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_add)
    public TextView tvAdd;

    public FriendListDialog(@NonNull Context context) {
        super(context, R.style.MyDialog_style);
    }

    private void setupAdapter() {
        // 绑定数据
        List<UserBean.SubUserBean> users = UserManager.getInstance().getSubUsers(groupId, true);
        // The rows are fetched once per onCreate, so a later setGroupId on an already created
        // dialog does not change what is shown.
        adapter = new FriendAdapter(R.layout.item_select_friends, users);
        recyclerView.setAdapter(adapter);
        // Registers this dialog as the item click handler; clicks arrive in onItemClick().
        adapter.setOnItemClickListener(this);
    }

    private void initClickListeners() {
        tvAdd.setOnClickListener(this::onConfirmClicked);
        ivCancel.setOnClickListener(this::onCancelClicked);
    }

    private void initLayoutManager() {
        // Built on the application context rather than the dialog's context, and vertical by
        // default.
        LinearLayoutManager manager = new LinearLayoutManager(MyApplication.getInstance());
        recyclerView.setLayoutManager(manager);
    }

    /**
     * With no listener set the tap does nothing and the dialog stays open.
     */
    private void onConfirmClicked(View v) {
        if (eventListener != null) {
            eventListener.onConfirm();
            dismiss();
        }
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    public void setEventListener(OnSelectListener onClickEventListener) {
        this.eventListener = onClickEventListener;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_select_friend);
        // Must follow setContentView and precede the init calls below, which all use the bound
        // ivCancel, recyclerView and tvAdd fields.
        ButterKnife.bind(this);
        findViewById(R.id.visitor).setVisibility(View.GONE);
        initLayoutManager();
        setupAdapter();
        initClickListeners();
    }

    @Override
    public void show() {
        // super.show() runs first so onCreate has built the window content; the window is then
        // stretched to fill the screen and its decor padding removed.
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }


    /**
     * Passes this dialog's own FriendAdapter rather than the generic one supplied, so
     * listeners get the typed adapter.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // As with confirm, the dialog is dismissed only when a listener exists to receive the
        // selection.
        if (eventListener != null) {
            eventListener.onItemSelected(this.adapter, position);
            dismiss();
        }
    }
}
