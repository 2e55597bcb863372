/*
 * Loads the user's default sign-in plan and monthly ranking, pushes them to a SignRankingView, and
 * opens the month picker, plan list and help page. loadPlanDefault first asks the V2 endpoint. A
 * "normal" clock type is kept from that reply; any other type triggers a second request to the
 * older plan endpoint. The plan VO from whichever reply is kept supplies the trainee id that
 * openPlanList and loadRanking need, so both do nothing until a plan has loaded or setPlanVO was
 * called. Successful ranking replies are cached in a map for the rest of the instance's life.
 */
package com.velrania.user.sign.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorvabex.weight.DatePicker;
import com.dorvabex.weight.DatePickerWindow;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.presenter.ActivityPresenter;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.sign.contract.SignPlanView;
import com.velrania.user.sign.contract.SignRankingView;
import com.velrania.user.sign.request.SignPlanDefaultRequest;
import com.velrania.user.sign.request.SignPlanDefaultV2Request;
import com.velrania.user.sign.request.SignRankingDetailRequest;
import com.velrania.user.module.sign.entity.PlanDefaultVO;
import com.velrania.user.module.sign.entity.SignPlanDefaultBean;
import com.velrania.user.module.sign.entity.SignRankingDetailVO;
import com.velrania.user.module.sign.ui.SignPlanQinfenListActivity;
import com.velrania.user.module.web.ui.WebActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * The field named baseView is the SignRankingView this class drives. The plan is fetched at most
 * once per instance, and each ranking at most once per trainee and date.
 */
public class SignPlanPresenter extends ActivityPresenter<SignRankingView> implements SignPlanView {

    /**
     * Created on the first showDatePicker call and reused afterwards, so its limits and start date
     * are fixed at that first opening.
     */
    private DatePickerWindow datePickerWindow;
    /**
     * A non-null value makes loadPlanDefault redisplay it without a request; it is set by a 200
     * reply or by setPlanDefault.
     */
    private SignPlanDefaultBean planDefault;
    /**
     * Holds the plan's clock VO; its trainee id keys the ranking cache and is sent with both the
     * ranking request and the plan-list intent.
     */
    private PlanDefaultVO planVO;
    /**
     * Keys are the trainee id joined directly to the date string with no separator. Only non-null
     * 200 replies are stored, and nothing in this class removes entries.
     */
    private Map<String, SignRankingDetailVO> rankingCache = new HashMap<>();
    /**
     * Holds the ranking most recently shown, whether it came from the cache or from the network.
     */
    private SignRankingDetailVO rankingDetail;

    public SignPlanPresenter(Activity activity, SignRankingView baseView) {
        super(activity, baseView);
    }

    @Override
    public void showDatePicker(View tvDate) {
        if (datePickerWindow == null) {
            datePickerWindow = new DatePickerWindow(activity, tvDate);
            datePickerWindow.setTitle("选择年月");
            //最小到2008年1月
            Calendar minCalendar = Calendar.getInstance();
            // Calendar months are zero-based, so JANUARY is 0; the time of day is left at the
            // current time.
            minCalendar.set(2008, Calendar.JANUARY, 1);//一月从0开始
            datePickerWindow.getDatePicker().setmMinCalendar(minCalendar);
            //最大只到现在
            Calendar calendar = Calendar.getInstance();
            // The upper bound is the moment the window was first built, not the moment each later
            // show() happens.
            datePickerWindow.getDatePicker().setmMaxCalendar(calendar);
            //起始日期为当前
            calendar = Calendar.getInstance();
            datePickerWindow.getDatePicker().setDate(calendar, DatePicker.Type.YEAR_MONTH);
            datePickerWindow.setOnDateSelectedListener(new DatePickerWindow.OnDateSelectedListener() {
                @Override
                public void onDateSelected(Date date) {
                    // Only forwards the picked date to the view; the presenter does not load a
                    // ranking itself here.
                    baseView.showDate(date);
                }
            });
        }
        // Runs on every call, including when the window already existed.
        datePickerWindow.show();
    }

