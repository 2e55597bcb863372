/*
 * Shows a fixed drop-down of review states and records which one the user taps. The five id/name
 * entries are built locally. The status passed in is mapped to its row, so the current filter
 * appears selected when the popup opens. A tap sets the selection and closes the popup. The owner
 * reads isSelected and getSelectedState in the listener it sets through setOnDismissListener3.
 */
package com.velrania.user.blog.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.utils.PopupHelper;
import com.velrania.user.R;
import com.velrania.user.module.blog.adapter.MarkingStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class BlogStatePopup {
    private Activity activity;
    private PopupHelper popupWindow;
    private ListView listView;
    private MarkingStateAdapter adapter;
    private List<Id8NameVO> stateList = new ArrayList<>();
    /**
     * This is only used for the first highlight in initView and is not updated afterwards.
     */
    private String initialStatus;
    private Id8NameVO selectedState;
    private boolean hasSelection;

    public BlogStatePopup(Activity activity, View anchor, String reviewStatus) {
        this.activity = activity;
        this.initialStatus = reviewStatus;
        initView(activity, anchor);
    }

    public boolean isSelected() {
        return hasSelection;
    }

    public Id8NameVO getSelectedState() {
        return selectedState;
    }

    private void initView(Activity activity, View anchor) {
        View view = View.inflate(activity, R.layout.view_pop_blog_marking_state, null);
        popupWindow = new PopupHelper(anchor, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        listView = (ListView) view.findViewById(R.id.lv);
        // The rows are not in id order: row 2 holds id "3" and row 3 holds id "1". The
        // status-to-row mapping below must change whenever this order changes.
        stateList.add(new Id8NameVO("", "全部"));
        stateList.add(new Id8NameVO("0", "待批阅"));
        stateList.add(new Id8NameVO("3", "退回修改"));
        stateList.add(new Id8NameVO("1", "批阅通过"));
        stateList.add(new Id8NameVO("2", "无需批阅"));
        adapter = new MarkingStateAdapter(activity, stateList);
        listView.setAdapter(adapter);
        // A null or unknown status leaves no row marked. For example, "1" selects row 3, which is
        // the entry with id "1".
        if (initialStatus != null) {
            if ("".equals(initialStatus)) {
                adapter.setSelectedPosition(0);
            } else if ("0".equals(initialStatus)) {
                adapter.setSelectedPosition(1);
            } else if ("1".equals(initialStatus)) {
                adapter.setSelectedPosition(3);
            } else if ("2".equals(initialStatus)) {
                adapter.setSelectedPosition(4);
            } else if ("3".equals(initialStatus)) {
                adapter.setSelectedPosition(2);
            }
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // hasSelection is only ever set to true, and selectedState keeps the last row
                // tapped.
                hasSelection = true;
                adapter.setSelectedPosition(position);
                selectedState = stateList.get(position);
                dismiss();
            }
        });
    }

    public void show(View anchor, int xOffset, int yOffset) {
        popupWindow.showAsDropDownWithAnchor(anchor, xOffset, yOffset);
    }

    public void dismiss() {
        popupWindow.dismissPopup();
    }

    /**
     * This is applied to the inner PopupWindow, so it runs on every dismissal, including
     * dismissals with no tap.
     */
    public void setOnDismissListener3(PopupWindow.OnDismissListener onDismissListener) {
        popupWindow.getPopupWindow().setOnDismissListener(onDismissListener);
    }
}
