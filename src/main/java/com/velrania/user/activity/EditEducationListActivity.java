/*
 * Shows a resume's education entries in a single-column list and keeps that list in step with
 * edits received over RxBus under the tag EDIT_EDUCATION_EXP_EVENT. onCreate binds the views,
 * reads the ResumeDetail passed as the DATA extra, and builds the list and adapter before
 * subscribing, so events find both in place. Update, add and delete events change the shared list
 * in place and tell the adapter to redraw; onDestroy unregisters with the same tag and observable.
 * The add row opens EditEducationActivity.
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
import com.velrania.user.adapter.EducationListAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.bean.ResumeDetail;
import com.velrania.user.utils.EducationExpComparator;
import com.dorvabex.utils.RxBus;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.rx.EditEducationExpEvent;

import java.util.ArrayList;
import java.util.Collections;

import rx.Observable;
import rx.functions.Action1;

public class EditEducationListActivity extends BaseActivity {

    @BindView(R.id.toolbar )
    Toolbar toolbar;
    @BindView(R.id.lly_back)
    LinearLayout lly_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.lly_add)
    LinearLayout lly_add;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * May be null when the DATA extra is missing; initViews handles that case.
     */
    private ResumeDetail resumeDetail;
    /**
     * The same list object the adapter holds, so mutating it and calling notifyDataSetChanged is
     * enough to refresh the screen; when taken from resumeDetail, changes also appear in that
     * ResumeDetail.
     */
    private ArrayList<ResumeDetail.EducationExperience> educationExperiences;
    private EducationListAdapter adapter;
    /**
     * Kept so onDestroy can pass the exact instance back to unregister.
     */
    private Observable<EditEducationExpEvent> eventObservable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_edit_education_list);
        // Must follow setContentView, since binding looks the views up in the window's content.
        ButterKnife.bind(this);
        resumeDetail = (ResumeDetail) getIntent().getSerializableExtra("DATA");
        initViews();
        eventObservable = RxBus.getInstance().register("EDIT_EDUCATION_EXP_EVENT");
        eventObservable.subscribe(new Action1<EditEducationExpEvent>() {
            @Override
            public void call(EditEducationExpEvent event) {
                handleEvent(event);
            }

            public void handleEvent(EditEducationExpEvent event) {
                // Event types other than 1, 2 and 3 match no case and are ignored.
                switch (event.getEvent_type()) {
                    case 1://修改
                        // Entries are matched by id and the first match is overwritten field by
                        // field, keeping the existing object in the list; if no id matches, the
                        // list is only re-sorted.
                        for (ResumeDetail.EducationExperience education : educationExperiences) {
                            if (education.getId().equals(event.getEducationExp().getId())) {
                                ResumeDetail.EducationExperience newExp = event.getEducationExp();
                                education.setUniversity_name(newExp.getUniversity_name());
                                education.setStart_year(newExp.getStart_year());
                                education.setStart_month(newExp.getStart_month());
                                education.setEnd_year(newExp.getEnd_year());
                                education.setEnd_month(newExp.getEnd_month());
                                education.setEducation_id(newExp.getEducation_id());
                                education.setEducation_name(newExp.getEducation_name());
                                education.setProfession_name(newExp.getProfession_name());
                                education.setUnified(newExp.getUnified());
                                education.setContent(newExp.getContent());
                                break;
                            }
                        }
                        // Re-sorted with EducationExpComparator since the edited fields may change
                        // the entry's position under that ordering.
                        Collections.sort(educationExperiences, new EducationExpComparator());
                        adapter.notifyDataSetChanged();
                        break;
                    case 2:// 新增
                        // The new entry is appended and then sorted into place, so where it is
                        // added does not matter.
                        educationExperiences.add(event.getEducationExp());
                        Collections.sort(educationExperiences, new EducationExpComparator());
                        adapter.notifyDataSetChanged();
                        break;
                    case 3:// 删除
                        ResumeDetail.EducationExperience educationExp = null;
                        // Removal looks up the stored object by id rather than using the event's
                        // object, which may be a different instance; nothing is refreshed when no
                        // entry matches, and removing keeps the rest in order so no re-sort is
                        // needed.
                        for (ResumeDetail.EducationExperience exp : educationExperiences) {
                            if (exp.getId().equals(event.getEducationExp().getId())){
                                educationExp = exp;
                                break;
                            }
                        }
                        if (educationExp != null) {
                            educationExperiences.remove(educationExp);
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
        RxBus.getInstance().unregister("EDIT_EDUCATION_EXP_EVENT", eventObservable);
    }

    private void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("教育经历");
        if (resumeDetail != null && resumeDetail.getEducation_experience() != null) {
            // Uses the resume's own list rather than a copy.
            educationExperiences = resumeDetail.getEducation_experience();
        } else {
            educationExperiences = new ArrayList<>();
        }
        // One span laid out vertically gives a single-column list.
        recycler_view.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new EducationListAdapter(activity, educationExperiences);
        recycler_view.setAdapter(adapter);
        recycler_view.addOnScrollListener(new OnRcvScrollListener(context));
    }

    @OnClick({R.id.lly_back, R.id.lly_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_add:
                // No data is attached; changes come back through the bus subscription in onCreate,
                // not through an activity result.
                Intent intent = new Intent(context,EditEducationActivity.class);
                context.startActivity(intent);
                break;
            case R.id.lly_back:
                finish();
                break;
        }
    }
}
