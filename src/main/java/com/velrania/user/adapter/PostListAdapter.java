/*
 * Shows one row per post entry with only its name, and passes a tapped row's position and entry to
 * the listener from setOnItemClickListener. The list is kept by reference, every row uses the same
 * item_post_info layout, and there is no footer row.
 */
package com.velrania.user.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.bean.PostInfo;
import com.velrania.user.callbacks.OnItemClickListener;

import java.util.ArrayList;

/**
 * <p>描述：岗位列表adapter</p>
 */
public class PostListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
  private LayoutInflater inflater;
  private ArrayList<PostInfo.PostSet> posts;
  private OnItemClickListener<PostInfo.PostSet> listener;
  public PostListAdapter(Activity activity, ArrayList<PostInfo.PostSet> posts) {
    inflater = LayoutInflater.from(activity);
    this.posts=posts;
  }
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new PostInfoHolder(inflater.inflate(R.layout.item_post_info, null));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    // The click handler created in this bind keeps this position and entry.
    final PostInfo.PostSet post=posts.get(position);
    PostInfoHolder postInfoHolder=(PostInfoHolder)holder;
    postInfoHolder.resumeView.setText(post.getName());
    postInfoHolder.container.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Taps are dropped while no listener is set.
        if(listener!=null){
          listener.onItemClick(position,post);
        }
      }
    });
  }

  @Override
  public int getItemCount() {
    // posts is read directly here, so the list passed to the constructor must be non-null.
    return posts.size();
  }

  class PostInfoHolder extends RecyclerView.ViewHolder{
    LinearLayout container;
    TextView resumeView;

    public PostInfoHolder(View itemView) {
      super(itemView);
      bindViews(itemView);
    }
    private void bindViews(View view){
      container=(LinearLayout)view.findViewById(R.id.lly_info);
      resumeView=(TextView)view.findViewById(R.id.tv_resume);
    }
  }
  public void setOnItemClickListener(OnItemClickListener<PostInfo.PostSet> listener){
    this.listener=listener;
  }
}
