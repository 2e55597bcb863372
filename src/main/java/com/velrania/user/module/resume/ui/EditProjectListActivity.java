/*
 * Shows the resume's project-experience entries as a single-column list and keeps that list in
 * step with edits posted on the "RESUME_EVENT" bus. onCreate reads the resume passed in the "DATA"
 * extra and builds the list in initView, then subscribes to the bus. The adapter and the event
 * handler share one ArrayList, so the handler changes that list in place and then calls
 * notifyDataSetChanged. When the resume carries its own list, that same list is used, so these
 * changes also show up in the passed resume object. onDestroy unregisters the observable obtained
 * in onCreate.
 */
package com.velrania.user.module.resume.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.RxBus;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.common.interfaces.OnRcvScrollListener;
import com.velrania.user.common.rx.RxResume;
import com.velrania.user.module.resume.adapter.ProjectListAdapter;
import com.velrania.user.module.resume.comparator.ProjectExpComparator;
import com.velrania.user.module.auth.entity.ResumeDetailVO;

import java.util.ArrayList;
import java.util.Collections;

import rx.Observable;
import rx.functions.Action1;

public class EditProjectListActivity extends BaseActivity {

    //Data
    private ArrayList<ResumeDetailVO.ProjectExperience> projectExperiences;
    /**
     * Resume passed in through the "DATA" extra; it may be null, and then the list starts empty.
     */
    private ResumeDetailVO resumeDetail;
    //RXJAVA
    private Observable<RxResume> resumeEvents;

    //Adapter
    private ProjectListAdapter adapter;

    //Views
    @BindView(R.id.lly_back)
    LinearLayout lly_back;          //返回按钮
    @BindView(R.id.tv_title)
    TextView tv_title;          //标题内容
    @BindView(R.id.toolbar)
    Toolbar toolbar;            //toolbar
    @BindView(R.id.lly_project_empty)
    LinearLayout lly_project_empty;  //暂时没有信息按钮
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;     //列表View

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_project_list);
        ButterKnife.bind(this);

        resumeDetail = (ResumeDetailVO) getIntent().getSerializableExtra("DATA");
        // initView must run before the subscription below, because the event handler reads
        // projectExperiences and adapter, which initView assigns.
        initView();

        //监听Resume数据变化
        resumeEvents = RxBus.getInstance().register("RESUME_EVENT");
        resumeEvents.subscribe(new Action1<RxResume>() {
            @Override
            public void call(RxResume o) {
                handleResumeEvent(o);
            }

            public void handleResumeEvent(RxResume o) {
                // Only types 11, 12 and 13 change this list; any other event on the shared bus
                // falls through the switch untouched.
                switch (o.getEventType()) {
                    case 11:
                        //刷新项目经验
                        for (ResumeDetailVO.ProjectExperience p : projectExperiences) {
                            if (p.getId().equals(o.getProjectExp().getId())) {
                                p.setName(o.getProjectExp().getName());
                                p.setStartYear(o.getProjectExp().getStartYear());
                                p.setStartMonth(o.getProjectExp().getStartMonth());
                                p.setEndYear(o.getProjectExp().getEndYear());
                                p.setEndMonth(o.getProjectExp().getEndMonth());
                                p.setDuty(o.getProjectExp().getDuty());
                                p.setContent(o.getProjectExp().getContent());
                                break;
                            }
                        }
                        // Re-sorts because the edited start or end dates may have moved the entry
                        // within the ProjectExpComparator order.
                        Collections.sort(projectExperiences, new ProjectExpComparator());
                        adapter.notifyDataSetChanged();
                        break;
                    case 12:
                        //增加项目经验
                        projectExperiences.add(o.getProjectExp());
                        Collections.sort(projectExperiences, new ProjectExpComparator());
                        adapter.notifyDataSetChanged();
                        break;
                    case 13:
                        //删除项目经验
                        ResumeDetailVO.ProjectExperience delExp = null;
                        for (ResumeDetailVO.ProjectExperience p : projectExperiences) {
                            if (p.getId().equals(o.getProjectExp().getId())) {
                                delExp = p;
                                break;
                            }
                        }
                        // No re-sort is needed, because removing an item keeps the others in
                        // order; if no entry has the id, nothing changes.
                        if (delExp != null) {
                            projectExperiences.remove(delExp);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same observable taken in onCreate, so the bus stops delivering events to
        // this finished activity.
        RxBus.getInstance().unregister("RESUME_EVENT", resumeEvents);
    }

    /**
     * 初始化Views
     */
    private void initView() {
        // The built-in toolbar title is blanked so that only tv_title shows a heading.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        tv_title.setText("项目经验");

        //RecyclerView
        if (resumeDetail != null && resumeDetail.getProjectExperience() != null) {
            // Uses the resume's own list object, so event-driven changes also alter the list
            // inside resumeDetail.
            projectExperiences = resumeDetail.getProjectExperience();
        } else {
            projectExperiences = new ArrayList<>();
        }
        // A staggered grid with one vertical span lays items out as a plain single-column list.
        recycler_view.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // The adapter receives the same list reference that the event handler mutates;
        // notifyDataSetChanged depends on that sharing.
        adapter = new ProjectListAdapter(activity, projectExperiences);
        recycler_view.setAdapter(adapter);
        //滑动监听
        recycler_view.addOnScrollListener(new OnRcvScrollListener(context));
    }

    /**
     * Back closes the screen, and the empty-state placeholder opens EditProjectActivity with no
     * extras.
     */
    @OnClick({R.id.lly_back, R.id.lly_project_empty})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_back:                 //返回
                finish();
                break;
            case R.id.lly_project_empty:        //增加数据
                startActivity(new Intent(context, EditProjectActivity.class));
                break;
        }
    }

}
