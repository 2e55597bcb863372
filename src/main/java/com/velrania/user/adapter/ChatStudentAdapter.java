/*
 * A RecyclerView adapter that lists StudentInfo entries as chat contacts, reusing the same contact
 * row layout: avatar, name, school, a badge and a follow button, plus an optional footer row at
 * the end. The showFooter flag is read by getItemCount, getItemViewType and onBindViewHolder
 * alike, so all three agree that the footer is the last position of a non-empty list. Row taps go
 * to the listener. The follow button sends a request through FollowApi, and on success it writes
 * the new state back into the student and broadcasts a contact event on RxBus.
 */
package com.velrania.user.adapter;

import android.app.Activity;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvabex.weight.HeaderLayout;
import com.velrania.user.R;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.StudentInfo;
import com.velrania.user.callbacks.OnItemClickListener;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.FollowApi;
import com.velrania.user.rx.ConstactEvent;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.ToastUtils;

import java.util.ArrayList;

public class ChatStudentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity activity;
    LayoutInflater inflater;

    ArrayList<StudentInfo> students;
    OnItemClickListener<StudentInfo> listener;

    /**
     * These codes link getItemViewType to onCreateViewHolder, which inflates the footer or the
     * shared contact layout.
     */
    static final int TYPE_ITEM=1;
    static final int TYPE_FOOTER=2;
    /**
     * Has no effect on an empty list. Set it through enableFooter or disableFooter so that the
     * view is refreshed.
     */
    boolean showFooter=false;


    public ChatStudentAdapter(Activity activity, ArrayList<StudentInfo> students) {
        this.activity=activity;
        inflater=LayoutInflater.from(activity);
        // The list is held by reference, not copied. The owner must notify this adapter after
        // changing it.
        this.students=students;

    }

    @Override
    public int getItemViewType(int position) {
        int type=TYPE_ITEM;
        // Example: with 3 students and the footer on, the count is 4 and position 3 is the footer.
        // With no students the footer test fails and the count is 0.
        if (showFooter && students.size()>0) {
            if (getItemCount()-1==position)
                type= TYPE_FOOTER;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_FOOTER:
                holder=new FooterHolder(inflater.inflate(R.layout.item_footer,null));
                break;
            // Any type other than TYPE_FOOTER falls back to a student row.
            default:
                holder= new StudentHolder(inflater.inflate(R.layout.item_chat_contacts,null));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The same footer test as getItemViewType keeps students.get from being called with the
        // extra index, which equals students.size().
        if (!(showFooter && students.size()>0 && position==getItemCount()-1) &&holder instanceof StudentHolder) {
            StudentHolder studentHolder = (StudentHolder) holder;
            final StudentInfo student = students.get(position);

            // The listener receives the position captured at bind time together with that row's
            // student.
            studentHolder.rlyContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null)
                        listener.onItemClick(position,student);
                }
            });
            studentHolder.header.setUid(student.getUid());
            // The student's name fills both the avatar's name and the nick text.
            studentHolder.header.setName(student.getName());
            studentHolder.header.setHeaderUrl(student.getUser_img_url());
            studentHolder.nickText.setText(student.getName());
            studentHolder.schoolText.setText(student.getSchool_name());

            // The badge shows only for auth 2 or 5. The else branch hides it again on a recycled
            // row.
            if (2==student.getAuth() || 5==student.getAuth())
                studentHolder.authIcon.setVisibility(View.VISIBLE);
            else
                studentHolder.authIcon.setVisibility(View.GONE);

            // Unlisted state values match no case and leave the row's previous icon, text and
            // click handler in place.
            switch (student.getFollow_state()){
                case 0:
                case 2:
                    //未关注
                    studentHolder.stateLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Asks the server for follow state 1. On success the same StudentInfo
                            // object takes that value.
                            updateFollowState(student,1);
                        }
                    });
                    studentHolder.stateIcon.setImageResource(R.drawable.chat_add_red);
                    studentHolder.stateText.setTextColor(Color.parseColor("#ce3d3a"));
                    studentHolder.stateText.setText("加关注");
                    break;
                case 1:
                    //已关注
                    studentHolder.stateLayout.setOnClickListener(null);
                    studentHolder.stateIcon.setImageResource(R.drawable.chat_add_ok);
                    studentHolder.stateText.setTextColor(Color.parseColor("#999999"));
                    studentHolder.stateText.setText("已关注");
                    break;
                case 3:
                    //相互关注
                    studentHolder.stateLayout.setOnClickListener(null);
                    studentHolder.stateIcon.setImageResource(R.drawable.chat_care);
                    studentHolder.stateText.setTextColor(Color.parseColor("#999999"));
                    studentHolder.stateText.setText("相互关注");
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        int count=students.size();
        // Adds the footer row only when there is at least one student.
        if (showFooter && students.size()>0)
            count+=1;
        return count;
    }

    public void enableFooter() {
        showFooter = true;
        // The item count changes, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    public void disableFooter() {
        showFooter = false;
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener<StudentInfo> listener) {
        this.listener = listener;
    }


    /**
     * 更新关注状态
     * @param student
     * @param state
     */
    private void updateFollowState(final StudentInfo student, final int state) {
        // The numeric state is turned into a string for the request, for example "1". The follower
        // id is the logged-in user's id from UserSession.
        FollowApi.updateFollow(activity, UserSession.getUid(activity),student.getUid(),""+state,
                new ResponseCallback<BaseResponse<String>>(activity,true) {
                    @Override
                    public void onResponse(BaseResponse<String> response) {
                        super.onResponse(response);
                        // This method handles three response states: 0 means success, 1 is a
                        // general failure, and 2 is the case of following oneself. Any other state
                        // is ignored here.
                        switch (response.getStates()) {
                            case 0:
                                //更新关注状态
                                student.setFollow_state(state);
                                // A full refresh is used because the student's index is not known
                                // here.
                                ChatStudentAdapter.this.notifyDataSetChanged();
                                // Posts on the "CONSTACT_EVENT" tag so that other subscribers
                                // learn the contact relations changed.
                                RxBus.getInstance().post("CONSTACT_EVENT", new ConstactEvent(1));
                                break;
                            case 1:
                                ToastUtils.show(ChatStudentAdapter.this.activity,"关注失败。");
                                break;
                            case 2:
                                ToastUtils.show(ChatStudentAdapter.this.activity,"不能关注自己。");
                                break;
                        }
                    }
                });
    }

    /**
     * Caches a student row's child views at inflate time. The ids are the same ones ContactHolder
     * uses for this layout.
     */
    class StudentHolder extends RecyclerView.ViewHolder{
        RelativeLayout rlyContact;
        HeaderLayout header;
        TextView nickText;
        ImageView authIcon;
        TextView schoolText;
        LinearLayout stateLayout;
        ImageView stateIcon;
        TextView stateText;

        public StudentHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            rlyContact = (RelativeLayout) view.findViewById(R.id.rly_chat_contact);
            header= (HeaderLayout) view.findViewById(R.id.hl);
            nickText= (TextView) view.findViewById(R.id.tv_nick);
            authIcon= (ImageView) view.findViewById(R.id.iv_auth_icon);
            schoolText= (TextView) view.findViewById(R.id.tv_school);
            stateLayout= (LinearLayout) view.findViewById(R.id.lly_state);
            stateIcon= (ImageView) view.findViewById(R.id.iv_state);
            stateText= (TextView) view.findViewById(R.id.tv_state);

        }
    }



    /**
     * Wraps the footer view. Its layout has nothing to bind.
     */
    class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
        }
    }
}
