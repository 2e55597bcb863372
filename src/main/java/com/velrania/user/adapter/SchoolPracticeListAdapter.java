/*
 * Shows saved school practice entries read-only. Each row has a date range, name, curriculum, an
 * optional nested list of enterprises, content text, and edit and delete buttons. Edit starts
 * EditSchoolPracticeActivity with the entry and type 2. Delete asks for confirmation, then calls
 * ResumeNetApi.deleteSchoolPractice with the session token and the entry id. The entry is removed
 * locally only when the response state is 0; that case also posts a resume edit event carrying the
 * removed entry and two score events carrying the new resume score. Every other state only shows a
 * toast and leaves the list unchanged.
 */
package com.velrania.user.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.ListViewInScroll;
import com.velrania.user.R;
import com.velrania.user.activity.EditSchoolPracticeActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.DeleteSchoolPracticeData;
import com.velrania.user.bean.ResumeDetail;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.ResumeNetApi;
import com.velrania.user.rx.EditResumeEvent;
import com.velrania.user.rx.ResumeScoreMRAEvent;
import com.velrania.user.rx.ResumeScorePFEvent;
import com.dorvabex.utils.RxBus;
import com.velrania.user.view.ConfirmDialog;

import java.util.ArrayList;

/**
 * Description:在校实习经历
 */

public class SchoolPracticeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<ResumeDetail.SchoolPractice> practices;

    public SchoolPracticeListAdapter(Activity activity, ArrayList<ResumeDetail.SchoolPractice> practices) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.practices = practices;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one view type exists, so every row uses the same edit layout.
        return new SchoolPracticeHolder(inflater.inflate(R.layout.item_resume_school_practice_edit, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast needs no check because onCreateViewHolder only ever creates
        // SchoolPracticeHolder.
        SchoolPracticeHolder itemHolder = (SchoolPracticeHolder) holder;
        final ResumeDetail.SchoolPractice practice = practices.get(position);
        // The parts are joined as they are, with no padding. Start values 2019 and 9 with end
        // values 2020 and 6 produce "2019-9 ~ 2020-6".
        itemHolder.dateView.setText(practice.getStart_year() + "-" + practice.getStart_month() + " ~ " + practice.getEnd_year() + "-" + practice.getEnd_month());
        itemHolder.nameView.setText(practice.getPractice_name());
        itemHolder.curriculumView.setText(practice.getCurriculum_name());

        // A new EntListAdapter is made on every bind. A null or empty enterprise list hides the
        // nested list with GONE, so it takes no space.
        if(practice.getEnt_list() != null && practice.getEnt_list().size() > 0) {
            EntListAdapter entAdapter= new EntListAdapter(activity, practice.getEnt_list());
            itemHolder.jobList.setAdapter(entAdapter);
            itemHolder.jobList.setVisibility(View.VISIBLE);
        } else {
            itemHolder.jobList.setVisibility(View.GONE);
        }

        itemHolder.contentView.setText(practice.getContent());

        // 编辑
        itemHolder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, EditSchoolPracticeActivity.class);
                intent.putExtra("DATA", practice);
                // Type 2 is passed alongside the entry; the opened activity reads both extras.
                intent.putExtra("TYPE", 2);
                activity.startActivity(intent);
            }
        });

        // 删除
        itemHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ConfirmDialog.Builder(activity)
                        .setMessage("确定要删除此在校实习实践吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // 删除接口
                                ResumeNetApi.deleteSchoolPractice(activity, UserSession.getToken(activity),
                                        practice.getId(), new ResponseCallback<BaseResponse<DeleteSchoolPracticeData>>(activity, true) {
                                            @Override
                                            public void onSuccess(BaseResponse<DeleteSchoolPracticeData> t) {
                                                super.onSuccess(t);
                                                // Only state 0 counts as success. Each other listed
                                                // state, and any unknown state, shows its own toast
                                                // and changes nothing.
                                                switch (t.getStates()) {
                                                    case 0:
                                                        // An EditResumeEvent of type 9 with
                                                        // school_practice_type 3 carries the deleted entry,
                                                        // so listeners on "EDIT_RESUME_EVENT" can update
                                                        // their own data.
                                                        EditResumeEvent event = new EditResumeEvent(9);
                                                        event.setSchool_practice_type(3);
                                                        event.setSchoolPractice(practice);
                                                        RxBus.getInstance().post("EDIT_RESUME_EVENT", event);

                                                        // The entry is removed by object rather than by
                                                        // position, so the right entry goes even if rows
                                                        // moved while the request was pending.
                                                        practices.remove(practice);
                                                        notifyDataSetChanged();

                                                        ResumeScoreMRAEvent mraEvent = new ResumeScoreMRAEvent(1);
                                                        // The same resume_score from the response data is
                                                        // sent on both the MRA and PF score channels.
                                                        mraEvent.setResume_score(t.getData().getResume_score());
                                                        RxBus.getInstance().post("RESUME_SCORE_MRA_EVENT", mraEvent);

                                                        ResumeScorePFEvent pfEvent = new ResumeScorePFEvent(1);
                                                        pfEvent.setResume_score(t.getData().getResume_score());
                                                        RxBus.getInstance().post("RESUME_SCORE_PF_EVENT", pfEvent);

                                                        ToastUtils.show(activity, "删除成功");
                                                        break;
                                                    case 1:
                                                        ToastUtils.show(activity, "删除失败");
                                                        break;
                                                    case 2:
                                                        ToastUtils.show(activity, "参数错误");
                                                        break;
                                                    case 3:
                                                        ToastUtils.show(activity, "该条数据不存在");
                                                        break;
                                                    case 401:
                                                        ToastUtils.show(activity, "不属于当前用户项目经验");
                                                        break;
                                                    default:
                                                        ToastUtils.show(activity, "删除失败");
                                                        break;
                                                }


                                            }
                                        });
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return practices == null ? 0 : practices.size();
    }




    /**
     * Holds the row's views, looked up once when the holder is created and reused on every bind.
     */
    class SchoolPracticeHolder extends RecyclerView.ViewHolder {
        ImageView editButton;
        ImageView deleteButton;
        TextView dateView;
        TextView nameView;
        TextView curriculumView;
        TextView contentView;
        ListViewInScroll jobList;

        public SchoolPracticeHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            dateView = (TextView) itemView.findViewById(R.id.school_practice_tv_date);
            nameView = (TextView) itemView.findViewById(R.id.school_practice_name);
            curriculumView = (TextView) itemView.findViewById(R.id.school_practice_curriculum);
            contentView = (TextView) itemView.findViewById(R.id.school_practice_tv_project_content);
            jobList = (ListViewInScroll) itemView.findViewById(R.id.school_practice_job_lvis);
            editButton = (ImageView) itemView.findViewById(R.id.iv_edit);
            deleteButton = (ImageView) itemView.findViewById(R.id.iv_delete);
        }
    }


}
