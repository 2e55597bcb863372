/*
 * Shows the user's drafts in a single-column list with pull-to-refresh, lets the user open a draft
 * for editing, and offers an edit mode where drafts are ticked and deleted together. Loading
 * appends to the shared draftList, which the adapter reads directly, so each change to it is
 * followed by an adapter notify call. A bus event on the draft-list tag or a pull-down reloads the
 * list: the list is cleared and then fetched again. A successful delete removes entries in place.
 * Selection lives on each DbDraftInfo item, and the delete button's label, colour and clickability
 * are recomputed from it.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.adapter.DraftListAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.DraftList;
import com.velrania.user.callbacks.OnItemClickListener;
import com.velrania.user.db.bean.DbDraftInfo;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.DeleteDraftApi;
import com.velrania.user.net.DraftListApi;
import com.velrania.user.rx.DraftEvent;
import com.dorvabex.utils.RxBus;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;

/**
 * Registered as the click listener for the back area, the edit toggle, select-all and delete, and
 * onClick routes each view id to its handler.
 */
public class DraftListActivity extends BaseActivity implements View.OnClickListener {
    PtrClassicFrameLayout refreshLayout;
    RecyclerView recyclerView;
    DraftListAdapter adapter;
    LinearLayout emptyLayout;
    TextView tvRight;
    LinearLayout editorLayout;
    TextView tvSelect;
    TextView tvDelete;
    /**
     * Tracks only the select-all toggle; ticking single items in onItemClick does not change it.
     */
    boolean allSelected;
    /**
     * Passed to the adapter by reference, so it must be mutated in place (clear, addAll,
     * removeAll) rather than replaced, or the adapter would keep showing the old list.
     */
    ArrayList<DbDraftInfo> draftList = new ArrayList<>();
    /**
     * Kept so onDestroy can unregister the same Observable that was registered here.
     */
    Observable<DraftEvent> draftEvents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft_list);
        initViews();
        // The first load shows a loading dialog; later reloads pass false.
        loadDrafts(true);
        // Any event posted under this tag triggers a full reload. The event's contents are not
        // read.
        draftEvents = RxBus.getInstance().register("DRAFT_LIST_EVENT");
        draftEvents.subscribe(new Action1<Object>() {
            @Override
            public void call(Object event) {
                onDraftEvent((DraftEvent) event);
            }

            public void onDraftEvent(DraftEvent event) {
                reloadDrafts();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters with the same tag and Observable so the bus stops delivering to this
        // finished activity.
        RxBus.getInstance().unregister("DRAFT_LIST_EVENT", draftEvents);
    }

    private void initViews() {
        initToolbar();
        bindViews();
    }

    private void bindViews() {
        emptyLayout = (LinearLayout) findViewById(R.id.lly_empty);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // One span in a vertical staggered grid gives a plain single-column list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new DraftListAdapter(DraftListActivity.this, draftList);
        adapter.init();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context));
        adapter.setOnItemClickListener(new OnItemClickListener<DbDraftInfo>() {
            @Override
            public void onItemClick(int position, DbDraftInfo draftInfo) {
                // In edit mode a tap toggles the item's tick and recounts the whole list;
                // otherwise it opens the draft.
                if (adapter.isEditMode()) {
                    draftInfo.setSelected(!draftInfo.isSelected());
                    adapter.notifyItemChanged(position);
                    int count = 0;
                    for (DbDraftInfo info : draftList) {
                        if (info.isSelected()) {
                            count++;
                        }
                    }
                    // The count drives the delete button: for example, ticking 2 of 5 drafts gives
                    // a red, clickable "删除(2)", and unticking both returns it to grey, unclickable
                    // "删除".
                    if (count == 0) {
                        tvDelete.setClickable(false);
                        tvDelete.setTextColor(Color.parseColor("#999999"));
                        tvDelete.setText("删除");
                    } else {
                        tvDelete.setClickable(true);
                        tvDelete.setTextColor(Color.parseColor("#c13532"));
                        tvDelete.setText("删除" + "(" + count + ")");
                    }
                } else {
                    // Marks the item as a draft before passing it as the DATA extra, with TYPE 3,
                    // to the writing screen.
                    draftInfo.setIs_draft("1");
                    Intent intent = new Intent(context, BlogWriteSplanActivity.class);
                    intent.putExtra("DATA", draftInfo);
                    intent.putExtra("TYPE", 3);
                    startActivity(intent);
                }
            }
        });
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
                // Checks whether the RecyclerView, not the passed view, can scroll further up, so
                // a pull-down only starts a refresh when the list is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, recyclerView, view2);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reloadDrafts();
            }
        });
        editorLayout = (LinearLayout) findViewById(R.id.lly_editor);
        tvSelect = (TextView) findViewById(R.id.tv_select);
        tvDelete = (TextView) findViewById(R.id.tv_delete);
        tvSelect.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        // Must follow setOnClickListener, which makes a view clickable again; the delete button
        // starts disabled until something is ticked.
        tvDelete.setClickable(false);
    }

    /**
     * Hides the empty view and empties the list before fetching, so the response's addAll does not
     * append to stale entries.
     */
    private void reloadDrafts() {
        emptyLayout.setVisibility(View.GONE);
        draftList.clear();
        adapter.notifyDataSetChanged();
        loadDrafts(false);
    }

    private void loadDrafts(boolean withLoadingDialog) {
        DraftListApi.request(context, UserSession.getUserId(context), new ResponseCallback<BaseResponse<DraftList>>(context, withLoadingDialog) {

            @Override
            public void onResponse(BaseResponse<DraftList> response) {
                super.onResponse(response);
                // Only state 0 with a non-empty draft list adds rows. A null data object, a null
                // or empty list, or any other state shows the empty layout instead.
                switch (response.getStates()) {
                    case 0:
                        if (response.getData() != null && response.getData().getDraft_box_list() != null && response.getData().getDraft_box_list().size() > 0) {
                            draftList.addAll(response.getData().getDraft_box_list());
                            adapter.notifyDataSetChanged();
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        emptyLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Runs after both the first load and pull-to-refresh loads, ending the header's
                // refreshing state.
                refreshLayout.refreshComplete();
            }
        });
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("草稿箱");
        LinearLayout lly_back = (LinearLayout) findViewById(R.id.lly_back);
        lly_back.setOnClickListener(this);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setOnClickListener(this);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("编辑");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                exitActivity();
                break;
            case R.id.tv_select:
                toggleSelectAll();
                break;
            case R.id.tv_delete:
                deleteSelected();
                break;
            case R.id.tv_right:
                toggleEditMode();
                break;
        }

    }

    private void deleteSelected() {
        // Collects the ticked items and their blog ids in the same pass, so the ids sent and the
        // items removed on success match.
        ArrayList<String> blogIds = new ArrayList<>();
        final ArrayList<DbDraftInfo> selectedList = new ArrayList<>();
        for (final DbDraftInfo draftInfo : draftList) {
            if (draftInfo.isSelected()) {
                selectedList.add(draftInfo);
                blogIds.add(draftInfo.getBlog_id());
            }
        }
        Gson gson = new Gson();
        // Gson turns the id list into a JSON array of strings: ids "11" and "12" become
        // ["11","12"].
        String blogJsonData = gson.toJson(blogIds);
        DeleteDraftApi.request(context, UserSession.getUserId(context), blogJsonData, new ResponseCallback<BaseResponse<String>>(context, true) {
            @Override
            public void onResponse(BaseResponse<String> response) {
                super.onResponse(response);
                switch (response.getStates()) {
                    case 0:
                        ToastUtils.show(context, "删除成功");
                        // Removes the items gathered before the request, then leaves edit mode and
                        // hides the editor bar. The empty view is shown only if nothing remains.
                        draftList.removeAll(selectedList);
                        tvRight.setText("编辑");
                        adapter.setEditMode(false);
                        adapter.notifyDataSetChanged();
                        editorLayout.setVisibility(View.GONE);
                        if (draftList.size() == 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        // On failure the list, ticks and edit mode are left as they were, so the
                        // user can retry.
                        ToastUtils.show(context, "删除失败");
                        break;
                }
            }
        });
    }

    /**
     * Flips every item's tick at once and sets the delete button to match without recounting.
     * Selecting all shows the full list size, for example "删除(5)" for five drafts.
     */
    private void toggleSelectAll() {
        if (allSelected) {
            allSelected = false;
            tvSelect.setText("全选");
            for (final DbDraftInfo draftInfo : draftList) {
                draftInfo.setSelected(false);
            }
            adapter.notifyDataSetChanged();
            tvDelete.setClickable(false);
            tvDelete.setTextColor(Color.parseColor("#999999"));
            tvDelete.setText("删除");
        } else {
            allSelected = true;
            tvSelect.setText("取消全选");
            for (final DbDraftInfo draftInfo : draftList) {
                draftInfo.setSelected(true);
            }
            adapter.notifyDataSetChanged();
            tvDelete.setClickable(true);
            tvDelete.setTextColor(Color.parseColor("#c13532"));
            tvDelete.setText("删除" + "(" + draftList.size() + ")");
        }
    }

    /**
     * Switches the adapter's edit mode and the toolbar label together, and shows or hides the
     * bottom select/delete bar. Existing ticks are kept across toggles.
     */
    private void toggleEditMode() {
        if (adapter.isEditMode()) {
            tvRight.setText("编辑");
            adapter.setEditMode(false);
            adapter.notifyDataSetChanged();
            editorLayout.setVisibility(View.GONE);
        } else {
            tvRight.setText("完成");
            adapter.setEditMode(true);
            adapter.notifyDataSetChanged();
            editorLayout.setVisibility(View.VISIBLE);
        }
    }

    private void exitActivity() {
        finish();
    }
}
