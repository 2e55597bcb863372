/*
 * Turns a list of SsBangdiVO groups into rows, each a title above a FlowLayout of child tiles. One
 * selection is kept in selectedItems: the constructor and replaceData seed it from the first child
 * whose isSelected() is true, a tile tap replaces it, and each change calls notifyDataSetChanged
 * so getView rebuilds the tiles and recolours the chosen one. Each group's isZhangKai() flag,
 * flipped by an extra tile at the end of the row, decides whether long groups are cut short.
 */
package com.velrania.user.module.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.weight.FlowLayout;
import com.velrania.user.R;
import com.velrania.user.module.home.entity.SsBangdiVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SsBangdiAdapter extends BaseAdapter {
    /**
     * With more than 12 children, a collapsed group shows children 0 to 10 and puts the 更多 tile in
     * slot 11; a group of exactly 12 shows in full with no toggle tile.
     */
    private static final int MAX_COLLAPSED_COUNT = 12;
    private List<SsBangdiVO> data;
    private Context context;
    /**
     * Never holds more than one entry, since each writer clears it before putting; it is keyed by
     * group name, so only the group with that name shows the highlight.
     */
    private Map<String,Id8NameVO> selectedItems = new HashMap<>();
    private OnChildSelectedListener onChildSelectedListener;
    public SsBangdiAdapter(Context context, List<SsBangdiVO> data) {
        this.context = context;
        // A null list becomes an empty one; a non-null list is kept by reference, not copied.
        if(data!=null){
            this.data = data;
        }else{
            this.data = new ArrayList<>();
        }

        int size = this.data.size();
        // Stops at the first child marked selected, so with marked children in groups 2 and 5 only
        // the one in group 2 is kept.
        for(int i=0;i<size;i++){
            SsBangdiVO f = this.data.get(i);
            List<Id8NameVO> items = f.getList();
            for(Id8NameVO item :items){
                if(item.isSelected()){
                    selectedItems.clear();
                    selectedItems.put(f.getName(),item);
                    return;
                }
            }
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public SsBangdiVO getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = null;
        ViewHolder2 holder = null;
        if(convertView == null){
            holder = new ViewHolder2();
            v =  View.inflate(context, R.layout.item_ss_bangdi, null);
            holder.title = (TextView) v.findViewById(R.id.tv_title);
            holder.flowLayout = (FlowLayout) v.findViewById(R.id.flowlayout);
            v.setTag(holder);
        }else{
            v = convertView;
            holder = (ViewHolder2) v.getTag();
        }
        final SsBangdiVO bangdi = data.get(position);
        holder.title.setText(bangdi.getName());

        // Recycled rows still hold the previous group's tiles, so these are cleared before the new
        // ones are added.
        holder.flowLayout.removeAllViews();
        Id8NameVO selectedItem = selectedItems.get(bangdi.getName());
        List<Id8NameVO> l = bangdi.getList();
        int size = l.size();
        for(int i=0;i<size;i++){
            // For a collapsed group of 20: i from 0 to 10 adds child tiles, then at i equal to 11
            // the 更多 tile is added and the loop breaks.
            if(!bangdi.isZhangKai() && i==MAX_COLLAPSED_COUNT-1 && size>MAX_COLLAPSED_COUNT){
                // 更多
                View smallerView = View.inflate(context, R.layout.item_ss_bangdi_child_more, null);
                TextView tv_name2 = (TextView) smallerView.findViewById(R.id.tv_name);
                ImageView iv_arr = (ImageView) smallerView.findViewById(R.id.iv_arr);
                tv_name2.setText("更多");
                iv_arr.setImageResource(R.drawable.arro_little_down);
                smallerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bangdi.setZhangKai(true);
                        notifyDataSetChanged();
                    }
                });
                holder.flowLayout.addView(smallerView);
                break;
            }else{
                final Id8NameVO item = l.get(i);
                View v2 =  View.inflate(context, R.layout.item_ss_bangdi_child, null);
                TextView tv_name = (TextView) v2.findViewById(R.id.tv_name);
                tv_name.setText(item.getName());
                tv_name.setTextColor(Color.parseColor("#111111"));
                tv_name.setBackgroundColor(Color.parseColor("#f4f4f4"));
                // 是否需要选中
                if(selectedItem!=null && selectedItem.getId().equals(item.getId())){
                    tv_name.setTextColor(Color.parseColor("#ffffff"));
                    tv_name.setBackgroundColor(Color.parseColor("#D52E24"));
                }
                v2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing first means a tap in one group drops any choice made in
                        // another.
                        selectedItems.clear();
                        selectedItems.put(bangdi.getName(),item);
                        notifyDataSetChanged();

                        // 触发外部Listener
                        if(onChildSelectedListener!=null){
                            // The parent name is set on the item only when a listener exists, just
                            // before the callback.
                            item.setParentName(bangdi.getName());
                            onChildSelectedListener.onChildSelected(item);
                        }
                    }
                });
                holder.flowLayout.addView(v2);

                // While expanded, the 收起 tile follows the last child; tapping it clears the flag
                // so the next redraw cuts the group back.
                if(bangdi.isZhangKai() && i==size-1){
                    // 收起
                    View smallerView = View.inflate(context, R.layout.item_ss_bangdi_child_more, null);
                    TextView tv_name2 = (TextView) smallerView.findViewById(R.id.tv_name);
                    ImageView iv_arr = (ImageView) smallerView.findViewById(R.id.iv_arr);
                    tv_name2.setText("收起");
                    iv_arr.setImageResource(R.drawable.arro_little_up);
                    smallerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bangdi.setZhangKai(false);
                            notifyDataSetChanged();
                        }
                    });
                    holder.flowLayout.addView(smallerView);
                }
            }
        }
        return v;
    }

    /**
     * 更改当前的数据
     */
    public void replaceData(List<SsBangdiVO> data){
        // Refills the existing list instead of swapping the reference, then seeds the selection
        // the same way as the constructor; if no child is marked selected, the old selection is
        // kept. Exactly one notifyDataSetChanged runs either way.
        this.data.clear();
        this.data.addAll(data);

        int size = data.size();
        for(int i=0;i<size;i++){
            SsBangdiVO f = data.get(i);
            List<Id8NameVO> items = f.getList();
            for(Id8NameVO item :items){
                if(item.isSelected()){
                    selectedItems.clear();
                    selectedItems.put(f.getName(),item);
                    notifyDataSetChanged();
                    return;
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setOnChildSelectedListener(OnChildSelectedListener onChildSelectedListener) {
        this.onChildSelectedListener = onChildSelectedListener;
    }

    private static class ViewHolder2{
        FlowLayout flowLayout;
        TextView title;
    }

    /**
     * Invoked only from a child tile tap, after the selection has been updated.
     */
    public interface OnChildSelectedListener {
        void onChildSelected(Id8NameVO item);
    }
}
