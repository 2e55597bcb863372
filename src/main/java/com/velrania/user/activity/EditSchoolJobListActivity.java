/*
 * Shows a resume's campus-position list in a one-column RecyclerView and keeps it in step with
 * EditSchoolJobEvent messages posted on the RxBus tag "EDIT_SCHOOL_JOB_EVENT". onCreate reads the
 * ResumeDetail extra, builds the list and adapter in initView, and only then subscribes, so the
 * handler always finds schoolJobs and adapter set. Each event changes schoolJobs in place and then
 * calls notifyDataSetChanged on the adapter that was built over it. onDestroy unregisters the
 * observable that onCreate registered, under the same tag.
 */
package com.velrania.user.activity;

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

import com.velrania.user.R;
import com.velrania.user.adapter.SchoolJobListAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.bean.ResumeDetail;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.rx.EditSchoolJobEvent;
import com.dorvabex.utils.RxBus;
import com.velrania.user.rxbus.SchoolJobComparator;

import java.util.ArrayList;
import java.util.Collections;

import rx.Observable;
import rx.functions.Action1;

/**
 * 编辑校内职务：列表
 */

public class EditSchoolJobListActivity extends BaseActivity {

    @BindView(R.id.lly_back)
    LinearLayout lly_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lly_add)
    LinearLayout lly_add;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    private ResumeDetail resumeDetail;
    private SchoolJobListAdapter adapter;
    /**
     * Holds the resume's own list object when one exists, so in-place changes here also change
     * what resumeDetail returns; otherwise it is a new empty list.
     */
    private ArrayList<ResumeDetail.SchoolJobs> schoolJobs;
    private Observable<EditSchoolJobEvent> eventObservable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_school_job);
        ButterKnife.bind(this);
        // The extra may be absent or not hold a job list; initView falls back to an empty list in
        // either case.
        resumeDetail = (ResumeDetail) getIntent().getSerializableExtra("DATA");
        initView();// 初始化界面

        // The returned observable is kept in a field because onDestroy must pass this same
        // instance back to unregister.
        eventObservable = RxBus.getInstance().register("EDIT_SCHOOL_JOB_EVENT");
        eventObservable.subscribe(new Action1() {
            @Override
            public void call(Object event) {
                handleEvent((EditSchoolJobEvent) event);
            }

            // 处理校内职务的广播事件EDIT_SCHOOL_JOB_EVENT
            private void handleEvent(EditSchoolJobEvent event) {
                // Type 1 updates, 2 adds and 3 deletes; any other value does nothing.
                switch (event.getEvent_type()) {// 判断广播事件类型
                    case 1:// 更新
                        for (ResumeDetail.SchoolJobs tmpSchoolJobs : schoolJobs) {// 遍历校内职务列表找到编辑的校内职务并更新其数据
                            // Items are matched by id with equals, so every listed item needs a
                            // non-null id or this line throws.
                            if (tmpSchoolJobs.getId().equals(event.getSchoolJobs().getId())) {
                                // Copies dates, name and content onto the existing object instead
                                // of swapping it in; fields not copied keep their old values. If
                                // no id matches, the list is unchanged but is still re-sorted and
                                // redrawn.
                                ResumeDetail.SchoolJobs updateSchoolJobs = event.getSchoolJobs();
                                tmpSchoolJobs.setStart_year(updateSchoolJobs.getStart_year());
                                tmpSchoolJobs.setStart_month(updateSchoolJobs.getStart_month());
                                tmpSchoolJobs.setEnd_year(updateSchoolJobs.getEnd_year());
                                tmpSchoolJobs.setEnd_month(updateSchoolJobs.getEnd_month());
                                tmpSchoolJobs.setName(updateSchoolJobs.getName());
                                tmpSchoolJobs.setContent(updateSchoolJobs.getContent());
                                break;
                            }
                        }
                        // Dates may have changed, so the order set by SchoolJobComparator is
                        // restored before redrawing.
                        Collections.sort(schoolJobs, new SchoolJobComparator());
                        adapter.notifyDataSetChanged();
                        break;
                    case 2:// 新增
                        // No id check is made, so an add event carrying an id already in the list
                        // gives two entries with that id.
                        schoolJobs.add(event.getSchoolJobs());
                        Collections.sort(schoolJobs, new SchoolJobComparator());
                        adapter.notifyDataSetChanged();
                        break;
                    case 3:// 删除
                        // The match is removed after the loop, not inside it, because removing
                        // during a for-each over an ArrayList throws
                        // ConcurrentModificationException.
                        ResumeDetail.SchoolJobs tmpSchoolJobs = null;// 遍历校内职务列表找到要删除的校内职务
                        for (ResumeDetail.SchoolJobs job : schoolJobs) {
                            if (job.getId().equals(event.getSchoolJobs().getId())) {
                                tmpSchoolJobs = job;
                                break;
                            }
                        }
                        // An unknown id leaves the list untouched; removing one item keeps the
                        // sorted order, so no re-sort is done.
                        if (tmpSchoolJobs != null) {
                            schoolJobs.remove(tmpSchoolJobs);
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
        RxBus.getInstance().unregister("EDIT_SCHOOL_JOB_EVENT", eventObservable);
    }

    // 初始化界面
    private void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("校内职务");
        if (resumeDetail == null || resumeDetail.getSchool_jobs() == null) {// 没有校内职务时使用空列表
            schoolJobs = new ArrayList<>();
        } else {
            schoolJobs = resumeDetail.getSchool_jobs();
        }
        // A staggered grid with one vertical span lays items out as a plain vertical list.
        recycler_view.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new SchoolJobListAdapter(activity, schoolJobs);
        recycler_view.setAdapter(adapter);
        recycler_view.addOnScrollListener(new OnRcvScrollListener(context));// 滑动监听
    }

    @OnClick({R.id.lly_add, R.id.lly_back})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.lly_add:// 新增
                // The editor is started with no extras here, unlike an edit of an existing entry.
                intent = new Intent(context, EditSchoolJobActivity.class);
                context.startActivity(intent);
                break;
            case R.id.lly_back:// 返回
                finish();
                break;
        }
    }
}
