/*
 * Loads the user's messages page by page into a list, shows an empty view when nothing can be
 * shown, and opens a detail screen for a tapped message. onCreateView binds the views, sets up the
 * list and the refresh header, and requests the first page. Each later pull-down requests the next
 * page rather than reloading the first. pageIndex and maxPage decide whether another request is
 * sent, and both change only when a page with items arrives.
 */
package com.velrania.user.module.msg.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.GifHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velrania.user.R;
import com.velrania.user.base.BaseFragment;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseListBean;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.base.rx.RxMsg;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.msg.adapter.MsgStudentZdListAdapter;
import com.velrania.user.module.msg.api.MsgZdListApi;
import com.velrania.user.module.msg.entity.StudentMsgZdListInfoVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MsgPracticeZdFragment extends BaseFragment implements BaseView {
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MsgStudentZdListAdapter adapter;
    /**
     * Backs the adapter; pages are only ever appended here, and nothing in this class clears it.
     */
    private List<StudentMsgZdListInfoVO> dataList = new ArrayList<>();
    Unbinder unbinder;
    /**
     * The next page to request, starting at 1; maxPage also starts at 1, so the first load always
     * goes out.
     */
    private int pageIndex = 1;
    private int maxPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg_practice_zd, null);
        // Kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        loadList(true);
        return view;
    }

    private void setupViews() {
        // A single-column staggered grid lays items out as a plain vertical list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MsgStudentZdListAdapter(getActivity(), dataList);
        adapter.setListener(new OnItemClickListener<StudentMsgZdListInfoVO>() {
            @Override
            public void onItemClick(int position, StudentMsgZdListInfoVO entity) {
                // Messages whose getExist() is false only get a toast; the others open the detail
                // activity with the whole entity under the extra key DATA.
                if (entity.getExist()) {
                    Intent intent = new Intent(getContext(), MsgPracticeZdDetailActivity.class);
                    intent.putExtra("DATA", entity);
                    startActivity(intent);
                } else {
                    toast("此消息已删除");
                }
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshHeader((com.scwang.smartrefresh.layout.api.RefreshHeader) new GifHeader(getContext()).setAnimRes(R.drawable.refresh_01, R.anim.refresh));
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout1) {
                // A pull-down calls loadList(false), which fetches the next page without the
                // progress dialog and appends it.
                loadList(false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void loadList(boolean isShowProgressDialog) {
        // Example: after page 3 of 3 arrives, pageIndex is 4 and maxPage is 3, so the next
        // pull-down only shows the done toast and stops the refresh animation, sending no request.
        if (pageIndex > maxPage) {
            ToastUtils.show(context, "数据已加载完毕");
            refreshLayout.finishRefresh();
        } else {
            MsgZdListApi.requestList(context, UserSession.getUid(context),
                    pageIndex, this, isShowProgressDialog,
                    new HttpCallback<JavaBaseResponse<JavaBaseListBean<StudentMsgZdListInfoVO>>>() {
                        @Override
                        public void onSuccess(JavaBaseResponse<JavaBaseListBean<StudentMsgZdListInfoVO>> response) {
                            // Any code other than 200 shows the empty view, even when earlier
                            // pages are already in the list.
                            switch (response.getCode()) {
                                case 200:
                                    // Missing data or a missing list shows the empty view. An
                                    // empty list instead leaves pageIndex unchanged, so the next
                                    // pull-down asks for the same page again.
                                    if (response.getData() != null && response.getData().getList() != null) {
                                        if (response.getData().getList().size() == 0) {
                                            ToastUtils.show(context, "数据已加载完毕");
                                        } else {
                                            // Each page is reversed before appending, so items
                                            // within a page appear in the reverse of the server's
                                            // order while pages stay in request order.
                                            Collections.reverse(response.getData().getList());
                                            dataList.addAll(response.getData().getList());
                                            adapter.notifyDataSetChanged();
                                            llyEmpty.setVisibility(View.GONE);
                                            // maxPage is taken from the latest page. For example,
                                            // a first response with maxPage 3 and 10 items leaves
                                            // 10 items, pageIndex 2 and maxPage 3.
                                            maxPage = response.getData().getMaxPage();
                                            pageIndex++;
                                        }
                                    } else {
                                        llyEmpty.setVisibility(View.VISIBLE);
                                    }
                                    // Posted on every 200 response, including ones whose list is
                                    // empty or missing.
                                    RxBus.getInstance().post("MSG_EVENT", new RxMsg(1));
                                    break;
                                default:
                                    llyEmpty.setVisibility(View.VISIBLE);
                                    break;
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Ends the pull-down animation once the callback reports that the
                            // request is finished.
                            refreshLayout.finishRefresh();
                        }
                    });
        }
    }
}
