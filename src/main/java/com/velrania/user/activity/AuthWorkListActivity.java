/*
 * Shows the user's work-verification entries as a paged list with pull-to-refresh. onCreate builds
 * the views, loads page 1 with a progress indicator, and subscribes to the "AUTH_WORK_EVENT" bus
 * channel so that any posted event reloads the list; onDestroy unregisters that observable. Pages
 * accumulate in vocationInfos, which the adapter shares, while page and noMoreData control loading
 * more on scroll. Tapping an entry opens the edit or picture screen depending on its auth value,
 * and RESULT_OK from the add or edit screen triggers a full refresh.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.adapter.AuthWorkListAdapter;
import com.velrania.user.callback.OnItemClickListener;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.VocationInfo;
import com.velrania.user.bean.VocationList;
import com.dorvabex.utils.RxBus;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.VocationApi;
import com.velrania.user.rx.AuthWorkEvent;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;

public class AuthWorkListActivity extends BaseActivity implements View.OnClickListener {

    RecyclerView recyclerView;
    PtrClassicFrameLayout ptrFrameLayout;
    AuthWorkListAdapter adapter;
    LinearLayout emptyLayout;

    /**
     * Next page number to request. It starts at 1 and is incremented only after a non-empty page
     * arrives, so an empty or unsuccessful response asks for the same page again.
     */
    int page = 1;
    /**
     * Set once a short or empty page arrives; the scroll listener checks it before asking for
     * more.
     */
    boolean noMoreData = false;

    /**
     * The same list instance is handed to the adapter, so it is changed in place and each change
     * is followed by adapter.refreshList() rather than being replaced.
     */
    ArrayList<VocationInfo> vocationInfos = new ArrayList<>();

    /**
     * Kept so onDestroy can unregister the exact observable obtained from the bus.
     */
    Observable<AuthWorkEvent> authWorkEventObservable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_auth_work_list);
        initViews();
        // Only this first load shows the progress indicator; loads from refresh or scrolling pass
        // false.
        loadVocations(true);

        // The event's content is ignored, and every event leads to refresh(). The picture screen
        // posts one here after a successful submit.
        authWorkEventObservable = RxBus.ins().toObservable("AUTH_WORK_EVENT");

        authWorkEventObservable.subscribe(new Action1<AuthWorkEvent>() {

            @Override
            public void call(AuthWorkEvent authWorkEvent) {
                onAuthWorkEvent(authWorkEvent);
            }

            public void onAuthWorkEvent(AuthWorkEvent authWorkEvent) {
                refresh();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        RxBus.ins().unregister("AUTH_WORK_EVENT", authWorkEventObservable);
    }

    private void initViews() {
        initToolbar();
        initList();
    }

    private void initList() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // A span count of 1 makes the staggered grid a single vertical column.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        adapter = new AuthWorkListAdapter(this, vocationInfos);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new OnRcvScrollListener(context) {

            @Override
            public void onLoadMore() {
                super.onLoadMore();

                if (!noMoreData) {
                    // Uses the current page, which onSuccess has already moved past the last page
                    // received.
                    loadVocations(false);
                }
            }

        });

        emptyLayout = (LinearLayout) findViewById(R.id.lly_empty);

        adapter.setOnWorkClickListener(new OnItemClickListener<VocationInfo>() {

            @Override
            public void onItemClick(int position, VocationInfo item) {
                // States 0 and 3 open the edit screen for result 125, so a save reloads the list.
                // States 1 and 2 open the picture screen without a result, and that screen reloads
                // the list through the bus event instead. Any other value does nothing.
                switch (item.getAuth()) {
                    case 0:
                    case 3:
                        Intent intent = new Intent(context, AuthWorkEditActivity.class);
                        intent.putExtra("DATA", item);
                        startActivityForResult(intent, 125);
                        break;
                    case 1:
                    case 2:
                        Intent intent2 = new Intent(context, AuthWorkPicActivity.class);
                        intent2.putExtra("DATA", item);
                        startActivity(intent2);
                        break;

                }

            }
        });

        ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                // A pull is allowed only when the recycler view cannot scroll further up, so the
                // refresh gesture does not compete with list scrolling.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, recyclerView, view1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });

    }

    private void refresh(){
        // Restarts paging from page 1. The shared list is cleared and the adapter notified before
        // the reload, so old rows never mix with the new first page.
        emptyLayout.setVisibility(View.GONE);
        page = 1;
        vocationInfos.clear();
        adapter.refreshList();
        loadVocations(false);
    }

    private void loadVocations(boolean showProgress) {
        VocationApi.getVocationList(context, UserSession.getToken(context), page, new ResponseCallback<BaseResponse<VocationList>>(context, showProgress) {

            @Override
            public void onSuccess(BaseResponse<VocationList> response) {
                super.onSuccess(response);
                // State 0 appends the returned items. State 1 shows the empty view only while page
                // is still 1, meaning nothing has been loaded yet. Any other state leaves the list
                // as it is.
                switch (response.getStates()) {
                    case 0:
                        if (response.getData().getVocation_list() != null
                                && response.getData().getVocation_list().size() > 0) {
                            vocationInfos.addAll(response.getData().getVocation_list());
                            adapter.refreshList();
                            page++;
                            // Page size is taken as 20. For example, 20 returned items keep the
                            // footer and allow another load at the next page, while 7 items hide
                            // it and stop further requests.
                            if (response.getData().getVocation_list().size() < 20) {
                                adapter.hideFooter();
                                noMoreData = true;
                            } else {
                                adapter.showFooter();
                                noMoreData = false;
                            }
                        } else {
                            adapter.hideFooter();
                            noMoreData = true;
                        }
                        break;
                    case 1:
                        if (page == 1) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the pull-to-refresh animation here, so it is cleared whichever path started
                // the load.
                ptrFrameLayout.refreshComplete();
            }
        });
    }


    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ((TextView) findViewById(R.id.tv_title)).setText("职业认证");
        ((LinearLayout) findViewById(R.id.lly_back)).setOnClickListener(this);

        // The right toolbar icon is shown and opens the add screen.
        ImageView ivRight = (ImageView) findViewById(R.id.iv_right);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setOnClickListener(this);
        ivRight.setImageResource(R.drawable.icon_add_top);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            case R.id.iv_right:
                openAddPage();
                break;
        }
    }

    private void openAddPage() {
        Intent intent = new Intent(this, AuthWorkAddActivity.class);
        startActivityForResult(intent, 124);
    }

    private void goBack() {
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 124 (add) and 125 (edit) both reload from page 1, but only on RESULT_OK; a
        // cancelled child screen leaves the list unchanged.
        switch (requestCode) {
            case 124:
                if (resultCode == RESULT_OK) {
                    refresh();
                }
                break;
            case 125:
                if (resultCode == RESULT_OK) {
                    refresh();
                }
                break;
        }
    }

}
