/*
 * Shows followed contacts as tappable rows, each with an avatar header, name, school and a
 * verified badge, plus an optional footer row at the end. Row taps are not handled here. They are
 * passed, with the row position and its contact, to the listener set through
 * setOnItemClickListener. The footer adds one extra last position when the flag is on and the list
 * is not empty, and binding skips that position.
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
import com.velrania.user.bean.ChatFollowContact;
import com.velrania.user.callbacks.OnItemClickListener;

import java.util.ArrayList;

public class UserReportBlogSelectFollowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    private boolean showFooter = false;

    private Activity activity;

    private LayoutInflater inflater;

    /**
     * Caller's list, read by reference; it must be non-null because size() is called on it for
     * every count and type query.
     */
    private ArrayList<ChatFollowContact> follows;

    /**
     * Optional; when null, row taps do nothing.
     */
    private OnItemClickListener<ChatFollowContact> listener;

    public UserReportBlogSelectFollowAdapter(Activity activity, ArrayList<ChatFollowContact> follows) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);

        this.follows = follows;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 3 contacts with the footer on give 4 positions, and position 3 is TYPE_FOOTER.
        if (showFooter && follows.size() > 0) {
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
            default:
                viewHolder = new FollowHolder(inflater.inflate(R.layout.item_user_report_blog_select_follow, null));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The footer row has no contact, so binding stops before follows.get.
        if (showFooter && follows.size() > 0) {
            if (position == getItemCount() - 1) {
                return;
            }
        }

        if (holder instanceof FollowHolder) {
            FollowHolder viewHolder = (FollowHolder) holder;

            final ChatFollowContact follow = follows.get(position);

            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so a listener set after the rows were
                    // bound still receives taps.
                    if (listener != null) {
                        listener.onItemClick(position, follow);
                    }
                }
            });

            // The header view gets the uid, name and image url; the same name is also shown in the
            // separate nick text.
            viewHolder.headerLayout.setUid(follow.getFollow_user_id());
            viewHolder.headerLayout.setName(follow.getFollow_username());
            viewHolder.headerLayout.setHeaderUrl(follow.getFollow_user_img_url());
            viewHolder.nickText.setText(follow.getFollow_username());
            viewHolder.schoolText.setText(follow.getFollow_user_school_name());
            // Only an auth value of 2 shows the badge. Any other value removes it with GONE so it
            // takes no space, and setting both cases keeps a reused holder from showing a stale
            // badge.
            if (2 == follow.getFollow_user_auth()) {
                viewHolder.authIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.authIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (showFooter && follows.size() > 0) {
            return follows.size() + 1;
        }
        return follows.size();
    }

    /**
     * Each footer toggle redraws the whole list because the item count changes.
     */
    public void showFooter() {
        showFooter = true;
        notifyDataSetChanged();
    }

    public void hideFooter() {
        showFooter = false;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<ChatFollowContact> listener) {
        this.listener = listener;
    }

    class FollowHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemLayout;

        HeaderLayout headerLayout;

        TextView nickText;
        ImageView authIcon;
        TextView schoolText;

        public FollowHolder(View itemView) {
            super(itemView);

            initViews(itemView);
        }

        private void initViews(View itemView) {
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rly_chat_contact);

            headerLayout = (HeaderLayout) itemView.findViewById(R.id.hl);
            nickText = (TextView) itemView.findViewById(R.id.tv_nick);
            authIcon = (ImageView) itemView.findViewById(R.id.iv_auth_icon);
            schoolText = (TextView) itemView.findViewById(R.id.tv_school);
        }
    }

    /**
     * The footer holder has no views to bind.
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
