/*
 * Home screen that shows the selected person's latest measurement. It switches between a body-fat
 * layout and a weight-only layout by the record's scale type, and it lets the user change person,
 * open reports or set a target weight. initData takes one of two paths: a logged-in path that
 * reads UserManager, or a visitor path that reads values stored through SharePreferenceUtil. Both
 * paths fill the views through the presenter and BodyFigureHelper. The fields useRecord, subUser
 * and bodyBean are refreshed by those loaders and read later by click handlers and callbacks, so
 * those handlers depend on an earlier load. A target weight stored under "targetWeight" plus the
 * sub-user id is resent by initData until clearTargetWeight empties it.
 */
package com.ixrivio.lightness.main.home;

import com.ixrivio.lightness.base.BaseMvpFragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.api.bean.SelectDateBean;
import com.ixrivio.lightness.api.bean.UseRecord;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.dialog.FriendListDialog;
import com.ixrivio.lightness.main.me.FriendActivity;
import com.ixrivio.lightness.util.GlideUtil;
import com.ixrivio.lightness.util.NetUtil;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.util.StringUtil;
import com.ixrivio.lightness.widget.ArcSeekBar;

import com.ixrivio.lightness.event.EventMessage;
import com.ixrivio.lightness.mvp.main.home.HomeContract;
import com.ixrivio.lightness.mvp.main.home.HomePresenter;
import com.ixrivio.lightness.report.BodyFigureHelper;
import com.ixrivio.lightness.adapter.FriendAdapter;
import com.ixrivio.lightness.data.UserManager;
import com.ixrivio.lightness.bus.RxBus;

import java.util.Date;
import java.util.List;

/**
 * 首页.
 */

