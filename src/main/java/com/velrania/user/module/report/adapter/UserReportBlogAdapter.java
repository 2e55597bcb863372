/*
 * Lists blog entries as single-choice rows, each with a type icon, a title and a radio icon, plus
 * an optional trailing footer row. The item count, view type and binding all follow one rule: the
 * footer takes one extra last position only when footerShown is true and the list is non-empty.
 * The chosen row is tracked in selectedPosition, which starts from the constructor's value.
 * Tapping a row's radio area moves the choice there and rebinds every row, so only that row shows
 * the selected icon.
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

import com.velrania.user.R;
import com.velrania.user.module.blog.entity.BlogDetailVO;

import java.util.ArrayList;

public class UserReportBlogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_TYPE = 1;
    private static final int FOOTER_TYPE = 2;
    private Activity activity;
    private LayoutInflater inflater;
    // 数据
    private ArrayList<BlogDetailVO> blogs;

    // 是否显示页脚
    private boolean footerShown = false;

    /**
     * Index into blogs of the chosen row; if it is outside 0..size-1, no row looks selected.
     */
    private int selectedPosition = 0;

    public UserReportBlogAdapter (Activity a, ArrayList<BlogDetailVO> blogs, int selectedPosition) {
        this.activity = a;
        this.inflater = LayoutInflater.from(activity);
        this.blogs = blogs;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: three blogs with the footer shown give four items, and position 3 is the
        // footer.
        if (footerShown && blogs.size() > 0 && getItemCount() - 1 == position) {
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
                // Footer rows bind nothing, so the layout shows as inflated.
                holder = new FooterViewHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            case ITEM_TYPE:
            default:
                holder = new BlogViewHolder(inflater.inflate(R.layout.item_user_report_blog, null));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Skips the footer position; every other position indexes blogs directly, because the
        // footer is always last.
        if (!footerShown || blogs.size() <= 0 || position != getItemCount() - 1) {
            BlogViewHolder weeklyHolder = (BlogViewHolder) holder;
            final BlogDetailVO bean  = blogs.get(position);
            // Blog types 0, 1 and 2 each get their own label icon; other values set no icon here.
            switch (bean.getBlogType()) {
                case 0:
                    weeklyHolder.labelIcon.setImageResource(R.drawable.blog_marking_list_ri);
                    break;
                case 1:
                    weeklyHolder.labelIcon.setImageResource(R.drawable.blog_marking_list_zhou);
                    break;
                case 2:
                    weeklyHolder.labelIcon.setImageResource(R.drawable.blog_marking_list_yue);
                    break;
            }
            weeklyHolder.keyText.setText(bean.getBlogTitle());
            if (selectedPosition == position) {
                weeklyHolder.radioIcon.setImageResource(R.drawable.blog_write_splan_selected);
            } else {
                weeklyHolder.radioIcon.setImageResource(R.drawable.blog_write_splan_select_normal);
            }
            // position is fixed when the row is bound. notifyDataSetChanged rebinds all rows,
            // which refreshes both the captured positions and the radio icons. Tapping the already
            // selected row keeps it selected.
            weeklyHolder.radioLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The footer adds one item only when at least one blog exists, so an empty list never
        // shows a lone footer.
        return footerShown && blogs.size() > 0 ? blogs.size()+1 : blogs.size();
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
     * Returns the chosen index into blogs, which is still the constructor's value if no row was
     * tapped.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
            this.bindViews(itemView);
        }

        private void bindViews(View itemView) {
        }
    }

    class BlogViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout radioLayout;
        TextView keyText;
        ImageView radioIcon;
        ImageView labelIcon;
        public BlogViewHolder(View itemView) {
            super(itemView);
            this.bindViews(itemView);
        }

        private void bindViews(View itemView) {
            radioLayout = (RelativeLayout) itemView.findViewById(R.id.rly_radio);
            keyText = (TextView) itemView.findViewById(R.id.tv_key);
            radioIcon = (ImageView) itemView.findViewById(R.id.iv_radio);
            labelIcon = (ImageView) itemView.findViewById(R.id.iv_lab);
        }
    }
}
