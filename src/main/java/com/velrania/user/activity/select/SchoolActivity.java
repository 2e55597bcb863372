/*
 * Shows a list of schools fetched for the province, city, school, faculty, specialty and grade ids
 * passed in the launching Intent, and returns the school the user taps. onCreate reads the Intent
 * extras and replaces any missing or empty one with "0". It then builds the views, and that step
 * ends by requesting the list from SchoolNetApi. When a row is tapped, the chosen school becomes
 * the single RadioInfo of radioList and is sent back as the "DATA" extra with RESULT_OK before the
 * screen closes; the back button closes the screen without setting a result.
 */
package com.velrania.user.activity.select;

import android.app.Activity;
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
import com.velrania.user.adapter.SchoolListAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.RadioInfo;
import com.velrania.user.bean.RadioList;
import com.velrania.user.bean.SchoolInfo;
import com.velrania.user.bean.SchoolList;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.SchoolNetApi;

import java.util.ArrayList;

/**
 * 选择学校列表
 */
public class SchoolActivity extends BaseActivity implements View.OnClickListener{
    LinearLayout emptyView;
    RecyclerView recyclerView;
    SchoolListAdapter adapter;
    /**
     * Backing list shared with the adapter by reference, so loadSchools changes it in place and
     * only has to notify the adapter.
     */
    ArrayList<SchoolInfo> schoolList = new ArrayList<SchoolInfo>();
    /**
     * Result holder; readIntentParams gives it an empty list so the click handler can clear and
     * refill it without a null check.
     */
    RadioList radioList;

    /**
     * Filter ids sent to SchoolNetApi.getSchools; each one defaults to "0" when its extra is
     * absent or empty.
     */
    String provinceId;
    String cityId;
    String schoolId;
    String facultyId;
    String specialtyId;
    String gradeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);

        // readIntentParams must run before initViews, because initViews starts the request that
        // sends these ids.
        readIntentParams();
        initViews();
    }

    private void readIntentParams() {
        Intent intent = getIntent();
        provinceId = intent.getStringExtra("PROVINCE_ID");
        cityId =intent.getStringExtra("CITY_ID");
        schoolId =intent.getStringExtra("SCHOOL_ID");
        facultyId = intent.getStringExtra("FACULTY_ID");
        specialtyId = intent.getStringExtra("SPECIALTY_ID");
        gradeId = intent.getStringExtra("GRADE_ID");
        radioList = new RadioList();
        radioList.setRadioInfos(new ArrayList<RadioInfo>());
        if (StringUtils.isEmpty(provinceId)) {
            provinceId = "0";
        }
        if (StringUtils.isEmpty(cityId)) {
            cityId = "0";
        }
        if (StringUtils.isEmpty(schoolId)) {
            schoolId = "0";
        }
        if (StringUtils.isEmpty(facultyId)) {
            facultyId = "0";
        }
        if (StringUtils.isEmpty(specialtyId)) {
            specialtyId = "0";
        }
        if (StringUtils.isEmpty(gradeId)) {
            gradeId = "0";
        }
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        toolbar.setTitle("");

        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("学校列表");

        LinearLayout leftButton = (LinearLayout) findViewById(R.id.lly_back);
        leftButton.setOnClickListener(this);

        emptyView = (LinearLayout) findViewById(R.id.lly_empty);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // A one-column staggered grid, which lays the rows out as a plain vertical list.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context));

        adapter = new SchoolListAdapter(this, schoolList);
        recyclerView.setAdapter(adapter);
        adapter.setSchoolSelectListener(new SchoolListAdapter.SchoolSelectListener() {
            @Override
            public void onSchoolClick(SchoolInfo schoolInfo) {
                // Clearing first keeps exactly one entry in the result, so a caller reading DATA
                // sees only the tapped school.
                radioList.getRadioInfos().clear();
                radioList.getRadioInfos().add(new RadioInfo(schoolInfo.getSchool_id(), schoolInfo.getSchool_name(), schoolInfo.getIs_partner()));
                Intent data = new Intent();
                data.putExtra("DATA", radioList);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });

        loadSchools();
    }


    private void loadSchools() {
        // Empties the shared list and refreshes the view before the request, so stale rows are not
        // shown while it is pending.
        schoolList.clear();
        adapter.notifyDataSetChanged();
        SchoolNetApi.getSchools(this, provinceId, cityId, schoolId, facultyId, specialtyId, gradeId, new ResponseCallback<BaseResponse<SchoolList>>(context, true) {
            @Override
            public void onResponse(BaseResponse<SchoolList> response) {
                super.onResponse(response);
                // State 0 appends the returned list and state 1 shows the empty view; any other
                // state changes nothing on screen.
                switch (response.getStates()) {
                    case 0:
                        schoolList.addAll(response.getData().getList());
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_back:
                goBack();
                break;
        }
    }

    /**
     * 返回
     */
    private void goBack () {
        finish();
    }

}
