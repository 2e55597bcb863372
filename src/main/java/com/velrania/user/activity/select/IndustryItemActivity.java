/*
 * Runs the second step of the industry picker: it lists the sub-items of the IndystryInfo that
 * IndustryActivity passed under "DATA", with no network request. Tapping an item returns that
 * IndystryInfoItem under "DATA" with RESULT_OK and finishes, and IndustryActivity then passes it
 * on to its own caller. Pull-to-refresh clears the list and rebuilds it from the same intent
 * extra. bindViews has to run before loadItems, because loadItems calls refreshComplete on
 * refreshLayout.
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
import com.velrania.user.adapter.IndustryListItem2Adapter;
import com.velrania.user.callback.OnItemClickListener;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.bean.IndystryInfo;
import com.velrania.user.bean.IndystryInfoItem;
import com.velrania.user.listeners.OnRcvScrollListener;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class IndustryItemActivity extends BaseActivity implements View.OnClickListener {
    PtrClassicFrameLayout refreshLayout;
    RecyclerView recyclerView;
    IndustryListItem2Adapter adapter;
    LinearLayout emptyView;
    /**
     * Filled only from the launching intent's IndystryInfo; the adapter is given this list.
     */
    ArrayList<IndystryInfoItem> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_industry_item);
        setupViews();
        loadItems(true);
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
        adapter = new IndustryListItem2Adapter(this, items);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new OnItemClickListener<IndystryInfoItem>() {
            @Override
            public void onItemClick(int position, IndystryInfoItem item) {
                // The result carries the IndystryInfoItem itself, which is the type
                // IndustryActivity casts the "DATA" extra to in onActivityResult.
                Intent intent = new Intent();
                intent.putExtra("DATA", item);
                setResult(RESULT_OK, intent);
                finish();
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
                // Passes recyclerView, so a pull starts only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // loadItems appends, so clearing first keeps a refresh from listing every item
                // twice.
                emptyView.setVisibility(View.GONE);
                items.clear();
                adapter.notifyDataSetChanged();
                loadItems(false);
            }
        });
    }

    private void loadItems(final boolean showloading) {
        // Reads the same IndystryInfo from the launching intent on every call, so a refresh shows
        // the same items again.
        IndystryInfo indystryInfo = (IndystryInfo) getIntent().getSerializableExtra("DATA");
        items.addAll(indystryInfo.getItem_list());
        adapter.notifyDataSetChanged();
        // Called on the first load and on each refresh; after a pull it ends the header's
        // refreshing state.
        refreshLayout.refreshComplete();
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
}
