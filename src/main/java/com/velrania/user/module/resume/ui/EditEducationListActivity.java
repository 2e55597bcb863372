/*
 * Shows the resume's education entries in a single-column list and keeps that list in step with
 * edits published on the "RESUME_EVENT" RxBus channel. onCreate binds the views, reads a
 * ResumeDetailVO from the "DATA" extra and builds the list and adapter in initView. Only then does
 * it subscribe, so the event handler always finds both ready. The handler and the adapter share
 * one ArrayList, which the handler changes in place before calling notifyDataSetChanged. The
 * subscription is removed in onDestroy under the same tag.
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
import com.velrania.user.module.resume.adapter.EducationListAdapter;
import com.velrania.user.module.resume.comparator.EducationComparator;
import com.velrania.user.module.auth.entity.ResumeDetailVO;

import java.util.ArrayList;
import java.util.Collections;

import rx.Observable;
import rx.functions.Action1;

public class EditEducationListActivity extends BaseActivity {
    @BindView(R.id.lly_back)
    LinearLayout lly_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.lly_add)
    LinearLayout lly_add;

    private EducationListAdapter adapter;

    /**
     * Shared with the adapter; when the extra carries a list it is that same list object, so
     * changes here also change educationDetail.
     */
    private ArrayList<ResumeDetailVO.EducationExperience> educationList;
    private ResumeDetailVO educationDetail;
    private Observable<RxResume> resumeEventObservable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_edit_education_list);
        ButterKnife.bind(this);

        educationDetail = (ResumeDetailVO) getIntent().getSerializableExtra("DATA");

        initView();

        // Registered after initView so the handler never sees a null educationList or adapter.
        resumeEventObservable = RxBus.getInstance().register("RESUME_EVENT");
        resumeEventObservable.subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleResumeEvent((RxResume) o);
            }

            public void handleResumeEvent(RxResume rxResume) {
                switch (rxResume.getEventType()) {
                    // updated education entry
                    case 2:
                        ResumeDetailVO.EducationExperience educationExperience = rxResume.getEducationExperience();
                        if (educationExperience != null) {
                            for (ResumeDetailVO.EducationExperience item : educationList) {
                                if (item.getId().equals(educationExperience.getId())) {
                                    item.setUniversityName(educationExperience.getUniversityName());
                                    item.setStartYear(educationExperience.getStartYear());
                                    item.setStartMonth(educationExperience.getStartMonth());
                                    item.setEndYear(educationExperience.getEndYear());
                                    item.setEndMonth(educationExperience.getEndMonth());
                                    item.setEducationId(educationExperience.getEducationId());
                                    item.setEducationName(educationExperience.getEducationName());
                                    item.setProfessionName(educationExperience.getProfessionName());
                                    item.setUnified(educationExperience.getUnified());
                                    item.setContent(educationExperience.getContent());
                                    break;
                                }
                            }
                            // Re-sorting is needed because the copied start and end dates may move
                            // the entry, assuming EducationComparator orders by them.
                            Collections.sort(educationList, new EducationComparator());
                            adapter.notifyDataSetChanged();
                        }
                        break;

                    // new education entry
                    case 3:
                        educationExperience = rxResume.getEducationExperience();
                        if (educationExperience != null) {
                            // Appended and then sorted, so a new entry lands at its ordered
                            // position instead of at the end.
                            educationList.add(educationExperience);
                            Collections.sort(educationList, new EducationComparator());
                            adapter.notifyDataSetChanged();
                        }
                        break;

                    // deleted education entry
                    case 4:
                        educationExperience = rxResume.getEducationExperience();
                        if (educationExperience != null) {
                            // Defaults to the event's own object; if no item shares its id,
                            // remove() falls back to equals() and leaves the list unchanged when
                            // nothing is equal.
                            ResumeDetailVO.EducationExperience deleteObj = educationExperience;
                            for (ResumeDetailVO.EducationExperience item : educationList) {
                                if (item.getId().equals(educationExperience.getId())) {
                                    deleteObj = item;
                                    break;
                                }
                            }
                            // No re-sort here: taking one item out of a sorted list keeps it
                            // sorted, for example [A, B, C] minus B gives [A, C].
                            educationList.remove(deleteObj);
                            adapter.notifyDataSetChanged();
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
        // Must use the same tag and observable that were registered, or the subscription stays
        // attached after the activity is gone.
        RxBus.getInstance().unregister("RESUME_EVENT", resumeEventObservable);
    }

    private void initView() {
        // The toolbar's own title is blanked so only tv_title shows a heading.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        tv_title.setText("教育经历");

        if (educationDetail != null && educationDetail.getEducationExperience() != null) {
            // Falls back to an empty list when the extra or its education list is missing, so the
            // adapter always gets a non-null list.
            educationList = educationDetail.getEducationExperience();
        } else {
            educationList = new ArrayList<>();
        }

        // Recycler View
        recycler_view.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new EducationListAdapter(activity, educationList);
        recycler_view.setAdapter(adapter);
        recycler_view.addOnScrollListener(new OnRcvScrollListener(context));
    }

    @OnClick({R.id.lly_back, R.id.lly_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_back:
                finish();
                break;

            case R.id.lly_add:
                // Started with no extras, so the editor opens without an existing entry to edit.
                Intent intent = new Intent(context, EditEducationActivity.class);
                context.startActivity(intent);
                break;

            default:
                break;
        }
    }
}
