/*
 * Lists DbBlog entries in a RecyclerView, with an optional footer row after the last entry.
 * getItemCount and getItemViewType share one rule: the footer row exists only when hasFooter is
 * set and the list is not empty. onCreateViewHolder picks the footer or blog row layout from that
 * view type. showFooter and hideFooter flip the flag and refresh the entire list.
 */
package com.velrania.user.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvabex.weight.HeaderLayout;
import com.velrania.user.R;
import com.velrania.user.db.bean.DbBlog;

import java.util.ArrayList;

public class MsgRecruitAssiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static int TYPE_ITEM = 1;
    private final static int TYPE_FOOTER = 2;

    private boolean hasFooter = false;
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Held as the caller's list, not a copy.
     */
    private ArrayList<DbBlog> blogs;

    public MsgRecruitAssiAdapter(Activity activity, ArrayList<DbBlog> blogs) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.blogs = blogs;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 blogs and the footer on, the count is 4 and position 3 is the footer.
        return hasFooter && blogs.size() > 0 && getItemCount() - 1 == position ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder result;
        switch (viewType) {
            case TYPE_FOOTER: {
                result = new FooterHolder(inflater.inflate(R.layout.item_footer, null));
            }
            break;
            default: {
                // Blog rows use item_msg_recruit_assi, and BlogHolder looks up their avatar, badge
                // icon, container and nickname views.
                result = new BlogHolder(inflater.inflate(R.layout.item_msg_recruit_assi, null));
            }
            break;
        }
        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (hasFooter && blogs.size() > 0 && position == getItemCount() - 1) {
        }
    }

    @Override
    public int getItemCount() {
        // An empty list yields 0 rows even when hasFooter is true.
        return hasFooter && blogs.size() > 0 ? blogs.size() + 1 : blogs.size();
    }

    class BlogHolder extends RecyclerView.ViewHolder {
        HeaderLayout avatarView;
        ImageView authIconView;
        LinearLayout blogLayout;
        TextView nickView;      //昵称

        public BlogHolder(View view) {
            super(view);
            initViews(view);
        }

        private void initViews(View view) {
            blogLayout = (LinearLayout) view.findViewById(R.id.lly_blog);
            authIconView = (ImageView) view.findViewById(R.id.iv_auth_icon);
            avatarView = (HeaderLayout) view.findViewById(R.id.hl);
            nickView = (TextView) view.findViewById(R.id.tv_nick);
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View view) {
            super(view);
            initViews(view);
        }

        private void initViews(View view) {
        }
    }

    /**
     * The count changes with the flag, so the full data set is refreshed.
     */
    public void showFooter() {
        hasFooter = true;
        notifyDataSetChanged();
    }

    public void hideFooter() {
        hasFooter = false;
        notifyDataSetChanged();
    }
}
