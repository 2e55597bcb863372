/*
 * Shows the user's own blog entries as a list with three type tabs, state and plan filter headers,
 * pull-to-refresh and load-more. The activity acts as a passive view for BlogListPresenterImpl,
 * which owns the filters and loading. The presenter fills the shared blogList through clearList
 * and updataList, and restyles the filter headers through showState, setState, showPlan and
 * setPlan. The tab index 0, 1 or 2 pairs with the type strings "0", "1" and "2", which are used in
 * intents, in selectTabByType and when writing a new entry. RxBus "BLOG_EVENT" posts trigger a
 * reload or the removal of a row until onDestroy unregisters.
 */
package com.velrania.user.module.blog.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.FoucsLinearLayoutManager;
import com.dorvabex.weight.DorvabexEmptyView;
import com.dorvabex.weight.flycotablayout.CommonTabLayout;
import com.dorvabex.weight.flycotablayout.entity.TabEntity;
import com.dorvabex.weight.flycotablayout.listener.CustomTabEntity;
import com.dorvabex.weight.flycotablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velrania.user.R;
import com.velrania.user.base.rx.RxBlog;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.h5hot.GuideHelper;
import com.velrania.user.blog.view.BlogListPresenter;
import com.velrania.user.blog.view.BlogListView;
import com.velrania.user.blog.presenter.BlogListPresenterImpl;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.module.blog.adapter.BlogMarkingListAdapter;
import com.velrania.user.module.blog.entity.MarkingInfoVO;
import com.velrania.user.module.blog_write.ui.BlogWriteV2Activity;
import com.velrania.user.module.web.ui.WebActivity;
import com.velrania.user.module.web.view.AddMenu;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * <p>描述：我的日志列表界面</p>
 */
public class MyBlogListActivity extends XybActivity implements BlogListView {

    /**
     * Filled by ButterKnife.bind in onCreate, so none of these views can be used before that call.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.fly_state)
    FrameLayout flyState;

    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.fly_project)
    FrameLayout flyProject;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_zhezhao)
    TextView tvZhezhao;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.iv_project)
    ImageView ivProject;
    @BindView(R.id.ctl)
    CommonTabLayout ctl;
    @BindView(R.id.empty)
    DorvabexEmptyView empty;
    @BindView(R.id.v_line_shadow)
    View vLineShadow;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.addMenu)
    AddMenu addMenu;
    @BindView(R.id.id_button)
    ImageView ivMenu;
    @BindView(R.id.tv_zhezhao2)
    TextView tv_zhezhao2;

    /**
     * The array order fixes the tab index, so position 0, 1 and 2 here must match the branches in
     * onTabSelect and selectTabByType.
     */
    private String[] tabTitles = {"日志", "周志", "月志"};
    /**
     * Filled once in initViews and handed to the tab layout.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    /**
     * This one list is given to the adapter in initViews and changed in place by clearList,
     * updataList and presenter.removeBlog, each of which then notifies the adapter.
     */
    private List<MarkingInfoVO> blogList = new ArrayList<>();
    private BlogMarkingListAdapter adapter;

    private BlogListPresenter presenter;

    /**
     * Kept so that onDestroy can pass the same observable back to RxBus.unregister.
     */
    private Observable<RxBlog> blogEventObservable;

    /**
     * Opens the list with no plan preset, so only the type extra is set.
     */
    public static void startActivity(Context context, String blogType) {
        startActivity(context, blogType, null, null);
    }

    /**
     * Plan extras are added only when they have text, so onCreate reads null for an absent id or
     * name and presets the plan only when both arrive.
     */
    public static void startActivity(Context context, String blogType, String planId, String planName) {
        Intent intent = new Intent(context, MyBlogListActivity.class);
        intent.putExtra("BLOG_TYPE", blogType);
        if (StringUtils.hasText(planId)) {
            intent.putExtra("BLOG_PLAN_ID", planId);
        }
        if (StringUtils.hasText(planName)) {
            intent.putExtra("BLOG_PLAN_NAME", planName);
        }
        context.startActivity(intent);
    }

