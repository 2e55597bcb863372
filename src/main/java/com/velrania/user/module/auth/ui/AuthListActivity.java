/*
 * Lists the user's student-status records in a pull-to-refresh RecyclerView and opens AuthActivity
 * to add another record. Records from AuthInfoListApi go into authList, which the adapter
 * displays, while NewListHelper manages the empty and refresh views. Choosing a row sends
 * ItemDeleteRequest.deleteItem for its basePersonId, and only on a 200 code marks that row as the
 * single selected one. A USER_EVENT of type 9, posted by AuthActivity on success, clears and
 * reloads the list; that subscription is registered in onCreate and released in onDestroy.
 */
package com.velrania.user.module.auth.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.base.view.BaseView;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.SharedPrefsUtil;
import com.dorvabex.weight.FoucsLinearLayoutManager;
import com.dorvabex.weight.DorvabexEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velrania.user.R;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.constants.Constants;
import com.velrania.user.base.helpers.NewListHelper;
import com.velrania.user.base.rx.RxUser;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.auth.api.AuthInfoListApi;
import com.velrania.user.auth.api.ItemDeleteRequest;
import com.velrania.user.module.auth.adpater.AuthListAdapter;
import com.velrania.user.module.auth.entity.AuthInfoBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import rx.Observable;
import rx.functions.Action1;

public class AuthListActivity extends XybActivity implements BaseView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.empty)
    DorvabexEmptyView empty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Kept so that onDestroy unregisters the same observable.
     */
    private Observable<RxUser> userEventObservable;
    /**
     * Shared by reference with the adapter, so it must be changed in place (clear, addAll) and
     * followed by a notify call. Replacing it would leave the adapter showing the old list.
     */
    private List<AuthInfoBean> authList = new ArrayList<>();
    private AuthListAdapter adapter;
    private NewListHelper<AuthInfoBean> listHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_school_list);
        ButterKnife.bind(this);
        initView();
        subscribeUserEvent();
        // isUpdate is true only for this first load; refreshes and retries pass false.
        loadAuthList(true);
    }

    private void initView() {
        tvTitle.setText(R.string.auth_school_title);
        tvRight.setText(R.string.add_student_status);
        tvRight.setVisibility(View.VISIBLE);
        listHelper = new NewListHelper<>(context, empty, refreshLayout);
        recyclerView.setLayoutManager(new FoucsLinearLayoutManager(context));
        adapter = new AuthListAdapter(context, authList);
        recyclerView.setAdapter(adapter);
        adapter.setChooseListener(new AuthListAdapter.ChooseListener() {
            @Override
            public void onChoose(int position) {
                // position is captured now, and the response handler compares each row against it
                // when the reply arrives.
                final AuthInfoBean authInfoBean = authList.get(position);
                ItemDeleteRequest.deleteItem(context, AuthListActivity.this, true, UserSession.getUid(context)
                        , authInfoBean.getBasePersonId(), new HttpCallback<XybJavaResponseBean<Object>>() {
                            @Override
                            public void onSuccess(XybJavaResponseBean<Object> javaResponseBean) {
                                if (javaResponseBean.getCode() != 200) {
                                    ResponseErrorHandler.handleError(context, javaResponseBean);
                                } else {
                                    // Enforces a single selection. For example, with three rows
                                    // and position 1, rows 0 and 2 become unselected and row 1
                                    // selected.
                                    for (int i = 0; i < authList.size(); i++) {
                                        AuthInfoBean authBean = authList.get(i);
                                        if (i == position) {
                                            authBean.setSelected(true);
                                        } else {
                                            authBean.setSelected(false);
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                    // Stores the same baseStudentId value as
                                    // AuthActivity.toAuthSuccess, then posts type 10. This
                                    // screen's own subscriber reacts only to type 9, so it does
                                    // not reload here.
                                    SharedPrefsUtil.putString2(activity, Constants.APP_CONFIG_FILE, "baseStudentId", "1");
                                    RxBus.getInstance().post("USER_EVENT", new RxUser(10));
                                }
                            }
                        });
            }
        });
        // Pull-to-refresh goes through reloadList, the same path as the net-error retry and the
        // type 9 event.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                reloadList();
            }
        });
    }

    private void openAddAuth() {
        Intent intent = new Intent(context, AuthActivity.class);
        // TYPE 1 tells AuthActivity it came from this list, so on success it only finishes instead
        // of opening the success page. No DATA extra is set, so its authInfo stays null.
        intent.putExtra("TYPE", 1);
        startActivity(intent);
    }

    private void goBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in subscribeUserEvent and uses the same key.
        RxBus.getInstance().unregister("USER_EVENT", userEventObservable);
    }

    @OnClick({R.id.lly_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                openAddAuth();
                break;
            case R.id.lly_back:
                goBack();
                break;
        }
    }

    @Override
    public void showNetError() {
        // The net error view is shown only over an empty list; rows already on screen stay and no
        // error appears. Its retry reloads the same way as pull-to-refresh.
        if (authList.size() == 0) {
            empty.showNetError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reloadList();
                }
            });
        }
    }

    // 认证角色列表
    private void loadAuthList(boolean isUpdate) {
        AuthInfoListApi.requestAuthInfoList(context, this, isUpdate, UserSession.getUid(context)
                , new HttpCallback<XybJavaResponseBean<List<AuthInfoBean>>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<List<AuthInfoBean>> javaResponseBean) {
                        // Rows handed to onData are appended, so any caller that wants a fresh
                        // list must clear authList first, as reloadList does.
                        listHelper.onListResponse(javaResponseBean, new NewListHelper.ListCallback<AuthInfoBean>() {
                            @Override
                            public void onData(List<AuthInfoBean> data) {
                                authList.addAll(data);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        // A failure ends the helper's load-more state. The refresh indicator is
                        // finished from onStart below rather than from onSuccess.
                        listHelper.finishLoadMore();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        listHelper.finishRefresh();
                    }
                });
    }

    private void subscribeUserEvent() {
        userEventObservable = RxBus.getInstance().register("USER_EVENT");
        userEventObservable.subscribe(new Action1<RxUser>() {
            @Override
            public void call(RxUser rxUser) {
                // Only type 9 reloads. Other types, including the 10 posted after a selection, are
                // ignored.
                if (rxUser.getEventType() == 9) {
                    reloadList();
                }
            }
        });
    }

    private void reloadList() {
        // Hides the empty view, empties the list and notifies the adapter before the request, so
        // no stale rows show while loading. loadAuthList then appends the new rows.
        empty.setVisibility(View.GONE);
        authList.clear();
        adapter.notifyDataSetChanged();
        loadAuthList(false);
    }

}
