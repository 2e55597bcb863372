/*
 * Shows a single-column list of areas fetched from the server for the country, province, city and
 * area ids passed in the launching Intent, and returns the user's pick to the caller. Tapping an
 * area records it in radioList. The activity then either finishes at once with radioList under
 * "DATA", or, when IS_SELECT_SCHOOL is set, opens SchoolActivity and waits for its result so the
 * chosen school can be appended after the area before finishing. Either way the area is the first
 * RadioInfoVO entry the caller receives.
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

import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.common.interfaces.OnRcvScrollListener;
import com.velrania.user.module.common.adapter.AreaListAdapter;
import com.velrania.user.module.common.api.AreaRepository;
import com.velrania.user.module.common.entity.AreaInfoVO;
import com.velrania.user.module.common.entity.AreaListVO;
import com.velrania.user.module.common.entity.RadioInfoVO;
import com.velrania.user.module.common.entity.RadioListVO;
import com.velrania.user.api.RequestCodes;

import java.util.ArrayList;

/**
 * 区域列表
 */
public class AreaActivity extends BaseActivity implements View.OnClickListener, BaseView {

    RecyclerView recyclerView;
    AreaListAdapter adapter;
    ArrayList<AreaInfoVO> areaList = new ArrayList<AreaInfoVO>();

    LinearLayout emptyView;
    /**选完区域后是否继续选择学校*/
    boolean isSelectSchool;
    String countryId;
    String provinceId;
    String cityId;
    String areaId;
    /**
     * Holds the selection returned to the caller; it starts empty in loadArguments and is reset on
     * each area tap.
     */
    RadioListVO radioList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);

        loadArguments();
        initView();

    }

    /**
     * Must run before initView, because loadAreas sends these ids and the click handler reads
     * isSelectSchool and radioList.
     */
    private void loadArguments() {
        Intent intent = getIntent();
        isSelectSchool = intent.getBooleanExtra("IS_SELECT_SCHOOL", false);
        countryId = intent.getStringExtra("COUNTRY_ID");
        provinceId = intent.getStringExtra("PROVINCE_ID");
        cityId = intent.getStringExtra("CITY_ID");
        areaId = intent.getStringExtra("AREA_ID");
        radioList = new RadioListVO();
        radioList.setRadioInfoVOS(new ArrayList<RadioInfoVO>());
        // Any missing or empty id is sent as "0", so the request never carries null; for example,
        // an Intent with only PROVINCE_ID set queries with country, city and area all "0".
        if(StringUtils.isEmpty(countryId)){
            countryId = "0";
        }
        if(StringUtils.isEmpty(provinceId)){
            provinceId = "0";
        }
        if(StringUtils.isEmpty(cityId)){
            cityId = "0";
        }
        if(StringUtils.isEmpty(areaId)){
            areaId = "0";
        }
    }

    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("区域列表");
        LinearLayout lly_back =  (LinearLayout) findViewById(R.id.lly_back);
        lly_back.setOnClickListener(this);

        emptyView = (LinearLayout) findViewById(R.id.lly_empty);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context));
        // A staggered grid with one span lays the rows out as a plain vertical list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AreaListAdapter(AreaActivity.this, areaList);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new OnItemClickListener<AreaInfoVO>() {
            @Override
            public void onItemClick(int position, AreaInfoVO areaInfoVO) {
                // Clearing first keeps a single area entry even after the user comes back from
                // SchoolActivity without a result and taps another area.
                radioList.getRadioInfoVOS().clear();
                radioList.getRadioInfoVOS().add(new RadioInfoVO(areaInfoVO.getAddressId(), areaInfoVO.getAddressName()));
                if(isSelectSchool){
                    Intent intent = new Intent(AreaActivity.this, SchoolActivity.class);
                    intent.putExtra("IS_SELECT_SCHOOL", isSelectSchool);
                    // The chosen area's addressId is handed to SchoolActivity under the key
                    // CITY_ID.
                    intent.putExtra("CITY_ID", areaInfoVO.getAddressId());
                    startActivityForResult(intent, RequestCodes.REQUEST_CODE_106);
                }else{
                    Intent d = new Intent();
                    d.putExtra("DATA", radioList);
                    setResult(RESULT_OK, d);
                    finish();
                }
            }
        });
        loadAreas();
    }

    private void loadAreas() {
        // The list is emptied and redrawn before the request starts, so no old rows stay visible
        // while it runs.
        areaList.clear();
        adapter.notifyDataSetChanged();

        AreaRepository.getAreaList(AreaActivity.this, countryId, provinceId, cityId, areaId, this, true, new HttpCallback<JavaBaseResponse<AreaListVO>>(){
            @Override
            public void onSuccess(JavaBaseResponse<AreaListVO> response) {
                // Only code 200 fills the list and any other code shows the empty view; a 200
                // carrying an empty address list leaves a blank list with emptyView still hidden.
                switch (response.getCode()) {
                    case 200:
                        areaList.addAll(response.getData().getAddressList());
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        emptyView.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the SchoolActivity round trip is handled; a cancelled result or null data leaves
        // this activity open so another area can be chosen.
        if (requestCode == RequestCodes.REQUEST_CODE_106) {
            if (resultCode == RESULT_OK) {
                if(data != null){
                    RadioListVO  schoolRadio = (RadioListVO) data.getSerializableExtra("DATA");
                    if(schoolRadio != null){
                        // School entries go after the area entry already in radioList, and a null
                        // payload still finishes with the area alone.
                        radioList.getRadioInfoVOS().addAll(schoolRadio.getRadioInfoVOS());
                    }
                    Intent d = new Intent();
                    d.putExtra("DATA", radioList);
                    setResult(RESULT_OK, d);
                    finish();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            default:
                break;
        }
    }


    private void goBack() {
        this.finish();
    }

}
