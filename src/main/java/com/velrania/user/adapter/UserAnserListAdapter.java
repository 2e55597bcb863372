/*
 * Lists a user's answers (Reply objects) with the author header, text, counts and the question
 * each answers, and can append one footer row after them. getItemCount, getItemViewType and
 * onBindViewHolder all read the showFooter flag, so the three agree on whether the last position
 * is the footer. showFooter and hideFooter change that flag and refresh the whole list. Taps on a
 * row open the author's profile or the question, or toggle a like through BlogApi4. On success the
 * Reply object itself is updated, so a later rebind shows the new state.
 */
package com.velrania.user.adapter;

import android.content.Context;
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
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.Reply;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.BlogApi4;

import java.util.ArrayList;

public class UserAnserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    static final int TYPE_ITEM = 1;
    static final int TYPE_FOOTER = 2;

    /**
     * When true and the list is not empty, one extra footer row follows the replies; with no
     * replies no footer is shown even if this is set.
     */
    boolean showFooter = false;

    LayoutInflater inflater;
    Context context;

    /**
     * Caller's list, held by reference; it must not be null, since every count and type check
     * calls size() on it.
     */
    ArrayList<Reply> replies;

    public UserAnserListAdapter(Context context, ArrayList<Reply> replies) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.replies = replies;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 10 replies with the footer on give a count of 11, so only position 10 is
        // TYPE_FOOTER.
        if (showFooter && replies.size() > 0) {
            if (getItemCount() - 1 == position) {
                return TYPE_FOOTER;
            }
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case TYPE_FOOTER:
                viewHolder = new FooterHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            case TYPE_ITEM:
            // Unknown types fall through to the reply layout, so every type except the footer gets
            // a ReplyHolder.
            default:
                viewHolder = new ReplyHolder(inflater.inflate(R.layout.item_dongtai_question_reply, null));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The footer row has no data, so binding stops before replies.get would be asked for an
        // index one past the end.
        if (showFooter && replies.size() > 0) {
            if (position == getItemCount() - 1) {
                return;
            }
        }

        final Reply reply = replies.get(position);

        if (holder instanceof ReplyHolder) {
            ReplyHolder viewHolder = (ReplyHolder) holder;
            viewHolder.headerLayout.setUid(reply.getReply_uid());
            viewHolder.headerLayout.setName(reply.getReply_username());
            viewHolder.headerLayout.setHeaderUrl(reply.getReply_user_img_url());
            viewHolder.headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Three outcomes: when not logged in, the login screen opens with TYPE 2. The
                    // viewer's own uid opens their own profile page. Another uid opens that user's
                    // page only when the session is authenticated; otherwise a toast says
                    // verification is required.
                    if (UserSession.isLoggedIn(context)) {
                        // 判断是否指定相同账号
                        if (UserSession.getUserId(context).equals(reply.getReply_uid())) {
                            Intent intent = new Intent(context, PersonActivity.class);
                            context.startActivity(intent);
                        } else {
                            if (UserSession.isAuthenticated()) {
                                Intent intent = new Intent(context, PersonOtherActivity.class);
                                intent.putExtra("ID", reply.getReply_uid());
                                context.startActivity(intent);
                            } else {
                                ToastUtils.show(context, "该功能目前仅对示例平台合作院校的认证学生开放，您还未认证，请先进行学籍认证！");
                            }
                        }
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.putExtra("TYPE", 2);
                        context.startActivity(intent);
                    }
                }
            });
            viewHolder.nickText.setText(reply.getReply_username());
            viewHolder.schoolText.setText(reply.getReply_uni_name());
            viewHolder.timeText.setText(reply.getReply_time());
            // Counts are shown in parentheses, e.g. 12 likes as "(12)".
            viewHolder.dingNumText.setText("(" + reply.getReply_like_count() + ")");
            viewHolder.commentNumText.setText("(" + reply.getReply_comment_count() + ")");
            viewHolder.contentText.setText(reply.getReply_body());

            viewHolder.titleText.setText(reply.getQuestion_title());
            // Tapping the question block opens the question by its own id, not the reply.
            viewHolder.questionReplyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, QuestionActivity.class);
                    intent.putExtra("ID", reply.getQuestion_id());
                    context.startActivity(intent);
                }
            });

            // Both branches set an image because holders are reused; a praise value of 1 means the
            // viewer already liked this reply.
            if (reply.getReply_user_praise() == 1) {
                viewHolder.dingIcon.setImageResource(R.drawable.icon_ding_on);
            } else {
                viewHolder.dingIcon.setImageResource(R.drawable.icon_ding);
            }

            // Captured so the network callback can update this row's icon and count without
            // rebinding.
            final ImageView icon = viewHolder.dingIcon;
            final TextView countText = viewHolder.dingNumText;
            viewHolder.dingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request type 1 adds a like and 0 removes it, chosen from the current flag.
                    int typeId = reply.getReply_user_praise() == 1 ? 0 : 1;
                    BlogApi4.praise(context, UserSession.getUserId(context), "question_reply",
                            reply.getReply_id(), typeId, new ResponseCallback<BaseResponse<String>>(context, true) {
                                @Override
                                public void onResponse(BaseResponse<String> response) {
                                    super.onResponse(response);
                                    // Local state changes only when the response state is 0; any
                                    // other state leaves the flag, icon and count as they were.
                                    if (response.getStates() == 0) {
                                        // The flag is read again here, after the request returns,
                                        // to decide which way to flip. Example: a praised reply
                                        // with count 5 becomes unpraised with count 4 and the
                                        // plain icon.
                                        if (reply.getReply_user_praise() == 1) {
                                            // 已点赞，取消赞
                                            reply.setReply_user_praise(0);
                                            icon.setImageResource(R.drawable.icon_ding);
                                            int num = reply.getReply_like_count() - 1;
                                            reply.setReply_like_count(num);
                                            countText.setText("(" + num + ")");
                                        } else {
                                            // 未点赞，赞
                                            reply.setReply_user_praise(1);
                                            icon.setImageResource(R.drawable.icon_ding_on);
                                            int num = reply.getReply_like_count() + 1;
                                            reply.setReply_like_count(num);
                                            countText.setText("(" + num + ")");
                                        }
                                    }
                                }
                            });
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Adds one position for the footer under the same condition that getItemViewType and
        // onBindViewHolder test.
        if (showFooter && replies.size() > 0) {
            return replies.size() + 1;
        }
        return replies.size();
    }

    /**
     * Both toggles redraw the whole list because the count changes by one at the end.
     */
    public void showFooter() {
        showFooter = true;
        notifyDataSetChanged();
    }

    public void hideFooter() {
        showFooter = false;
        notifyDataSetChanged();
    }

    class ReplyHolder extends RecyclerView.ViewHolder {

        /**
         * Holder for one reply row; its views are looked up once per inflated row and reused on
         * every bind.
         */
        ImageView authIcon;
        HeaderLayout headerLayout;
        TextView nickText;
        TextView schoolText;
        TextView labText;
        TextView timeText;
        TextView contentText;
        TextView dingNumText;
        TextView commentNumText;
        TextView lookText;

        TextView titleText;

        ImageView dingIcon;
        ImageView commentIcon;

        LinearLayout dingLayout;
        LinearLayout questionReplyLayout;

        public ReplyHolder(View itemView) {
            super(itemView);

            initViews(itemView);
        }

        private void initViews(View itemView) {
            authIcon = (ImageView) itemView.findViewById(R.id.iv_auth_icon);
            headerLayout = (HeaderLayout) itemView.findViewById(R.id.hl);
            nickText = (TextView) itemView.findViewById(R.id.tv_nick);
            schoolText = (TextView) itemView.findViewById(R.id.tv_school);

            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            labText = (TextView) itemView.findViewById(R.id.tv_lab);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            dingNumText = (TextView) itemView.findViewById(R.id.tv_ding_num);
            commentNumText = (TextView) itemView.findViewById(R.id.tv_comment_num);
            lookText = (TextView) itemView.findViewById(R.id.tv_look);

            dingIcon = (ImageView) itemView.findViewById(R.id.iv_ding);
            commentIcon = (ImageView) itemView.findViewById(R.id.iv_comment);

            dingLayout = (LinearLayout) itemView.findViewById(R.id.lly_ding);
            questionReplyLayout = (LinearLayout) itemView.findViewById(R.id.lly_question_reply);
        }
    }

    /**
     * The footer holder binds nothing; its layout alone is the footer's content.
     */
    class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(View itemView) {
            super(itemView);

            initViews(itemView);
        }

        private void initViews(View itemView) {

        }
    }
}
