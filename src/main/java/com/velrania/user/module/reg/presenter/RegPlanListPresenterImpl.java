/*
 * Chains three requests so that the plan list loads with whatever filters could be settled: the
 * years, then the terms of the chosen year, then the first page of plans. Each step that fails or
 * comes back empty still ends in refresh, and a missing filter is sent as an empty id. The year
 * and term lists feed both the first pick and the drop-downs. The current year and term are the
 * only state that the plan requests read.
 */
package com.velrania.user.module.reg.presenter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;

import com.dorvabex.bean.Id8NameVO;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.ListPageCallback;
import com.velrania.user.base.helpers.NewListHelper;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.module.reg.api.PracticePlanApi;
import com.velrania.user.module.reg.entity.RegPlanVO;
import com.velrania.user.module.reg.ui.RegPlanListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The plan list of RegPlanListActivity. The school years come first (the one the server marks
 * selected, else the first), then that year's terms (likewise), then the plans page by page
 * through NewListHelper. Picking another year reloads its terms; picking a term reloads the plans.
 */
public class RegPlanListPresenterImpl implements RegPlanListPresenter {

    private Context context;
    private RegPlanListView view;
    private NewListHelper<RegPlanVO> listHelper;
    /**
     * Filled from the server and read by the drop-downs; a drop-down for an empty list does not
     * open.
     */
    private List<Id8NameVO> schoolYears = new ArrayList<>();
    private List<Id8NameVO> terms = new ArrayList<>();
    /**
     * The current filters; null means none, which loadData sends as an empty id.
     */
    private Id8NameVO schoolYear;
    private Id8NameVO term;

    public RegPlanListPresenterImpl(Context context, RegPlanListView view, View emptyView, SmartRefreshLayout refreshLayout) {
        this.context = context;
        this.view = view;
        this.listHelper = new NewListHelper<>(context, emptyView, refreshLayout);
    }

    @Override
    public void firstLoad(final boolean showLoading) {
        PracticePlanApi.getSchoolYears(context, view, showLoading, new HttpCallback<XybJavaResponseBean<List<Id8NameVO>>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<List<Id8NameVO>> response) {
                // An empty list is treated like a failure, but only a non-200 code is reported, so
                // an empty answer loads the plans without a message.
                if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                    schoolYears.clear();
                    schoolYears.addAll(response.getData());
                    setSchoolYear(pick(schoolYears), showLoading);
                } else {
                    if (response.getCode() != 200) {
                        ResponseErrorHandler.handleError(context, response);
                    }
                    // No school years: the plans are loaded without that filter.
                    refresh(showLoading);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // The base handler still runs before the fallback load.
                super.onError(call, e);
                refresh(showLoading);
            }
        });
    }

    /** The item the server marks selected, else the first. */
    private Id8NameVO pick(List<Id8NameVO> items) {
        for (Id8NameVO item : items) {
            if (item.isSelected()) {
                return item;
            }
        }
        // Callers only pass lists they have checked are non-empty, so index 0 exists.
        return items.get(0);
    }

    private void setSchoolYear(Id8NameVO year, final boolean showLoading) {
        schoolYear = year;
        // The old term is cleared first, so a failed term request leaves the plans filtered by
        // year alone rather than by a term of another year.
        term = null;
        terms.clear();
        view.setShoolYear(year);
        PracticePlanApi.getTerms(context, view, showLoading, year.getId(), new HttpCallback<XybJavaResponseBean<List<Id8NameVO>>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<List<Id8NameVO>> response) {
                // Example: terms A and B with B marked selected give term B, which is shown on its
                // tab before the plans load.
                if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                    terms.addAll(response.getData());
                    term = pick(terms);
                    view.setTerm(term);
                } else if (response.getCode() != 200) {
                    ResponseErrorHandler.handleError(context, response);
                }
                // This runs on every outcome, so the list is reloaded for the new year even when
                // it has no terms.
                refresh(showLoading);
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                refresh(showLoading);
            }
        });
    }

    private void loadData(boolean showLoading) {
        // Example: year Y with no term sends Y's id and an empty term id.
        String schoolYearId = schoolYear == null ? "" : schoolYear.getId();
        String termId = term == null ? "" : term.getId();
        PracticePlanApi.getPlans(context, view, showLoading, schoolYearId, termId, listHelper.getPage(),
                new ListPageCallback<RegPlanVO>(listHelper, view));
    }

    @Override
    public void refresh(boolean showLoading) {
        view.clearList();
        // Resetting before the request makes it ask for the first page; loadMore leaves the page
        // for listHelper to advance.
        listHelper.reset();
        loadData(showLoading);
    }

    @Override
    public void loadMore() {
        loadData(false);
    }

    @Override
    public void chooseSchoolYear(View tab) {
        if (schoolYears.isEmpty()) {
            return;
        }
        // The tab is marked open before the list shows, and restoreView in the dismiss listener
        // undoes it.
        view.updataSchoolYearSs();
        showList(tab, schoolYears, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                Id8NameVO year = schoolYears.get(position);
                // Picking the current year does nothing, so its terms and plans are not reloaded.
                if (schoolYear == null || !year.getId().equals(schoolYear.getId())) {
                    setSchoolYear(year, true);
                }
            }
        });
    }

    @Override
    public void chooseTerm(View tab) {
        if (terms.isEmpty()) {
            return;
        }
        view.updataTermSs();
        showList(tab, terms, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                Id8NameVO picked = terms.get(position);
                // Picking the current term likewise does nothing. A new term reloads the plans
                // with the loading dialog and keeps the year.
                if (term == null || !picked.getId().equals(term.getId())) {
                    term = picked;
                    view.setTerm(picked);
                    refresh(true);
                }
            }
        });
    }

    /** A drop-down list of the names under the tab; the tabs are restored when it closes. */
    private void showList(View tab, List<Id8NameVO> items, final AdapterView.OnItemClickListener listener) {
        List<String> names = new ArrayList<>();
        for (Id8NameVO item : items) {
            names.add(item.getName());
        }
        final ListPopupWindow popup = new ListPopupWindow(context);
        popup.setAnchorView(tab);
        // Modal, so a tap outside closes the list without a pick and only restores the tabs.
        popup.setModal(true);
        popup.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // The popup is dismissed before the caller's action runs, so the tabs are restored
                // even though the action may start a request.
                popup.dismiss();
                listener.onItemClick(parent, item, position, id);
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view.restoreView();
            }
        });
        popup.show();
    }
}
