/*
 * Shows the monthly ranking of a class's average internship work hours for one punch-in plan.
 * newInstance stores the plan in the arguments, onCreate reads it back, and onCreateView builds
 * the views and loads the current month. Tapping the month label opens a year-month picker limited
 * to January 1 two years back through today. A selection relabels the month and reloads the
 * ranking. Each successful response rebuilds the shared list with the user's own entry first, then
 * the ranked entries, and shows or hides the empty layout.
 */
package com.velrania.user.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvabex.utils.DateUtils;
import com.dorvabex.weight.DatePicker;
import com.velrania.user.R;
import com.velrania.user.adapter.RankingAdapter;
import com.velrania.user.base.BaseFragment;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.PunchInPlan;
import com.velrania.user.bean.RankingDetail;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.RankingApi;
import com.velrania.user.view.DatePickerDialog2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 班级实习平均工时排行
 */

public class QinFenFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Looked up by id in initViews; tvMonth is also the click target that opens the month picker.
     */
    TextView tvSchool, tvClass, tvMonth, tvPrompt;
    ListView listView;
    LinearLayout emptyLayout;
    DatePickerDialog2 monthPicker;

    /**
     * Read from the arguments in onCreate; loadRanking needs its plan id, so the fragment must
     * come from newInstance.
     */
    PunchInPlan plan;
    RankingAdapter rankingAdapter;
    /**
     * Shared with RankingAdapter; cleared and refilled on each successful response, then the
     * adapter is notified.
     */
    ArrayList<RankingDetail.RankingInfo> rankings = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "DATA" key matches the one written in newInstance.
        plan = (PunchInPlan) getArguments().getSerializable("DATA");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qinfen, null);
        initViews(view);
        Date date = new Date();
        // The first load uses today's date, which selects the current month.
        loadRanking(date);
        return view;
    }

    public static QinFenFragment newInstance(PunchInPlan plan) {
        // A null plan is rejected here because loadRanking reads its plan id without a check.
        if (plan == null) throw new RuntimeException("签到计划数据为null");
        QinFenFragment fragment = new QinFenFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", plan);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initViews(View view) {
        tvSchool = (TextView) view.findViewById(R.id.tv_school);
        tvClass = (TextView) view.findViewById(R.id.tv_class);
        tvMonth = (TextView) view.findViewById(R.id.tv_month);
        tvPrompt = (TextView) view.findViewById(R.id.tv_propmt);
        tvMonth.setOnClickListener(this);
        // month picker
        monthPicker = new DatePickerDialog2(getActivity(), tvMonth);
        Calendar minDate = Calendar.getInstance();
        // Lower bound is January 1 of the year two before the current one; in year Y the earliest
        // month is January of Y−2.
        minDate.set(minDate.get(Calendar.YEAR)-2, Calendar.JANUARY, 1);
        monthPicker.getDatePicker().setMinCalendar(minDate);
        Calendar maxDate = Calendar.getInstance();
        // Upper bound is the current moment, so future months cannot be chosen; the picker opens
        // on this month in year-month mode.
        monthPicker.getDatePicker().setMaxCalendar(maxDate);
        monthPicker.getDatePicker().setDisplay(maxDate, DatePicker.Type.YEAR_MONTH);
        // dialog date select callback
        monthPicker.setDateSelectListener(new DatePickerDialog2.DateSelectListener() {
            @Override
            public void onDateSelected(Date date) {
                // The label is set here and again inside loadRanking with the same format.
                tvMonth.setText(DateUtils.format(date, "yyyy年MM月"));
                loadRanking(date);
            }
        });
        // rankings
        initListView(view);
    }

    private void initListView(View view) {
        listView = (ListView) view.findViewById(R.id.lvis);
        rankingAdapter = new RankingAdapter(getContext(), rankings);
        listView.setAdapter(rankingAdapter);
        emptyLayout = (LinearLayout) view.findViewById(R.id.lly_empty);
    }

    private void loadRanking(Date date) {
        // Date.getMonth() is zero-based, hence the +1; for March it returns 2 and the prompt shows
        // 3.
        tvPrompt.setText((date.getMonth()+1) + "月份班级实习平均工时Top10");
        tvMonth.setText(DateUtils.format(date, "yyyy年MM月"));
        // The month goes to the server as a yyyy-MM string together with the plan id.
        RankingApi.getRanking(getContext(), UserSession.getToken(getContext()),
                plan.getPlan_id(),
                DateUtils.format(date, "yyyy-MM"),
                new ResponseCallback<BaseResponse<RankingDetail>>(getContext(), true) {
            @Override
            public void onSuccess(BaseResponse<RankingDetail> response) {
                super.onSuccess(response);
                switch (response.getStates()) {
                    case 0:
                        if (response.getData() != null) {
                            // The old rows are cleared only on states 0 with non-null data; any
                            // other response leaves the previous month's rows on screen.
                            rankings.clear();
                            RankingDetail.ClassInfo classInfo = response.getData().getClass_info();
                            if (classInfo != null) {
                                tvSchool.setText(classInfo.getSchool_name());
                                tvClass.setText(classInfo.getClass_name());
                            }
                            RankingDetail.RankingInfo myRanking = response.getData().getUser_ranking();
                            // The user's own entry is put at index 0, ahead of the ranked list;
                            // own entry plus ten ranked entries gives eleven rows.
                            if (myRanking != null) rankings.add(myRanking);
                            ArrayList<RankingDetail.RankingInfo> rankingList = response.getData().getRankimg_list();
                            if (rankingList != null) rankings.addAll(rankingList);
                            // Only this success path shows or hides the empty layout.
                            if (rankings.size() > 0) {
                                emptyLayout.setVisibility(View.GONE);
                            } else {
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                            rankingAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // tv_month is the only view given this listener, in initViews.
        switch (view.getId()) {
            case R.id.tv_month:
                showPicker();
                break;
        }
    }

    private void showPicker() {
        // The check covers calls before initViews has created the picker.
        if (monthPicker != null) monthPicker.show();
    }
}
