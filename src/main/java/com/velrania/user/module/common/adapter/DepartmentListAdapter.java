/*
 * Lists departments by faculty name in item_area_list rows and hands the tapped department,
 * without its position, to a DepartmentClickListener. Each holder finds its row views once when
 * created. Each bind then sets the text and attaches a new click listener that reads the adapter's
 * listener field when the tap happens. A null list is shown as empty.
 */
package com.velrania.user.module.common.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.module.common.entity.DepartmentInfoVO;

import java.util.ArrayList;

public class DepartmentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  DepartmentClickListener  clickListener;
  ArrayList<DepartmentInfoVO> departments;
  Context context;

  public DepartmentListAdapter(Context context, ArrayList<DepartmentInfoVO> department){
    this.departments = department;
    this.context = context;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The row is inflated with no parent, so the inflater applies none of the layout attributes on
    // the row's root element.
    View view = View.inflate(context, R.layout.item_area_list, null);
    return new DepartmentViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The item is fetched before the holder type check, so position must be a valid index into
    // departments.
    final DepartmentInfoVO department = departments.get(position);
    if(holder instanceof DepartmentViewHolder){
      DepartmentViewHolder viewHolder = (DepartmentViewHolder)holder;
      viewHolder.tvArea.setText(department.getFacultyName());
      viewHolder.llyArea.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if(clickListener != null) {
            clickListener.onItemClick(department);
          }
        }
      });
    }
  }

  @Override
  public int getItemCount() {
    // A null list counts as zero rows, so onBindViewHolder is never called with it.
    return departments == null ? 0: departments.size();
  }

  /**
   * Caches the row container and its text view so binding does not search the row each time.
   */
  class DepartmentViewHolder extends RecyclerView.ViewHolder {

    LinearLayout llyArea;
    TextView tvArea;

    public DepartmentViewHolder(View itemView) {
      super(itemView);
      findViews(itemView);
    }

    private void findViews(View itemView) {
      /** 学院信息*/
      llyArea = (LinearLayout) itemView.findViewById(R.id.lly_area);
      tvArea = (TextView) itemView.findViewById(R.id.tv_area);
    }
  }

  /**
   * May be called before or after binding, or with null to stop reporting taps.
   */
  public void setClickListener(DepartmentClickListener clickListener) {
    this.clickListener = clickListener;
  }

  public interface DepartmentClickListener{
    void onItemClick(DepartmentInfoVO departmentInfo);
  }
}
