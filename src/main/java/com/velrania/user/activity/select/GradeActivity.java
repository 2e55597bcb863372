/*
 * Shows a one-column list of enrollment years fetched from the server and returns the year the
 * user picks. The list is scoped by the province, city, school, faculty, specialty and grade ids
 * passed in the launching intent. onCreate reads those ids before initViews, because initViews
 * ends by calling loadGrades, which sends them with the request. Tapping a row stores that year's
 * id and name as the only entry of radioList, returns it under "DATA" with RESULT_OK and finishes.
 * The back area finishes without setting a result.
 */
package com.velrania.user.activity.select;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.adapter.GradeListAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.GradeInfo;
import com.velrania.user.bean.GradeList;
import com.velrania.user.bean.RadioInfo;
import com.velrania.user.bean.RadioList;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.GradeRequest;

import java.util.ArrayList;

/**
 * 年份列表
 */
public class GradeActivity extends BaseActivity implements View.OnClickListener {
    RecyclerView recyclerView;
    GradeListAdapter adapter;
    ArrayList<GradeInfo> grades = new ArrayList<>();
    String provinceId;                  // 省份id
    String cityId;                      // 地级市id
    String schoolId;                     // 院校id
    String facultyId;                   // 院系id
    String specialtyId;                 // 专业id
    String gradeId;                     // 年级id
    /**
     * Result holder for the caller; the click handler clears it before adding, so it carries at
     * most one RadioInfo, the last tapped year.
     */
    RadioList radioList;
    /**
     * Made visible only when the server answers with state 1.
     */
    LinearLayout emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        readIntentExtras();
        initViews();
    }

    /**
     * Each id for which StringUtils.isEmpty holds falls back to "0", so the request always
     * receives six values. For example, an intent with only SCHOOL_ID "12" sends school "12" and
     * "0" for the other five ids. radioList is created here, before initViews registers the click
     * handler that uses it.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        provinceId = intent.getStringExtra("PROVINCE_ID");
        cityId = intent.getStringExtra("CITY_ID");
        schoolId = intent.getStringExtra("SCHOOL_ID");
        facultyId = intent.getStringExtra("FACULTY_ID");
        specialtyId = intent.getStringExtra("SPECIALTY_ID");
        gradeId = intent.getStringExtra("GRADE_ID");
        radioList = new RadioList();
        radioList.setRadioInfos(new ArrayList<RadioInfo>());
        if (StringUtils.isEmpty((CharSequence) provinceId)) {
            provinceId = "0";
        }
        if (StringUtils.isEmpty((CharSequence) cityId)) {
            cityId = "0";
        }
        if (StringUtils.isEmpty((CharSequence) schoolId)) {
            schoolId = "0";
        }
        if (StringUtils.isEmpty((CharSequence) facultyId)) {
            facultyId = "0";
        }
        if (StringUtils.isEmpty((CharSequence) specialtyId)) {
            specialtyId = "0";
        }
        if (StringUtils.isEmpty((CharSequence) gradeId)) {
            gradeId = "0";
        }
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.tv_title)).setText("入学年份列表");
        ((LinearLayout) findViewById(R.id.lly_back)).setOnClickListener(this);
        emptyView = (LinearLayout) findViewById(R.id.lly_empty);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // A staggered grid with a single span lays the rows out as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context));
        // The adapter is given the grades list; loadGrades changes that list and then calls
        // notifyDataSetChanged to redraw.
        adapter = new GradeListAdapter(this, grades);
        recyclerView.setAdapter(adapter);

        adapter.setListener(new GradeListAdapter.OnGradeClickListener() {
            @Override
            public void onGradeSelected(GradeInfo gradeInfo) {
                // Clearing first keeps the returned RadioList to exactly one year, whatever was
                // added before.
                radioList.getRadioInfos().clear();
                radioList.getRadioInfos().add(new RadioInfo(gradeInfo.getGrade_id(), gradeInfo.getGrade_name()));
                Intent intent = new Intent();
                intent.putExtra("DATA", radioList);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        loadGrades();
    }

    private void loadGrades() {
        // The old rows are removed and the adapter is notified before the request, so no stale
        // rows show while the request runs.
        grades.clear();
        adapter.notifyDataSetChanged();

        // The six ids go to the server in this order; the true passed to ResponseCallback fills
        // the slot IndustryActivity uses for its showloading flag.
        GradeRequest.getGradeList(this, provinceId, cityId, schoolId, facultyId, specialtyId, gradeId, new ResponseCallback<BaseResponse<GradeList>>(context, true) {
            @Override
            public void onSuccess(BaseResponse<GradeList> baseResponse) {
                super.onSuccess(baseResponse);
                // State 0 appends the returned list, state 1 shows the empty view, and any other
                // state leaves the screen as it is.
                switch (baseResponse.getStates()) {
                    case 0:
                        grades.addAll(baseResponse.getData().getList());
                        adapter.notifyDataSetChanged();
                        break;
                    case 1:
                        emptyView.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the back area is registered with this listener, in initViews.
        switch (view.getId()) {
            case R.id.lly_back:
                goBack();
                break;
        }
    }

    private void goBack() {
        finish();
    }
}
