/*
 * Single-choice list screen titled from the "TITLE" extra, whose options come from a RadioList in
 * the "DATA" extra or, for TYPE 3 without one, from the user's plans fetched through PlanApi. The
 * adapter is built from the list's options and saved position. "完成" copies the adapter's selected
 * position into the list and returns it under "DATA" with RESULT_OK. Back just finishes, so a
 * result set earlier by a successful plan fetch is still delivered.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.adapter.RadioListAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.PlanList;
import com.velrania.user.bean.RadioInfo;
import com.velrania.user.bean.RadioList;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.PlanApi;

import java.util.ArrayList;

public class RadioListActivity extends BaseActivity implements View.OnClickListener{
    RecyclerView recyclerView;
    RadioListAdapter adapter;
    /**
     * Holds the options and the chosen position; null until it is passed in or created for the
     * plan fetch.
     */
    RadioList radioList;
    LinearLayout emptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio_list);
        init();
    }

    private void init() {
        initToolbar();
        loadData();
    }

    private void loadData(){
        radioList = (RadioList)getIntent().getSerializableExtra("DATA");
        emptyLayout = (LinearLayout) findViewById(com.velrania.user.R.id.lly_empty);
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context));
        // TYPE 1 and 2 only display a passed list. TYPE 3 displays it or fetches plans when none
        // was passed. Any other value, including a missing extra (-1), sets no adapter and shows
        // no empty view.
        switch (getIntent().getIntExtra("TYPE", -1)){
            case 1:
            case 2:
                if(radioList == null){
                    emptyLayout.setVisibility(View.VISIBLE);
                }else{
                    adapter = new RadioListAdapter(this, radioList.getRadioInfos(), radioList.getSelectPos());
                    recyclerView.setAdapter(adapter);
                }
                break;
            case 3:
                if(radioList == null){
                    radioList = new RadioList();
                    // -1 means no option is preselected in the freshly fetched list.
                    radioList.setSelectPos(-1);
                    PlanApi.getPlans(this, UserSession.getUid(this), new ResponseCallback<BaseResponse<PlanList>>(context, true) {
                        @Override
                        public void onResponse(BaseResponse<PlanList> response) {
                            super.onResponse(response);
                            switch (response.getStates()) {
                                case 0:
                                    ArrayList<RadioInfo> radioInfos = new ArrayList<RadioInfo>();
                                    for (PlanList.PlanInfo planInfo : response.getData().getPlans()) {
                                        // Each plan becomes one option carrying its name and plan
                                        // id.
                                        radioInfos.add(new RadioInfo(planInfo.getPlan_name(), planInfo.getPlan_id()));
                                    }
                                    radioList.setRadioInfos(radioInfos);
                                    if (radioInfos.size() > 0) {
                                        adapter = new RadioListAdapter(RadioListActivity.this, radioList.getRadioInfos(), radioList.getSelectPos());
                                        recyclerView.setAdapter(adapter);
                                        // The result is set as soon as plans arrive, so the caller
                                        // gets the fetched list even if the user leaves with back.
                                        Intent intent = new Intent();
                                        intent.putExtra("DATA", radioList);
                                        setResult(RESULT_OK, intent);
                                    } else {
                                        // A successful response with no plans shows the empty
                                        // view, as does state 1 below.
                                        emptyLayout.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                case 1:
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    break;
                            }
                        }
                    });
                }else{
                    adapter = new RadioListAdapter(this, radioList.getRadioInfos(), radioList.getSelectPos());
                    recyclerView.setAdapter(adapter);
                }
                break;
        }
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(com.velrania.user.R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ((TextView) findViewById(com.velrania.user.R.id.tv_title)).setText(getIntent().getStringExtra("TITLE"));
        ((LinearLayout) findViewById(com.velrania.user.R.id.lly_back)).setOnClickListener(this);
        TextView tvRight = (TextView) findViewById(com.velrania.user.R.id.tv_right);
        tvRight.setText("完成");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case com.velrania.user.R.id.lly_back:
                goBack();
                break;
            case com.velrania.user.R.id.tv_right:
                // Without both a list and an adapter (no data for TYPE 1 or 2, a pending or failed
                // fetch, or an unknown TYPE) no new result is set here before finishing.
                if(radioList != null && adapter != null){
                    radioList.setSelectPos(adapter.getSelectedPosition());
                    Intent intent = new Intent();
                    intent.putExtra("DATA", radioList);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
        }
    }

    private void goBack() {
        finish();
    }
}
