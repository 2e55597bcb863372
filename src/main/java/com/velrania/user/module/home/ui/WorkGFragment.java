/*
 * Shows two single-column lists, recommended jobs and recommended companies, which the presenter
 * fills through showGoodJobs and showGoodCompanies. onCreateView inflates the layout and binds the
 * annotated views, then creates the presenter and calls start and loadData, so the fields are set
 * before either call. Tapping a job or a company opens its detail screen for a logged-in user and
 * the login screen otherwise. Four header views hand their clicks to the presenter. Both adapters
 * were given the lists that the show methods refill in place, so a refill followed by a notify is
 * enough to redraw.
 */
package com.velrania.user.module.home.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velrania.user.R;
import com.velrania.user.base.BaseFragment;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.home.adapter.GoodJobAdapter;
import com.velrania.user.module.home.presenter.WorkPresenter;
import com.velrania.user.module.home.presenter.WorkPresenterImpl;
import com.velrania.user.module.home.entity.GoodCompanyVO;
import com.velrania.user.module.home.entity.JobVO;
import com.velrania.user.module.job_recommend.adapter.CompanyAdapter;
import com.velrania.user.module.job_recommend.ui.CompanyHomeActivity;
import com.velrania.user.module.job_recommend.ui.JobRecommendDetailActivity;
import com.velrania.user.module.login.ui.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class WorkGFragment extends BaseFragment implements WorkGView{
    Unbinder unbinder;
    private WorkPresenter presenter;

    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_job)
    RecyclerView rvJob;
    @BindView(R.id.rv_company)
    RecyclerView rvCompany;

    private GoodJobAdapter goodJobAdapter;
    private List<JobVO> goodJobs = new ArrayList<>();
    private CompanyAdapter companyAdapter;
    private List<GoodCompanyVO> goodCompanies = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_g, null);
        // Binding comes before the presenter is created, so any view method the presenter calls
        // already finds the bound fields set.
        unbinder = ButterKnife.bind(this, view);
        presenter = new WorkPresenterImpl(getActivity(), this);
        presenter.start();
        presenter.loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null and the click listeners are detached, so nothing
        // may touch the views until onCreateView binds again.
        unbinder.unbind();
    }

    @Override
    public void initViews() {
        llyBack.setVisibility(View.INVISIBLE);
        tvTitle.setText("工作实习");

        // Turning off nested scrolling keeps this list out of nested scrolling with an enclosing
        // scrolling view.
        rvJob.setNestedScrollingEnabled(false);
        // A staggered grid with a single span lays the items out as a plain vertical list.
        rvJob.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // showGoodJobs refills goodJobs in place and then notifies this adapter, so the list field
        // must keep pointing at the same object the adapter was built with.
        goodJobAdapter = new GoodJobAdapter(getActivity(), goodJobs);
        rvJob.setAdapter(goodJobAdapter);
        goodJobAdapter.setOnItemClickListener(new OnItemClickListener<JobVO>() {
            @Override
            public void onItemClick(int position, JobVO data) {
                // The detail screen needs a login. For example, a job with id 42 is sent as the
                // string "42" under the key "ID". Without a login, the login screen opens with
                // TYPE 2, and the tapped job is not passed along.
                if (UserSession.isLoggedIn(context)) {
                    Intent intent = new Intent(context, JobRecommendDetailActivity.class);
                    intent.putExtra("ID", String.valueOf(data.getId()));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("TYPE", 2);
                    startActivity(intent);
                }
            }
        });

        rvCompany.setNestedScrollingEnabled(false);
        rvCompany.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        companyAdapter = new CompanyAdapter(getActivity(), goodCompanies);
        rvCompany.setAdapter(companyAdapter);
        companyAdapter.setOnItemClickListener(new CompanyAdapter.CompanyActionListener() {
            @Override
            public void onItemClick(GoodCompanyVO data) {
                if (UserSession.isLoggedIn(context)) {
                    Intent intent = new Intent(context, CompanyHomeActivity.class);
                    intent.putExtra("ID", String.valueOf(data.getId()));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("TYPE", 2);
                    startActivity(intent);
                }
            }

            @Override
            public void onMoreClick(GoodCompanyVO data) {
                if (UserSession.isLoggedIn(context)) {
                    Intent intent = new Intent(context, CompanyHomeActivity.class);
                    intent.putExtra("ID", String.valueOf(data.getId()));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("TYPE", 2);
                    startActivity(intent);
                }
            }
        });

    }

    @OnClick({R.id.lly_search, R.id.tv_job_more, R.id.lly_job_hyp, R.id.tv_company_more})
    public void onViewClicked(View view) {
        // Each id listed in @OnClick maps to one presenter handler. An id added to the annotation
        // but not to this switch does nothing.
        switch (view.getId()) {
            case R.id.lly_search:
                presenter.onSearchClick();
                break;
            case R.id.tv_job_more:
                presenter.onJobMoreClick();
                break;
            case R.id.lly_job_hyp:
                presenter.onJobHypClick();
                break;
            case R.id.tv_company_more:
                presenter.onCompanyMoreClick();
                break;
        }
    }

    @Override
    public void showGoodJobs(List<JobVO> data) {
        // The list is cleared before the null check, so null data empties the job list.
        // showGoodCompanies works the other way and keeps its old entries when given null.
        goodJobs.clear();
        if (data != null) {
            goodJobs.addAll(data);
        }
        goodJobAdapter.notifyDataSetChanged();
    }

    @Override
    public void showGoodCompanies(List<GoodCompanyVO> data) {
        // Each non-null call replaces the previous entries. Null data changes nothing and skips
        // the notify.
        if (data != null) {
            goodCompanies.clear();
            goodCompanies.addAll(data);
            companyAdapter.notifyDataSetChanged();
        }
    }

}
