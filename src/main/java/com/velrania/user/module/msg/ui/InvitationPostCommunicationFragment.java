/*
 * Shows a pull-to-refresh, load-more list of recruitment items whose loading is done by a
 * presenter that calls back through RecruitItemListView. onCreateView binds the views, builds the
 * presenter around the empty view and refresh layout, sets up the adapter and listeners, then
 * requests the first page. After that, updataList, clearList and showNetError change the shared
 * recruits list in place and notify the adapter.
 */
package com.velrania.user.module.msg.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorvabex.base.XybFragment;
import com.dorvabex.weight.CustomDialogNew;
import com.dorvabex.weight.FoucsLinearLayoutManager;
import com.dorvabex.weight.DorvabexEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velrania.user.R;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.msg.contract.PracticeMsgPresenter;
import com.velrania.user.msg.contract.RecruitItemListView;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.msg.presenter.RecruitListPresenter;
import com.velrania.user.module.msg.adapter.RecruitList2Adapter;
import com.velrania.user.module.msg.entity.RecruitVO;
import com.velrania.user.module.web.ui.WebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 招聘提醒
 */
public class InvitationPostCommunicationFragment extends XybFragment implements RecruitItemListView {
    @BindView(R.id.empty)
    DorvabexEmptyView empty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private RecruitList2Adapter recruitAdapter;
    /**
     * Backing list handed to the adapter when it is built; every update changes this same object
     * in place and then calls notifyDataSetChanged.
     */
    private List<RecruitVO> recruits = new ArrayList<>();
    Unbinder unbinder;
    private PracticeMsgPresenter presenter;

    private void initView() {
        recyclerView.setLayoutManager(new FoucsLinearLayoutManager(context));
        recruitAdapter = new RecruitList2Adapter(context, recruits);
        recyclerView.setAdapter(recruitAdapter);
        recruitAdapter.setListener(new RecruitList2Adapter.RecruitItemListener() {
            @Override
            public void onItemClick(RecruitVO recruitVO) {
                // The URL is the student base URL plus the post id as a query parameter: post id
                // 42 gives studentUrl followed by positionDetails?postid=42.
                WebActivity.startActivity(context, UrlConfig.studentUrl + "positionDetails?postid=" + recruitVO.getPostId(), false);
            }

            @Override
            public void onReplyClick(final RecruitVO recruitVO) {
                new CustomDialogNew.Builder(getContext())
                        .setTitle(R.string.go_to_WeChat) // 设置弹出框标题
                        .setMessage(R.string.go_to_WeChat_applet_and_reply_to_enterprise_message) // 设置要显示的消息内容
                        .setPositiveButton(R.string.immediately_to, new DialogInterface.OnClickListener() { // 设置确定按钮
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Dismisses the dialog first, then hands the item's session path
                                // to ResponseErrorHandler.openMiniProgram; the negative button
                                // below only dismisses.
                                ResponseErrorHandler.openMiniProgram(getContext(),recruitVO.getXcxSessionPath());
                            }
                        }).setNegativeButton(R.string.no_reply, new DialogInterface.OnClickListener() { // 设置取消按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show(); // 创建Dialog并且显示
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down refresh and load-more pass false, while the first load and the error
                // retry pass true.
                presenter.refreshList(false);
            }
        });
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) refreshLayout -> {
            presenter.loadList(false);
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recruit_reminder_list_2, null);
        unbinder = ButterKnife.bind(this, view);
        // Built after ButterKnife.bind because it is given the bound empty view and refresh
        // layout; built any earlier, it would get null for both.
        presenter = new RecruitListPresenter(getActivity(), this, empty, refreshLayout);
        initView();
        // Runs after initView so the adapter exists before any updataList or clearList callback
        // calls notifyDataSetChanged on it.
        presenter.loadList(true);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields, empty included, back to null; showNetError checks
        // empty for null, so a presenter callback that arrives later does not touch a released
        // view.
        unbinder.unbind();
    }

    @Override
    public void updataList(List<RecruitVO> newRecruits) {
        if (newRecruits != null) {
            // Appends instead of replacing, so old rows disappear on a new first page only if
            // clearList ran before it; a null batch leaves both the list and the adapter
            // untouched.
            recruits.addAll(newRecruits);
            recruitAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void clearList() {
        recruits.clear();
        recruitAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNetError() {
        // The error view appears only while nothing is listed; once rows are shown the error is
        // dropped and the rows stay, and a retry hides the view and reloads through
        // refreshList(true).
        if (recruits.size() == 0 && empty != null) {
            empty.showNetError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    empty.hide();
                    presenter.refreshList(true);
                }
            });
        }
    }
}
