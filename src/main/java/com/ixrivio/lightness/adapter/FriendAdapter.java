/*
 * Binds one row per member: an avatar, the nickname and, when a weight unit was passed in, the
 * latest weight from UserManager converted to that unit.
 */
package com.ixrivio.lightness.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.api.bean.UserBean.SubUserBean;
import com.ixrivio.lightness.data.UserManager;
import com.ixrivio.lightness.util.AppConstants;
import com.ixrivio.lightness.util.GlideUtil;
import com.ixrivio.lightness.util.StringUtil;

import java.util.List;

/**
 * Rows of members: avatar (its picture, else the chosen one of AppConstants.srcAll) and nickname; given a weight unit, also each member's latest weight in
 * that unit.
 */
public class FriendAdapter extends BaseQuickAdapter<SubUserBean, BaseViewHolder> {

    /**
     * Null means no weight column: convert then leaves tv_weight as the layout has it.
     */
    private final String weightUnit;

    public FriendAdapter(int layoutResId, List<SubUserBean> data) {
        this(layoutResId, data, null);
    }

    public FriendAdapter(int layoutResId, List<SubUserBean> data, String weightUnit) {
        super(layoutResId, data);
        this.weightUnit = weightUnit;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SubUserBean item) {
        // The bundled picture is used only when the member has no third-party avatar and the index
        // is positive; the index must be below AppConstants.srcAll's length. Every other case goes
        // to GlideUtil with the third-party avatar value.
        if (StringUtil.isEmpty(item.getThirdAvatar()) && item.getAvatar() > 0) {
            holder.setImageResource(R.id.iv_avatar, AppConstants.srcAll[item.getAvatar()]);
        } else {
            GlideUtil.setUserAvatar(item.getThirdAvatar(), holder.getView(R.id.iv_avatar));
        }
        holder.setText(R.id.tv_nickname, item.getNickName());
        if (weightUnit != null) {
            BodyBean body = UserManager.getInstance().getBodyBean(item.getId());
            // A weight of zero or less shows empty text. Otherwise kg times the unit's multiple
            // goes through format1 and then the unit; if getMultiple gave 2, a weight of 60 would
            // show format1(120) followed by the unit.
            holder.setText(R.id.tv_weight, body.getWeight() > 0
                    ? StringUtil.format1(body.getWeight() * StringUtil.getMultiple(weightUnit)) + weightUnit : "");
        }
    }
}
