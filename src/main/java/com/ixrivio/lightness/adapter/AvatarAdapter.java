/*
 * Shows a list of drawable resource ids as images: each row sets its iv_avatar image from the
 * item.
 */
package com.ixrivio.lightness.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrivio.lightness.R;

import java.util.List;

/** The avatar pictures to choose from (drawable ids). */
public class AvatarAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public AvatarAdapter(int layoutResId, List<Integer> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Integer item) {
        // The Integer item is passed as the resource id itself, so every entry in the list must be
        // a valid drawable id.
        holder.setImageResource(R.id.iv_avatar, item);
    }
}
