/*
 * Shows a drop-down list of the user's plans and records which one the user taps. The constructor
 * builds the popup and its list and starts the plan request immediately, so loading begins before
 * the popup is first shown. Results are appended to the same list the adapter reads, with an "all"
 * entry placed first. A tap stores the chosen item and closes the popup. The owner reads
 * isSelected and getSelectedPlan from the dismiss listener it sets through setOnDismissListener2.
 */
package com.velrania.user.blog.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvabex.base.mvp.BaseView;
import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.utils.PopupHelper;
import com.dorvabex.utils.ScreenUtils;
import com.velrania.user.R;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.blog.api2.BlogPlanApi;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.blog.adapter.MarkingStateAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class BlogPlanPopup {
    private Activity activity;
    private PopupHelper popupWindow;
    private ListView listView;
    private ProgressBar progressBar;
    private TextView emptyText;
    private MarkingStateAdapter adapter;
    /**
     * The adapter is built on this exact list, so adding to it and calling notifyDataSetChanged is
     * how rows appear.
     */
    private List<Id8NameVO> planList = new ArrayList<>();
    /**
     * This is only ever set to true, on the first tap, and never reset. It therefore tells whether
     * any plan was ever chosen.
     */
    private boolean hasSelection;
    private Id8NameVO selectedPlan;
    private BaseView httpOwner;

    public BlogPlanPopup(Activity activity, View anchor, BaseView httpOwner) {
        this.activity = activity;
        this.httpOwner = httpOwner;
        int[] screenSize = ScreenUtils.getScreenSize(activity, true);
        View view = View.inflate(activity, R.layout.view_pop_blog_plan, null);
        // The height is five twelfths of the second value from getScreenSize. Integer division
        // runs first, so a value of 1920 gives 1920/12 = 160, then 160 * 5 = 800 pixels.
        popupWindow = new PopupHelper(anchor, view, ViewGroup.LayoutParams.MATCH_PARENT, screenSize[1] / 12 * 5);
        listView = (ListView) view.findViewById(R.id.lv);
        progressBar = (ProgressBar) view.findViewById(R.id.pb);
        emptyText = (TextView) view.findViewById(R.id.tv_empty);
        adapter = new MarkingStateAdapter(activity, planList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hasSelection = true;
                adapter.setSelectedPosition(position);
                // The position indexes planList directly; this lines up with the rows because the
                // adapter shows the same list.
                selectedPlan = planList.get(position);
                dismiss();
            }
        });
        // Loading starts here with showLoading false, so the popup's own progress bar and empty
        // text report the state instead.
        loadPlans(false);
    }

    public boolean isSelected() {
        return hasSelection;
    }

    public Id8NameVO getSelectedPlan() {
        return selectedPlan;
    }

    /**
     * The callbacks toggle the views: onResponse, which receives the Request, hides the empty text
     * and shows the progress bar, and onStart hides the progress bar again.
     */
    private void loadPlans(boolean showLoading) {
        BlogPlanApi.loadPlans(activity, httpOwner, showLoading, UserSession.getUid(activity), new HttpCallback<XybJavaResponseBean<List<Id8NameVO>>>() {
            @Override
            public void onResponse(Request request) {
                super.onResponse(request);
                emptyText.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(XybJavaResponseBean<List<Id8NameVO>> bean) {
                // A non-200 code in the bean is treated like an empty result rather than an error,
                // so no retry is offered in that case.
                if (bean.getCode() != 200) {
                    emptyText.setText("暂无数据");
                    emptyText.setVisibility(View.VISIBLE);
                } else {
                    List<Id8NameVO> list = bean.getData();
                    if (list != null) {
                        // The "all" entry, which has an empty id, is inserted at the front of the
                        // server's list before it is copied. The presenter compares that empty id
                        // with its planId, so tapping this entry clears the plan filter.
                        list.add(0, new Id8NameVO("", "全部"));
                        // addAll appends to planList. A retry only follows a failure, and a
                        // failure leaves planList untouched.
                        planList.addAll(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        emptyText.setText("暂无数据");
                        emptyText.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // On failure, the empty text turns into a retry control that calls loadPlans
                // again, also without the loading flag. The click listener stays attached
                // afterwards, but onResponse hides the text when the next request begins.
                emptyText.setText("数据获取失败，点击重试");
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadPlans(false);
                    }
                });
            }

            @Override
            public void onStart() {
                super.onStart();
                progressBar.setVisibility(View.GONE);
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
     * The listener is set on the inner PopupWindow, so it fires for every dismissal, not only
     * after a tap. The owner must therefore check isSelected.
     */
    public void setOnDismissListener2(PopupWindow.OnDismissListener onDismissListener) {
        popupWindow.getPopupWindow().setOnDismissListener(onDismissListener);
    }
}