    @Override
    public void loadPlanDefault(boolean checkLoading) {
        if (planDefault == null) {
            // Sends the current user's uid from UserSession; checkLoading is passed through
            // unchanged to the request helper.
            SignPlanDefaultV2Request.fetchSignPlanDefaultV2(activity, baseView, checkLoading, UserSession.getUid(activity), new HttpCallback<XybJavaResponseBean<SignPlanDefaultBean>>() {
                @Override
                public void onSuccess(XybJavaResponseBean<SignPlanDefaultBean> responseBean) {
                    // Only code 200 is read as data; any other code goes to ResponseErrorHandler,
                    // and planDefault keeps the reply's value.
                    if (responseBean.getCode() == 200) {
                        planDefault = responseBean.getData();
                        // A 200 reply with no data counts as having no plan.
                        if(planDefault != null){
                            // The constant is on the left of equals, so a null clock type takes
                            // the else branch and makes the second request.
                            if("normal".equals(planDefault.getClockType())){//非勤分
                                planVO = planDefault.getClockVo();
                                baseView.showPlanDefault(planDefault);
                            }else {//勤分
                                // planDefault is cleared here, so it stays null until this reply
                                // succeeds, and a call made before then fetches again.
                                planDefault = null;
                                SignPlanDefaultRequest.fetchSignPlanDefault(activity, baseView, checkLoading, UserSession.getUid(activity), new HttpCallback<XybJavaResponseBean<SignPlanDefaultBean>>() {
                                    @Override
                                    public void onSuccess(XybJavaResponseBean<SignPlanDefaultBean> responseBean) {
                                        // Unlike the V2 reply, a 200 with null data here shows
                                        // nothing, while 404 means no plan.
                                        switch (responseBean.getCode()) {
                                            case 200:
                                                planDefault = responseBean.getData();
                                                if(planDefault != null){
                                                    planVO = planDefault.getClockVo();
                                                    baseView.showPlanDefault(planDefault);
                                                }
                                                break;
                                            case 404:
                                                baseView.showNoPlan();
                                                break;
                                            default:
                                                ResponseErrorHandler.handle(activity, responseBean);
                                                break;
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Exception e) {
                                        // Leaves failures to HttpCallback's default handling; the
                                        // view gets no call from this presenter.
                                        super.onError(call, e);
                                    }
                                });
                            }
                        }else {
                            baseView.showNoPlan();
                        }
                    } else {
                        ResponseErrorHandler.handle(activity, responseBean);
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    super.onError(call, e);
                }
            });
        } else {
            // The cached plan is shown again without a request, so checkLoading has no effect on
            // this path.
            baseView.showPlanDefault(planDefault);
        }
    }

    @Override
    public void openPlanList() {
        // Does nothing until planVO is set, because the list screen needs the trainee id.
        if (planVO != null) {
            Intent intent = new Intent(activity, SignPlanQinfenListActivity.class);
            intent.putExtra("ID", planVO.getTraineeId());
            activity.startActivity(intent);
        }
    }

    @Override
    public void showHelp() {
        // Opens the help page with a fixed title and the URL from ServerUrls.
        WebActivity.startActivity(activity, "帮助说明", ServerUrls.punchInHelpUrl, true);
    }

    @Override
    public void setPlanDefault(SignPlanDefaultBean planDefault) {
        // Setting a plan here makes later loadPlanDefault calls skip the network; planVO is not
        // derived from it and must be set on its own.
        this.planDefault = planDefault;
    }

    @Override
    public void setPlanVO(PlanDefaultVO planVO) {
        this.planVO = planVO;
    }

    @Override
    public void loadRanking(boolean checkLoading, String date) {
        // Without planVO there is no trainee id, so the call silently does nothing.
        if (planVO != null) {
            // 缓存按学员ID与日期区分
            String cacheKey = planVO.getTraineeId() + date;
            // A cache hit is shown at once and no request is made.
            if (rankingCache != null && rankingCache.containsKey(cacheKey)) {
                rankingDetail = rankingCache.get(cacheKey);
                baseView.showRanking(rankingDetail);
            }else {
                SignRankingDetailRequest.fetchSignRankingDetail(activity, baseView, checkLoading, UserSession.getUid(activity), planVO.getTraineeId(), date, new HttpCallback<XybJavaResponseBean<SignRankingDetailVO>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<SignRankingDetailVO> responseBean) {
                        switch (responseBean.getCode()) {
                            case 200:
                                // A null body on 200 is neither shown nor cached, so the next call
                                // for the same key requests again.
                                rankingDetail = responseBean.getData();
                                if(rankingDetail != null){
                                    baseView.showRanking(rankingDetail);
                                    // The entry is stored only after the ranking has been
                                    // displayed.
                                    rankingCache.put(cacheKey, responseBean.getData());
                                }
                                break;
                            case 404:
                                // A 404 empties the list but is not cached, so asking again for
                                // the same date repeats the request.
                                baseView.setListEmpty();
                                break;
                            default:
                                ResponseErrorHandler.handle(activity, responseBean);
                                break;
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                    }
                });
            }
        }
    }
}
