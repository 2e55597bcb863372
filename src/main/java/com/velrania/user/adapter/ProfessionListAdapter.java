/*
 * Lists profession entries by name, one row each, using the item_area_list layout and AreaHolder.
 * A tapped row's position and entry go to the listener from setOnItemClickListener. Rows are
 * inflated through View.inflate with the stored Context rather than a cached inflater.
 */
package com.velrania.user.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.bean.SystemProfessionList;
import com.velrania.user.callbacks.OnItemClickListener;

import java.util.ArrayList;

/**
 * <p>描述：专业列表adapter</p>
 */
public class ProfessionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
  private Context context;
  private ArrayList<SystemProfessionList.SystemProfessionInfo> areas;
  private OnItemClickListener<SystemProfessionList.SystemProfessionInfo> listener;
  public ProfessionListAdapter(Context context, ArrayList<SystemProfessionList.SystemProfessionInfo> areas){
    this.areas=areas;
    this.context=context;
  }
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new AreaHolder(View.inflate(context, R.layout.item_area_list, null));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    final SystemProfessionList.SystemProfessionInfo area = areas.get(position);
    // onCreateViewHolder only ever makes AreaHolder, so this check always passes for holders this
    // adapter created.
    if ((holder instanceof AreaHolder)) {
      AreaHolder areaHolder=(AreaHolder)holder;
      areaHolder.areaNameView.setText(area.getName());
      areaHolder.container.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The handler keeps the position and entry from this bind and does nothing until a
          // listener is set.
          if(listener!=null) listener.onItemClick(position,area);
        }
      });
    }
  }


  @Override
  public int getItemCount() {
    // A null list counts as zero rows, so onBindViewHolder is never called and areas.get is never
    // reached.
    return areas==null?0:areas.size();
  }

  class AreaHolder extends RecyclerView.ViewHolder{
    LinearLayout container;
    TextView areaNameView;
    public AreaHolder(View itemView) {
      super(itemView);
      bindViews(itemView);
    }
    private void bindViews(View view){
      container=(LinearLayout)view.findViewById(R.id.lly_area);
      areaNameView=(TextView)view.findViewById(R.id.tv_area);
    }
  }
  public void setOnItemClickListener(OnItemClickListener<SystemProfessionList.SystemProfessionInfo> listener){
    this.listener=listener;
  }
}
