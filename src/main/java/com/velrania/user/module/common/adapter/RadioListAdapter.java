/*
 * Shows a single-choice list of RadioInfoVO keys, marking the selected row with icon_radio_on and
 * every other row with icon_radio. The starting selection comes from the constructor. A tap on a
 * row's container moves the selection and redraws all rows. Callers read the chosen index through
 * getSelectedPosition; no listener is notified. A null list is shown as empty.
 */
package com.velrania.user.module.common.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.module.common.entity.RadioInfoVO;

import java.util.ArrayList;

public class RadioListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  ArrayList<RadioInfoVO> radios;
  Context context;
  /**
   * Index of the chosen row; the constructor always overwrites the 0 default. A value outside
   * 0..size-1 leaves every row showing the off icon until a row is tapped.
   */
  int                     selectedPosition   = 0;

  public RadioListAdapter(Context context, ArrayList<RadioInfoVO> radios, int selected){
    this.radios = radios;
    this.context = context;
    this.selectedPosition = selected;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = View.inflate(context, R.layout.item_radio_list, null);
    return new RadioViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    RadioInfoVO vo = radios.get(position);
    if(holder instanceof RadioViewHolder){
      RadioViewHolder viewHolder = (RadioViewHolder)holder;

      viewHolder.tvKey.setText(vo.getKey());
      // Example: with selectedPosition 2 and five rows, only row 2 gets the on icon and rows 0, 1,
      // 3 and 4 get the off icon.
      if(selectedPosition == position) {
        viewHolder.ivRadio.setImageResource(R.drawable.icon_radio_on);
      } else {
        viewHolder.ivRadio.setImageResource(R.drawable.icon_radio);
      }
      viewHolder.rlyRadio.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Example: selection 2, tap row 4; selectedPosition becomes 4 and the full rebind turns
          // row 2 off and row 4 on. Tapping the already selected row still rebinds every row.
          selectedPosition = position;
          notifyDataSetChanged();
        }
      });
    }
  }

  @Override
  public int getItemCount() {
    return radios == null ? 0 : radios.size();
  }

  /**
   * Returns the constructor's value if no row has been tapped, even when that value lies outside
   * the list.
   */
  public int getSelectedPosition() {
    return selectedPosition;
  }

  class RadioViewHolder extends RecyclerView.ViewHolder {

    RelativeLayout rlyRadio;
    TextView tvKey;
    ImageView ivRadio;

    public RadioViewHolder(View itemView) {
      super(itemView);
      findViews(itemView);
    }

    private void findViews(View itemView) {
      rlyRadio = (RelativeLayout) itemView.findViewById(R.id.rly_radio);
      tvKey = (TextView) itemView.findViewById(R.id.tv_key);
      ivRadio = (ImageView) itemView.findViewById(R.id.iv_radio);
    }
  }
}
