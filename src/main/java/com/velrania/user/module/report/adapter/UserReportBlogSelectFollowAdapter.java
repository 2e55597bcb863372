/*
 * Lists followed contacts, each with an avatar, name, school and an auth badge, plus an optional
 * trailing footer row. getItemCount and getItemViewType share the footer rule: one extra last
 * position, only when footerShown is true and the list is non-empty. Row taps go to the listener
 * set through setListener, together with the position and the contact. The adapter keeps no
 * selection of its own.
 */
package com.velrania.user.module.report.adapter;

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
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.module.contact.entity.ChatFollowContactVO;

import java.util.ArrayList;

public class UserReportBlogSelectFollowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_TYPE = 1;
    private static final int FOOTER_TYPE = 2;
    private Activity activity;
    private LayoutInflater inflater;

    // 数据
    private ArrayList<ChatFollowContactVO> contacts;

    /**
     * Optional; taps are ignored while it is null.
     */
    private OnItemClickListener<ChatFollowContactVO> listener;

    // 是否显示页脚
    private boolean footerShown = false;

    public UserReportBlogSelectFollowAdapter (Activity activity, ArrayList<ChatFollowContactVO> contacts) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.contacts = contacts;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: five contacts with the footer shown give six items, and position 5 is the
        // footer.
        if (footerShown && contacts.size() > 0 && getItemCount() - 1 == position) {
            return FOOTER_TYPE;
        } else {
            return ITEM_TYPE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case FOOTER_TYPE:
                holder = new FooterViewHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            case ITEM_TYPE:
            default:
                holder = new FollowViewHolder(inflater.inflate(R.layout.item_user_report_blog_select_follow, null));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Skips the footer position; the instanceof check also keeps a footer holder away from the
        // cast.
        if (!footerShown || contacts.size() <= 0 || position != getItemCount() - 1) {
            if (holder instanceof FollowViewHolder) {
                FollowViewHolder followViewHolder = (FollowViewHolder) holder;
                final ChatFollowContactVO bean = contacts.get(position);
                // position and bean are captured when the row is bound, so the listener receives
                // the values from the row's latest binding.
                followViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onItemClick(position, bean);
                        }
                    }
                });
                // The avatar view receives the contact's id, name and image url; HeaderLayout
                // decides how to show them.
                followViewHolder.avatar.setUid(bean.getFollowUserId());
                followViewHolder.avatar.setName(bean.getFollowUsername());
                followViewHolder.avatar.setHeaderUrl(bean.getFollowUserImgUrl());
                followViewHolder.nameText.setText(bean.getFollowUsername());
                followViewHolder.schoolText.setText(bean.getFollowUserSchoolName());
                // Only an auth value of 2 shows the badge. Any other value hides it, which also
                // clears a badge left on a recycled row.
                if (2 == bean.getFollowUserAuth()) {
                    followViewHolder.authIcon.setVisibility(View.VISIBLE);
                } else {
                    followViewHolder.authIcon.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero items even while the footer is on.
        return footerShown && contacts.size() > 0 ? contacts.size()+1 : contacts.size();
    }

    /**
     * 显示页脚，并更新数据集。
     */
    public void showFooter() {
        footerShown = true;
        notifyDataSetChanged();
    }

    /**
     * 隐藏页脚。更新数据集。
     */
    public void hideFooter() {
        footerShown = false;
        notifyDataSetChanged();
    }

    /**
     * Can be set or replaced at any time, because each click reads the field's current value.
     */
    public void setListener(OnItemClickListener<ChatFollowContactVO> listener) {
        this.listener = listener;
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
            this.bindViews(itemView);
        }

        private void bindViews(View itemView) {
        }
    }

    class FollowViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        HeaderLayout avatar;
        TextView nameText;
        ImageView authIcon;
        TextView schoolText;

        public FollowViewHolder(View itemView) {
            super(itemView);
            this.bindViews(itemView);
        }

        private void bindViews(View itemView) {
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rly_chat_contact);
            avatar = (HeaderLayout) itemView.findViewById(R.id.hl);
            nameText = (TextView) itemView.findViewById(R.id.tv_nick);
            authIcon = (ImageView) itemView.findViewById(R.id.iv_auth_icon);
            schoolText = (TextView) itemView.findViewById(R.id.tv_school);
        }
    }
}
