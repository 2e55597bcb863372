/*
 * Lists post sets by name and reports a tapped row's position and item through an
 * OnItemClickListener. Rows are inflated in onCreateViewHolder, their two views found once in
 * PostViewHolder, and onBindViewHolder sets the name and a click handler on the row container.
 */
package com.velrania.user.module.resume.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.module.resume.entity.PostInfoVO;

import java.util.ArrayList;

/**
 * 简历列表
 */
public class PostListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // ==============================变量==============================
    private LayoutInflater inflater;
    private ArrayList<PostInfoVO.PostSet> posts;

    /**
     * Null until setOnItemSelectListener is called; taps do nothing until then.
     */
    private OnItemClickListener<PostInfoVO.PostSet> listener;

    // ==============================函数==============================
    public PostListAdapter(Activity activity, ArrayList<PostInfoVO.PostSet> invites) {
        inflater = LayoutInflater.from(activity);
        this.posts = invites;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PostViewHolder(inflater.inflate(R.layout.item_post_info, null));

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The item and position are final so the click handler can capture them; it reports the
        // position from this bind.
        final PostInfoVO.PostSet post = posts.get(position);
        PostViewHolder p = (PostViewHolder) holder;
        p.tvResume.setText(post.getName());
        p.llyInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClick(position, post);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here, as its size is read with no null check.
        return posts.size();
    }

    public void setOnItemSelectListener(OnItemClickListener<PostInfoVO.PostSet> listener) {
        this.listener = listener;
    }

    class PostViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llyInfo;
        TextView tvResume;

        public PostViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View itemView) {
            llyInfo = (LinearLayout) itemView.findViewById(R.id.lly_info);
            tvResume = (TextView) itemView.findViewById(R.id.tv_resume);

        }
    }

}
