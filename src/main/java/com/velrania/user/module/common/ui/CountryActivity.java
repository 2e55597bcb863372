/*
 * Displays a one-column list of areas fetched through AreaRepository, using four ids from the
 * launching intent that default to "0" when empty. Unlike CityActivity, it installs no item click
 * handler and never calls setResult. It only loads, shows the list, and closes through the back
 * control.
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
import com.velrania.user.common.interfaces.OnRcvScrollListener;
import com.velrania.user.module.common.api.AreaRepository;
import com.velrania.user.module.common.adapter.AreaListAdapter;
import com.velrania.user.module.common.entity.AreaInfoVO;
import com.velrania.user.module.common.entity.AreaListVO;

import java.util.ArrayList;

/**
 * 国家列表
 */

public class CountryActivity extends BaseActivity implements View.OnClickListener, BaseView {

    RecyclerView recyclerView;
    AreaListAdapter adapter;

    /**
     * Query parameters for AreaRepository. initParams replaces empty values with "0".
     */
    String countryId;
    String provinceId;
    String cityId;
    String areaId;

    LinearLayout emptyView;
    /**
     * The adapter holds this exact instance, so loadAreas changes it in place rather than
     * replacing it.
     */
    ArrayList<AreaInfoVO> areaList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);

        // initParams must precede initView, which starts the request using these ids.
        initParams();
        initView();
    }

    private void initParams() {
        Intent intent = getIntent();
        countryId = intent.getStringExtra("COUNTRY_ID");
        provinceId = intent.getStringExtra("PROVINCE_ID");
        cityId = intent.getStringExtra("CITY_ID");
        areaId = intent.getStringExtra("AREA_ID");

        // An id that StringUtils.isEmpty reports as empty becomes "0". For example, with no extras
        // at all, all four parameters are sent as "0".
        if (StringUtils.isEmpty(countryId)) {
            countryId = "0";
        }
        if (StringUtils.isEmpty(provinceId)) {
            provinceId = "0";
        }
        if (StringUtils.isEmpty(cityId)) {
            cityId = "0";
        }
        if (StringUtils.isEmpty(areaId)) {
            areaId = "0";
        }
    }

    private void initView() {
        ((Toolbar) findViewById(R.id.toolbar)).setTitle("");
        ((TextView) findViewById(R.id.tv_title)).setText("国家列表");
        ((LinearLayout) findViewById(R.id.lly_back)).setOnClickListener(this);
        emptyView = (LinearLayout) findViewById(R.id.lly_empty);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // A single-span vertical staggered grid behaves as an ordinary list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context));
        adapter = new AreaListAdapter(CountryActivity.this, areaList);
        recyclerView.setAdapter(adapter);

        // Runs after the adapter is attached, because loading notifies the adapter.
        loadAreas();
    }

    private void loadAreas() {
        // Clears what is shown before the new results arrive.
        areaList.clear();
        adapter.notifyDataSetChanged();
        AreaRepository.getAreaList(CountryActivity.this, countryId, provinceId, cityId, areaId,
                CountryActivity.this, true, new HttpCallback<JavaBaseResponse<AreaListVO>>() {
            @Override
            public void onSuccess(JavaBaseResponse<AreaListVO> response) {
                // Code 200 appends the address list. Code 1 shows emptyView. Any other code is
                // ignored, leaving the list empty and emptyView as it was, which differs from
                // CityActivity, where every non-200 code shows it.
                switch (response.getCode()) {
                    case 200:
                        areaList.addAll(response.getData().getAddressList());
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
     * Closes the screen without setting a result.
     */
    private void goBack() {
        finish();
    }
}
