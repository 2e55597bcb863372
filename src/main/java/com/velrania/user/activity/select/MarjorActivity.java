/*
 * Shows a list of specialties fetched from the server and returns the one the user picks. The list
 * is scoped by the province, city, school, faculty, specialty and grade ids in the launching
 * intent. onCreate reads those ids before initViews, because initViews ends with loadMajors, which
 * sends them. A tap stores the chosen specialty's id and name as the only entry of radioList,
 * returns it under "DATA" with RESULT_OK and finishes. The back area finishes without a result.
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
import com.velrania.user.adapter.MajorListAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.MajorInfo;
import com.velrania.user.bean.MajorList;
import com.velrania.user.bean.RadioInfo;
import com.velrania.user.bean.RadioList;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.MajorRequest;

import java.util.ArrayList;

/**
 * 专业
 */
public class MarjorActivity extends BaseActivity implements View.OnClickListener {
    RecyclerView recyclerView;
    MajorListAdapter adapter;
    ArrayList<MajorInfo> majors = new ArrayList<>();
    String provinceId;                  // 省份id
    String cityId;                      // 地级市id
    String schoolId;                     // 院校id
    String facultyId;                   // 院系id
    String specialtyId;                 // 专业id
    String gradeId;                     // 年级id
    /**
     * Result holder; the select handler clears it before adding, so it holds at most one
     * specialty.
     */
    RadioList radioList;
    LinearLayout emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        readIntentExtras();
        initViews();
    }

    /**
     * Each id for which StringUtils.isEmpty holds becomes "0". For example, an intent with only
     * SCHOOL_ID "7" and FACULTY_ID "3" sends "0" for province, city, specialty and grade.
     * radioList is created here, before the select handler that fills it is registered.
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
        ((TextView) findViewById(R.id.tv_title)).setText("专业列表");
        ((LinearLayout) findViewById(R.id.lly_back)).setOnClickListener(this);
        emptyView = (LinearLayout) findViewById(R.id.lly_empty);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // One span in a vertical staggered grid gives a plain single-column list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context));
        // The adapter is given the majors list; loadMajors changes it and then notifies the
        // adapter.
        adapter = new MajorListAdapter(this, majors);
        recyclerView.setAdapter(adapter);

        adapter.setMajorSelectListener(new MajorListAdapter.MajorSelectListener() {
            @Override
            public void onMajorSelected(MajorInfo majorInfo) {
                // Clearing first keeps the returned RadioList to a single specialty.
                radioList.getRadioInfos().clear();
                // The RadioInfo pairs the specialty id with its display name, which the caller
                // reads from "DATA".
                radioList.getRadioInfos().add(new RadioInfo(majorInfo.getSpecialty_id(), majorInfo.getSpecialty_name()));
                Intent intent = new Intent();
                intent.putExtra("DATA", radioList);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        loadMajors();
    }

    private void loadMajors() {
        // Removes any earlier rows and redraws before the request, so stale entries are not shown
        // while it runs.
        majors.clear();
        adapter.notifyDataSetChanged();

        // Sends the six ids in this order; true goes to ResponseCallback's second parameter.
        MajorRequest.getMajorList(this, provinceId, cityId, schoolId, facultyId, specialtyId, gradeId,  new ResponseCallback<BaseResponse<MajorList>>(context, true) {
            @Override
            public void onSuccess(BaseResponse<MajorList> baseResponse) {
                super.onSuccess(baseResponse);
                // State 0 appends the returned list. Unlike GradeActivity, every nonzero state,
                // not only 1, shows the empty view.
                if (baseResponse.getStates() == 0){
                    majors.addAll(baseResponse.getData().getList());
                    adapter.notifyDataSetChanged();
                }else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the back area is registered with this listener.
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
