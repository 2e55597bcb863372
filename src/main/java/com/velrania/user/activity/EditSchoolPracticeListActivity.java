/*
 * Shows the school-practice entries of a résumé passed in the launching Intent as a single-column
 * list, and keeps that list in step with edit events posted on the RxBus channel
 * "EDIT_SCHOOL_PRACTICE_EVENT". The list comes from the received ResumeDetail, or is a fresh empty
 * list when there is none, and it is handed to the adapter. Each add, edit or delete event changes
 * that list and then calls notifyDataSetChanged. The subscription is made in onCreate after
 * initViews has set up the list and adapter, and onDestroy unregisters it.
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
import com.velrania.user.adapter.SchoolPracticeListAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.bean.ResumeDetail;
import com.velrania.user.rxbus.SchoolPracticeComparator;
import com.dorvabex.utils.RxBus;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.rx.EditSchoolPracticeEvent;

import java.util.ArrayList;
import java.util.Collections;

import rx.Observable;
import rx.functions.Action1;

public class EditSchoolPracticeListActivity extends BaseActivity {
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
    private Observable<EditSchoolPracticeEvent> eventObservable;

    private SchoolPracticeListAdapter adapter;
    private ArrayList<ResumeDetail.SchoolPractice> schoolPractices;
    private ResumeDetail resumeDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_school_practice_list);
        ButterKnife.bind(this);
        // The extra may be absent, so resumeDetail can be null; initViews then falls back to an
        // empty list.
        resumeDetail = (ResumeDetail) getIntent().getSerializableExtra("DATA");
        initViews();
        // This comes after initViews because handleEvent uses schoolPractices and adapter, which
        // must already be set when an event arrives.
        eventObservable = RxBus.getInstance().register("EDIT_SCHOOL_PRACTICE_EVENT");
        eventObservable.subscribe(new Action1<EditSchoolPracticeEvent>() {
            @Override
            public void call(EditSchoolPracticeEvent editSchoolPracticeEvent) {
                handleEvent(editSchoolPracticeEvent);
            }

            public void handleEvent(final EditSchoolPracticeEvent event) {
                // Type 2 appends the entry, type 1 updates the entry with the same id, and type 3
                // removes it. Any other type is ignored.
                switch (event.getEvent_type()) {
                    case 2: { // added
                        schoolPractices.add(event.getSchoolPractice());
                        // New entries are appended and the list is then re-sorted, so the
                        // adapter's order follows SchoolPracticeComparator rather than insertion
                        // order.
                        Collections.sort(schoolPractices, new SchoolPracticeComparator());
                        adapter.notifyDataSetChanged();
                        break;
                    }
                    case 1: { // edited
                        for (ResumeDetail.SchoolPractice practice : schoolPractices) {
                            // Matching is by id, and only the first match is updated. If no entry
                            // matches, nothing is copied, but the list is still sorted and
                            // refreshed below.
                            if (practice.getId().equals(event.getSchoolPractice().getId())) {
                                ResumeDetail.SchoolPractice eventPractice = event.getSchoolPractice();
                                // The fields are copied into the existing object instead of
                                // replacing it, so the same instance stays in the list.
                                practice.setCurriculum_name(eventPractice.getCurriculum_name());
                                practice.setStart_year(eventPractice.getStart_year());
                                practice.setStart_month(eventPractice.getStart_month());
                                practice.setEnd_year(eventPractice.getEnd_year());
                                practice.setEnd_month(eventPractice.getEnd_month());
                                practice.setPractice_name(eventPractice.getPractice_name());
                                practice.setEnt_list(eventPractice.getEnt_list());
                                practice.setContent(eventPractice.getContent());
                                break;
                            }
                        }
                        // The sort runs again because the changed dates or names may move the
                        // entry to a new position.
                        Collections.sort(schoolPractices, new SchoolPracticeComparator());
                        adapter.notifyDataSetChanged();
                        break;
                    }
                    case 3: { // deleted
                        ResumeDetail.SchoolPractice del_practice = null;
                        for (ResumeDetail.SchoolPractice practice : schoolPractices) {
                            if (practice.getId().equals(event.getSchoolPractice().getId())) {
                                del_practice = practice;
                                break;
                            }
                        }
                        // An id not in the list leaves it untouched and skips the refresh.
                        if (del_practice != null) {
                            schoolPractices.remove(del_practice);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same key and Observable that onCreate registered, so this subscription stops
        // receiving events after the screen is gone.
        RxBus.getInstance().unregister("EDIT_SCHOOL_PRACTICE_EVENT", eventObservable);
    }

    private void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("在校实习实践");
        if (resumeDetail != null && resumeDetail.getSchool_practice() != null) {
            // This is the same list object the ResumeDetail holds, so the adds, edits and removals
            // in handleEvent also change resumeDetail's list.
            schoolPractices = resumeDetail.getSchool_practice();
        } else {
            schoolPractices = new ArrayList<>();
        }
        // A span count of 1 with VERTICAL orientation gives a plain one-column vertical list.
        recycler_view.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new SchoolPracticeListAdapter(activity, schoolPractices);
        recycler_view.setAdapter(adapter);
        recycler_view.addOnScrollListener(new OnRcvScrollListener(context));
    }

    @OnClick({R.id.lly_add, R.id.lly_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_add: {
                // No extras are passed, so the started screen gets no existing entry.
                Intent intent = new Intent(context, EditSchoolPracticeActivity.class);
                context.startActivity(intent);
                break;
            }
            case R.id.lly_back:
                finish();
                break;
            default:
                break;
        }
    }
}
