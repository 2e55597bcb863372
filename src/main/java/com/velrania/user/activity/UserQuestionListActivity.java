/*
 * Lists the questions a user has asked, with the user id taken from the "ID" extra, in a paged
 * single-column RecyclerView with pull-to-refresh. loadData fetches the current page through
 * QuestionApi.getUserQuestions and converts the contents with QuestionConverter. It appends them
 * to the questions list that QuestionListAdapter displays, then updates page and the loading flag.
 * That flag is what the scroll listener checks before loading more, and a pull-to-refresh empties
 * the list and starts over at page 1.
 */
package com.velrania.user.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.adapter.QuestionListAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.QuestionList;
import com.velrania.user.db.bean.DbQuestion;
import com.velrania.user.db.dao.QuestionConverter;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.QuestionApi;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class UserQuestionListActivity extends BaseActivity implements View.OnClickListener {

    PtrClassicFrameLayout refreshLayout;
    RecyclerView recyclerView;
    QuestionListAdapter adapter;
    LinearLayout emptyView;

    String userId;
    /**
     * One-based page to fetch next. It is incremented only after a successful page that contained
     * items.
     */
    int page = 1;
    /**
     * Blocks scroll loads both while a request is pending and after the last page or a response
     * without data.
     */
    boolean loading = false;
    /**
     * The adapter reads this exact list, so it is mutated in place and followed by
     * notifyDataSetChanged.
     */
    ArrayList<DbQuestion> questions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the answer-list layout, so the same view ids are looked up below.
        setContentView(R.layout.activity_user_anser_list);

        userId = getIntent().getStringExtra("ID");
        initViews();
        loadData(true);
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("问过");

        LinearLayout backLayout = (LinearLayout) findViewById(R.id.lly_back);
        backLayout.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(
                new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new QuestionListAdapter(this, questions);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context) {

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Only loads more when idle and when the last page has not been reached.
                if (!loading) {
                    loadData(false);
                }
            }
        });

        emptyView = (LinearLayout) findViewById(R.id.lly_empty);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling triggers a refresh only with the RecyclerView at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                emptyView.setVisibility(View.GONE);
                // Resetting page before loadData makes the refresh request the first page.
                page = 1;
                questions.clear();
                adapter.notifyDataSetChanged();
                // Passes false for showLoading; the initial load in onCreate uses true.
                loadData(false);
            }
        });
    }

    private void loadData(boolean showLoading) {
        // Raised before the request so further scrolling can't queue another load.
        loading = true;
        QuestionApi.getUserQuestions(this, userId, page,
                new ResponseCallback<BaseResponse<QuestionList>>(context, showLoading) {

                    @Override
                    public void onResponse(BaseResponse<QuestionList> result) {
                        super.onResponse(result);
                        switch (result.getStates()) {
                        case 0:
                            if (result.getData().getContents() != null
                                    && result.getData().getContents().size() > 0) {
                                // QuestionConverter turns the response contents into the
                                // DbQuestion items the adapter renders.
                                questions.addAll(QuestionConverter.convert(result.getData().getContents()));
                                adapter.notifyDataSetChanged();
                                // For example, 20 questions on page 1 move page to 2 and set
                                // loading to false for the next scroll. A page of 12 hides the
                                // footer and keeps loading true.
                                page++;
                                // a page with fewer than 20 items is the last one
                                if (result.getData().getContents().size() < 20) {
                                    adapter.hideFooter();
                                    loading = true;
                                } else {
                                    adapter.showFooter();
                                    loading = false;
                                }
                            } else {
                                // A successful but empty page ends paging.
                                adapter.hideFooter();
                                loading = true;
                            }
                            break;
                        // Only state 1 is handled, and the empty view appears only before any page
                        // has loaded. loading remains true, so a pull-to-refresh is needed to try
                        // again.
                        case 1:
                            if (page == 1) {
                                emptyView.setVisibility(View.VISIBLE);
                            }
                            break;
                        }
                    }

                    @Override public void onFinish() {
                        super.onFinish();
                        // Ends the pull-to-refresh animation when the request finishes.
                        refreshLayout.refreshComplete();
                    }
                });
    }


    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_back:
                close();
                break;
        }
    }

    private void close() {
        finish();
    }
}
