/*
 * Requests an address list from AreaApi using the country, province, city and area ids in the
 * launching intent, and displays the reply in a single-column list. The list is loaded once, at
 * the end of initView. The screen never calls setResult, so a caller that started it for a result
 * receives RESULT_CANCELED when it closes. readIntent runs before initView so the request carries
 * the defaulted ids.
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
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.AreaApi;

import java.util.ArrayList;

/**
 * 国家列表
 */
public class CountryActivity extends BaseActivity implements View.OnClickListener{

    RecyclerView recyclerView;
    AreaListAdapter adapter;

    //选择数据
    String countryId;
    String provinceId;
    String cityId;
    String areaId;
    /**
     * The adapter holds this instance; loadCountries clears and refills it rather than swapping it
     * out.
     */
    ArrayList<AreaInfo> countries = new ArrayList<>();
    /**
     * Shown when the server replies with state 1.
     */
    LinearLayout emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        readIntent();
        initView();
    }

    /**
     * A missing or empty id is turned into "0", so AreaApi is always called with four non-empty
     * values.
     */
    private void readIntent(){
        Intent intent = getIntent();
        countryId = intent.getStringExtra("COUNTRY_ID");
        provinceId = intent.getStringExtra("PROVINCE_ID");
        cityId = intent.getStringExtra("CITY_ID");
        areaId = intent.getStringExtra("AREA_ID");

        // Example: an intent with no extras at all sends "0" for all four ids.
        if(StringUtils.isEmpty((CharSequence) countryId)) countryId = "0";
        if(StringUtils.isEmpty((CharSequence) provinceId)) provinceId = "0";
        if(StringUtils.isEmpty((CharSequence) cityId)) cityId = "0";
        if(StringUtils.isEmpty((CharSequence) areaId)) areaId = "0";
    }

    private void initView(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("国家列表");
        LinearLayout llyBack = (LinearLayout)findViewById(R.id.lly_back);
        llyBack.setOnClickListener(this);

        emptyView = (LinearLayout) findViewById(R.id.lly_empty);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // A vertical staggered grid with one span renders a plain one-column list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context));
        adapter = new AreaListAdapter(this, countries);
        recyclerView.setAdapter(adapter);
        adapter.setOnAreaClickListener(new AreaListAdapter.OnAreaClickListener() {
            @Override
            public void onAreaClick(AreaInfo info) {

            }
        });

        // Loaded after the adapter is attached, so the callback's notify reaches a bound
        // RecyclerView.
        loadCountries();
    }

    //加载国家
    private void loadCountries(){
        // Clears and notifies first so no earlier rows remain visible while waiting.
        countries.clear();
        adapter.notifyDataSetChanged();
        AreaApi.getAreaList(this, countryId, provinceId, cityId, areaId, new ResponseCallback<BaseResponse<AreaList>>(context, true) {
            @Override
            public void onResponse(BaseResponse<AreaList> response) {
                super.onResponse(response);
                // On 0 the returned address_list is appended and the adapter refreshed; on 1 the
                // empty view appears; any other state changes nothing.
                switch (response.getStates()){
                    case 0://成功
                        countries.addAll(response.getData().getAddress_list());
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
     * Ends the activity with no result set.
     */
    private void goBack(){
        finish();
    }
}
