/*
 * Shows the user's default sign-in plan and a calendar that marks each day with a sign-in record,
 * caching server results per trainee and month. loadPlanDefault fetches the plan and sets planVo,
 * and every later history call depends on planVo. setRankingState fetches or reuses a month of
 * history, and showHistory turns it into calendar marks. The marks collect in schemeCache, which
 * is handed to the view on every refresh. setPlanVO and setPlanVODate invalidate these caches when
 * the selected trainee changes or a new sign-in happens.
 */
package com.velrania.user.sign.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.Logger;
import com.dorvabex.weight.DatePicker;
import com.dorvabex.weight.DatePickerWindow;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.presenter.ActivityPresenter;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.sign.entity.PlanDefaultVO;
import com.velrania.user.module.sign.entity.SignHistoryDetailVO;
import com.velrania.user.module.sign.entity.SignHistoryVO;
import com.velrania.user.module.sign.entity.SignPlanDefaultBean;
import com.velrania.user.module.sign.ui.SignPlanStatisticalListActivity;
import com.velrania.user.sign.contract.SignHistoryView;
import com.velrania.user.sign.contract.SignPlanDefaultView;
import com.velrania.user.sign.request.SignHistoryRequest;
import com.velrania.user.sign.request.SignPlanDefaultRequest;
import com.velrania.user.sign.request.SignPlanDefaultV2Request;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignCalendarPresenter extends ActivityPresenter<SignHistoryView> implements SignPlanDefaultView {
    private SignPlanDefaultBean planBean;
    private PlanDefaultVO planVo;
    private SignHistoryVO history;
    /**
     * Keyed by the trainee id followed by the queried month string, so one entry holds one
     * trainee's history for one month.
     */
    private Map<String, SignHistoryVO> historyCache = new HashMap<>();
    /**
     * Keyed by each mark's Calendar.toString(), so a day marked twice keeps a single entry.
     */
    private Map<String, Calendar> schemeCache = new HashMap<>();

    public SignCalendarPresenter(Activity activity, SignHistoryView signHistoryView) {
        super(activity, signHistoryView);
    }

    /**
     * Built on the first showDatePicker call and reused afterwards, so its bounds and listener are
     * set only once.
     */
    private DatePickerWindow datePicker;

    @Override
    public void showDatePicker(View view) {
        if(datePicker == null){
            datePicker = new DatePickerWindow(activity, view);
            datePicker.setTitle("选择年月");
            java.util.Calendar minCalendar = java.util.Calendar.getInstance();
            // The earliest selectable date is the first day of 2008; the maximum is the moment the
            // window is first built, not each time it is shown.
            minCalendar.set(2008, java.util.Calendar.JANUARY, 1);
            datePicker.getDatePicker().setmMinCalendar(minCalendar);
            java.util.Calendar maxCalendar = java.util.Calendar.getInstance();
            datePicker.getDatePicker().setmMaxCalendar(maxCalendar);
            datePicker.getDatePicker().setDate(java.util.Calendar.getInstance(), DatePicker.Type.YEAR_MONTH);
            datePicker.setOnDateSelectedListener(new DatePickerWindow.OnDateSelectedListener() {
                @Override
                public void onDateSelected(Date date) {
                    // java.util.Date counts years from 1900 and months from 0, so both are
                    // shifted; a getMonth() of 0 reaches the view as month 1.
                    int yyyy = date.getYear() + 1900;
                    int yyyyMM = date.getMonth() + 1;
                    baseView.showMonthCount(yyyy, yyyyMM);
                }
            });
        }
        datePicker.show();
    }

    @Override
    public void loadPlanDefault(boolean showLoading) {
        // A cached plan skips the network; setPlanDefault can replace or clear that cache from
        // outside.
        if (planBean == null) {
            SignPlanDefaultV2Request.fetchSignPlanDefaultV2(activity, baseView, showLoading,
                    UserSession.getUid(activity),
                    new HttpCallback<XybJavaResponseBean<SignPlanDefaultBean>>() {
                        @Override
                        public void onSuccess(XybJavaResponseBean<SignPlanDefaultBean> bean) {
                            if (bean.getCode() != 200) {
                                ResponseErrorHandler.handle(activity, bean);
                            } else {
                                planBean = bean.getData();
                                if (planBean != null) {
                                    // Only a "normal" clock type is accepted from the V2 endpoint;
                                    // any other type falls through to the older endpoint.
                                    if ("normal".equals(planBean.getClockType())) {
                                        planVo = planBean.getClockVo();
                                        baseView.showPlanDefault(planBean);
                                    } else {
                                        // Cleared first so that, if the fallback request fails,
                                        // nothing stale is cached and the next call fetches again.
                                        planBean = null;
                                        SignPlanDefaultRequest.fetchSignPlanDefault(activity, baseView, showLoading,
                                                UserSession.getUid(activity),
                                                new HttpCallback<XybJavaResponseBean<SignPlanDefaultBean>>() {

                                                    @Override
                                                    public void onSuccess(XybJavaResponseBean<SignPlanDefaultBean> bean) {
                                                        int code = bean.getCode();
                                                        if (code != 200) {
                                                            switch (code) {
                                                                // On the fallback endpoint a 404 means the user has
                                                                // no plan, so it is shown as the empty state rather
                                                                // than as an error.
                                                                case 404:
                                                                    baseView.showNoPlan();
                                                                    break;
                                                                default:
                                                                    ResponseErrorHandler.handle(activity, bean);
                                                                    break;
                                                            }
                                                        } else {
                                                            planBean = bean.getData();
                                                            if (planBean != null) {
                                                                planVo = planBean.getClockVo();
                                                                baseView.showPlanDefault(planBean);
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(okhttp3.Call call, Exception e) {
                                                        super.onError(call, e);
                                                    }
                                                });
                                    }
                                } else {
                                    // A 200 response with no data from the V2 endpoint also counts
                                    // as having no plan; the fallback is not tried.
                                    baseView.showNoPlan();
                                }
                            }
                        }

                        @Override
                        public void onError(okhttp3.Call call, Exception e) {
                            super.onError(call, e);
                        }
                    });
        } else {
            baseView.showPlanDefault(planBean);
        }
    }

    @Override
    public void openPlanList() {
        // Does nothing until a plan has been loaded or set, because the list screen needs the
        // trainee id.
        if (planVo != null) {
            Intent intent = new Intent(activity, SignPlanStatisticalListActivity.class);
            intent.putExtra("ID", planVo.getTraineeId());
            activity.startActivity(intent);
        }
    }

    @Override
    public void setPlanDefault(SignPlanDefaultBean bean) {
        planBean = bean;
    }

    @Override
    public void setPlanVO(PlanDefaultVO bean) {
        // Calendar marks belong to one trainee, so they are dropped when the trainee changes or
        // either side is null; re-selecting the same trainee keeps them.
        if (planVo == null || bean == null || !planVo.getTraineeId().equals(bean.getTraineeId())) {
            schemeCache.clear();
        }
        planVo = bean;
    }

    @Override
    public void setRankingState(boolean showLoading, final String queryMonth, boolean isAdd) {
        if (planVo != null) {
            // The same key format is used by setPlanVODate to evict entries.
            final String key = planVo.getTraineeId() + queryMonth;

            // A cached month is reused only when isAdd is true; otherwise the month is fetched
            // again and the cache entry is overwritten with the new result.
            if (isAdd && historyCache.containsKey(key)) { // 新增签到从缓存取
                showHistory(historyCache.get(key));
            } else {
                SignHistoryRequest.fetchSignHistory(activity, baseView, showLoading,
                        UserSession.getUid(activity),
                        planVo.getTraineeId(),
                        queryMonth,
                        new HttpCallback<XybJavaResponseBean<SignHistoryVO>>() {
                            @Override
                            public void onSuccess(XybJavaResponseBean<SignHistoryVO> bean) {
                                if (bean.getCode() != 200) {
                                    ResponseErrorHandler.handle(activity, bean);
                                } else {
                                    showHistory(bean.getData());
                                    // The data is cached even when it is null, so a later cached
                                    // lookup also shows the empty state.
                                    historyCache.put(key, bean.getData());
                                }
                            }

                            @Override
                            public void onError(okhttp3.Call call, Exception e) {
                                super.onError(call, e);
                            }
                        });
            }
        }
    }

    /**
     * Stores the history, adds one mark per parsed clock date, and always ends by pushing both to
     * the view.
     */
    private void showHistory(SignHistoryVO vo) {
        history = vo;
        if (history != null) {
            List<SignHistoryDetailVO> list = history.getClockHistoryList();
            // A non-empty list only adds marks and never clears the map, so marks from earlier
            // months stay in it; an empty or null list clears every mark.
            if (list != null && list.size() > 0) {
                for (SignHistoryDetailVO item : list) {
                    String clockDate = item.getClockDate();
                    try {
                        // A date that fails to parse is logged and skipped, and the other days are
                        // still marked.
                        Date date = DateUtils.parseDate(clockDate, "yyyy-MM-dd");
                        // Year and month are shifted as in the date picker, so the calendar
                        // receives a 1-based month; the colour and text are what the view draws
                        // for the day.
                        Calendar calendar = createScheme(date.getYear() + 1900, date.getMonth() + 1, date.getDate(), 0xFF40DB25, "点");
                        schemeCache.put(calendar.toString(), calendar);
                    } catch (Exception e) {
                        Logger.logErrorIfEnabled("err", e.toString());
                    }
                }
            } else {
                schemeCache.clear();
            }
        } else {
            schemeCache.clear();
        }

        baseView.showHistory(history, schemeCache);
    }

    @Override
    public void setPlanVODate(PlanDefaultVO item, Date date) {
        // Both plans must be present; the trainee id of the changed item, not the selected one,
        // builds the eviction key.
        if (item != null && planVo != null) {
            // 历史中重置
            String now = DateUtils.formatDate(new Date(), "yyyy-MM");
            final String key = item.getTraineeId() + now;

            // Removing the current-month entry makes the next setRankingState call fetch from the
            // server even when isAdd is true.
            historyCache.remove(key);
            schemeCache.remove(key);

            if (item.getTraineeId().equals(planVo.getTraineeId())) { // 当前选中的
                // 日历中重置
                String newQueryMonth = DateUtils.formatDate(date, "yyyy-MM");
                // The calendar is refreshed only when the new sign-in falls in the current month;
                // other months refresh when they are next queried.
                if (now.equals(newQueryMonth)) { // 是当月
                    // isAdd is true, but the entry was just removed, so this still fetches and
                    // re-caches the month without a loading dialog.
                    setRankingState(false, newQueryMonth, true);
                }
            }
        }
    }

    /**
     * @param year   年
     * @param month  月
     * @param day    日
     * @param color  标识颜色
     * @param scheme 标识文字
     * @return
     */
    private Calendar createScheme(int year, int month, int day, int color, String scheme) {
        // Builds a calendar-view day carrying a scheme colour and text; month is expected 1-based,
        // as showHistory passes it.
        Calendar item = new Calendar();
        item.setYear(year);
        item.setMonth(month);
        item.setDay(day);
        item.setSchemeColor(color);
        item.setScheme(scheme);
        return item;
    }
}
