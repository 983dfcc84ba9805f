/*
 * Profile screen for the sub-user named by UserManager's current use record. initView loads the
 * record, looks up the sub-user, fills the name and avatar, and hides tv_add_user. Five clickable
 * rows are routed through onViewClick, and their handlers read useRecord or subUser, so initView
 * must have run before any click. The personal, weigh and aims screens are started with request
 * code 1, and returning from any of them reruns initView to refresh the display.
 */
package com.ixrivio.lightness.activity.main.me;

import androidx.annotation.Nullable;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivio.lightness.data.UserManager;
import com.ixrivio.lightness.mvp.main.me.MeContract;
import com.ixrivio.lightness.mvp.main.me.MePresenter;
import com.ixrivio.lightness.base.BaseMvpFragment;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.activity.main.me.friends.FriendsActivity;
import com.ixrivio.lightness.activity.main.me.personal.PersonalActivity;
import com.ixrivio.lightness.activity.main.me.personal.TargetWeightActivity;
import com.ixrivio.lightness.main.set.SetActivity;
import com.ixrivio.lightness.activity.main.SelectDeviceTypeActivity;
import com.ixrivio.lightness.api.bean.UseRecord;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.util.AppConstants;

/**
 * 用户
 */
public class MeFragment extends BaseMvpFragment<MePresenter> implements MeContract.View {

    @BindView(R.id.tv_name)
    public TextView tvName;

    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;

    private UseRecord useRecord;
    private UserBean.SubUserBean subUser;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    private void loadData() {
        useRecord = UserManager.getInstance().getUseRecord();
    }

    @Override
    public MePresenter createPresenter() {
        return new MePresenter();
    }

    @Override
    public void onSubUserUpdated(UserBean.SubUserBean data) {

    }

    @Override
    public void initView() {
        loadData();
        // Here the sub-user is keyed by the record's attrId.
        subUser = UserManager.getInstance().getSubUser(useRecord.getAttrId());
        tvName.setText(subUser.getNickName());
        getView().findViewById(R.id.tv_add_user).setVisibility(View.GONE);
        // The avatar value indexes AppConstants.srcAll, so an out-of-range value throws
        // ArrayIndexOutOfBoundsException.
        ivAvatar.setImageResource(AppConstants.srcAll[subUser.getAvatar()]);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three result-returning screens share request code 1, and the refresh ignores
        // resultCode. Any of them returning, even when cancelled, reloads the record and redraws
        // the name and avatar.
        if (requestCode == 1) {
            initView();
        }
    }

    @OnClick({R.id.view_personal, R.id.view_weigh, R.id.view_friends, R.id.view_aims, R.id.view_set})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.view_personal:
                Intent intent = new Intent(getActivity(), PersonalActivity.class);
                intent.putExtra("attrId", useRecord.getAttrId());
                startActivityForResult(intent, 1);
                break;

            case R.id.view_weigh:
                intent = new Intent(getActivity(), SelectDeviceTypeActivity.class);
                intent.putExtra("attrId", useRecord.getAttrId());
                startActivityForResult(intent, 1);
                break;

            case R.id.view_friends:
                intent = new Intent(getActivity(), FriendsActivity.class);
                intent.putExtra("attrId", useRecord.getAttrId());
                // Started without a request code, so returning from the friends screen does not
                // trigger the refresh.
                startActivity(intent);
                break;

            case R.id.view_aims:
                intent = new Intent(getActivity(), TargetWeightActivity.class);
                // Unlike the other rows, the aims row passes the whole sub-user object rather than
                // its attrId.
                intent.putExtra("friendInfo", subUser);
                startActivityForResult(intent, 1);
                break;

            case R.id.view_set:
                openActivity(SetActivity.class);
                break;
        }
    }
}
