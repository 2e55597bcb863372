/*
 * Single-choice list screen driven by the Intent: "DATA" may carry a RadioListVO with options and
 * a preselected position, "TYPE" picks how it is filled and "TITLE" sets the heading. Types 1 and
 * 2 show the passed list, while type 3 shows it or, if none was passed, loads the current user's
 * plans through PlanListApi. The right toolbar button copies the adapter's selection into
 * radioList and returns it; back just finishes. initToolbar runs before initViews, and a missing
 * or unknown TYPE builds no adapter, so the list stays blank.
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

import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.interfaces.OnRcvScrollListener;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.common.api.PlanListApi;
import com.velrania.user.module.common.adapter.RadioListAdapter;
import com.velrania.user.module.common.entity.PlanInfoVO;
import com.velrania.user.module.common.entity.PlanListVO;
import com.velrania.user.module.common.entity.RadioInfoVO;
import com.velrania.user.module.common.entity.RadioListVO;

import java.util.ArrayList;

public class RadioListActivity extends BaseActivity implements View.OnClickListener, BaseView {
    RecyclerView recyclerView;
    LinearLayout emptyLayout;
    RadioListAdapter radioAdapter;
    /**
     * Options plus selected position; null when no "DATA" extra was passed, except in type 3 where
     * one is created before loading.
     */
    RadioListVO radioList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio_list);
        init();
    }

    private void init() {
        initToolbar();
        initViews();
    }

    private void initViews() {
        radioList = (RadioListVO) getIntent().getSerializableExtra("DATA");
        emptyLayout = (LinearLayout) findViewById(R.id.lly_empty);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context));
        // A missing TYPE reads as -1 and falls to the default branch, leaving radioAdapter null.
        switch (getIntent().getIntExtra("TYPE", -1)) {
            case 1:
            case 2:
                // Without a passed list types 1 and 2 have nothing to show, so the empty layout is
                // shown and no adapter is set.
                if (radioList == null) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // The stored selectPos becomes the adapter's starting selection.
                radioAdapter = new RadioListAdapter(this, radioList.getRadioInfoVOS(), radioList.getSelectPos());
                recyclerView.setAdapter(radioAdapter);
                break;
            case 3:
                if (radioList == null) {
                    // No list passed in: load the user's plans
                    radioList = new RadioListVO();
                    // -1 is handed to the adapter as the starting selection for a freshly loaded
                    // list.
                    radioList.setSelectPos(-1);
                    PlanListApi.getPlanList(RadioListActivity.this, UserSession.getUid(RadioListActivity.this), this, true, new HttpCallback<JavaBaseResponse<PlanListVO>>() {
                        @Override
                        public void onSuccess(JavaBaseResponse<PlanListVO> response) {
                            switch (response.getCode()) {
                                // Code 1 shows the empty layout; codes other than 1 and 200 change
                                // nothing.
                                case 1:
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    break;
                                case 200:
                                    ArrayList<RadioInfoVO> radioInfoVOS = new ArrayList<>();
                                    // Each plan becomes one option, in the order the response
                                    // lists them.
                                    for (PlanInfoVO planInfoVO : response.getData().getPlans()) {
                                        radioInfoVOS.add(new RadioInfoVO(planInfoVO.getPlanName(), planInfoVO.getTraineeId()));
                                    }
                                    radioList.setRadioInfoVOS(radioInfoVOS);
                                    // An empty plan list shows the empty layout and sets no
                                    // adapter, so the right button then returns no result.
                                    if (radioInfoVOS.size() > 0) {
                                        radioAdapter = new RadioListAdapter(RadioListActivity.this, radioList.getRadioInfoVOS(), radioList.getSelectPos());
                                        recyclerView.setAdapter(radioAdapter);
                                        // A result is set as soon as plans load, so even leaving
                                        // by back returns RESULT_OK with the list and selectPos
                                        // -1.
                                        Intent intent = new Intent();
                                        intent.putExtra("DATA", radioList);
                                        setResult(Activity.RESULT_OK, intent);
                                    } else {
                                        emptyLayout.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                } else {
                    // A list passed in with type 3 is shown as is, with no request.
                    radioAdapter = new RadioListAdapter(this, radioList.getRadioInfoVOS(), radioList.getSelectPos());
                    recyclerView.setAdapter(radioAdapter);
                }
                break;
            default:
                break;
        }
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        // Installed as the support action bar; the title text is shown through tv_title instead.
        setSupportActionBar(toolbar);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getIntent().getStringExtra("TITLE"));
        LinearLayout lly_back = (LinearLayout) findViewById(R.id.lly_back);
        lly_back.setOnClickListener(this);
        TextView tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setText("完成");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            case R.id.tv_right:
                // Both must exist to return a result; otherwise the screen closes with whatever
                // result was set before, if any.
                if (radioList != null && radioAdapter != null) {
                    // The adapter's current selection overwrites the stored position before the
                    // list is returned.
                    radioList.setSelectPos(radioAdapter.getSelectedPosition());
                    Intent intent = new Intent();
                    intent.putExtra("DATA", radioList);
                    setResult(Activity.RESULT_OK, intent);
                }
                // Runs whether or not a result was set.
                finish();
                break;
            default:
                break;
        }
    }

    private void goBack() {
        finish();
    }
}
