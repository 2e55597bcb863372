/*
 * Lists schools fetched by SchoolListApi for the ids in the launching Intent and returns the one
 * picked. initParams must run first, because initViews ends by calling loadSchools, which sends
 * those ids. Tapping a school whose partner flag is 0 only shows a dialog and keeps the screen
 * open; any other value returns a one-entry RadioListVO under "DATA" holding the school's id, name
 * and partner flag. Code 200 fills the list, code 1 shows the empty layout and other codes change
 * nothing.
 */
package com.velrania.user.module.common.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.dialog.AlertDialogBuilder;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.common.interfaces.OnRcvScrollListener;
import com.velrania.user.module.common.adapter.SchoolListAdapter;
import com.velrania.user.module.common.entity.RadioInfoVO;
import com.velrania.user.module.common.entity.RadioListVO;
import com.velrania.user.module.common.entity.SchoolInfoVO;
import com.velrania.user.module.common.entity.SchoolListVO;
import com.velrania.user.network.api.SchoolListApi;

import java.util.ArrayList;

public class SchoolActivity extends BaseActivity implements View.OnClickListener, BaseView {
    RecyclerView recyclerView;
    LinearLayout emptyLayout;
    SchoolListAdapter schoolAdapter;
    /**
     * Same list instance as the adapter's, so it is changed in place and the adapter notified.
     */
    ArrayList<SchoolInfoVO> schoolList = new ArrayList<>();
    /**
     * Request ids; each empty one is set to "0" in initParams.
     */
    String provinceId, cityId, schoolId, facultyId, specialtyId, gradeId;
    /**
     * Holds at most one entry, the chosen school, returned under "DATA".
     */
    RadioListVO radioList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        initParams();
        initViews();
    }

    private void initParams() {
        Intent intent = getIntent();
        provinceId = intent.getStringExtra("PROVINCE_ID");
        cityId = intent.getStringExtra("CITY_ID");
        schoolId = intent.getStringExtra("SCHOOL_ID");
        facultyId = intent.getStringExtra("FACULTY_ID");
        specialtyId = intent.getStringExtra("SPECIALTY_ID");
        gradeId = intent.getStringExtra("GRADE_ID");
        radioList = new RadioListVO();
        radioList.setRadioInfoVOS(new ArrayList<RadioInfoVO>());
        // Each id the check reports empty becomes "0"; e.g. ProvinceActivity passes only
        // PROVINCE_ID and CITY_ID, so the other four are sent as "0".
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
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("学校列表");
        LinearLayout lly_back = (LinearLayout) findViewById(R.id.lly_back);
        lly_back.setOnClickListener(this);

        emptyLayout = (LinearLayout) findViewById(R.id.lly_empty);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // One span in a vertical staggered grid gives a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context));
        schoolAdapter = new SchoolListAdapter(this, schoolList);
        recyclerView.setAdapter(schoolAdapter);
        schoolAdapter.setClickListener(new SchoolListAdapter.SchoolClickListener() {
            @Override
            public void onItemClick(SchoolInfoVO school) {
                // Non-partner schools cannot be selected
                if (school.getIsPartner() == 0) {
                    // The dialog only dismisses itself; nothing is returned and the user can tap
                    // another school.
                    new AlertDialogBuilder(context).setMessage("目前仅对云桥合作院校开放，其他院校暂不开放，具体开放时间敬请期待！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                } else {
                    // Cleared first so the result holds only this pick.
                    radioList.getRadioInfoVOS().clear();
                    // The partner flag rides along as the third value, which the other pickers
                    // here do not set.
                    radioList.getRadioInfoVOS().add(new RadioInfoVO(school.getSchoolId(), school.getSchoolName(), school.getIsPartner()));
                    Intent intent = new Intent();
                    intent.putExtra("DATA", radioList);
                    // The result must be set before finish() so the caller gets RESULT_OK with the
                    // data.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
        // Runs last because loadSchools notifies schoolAdapter, created above.
        loadSchools();
    }

    private void loadSchools() {
        schoolList.clear();
        // Clearing and notifying first hides old rows during the request.
        schoolAdapter.notifyDataSetChanged();
        SchoolListApi.fetchSchoolList(this, provinceId, cityId, schoolId, facultyId, specialtyId, gradeId, this, true, new HttpCallback<XybJavaResponseBean<SchoolListVO>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<SchoolListVO> response) {
                switch (response.getCode()) {
                    case 200:
                        schoolList.addAll(response.getData().getList());
                        schoolAdapter.notifyDataSetChanged();
                        break;
                    // Code 1 shows the empty layout; any code other than 1 and 200 leaves the
                    // screen as it was.
                    case 1:
                        emptyLayout.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back area registers this listener; other ids are ignored.
        switch (v.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            default:
                break;
        }
    }

    private void goBack() {
        finish();
    }


}
