/*
 * First step of a chained area picker: lists provinces for the country, province, city and area
 * ids in the Intent, then acts on the tapped one. Four listed ids either return at once or, when
 * isSelectSchool is set, open SchoolActivity; every other province opens CityActivity. Both child
 * screens use REQUEST_CODE_106, and radioList is the shared state: it is reset to the tapped
 * province on each tap, and onActivityResult appends what the child returned before passing the
 * combined list to this screen's own caller. A child cancelled with back leaves this screen open
 * for another pick.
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

public class ProvinceActivity extends BaseActivity implements View.OnClickListener, BaseView {
    RecyclerView recyclerView;
    LinearLayout emptyLayout;
    AreaListAdapter areaAdapter;
    ArrayList<AreaInfoVO> areaList = new ArrayList<>();
    /**
     * Request ids; initParams sets each empty one to "0".
     */
    String countryId, provinceId, cityId, areaId;
    /**
     * Forwarded unchanged to the child screens so they know whether a school is being chosen.
     */
    boolean isSelectSchool;
    /**
     * Ordered path of picks: the tapped province first, then any entries a child screen returns.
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
        // Defaults to false when the extra is absent, so a plain launch only picks areas.
        isSelectSchool = intent.getBooleanExtra("IS_SELECT_SCHOOL", false);
        countryId = intent.getStringExtra("COUNTRY_ID");
        provinceId = intent.getStringExtra("PROVINCE_ID");
        cityId = intent.getStringExtra("CITY_ID");
        areaId = intent.getStringExtra("AREA_ID");
        // Each id the check reports empty becomes "0", e.g. a launch with just COUNTRY_ID sends
        // that id and "0" three times.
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
        radioList = new RadioListVO();
        radioList.setRadioInfoVOS(new ArrayList<RadioInfoVO>());
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("省份列表");
        LinearLayout lly_back = (LinearLayout) findViewById(R.id.lly_back);
        lly_back.setOnClickListener(this);

        emptyLayout = (LinearLayout) findViewById(R.id.lly_empty);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context));
        areaAdapter = new AreaListAdapter(this, areaList);
        recyclerView.setAdapter(areaAdapter);
        areaAdapter.setItemClickListener(new OnItemClickListener<AreaInfoVO>() {
            @Override
            public void onItemClick(int position, AreaInfoVO data) {
                // Reset on every tap so a province picked again after backing out of a child does
                // not stack onto the earlier one.
                radioList.getRadioInfoVOS().clear();
                radioList.getRadioInfoVOS().add(new RadioInfoVO(data.getAddressId(), data.getAddressName()));
                // These address ids skip the city list
                if (StringUtils.equalsAny(data.getAddressId(), "246", "264", "1071", "2592")) {
                    if (isSelectSchool) {
                        // With school selection on, these provinces go straight to SchoolActivity,
                        // passing this screen's own cityId, which is "0" unless CITY_ID was
                        // supplied.
                        Intent intent = new Intent(context, SchoolActivity.class);
                        intent.putExtra("IS_SELECT_SCHOOL", isSelectSchool);
                        intent.putExtra("PROVINCE_ID", data.getAddressId());
                        intent.putExtra("CITY_ID", cityId);
                        startActivityForResult(intent, RequestCodes.REQUEST_CODE_106);
                    } else {
                        // Without school selection the province alone is returned.
                        Intent intent = new Intent();
                        intent.putExtra("DATA", radioList);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                } else {
                    // Other provinces continue to the city list; its result arrives in
                    // onActivityResult under the same request code.
                    Intent intent = new Intent(ProvinceActivity.this, CityActivity.class);
                    intent.putExtra("IS_SELECT_SCHOOL", isSelectSchool);
                    intent.putExtra("COUNTRY_ID", countryId);
                    intent.putExtra("PROVINCE_ID", data.getAddressId());
                    startActivityForResult(intent, RequestCodes.REQUEST_CODE_106);
                }
            }
        });
        loadAreas();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled child or missing data keeps this screen open; radioList still holds the
        // tapped province until the next tap resets it.
        if (requestCode == RequestCodes.REQUEST_CODE_106 && resultCode == Activity.RESULT_OK && data != null) {
            RadioListVO radioListVO = (RadioListVO) data.getSerializableExtra("DATA");
            if (radioListVO != null) {
                // Child entries go after the province, e.g. a child returning one entry yields a
                // two-entry result with the province at index 0; if "DATA" is missing the province
                // is returned alone.
                radioList.getRadioInfoVOS().addAll(radioListVO.getRadioInfoVOS());
            }
            Intent intent = new Intent();
            intent.putExtra("DATA", radioList);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    private void loadAreas() {
        // Clearing and notifying first hides old rows while the request runs.
        areaList.clear();
        areaAdapter.notifyDataSetChanged();
        AreaRepository.getAreaList(this, countryId, provinceId, cityId, areaId, this, true, new HttpCallback<JavaBaseResponse<AreaListVO>>() {
            @Override
            public void onSuccess(JavaBaseResponse<AreaListVO> response) {
                switch (response.getCode()) {
                    case 200:
                        // Only code 200 fills the list; any other code shows the empty layout.
                        areaList.addAll(response.getData().getAddressList());
                        areaAdapter.notifyDataSetChanged();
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
        // Only the back area is wired here; other ids are ignored.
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
