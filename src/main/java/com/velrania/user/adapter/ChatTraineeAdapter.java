/*
 * A RecyclerView adapter that shows trainees as chat rows with an avatar, a name and a combined
 * grade, specialty and class line, plus an optional trailing footer row. Footer placement follows
 * the same showFooter rule in getItemCount, getItemViewType and onBindViewHolder: the footer is
 * the last position, and only when the list is non-empty. Row taps go to the listener set by
 * setListener. The file also holds a FollowApi request that updates a ChatFansContact's mutual
 * state and posts a contact event on RxBus.
 */
package com.velrania.user.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvabex.weight.HeaderLayout;
import com.velrania.user.R;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.ChatFansContact;
import com.velrania.user.bean.TraineeList;
import com.velrania.user.callbacks.OnItemClickListener;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.FollowApi;
import com.velrania.user.rx.ConstactEvent;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.ToastUtils;

import java.util.ArrayList;

public class ChatTraineeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity activity;
    LayoutInflater inflater;

    ArrayList<TraineeList.TraineeInfo> trainees;
    OnItemClickListener<TraineeList.TraineeInfo> listener;

    static final int TYPE_ITEM=1;
    static final int TYPE_FOOTER=2;
    /**
     * Ignored while trainees is empty. It is toggled only through enableFooter and disableFooter.
     */
    boolean showFooter=false;


    public ChatTraineeAdapter(Activity activity, ArrayList<TraineeList.TraineeInfo> trainees) {
        this.activity=activity;
        inflater=LayoutInflater.from(activity);
        // The adapter keeps the caller's list itself, so the caller must notify after changing it.
        this.trainees=trainees;

    }

    @Override
    public int getItemViewType(int position) {
        int type=TYPE_ITEM;
        // Example: 4 trainees with the footer on give a count of 5, and position 4 is the footer.
        if (showFooter && trainees.size()>0) {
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
            default:
                // Trainee rows use their own layout, which has fewer views than the contact row.
                holder= new TraineeHolder(inflater.inflate(R.layout.item_chat_trainee,null));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // This skips the footer index, which is one past the last trainee, so trainees.get stays
        // in range.
        if (!(showFooter && trainees.size()>0 && position==getItemCount()-1) &&holder instanceof TraineeHolder) {
            TraineeHolder traineeHolder = (TraineeHolder) holder;
            final TraineeList.TraineeInfo trainee = trainees.get(position);

            traineeHolder.rlyContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null)
                        listener.onItemClick(position,trainee);
                }
            });
            // The avatar is keyed by the user id and labelled with the student name.
            traineeHolder.header.setUid(trainee.getUser_id());
            traineeHolder.header.setName(trainee.getStudent_name());
            traineeHolder.header.setHeaderUrl(trainee.getUser_img_url());
            traineeHolder.nickText.setText(trainee.getStudent_name());
            // Joins grade, specialty and class with single spaces, for example "A B C".
            traineeHolder.schoolText.setText(trainee.getGrade_name()+" "+trainee.getSpecialty_name()+" "+trainee.getClass_name());

            // Always visible for trainees. No per-item check is made.
            traineeHolder.authIcon.setVisibility(View.VISIBLE);



        }
    }

    @Override
    public int getItemCount() {
        int count=trainees.size();
        // Adds one footer row when the list is non-empty.
        if (showFooter && trainees.size()>0)
            count+=1;
        return count;
    }

    public void enableFooter() {
        showFooter = true;
        // The row count changes, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    public void disableFooter() {
        showFooter = false;
        notifyDataSetChanged();
    }

    /**
     * 更新关注状态
     * @param contact
     * @param state
     */
    private void updateMutualState(final ChatFansContact contact, final int state) {
        // Sends the target state as a string, for example "1", for the logged-in user toward the
        // contact's user id.
        FollowApi.updateFollow(activity, UserSession.getUid(activity),contact.getUser_id(),""+state, new ResponseCallback<BaseResponse<String>>(activity,true) {
            @Override
            public void onResponse(BaseResponse<String> response) {
                super.onResponse(response);
                // On state 0 the contact's mutual state is set and the list is refreshed. State 1
                // shows a toast, and other states do nothing.
                switch (response.getStates()) {
                    case 0:
                        //更新关注状态
                        contact.setFans_mutual_state(state);
                        ChatTraineeAdapter.this.notifyDataSetChanged();
                        // Posts under the "CONSTACT_EVENT" tag for subscribers that track contact
                        // changes.
                        RxBus.getInstance().post("CONSTACT_EVENT", new ConstactEvent(1));
                        break;
                    case 1:
                        ToastUtils.show(ChatTraineeAdapter.this.activity,"取消关注失败。");
                        break;
                }
            }
        });
    }

    public void setListener(OnItemClickListener<TraineeList.TraineeInfo> listener) {
        this.listener = listener;
    }

    /**
     * Caches the trainee row's views once per inflated layout.
     */
    class TraineeHolder extends RecyclerView.ViewHolder{
        RelativeLayout rlyContact;
        HeaderLayout header;
        TextView nickText;
        ImageView authIcon;
        TextView schoolText;

        public TraineeHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            rlyContact = (RelativeLayout) view.findViewById(R.id.rly_chat_contact);
            header= (HeaderLayout) view.findViewById(R.id.hl);
            nickText= (TextView) view.findViewById(R.id.tv_nick);
            authIcon= (ImageView) view.findViewById(R.id.iv_auth_icon);
            schoolText= (TextView) view.findViewById(R.id.tv_school);

        }
    }



    /**
     * The footer has no child views to bind.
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
