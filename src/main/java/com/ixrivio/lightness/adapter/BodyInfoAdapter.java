/*
 * Drives an expandable list whose groups are the given labels. Each group shows a label and the
 * value that an IngredientAdapter built over the same labels, record and member gives for that
 * position. A group has one child, holding ReportHelper's level text, only when that text is not
 * empty. updateData replaces member, labels and record together and rebuilds the
 * IngredientAdapter, so values stay aligned with labels.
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
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.report.ReportHelper;

import java.util.List;

/**
 * The other version's home list: one group per measure (name and value, as IngredientAdapter
 * shows them), opening on the level of that value where the measure has levels.
 */
public class BodyInfoAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private List<String> labels;
    private BodyBean body;
    private UserBean.SubUserBean user;
    /**
     * Not attached to any view here; it serves only valueAt, so group i shows valueAt(i) for label
     * i.
     */
    private IngredientAdapter values;

    public BodyInfoAdapter(Context context, List<String> labels, BodyBean body, UserBean.SubUserBean user) {
        this.context = context;
        updateData(user, labels, body);
    }

    public void updateData(UserBean.SubUserBean user, List<String> labels, BodyBean body) {
        this.user = user;
        this.labels = labels;
        this.body = body;
        // Rebuilt on every update because IngredientAdapter reads the member's weight unit once,
        // at construction; a unit change shows only after the next updateData.
        values = new IngredientAdapter(R.layout.item_history_info, labels, body, user);
        notifyDataSetChanged();
    }

    private String level(int groupPosition) {
        return ReportHelper.getLevel(context, groupPosition, user, body);
    }

    @Override
    public int getGroupCount() {
        return labels.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The level is recomputed on every call; an empty level gives the group no child, so it
        // has nothing to expand.
        return level(groupPosition).isEmpty() ? 0 : 1;
    }

    @Override
    public String getGroup(int groupPosition) {
        return labels.get(groupPosition);
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        return level(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which is why hasStableIds returns false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group rows reuse convertView and use the same row layout as IngredientAdapter, with name
        // and value text views.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_history_info, parent, false);
        ((TextView) view.findViewById(R.id.tv_name)).setText(getGroup(groupPosition));
        ((TextView) view.findViewById(R.id.tv_value)).setText(values.valueAt(groupPosition));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getChild(groupPosition, childPosition));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
