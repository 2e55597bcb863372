/*
 * Shows a resume's school jobs as a single-column list and keeps that list in step with changes
 * announced on the RxBus "RESUME_EVENT" channel. onCreate reads the resume from the "DATA" extra,
 * builds the list and adapter, then subscribes. Event types 14, 15 and 16 edit, add or remove
 * entries in the shared list before refreshing the adapter. onDestroy unregisters the same
 * observable. The add button opens the editor screen.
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
import com.velrania.user.module.resume.adapter.SchoolJobListAdapter;
import com.velrania.user.module.resume.comparator.SchoolJobComparator;
import com.velrania.user.module.auth.entity.ResumeDetailVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import rx.Observable;
import rx.functions.Action1;

public class EditSchoolJobListActivity extends BaseActivity {

    @BindView(R.id.lly_add)
    LinearLayout lly_add;
    @BindView(R.id.lly_back)
    LinearLayout lly_back;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private SchoolJobListAdapter adapter;
    /**
     * The event handler changes this list in place and then only calls notifyDataSetChanged, so it
     * relies on the adapter reading from this same list object.
     */
    private ArrayList<ResumeDetailVO.SchoolJobs> schoolJobs;
    private ResumeDetailVO resumeDetail;
    /**
     * Kept so onDestroy can unregister exactly the observable that was subscribed.
     */
    private Observable<RxResume> resumeEvents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_school_job);
        ButterKnife.bind(this);
        // Null when the extra is absent; initView then falls back to an empty list.
        resumeDetail = (ResumeDetailVO) getIntent().getSerializableExtra("DATA");
        // Runs before subscribing, so schoolJobs and adapter are set before any event handler can
        // use them.
        initView();

        resumeEvents = RxBus.getInstance().register("RESUME_EVENT");
        resumeEvents.subscribe(new Action1<RxResume>() {
            @Override
            public void call(RxResume resume) {
                Iterator<ResumeDetailVO.SchoolJobs> iterator;
                switch (resume.getEventType()) {
                    // an existing school job was edited
                    case 14:
                        // Finds the first entry whose id matches the event's and copies the six
                        // edited fields onto it, so the entry keeps its place and identity in the
                        // list. If no id matches, nothing changes, but the list is still sorted
                        // and refreshed.
                        for (ResumeDetailVO.SchoolJobs schoolJob : schoolJobs) {
                            if (!schoolJob.getId().equals(resume.getSchoolJobs().getId())) {
                                continue;
                            }
                            // This local shadows the schoolJobs field only inside this block; the
                            // loop's collection was already taken from the field.
                            ResumeDetailVO.SchoolJobs schoolJobs = resume.getSchoolJobs();
                            schoolJob.setStartYear(schoolJobs.getStartYear());
                            schoolJob.setStartMonth(schoolJobs.getStartMonth());
                            schoolJob.setEndYear(schoolJobs.getEndYear());
                            schoolJob.setEndMonth(schoolJobs.getEndMonth());
                            schoolJob.setName(schoolJobs.getName());
                            schoolJob.setContent(schoolJobs.getContent());
                            break;
                        }
                        // Sorted again because edited start or end dates can change an entry's
                        // position under SchoolJobComparator.
                        Collections.sort(schoolJobs, new SchoolJobComparator());
                        adapter.notifyDataSetChanged();
                        break;
                    // a school job was added
                    case 15:
                        // Adds the event's object without checking ids, so the same add event
                        // arriving twice leaves two entries.
                        schoolJobs.add(resume.getSchoolJobs());
                        Collections.sort(schoolJobs, new SchoolJobComparator());
                        adapter.notifyDataSetChanged();
                        break;
                    // a school job was deleted
                    case 16:
                        // Only the first matching entry is removed. No re-sort is needed because
                        // removal keeps the order, and nothing is refreshed when no id matches.
                        ResumeDetailVO.SchoolJobs dv = null;
                        for (iterator = schoolJobs.iterator(); iterator.hasNext(); ) {
                            ResumeDetailVO.SchoolJobs data = iterator.next();
                            if (data.getId().equals(resume.getSchoolJobs().getId())) {
                                dv = data;
                                break;
                            }
                        }
                        if (dv != null) {
                            schoolJobs.remove(dv);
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
        RxBus.getInstance().unregister("RESUME_EVENT", resumeEvents);
    }

    private void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("校内职务");
        // Uses the resume's own list when there is one, so the edits above act on that list.
        if (resumeDetail != null && resumeDetail.getSchoolJobs() != null) {
            schoolJobs = resumeDetail.getSchoolJobs();
        } else {
            schoolJobs = new ArrayList<>();
        }
        // One span in vertical orientation makes the grid behave as a plain vertical list.
        recycler_view.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new SchoolJobListAdapter(activity, schoolJobs);
        recycler_view.setAdapter(adapter);
        recycler_view.addOnScrollListener(new OnRcvScrollListener(context));
    }

    @OnClick({R.id.lly_back,R.id.lly_add})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            // Started with startActivity, not for a result; this screen learns of the new job only
            // through the RESUME_EVENT handler.
            case R.id.lly_add:
                Intent intent = new Intent(context,EditSchoolJobActivity.class);
                context.startActivity(intent);
                break;
        }
    }
}
