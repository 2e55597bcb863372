/*
 * Lists questions as cards in a RecyclerView, each showing author, school, time and title. Taps
 * open the question, the author's profile or a report dialog. onBindViewHolder reads one
 * DbQuestion per position and wires handlers that capture it. A footerShown flag, set by
 * showFooter and hideFooter, appends one footer row after a non-empty list, and getItemCount,
 * getItemViewType and onBindViewHolder share the same test for it. The questions list belongs to
 * the caller, which must call a notify method after changing it.
 */
package com.velrania.user.adapter;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.HeaderLayout;
import com.velrania.user.R;
import com.velrania.user.activity.LoginActivity;
import com.velrania.user.activity.PersonActivity;
import com.velrania.user.activity.PersonOtherActivity;
import com.velrania.user.activity.QuestionActivity;
import com.velrania.user.db.bean.DbQuestion;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.view.BlogReportDialog;

import java.util.ArrayList;

public class QuestionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final int TYPE_ITEM = 1;
    static final int TYPE_FOOTER = 2;
    Activity activity;
    LayoutInflater inflater;
    ArrayList<DbQuestion> questions;
    /**
     * The footer appears only when this is true and questions is non-empty.
     */
    boolean footerShown = false;

    public QuestionListAdapter(Activity activity, ArrayList<DbQuestion> questions) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.questions = questions;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked before any list access. With 4 questions and the footer shown, getItemCount is 5
        // and position 4 is the footer.
        if (footerShown && questions.size() > 0 && getItemCount() - 1 == position) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_FOOTER:
                holder = new FooterHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            default:
                // Every type except the footer uses the question card layout.
                holder = new QuestionHolder(inflater.inflate(R.layout.item_bangdi_question, null));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips binding for the footer, so the cast to QuestionHolder below is reached only for
        // question rows.
        if (footerShown && questions.size() > 0 && position == getItemCount() - 1) {
            return;
        }
        final DbQuestion question = questions.get(position);
        QuestionHolder questionHolder = (QuestionHolder) holder;
        questionHolder.header.setUid(question.getQuestion_uid());
        questionHolder.header.setName(question.getQuestion_username());
        questionHolder.header.setHeaderUrl(question.getQuestion_user_img_url());

        questionHolder.header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A viewer's own profile opens with no further check. Another user's profile
                // passes through the isCertified gate below, and uncertified users see a toast and
                // stay on the list. A logged-out viewer is sent to LoginActivity with TYPE 2.
                if (UserSession.isLoggedIn(activity)) {
                    if (UserSession.getUid(activity).equals(question.getQuestion_uid())) {
                        Intent intent = new Intent(activity, PersonActivity.class);
                        activity.startActivity(intent);
                    } else {
                        // Other users' profiles are only open to certified students
                        if (UserSession.isCertified()) {
                            Intent intent = new Intent(activity, PersonOtherActivity.class);
                            intent.putExtra("ID", question.getQuestion_uid());
                            activity.startActivity(intent);
                        } else {
                            ToastUtils
                                    .show(activity,
                                            "该功能目前仅对示例平台合作院校的认证学生开放，您还未认证，请先进行学籍认证！");
                        }
                    }
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.putExtra("TYPE", 2);
                    activity.startActivity(intent);
                }
            }
        });
        // Auth values 2 and 5 show the badge. Any other value hides it, which also resets a
        // recycled card.
        if (question.getAuth() == 2 || question.getAuth() == 5) {
            questionHolder.authIcon.setVisibility(View.VISIBLE);
        } else {
            questionHolder.authIcon.setVisibility(View.GONE);
        }
        questionHolder.nickText.setText(question.getQuestion_username());
        questionHolder.schoolText.setText(question.getQuestion_uni_name());
        questionHolder.timeText.setText(question.getQuestion_time());
        questionHolder.titleText.setText(question.getQuestion_title());
        // The viewer's own questions get no report icon, and GONE removes its space. The listener
        // is cleared so a recycled card cannot report.
        if (question.getQuestion_uid().equals((UserSession.getUid(activity)))) {
            questionHolder.reportIcon.setVisibility(View.GONE);
            questionHolder.reportIcon.setOnClickListener(null);
        } else {
            questionHolder.reportIcon.setVisibility(View.VISIBLE);
            questionHolder.reportIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserSession.isLoggedIn(activity)) {
                        // The dialog is anchored to the tapped icon and receives 5, the question
                        // id and the author's uid.
                        new BlogReportDialog(activity, v).show(5, question.getQuestion_id(), question
                                .getQuestion_uid());
                    } else {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.putExtra("TYPE", 2);
                        activity.startActivity(intent);
                    }
                }
            });
        }
        // A card tap opens QuestionActivity with the question id under "ID", and no login check is
        // made.
        questionHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, QuestionActivity.class);
                intent.putExtra("ID", question.getQuestion_id());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Adds one row for the footer only when the flag is set and the list is non-empty. For
        // example, 10 questions give 11 rows, and 0 give 0.
        return footerShown && questions.size() > 0 ? questions.size() + 1 : questions.size();
    }

    /**
     * lookText and picIcon are looked up here but are never bound by this adapter.
     */
    class QuestionHolder extends RecyclerView.ViewHolder {
        LinearLayout rootLayout;
        HeaderLayout header;
        TextView nickText;
        TextView schoolText;
        ImageView authIcon;
        TextView timeText;
        TextView titleText;
        ImageView reportIcon;
        TextView lookText;
        ImageView picIcon;

        public QuestionHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            rootLayout = (LinearLayout) itemView.findViewById(R.id.lly_question);
            header = (HeaderLayout) itemView.findViewById(R.id.hl);
            nickText = (TextView) itemView.findViewById(R.id.tv_nick);
            schoolText = (TextView) itemView.findViewById(R.id.tv_school);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            authIcon = (ImageView) itemView.findViewById(R.id.iv_auth_icon);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            reportIcon = (ImageView) itemView.findViewById(R.id.iv_report);
            lookText = (TextView) itemView.findViewById(R.id.tv_look);
            picIcon = (ImageView) itemView.findViewById(R.id.iv_pic);
        }
    }

    /**
     * A blank holder for item_footer; onBindViewHolder returns before touching it.
     */
    class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
        }
    }

    /**
     * notifyDataSetChanged is needed because the count and the view type of the last position both
     * change.
     */
    public void showFooter() {
        footerShown = true;
        notifyDataSetChanged();
    }

    public void hideFooter(){
        footerShown = false;
        notifyDataSetChanged();
    }
}
