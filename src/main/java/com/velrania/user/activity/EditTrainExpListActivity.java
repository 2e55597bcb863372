/*
 * Shows the training-experience entries of a resume in a single-column list and keeps that list in
 * step with edit, add and delete events from the "EDIT_TRAIN_EXP_EVENT" bus topic. onCreate reads
 * the ResumeDetail passed under "DATA" and builds the list from its skill-train entries, or uses
 * an empty list. It then subscribes to the topic, and each event changes the shared list in place
 * and refreshes the adapter. The add button starts EditTrainExpActivity without waiting for a
 * result, so the list here changes only when bus events arrive. onDestroy unregisters the topic.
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
import com.velrania.user.adapter.TrainExpListAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.bean.ResumeDetail;
import com.dorvabex.utils.RxBus;
import com.velrania.user.util.TrainExpComparator;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.rx.EditTrainExpEvent;

import java.util.ArrayList;
import java.util.Collections;

import rx.Observable;
import rx.functions.Action1;

public class EditTrainExpListActivity extends BaseActivity {
    @BindView(R.id.lly_back)
    LinearLayout   lly_back;
    @BindView(R.id.tv_title)
    TextView       tv_title;
    @BindView(R.id.toolbar)
    Toolbar        toolbar;
    @BindView(R.id.lly_add)
    LinearLayout   lly_add;
    @BindView(R.id.recycler_view)
    RecyclerView   recycler_view;

    private ResumeDetail                    resumeDetail;           // 简历详情
    private TrainExpListAdapter             adapter;                // 适配器
    /**
     * handleEvent changes this list in place and then notifies the adapter, which was built with
     * this same reference; assigning a new list here would leave the adapter showing the old one.
     */
    private ArrayList<ResumeDetail.SkillTrain> trainExpList; // 培训经历列表
    /**
     * Kept so onDestroy can hand the same observable back to RxBus when unregistering.
     */
    private Observable<EditTrainExpEvent> eventObservable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_train_exp_list);
        ButterKnife.bind(this);
        // Null when the intent has no "DATA" extra; initView then falls back to an empty list.
        resumeDetail = (ResumeDetail) getIntent().getSerializableExtra("DATA");
        // Must run before the subscription below so that trainExpList and adapter exist by the
        // time the first event is handled.
        initView();

        // 注册实时更新
        eventObservable = RxBus.getInstance().register("EDIT_TRAIN_EXP_EVENT");
        eventObservable.subscribe(new Action1<EditTrainExpEvent>() {
            @Override
            public void call(EditTrainExpEvent event) {
                handleEvent(event);
            }

                    // event_type 1 edits, 2 adds and 3 deletes; any other value is ignored. Edit
                    // and delete both find the entry by matching id.
                    public void handleEvent(EditTrainExpEvent event){
                        switch (event.getEvent_type()){
                            case 1:// edit
                                // Copies the event's fields into the existing entry with the same
                                // id rather than swapping objects, so the list keeps its own
                                // instance. If no id matches, nothing changes but the list is
                                // still sorted and refreshed.
                                for (ResumeDetail.SkillTrain train:trainExpList) {
                                    if(train.getId().equals(event.getTrainExp().getId())){
                                        ResumeDetail.SkillTrain trainExp = event.getTrainExp();
                                        train.setCertificate(trainExp.getCertificate());
                                        train.setStart_year(trainExp.getStart_year());
                                        train.setStart_month(trainExp.getStart_month());
                                        train.setEnd_year(trainExp.getEnd_year());
                                        train.setEnd_month(trainExp.getEnd_month());
                                        train.setContent(trainExp.getContent());
                                        train.setTrain_course(trainExp.getTrain_course());
                                        train.setTrain_unit(trainExp.getTrain_unit());
                                        break;
                                    }
                                }
                                // Dates may have changed, so the list is re-sorted into
                                // TrainExpComparator order before the view refreshes.
                                Collections.sort(trainExpList,new TrainExpComparator());
                                adapter.notifyDataSetChanged();
                                break;
                            case 2:// add
                                // Appends the event's object with no check for an existing id, so
                                // the same add event delivered twice gives two entries.
                                trainExpList.add(event.getTrainExp());
                                Collections.sort(trainExpList,new TrainExpComparator());
                                adapter.notifyDataSetChanged();
                                break;
                            case 3:// delete
                                // The match is only recorded inside the loop and removed
                                // afterwards, because removing from an ArrayList during a for-each
                                // over it throws ConcurrentModificationException.
                                ResumeDetail.SkillTrain target = null;
                                for (ResumeDetail.SkillTrain train:trainExpList) {
                                    if(train.getId().equals(event.getTrainExp().getId())){
                                        target = train;
                                        break;
                                    }
                                }
                                // With no match the list and view are left untouched; removing one
                                // entry keeps the others in sorted order, so no sort is needed.
                                if(target!=null){
                                    trainExpList.remove(target);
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
        // Uses the same topic name and observable as the register call in onCreate.
        RxBus.getInstance().unregister("EDIT_TRAIN_EXP_EVENT", eventObservable);
    }

        private void initView() {
            // The empty title stops the toolbar from showing its own text, so only tv_title shows
            // a heading.
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            tv_title.setText("培训经历");
            if (resumeDetail != null && resumeDetail.getSkill_train() != null) {
                trainExpList = resumeDetail.getSkill_train();
            } else {
                trainExpList = new ArrayList<>();
            }
            //初始化RecyclerView
            recycler_view.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
            adapter = new TrainExpListAdapter(activity, trainExpList);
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
                // The intent carries no extras.
                Intent intent = new Intent(context, EditTrainExpActivity.class);
                context.startActivity(intent);
                break;

        }
    }
}
