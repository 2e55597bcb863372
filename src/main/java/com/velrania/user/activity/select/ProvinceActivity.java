/*
 * Runs the first step of an area picker: it loads provinces from the server for the country,
 * province, city and area ids in the launching intent, and returns the chosen path in a RadioList.
 * A tapped province becomes the first RadioInfo. For four fixed address ids the city step is
 * skipped, and the screen either returns at once or, when IS_SELECT_SCHOOL is true, opens
 * SchoolActivity. Every other province opens CityActivity. Both children use request code 106, and
 * onActivityResult appends their RadioInfos after the province, so the caller gets the province
 * first and then the child's choices.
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
import com.velrania.user.adapter.AreaListAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.AreaInfo;
import com.velrania.user.bean.AreaList;
import com.velrania.user.bean.RadioInfo;
import com.velrania.user.bean.RadioList;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.AreaApi;

import java.util.ArrayList;

/**
 * 省份列表
 */
public class ProvinceActivity extends BaseActivity implements View.OnClickListener {
    RecyclerView recyclerView;
    AreaListAdapter adapter;
    ArrayList<AreaInfo> areas = new ArrayList<>();
    String countryId;
    String provinceId;
    String cityId;
    String areaId;
    RadioList radioList;
    /**
     * Read from IS_SELECT_SCHOOL and passed on to SchoolActivity or CityActivity; when it is
     * false, the four ids that skip the city step return right after the province is chosen.
     */
    boolean isSelectSchool;
    LinearLayout emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        readIntentExtras();
        initViews();
    }

    /**
     * Each id for which StringUtils.isEmpty holds becomes "0", so AreaApi always gets four values;
     * an empty intent sends "0" for country, province, city and area.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        isSelectSchool = intent.getBooleanExtra("IS_SELECT_SCHOOL", false);
        countryId = intent.getStringExtra("COUNTRY_ID");
        provinceId = intent.getStringExtra("PROVINCE_ID");
        cityId = intent.getStringExtra("CITY_ID");
        areaId = intent.getStringExtra("AREA_ID");
        if (StringUtils.isEmpty((CharSequence) countryId)) {
            countryId = "0";
        }
        if (StringUtils.isEmpty((CharSequence) provinceId)) {
            provinceId = "0";
        }
        if (StringUtils.isEmpty((CharSequence) cityId)) {
            cityId = "0";
        }
        if (StringUtils.isEmpty((CharSequence) areaId)) {
            areaId = "0";
        }
        // radioList must exist before initViews registers the click handler and before
        // onActivityResult appends to it.
        radioList = new RadioList();
        radioList.setRadioInfos(new ArrayList<RadioInfo>());

    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.tv_title)).setText("省份列表");
        ((LinearLayout) findViewById(R.id.lly_back)).setOnClickListener(this);
        emptyView = (LinearLayout) findViewById(R.id.lly_empty);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context));
        adapter = new AreaListAdapter(this, areas);
        recyclerView.setAdapter(adapter);

        adapter.setOnAreaClickListener(new AreaListAdapter.OnAreaClickListener() {
            @Override
            public void onAreaSelected(AreaInfo areaInfo) {
                // 添加选择项数据
                radioList.getRadioInfos().clear();
                // Clearing drops any path left from an earlier tap whose child did not return
                // RESULT_OK, so the province is the only entry before a child's entries are
                // appended.
                radioList.getRadioInfos().add(new RadioInfo(areaInfo.getAddress_id(), areaInfo.getAddress_name()));

                // 这四个地区不再选择城市
                if (StringUtils.equalsAny(areaInfo.getAddress_id(), "246", "264", "1071", "2592")) {
                    // SchoolActivity gets the tapped province id together with this screen's own
                    // cityId, which is "0" unless the intent supplied one.
                    if (isSelectSchool) {
                        Intent intent = new Intent(context, SchoolActivity.class);
                        intent.putExtra("IS_SELECT_SCHOOL", isSelectSchool);
                        intent.putExtra("PROVINCE_ID", areaInfo.getAddress_id());
                        intent.putExtra("CITY_ID", cityId);
                        startActivityForResult(intent, 106);
                    } else {
                        // Returns the province alone, so radioList has exactly one entry here.
                        Intent intent = new Intent();
                        intent.putExtra("DATA", radioList);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else { // 其它省份到市级列表页
                    // CityActivity gets the country and the tapped province id; this screen's
                    // cityId and areaId are not passed on.
                    Intent intent = new Intent(ProvinceActivity.this, CityActivity.class);
                    intent.putExtra("IS_SELECT_SCHOOL", isSelectSchool);
                    intent.putExtra("COUNTRY_ID", countryId);
                    intent.putExtra("PROVINCE_ID", areaInfo.getAddress_id());
                    startActivityForResult(intent, 106);
                }

            }
        });

        loadAreas();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only code 106 is handled, and a cancel or null data keeps the screen open. For example,
        // province P followed by a child returning [C] gives [P, C]; RESULT_OK without a RadioList
        // still returns [P].
        switch (requestCode) {
            case 106:
                if (resultCode == RESULT_OK && data != null) {
                    RadioList list = (RadioList) data.getSerializableExtra("DATA");
                    if (list != null) {
                        radioList.getRadioInfos().addAll(list.getRadioInfos());
                    }
                    Intent intent = new Intent();
                    intent.putExtra("DATA", radioList);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    private void loadAreas() {
        areas.clear();
        adapter.notifyDataSetChanged();
        // Fetches the area list for the four ids read in readIntentExtras, with true passed as
        // ResponseCallback's second argument.
        AreaApi.getAreaList(this, countryId, provinceId, cityId, areaId, new ResponseCallback<BaseResponse<AreaList>>(context, true) {
            @Override
            public void onSuccess(BaseResponse<AreaList> baseResponse) {
                super.onSuccess(baseResponse);
                // State 0 appends address_list, state 1 shows the empty view, and any other state
                // changes nothing.
                switch (baseResponse.getStates()) {
                    case 0:
                        areas.addAll(baseResponse.getData().getAddress_list());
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
