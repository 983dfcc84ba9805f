/*
 * Full-screen dialog that lists the sub-users for a given attrId and reports the user's choice
 * through OnFriendSelectListener. onCreate binds the views with ButterKnife, sets a vertical
 * layout manager, builds the list adapter and wires the buttons. The list is loaded only there, so
 * setAttrId must be called before the dialog is first shown. Every action except closing fires
 * only when a listener is set, and then dismisses the dialog. The visitor action also wipes the
 * stored user and body data before it notifies the listener.
 */
package com.ixrivio.lightness.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.main.MyApplication;
import com.ixrivio.lightness.util.SharePreferenceUtil;

import java.util.List;

import com.ixrivio.lightness.adapter.FriendAdapter;

import com.ixrivio.lightness.data.UserManager;

public class FriendListDialog extends Dialog implements OnItemClickListener {
    /**
     * Three outcomes: add a new friend, pick a listed one, or switch to visitor mode with no
     * stored user.
     */
    public interface OnFriendSelectListener {
        void onAddFriend();

        void onFriendSelected(FriendAdapter adapter, int position);

        void onClearUser();
    }

    @BindView(R.id.iv_cancel)
    public ImageView ivCancel;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_add)
    public TextView tvAdd;
    @BindView(R.id.visitor)
    public View visitor;

    /**
     * Replaced each time loadFriends runs. It is passed to onFriendSelected so the listener can
     * read the item at the clicked position.
     */
    private FriendAdapter adapter;
    /**
     * Read only by loadFriends during onCreate. If setAttrId was never called, it stays 0.
     */
    private int attrId;

    private OnFriendSelectListener listener;

    public FriendListDialog(@NonNull Context context) {
        super(context, R.style.MyDialog_style);
    }

    private void loadFriends() {
        List<UserBean.SubUserBean> subUsers = UserManager.getInstance().getSubUsers(attrId, true);
        adapter = new FriendAdapter(R.layout.item_select_friends, subUsers);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    private void initClickListeners() {
        tvAdd.setOnClickListener(this::onAddClick);
        visitor.setOnClickListener(this::onVisitorClick);
        ivCancel.setOnClickListener(this::onCloseClick);
    }

    private void initRecyclerView() {
        // Uses the application context, so the layout manager keeps no reference to the dialog's
        // own context.
        LinearLayoutManager manager = new LinearLayoutManager(MyApplication.getInstance());
        recyclerView.setLayoutManager(manager);
    }

    /**
     * Without a listener, the click does nothing and the dialog stays open.
     */
    private void onAddClick(View view) {
        if (listener != null) {
            listener.onAddFriend();
            dismiss();
        }
    }

    private void onVisitorClick(View view) {
        if (listener != null) {
            // Stored user and body data are cleared before onClearUser runs, so the listener
            // already sees the empty state.
            SharePreferenceUtil.clearUserBean();
            SharePreferenceUtil.clearBodyBean();
            listener.onClearUser();
            dismiss();
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    public void setListener(OnFriendSelectListener listener) {
        this.listener = listener;
    }

    public void setAttrId(int attrId) {
        this.attrId = attrId;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        if (listener != null) {
            listener.onFriendSelected(adapter, position);
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_select_friend);
        // Must follow setContentView, because binding looks up the views in the window content
        // that setContentView creates.
        ButterKnife.bind(this);
        initRecyclerView();
        loadFriends();
        initClickListeners();
    }

    @Override
    public void show() {
        super.show();
        // The window attributes are changed after super.show(). The dialog is stretched to both
        // screen dimensions and the decor padding is removed, so the content fills the screen edge
        // to edge.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }
}
