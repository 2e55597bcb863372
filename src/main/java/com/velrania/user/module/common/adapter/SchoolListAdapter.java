/*
 * Lists schools by school name in item_area_list rows and hands the tapped school, without its
 * position, to a SchoolClickListener. Each holder finds its row views once when created. Each bind
 * sets the name and attaches a new listener that reads the adapter's listener field when the tap
 * happens. A null list is shown as empty.
 */
package com.velrania.user.module.common.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.module.common.entity.SchoolInfoVO;

import java.util.ArrayList;

public class SchoolListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  SchoolClickListener clickListener;
  ArrayList<SchoolInfoVO> schools;
  Context context;

  public SchoolListAdapter(Context context, ArrayList<SchoolInfoVO> school){
    this.schools = school;
    this.context = context;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated with no parent, so the inflater applies none of the row root's layout attributes.
    View view = View.inflate(context, R.layout.item_area_list, null);
    return new SchoolViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The item is fetched before the type check, so position must be a valid index into schools.
    final SchoolInfoVO school = schools.get(position);
    if(holder instanceof SchoolViewHolder){
      SchoolViewHolder viewHolder = (SchoolViewHolder)holder;
      viewHolder.tvArea.setText(school.getSchoolName());
      viewHolder.llyArea.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if(clickListener != null) {
            clickListener.onItemClick(school);
          }
        }
      });
    }
  }

  @Override
  public int getItemCount() {
    // A null list counts as zero rows, so onBindViewHolder never reads it.
    return schools == null ? 0 : schools.size();
  }

  class SchoolViewHolder extends RecyclerView.ViewHolder {

    LinearLayout llyArea;
    TextView tvArea;

    public SchoolViewHolder(View itemView) {
      super(itemView);
      findViews(itemView);
    }

    private void findViews(View itemView) {
      /** 学校信息*/
      llyArea = (LinearLayout) itemView.findViewById(R.id.lly_area);
      tvArea = (TextView) itemView.findViewById(R.id.tv_area);
    }
  }

  /**
   * Can be replaced at any time; null stops taps from being reported.
   */
  public void setClickListener(SchoolClickListener clickListener) {
    this.clickListener = clickListener;
  }

  public interface SchoolClickListener{
    void onItemClick(SchoolInfoVO schoolInfo);
  }
}
