/*
 * A RecyclerView adapter for the tiles of one report. Each tile shows a name, its value and the
 * level ReportHelper gives for that index. The position doubles as the item index, using the same
 * index order as IngredientAdapter. One tile at a time is highlighted and a click reports the
 * tile's current position to the listener set by the caller.
 */
package com.ixrivio.lightness.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.report.ReportHelper;
import com.ixrivio.lightness.util.BodyFatUtil;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.util.StringUtil;

import java.util.List;

/**
 * Tiles of a report: each item's name, its value in the record (masses in the member's weight unit)
 * and its level; the chosen tile is highlighted.
 */
public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ItemViewHolder> {

    /**
     * Receives the clicked tile's view and its adapter position at the moment of the click.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final List<String> names;
    private final BodyBean body;
    private final UserBean.SubUserBean user;
    private final String unit;
    private final float multiple;
    private OnItemClickListener listener;
    /**
     * Starts at 0, so the first tile is highlighted until setSelected is called.
     */
    private int selected;

    public ReportAdapter(Context context, List<String> names, BodyBean body, UserBean.SubUserBean user) {
        this.context = context;
        this.names = names;
        this.body = body;
        this.user = user;
        // The member must not be null; its attrId selects the weight-unit preference, read once
        // here.
        this.unit = SharePreferenceUtil.getWeightUnit("weightUnit" + user.getAttrId());
        this.multiple = StringUtil.getMultiple(unit);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Both the old and the new position are refreshed so the old tile loses its highlight and the
     * new one gains it; passing the current selection just rebinds that tile.
     */
    public void setSelected(int position) {
        int old = selected;
        selected = position;
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    /** The item's value as the report shows it. */
    private String value(int item) {
        // At indices 0, 3, 5, 7, 9, 12 and 16 (weight, fat, subcutaneous fat, muscle, water, bone
        // and protein masses in IngredientAdapter's order) the value is taken from
        // ReportHelper.range rather than from the record, then converted to the member's unit.
        switch (item) {
            case 0:
            case 3:
            case 5:
            case 7:
            case 9:
            case 12:
            case 16:
                return mass(ReportHelper.range(item, user, body).value);
            case 17:
                return mass(body.getStandardWeight());
            case 18:
                return String.valueOf(body.getBodyScore());
            case 19:
                return BodyFatUtil.getObesityLevel(body.getObsLevel());
            case 20:
                return BodyFatUtil.getHealthLevel(body.getHealthLevel());
            case 21:
                return BodyFatUtil.getBodyType(body.getBodyType());
            case 22:
                return mass(body.getControlWeight());
            case 23:
                return mass(body.getFatControlWeight());
            case 24:
                return mass(body.getMuscleControlWeight());
            case 25:
                return mass(body.getLoseFatWeight());
            case 26:
                return String.valueOf(body.getBodyAge());
            default:
                // All other indices, including the rates, are shown through format1 of the range
                // value, so unlike IngredientAdapter they carry no rate formatting or unit suffix.
                return StringUtil.format1(ReportHelper.range(item, user, body).value);
        }
    }

    private String mass(double kg) {
        return StringUtil.formats1(kg * multiple, unit);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_report, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.tvName.setText(names.get(position));
        holder.tvValue.setText(value(position));
        holder.tvLevel.setText(ReportHelper.getLevel(context, position, user, body));
        // Every tile's background is set on each bind, so a recycled view never keeps an old
        // highlight.
        holder.itemView.setBackgroundColor(position == selected ? Color.parseColor("#E3F2FD") : Color.WHITE);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read when the click happens, not captured at bind time, so it
                // stays right after items move; RecyclerView can report NO_POSITION (-1) here.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    /**
     * Caches the three text views so a bind does no view lookups.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvValue;
        final TextView tvLevel;

        ItemViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvValue = itemView.findViewById(R.id.tv_value);
            tvLevel = itemView.findViewById(R.id.tv_level);
        }
    }
}
