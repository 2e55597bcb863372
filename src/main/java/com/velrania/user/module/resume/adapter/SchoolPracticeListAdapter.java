/*
 * Shows each school practice entry of a resume as a list row and lets the user edit or delete it.
 * onBindViewHolder fills a row from the practice at that position, nests an EntListAdapter for its
 * enterprise list, and wires two buttons. The edit button opens EditSchoolPracticeActivity with
 * the entry. The delete button asks for confirmation, then calls ResumeHttp.deleteSchoolPractice.
 * On a 200 reply the entry is posted on the RxBus, dropped from the shared list and the rows are
 * redrawn; any other reply shows a toast.
 */
package com.velrania.user.module.resume.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.utils.RxBus;
import com.dorvabex.weight.ListViewInScroll;
import com.dorvabex.weight.dialog.AlertDialogBuilder;
import com.velrania.user.R;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.rx.RxResume;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.resume.http.ResumeHttp;
import com.velrania.user.module.auth.entity.ResumeDetailVO;
import com.velrania.user.module.resume.entity.ResumeScoreVO;
import com.velrania.user.module.resume.ui.EditSchoolPracticeActivity;

import java.util.ArrayList;

/**
 * 类描述 在校实践
 */
public class SchoolPracticeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Serves as the context for inflating rows, nested adapters, the edit intent, the confirmation
     * dialog, toasts and the delete request.
     */
    private Activity activity;
    /**
     * Passed unchanged to ResumeHttp.deleteSchoolPractice; the adapter itself calls nothing on it.
     */
    private BaseView requestHost;
    /**
     * The caller's list, held by reference rather than copied, so a successful delete removes the
     * entry from the owner's list as well.
     */
    private ArrayList<ResumeDetailVO.SchoolPractice> practices;

    private LayoutInflater inflater;

    /**
     * practices may be null, in which case getItemCount reports no rows.
     */
    public SchoolPracticeListAdapter(Activity context, ArrayList<ResumeDetailVO.SchoolPractice> practices, BaseView requestHost){
        this.activity = context;
        inflater = LayoutInflater.from(context);
        this.practices = practices;
        this.requestHost = requestHost;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same row layout, inflated without a parent view.
        return new SchoolPracticeViewHolder(inflater.inflate(R.layout.item_resume_school_practice_edit,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SchoolPracticeViewHolder viewHolder = (SchoolPracticeViewHolder) holder;

        final ResumeDetailVO.SchoolPractice practice = practices.get(position);
        // Builds the range from four separate getters: start year 2019, month 9 and end year 2020,
        // month 6 give "2019-9 ~ 2020-6". Any part that is null prints as the text null.
        viewHolder.dateView.setText(practice.getStartYear() + "-" + practice.getStartMonth()
                + " ~ " + practice.getEndYear() + "-" + practice.getEndMonth());
        viewHolder.nameView.setText(practice.getPracticeName());
        viewHolder.curriculumView.setText(practice.getCurriculum_name());

        // The else branch hides the nested list. Holders are recycled, so without it a row with no
        // enterprises would keep a list shown for an earlier item. A new EntListAdapter is built
        // on every bind.
        if (practice.getEntList() != null && practice.getEntList().size() > 0) {
            EntListAdapter entListAdapter = new EntListAdapter(activity, practice.getEntList());
            viewHolder.jobListView.setAdapter(entListAdapter);
            viewHolder.jobListView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.jobListView.setVisibility(View.GONE);
        }

        viewHolder.contentView.setText(practice.getContent());

        // Both listeners are set again on each bind and capture this position's practice, so a
        // recycled row acts on the entry it now shows.
        viewHolder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, EditSchoolPracticeActivity.class);
                // The whole entry goes along as the DATA extra, and TYPE is always 2 from this
                // list.
                intent.putExtra("DATA", practice);
                intent.putExtra("TYPE", 2);
                activity.startActivity(intent);
            }
        });
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until the user confirms; the negative button only closes the
                // dialog.
                new AlertDialogBuilder(activity)
                        .setMessage("确定要删除此在校实习实践吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The request names the entry by its id for the current session
                                // user; requestHost and the true flag are passed through as given.
                                ResumeHttp.deleteSchoolPractice(activity, UserSession.getCurrentUser(activity), practice.getId(), requestHost, true,
                                        new HttpCallback<JavaBaseResponse<ResumeScoreVO>>() {
                                            @Override
                                            public void onSuccess(JavaBaseResponse<ResumeScoreVO> response) {
                                                // Only code 200 counts as success, and the response
                                                // data is read only in that case.
                                                switch (response.getCode()) {
                                                    case 200:
                                                        // On success, two RESUME_EVENT messages go out in
                                                        // this order: code 19 with the removed practice,
                                                        // then code 24 with the score from the response.
                                                        RxResume resume = new RxResume(19, practice);
                                                        RxBus.getInstance().post("RESUME_EVENT", resume);
                                                        RxResume resumeScore = new RxResume(24, response.getData().getResumeScore());
                                                        RxBus.getInstance().post("RESUME_EVENT", resumeScore);

                                                        // Removal happens after both events are posted.
                                                        // notifyDataSetChanged redraws every row because
                                                        // later positions shift: deleting the second of
                                                        // three entries moves the old third to position 1.
                                                        practices.remove(practice);
                                                        SchoolPracticeListAdapter.this.notifyDataSetChanged();
                                                        break;
                                                    default:
                                                        // Any other code leaves the list untouched and shows
                                                        // the server's message, or a fixed failure text when
                                                        // that message is empty.
                                                        String msg = response.getMsg();
                                                        if (StringUtils.isNotEmpty(msg)) {
                                                            ToastUtils.showToast(activity, msg);
                                                        } else {
                                                            ToastUtils.showToast(activity, "操作失败");
                                                        }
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
        // A null list yields zero rows, so binding is never reached without data.
        return practices == null ? 0 : practices.size();
    }

    /**
     * Looks up the seven row views once per holder, so each bind only sets text, adapters and
     * listeners.
     */
    class SchoolPracticeViewHolder extends RecyclerView.ViewHolder {

        TextView dateView;
        TextView nameView;
        TextView curriculumView;
        ListViewInScroll jobListView;
        TextView contentView;
        ImageView editButton;
        ImageView deleteButton;

        public SchoolPracticeViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View view) {
            dateView = view.findViewById(R.id.school_practice_tv_date);
            nameView = view.findViewById(R.id.school_practice_name);
            curriculumView = view.findViewById(R.id.school_practice_curriculum);
            contentView = view.findViewById(R.id.school_practice_tv_project_content);
            jobListView = view.findViewById(R.id.school_practice_job_lvis);
            editButton = view.findViewById(R.id.iv_edit);
            deleteButton = view.findViewById(R.id.iv_delete);
        }
    }
}
