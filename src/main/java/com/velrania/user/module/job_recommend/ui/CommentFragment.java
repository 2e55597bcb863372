/*
 * Shows a company's aggregated ratings and a paged list of its written comments inside a scroll
 * view. onCreateView binds the layout, sets up the list, the load-more footer and the score panel,
 * then builds a presenter with the company id from the arguments. The presenter calls back through
 * showCompanyScore, updataList and clearList. dataLoaded is shared state: loadData only asks the
 * presenter for data while it is false, showCompanyScore sets it, and reset clears it to force a
 * reload. Users whose session is not marked as having evaluated see a locked score panel and get
 * no load-more paging.
 */
package com.velrania.user.module.job_recommend.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.velrania.user.R;
import com.velrania.user.base.BaseFragment;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.home.entity.GoodCompanyVO;
import com.velrania.user.module.job_recommend.adapter.JobCommentAdapter;
import com.velrania.user.module.job_recommend.entity.JobCommentVO;
import com.velrania.user.module.job_recommend.entity.JsvVO;
import com.velrania.user.module.job_recommend.presenter.CommentFragmentPresenter;
import com.velrania.user.module.job_recommend.presenter.CommentFragmentPresenterImpl;
import com.velrania.user.module.job_recommend.view.JobTotalScoreView;

import java.util.ArrayList;
import java.util.List;

public class CommentFragment extends BaseFragment implements CommentFragmentView{

    @BindView(R.id.jtsv)
    JobTotalScoreView jtsv;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fly_content)
    FrameLayout flyContent;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    Unbinder unbinder;

    private CommentFragmentPresenter presenter;
    /**
     * The adapter is handed this list by reference. updataList and clearList change it in place
     * and then notify the adapter, so the field must not be replaced with a new list.
     */
    private List<JobCommentVO> comments = new ArrayList<>();
    private JobCommentAdapter adapter;
    /**
     * Guards loadData against repeat requests. It stays false until showCompanyScore runs or
     * setDataLoaded is called.
     */
    private boolean dataLoaded;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment_job, null);
        unbinder = ButterKnife.bind(this, view);
        // Requires a string argument under "ID", which is passed to the presenter as the company
        // id.
        String companyId = getArguments().getString("ID");
        // initViews runs before presenter is assigned. This works because the load-more listener
        // reads presenter only when it fires, after this method has returned.
        initViews();
        presenter =  new CommentFragmentPresenterImpl(getActivity(), this, companyId, llyEmpty, refreshLayout);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view field, which is why later callbacks such as
        // showCompanyScore and loadData check jtsv for null.
        unbinder.unbind();
    }

    private void initViews() {
        // A staggered grid with one span lays the items out as a single vertical column.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Nested scrolling is turned off so the list scrolls as part of the enclosing
        // NestedScrollView rather than on its own.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new JobCommentAdapter(getActivity(), comments, this);
        recyclerView.setAdapter(adapter);

        BallPulseFooter ballPulseHeader = new BallPulseFooter(context);
        ballPulseHeader.setSpinnerStyle(SpinnerStyle.Scale);
        ballPulseHeader.setAnimatingColor(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setRefreshFooter(ballPulseHeader);
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The session flag is re-read on every load-more, so a user who evaluated in the
                // meantime gets paging.
                boolean isEvaluate = UserSession.getCurrentUser(getContext()).isEvaluate();
                if (isEvaluate) {
                    //刷新
                    presenter.loadData();
                } else {
                    // No load is started in this branch, so the footer must be finished here or
                    // its animation would keep running.
                    refreshLayout.finishLoadMore();
                }

            }
        });

        jtsv.setFlyCircleVisibility(View.VISIBLE);
        boolean isEvaluate = UserSession.getCurrentUser(getContext()).isEvaluate();
        // The lock state follows the session flag at view creation; loadData refreshes it later.
        jtsv.setLockUi(isEvaluate);
        jtsv.setGoUnlockListent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The unlock button opens the evaluation form.
                startActivity(new Intent(context, CommentJobActivity.class));
            }
        });

    }

    @Override
    public void showCompanyScore(GoodCompanyVO companyVO) {
        if (companyVO != null && jtsv != null) {
            // Each category gets a JsvVO built from a display label, the company's value and its
            // score.
            jtsv.setJsvJszdData(new JsvVO("晋升制度", companyVO.getPromotionSystem(), companyVO.getPromotionSystemScore()));
            jtsv.setJsvFlxcData(new JsvVO("福利薪酬", companyVO.getWelfareSalary(), companyVO.getWelfareSalaryScore()));
            jtsv.setJsvShgzphData(new JsvVO("生活工作平衡", companyVO.getWorkLifeBalance(), companyVO.getWorkLifeBalanceScore()));
            jtsv.setJsvGgpjData(new JsvVO("高管评价", companyVO.getExecutiveEvaluation(), companyVO.getExecutiveEvaluationScore()));
            jtsv.setJsvQywhfwData(new JsvVO("企业文化氛围", companyVO.getEnterpriseCulture(), companyVO.getEnterpriseCultureScore()));
            jtsv.setJsvCanClick(true);
            jtsv.setFlyCircleVisibility(View.VISIBLE);
            jtsv.setCEOData(companyVO.getToCEOAttitude());
            jtsv.setPyData(companyVO.getRecommendToFriend());
            jtsv.setCompanyData(companyVO.getCompanyFuture());
        }
        // This is set even when companyVO is null or the view is gone, so an empty or late result
        // still stops loadData from requesting again.
        dataLoaded = true;
    }


    @Override
    public void updataList(List<JobCommentVO> commentVOList) {
        if (commentVOList != null){
            // Pages are appended rather than replaced, so they accumulate. A null page is ignored.
            comments.addAll(commentVOList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clearList() {
        comments.clear();
        adapter.notifyDataSetChanged();
    }


    public void loadData(){
        final boolean isEvaluate = UserSession.getCurrentUser(getContext()).isEvaluate();
        // Only users who have evaluated get the score refresh, with the lock UI first updated from
        // the current session. The comment list below is requested for every user while dataLoaded
        // is false.
        if (isEvaluate && !dataLoaded){
            //刷新
            if (jtsv != null) {
                jtsv.setLockUi(UserSession.getCurrentUser(getContext()).isEvaluate());
            }
            presenter.refresh(true);
        }

        if (!dataLoaded){
            //刷新评价列表
            presenter.loadMore(false);
        }
    }

    public void reset(){
        // Clearing the flag makes the following loadData issue its requests again.
        dataLoaded = false;
        loadData();
    }

    public void setDataLoaded(boolean dataLoaded) {
        this.dataLoaded = dataLoaded;
    }
}
