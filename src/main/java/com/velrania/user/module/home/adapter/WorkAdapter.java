/*
 * Lays out a grid of WorkVO shortcut entries, each shown as an icon and a name, and routes a tap
 * on an entry to a matching screen. When the list size leaves one entry alone in a final row of
 * three, getItemCount pads the list with two blank cells, and onBindViewHolder recognises those
 * positions and hides their content. A click first checks UserSession: a logged-out user is sent
 * to LoginActivity. A logged-in user is sent to the Activity mapped from the entry's code, or is
 * shown a dialog offering an app update when the code is not recognised. The BaseView callback is
 * used only to pass on to that update check.
 */
package com.velrania.user.module.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvabex.weight.dialog.AlertDialogBuilder;
import com.velrania.user.R;
import com.velrania.user.base.BaseView;
import com.velrania.user.h5hot.AppUpdateHelper;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.auth.ui.AuthActivity;
import com.velrania.user.module.blog_write.ui.DraftListActivity;
import com.velrania.user.module.home.entity.WorkVO;
import com.velrania.user.module.insurance.ui.NewInsActivity;
import com.velrania.user.module.job_recommend.ui.JobRecommendActivity;
import com.velrania.user.module.login.ui.LoginActivity;
import com.velrania.user.module.practice_evaluation.PracticeEvaluationActivity;
import com.velrania.user.module.reg.ui.RegPlanListActivity;
import com.velrania.user.module.resume.ui.WorkResumeActivity;
import com.velrania.user.module.sign.ui.SignList2Activity;

import java.util.ArrayList;

public class WorkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Used for inflating, for Glide and for starting activities. The update branch casts it to
     * Activity, so that path works only when the adapter is built with an Activity.
     */
    private Context context;
    /**
     * Held by reference; the count and bindings read it directly, so the caller must notify the
     * adapter after changing it.
     */
    private ArrayList<WorkVO> works;
    private BaseView baseCallback;
    public WorkAdapter(Context context, ArrayList<WorkVO> works, BaseView baseCallback) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.works = works;
        this.baseCallback = baseCallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WorkViewHolder(inflater.inflate(R.layout.item_work, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WorkViewHolder holder = (WorkViewHolder) viewHolder;
        // padding cells that fill up the last row of three
        if (works.size() % 3 == 1 && position > works.size() - 1) {
            // Both views are made INVISIBLE rather than GONE so the blank cells keep their size in
            // the grid. The click listener is cleared so a recycled holder cannot launch its old
            // entry.
            holder.iconView.setVisibility(View.INVISIBLE);
            holder.nameView.setVisibility(View.INVISIBLE);
            holder.itemLayout.setOnClickListener(null);
        } else {
            final WorkVO work = works.get(position);
            // Visibility is restored because a recycled holder may last have been a blank padding
            // cell.
            holder.iconView.setVisibility(View.VISIBLE);
            holder.nameView.setVisibility(View.VISIBLE);
            // The entry's local drawable resource is shown while the remote icon loads and again
            // if the load fails.
            Glide.with(context)
                    .load(work.getIcon())
                    .placeholder(work.getResourceId())
                    .error(work.getResourceId())
                    .into(holder.iconView);
            holder.nameView.setText(work.getName());
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Login is checked at click time, not bind time, so a session change made
                    // after the grid was drawn is still respected.
                    if (UserSession.isLoggedIn(context)) {
                        Intent intent = new Intent();
                        // Each code is compared with the constant on the left, so a null code
                        // falls through every branch to the update dialog instead of throwing.
                        if ("signup".equals(work.getCode())) { // 报名
                            intent.setClass(context, RegPlanListActivity.class);
                            context.startActivity(intent);
                        } else if ("insurance".equals(work.getCode())) {
                            intent.setClass(context, NewInsActivity.class);
                            context.startActivity(intent);
                        } else if ("recommend_post".equals(work.getCode())) {
                            intent.setClass(context, JobRecommendActivity.class);
                            context.startActivity(intent);
                        } else if ("verify".equals(work.getCode())) {
                            intent.setClass(context, AuthActivity.class);
                            context.startActivity(intent);
                        } else if ("clock".equals(work.getCode())) {
                            intent.setClass(context, SignList2Activity.class);
                            context.startActivity(intent);
                        } else if ("draft".equals(work.getCode())) {
                            intent.setClass(context, DraftListActivity.class);
                            context.startActivity(intent);
                        } else if ("evaluate".equals(work.getCode())) {
                            intent.setClass(context, PracticeEvaluationActivity.class);
                            context.startActivity(intent);
                        } else if ("resume".equals(work.getCode())) {
                            intent.setClass(context, WorkResumeActivity.class);
                            context.startActivity(intent);
                        } else {
                            // Any unrecognised code is treated as a feature this build lacks. The
                            // positive button closes the dialog before starting the update check;
                            // the negative button only closes it.
                            AlertDialogBuilder builder = new AlertDialogBuilder(context)
                                    .setMessage("此功能需要新版本才能支持哦")
                                    .setPositiveButton("马上更新", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.cancel();
                                            AppUpdateHelper.checkUpdate((Activity) context, baseCallback, true, true);
                                        }
                                    })
                                    .setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.cancel();
                                        }
                                    });
                            builder.create().show();
                        }
                    } else {
                        // When not logged in, every entry, whether its code is known or not, opens
                        // LoginActivity with the TYPE extra set to 2.
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.putExtra("TYPE", 2);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: 4 works give 6 cells, with positions 4 and 5 as padding. 3 or 5 works are
        // returned unchanged, because only a remainder of one is padded.
        return works.size() % 3 == 1 ? works.size() + 2 : works.size();
    }

    class WorkViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        ImageView iconView;
        TextView nameView;
        public WorkViewHolder(View view) {
            super(view);
            initViews(view);
        }

        /**
         * Each holder resolves its three views once, when it is created.
         */
        private void initViews(View v) {
            itemLayout = v.findViewById(R.id.lly_work);
            iconView = v.findViewById(R.id.iv_pic);
            nameView = v.findViewById(R.id.tv_name);
        }
    }
}
