/*
 * Shows the user's blogs as single-choice radio rows, with an optional footer row at the end, and
 * reports the chosen row through getSelectedPosition. The selected index starts from the
 * constructor value and changes on each row tap. After a tap the whole list is redrawn, so at most
 * one radio shows as selected. getItemCount, getItemViewType and onBindViewHolder check the footer
 * flag the same way, so the last position is the footer only when the flag is on and the list is
 * not empty.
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

import com.velrania.user.R;
import com.velrania.user.db.bean.DbBlog;

import java.util.ArrayList;

public class UserReportBlogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    /**
     * Footer flag; it has no effect while the blog list is empty.
     */
    private boolean showFooter = false;

    private Activity activity;

    private LayoutInflater inflater;

    private ArrayList<DbBlog> blogs;

    /**
     * Index into blogs of the chosen row. It is compared directly with the adapter position, which
     * matches because the footer, when present, is always last.
     */
    private int selectedPosition = 0;

    public UserReportBlogAdapter(Activity activity, ArrayList<DbBlog> blogs, int selectedPosition) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);

        this.blogs = blogs;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemViewType(int position) {
        if (showFooter && blogs.size() > 0) {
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
                viewHolder = new BlogHolder(inflater.inflate(R.layout.item_user_report_blog, null));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The footer position carries no blog, so binding returns before the cast to BlogHolder
        // and before blogs.get.
        if (showFooter && blogs.size() > 0) {
            if (position == getItemCount() - 1) {
                return;
            }
        }

        BlogHolder viewHolder = (BlogHolder) holder;

        DbBlog blog = blogs.get(position);
        // Blog types 0, 1 and 2 each pick their own label icon; other values set no image here.
        switch (blog.getBlog_type()) {
            case 0:
                viewHolder.labIcon.setImageResource(R.drawable.blog_marking_list_ri);
                break;
            case 1:
                viewHolder.labIcon.setImageResource(R.drawable.blog_marking_list_zhou);
                break;
            case 2:
                viewHolder.labIcon.setImageResource(R.drawable.blog_marking_list_yue);
                break;
        }

        viewHolder.keyText.setText(blog.getBlog_title());

        // Both states are set on each bind because a reused holder may carry the previous row's
        // radio image.
        if (selectedPosition == position) {
            viewHolder.radioIcon.setImageResource(R.drawable.blog_write_splan_selected);
        } else {
            viewHolder.radioIcon.setImageResource(R.drawable.blog_write_splan_select_normal);
        }

        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting never clears: tapping the chosen row again keeps it chosen, unlike a
                // toggle.
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        if (showFooter && blogs.size() > 0) {
            return blogs.size() + 1;
        }
        return blogs.size();
    }

    public void showFooter() {
        showFooter = true;
        notifyDataSetChanged();
    }

    public void hideFooter() {
        showFooter = false;
        notifyDataSetChanged();
    }

    /**
     * The caller reads this to learn which blog was picked; it is the constructor value until a
     * row is tapped.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    class BlogHolder extends RecyclerView.ViewHolder {

        ImageView labIcon;
        TextView keyText;
        ImageView radioIcon;
        RelativeLayout itemLayout;

        public BlogHolder(View itemView) {
            super(itemView);

            initViews(itemView);
        }

        private void initViews(View itemView) {
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rly_radio);
            keyText = (TextView) itemView.findViewById(R.id.tv_key);
            radioIcon = (ImageView) itemView.findViewById(R.id.iv_radio);
            labIcon = (ImageView) itemView.findViewById(R.id.iv_lab);
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(View itemView) {
            super(itemView);

            initViews(itemView);
        }

        private void initViews(View itemView) {

        }
    }
}
