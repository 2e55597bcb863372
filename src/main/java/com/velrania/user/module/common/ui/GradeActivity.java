/*
 * Lists enrollment years fetched through GradeRepository, filtered by six ids from the launching
 * intent, each defaulting to "0" when empty. Tapping an item returns a single-entry RadioListVO
 * under "DATA" with RESULT_OK. It also posts an RxFilter of type 3 with the grade's id and name on
 * the RxBus "FILTER_EVENT" channel, then finishes. Only response code 1 reveals the empty view.
 * The back control finishes without a result.
 */
package com.velrania.user.module.common.ui;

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
import com.velrania.user.module.common.api.GradeRepository;
import com.velrania.user.module.common.adapter.GradeListAdapter;
import com.velrania.user.module.common.entity.GradeInfoVO;
import com.velrania.user.module.common.entity.GradeListVO;
import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.module.common.entity.RadioInfoVO;
import com.velrania.user.module.common.entity.RadioListVO;

import java.util.ArrayList;

/**
 * 年级列表
 */

public class GradeActivity extends BaseActivity implements View.OnClickListener, BaseView {

    RecyclerView recyclerView;
    GradeListAdapter adapter;

    String provinceId;
    String cityId;
    String schoolId;
    String facultyId;
    String specialtyId;
    String gradeId;
    LinearLayout emptyView;
    /**
     * The adapter is built on this same list, so it must be cleared and refilled in place and the
     * adapter notified after each change.
     */
    ArrayList<GradeInfoVO> gradeList = new ArrayList<>();
    /**
     * Holds the one chosen grade returned to the caller.
     */
    RadioListVO selection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);

        // The order matters: initView loads immediately using the ids that initParams sets, and
        // its click handler needs selection to exist.
        initParams();
        initView();
    }

    private void initParams() {
        Intent intent = getIntent();
        provinceId = intent.getStringExtra("PROVINCE_ID");
        cityId = intent.getStringExtra("CITY_ID");
        schoolId = intent.getStringExtra("SCHOOL_ID");
        facultyId = intent.getStringExtra("FACULTY_ID");
        specialtyId = intent.getStringExtra("SPECIALTY_ID");
        gradeId = intent.getStringExtra("GRADE_ID");

        selection = new RadioListVO();
        selection.setRadioInfoVOS(new ArrayList<RadioInfoVO>());

        // An id that StringUtils.isEmpty reports as empty is sent as "0". For example, if only
        // SCHOOL_ID and FACULTY_ID are passed, the remaining four go out as "0".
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

    private void initView() {
        ((Toolbar) findViewById(R.id.toolbar)).setTitle("");
        ((TextView) findViewById(R.id.tv_title)).setText("入学年份列表");
        ((LinearLayout) findViewById(R.id.lly_back)).setOnClickListener(this);
        emptyView = (LinearLayout) findViewById(R.id.lly_empty);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // A vertical staggered grid with one span acts as a plain list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context));
        adapter = new GradeListAdapter(GradeActivity.this, gradeList);
        recyclerView.setAdapter(adapter);
        // The listener gets just the tapped item, with no position argument.
        adapter.setClickListener(new GradeListAdapter.GradeClickListener() {
            @Override
            public void onItemClick(GradeInfoVO bean) {
                // Clearing first keeps the returned selection at exactly one grade.
                selection.getRadioInfoVOS().clear();
                selection.getRadioInfoVOS().add(new RadioInfoVO(bean.getGradeId(), bean.getGradeName()));
                Intent intent = new Intent();
                intent.putExtra("DATA", selection);
                // Called before finish so this intent is what the caller receives.
                setResult(RESULT_OK, intent);

                Id8NameVO vo = new Id8NameVO();
                vo.setId(bean.getGradeId());
                vo.setName(bean.getGradeName());
                // Type 3 marks a grade pick on the shared "FILTER_EVENT" channel. Departments post
                // 1 and classes post 4.
                RxFilter filter = new RxFilter(3, vo);
                // Sent before finish, so subscribers get the pick even if the screen was not
                // started for a result.
                RxBus.getInstance().post("FILTER_EVENT", filter);

                finish();
            }
        });

        // Placed after the adapter is attached, because loading notifies it.
        loadGrades();
    }

    private void loadGrades() {
        // Clears the list on screen while the request is pending.
        gradeList.clear();
        adapter.notifyDataSetChanged();
        GradeRepository.getGrades(GradeActivity.this, provinceId, cityId, schoolId, facultyId, specialtyId, gradeId,
                GradeActivity.this, true, new HttpCallback<JavaBaseResponse<GradeListVO>>() {
            @Override
            public void onSuccess(JavaBaseResponse<GradeListVO> response) {
                // Code 200 appends the list. Code 1 shows emptyView. Any other code changes
                // nothing, so the list stays empty and the empty view stays hidden unless it was
                // already shown.
                switch (response.getCode()) {
                    case 200:
                        gradeList.addAll(response.getData().getList());
                        adapter.notifyDataSetChanged();
                        break;
                    case 1:
                        emptyView.setVisibility(View.VISIBLE);
                        break;
                    default:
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
     * Ends the screen without setResult, so a waiting caller gets the default cancel.
     */
    private void goBack() {
        finish();
    }
}
