/*
 * Backs an expandable history list: one group per HistoryBean, headed by its date, and one child
 * per BodyBean in that day's body list. Each child shows the time, the weight in the member's
 * chosen unit, the BMI and the fat rate. setData swaps in a new list and refreshes the view.
 */
package com.ixrivio.lightness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.api.bean.HistoryBean;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 历史数据: one group per day, one child per record (time, weight, BMI, fat rate).
 */
public class HistoryAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final UserBean.SubUserBean user;
    /**
     * The constructor and setData replace this reference without copying, so the list must not be
     * null and the caller must not change it without calling setData.
     */
    private List<HistoryBean> list = new ArrayList<>();

    public HistoryAdapter(Context context, UserBean.SubUserBean user, List<HistoryBean> list) {
        this.context = context;
        this.user = user;
        this.list = list;
    }

    public void setData(List<HistoryBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each day's body list must not be null, since child counts and lookups read it directly.
        return list.get(groupPosition).getBodyList().size();
    }

    @Override
    public HistoryBean getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public BodyBean getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getBodyList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_history_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(getGroup(groupPosition).getDate());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_history_child, parent, false);
        }
        // Rows reuse convertView, so every text view is set on every bind and no stale values
        // remain.
        BodyBean body = getChild(groupPosition, childPosition);
        // The unit preference is keyed "weightUnit" plus the member's attrId, or 0 with no member,
        // and is read again for each child.
        String unit = SharePreferenceUtil.getWeightUnit("weightUnit" + (user == null ? 0 : user.getAttrId()));
        // A createTime of 16 characters or more shows only characters 11 to 15, so a value shaped
        // yyyy-MM-dd HH:mm:ss shows HH:mm; shorter values show whole. Weight and BMI use one
        // decimal in the device locale, and a fat rate of zero or less shows "--".
        String time = body.getCreateTime() == null ? "" : body.getCreateTime();
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(time.length() >= 16 ? time.substring(11, 16) : time);
        ((TextView) convertView.findViewById(R.id.tv_weight)).setText(String.format(Locale.getDefault(), "%.1f%s",
                body.getWeight() * StringUtil.getMultiple(unit), unit));
        ((TextView) convertView.findViewById(R.id.tv_bmi)).setText(String.format(Locale.getDefault(), "%.1f", body.getBmi()));
        ((TextView) convertView.findViewById(R.id.tv_fat_rate)).setText(body.getFatPercentage() > 0
                ? StringUtil.formatRate(body.getFatPercentage()) : "--");
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are selectable so that the list's child-click handling reaches them.
        return true;
    }
}
