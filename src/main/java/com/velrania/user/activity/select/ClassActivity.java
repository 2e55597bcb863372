/*
 * Fetches classes from ClassApi, filtered by six ids (province, city, school, faculty, specialty,
 * grade) taken from the launching intent, and shows them in a one-column list. Tapping a class
 * returns a RadioList holding just that class's id and name under "DATA" and closes the screen. It
 * launches nothing further, so there is no result to merge. readIntent runs before initView
 * because the load uses the ids and the click handler uses radioList.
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
import com.velrania.user.adapter.ClassListAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.ClassInfo;
import com.velrania.user.bean.ClassList;
import com.velrania.user.bean.RadioInfo;
import com.velrania.user.bean.RadioList;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.ClassApi;

import java.util.ArrayList;

/**
 * 班级列表
 */
public class ClassActivity extends BaseActivity implements View.OnClickListener{

    RecyclerView recyclerView;
    ClassListAdapter adapter;

    //选择数据
    String provinceId;
    String cityId;
    String schoolId;
    String facultyId;
    String specialtyId;
    String gradeId;
    /**
     * Passed by reference to ClassListAdapter; loadClasses refills this same list so
     * notifyDataSetChanged shows the new rows.
     */
    ArrayList<ClassInfo> classes = new ArrayList<>();

    //回传数据
    RadioList radioList;
    LinearLayout emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        readIntent();
        initView();
    }

    /**
     * Any of the six ids that is null or empty is replaced by "0", so ClassApi always receives six
     * non-empty strings.
     */
    private void readIntent(){
        Intent intent = getIntent();
        provinceId = intent.getStringExtra("PROVINCE_ID");
        cityId = intent.getStringExtra("CITY_ID");
        schoolId = intent.getStringExtra("SCHOOL_ID");
        facultyId = intent.getStringExtra("FACULTY_ID");
        specialtyId = intent.getStringExtra("SPECIALTY_ID");
        gradeId = intent.getStringExtra("GRADE_ID");

        radioList = new RadioList();
        radioList.setRadioInfos(new ArrayList<RadioInfo>());


        // Example: an intent carrying only SCHOOL_ID "12" results in "0","0","12","0","0","0"
        // being sent.
        if(StringUtils.isEmpty((CharSequence) provinceId)) provinceId = "0";
        if(StringUtils.isEmpty((CharSequence) cityId)) cityId = "0";
        if(StringUtils.isEmpty((CharSequence) schoolId)) schoolId = "0";
        if(StringUtils.isEmpty((CharSequence) facultyId)) facultyId = "0";
        if(StringUtils.isEmpty((CharSequence) specialtyId)) specialtyId = "0";
        if(StringUtils.isEmpty((CharSequence) gradeId)) gradeId = "0";
    }

    private void initView(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("班级列表");
        LinearLayout llyBack = (LinearLayout)findViewById(R.id.lly_back);
        llyBack.setOnClickListener(this);

        emptyView = (LinearLayout) findViewById(R.id.lly_empty);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // One span in a vertical staggered layout gives a simple vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context));
        adapter = new ClassListAdapter(this, classes);
        recyclerView.setAdapter(adapter);
        adapter.setOnClassClickListener(new ClassListAdapter.OnClassClickListener() {
            @Override
            public void onClassClick(ClassInfo info) {
                // Clearing first guarantees the result holds only the tapped class.
                radioList.getRadioInfos().clear();
                radioList.getRadioInfos().add(new RadioInfo(info.getClass_id(), info.getClass_name()));
                Intent intent = new Intent();
                intent.putExtra("DATA", radioList);
                // The caller reads the choice from the "DATA" extra of a RESULT_OK intent.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Invoked once the adapter and listener are in place.
        loadClasses();
    }

    //加载班级列表
    private void loadClasses(){
        // Empties the list and notifies before requesting, so stale classes vanish during the
        // load.
        classes.clear();
        adapter.notifyDataSetChanged();
        ClassApi.getClassList(this, provinceId, cityId, schoolId, facultyId, specialtyId, gradeId, new ResponseCallback<BaseResponse<ClassList>>(context, true) {
            @Override
            public void onResponse(BaseResponse<ClassList> response) {
                super.onResponse(response);
                // State 0 appends getList() and refreshes; state 1 shows the empty view; other
                // states leave the screen unchanged.
                switch (response.getStates()){
                    case 0://成功
                        classes.addAll(response.getData().getList());
                        adapter.notifyDataSetChanged();
                        break;
                    case 1://为空
                        emptyView.setVisibility(View.VISIBLE);
                        break;
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lly_back:
                goBack();
                break;
        }
    }

    /**
     * Closes without setResult, so a caller waiting for a result receives RESULT_CANCELED.
     */
    private void goBack(){
        finish();
    }
}
