/*
 * Shows InsPersonVO entries in a RecyclerView, optionally followed by one footer row. getItemCount
 * and getItemViewType add the footer only when footerVisible is true and persons is non-empty, and
 * onBindViewHolder repeats that test so the footer position is never bound as a person. The chosen
 * row is held in selectedPosition: row taps change it when selectMode is 2, setSelectedPosition
 * sets it directly, and getSelectedPerson reads it back. Taps on the edit icon go to the listener
 * given through setOnEditListener.
 */
package com.velrania.user.module.insurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrania.user.R;
import com.velrania.user.module.insurance.entity.InsPersonVO;

import java.util.List;

public class InsPersonListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private LayoutInflater inflater;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * Index into persons of the chosen row. It starts at 0, so the first person shows as chosen
     * until it is changed. It is not moved when persons changes.
     */
    private int selectedPosition;
    /**
     * When true and persons is non-empty, one extra footer row follows the last person.
     */
    private boolean footerVisible = false;
    private int selectMode;

    // selectMode==2时可选择,其他值不可选择
    public InsPersonListAdapter(Context context, int selectMode, List<InsPersonVO> persons) {
        this.inflater = LayoutInflater.from(context);
        this.selectMode = selectMode;
        this.persons = persons;
    }

    /**
     * Both footer toggles call notifyDataSetChanged because the item count changes by one.
     */
    public void showFooter() {
        footerVisible = true;
        notifyDataSetChanged();
    }

    public void hideFooter() {
        footerVisible = false;
        notifyDataSetChanged();
    }

    /**
     * Held by reference, so later changes to the caller's list appear after the next notify call.
     */
    private List<InsPersonVO> persons;

    /**
     * Only stores the index and triggers no refresh. Call it before the rows are bound, or notify
     * afterwards, for the icons to update.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    class PersonViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView chooseIcon;
        ImageView editIcon;
        TextView certNumView;
        TextView relationView;
        LinearLayout contentLayout;

        public PersonViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            contentLayout = (LinearLayout) itemView.findViewById(R.id.lly);
            chooseIcon = (ImageView)itemView.findViewById(R.id.iv_choose);
            nameView = (TextView)itemView.findViewById(R.id.tv_name);
            editIcon = (ImageView)itemView.findViewById(R.id.iv_edit);
            certNumView = (TextView)itemView.findViewById(R.id.tv_cer_num);
            relationView = (TextView)itemView.findViewById(R.id.tv_relation);
        }
    }
    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }


        private void initView(View view) {

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with three persons and the footer on, getItemCount is 4, so position 3 is
        // TYPE_FOOTER and positions 0 to 2 are TYPE_ITEM. With an empty list the footer is never
        // reported.
        if (footerVisible&&persons.size()>0&&getItemCount() - 1 == position) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        return footerVisible&&persons.size()>0 ? persons.size() + 1 : persons.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // Both layouts are inflated with a null parent, so the inflater applies no layout
            // params from the XML root.
            return new FooterViewHolder(inflater.inflate(R.layout.item_footer, null));
        } else {
            return new PersonViewHolder(inflater.inflate(R.layout.item_ins_person_list, null));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Same footer test as getItemViewType, so persons.get below is never called with an index
        // equal to persons.size().
        if (footerVisible&&persons.size()>0&&position == getItemCount() - 1) {
            //底部footer的item
        } else {
            //正常的列表数据部分
            if (holder instanceof PersonViewHolder) {
                // Final so that the edit listener below captures the person for this binding.
                final InsPersonVO vo = persons.get(position);
                PersonViewHolder personHolder = (PersonViewHolder) holder;
                personHolder.nameView.setText(vo.getTrueName());
                personHolder.relationView.setText("与投保人关系："+vo.getCorrelation().getName());
                personHolder.certNumView.setText(vo.getIdCardType().getName()+"："+vo.getIdNumber());
                // Each bind sets the icon to either selected or default, because recycled holders
                // keep their previous image.
                if(selectedPosition == position) {
                    personHolder.chooseIcon.setImageResource(R.drawable.circle_choose_icon_selected);
                }else{
                    personHolder.chooseIcon.setImageResource(R.drawable.circle_choose_icon_default);
                }
                if (selectMode==2){
                    personHolder.chooseIcon.setVisibility(View.VISIBLE);
                    personHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // position is captured at bind time. Tapping an unselected row moves
                            // the selection and redraws every row, so the previously chosen row
                            // loses its selected icon.
                            if(selectedPosition != position){
                                selectedPosition =position;
                                notifyDataSetChanged();
                            }
                        }
                    });
                }else{
                    // Clearing the listener matters because the holder may come from a binding
                    // that set one.
                    personHolder.chooseIcon.setVisibility(View.GONE);
                    personHolder.contentLayout.setOnClickListener(null);
                }
                // The edit icon is wired in every select mode. The listener field is read at tap
                // time, so setOnEditListener must be called before any tap.
                personHolder.editIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onEdit(vo);
                    }
                });

            }
        }
    }

    private OnEditListener listener;

    public void setOnEditListener(OnEditListener listener) {
        this.listener = listener;
    }

    public interface OnEditListener {
        void onEdit(InsPersonVO personVO);
    }

    /**
     * Returns null when the lookup throws. For example, with three persons and selectedPosition 5
     * the result is null, and with an empty list it is always null.
     */
    public InsPersonVO getSelectedPerson() {
        try{
            return persons.get(selectedPosition);
        }catch (Exception e){
            return null;
        }
    }
}