    @Override
    public void clearList() {
        // Clears in place rather than replacing the list, so the adapter keeps showing the same
        // instance; the adapter must already exist, which initViews guarantees.
        blogList.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_blog_list);
        ButterKnife.bind(this);
        // May be null or some other value; selectTabByType then leaves the tab and empty prompt as
        // they were.
        String blogType = getIntent().getStringExtra("BLOG_TYPE");
        String planId = getIntent().getStringExtra("BLOG_PLAN_ID");
        String planName = getIntent().getStringExtra("BLOG_PLAN_NAME");
        // The presenter gets the empty view and refresh layout directly, so it drives their state
        // without going through this class.
        presenter = new BlogListPresenterImpl(this, this, empty, refreshLayout, blogType, planId);
        // With both values present, the plan header starts in the selected style and shows the
        // plan name.
        if (StringUtils.hasText(planId) && StringUtils.hasText(planName)) {
            setPlan(true, new Id8NameVO(planId, planName));
        }
        // initViews creates the adapter, so it must run before loadData and before any bus event
        // can reach clearList, updataList or removeBlog.
        initViews(blogType);
        subscribeBlogEvent();
        presenter.loadMarkingList(true);
        GuideHelper.showDraftGuide(activity, tvRight);
    }

    /**
     * 开启事件监听
     */
    private void subscribeBlogEvent() {
        // The returned observable receives what is posted under the same "BLOG_EVENT" key.
        blogEventObservable = RxBus.getInstance().register("BLOG_EVENT");
        blogEventObservable.subscribe(new Action1<RxBlog>() {
            @Override
            public void call(RxBlog event) {   // RxBus事件中心回调
                // Event types 5 and 8 reload the whole list, and type 4 removes one entry from
                // blogList through the presenter; any other type is ignored.
                switch (event.getEventType()) {
                    case 5:
                    case 8:
                        presenter.reload(true);
                        break;
                    case 4:
                        presenter.removeBlog(blogList, adapter, event);
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same key and observable as subscribeBlogEvent, so the registration made there
        // is the one removed.
        RxBus.getInstance().unregister("BLOG_EVENT", blogEventObservable);
    }

    //这个方法用来接收不同的通知
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The presenter's type and the visible tab are updated before reload, so the reload uses
        // the new type; a missing extra passes null and leaves the tab unchanged.
        String lblogType = intent.getStringExtra("BLOG_TYPE");
        presenter.setBlogType(lblogType);
        selectTabByType(lblogType);
        presenter.reload(true);
    }

    /**
     * Each id gets a debouncing listener from MyBlogListActivity_ViewBinding that forwards here.
     */
    @OnClick({R.id.fly_state, R.id.fly_project, R.id.lly_back, R.id.tv_right, R.id.iv_blog_day, R.id.iv_blog_week, R.id.iv_blog_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fly_state:
                presenter.showStatePopup(view);
                break;
            case R.id.fly_project:
                presenter.showPlanPopup(view);
                break;
            case R.id.tv_right:
                presenter.openDraftList();
                break;
            case R.id.lly_back:
                finish();
                break;
            // The write screen opens with the type for day, week or month, and the add menu is
            // toggled afterwards so it does not stay open behind the new screen.
            case R.id.iv_blog_day:
                BlogWriteV2Activity.writeBlog(activity, "0");
                addMenu.toggleMenu();
                break;
            case R.id.iv_blog_week:
                BlogWriteV2Activity.writeBlog(activity, "1");
                addMenu.toggleMenu();
                break;
            case R.id.iv_blog_month:
                BlogWriteV2Activity.writeBlog(activity, "2");
                addMenu.toggleMenu();
                break;
        }

    }


    @Override
    public void setPlan(boolean isVisible, Id8NameVO id8NameVO) {
        tvZhezhao.setVisibility(View.GONE);
        if (isVisible) {
            tvProject.setTextColor(Color.parseColor("#000000"));
            ivProject.setImageResource(R.drawable.icon_my_student_select_ed);
        } else {
            tvProject.setTextColor(Color.parseColor("#666666"));
            ivProject.setImageResource(R.drawable.icon_my_student_select_pre);
        }
        if (id8NameVO != null && StringUtils.hasText(id8NameVO.getName())) {
            tvProject.setText(id8NameVO.getName());
        }
    }

    @Override
    public void setState(boolean isVisible, Id8NameVO id8NameVO) {
        tvZhezhao.setVisibility(View.GONE);
        if (isVisible) {
            tvState.setTextColor(Color.parseColor("#000000"));
            ivState.setImageResource(R.drawable.icon_my_student_select_ed);
        } else {
            tvState.setTextColor(Color.parseColor("#666666"));
            ivState.setImageResource(R.drawable.icon_my_student_select_pre);
        }
        if (id8NameVO != null && StringUtils.hasText(id8NameVO.getName())) {
            tvState.setText(id8NameVO.getName());
        }
    }

    @Override
    public void showNetError() {
        // The error view appears only when no rows are shown, so a failed load-more keeps the
        // existing rows; retry hides the error and reloads.
        if (blogList.size() == 0) {
            empty.showNetError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    empty.hide();
                    presenter.reload(true);
                }
            });
        }
    }

    @Override
    public void showPlan() {
        tvProject.setTextColor(Color.parseColor("#FF453A"));
        ivProject.setImageResource(R.drawable.chat_trainee_arrow_down);
        tvZhezhao.setVisibility(View.VISIBLE);
    }

    @Override
    public void showState() {
        tvState.setTextColor(Color.parseColor("#FF453A"));
        ivState.setImageResource(R.drawable.chat_trainee_arrow_down);
        tvZhezhao.setVisibility(View.VISIBLE);
    }

    @Override
    public void updataList(List<MarkingInfoVO> blogVOList) {
        // Appends without clearing, so a full reload depends on clearList running first; a null
        // page is ignored.
        if (blogVOList != null) {
            blogList.addAll(blogVOList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 绑定view和数据
     */
    private void initViews(String lblogType) {
        // Sets up the title, empty view, list, refresh callbacks, tabs and add menu; it must run
        // before any presenter callback that touches the adapter.
        tvTitle.setText(R.string.my_blog);
        vLineShadow.setVisibility(View.GONE);
        tvRight.setText(R.string.drafts);
        tvRight.setVisibility(View.VISIBLE);
        empty.setEmptyTitle("还没写过日志");
        // Default empty prompt for the day type; selectTabByType and onTabSelect replace it for
        // the other types.
        empty.setPrimaryAction("去写一篇", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlogWriteV2Activity.writeBlog(activity, "0");
            }
        });

        recyclerView.setLayoutManager(new FoucsLinearLayoutManager(context));
        adapter = new BlogMarkingListAdapter(this, blogList);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new OnItemClickListener<MarkingInfoVO>() {
            @Override
            public void onItemClick(int position, MarkingInfoVO entity) {
                // Detail link example: studentUrl + "BlogDetail?isMyBlog=1&id=" + blogId, so
                // blogId 42 ends the URL with "&id=42".
                WebActivity.startActivity(context, UrlConfig.studentUrl + "BlogDetail?isMyBlog=1&id=" + entity.getBlogId(), false);
            }
        });

        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh calls reload(false), whereas event, retry and new-intent reloads
                // pass true.
                presenter.reload(false);
            }
        });
        // This callback fetches further rows through presenter.loadData().
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                presenter.loadData();
            }
        });
        for (int i = 0; i < tabTitles.length; i++) {
            // Each tab is built from its title alone, with 0 passed for both icon values.
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        ctl.setTabData(tabEntities);
        // The initial tab is set before the listener is attached, so onTabSelect and
        // presenter.selectBlogType do not run for it from here.
        selectTabByType(lblogType);
        ctl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Updates the empty prompt and its write action to match the tab's type, then
                // tells the presenter which index is selected.
                switch (position) {
                    case 0:
                        empty.setEmptyTitle("还没写过日志");
                        empty.setPrimaryAction("去写一篇", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BlogWriteV2Activity.writeBlog(activity, "0");
                            }
                        });
                        break;
                    case 1:
                        empty.setEmptyTitle("还没写过周志");
                        empty.setPrimaryAction("去写一篇", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BlogWriteV2Activity.writeBlog(activity, "1");
                            }
                        });
                        break;
                    case 2:
                        empty.setEmptyTitle("还没写过月志");
                        empty.setPrimaryAction("去写一篇", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BlogWriteV2Activity.writeBlog(activity, "2");
                            }
                        });
                        break;
                }
                presenter.selectBlogType(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        addMenu.setListener(new AddMenu.StatusListener() {
            @Override
            public void onStatusChanged(AddMenu.Status status) {
                // CLOSE shows the close icon and the second overlay; any other status shows the
                // publish icon and hides that overlay.
                if (status == AddMenu.Status.CLOSE) {
                    ivMenu.setImageResource(R.drawable.icon_publish_close);
                    tv_zhezhao2.setVisibility(View.VISIBLE);
                } else {
                    ivMenu.setImageResource(R.drawable.icon_publish);
                    tv_zhezhao2.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Maps "0", "1" and "2" to tab 0, 1 and 2 along with the matching empty prompt and write
     * action; any other value, including null, changes nothing.
     */
    private void selectTabByType(String lblogType) {
        if ("0".equals(lblogType)) {
            ctl.setCurrentTab(0);
            empty.setEmptyTitle("还没写过日志");
            empty.setPrimaryAction("去写一篇", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BlogWriteV2Activity.writeBlog(activity, "0");
                }
            });
        } else if ("1".equals(lblogType)) {
            ctl.setCurrentTab(1);
            empty.setEmptyTitle("还没写过周志");
            empty.setPrimaryAction("去写一篇", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BlogWriteV2Activity.writeBlog(activity, "1");
                }
            });
        } else if ("2".equals(lblogType)) {
            ctl.setCurrentTab(2);
            empty.setEmptyTitle("还没写过月志");
            empty.setPrimaryAction("去写一篇", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BlogWriteV2Activity.writeBlog(activity, "2");
                }
            });
        }
    }
}
