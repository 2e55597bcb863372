/*
 * Shows the current user's school certification entries in a one-column list and keeps that list
 * current. onCreate binds the views, sets up the list and pull-to-refresh, subscribes to the
 * "USER_EVENT" bus key, and then runs the first load with progress shown. A pull-down and any user
 * event both go through reloadList, which clears the list and loads again without progress.
 * loadAuthList appends what the server returns and shows the empty view when nothing usable comes
 * back. The top-right icon opens the add-school screen, and back closes this screen.
 */
package com.velrania.user.module.auth.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.RxBus;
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
import com.velrania.user.base.rx.RxUser;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.auth.request.AuthService;
import com.velrania.user.module.auth.adpater.AuthListAdapter;
import com.velrania.user.module.auth.entity.AuthInfoBean;
import com.velrania.user.module.auth.entity.AuthInfoVO;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 校企认证列表页面
 * 每一条是一个学校
 **/

public class AuthSchoolListActivity extends BaseActivity implements BaseView  {

    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private AuthListAdapter adapter;
    /**
     * The adapter holds this same list instance, so the list is changed in place (clear, addAll)
     * and then notifyDataSetChanged is called. Assigning a new list here would leave the adapter
     * showing the old one.
     */
    private List<AuthInfoBean> authList = new ArrayList<>();
    /**
     * Kept so that onDestroy can unregister the same observable that was registered.
     */
    private Observable<RxUser> userEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_school_list);
        ButterKnife.bind(this);
        initViews();
        subscribeUserEvent();
        // The first load passes true for showProgress, while reloads pass false.
        loadAuthList(true);
    }

    private void subscribeUserEvent() {
        userEvent = RxBus.getDefault().register("USER_EVENT");
        userEvent.subscribe(new Action1<RxUser>() {
            @Override
            public void call(RxUser rxUser) {
                // The payload is ignored, so any event posted under "USER_EVENT" causes a full
                // reload.
                reloadList();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in subscribeUserEvent, using the same key and observable.
        RxBus.getDefault().unregister("USER_EVENT", userEvent);
    }

    private void initViews() {
        tvTitle.setText(R.string.auth_school_title);
        ivRight.setImageResource(R.drawable.icon_add_top);
        ivRight.setVisibility(View.VISIBLE);
        // A staggered grid with a span count of 1 in the vertical direction lays items out as a
        // plain single-column list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new AuthListAdapter(context, authList);
        recyclerView.setAdapter(adapter);
        // 下拉刷新的图标
        GifHeader mRefreshHeader = new GifHeader(context);
        refreshLayout.setRefreshHeader((RefreshHeader) mRefreshHeader.setGif(R.drawable.refresh_01, R.anim.refresh));
        // 下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                reloadList();
            }
        });
    }

    /** @desc 下拉刷新：隐藏空视图，清空列表后重新加载
     **/
    private void reloadList() {
        // The empty view is hidden first so that it appears again only if this load comes back
        // empty or fails.
        llyEmpty.setVisibility(View.GONE);
        // loadAuthList appends with addAll, so without this clear every refresh would duplicate
        // the existing entries.
        authList.clear();
        adapter.notifyDataSetChanged();
        loadAuthList(false);
    }

    /** @desc 加载认证列表，数据为空或请求失败时显示空视图
     **/
    private void loadAuthList(boolean showProgress) {
        AuthService.getAuthList(context, UserSession.getCurrentUser(context), this , showProgress, new HttpCallback<JavaBaseResponse<List<AuthInfoVO>>>(){
            @Override
            public void onSuccess(JavaBaseResponse<List<AuthInfoVO>> response) {
                // Only code 200 with non-null, non-empty data fills the list. Code 200 with null
                // or empty data, or any other code such as 500, shows the empty view and leaves
                // the list as it was.
                switch (response.getCode()) {
                    case 200:
                        if (response.getData() != null && response.getData().size() > 0) {
                            authList.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            llyEmpty.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        llyEmpty.setVisibility(View.VISIBLE);
                        break;
                }
            }
            @Override
            public void onFinish() {
                super.onFinish();
                // The refresh header is stopped in onFinish rather than in onSuccess, so stopping
                // it does not depend on which response branch ran.
                refreshLayout.finishRefresh();
            }
        });
    }

    @OnClick({R.id.iv_right, R.id.lly_back})
    public void onViewClicked(View view) {
        // Only iv_right and lly_back are wired to this handler, and any other id does nothing.
        switch (view.getId()) {
            case R.id.iv_right :
                openAddSchool();
                break;
            case R.id.lly_back :
                goBack();
                break;
        }
    }

    /**
     * @desc 添加学校
     **/
    private void openAddSchool() {
        // Starts the add screen with no extras and not for a result.
        Intent intent = new Intent(context, AuthSchoolAddActivity.class);
        startActivity(intent);
    }

    private void goBack() {
        finish();
    }
}
