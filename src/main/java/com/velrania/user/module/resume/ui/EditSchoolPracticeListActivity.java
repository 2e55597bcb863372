/*
 * Shows a résumé's school practice entries as a single-column list and keeps that list in step
 * with changes made elsewhere. onCreate reads the résumé from the "DATA" extra and builds the list
 * and adapter in initViews. It then subscribes to the "RESUME_EVENT" bus, whose events append,
 * update or remove entries before the adapter is told to redraw. The add button opens
 * EditSchoolPracticeActivity with no extras, and onDestroy unregisters from the bus.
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
import com.velrania.user.base.BaseView;
import com.velrania.user.common.interfaces.OnRcvScrollListener;
import com.velrania.user.common.rx.RxResume;
import com.velrania.user.module.resume.adapter.SchoolPracticeListAdapter;
import com.velrania.user.module.resume.comparator.SchoolPracticeComparator;
import com.velrania.user.module.auth.entity.ResumeDetailVO;

import java.util.ArrayList;
import java.util.Collections;

import rx.Observable;
import rx.functions.Action1;

public class EditSchoolPracticeListActivity extends BaseActivity implements BaseView {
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

    private SchoolPracticeListAdapter adapter;
    /**
     * Working list handed to the adapter; every bus handler mutates it and then calls
     * notifyDataSetChanged, so it should stay the instance given to the adapter in initViews.
     */
    private ArrayList<ResumeDetailVO.SchoolPractice> schoolPractices;
    private ResumeDetailVO resumeDetail;
    private Observable<RxResume> resumeSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_school_practice_list);
        ButterKnife.bind(this);

        resumeDetail = (ResumeDetailVO) getIntent().getSerializableExtra("DATA");
        // Runs before subscribing so that schoolPractices and adapter already exist when the first
        // event arrives.
        initViews();
        resumeSubscription = RxBus.getInstance().register("RESUME_EVENT");
        resumeSubscription.subscribe(new Action1() {
            @Override
            public void call(Object object) {
                onResumeEvent((RxResume) object);
            }

            public void onResumeEvent(RxResume rx) {
                // Event types other than 18, 17 and 19 match no case and leave the list untouched.
                switch (rx.getEventType()) {
                    case 18:
                        // Appending puts the new entry at the end, so the list is re-sorted with
                        // SchoolPracticeComparator before redrawing.
                        schoolPractices.add(rx.getSchoolPractice());
                        //重新排序
                        Collections.sort(schoolPractices, new SchoolPracticeComparator());
                        adapter.notifyDataSetChanged();
                        break;
                    case 17:
                        // Copies each editable field onto the first entry whose id equals the
                        // event entry's id, keeping the same object in the list; if no id matches
                        // nothing is copied, but the list is still re-sorted and redrawn.
                        for (ResumeDetailVO.SchoolPractice practice : schoolPractices) {
                            if (practice.getId().equals(rx.getSchoolPractice().getId())) {
                                practice.setCurriculum_name(
                                        rx.getSchoolPractice().getCurriculum_name());
                                practice.setStartYear(rx.getSchoolPractice().getStartYear());
                                practice.setStartMonth(rx.getSchoolPractice().getStartMonth());
                                practice.setEndYear(rx.getSchoolPractice().getEndYear());
                                practice.setEndMonth(rx.getSchoolPractice().getEndMonth());
                                practice.setPracticeName(rx.getSchoolPractice().getPracticeName());
                                practice.setEntList(rx.getSchoolPractice().getEntList());
                                practice.setContent(rx.getSchoolPractice().getContent());
                                break;
                            }
                        }
                        //重新排序
                        Collections.sort(schoolPractices, new SchoolPracticeComparator());
                        adapter.notifyDataSetChanged();
                        break;
                    case 19:
                        // The match is found first and removed after the loop; removal keeps the
                        // remaining order, so no re-sort is needed, and when no id matches the
                        // adapter is not notified.
                        ResumeDetailVO.SchoolPractice schoolPractice = null;
                        for (ResumeDetailVO.SchoolPractice p : schoolPractices) {
                            if (p.getId().equals(rx.getSchoolPractice().getId())) {
                                schoolPractice = p;
                                break;
                            }
                        }
                        if (schoolPractice != null) {
                            schoolPractices.remove(schoolPractice);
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
        // Uses the same tag and observable as the registration in onCreate, so the bus stops
        // delivering events to this destroyed activity.
        RxBus.getInstance().unregister("RESUME_EVENT", resumeSubscription);
    }

    private void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("在校实习实践");
        // A missing résumé or a null practice list both start an empty list, so the handlers can
        // add entries without a null check.
        if (null == resumeDetail || null == resumeDetail.getSchoolPractice())
            schoolPractices = new ArrayList<>();
        else
            schoolPractices = resumeDetail.getSchoolPractice();

        recycler_view.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new SchoolPracticeListAdapter(activity, schoolPractices, this);
        recycler_view.setAdapter(adapter);

        recycler_view.addOnScrollListener(new OnRcvScrollListener(context));

    }


    @OnClick({R.id.lly_back, R.id.lly_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.lly_add:
                // No extras are passed and no result is awaited; the list here changes only
                // through the bus events handled in onCreate.
                Intent intent = new Intent(context, EditSchoolPracticeActivity.class);
                context.startActivity(intent);
                break;
        }
    }

}
