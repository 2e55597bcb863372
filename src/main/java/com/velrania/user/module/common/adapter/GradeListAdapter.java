package com.velrania.user.module.common.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.module.common.entity.GradeInfoVO;

import java.util.ArrayList;

/**
 * Lists grades by grade name in item_area_list rows and hands the tapped grade, without its
 * position, to a GradeClickListener. Holders look up their views once when created. Each bind sets
 * the name and attaches a listener that checks the adapter's listener field at tap time. A null
 * list is shown as empty.
 */
public class GradeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  GradeClickListener  clickListener;
  ArrayList<GradeInfoVO> grades;
  Context context;

  public GradeListAdapter(Context context, ArrayList<GradeInfoVO> grade){
    this.grades = grade;
    this.context = context;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The row is inflated with no parent, so the inflater applies none of its root's layout
    // attributes.
    View view = View.inflate(context, R.layout.item_area_list, null);
    return new GradeViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The item is fetched before the type check, so position must be a valid index into grades.
    final GradeInfoVO grade = grades.get(position);
    if(holder instanceof GradeViewHolder){
      GradeViewHolder viewHolder = (GradeViewHolder)holder;
      viewHolder.tvArea.setText(grade.getGradeName());
      viewHolder.llyArea.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if(clickListener != null) {
            clickListener.onItemClick(grade);
          }
        }
      });
    }
  }

  @Override
  public int getItemCount() {
    // A null list counts as zero rows, so binding never touches it.
    return grades == null ? 0 : grades.size();
  }

  class GradeViewHolder extends RecyclerView.ViewHolder {

    LinearLayout llyArea;
    TextView tvArea;

    public GradeViewHolder(View itemView) {
      super(itemView);
      findViews(itemView);
    }

    private void findViews(View itemView) {
      /** 年级信息*/
      llyArea = (LinearLayout) itemView.findViewById(R.id.lly_area);
      tvArea = (TextView) itemView.findViewById(R.id.tv_area);
    }
  }

  /**
   * Can be set at any time; null stops taps from being reported.
   */
  public void setClickListener(GradeClickListener clickListener) {
    this.clickListener = clickListener;
  }

  public interface GradeClickListener{
    void onItemClick(GradeInfoVO gradeInfo);
  }
}
