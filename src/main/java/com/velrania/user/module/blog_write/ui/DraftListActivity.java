/*
 * Lists saved blog drafts under three type tabs with pull-to-refresh, and lets the user open a
 * draft for editing or delete it. onCreate reads the "TYPE" extra, creates a BlogDraftPresenter
 * over the empty view and refresh layout, sets up the list and tabs, and subscribes to the
 * BLOG_EVENT bus channel, which onDestroy unregisters. The presenter fills the list through
 * clearList and updataList and reports deletions through setDeleteSuccess. Tab changes, refreshes
 * and some bus events all call back into the presenter.
 */
package com.velrania.user.module.blog_write.ui;

import android.content.Context;
import android.content.Intent;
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
import com.dorvabex.weight.flycotablayout.CommonTabLayout;
import com.dorvabex.weight.flycotablayout.entity.TabEntity;
import com.dorvabex.weight.flycotablayout.listener.CustomTabEntity;
import com.dorvabex.weight.flycotablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velrania.user.R;
import com.velrania.user.base.rx.RxBlog;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.blog.draft.presenter.BlogDraftPresenter;
import com.velrania.user.blogwrite.view.DraftDeleteView;
import com.velrania.user.blogwrite.view.DraftItemView;
import com.velrania.user.module.blog_write.adapter.DraftListAdapter;
import com.velrania.user.module.blog_write.entity.DbBlogDraftInfoV2VO;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class DraftListActivity extends XybActivity implements DraftDeleteView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty)
    DorvabexEmptyView empty;
    @BindView(R.id.ctl)
    CommonTabLayout ctl;
    private DraftItemView presenter;
    private Observable<RxBlog> blogEventObservable;

    /**
     * Shared by reference with DraftListAdapter, so it is changed in place and each change is
     * followed by notifyDataSetChanged.
     */
    private ArrayList<DbBlogDraftInfoV2VO> draftList = new ArrayList<>();
    private DraftListAdapter adapter;

    /**
     * Tab positions 0, 1 and 2 line up with the blogType strings "0", "1" and "2" checked in
     * initViews.
     */
    private String[] tabTitles = new String[]{"日志","周志","月志"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    /**
     * Stores blogType under "TYPE", the key onCreate reads back; passing "0", "1" or "2" chooses
     * the starting tab.
     */
    public static void startActivity(Context context, String blogType) {
        Intent intent = new Intent(context, DraftListActivity.class);
        intent.putExtra("TYPE", blogType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft_list);
        ButterKnife.bind(this);
        String blogType = getIntent().getStringExtra("TYPE");
        // Built before initViews, because the adapter, refresh and tab listeners set up there all
        // call into the presenter.
        presenter = new BlogDraftPresenter(this, this, empty, refreshLayout, blogType);
        initViews(blogType);
        subscribeBlogEvent();
        presenter.setEmpty(true);
    }

    private void subscribeBlogEvent() {
        // The returned observable is kept so onDestroy can unregister this same registration from
        // the channel.
        blogEventObservable = RxBus.getInstance().register("BLOG_EVENT");
        blogEventObservable.subscribe(new Action1<RxBlog>() {
            @Override
            public void call(RxBlog rxBlog) {
                int eventType = rxBlog.getEventType();
                // reload the drafts when one of these blog events arrives
                if (eventType == 1 || eventType == 5) {
                    // Any other event type, such as the 9 posted by the plan picker, is ignored
                    // here.
                    presenter.setLoading(false);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the registration made in subscribeBlogEvent, using the same channel name and
        // the saved observable.
        RxBus.getInstance().unregister("BLOG_EVENT", blogEventObservable);
    }

    @OnClick({R.id.lly_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
        }
    }

    private void initViews(String blogType) {
        tvTitle.setText(R.string.drafts);
        recyclerView.setLayoutManager(new FoucsLinearLayoutManager(context));
        adapter = new DraftListAdapter(this, draftList);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new DraftListAdapter.OnDraftActionListener() {
            @Override
            public void onDraftClick(DbBlogDraftInfoV2VO draftInfo) {
                draftInfo.setBlogType(presenter.getDraftTitle());
                BlogWriteV2Activity.editBlog(activity, draftInfo);
            }

            @Override
            public void onDraftDelete(DbBlogDraftInfoV2VO draftInfo) {
                // Deletion goes through the presenter; the row leaves the list only when
                // setDeleteSuccess is called back.
                presenter.bindDraft(draftInfo);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.setLoading(false);
            }
        });
        // One tab entity per title, all built before setTabData so the layout receives the three
        // tabs together.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        ctl.setTabData(tabEntities);
        // Any blogType other than "0", "1" or "2", including null, leaves the tab layout on its
        // default tab.
        if ("0".equals(blogType)) {
            ctl.setCurrentTab(0);
        } else if ("1".equals(blogType)) {
            ctl.setCurrentTab(1);
        } else if ("2".equals(blogType)) {
            ctl.setCurrentTab(2);
        }
        ctl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switching tabs hands the new position, 0 to 2, to the presenter; reselecting the
                // current tab does nothing.
                presenter.onItemCount(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

    }

    @Override
    public void updataList(List<DbBlogDraftInfoV2VO> draftList) {
        // Null is ignored; otherwise drafts are appended, so clearList must run first if the list
        // is to be replaced rather than extended.
        if (draftList != null) {
            this.draftList.addAll(draftList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clearList() {
        draftList.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setDeleteSuccess(DbBlogDraftInfoV2VO draftInfo) {
        toast(R.string.delete_success);
        // ArrayList.remove uses the draft's equals and removes only the first match; when the last
        // draft goes, the empty view is made visible.
        draftList.remove(draftInfo);
        adapter.notifyDataSetChanged();
        if (draftList.size() == 0) {
            empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNetError() {
        // The error view appears only when nothing is listed, so a failed refresh keeps existing
        // drafts on screen. Its retry hides the error and calls setLoading(true), while refresh
        // and bus events pass false.
        if (draftList.size() == 0) {
            empty.showNetError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    empty.hide();
                    presenter.setLoading(true);
                }
            });
        }
    }
}
