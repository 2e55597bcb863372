/*
 * Shows the signed-in user's personal page as a one-column list built from a list of DbBangDiInfo
 * entries that is handed to the adapter when it is created. On create, the views are bound and the
 * adapter and pull-to-refresh header are set up. requestData then adds one entry carrying the
 * current user, fetches user-center data, saves it through UserSession and redraws the adapter. A
 * pull-to-refresh runs that path again only when the adapter reports its dynamic tab; otherwise it
 * just ends the refresh animation.
 */
package com.velrania.user.module.personal_center.ui;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.weight.GifHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbBangDiInfo;
import com.velrania.user.db.bean.DbUser;
import com.velrania.user.module.home.request.UserCenterRequest;
import com.velrania.user.module.home.adapter.PersonAdapter;
import com.velrania.user.module.home.entity.UserCenterMainVO;

import java.util.ArrayList;

public class PersonActivity extends BaseActivity implements BaseView {

    private PersonAdapter adapter;
    private DbUser currentUser;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private ArrayList<DbBangDiInfo> bangDiInfos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person);
        // Binding has to happen before initViews, which uses recyclerView and refreshLayout; both
        // stay null until they are bound.
        ButterKnife.bind(this);
        initViews();
        // The first load shows the loading dialog, while refreshes pass false.
        requestData(true);
    }

    private void requestData(boolean showDialog) {
        // Adds one more entry to bangDiInfos on every call, so the refresh path clears the list
        // before calling here.
        initUserInfo();
        UserCenterRequest.request(this, UserSession.getUid(this), "0", this, showDialog, new HttpCallback<JavaBaseResponse<UserCenterMainVO>>() {
            @Override
            public void onSuccess(JavaBaseResponse<UserCenterMainVO> response) {
                // Only code 200 saves the data and redraws; any other code leaves the stored info
                // and the list unchanged.
                if (response.getCode() == 200) {
                    UserSession.savePersonInfo(PersonActivity.this, response.getData());
                    // The response is not put into bangDiInfos; it is only saved through
                    // UserSession before this redraw.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the pull-to-refresh animation once the request completes.
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the list each time the screen comes back to the foreground; the null check
        // covers an adapter that has not been created yet.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void initViews() {
        // A staggered grid with a single span lays the items out as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new PersonAdapter(this, UserSession.getUid(this), bangDiInfos, this);
        recyclerView.setAdapter(adapter);
        // The result of setRefreshDrawable is cast to RefreshHeader because setRefreshHeader takes
        // that type.
        refreshLayout.setRefreshHeader((RefreshHeader) new GifHeader(context).setRefreshDrawable(R.drawable.refresh_01, R.anim.refresh));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Outside the dynamic tab, a pull sends no request and only stops the animation.
                if (adapter.isDynamicTab()) {
                    adapter.hideFooter();
                    // Clearing first keeps the list at one user entry after the reload, because
                    // requestData adds that entry again.
                    bangDiInfos.clear();
                    requestData(false);
                } else {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    private void initUserInfo() {
        currentUser = UserSession.getCurrentUser(this);
        DbBangDiInfo bangDi = new DbBangDiInfo();
        // The entry is given type "66" and the user read just above.
        bangDi.setType("66");
        bangDi.setUser(currentUser);
        bangDiInfos.add(bangDi);
    }

    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        // Closes the screen; the generated binding connects this method to lly_back.
        finish();
    }
}
