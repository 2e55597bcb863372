/*
 * Shows a one-column list of areas loaded through AreaRepository and returns the user's pick to
 * the caller. Four ids come from the launching intent and fall back to "0" when empty. When an
 * item is tapped, selection is reset to hold just that item. If IS_SELECT_SCHOOL was true,
 * SchoolActivity is opened for the tapped city, and its entries are appended to selection in
 * onActivityResult before returning. Otherwise selection is returned at once under "DATA" with
 * RESULT_OK. The back control finishes without setting a result.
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
import com.velrania.user.module.common.api.AreaRepository;
import com.velrania.user.module.common.adapter.AreaListAdapter;
import com.velrania.user.module.common.entity.AreaInfoVO;
import com.velrania.user.module.common.entity.AreaListVO;
import com.velrania.user.module.common.entity.RadioInfoVO;
import com.velrania.user.module.common.entity.RadioListVO;
import com.velrania.user.api.RequestCodes;

import java.util.ArrayList;

/**
 * 地址列表
 */

public class CityActivity extends BaseActivity implements View.OnClickListener, BaseView {

    RecyclerView recyclerView;
    AreaListAdapter adapter;

    String countryId;
    String provinceId;
    String cityId;
    String areaId;
    /**
     * Chooses the click path: true chains into SchoolActivity, false returns the tapped area
     * immediately.
     */
    boolean selectSchool;
    LinearLayout emptyView;
    /**
     * The adapter is given this same list instance. It must be changed in place with clear and
     * addAll, never reassigned, or the adapter would keep drawing the old list.
     */
    ArrayList<AreaInfoVO> areaList = new ArrayList<>();
    /**
     * Result sent back under "DATA". Its first entry is the tapped area, and any entries after it
     * come from SchoolActivity.
     */
    RadioListVO selection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);

        // initParams must run before initView, because initView starts the load that reads the ids
        // and installs the click handler that uses selection.
        initParams();
        initView();
    }

    private void initParams() {
        Intent intent = getIntent();
        selectSchool = intent.getBooleanExtra("IS_SELECT_SCHOOL", false);
        countryId = intent.getStringExtra("COUNTRY_ID");
        provinceId = intent.getStringExtra("PROVINCE_ID");
        cityId = intent.getStringExtra("CITY_ID");
        areaId = intent.getStringExtra("AREA_ID");

        // Starts with an empty list so the click handler and onActivityResult can clear and append
        // without a null check.
        selection = new RadioListVO();
        selection.setRadioInfoVOS(new ArrayList<RadioInfoVO>());

        // Any id that StringUtils.isEmpty reports as empty is sent as "0". For example, launching
        // with no COUNTRY_ID extra queries with countryId "0".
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
        ((TextView) findViewById(R.id.tv_title)).setText("城市列表");
        ((LinearLayout) findViewById(R.id.lly_back)).setOnClickListener(this);
        emptyView = (LinearLayout) findViewById(R.id.lly_empty);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // A staggered grid with a single span lays items out as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context));
        adapter = new AreaListAdapter(CityActivity.this, areaList);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new OnItemClickListener<AreaInfoVO>() {
            @Override
            public void onItemClick(int position, AreaInfoVO bean) {
                // Clearing first keeps exactly one area entry, even if the user comes back from
                // SchoolActivity without a result and taps a different area.
                selection.getRadioInfoVOS().clear();
                selection.getRadioInfoVOS().add(new RadioInfoVO(bean.getAddressId(), bean.getAddressName()));
                if (selectSchool) {
                    Intent intent = new Intent(context, SchoolActivity.class);
                    intent.putExtra("IS_SELECT_SCHOOL", selectSchool);
                    intent.putExtra("PROVINCE_ID", provinceId);
                    // The tapped item's id becomes the school picker's CITY_ID, and this screen's
                    // own provinceId is forwarded. countryId and areaId are not passed on.
                    intent.putExtra("CITY_ID", bean.getAddressId());
                    startActivityForResult(intent, RequestCodes.REQUEST_CODE_106);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("DATA", selection);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        // Must come after the adapter is created, because loadAreas calls
        // adapter.notifyDataSetChanged.
        loadAreas();
    }

    private void loadAreas() {
        // Empties the visible list while the request is in flight.
        areaList.clear();
        adapter.notifyDataSetChanged();
        AreaRepository.getAreaList(CityActivity.this, countryId, provinceId, cityId, areaId, CityActivity.this,
                 true, new HttpCallback<JavaBaseResponse<AreaListVO>>() {
            @Override
            public void onSuccess(JavaBaseResponse<AreaListVO> response) {
                // Code 200 appends the returned address list. Any other code reveals emptyView. A
                // 200 response leaves emptyView's visibility unchanged.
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
        // All three conditions must hold. If SchoolActivity ends without RESULT_OK, this screen
        // stays open and selection still holds only the tapped area.
        if (requestCode == RequestCodes.REQUEST_CODE_106 && resultCode == RESULT_OK && data != null) {
            RadioListVO radioListVO = (RadioListVO) data.getSerializableExtra("DATA");
            if (radioListVO != null) {
                // Appended after the area entry, so the caller receives [area, entries from
                // SchoolActivity...].
                selection.getRadioInfoVOS().addAll(radioListVO.getRadioInfoVOS());
            }

            // This result is built the same way as the direct path in the click handler, so both
            // paths return "DATA" with RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra("DATA", selection);
            setResult(RESULT_OK, intent);
            finish();
        }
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
     * Finishes without calling setResult.
     */
    private void goBack() {
        finish();
    }
}
