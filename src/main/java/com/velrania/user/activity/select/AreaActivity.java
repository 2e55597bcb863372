/*
 * Shows, in a single-column list, the addresses that AreaApi returns for the country, province,
 * city and area ids taken from the launching intent. The address the user taps goes back to the
 * caller as a RadioList under "DATA". When IS_SELECT_SCHOOL is true, the tap opens SchoolActivity
 * instead, and whatever entries that screen returns are appended after the chosen address before
 * the combined list is sent back. onCreate must run readIntent before initView, because initView
 * starts the load with those ids and the click handler writes into the radioList that readIntent
 * creates.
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
 * 区域列表
 */
public class AreaActivity extends BaseActivity implements View.OnClickListener{

    RecyclerView recyclerView;
    AreaListAdapter adapter;

    //选择数据
    boolean selectSchool;
    String countryId;
    String provinceId;
    String cityId;
    String areaId;
    /**
     * Backing list handed to AreaListAdapter by reference; loadAreas clears and refills this same
     * instance so notifyDataSetChanged reflects the change.
     */
    ArrayList<AreaInfo> areas = new ArrayList<>();

    //回传数据
    RadioList radioList;
    /**
     * Made visible when the server answers with state 1.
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
     * getStringExtra gives null for a missing extra; null or empty ids are replaced by "0", so
     * AreaApi always receives four non-empty ids. The RadioList starts with an empty inner list
     * because the click handler and onActivityResult call getRadioInfos() on it without a null
     * check.
     */
    private void readIntent(){
        Intent intent = getIntent();
        selectSchool = intent.getBooleanExtra("IS_SELECT_SCHOOL", false);
        countryId = intent.getStringExtra("COUNTRY_ID");
        provinceId = intent.getStringExtra("PROVINCE_ID");
        cityId = intent.getStringExtra("CITY_ID");
        areaId = intent.getStringExtra("AREA_ID");

        radioList = new RadioList();
        radioList.setRadioInfos(new ArrayList<RadioInfo>());

        if(StringUtils.isEmpty((CharSequence) countryId)) countryId = "0";
        if(StringUtils.isEmpty((CharSequence) provinceId)) provinceId = "0";
        if(StringUtils.isEmpty((CharSequence) cityId)) cityId = "0";
        if(StringUtils.isEmpty((CharSequence) areaId)) areaId = "0";
    }

    private void initView(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("区域列表");
        LinearLayout llyBack = (LinearLayout)findViewById(R.id.lly_back);
        llyBack.setOnClickListener(this);

        emptyView = (LinearLayout) findViewById(R.id.lly_empty);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context));
        // One span in a vertical staggered grid lays the items out as an ordinary single-column
        // list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new AreaListAdapter(this, areas);
        recyclerView.setAdapter(adapter);
        adapter.setOnAreaClickListener(new AreaListAdapter.OnAreaClickListener() {
            @Override
            public void onAreaClick(AreaInfo info) {
                // Clearing first keeps the chosen address as the only and first entry, even if the
                // user comes back from SchoolActivity and taps a different row.
                radioList.getRadioInfos().clear();
                radioList.getRadioInfos().add(new RadioInfo(info.getAddress_id(), info.getAddress_name()));
                if(selectSchool){//依次选择地址和学校
                    Intent intent = new Intent(AreaActivity.this, SchoolActivity.class);
                    intent.putExtra("IS_SELECT_SCHOOL", selectSchool);
                    intent.putExtra("CITY_ID", info.getAddress_id());
                    // Request code 106 is the value onActivityResult checks before forwarding the
                    // school reply.
                    startActivityForResult(intent, 106);
                }else {//只选择地址
                    Intent intent = new Intent();
                    intent.putExtra("DATA", radioList);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        // Called last so the adapter and click listener exist before any data arrives.
        loadAreas();
    }

    //加载地址
    private void loadAreas(){
        // Emptying and notifying first removes earlier rows while the request is in flight.
        areas.clear();
        adapter.notifyDataSetChanged();
        AreaApi.getAreaList(this, countryId, provinceId, cityId, areaId, new ResponseCallback<BaseResponse<AreaList>>(context, true) {
            @Override
            public void onResponse(BaseResponse<AreaList> response) {
                super.onResponse(response);
                // State 0 appends address_list and refreshes; state 1 reveals the empty view; any
                // other state leaves the screen as it is.
                switch (response.getStates()){
                    case 0://成功
                        areas.addAll(response.getData().getAddress_list());
                        adapter.notifyDataSetChanged();
                        break;
                    case 1://为空
                        emptyView.setVisibility(View.VISIBLE);
                        break;
                }

            }
        });
    }

    //处理回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to request 106 with non-null data is forwarded; otherwise this
        // screen stays open so another address can be picked.
        if(requestCode == 106 && resultCode == RESULT_OK){
            if(data != null){
                RadioList list = (RadioList) data.getSerializableExtra("DATA");
                // Example: tapping address A, then SchoolActivity returning entries [S], gives [A,
                // S]. If the returned list is null, the caller still receives [A].
                if(list != null) this.radioList.getRadioInfos().addAll(list.getRadioInfos());
                Intent intent = new Intent();
                intent.putExtra("DATA", radioList);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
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
     * Finishes without setResult, so a caller waiting for a result gets RESULT_CANCELED and no
     * "DATA".
     */
    private void goBack(){
        finish();
    }
}