@SuppressLint("NonConstantResourceId")
public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeContract.HomeView
{
    /**
     * The avatar and nickname in the header are rewritten whenever the shown person changes.
     */
    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;

    /**
     * Fields from here through ivPath4 belong to the body-fat layout and are passed to
     * showBodyData and showBodyFigure.
     */
    @BindView(R.id.arcSeekBar_body)
    public ArcSeekBar arcSeekBarBody;
    @BindView(R.id.tv_body_weight)
    public TextView tvBodyWeight;
    @BindView(R.id.tv_body_weigh_unit)
    public TextView tvBodyWeighUnit;
    @BindView(R.id.tv_body_time)
    public TextView tvBodyTime;
    @BindView(R.id.tv_body_weight1)
    public TextView tvBodyWeight1;
    @BindView(R.id.tv_body_weight2)
    public TextView tvBodyWeight2;
    @BindView(R.id.tv_body_weight3)
    public TextView tvBodyWeight3;
    @BindView(R.id.tv_body_target)
    public TextView tvBodyTarget;
    @BindView(R.id.tv_body_bmi_data)
    public TextView tvBodyBmiData;
    @BindView(R.id.tv_body_fat_data)
    public TextView tvBodyFatData;
    @BindView(R.id.tv_body_water_data)
    public TextView tvBodyWaterData;
    @BindView(R.id.tv_body_up_fat)
    public TextView tvBodyUpFat;
    @BindView(R.id.tv_body_up_muscle)
    public TextView tvBodyUpMuscle;
    @BindView(R.id.tv_body_up_water)
    public TextView tvBodyUpWater;
    @BindView(R.id.tv_body_up_bone)
    public TextView tvBodyUpBone;
    @BindView(R.id.tv_body_down_fat)
    public TextView tvBodyDownFat;
    @BindView(R.id.tv_body_down_muscle)
    public TextView tvBodyDownMuscle;
    @BindView(R.id.tv_body_down_water)
    public TextView tvBodyDownWater;
    @BindView(R.id.tv_body_down_bone)
    public TextView tvBodyDownBone;
    @BindView(R.id.tv_body_mid_fat)
    public TextView tvBodyMidFat;
    @BindView(R.id.tv_body_mid_muscle)
    public TextView tvBodyMidMuscle;
    @BindView(R.id.tv_body_mid_water)
    public TextView tvBodyMidWater;
    @BindView(R.id.tv_body_mid_bone)
    public TextView tvBodyMidBone;
    @BindView(R.id.iv_body_top)
    public ImageView ivBodyTop;
    @BindView(R.id.iv_body_bottom)
    public ImageView ivBodyBottom;
    @BindView(R.id.view_body_point)
    public RelativeLayout point2;
    @BindView(R.id.tv_fat_fail2)
    public TextView tvFatFail2;
    @BindView(R.id.iv_path1)
    public ImageView ivPath1;
    @BindView(R.id.iv_path2)
    public ImageView ivPath2;
    @BindView(R.id.iv_path11)
    public ImageView ivPath11;
    @BindView(R.id.iv_path3)
    public ImageView ivPath3;
    @BindView(R.id.iv_path4)
    public ImageView ivPath4;


    /**
     * Fields from here through point1 belong to the weight-only layout and are passed to
     * showWeightData.
     */
    @BindView(R.id.arcSeekBar_weight)
    public ArcSeekBar arcSeekBarWeight;
    @BindView(R.id.tv_weight)
    public TextView tvWeight;
    @BindView(R.id.tv_weigh_unit)
    public TextView tvWeighUnit;
    @BindView(R.id.tv_weight_time)
    public TextView tvWeightTime;
    @BindView(R.id.tv_weight1)
    public TextView tvWeight1;
    @BindView(R.id.tv_weight2)
    public TextView tvWeight2;
    @BindView(R.id.tv_weight3)
    public TextView tvWeight3;
    @BindView(R.id.tv_weight_target)
    public TextView tvWeightTarget;
    @BindView(R.id.tv_bmi_data)
    public TextView tvBmiData;
    @BindView(R.id.tv_fat_data)
    public TextView tvFatData;
    @BindView(R.id.tv_water_data)
    public TextView tvWaterData;
    @BindView(R.id.tv_muscle_data)
    public TextView tvMuscleData;
    @BindView(R.id.tv_bone_data)
    public TextView tvBoneData;
    @BindView(R.id.tv_bmr_data)
    public TextView tvBmrData;
    @BindView(R.id.tv_fat_fail1)
    public TextView tvFatFail1;
    @BindView(R.id.view_point)
    public RelativeLayout point1;

    /**
     * 体脂秤布局.
     */
    @BindView(R.id.layout_body_content)
    public View layoutBody;
    /**
     * 体重秤布局.
     */
    @BindView(R.id.layout_weight_content)
    public View layoutWeight;
    /**
     * 蓝牙图标.
     */
    @BindView(R.id.bluetoothImage)
    public ImageView bluetoothImage;

    /**
     * 使用记录.
     */
    private UseRecord useRecord;
    /**
     * The person whose data is shown; set by initData, loadUserData, showVisitorHome and the
     * visitor choice in the friend dialog, and null until the first of these runs.
     */
    private UserBean.SubUserBean subUser;
    /**
     * The measurement on screen; the report buttons read its weight to decide whether a report can
     * open.
     */
    private BodyBean bodyBean;

    /**
     * Final and assigned in the constructor, so it is registered once per fragment instance.
     */
    private final ActivityResultLauncher<Intent> resultLauncher;

    /**
     * registerForActivityResult must be called before the fragment is created, which is why
     * registration happens here and not in a lifecycle method.
     */
    public HomeFragment()
    {
        /**
         * 设置目标体重监听.
         */
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onTargetWeightResult);
    }

    /**
     * Acts only on result code 102 with data attached; the target is read with a default of 0 when
     * the extra is absent.
     */
    private void onTargetWeightResult(ActivityResult result)
    {
        if (result.getResultCode() == 102 && result.getData() != null)
        {
            final double targetWeight = result.getData().getDoubleExtra("targetWeight", 0);
            // Reloads before sending, so the screen shows the returned target even when there is
            // no network and nothing is sent here.
            loadUserData();
            if (NetUtil.isNet())
            {
                presenter.saveTargetWeight(subUser.getId(), targetWeight);
            }
        }
    }

    /**
     * Shows the icon when connected and removes it from layout, not just hides it, when
     * disconnected.
     */
    private void setBluetoothVisible(boolean isShow)
    {
        if (isShow)
        {
            bluetoothImage.setVisibility(View.VISIBLE);
            return;
        }
        bluetoothImage.setVisibility(View.GONE);
    }

    /**
     * Takes no arguments; all state comes from UserManager and preferences once initData runs.
     */
    public static HomeFragment newInstance()
    {
        return new HomeFragment();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_home;
    }

    @Override
    public HomePresenter createPresenter()
    {
        return new HomePresenter();
    }

    /**
     * 刷新界面.
     */
    @Override
    public void initData()
    {
        // Chooses between the visitor home and the logged-in home.
        final boolean isVisitor = SharePreferenceUtil.getBoolean("isVisitor");
        if (!isVisitor)
        {
            // The logged-in path takes the current record and its sub-user from UserManager, then
            // refreshes the header before the data.
            useRecord = UserManager.getInstance().getUseRecord();
            subUser = UserManager.getInstance().getSubUser(useRecord.getUserId());
            GlideUtil.setUserAvatar(subUser.getThirdAvatar(), ivAvatar);
            tvNickname.setText(subUser.getNickName());
            loadUserData();
        } else
        {
            // In the visitor path, subUser is set from the stored visitor, so the resend step
            // below still has an id.
            showVisitorHome();
        }
        //同步 目标体重到后台
        String targetWeight = SharePreferenceUtil.get("targetWeight" + subUser.getId());
        // Runs in both branches; a stored non-empty value must parse as a double, and it is sent
        // again on each initData until clearTargetWeight stores an empty string.
        if (!StringUtil.isEmpty(targetWeight))
        {
            presenter.saveTargetWeight(subUser.getId(), Double.parseDouble(targetWeight));
        }
    }

    /**
     * A non-null value goes to onUserLoaded, which ignores anything that is not a SubUserBean;
     * null triggers a full reload only while attached, since the visitor path needs a context for
     * getString.
     */
    public void onUserUpdated(Object user)
    {
        if (user != null)
        {
            onUserLoaded(user);
        } else
        {
            // 如果没有传递用户数据，则检查是否已附加到活动
            if (getActivity() != null)
            {
                initData();
            }
        }
    }

    /**
     * The state may arrive off the main thread, so the change is posted to the UI thread; it is
     * skipped before the views are bound, and requireActivity throws if the fragment is detached.
     */
    public void setBluetoothState(boolean connect)
    {
        if (bluetoothImage != null)
            requireActivity().runOnUiThread(() -> setBluetoothVisible(connect));
    }

    /**
     * The server has saved the target: the copy kept for resending (initData) is emptied for
     * the current sub-user; the message is not used.
     */
    @Override
    public void clearTargetWeight(String msg)
    {
        //清空本地数据
        SharePreferenceUtil.put("targetWeight" + subUser.getId(), "");
    }

    /**
     * Caches the fetched records under the current sub-user's attrId, then reloads so the newest
     * cached record is shown.
     */
    @Override
    public void onBodyBeansLoaded(List<BodyBean> bodyBeanList)
    {
        UserManager.getInstance().saveBodyRecords(subUser.getAttrId(), bodyBeanList);
        loadUserData();
    }

    /**
     * Switching keeps the current use record's attrId and only changes the user id, after the
     * presenter's state is reset.
     */
    private void onUserLoaded(Object obj)
    {
        if (obj instanceof UserBean.SubUserBean)
        {
            UserBean.SubUserBean userBean = (UserBean.SubUserBean) obj;
            presenter.resetData();
            tvNickname.setText(userBean.getNickName());
            GlideUtil.setUserAvatar(userBean.getThirdAvatar(), ivAvatar);
            UserManager.getInstance().switchUser(userBean.getId(), useRecord.getAttrId());
            loadUserData();
        }
    }

    /**
     * 展示游客的首页
     */
    private void showVisitorHome()
    {
        // The visitor home shows a fixed nickname and reads the record and profile saved locally.
        tvNickname.setText(getString(R.string.words_visitor));

        bodyBean = SharePreferenceUtil.getBodyBean();
        subUser = SharePreferenceUtil.getUserBean();
        // With no saved record, an empty BodyBean is used so the layout and presenter calls still
        // get a non-null record.
        if (bodyBean == null)
        {
            bodyBean = new BodyBean();
        }
        // male
        if (subUser.getSex() == 1 || !subUser.isVisitorPerfect())
        {
            // The male icon is also used while the visitor profile is not complete, whatever its
            // sex value.
            ivAvatar.setImageResource(R.drawable.icon_default_male);
        } else // female
        {
            ivAvatar.setImageResource(R.drawable.icon_default_female);
        }
        // Scale type "2" selects the body-fat layout; any other value shows the weight-only
        // layout.
        if (bodyBean.getScaleType().equals("2"))
        {
            layoutWeight.setVisibility(View.GONE);
            layoutBody.setVisibility(View.VISIBLE);

            presenter.showBodyData(subUser, bodyBean, tvBodyWeight, tvBodyWeighUnit, tvBodyTime, tvBodyWeight1, tvBodyWeight2, tvBodyWeight3, arcSeekBarBody, tvBodyTarget, tvBodyBmiData, tvBodyFatData, tvBodyWaterData, tvFatFail2, point2, ivBodyTop, ivBodyBottom);
            // Fills the figure's labels and path images from the same record used for the numbers
            // above.
            BodyFigureHelper.showBodyFigure(bodyBean, tvBodyUpFat, tvBodyUpMuscle, tvBodyUpWater, tvBodyUpBone, tvBodyDownFat, tvBodyDownMuscle, tvBodyDownWater, tvBodyDownBone, tvBodyMidFat, tvBodyMidMuscle, tvBodyMidWater, tvBodyMidBone, ivPath1, ivPath2, ivPath11, ivPath3, ivPath4, ivBodyTop, ivBodyBottom);
        } else
        {
            layoutWeight.setVisibility(View.VISIBLE);
            layoutBody.setVisibility(View.GONE);
            presenter.showWeightData(subUser, bodyBean, tvWeight, tvWeighUnit, tvWeightTime, tvWeight1, tvWeight2, tvWeight3, arcSeekBarWeight, tvWeightTarget, tvBmiData, tvFatData, tvWaterData, tvMuscleData, tvBoneData, tvBmrData, tvFatFail1, point1);
        }
    }

    /**
     * Hidden fragments are not recreated, so the data is reloaded each time this one is shown
     * again, picking up a user switched elsewhere.
     */
    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        if (!hidden)
        {
            initData();
        }
    }


    /**
     * Reads the use record, sub-user and record fresh from UserManager, so it reflects any earlier
     * switchUser call; the layout choice follows the same scale-type rule as the visitor home.
     */
    private void loadUserData()
    {
        useRecord = UserManager.getInstance().getUseRecord();
        subUser = UserManager.getInstance().getSubUser(useRecord.getUserId());
        bodyBean = UserManager.getInstance().getBodyBean(useRecord.getUserId());

        // Same selection as in showVisitorHome: "2" means body-fat data, other values mean weight
        // only.
        if (bodyBean.getScaleType().equals("2"))
        {
            layoutWeight.setVisibility(View.GONE);
            layoutBody.setVisibility(View.VISIBLE);
            presenter.showBodyData(subUser, bodyBean, tvBodyWeight, tvBodyWeighUnit,
                    tvBodyTime, tvBodyWeight1, tvBodyWeight2, tvBodyWeight3, arcSeekBarBody,
                    tvBodyTarget, tvBodyBmiData, tvBodyFatData, tvBodyWaterData, tvFatFail2,
                    point2, ivBodyTop, ivBodyBottom);

            BodyFigureHelper.showBodyFigure(bodyBean, tvBodyUpFat, tvBodyUpMuscle, tvBodyUpWater,
                    tvBodyUpBone, tvBodyDownFat, tvBodyDownMuscle, tvBodyDownWater,
                    tvBodyDownBone, tvBodyMidFat, tvBodyMidMuscle, tvBodyMidWater, tvBodyMidBone, ivPath1, ivPath2, ivPath11,
                    ivPath3, ivPath4, ivBodyTop, ivBodyBottom);
        } else
        {
            layoutWeight.setVisibility(View.VISIBLE);
            layoutBody.setVisibility(View.GONE);
            presenter.showWeightData(subUser, bodyBean, tvWeight, tvWeighUnit, tvWeightTime,
                    tvWeight1, tvWeight2, tvWeight3, arcSeekBarWeight, tvWeightTarget, tvBmiData,
                    tvFatData, tvWaterData, tvMuscleData, tvBoneData, tvBmrData, tvFatFail1, point1);
        }
    }

    /**
     * Builds the person picker for the current use record's attrId; nothing is shown once the
     * fragment has lost its activity.
     */
    private void showFriendDialog()
    {
        if (getActivity() == null)
        {
            return;
        }
        final FriendListDialog dialog = new FriendListDialog(getActivity());
        useRecord = UserManager.getInstance().getUseRecord();
        dialog.setAttrId(useRecord.getAttrId());
        dialog.setListener(new FriendListDialog.OnFriendSelectListener()
        {
            @Override
            public void onAddFriend()
            {
                // Opens the friend screen with type 2 in the "type" extra.
                Intent intent = new Intent(getActivity(), FriendActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }

            @Override
            public void onFriendSelected(FriendAdapter adapter, int position)
            {
                switchToFriend(adapter, position);
            }

            @Override
            public void onClearUser()
            {
                // Choosing visitor saves a new male visitor under the current attrId, so the next
                // initData also takes the visitor branch.
                useRecord = UserManager.getInstance().getUseRecord();
                // Choosing visitor saves a new male visitor under the current attrId, so the next
                // initData also takes the visitor branch.
                SharePreferenceUtil.put("isVisitor", true);
                subUser = new UserBean.SubUserBean();
                subUser.setAttrId(useRecord.getAttrId());
                subUser.setSex(1);
                SharePreferenceUtil.putUserBean(subUser);
                showVisitorHome();
            }
        });
        dialog.show();
    }

    /**
     * The order matters: the presenter is reset, the visitor flag is cleared so later loads take
     * the logged-in path, and switchUser runs before loadUserData because loadUserData reads the
     * switched record.
     */
    private void switchToFriend(FriendAdapter adapter, int position)
    {
        presenter.resetData();
        // The date range runs from StringUtil.sumDay(7) to today's date; it is sent on the bus
        // with event code 2 after the switch.
        final String startDate = StringUtil.sumDay(7);
        final String endDate = StringUtil.dateToString(new Date());
        UserBean.SubUserBean user = adapter.getItem(position);
        tvNickname.setText(user.getNickName());
        GlideUtil.setUserAvatar(user.getThirdAvatar(), ivAvatar);
        SharePreferenceUtil.put("isVisitor", false);
        UserManager.getInstance().switchUser(user.getId(), user.getAttrId());
        loadUserData();
        RxBus.getInstance().post(new EventMessage(2, new SelectDateBean(startDate, endDate, 1)));
    }

    /**
     * The report buttons open only when the shown record has a weight above 0; both target views
     * launch TargetActivity so that its result reaches onTargetWeightResult.
     */
    @OnClick({R.id.tv_body_target, R.id.iv_avatar, R.id.bt_body_report, R.id.tv_weight_target, R.id.bt_weight_report})
    public void onViewClick(View view)
    {
        switch (view.getId())
        {
            case R.id.bt_weight_report:
                if (bodyBean.getWeight() > 0)
                {
                    openActivity(WeightReportActivity.class);
                }
                break;
            case R.id.bt_body_report:
                if (bodyBean.getWeight() > 0)
                {
                    openActivity(BodyReportActivity.class);
                }
                break;
            case R.id.iv_avatar:
                showFriendDialog();
                break;
            case R.id.tv_weight_target:
            case R.id.tv_body_target:
                Intent intent = new Intent(getActivity(), TargetActivity.class);
                // The current sub-user is passed as the "userInfo" extra.
                intent.putExtra("userInfo", subUser);
                resultLauncher.launch(intent);
                break;
        }
    }
}
