/*
 * Shows a resume's training experiences as a single-column list and keeps that list in step with
 * add, edit and delete events from the shared resume event bus. onCreate reads the resume passed
 * in the intent under "DATA" and builds the list and adapter in initViews. Only then does it
 * subscribe, so both exist before any event is handled. Each event changes skillTrains in place
 * and tells the adapter to redraw, and onDestroy unregisters the same subscription. The add button
 * opens the editor without waiting for a result, so new entries reach this list only through bus
 * events.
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
import com.velrania.user.module.resume.adapter.TrainExpListAdapter;
import com.velrania.user.module.resume.comparator.SkillTrainComparator;
import com.velrania.user.module.auth.entity.ResumeDetailVO;

import java.util.ArrayList;
import java.util.Collections;

import rx.Observable;
import rx.functions.Action1;

public class EditTrainExpListActivity extends BaseActivity {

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

    /**
     * Intent payload, which may be null; initViews then falls back to an empty list.
     */
    private ResumeDetailVO resume;
    /**
     * Holds whatever resume.getSkillTrain() returned, or a new empty list, and the adapter is
     * built over this same reference, so every change here is what the adapter shows.
     */
    private ArrayList<ResumeDetailVO.SkillTrain> skillTrains;
    private TrainExpListAdapter trainExpAdapter;
    /**
     * Kept so onDestroy can unregister exactly the observable registered in onCreate.
     */
    private Observable<RxResume> resumeEvents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_train_exp_list);
        ButterKnife.bind(this);
        resume = (ResumeDetailVO) getIntent().getSerializableExtra("DATA");
        initViews();
        resumeEvents = RxBus.getInstance().register("RESUME_EVENT");
        resumeEvents.subscribe(new Action1<Object>() {

            @Override
            public void call(Object o) {
                // This local resume shadows the field of the same name, so inside call it means
                // the incoming event, not the resume from the intent.
                RxResume resume = (RxResume) o;
                switch (((RxResume) o).getEventType()) {
                    // training experience added
                    case 22:
                        skillTrains.add(resume.getTrainExp());
                        // skillTrains is the list the adapter shows, so sorting it reorders what
                        // the adapter shows.
                        Collections.sort(skillTrains, new SkillTrainComparator());
                        trainExpAdapter.notifyDataSetChanged();
                        break;
                    // training experience edited
                    case 21:
                        // Entries are matched by id, and the fields are copied onto the existing
                        // entry instead of swapping objects, so the adapter keeps the same item
                        // instance. If no id matches, nothing changes, but the list is still
                        // sorted and redrawn.
                        for (ResumeDetailVO.SkillTrain train : skillTrains) {
                            if (train.getId().equals(resume.getTrainExp().getId())) {
                                ResumeDetailVO.SkillTrain entity = resume.getTrainExp();
                                train.setCertificate(entity.getCertificate());
                                train.setStartYear(entity.getStartYear());
                                train.setStartMonth(entity.getStartMonth());
                                train.setEndYear(entity.getEndYear());
                                train.setEndMonth(entity.getEndMonth());
                                train.setContent(entity.getContent());
                                train.setTrainCourse(entity.getTrainCourse());
                                train.setTrainUnit(entity.getTrainUnit());
                                break;
                            }
                        }
                        // Re-sorted because edited start or end dates can change the entry's
                        // position under SkillTrainComparator.
                        Collections.sort(skillTrains, new SkillTrainComparator());
                        trainExpAdapter.notifyDataSetChanged();
                        break;
                    // training experience deleted
                    case 23:
                        // The match is found first and removed after the loop, because removing
                        // inside the for-each would make its iterator throw
                        // ConcurrentModificationException. An unknown id leaves both the list and
                        // the view untouched.
                        ResumeDetailVO.SkillTrain trainExp = null;
                        for (ResumeDetailVO.SkillTrain train : skillTrains) {
                            if (train.getId().equals(resume.getTrainExp().getId())) {
                                trainExp = train;
                                break;
                            }
                        }
                        if (trainExp != null) {
                            skillTrains.remove(trainExp);
                            trainExpAdapter.notifyDataSetChanged();
                        }
                        break;
                    default:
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

    private void initViews() {
        // An empty toolbar title leaves the heading to tv_title alone.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("培训经历");

        if (resume != null && resume.getSkillTrain() != null) {
            skillTrains = resume.getSkillTrain();
        } else {
            skillTrains = new ArrayList<>();
        }
        // With one span and vertical orientation, the staggered manager lays items out as a plain
        // single-column list.
        recycler_view.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        trainExpAdapter = new TrainExpListAdapter(activity, skillTrains);
        recycler_view.setAdapter(trainExpAdapter);
        recycler_view.addOnScrollListener(new OnRcvScrollListener(context));

    }


    @OnClick({R.id.lly_back, R.id.lly_add})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.lly_add:
                // No extras are passed to the editor; this screen learns of a saved entry only
                // through the bus event handled in onCreate.
                intent = new Intent(context, EditTrainExpActivity.class);
                context.startActivity(intent);
                break;
        }
    }

}
