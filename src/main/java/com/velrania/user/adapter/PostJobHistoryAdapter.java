/*
 * Lays out a list of job-history entries, each showing a logo, date, company name, post name and
 * status, with an optional footer row at the end. The footer is controlled by the showFooter flag,
 * which showFooterItem and hideFooterItem toggle. getItemCount, getItemViewType and
 * onBindViewHolder all repeat the same three-part test: the flag is on, the list is non-empty, and
 * the position is the last one. This keeps the extra row from ever reaching jobs.get. Row taps go
 * to the listener from setOnItemClickListener with the position and entry. The list is held by
 * reference, so the caller changes it and then notifies the adapter.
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
import com.velrania.user.bean.PostJobHistory;
import com.velrania.user.callbacks.OnItemClickListener;

import java.util.ArrayList;

/**
 * <p>描述：岗位信息列表adapter</p>
 */
public class PostJobHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private static final int VIEW_TYPE_ITEM = 1;
  private static final int VIEW_TYPE_FOOTER = 2;
  /**
   * This flag only has an effect when jobs is non-empty; with an empty list no footer row is added
   * even if it is true.
   */
  private boolean showFooter = false;
  private Activity activity;
  private LayoutInflater inflater;
  private ArrayList<PostJobHistory.PostJobInfo> jobs;
  private OnItemClickListener<PostJobHistory.PostJobInfo> listener;

  public PostJobHistoryAdapter(Activity activity, ArrayList<PostJobHistory.PostJobInfo> jobs) {
    this.activity = activity;
    inflater = LayoutInflater.from(activity);
    this.jobs = jobs;
  }

  @Override
  public int getItemViewType(int position) {
    int viewType;
    // With 5 jobs and the footer on, getItemCount is 6, so position 5 is the footer and positions
    // 0 to 4 are jobs.
    if (showFooter && jobs.size() > 0 && getItemCount() - 1 == position) {
      viewType = VIEW_TYPE_FOOTER;
    } else {
      viewType = VIEW_TYPE_ITEM;
    }
    return viewType;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder t;
    switch (viewType) {
      case VIEW_TYPE_FOOTER:
        // The footer layout gets no data, and its holder binds nothing.
        t = new FooterHolder(inflater.inflate(R.layout.item_footer, null));
        break;
      default:
        t = new PostJobInfoHolder(inflater.inflate(R.layout.item_post_job_history, null));
    }
    return t;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    // Returning here keeps position jobs.size() away from jobs.get, where it would be out of
    // range.
    if (showFooter && jobs.size() > 0 && position == getItemCount() - 1) {
      return;
    }
    final PostJobHistory.PostJobInfo job = jobs.get(position);
    PostJobInfoHolder jobInfoHolder=(PostJobInfoHolder)holder;
    // Glide shows img_stub while the logo loads and img_error if the load fails.
    com.bumptech.glide.Glide.with(activity)
      .load(job.getLogo_url())
      .placeholder(R.drawable.img_stub)
      .error(R.drawable.img_error)
      .into(jobInfoHolder.logoView);
    jobInfoHolder.dateView.setText(job.getDisplay_time());
    jobInfoHolder.entNameView.setText(job.getEnt_name());
    jobInfoHolder.postNameView.setText(job.getPost_name());
    jobInfoHolder.postStateView.setText(job.getPost_status_des());
    // The click handler keeps the position and entry from this bind; nothing is sent while no
    // listener is set.
    jobInfoHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onItemClick(position, job);
        }
      }
    });

  }

  @Override
  public int getItemCount() {
    // One row is added for the footer only when the list has entries, so 0 jobs gives 0 rows
    // whatever showFooter is.
    return showFooter && jobs.size() > 0 ? jobs.size() + 1 : jobs.size();
  }

  public void showFooterItem() {
    showFooter = true;
    // notifyDataSetChanged makes the list re-read getItemCount and the view types, so the footer
    // row appears or disappears.
    notifyDataSetChanged();
  }

  public void hideFooterItem() {
    showFooter = false;
    notifyDataSetChanged();
  }
  class PostJobInfoHolder extends RecyclerView.ViewHolder{
    RelativeLayout itemLayout;
    ImageView logoView;
    TextView postNameView;
    TextView dateView;
    TextView entNameView;
    TextView postStateView;

    public PostJobInfoHolder(View itemView) {
      super(itemView);
      bindViews(itemView);
    }
    private void bindViews(View itemView){
      itemLayout=(RelativeLayout)itemView.findViewById(R.id.rly_item);
      logoView=(ImageView)itemView.findViewById(R.id.iv_logo);
      postNameView=(TextView)itemView.findViewById(R.id.tv_post_name);
      dateView=(TextView)itemView.findViewById(R.id.tv_date);
      entNameView=(TextView)itemView.findViewById(R.id.tv_ent_name);
      postStateView=(TextView)itemView.findViewById(R.id.tv_post_state);
    }
  }
  class FooterHolder extends RecyclerView.ViewHolder{

    public FooterHolder(View itemView) {
      super(itemView);
      bindViews(itemView);
    }
    private void bindViews(View itemView){

    }
  }
  public void setOnItemClickListener(OnItemClickListener<PostJobHistory.PostJobInfo> listener){
    this.listener=listener;
  }
}
