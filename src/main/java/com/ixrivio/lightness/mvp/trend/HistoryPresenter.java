package com.ixrivio.lightness.mvp.trend;

import android.app.Activity;
import android.widget.ExpandableListView;

import androidx.fragment.app.FragmentManager;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.adapter.HistoryAdapter;
import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.api.bean.HistoryBean;
import com.ixrivio.lightness.mvp.BasePresenter;
import com.ixrivio.lightness.widget.MessageDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史数据: records grouped by day, and deleting one.
 */
public class HistoryPresenter extends BasePresenter<HistoryContract.OnDeleteListener> {

    /**
     * Groups records by the day of their createTime, keeping their order (newest first).
     */
    public List<HistoryBean> toHistoryList(List<BodyBean> bodyList) {
        List<HistoryBean> list = new ArrayList<>();
        for (BodyBean body : bodyList) {
            String time = body.getCreateTime() == null ? "" : body.getCreateTime();
            String date = time.length() >= 10 ? time.substring(0, 10) : time;
            HistoryBean group = list.isEmpty() ? null : list.get(list.size() - 1);
            if (group == null || !date.equals(group.getDate())) {
                group = new HistoryBean();
                group.setDate(date);
                list.add(group);
            }
            group.getBodyList().add(body);
        }
        return list;
    }

    /**
     * Every day stays open: all groups are expanded and a tap on a day does not close it.
     */
    public void setupListView(HistoryAdapter adapter, ExpandableListView listView) {
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
        listView.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
    }

    public void showDeleteDialog(Activity activity, FragmentManager fragmentManager, BodyBean body) {
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setOkText(activity.getString(R.string.words_delete));
        dialog.setMessage(activity.getString(R.string.words_delete_tips));
        dialog.setConfirmListener(() -> {
            dialog.dismiss();
            deleteWeight(body.getUserId(), body.getWeightId());
        });
        dialog.show();
    }

    /**
     * Deletes the record on the server, then the view deletes it on the device. A record measured
     * here and not uploaded yet (negative id) is only on the device.
     */
    public void deleteWeight(int userId, long weightId) {
        if (weightId < 0) {
            view.onDelete("");
            return;
        }
        request(api().deleteRecord(body("userId", userId, "weightId", weightId)), true,
                response -> view.onDelete(response.getMsg()));
    }
}
