/*
 * Lists majors for the ids passed in the launching Intent and hands back the one the user taps.
 * initParams must run before initViews, because initViews ends by calling loadMajors, which sends
 * those ids to MajorRepository. A tap does two things before finishing: it sets a result Intent
 * holding a one-entry RadioListVO under "DATA", and it posts the same pick on the RxBus
 * "FILTER_EVENT" channel. A response code other than 200 leaves the list empty and shows the empty
 * layout.
 */
package com.velrania.user.module.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.interfaces.OnRcvScrollListener;
import com.velrania.user.base.rx.RxFilter;
import com.velrania.user.module.common.api.MajorRepository;
import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.module.common.entity.MajorInfoVO;
import com.velrania.user.module.common.entity.MajorListVO;
import com.velrania.user.module.common.entity.RadioInfoVO;
import com.velrania.user.module.common.entity.RadioListVO;
import com.velrania.user.module.resume.adapter.MajorListAdapter;

import java.util.ArrayList;

public class MarjorActivity extends BaseActivity implements View.OnClickListener, BaseView {
    RecyclerView recyclerView;
    LinearLayout emptyLayout;
    MajorListAdapter majorAdapter;
    /**
     * This same list instance is handed to the adapter, so it is changed in place and the adapter
     * notified rather than the field being replaced.
     */
    ArrayList<MajorInfoVO> majorList = new ArrayList<>();
    /**
     * Filter ids sent with the request; after initParams none is empty, as each empty one is set
     * to "0".
     */
    String provinceId, cityId, schoolId, facultyId, specialtyId, gradeId;
    /**
     * Holds at most one entry, the tapped major, and is returned to the caller under "DATA".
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
        // Every id the check reports empty becomes "0"; e.g. a launch that sets only PROVINCE_ID
        // sends that id plus "0" for the other five.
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
        tv_title.setText("专业列表");
        LinearLayout lly_back = (LinearLayout) findViewById(R.id.lly_back);
        lly_back.setOnClickListener(this);

        emptyLayout = (LinearLayout) findViewById(R.id.lly_empty);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // A staggered grid with one span lays items out as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context));
        majorAdapter = new MajorListAdapter(this, majorList);
        recyclerView.setAdapter(majorAdapter);
        majorAdapter.setOnMajorSelectListener(new MajorListAdapter.MajorSelectListener() {
            @Override
            public void onMajorSelected(MajorInfoVO major) {
                // Clearing first keeps the result to exactly the latest pick.
                radioList.getRadioInfoVOS().clear();
                radioList.getRadioInfoVOS().add(new RadioInfoVO(major.getSpecialtyId(), major.getSpecialtyName()));
                Intent intent = new Intent();
                intent.putExtra("DATA", radioList);
                // The result must be set before finish() for the caller to receive RESULT_OK with
                // the data.
                setResult(Activity.RESULT_OK, intent);
                Id8NameVO id8NameVO = new Id8NameVO();
                id8NameVO.setId(major.getSpecialtyId());
                id8NameVO.setName(major.getSpecialtyName());
                // The pick is also broadcast as an Id8NameVO inside an RxFilter built with type 2,
                // for listeners on "FILTER_EVENT".
                final RxFilter filter = new RxFilter(2, id8NameVO);
                RxBus.getInstance().post("FILTER_EVENT", filter);
                finish();
            }
        });
        // Runs last because loadMajors notifies majorAdapter, which only exists from the lines
        // above.
        loadMajors();
    }

    private void loadMajors() {
        // Clearing and notifying before the request stops old rows showing while it is in flight.
        majorList.clear();
        majorAdapter.notifyDataSetChanged();
        MajorRepository.getMajorList(this, provinceId, cityId, schoolId, facultyId, specialtyId, gradeId, this, true, new HttpCallback<JavaBaseResponse<MajorListVO>>() {
            @Override
            public void onSuccess(JavaBaseResponse<MajorListVO> response) {
                switch (response.getCode()) {
                    case 200:
                        // Only code 200 fills the list; every other code falls to the empty layout
                        // below.
                        majorList.addAll(response.getData().getList());
                        majorAdapter.notifyDataSetChanged();
                        break;
                    default:
                        emptyLayout.setVisibility(View.VISIBLE);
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
