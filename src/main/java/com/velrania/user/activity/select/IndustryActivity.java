/*
 * Runs the first step of a two-step industry picker: it loads the top-level industries from the
 * server and, when one is tapped, opens IndustryItemActivity with that IndystryInfo under "DATA"
 * and request code 122. When the child returns RESULT_OK with a non-null IndystryInfoItem, that
 * item is passed on unchanged as this screen's own RESULT_OK result and the screen finishes, so
 * the caller receives a single sub-item. Pull-to-refresh clears the list and reloads with
 * showloading false, while the first load in onCreate passes true. setupViews has to run before
 * loadIndustries, because the callback's onFinish calls refreshComplete on refreshLayout.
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

import com.velrania.user.R;
import com.velrania.user.adapter.IndustryList2Adapter;
import com.velrania.user.callback.OnItemClickListener;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.IndystryInfo;
import com.velrania.user.bean.IndystryInfoItem;
import com.velrania.user.bean.IndystryList;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.IndustryRequest;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class IndustryActivity extends BaseActivity implements View.OnClickListener {
    PtrClassicFrameLayout refreshLayout;
    RecyclerView recyclerView;
    IndustryList2Adapter adapter;
    LinearLayout emptyView;
    /**
     * The adapter is given this list; loadIndustries fills it, and only a refresh clears it.
     */
    ArrayList<IndystryInfo> industries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_industry);
        setupViews();
        loadIndustries(true);
    }

    private void setupViews() {
        initToolbar();
        bindViews();
    }

    private void bindViews() {
        emptyView = (LinearLayout) findViewById(R.id.lly_empty);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context));
        adapter = new IndustryList2Adapter(this, industries);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new OnItemClickListener<IndystryInfo>() {
            @Override
            public void onItemClick(int position, IndystryInfo item) {
                Intent intent = new Intent(context, IndustryItemActivity.class);
                intent.putExtra("DATA", item);
                // The whole IndystryInfo goes to the child, which lists its item_list without
                // another request; 122 is the code matched in onActivityResult.
                startActivityForResult(intent, 122);
            }
        });

        // refresh layout
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passes recyclerView instead of the content argument, so a pull starts only when
                // the list itself is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // loadIndustries only appends, so the rows are cleared here to avoid listing each
                // industry twice. Hiding the empty view lets a refresh after a failed load start
                // clean.
                emptyView.setVisibility(View.GONE);
                industries.clear();
                adapter.notifyDataSetChanged();
                loadIndustries(false);
            }
        });
    }

    private void loadIndustries(final boolean showloading) {
        // showloading goes straight to ResponseCallback: true on the first load, false on
        // pull-to-refresh.
        IndustryRequest.getIndustryList(context, new ResponseCallback<BaseResponse<IndystryList>>(context, showloading) {
            @Override
            public void onSuccess(BaseResponse<IndystryList> baseResponse) {
                super.onSuccess(baseResponse);
                switch (baseResponse.getStates()) {
                    case 0:
                        // A state-0 response whose industry list is null or empty adds nothing and
                        // also leaves the empty view hidden.
                        if (baseResponse.getData().getIndystry_list() != null && baseResponse.getData().getIndystry_list().size() > 0) {
                            industries.addAll(baseResponse.getData().getIndystry_list());
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    // Any nonzero state shows the empty view.
                    default:
                        emptyView.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onFinish() {
                // Runs when the callback finishes, for the first load as well as for a refresh, so
                // the pull header is reset in both cases.
                super.onFinish();
                refreshLayout.refreshComplete();
            }
        });
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ((TextView) findViewById(R.id.tv_title)).setText("选择行业");
        ((LinearLayout) findViewById(R.id.lly_back)).setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                goBack();
                break;
        }
    }

    private void goBack() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 122:
                if (resultCode == RESULT_OK) {
                    // The child's "DATA" extra is cast to IndystryInfoItem; if it is null, no
                    // result is set and this screen stays open.
                    IndystryInfoItem item = (IndystryInfoItem) data.getSerializableExtra("DATA");
                    if(item != null) {
                        Intent intent = new Intent();
                        intent.putExtra("DATA", item);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
        }
    }
}
