/*
 * Shows the project-experience entries of a resume passed in the starting intent as a
 * single-column list, and keeps that list current as entries are edited elsewhere. onCreate binds
 * the views, reads the resume, and builds the list and adapter in initViews. It then subscribes to
 * the "EDIT_PROJECT_EXP_EVENT" topic on RxBus. Each event updates, adds or removes an entry in
 * projectExperiences, the list given to the adapter, and then calls notifyDataSetChanged.
 * onDestroy unregisters from the topic.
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
import com.velrania.user.adapter.ProjectListAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.bean.ResumeDetail;
import com.velrania.user.util.ProjectExpComparator;
import com.dorvabex.utils.RxBus;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.rx.EditProjectExpEvent;

import java.util.ArrayList;
import java.util.Collections;

import rx.Observable;
import rx.functions.Action1;

/**
 * 项目经验列表
 */
public class EditProjectListActivity extends BaseActivity {
    /**属性*/
    @BindView(R.id.lly_back)
    LinearLayout lly_back;
    /**
     * Views bound by EditProjectListActivity_ViewBinding when ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.lly_project_empty)
    LinearLayout lly_project_empty;

    /**简历*/
    private ResumeDetail resumeDetail;
    /**项目经验列表**/
    private ArrayList<ResumeDetail.ProjectExperience> projectExperiences;
    /**
     * The list view, which the layout manager renders as one vertical column of entries.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    private ProjectListAdapter adapter;
    private Observable<EditProjectExpEvent> eventObservable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_project_list);
        ButterKnife.bind(this);

        // The extra is null when the intent carries no "DATA" entry. initViews falls back to an
        // empty list in that case.
        resumeDetail = (ResumeDetail)getIntent().getSerializableExtra("DATA");
        // initViews must run before the subscription, because the event handler uses both
        // projectExperiences and the adapter that it sets up.
        initViews();

        eventObservable = RxBus.getInstance().register("EDIT_PROJECT_EXP_EVENT");
        eventObservable.subscribe(new Action1<EditProjectExpEvent>() {
            @Override
            public void call(EditProjectExpEvent event) {
                // Event types 1, 2 and 3 mean update, add and delete. Any other type is ignored.
                switch (event.getEvent_type()) {
                    case 1://更新
                        // Matches by id and copies seven fields into the first matching entry,
                        // keeping that object in place. If no id matches, nothing changes, but the
                        // list is still sorted and refreshed.
                        for (ResumeDetail.ProjectExperience projectExperience : projectExperiences) {
                            if (projectExperience.getId().equals(event.getProjectExp().getId())) {
                                projectExperience.setName(event.getProjectExp().getName());
                                projectExperience.setStart_year(event.getProjectExp().getStart_year());
                                projectExperience.setStart_month(event.getProjectExp().getStart_month());
                                projectExperience.setEnd_year(event.getProjectExp().getEnd_year());
                                projectExperience.setEnd_month(event.getProjectExp().getEnd_month());
                                projectExperience.setDuty(event.getProjectExp().getDuty());
                                projectExperience.setContent(event.getProjectExp().getContent());
                                break;
                            }
                        }
                        // After the change the list is re-sorted with ProjectExpComparator, so it
                        // keeps that comparator's order before the adapter redraws.
                        Collections.sort(projectExperiences, new ProjectExpComparator());
                        adapter.notifyDataSetChanged();
                        break;
                    case 2://新增
                        // The new entry is appended without checking for an existing id and is
                        // then sorted into position.
                        projectExperiences.add(event.getProjectExp());
                        Collections.sort(projectExperiences, new ProjectExpComparator());
                        adapter.notifyDataSetChanged();
                        break;
                    case 3://删除
                        ResumeDetail.ProjectExperience delProjectExp = null;
                        // The loop only finds the entry. The removal happens after it, because
                        // removing inside a for-each over the list would throw
                        // ConcurrentModificationException.
                        for (ResumeDetail.ProjectExperience projectExperience : projectExperiences) {
                            if (projectExperience.getId().equals(event.getProjectExp().getId())) {
                                delProjectExp = projectExperience;
                                break;
                            }
                        }
                        if(delProjectExp != null){
                            // Removing an entry leaves the rest in order, so this case needs no
                            // re-sort.
                            projectExperiences.remove(delProjectExp);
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
        // Unregisters with the same topic and observable that onCreate registered, so a destroyed
        // screen stops receiving events.
        RxBus.getInstance().unregister("EDIT_PROJECT_EXP_EVENT", eventObservable);
    }

    private void initViews() {
        // The toolbar's own title is blanked before it becomes the action bar, so the heading
        // comes only from tv_title.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("项目经验");

        // If the resume or its project list is missing, an empty list is used. Events can then
        // still add entries without a null check.
        if(resumeDetail != null && resumeDetail.getProject_experience() != null){
            projectExperiences = resumeDetail.getProject_experience();
        }else{
            projectExperiences = new ArrayList<>();
        }

        // A staggered grid with a span count of one lays entries out as a plain vertical list.
        recycler_view.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new ProjectListAdapter(activity, projectExperiences);
        recycler_view.setAdapter(adapter);
        recycler_view.addOnScrollListener(new OnRcvScrollListener(context));
    }

    /**
     * Wired by the binding class through debouncing listeners. Back closes the screen, and the
     * empty-state row opens EditProjectActivity with no extras.
     */
    @OnClick({R.id.lly_back, R.id.lly_project_empty})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.lly_back:
                finish();
                break;
            case R.id.lly_project_empty:
                startActivity(new Intent(context, EditProjectActivity.class));
                break;
        }
    }
}
