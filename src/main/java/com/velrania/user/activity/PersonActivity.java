/*
 * Shows the signed-in user's profile as one list: the first entry holds the stored user, followed
 * by paged items from BangDiListApi. loadUserCenter adds that first entry, starts the paged list
 * request and fetches user-center data, which is saved to UserSession before a redraw. Paging goes
 * through the loading flag and the 20-item page size. The adapter's tab callback switches the
 * load-more state, and pull-to-refresh resets the list only when the adapter allows it.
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
import com.velrania.user.adapter.PersonAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.BangDiList;
import com.velrania.user.bean.UserCenterMain;
import com.velrania.user.db.dao.BangDiInfoConverter;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbBangDiInfo;
import com.velrania.user.db.bean.DbUser;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.BangDiListApi;
import com.velrania.user.net.UserCenterApi;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class PersonActivity extends BaseActivity implements View.OnClickListener {
    PtrClassicFrameLayout refreshLayout;
    RecyclerView recyclerView;
    PersonAdapter adapter;
    /**
     * Index 0 is always the entry added by initUser, so the count of fetched items is size() - 1.
     */
    ArrayList<DbBangDiInfo> bangDiList = new ArrayList<>();
    DbUser user;
    /**
     * Page numbers start at 1 and advance only after a non-empty page arrives.
     */
    int pageIndex = 1;
    /**
     * True while a page request runs, and also after the last page, so it blocks further load-more
     * calls.
     */
    boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person);
        initToolbar();
        initList();

        // Only this first load passes true to the response callbacks; a refresh passes false.
        loadUserCenter(true);
    }

    private void loadUserCenter(boolean isFirstTime) {
        // The first entry is added synchronously, so it always precedes the items the list
        // response appends later.
        initUser();
        loadBangDi(isFirstTime);
        // The list request and this request run at the same time and may finish in either order.
        UserCenterApi.getUserCenter(this, UserSession.getUserId(this), "0", new ResponseCallback<BaseResponse<UserCenterMain>>(context, isFirstTime) {
            @Override
            public void onResponse(BaseResponse<UserCenterMain> response) {
                super.onResponse(response);
                switch (response.getStates()) {
                    case 0:
                        // The response is saved to the session before the adapter redraws. States
                        // other than 0 leave the list untouched; the list request closes the header.
                        UserSession.saveUserCenter(PersonActivity.this, response.getData());
                        // The redraw happens after the save, so the adapter can show the
                        // user-center data that was just stored.
                        adapter.notifyDataSetChanged();
                        refreshLayout.refreshComplete();
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws each time the screen comes back to the foreground, so changes made elsewhere
        // while it was hidden are picked up.
        if (adapter!=null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        TextView toolbarTitle = (TextView) findViewById(R.id.tv_title);
        toolbarTitle.setText("");
        ((LinearLayout)findViewById(R.id.lly_back)).setOnClickListener(this);
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setText("分享");
        // The right-hand text is hidden but keeps its click listener.
        tvRight.setVisibility(View.GONE);
        tvRight.setOnClickListener(this);
    }

    private void initList() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new PersonAdapter(this, UserSession.getUserId(this), bangDiList);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context) {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Shares the loading guard with loadBangDi, so a load-more call during a request
                // or after the last page does nothing.
                if (!loading) {
                    loadBangDi(false);
                }
            }
        });
        adapter.setOnTabChangeListener(new PersonAdapter.OnTabChangeListener() {
            @Override
            public void onTabChanged(int tabIndex) {
                switch (tabIndex) {
                    case 1:
                        // Infers from the item count whether more pages may exist. Size 21 (first
                        // entry plus 20 items) gives 20 % 20 == 0, so load more; size 31 gives 10,
                        // so no more; size 1 (nothing loaded) is excluded explicitly.
                        if (bangDiList.size()!=1 && (bangDiList.size()-1)%20==0) {
                            adapter.showLoadMore();
                            loading = false;
                        } else {
                            adapter.showNoMore();
                            loading = true;
                        }
                        break;
                    case 2:
                        // Tab 2 never pages, so load-more is switched off.
                        adapter.showNoMore();
                        loading = true;
                        break;
                }

            }
        });
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame);
        // header
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // When the adapter refuses, the header is closed right away and the list is left
                // as it is.
                if (adapter.canRefresh()) {
                    adapter.showNoMore();
                    pageIndex = 1;
                    // Clearing removes the first entry too; loadUserCenter adds it back before
                    // requesting page 1.
                    bangDiList.clear();
                    loadUserCenter(false);
                } else {
                    refreshLayout.refreshComplete();
                }
            }
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }
        });
    }

    private void initUser() {
        user = UserSession.getUser(this);
        DbBangDiInfo dbBangDiInfo = new DbBangDiInfo();
        // The entry is marked with type "66" and carries the session user instead of fetched data.
        dbBangDiInfo.setType("66");
        dbBangDiInfo.setUser(user);
        bangDiList.add(dbBangDiInfo);
    }

    private void loadBangDi(boolean isFirstTime) {
        loading = true;
        // Asks for the current pageIndex, with "2" passed as given.
        BangDiListApi.getBangDiList(this, UserSession.getUserId(this), pageIndex, "2", new ResponseCallback<BaseResponse<BangDiList>>(context, isFirstTime) {
            @Override
            public void onResponse(BaseResponse<BangDiList> response) {
                super.onResponse(response);
                switch (response.getStates()) {
                    case 0:
                        if (response.getData().getContents()!=null && response.getData().getContents().size()>0) {
                            bangDiList.addAll(BangDiInfoConverter.convert(response.getData().getContents(), true));
                            adapter.notifyDataSetChanged();
                            pageIndex ++;
                            // With 20 items per page, a shorter page is the last: 12 items shows
                            // "no more" and keeps loading true.
                            if (response.getData().getContents().size()<20) {
                                adapter.showNoMore();
                                loading = true;
                            } else {
                                adapter.showLoadMore();
                                loading = false;
                            }

                        } else {
                            adapter.showNoMore();
                            loading = true;
                        }
                        break;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the refresh header for every outcome; the user-center callback closes it
                // only on success.
                refreshLayout.refreshComplete();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back view finishes the screen, and the tv_right2 view opens the profile editor.
        switch(v.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            case R.id.tv_right2:
                openEditProfile();
                break;
        }
    }

    private void openEditProfile() {
        // Request code 111 is what onActivityResult checks for.
        startActivityForResult(new Intent(this, PersonEditActivity.class), 111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return from the editor redraws the list; any other result is ignored.
        if (requestCode==111 && resultCode==RESULT_OK) {
            adapter.notifyDataSetChanged();
        }
    }

    private void goBack() {
        finish();
    }
}
