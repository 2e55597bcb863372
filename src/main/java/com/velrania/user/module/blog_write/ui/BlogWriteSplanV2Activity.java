/*
 * Shows a refreshable list of plans, each with date entries, and lets the user pick one date to
 * attach a blog to. onCreate reads the blog type and a record id from the intent and builds the
 * list. It then hands the views to a DraftListPresenter, which fills the list through clearList
 * and updataList. Picking an allowed date posts an event-9 RxBlog carrying the plan and the date
 * on the BLOG_EVENT bus channel and closes the screen. A date not yet started, or a finished date
 * whose plan disallows catch-up, only shows a toast.
 */
package com.velrania.user.module.blog_write.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.RxBus;
import com.dorvabex.weight.FoucsLinearLayoutManager;
import com.dorvabex.weight.DorvabexEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velrania.user.R;
import com.velrania.user.base.rx.RxBlog;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.blog.draft.presenter.DraftListPresenter;
import com.velrania.user.blogwrite.view.DraftListView;
import com.velrania.user.blogwrite.view.PlanListView;
import com.velrania.user.module.blog_write.adapter.BlogWriteSplanV2Adapter;
import com.velrania.user.module.blog_write.entity.BlogSplanDateV2VO;
import com.velrania.user.module.blog_write.entity.BlogSplanV2VO;

import java.util.ArrayList;
import java.util.List;

public class BlogWriteSplanV2Activity extends XybActivity implements PlanListView {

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
    private BlogWriteSplanV2Adapter adapter;
    /**
     * Backing list shared by reference with the adapter; it is only changed in clearList and
     * updataList, each followed by notifyDataSetChanged so the adapter sees the change.
     */
    private List<BlogSplanV2VO> splanList = new ArrayList<>();
    private DraftListView presenter;
    private String blogType;
    /**
     * Value of the intent extra "ID", compared against each date entry's trainee id in updataList;
     * when null the marking pass in updataList is skipped entirely.
     */
    private String recordId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_write_splan_v2);
        ButterKnife.bind(this);
        blogType = getIntent().getStringExtra("BLOG_TYPE");
        recordId = getIntent().getStringExtra("ID");
        initView();
        // Created after initView so the bound views passed in are ready and the adapter exists
        // before the first load can call back into clearList or updataList.
        presenter = new DraftListPresenter(this, this, empty, refreshLayout, blogType);
        presenter.loadList(true);
    }

    @OnClick({R.id.lly_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
        }
    }

    private void initView() {
        tvTitle.setText(R.string.blog_write_splain_title);
        recyclerView.setLayoutManager(new FoucsLinearLayoutManager(context));
        adapter = new BlogWriteSplanV2Adapter(this, splanList);
        recyclerView.setAdapter(adapter);
        adapter.setDateClickListener(new BlogWriteSplanV2Adapter.OnDateClickListener() {
            @Override
            public void onDateClick(BlogSplanV2VO blogSplanVO, BlogSplanDateV2VO blogSplanDateV2VO) {
                // Checks run in order. A date still marked reading is refused first. A finished
                // date is then allowed only when its plan permits catch-up, and any other date is
                // accepted. For example, a finished date on a plan whose isCatchUp() is true
                // reaches the inner else branch and posts the event.
                if (blogSplanDateV2VO.isReading()) {
                    toast(R.string.the_project_is_not_started_and_can_not_be_built);
                } else if (blogSplanDateV2VO.isFinish()) {
                    if (!blogSplanVO.isCatchUp()) {
                        toast(R.string.the_instructor_does_not_allow_the_project_to_end_and_then_the_log_is_written);
                    } else {
                        // Event type 9 carries the chosen date and its plan to whatever listens on
                        // BLOG_EVENT; finish() follows so this picker closes once the choice is
                        // sent.
                        RxBlog rxBlog = new RxBlog(9, blogSplanDateV2VO, blogSplanVO);
                        RxBus.getInstance().post("BLOG_EVENT", rxBlog);
                        finish();
                    }
                } else {
                    // Same event as the catch-up branch, for a date that is neither reading nor
                    // finished.
                    RxBlog rxBlog = new RxBlog(9, blogSplanDateV2VO, blogSplanVO);
                    RxBus.getInstance().post("BLOG_EVENT", rxBlog);
                    finish();
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh passes false, where the first load in onCreate passes true.
                presenter.refreshList(false);
            }
        });
    }

    @Override
    public void clearList() {
        // Empties the list in place rather than replacing it, because the adapter holds a
        // reference to this same list object.
        splanList.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updataList(List<BlogSplanV2VO> list) {
        // A null list is ignored; otherwise the new plans are appended after any already shown, so
        // replacing the contents needs clearList to run first.
        if (list != null) {
            // mark the date entry whose trainee id was passed in as selected
            if (recordId != null) {
                for (BlogSplanV2VO blogSplanVO : list) {
                    List<BlogSplanDateV2VO> dateVOS = blogSplanVO.getDateList();
                    if (dateVOS != null) {
                        for (BlogSplanDateV2VO blogSplanDateVO : dateVOS) {
                            // Copies the plan's module name onto each of its date entries; this
                            // happens only inside the recordId check, so with no record id the
                            // entries keep the module name they arrived with.
                            blogSplanDateVO.setModuleName(blogSplanVO.getModuleName());
                            // recordId is the receiver of equals, so a null trainee id compares
                            // false instead of throwing; if several entries match, all of them are
                            // selected.
                            if (recordId.equals(blogSplanDateVO.getTraineeId())) {
                                blogSplanDateVO.setSelected(true);
                            }
                        }
                    }
                }
            }
            splanList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }
}
