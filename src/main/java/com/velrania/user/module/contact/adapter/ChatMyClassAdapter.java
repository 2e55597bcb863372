/*
 * Shows a list of classes in a RecyclerView, one row per MyClassVO with class name, school name
 * and student count, and can add one extra footer row after the last entry. The footerVisible flag
 * is read by getItemCount, getItemViewType and onBindViewHolder, and all three must agree on
 * whether the last position is the footer. Taps on a row go to the listener set through
 * setOnItemClickListener.
 */
package com.velrania.user.module.contact.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.module.contact.entity.MyClassVO;

import java.util.ArrayList;

public class ChatMyClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; any type
     * other than TYPE_FOOTER gets a class row.
     */
    static final int TYPE_ITEM = 1;
    static final int TYPE_FOOTER = 2;
    /**
     * When true and the list is non-empty, one footer position is added after the items; it
     * changes only through showFooter and hideFooter.
     */
    boolean footerVisible = false;
    Activity activity;
    LayoutInflater inflater;
    /**
     * Kept as the same list the caller passed in, so the caller's later changes show up after a
     * notify call.
     */
    ArrayList<MyClassVO> items;
    OnItemClickListener<MyClassVO> listener;

    public ChatMyClassAdapter(Activity activity, ArrayList<MyClassVO> items) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer takes the last position: with 5 items and the footer on, getItemCount is 6,
        // so position 5 is the footer and positions 0 to 4 are items. An empty list never shows a
        // footer, even when footerVisible is true.
        if (footerVisible && items.size() > 0 && getItemCount() - 1 == position) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_FOOTER:
                holder = new MyClassFooterHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            default:
                holder = new MyClassViewHolder(inflater.inflate(R.layout.item_chat_my_class, null));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Uses the same test as getItemViewType, so the footer position is never used as an index
        // into items, where it would be out of range.
        if (footerVisible && items.size() > 0 && position == getItemCount() - 1) {
            //底部提示
        } else {
            if (holder instanceof MyClassViewHolder) {
                MyClassViewHolder viewHolder = (MyClassViewHolder) holder;
                final MyClassVO item = items.get(position);
                // The listener is read when the row is tapped, so a listener set after binding
                // still gets taps, and with none set taps do nothing. The position passed on is
                // the one from bind time.
                viewHolder.rlyContact.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(position, item);
                        }
                    }
                });
                viewHolder.tvClass.setText(item.getClassName());
                viewHolder.tvSchool.setText(item.getSchoolName());
                viewHolder.tvNum.setText(item.getStudentCount());
            }
        }
    }

    @Override
    public int getItemCount() {
        if (footerVisible && items.size() > 0) {
            return items.size() + 1;
        }
        return items.size();
    }

    /**
     * Both toggles redraw the whole list, because the footer row appears or disappears at the end.
     */
    public void showFooter() {
        footerVisible = true;
        notifyDataSetChanged();
    }

    public void hideFooter() {
        footerVisible = false;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<MyClassVO> listener) {
        this.listener = listener;
    }

    /**
     * Holds the views of item_chat_my_class, looked up once per holder so that binding does not
     * search the layout again.
     */
    class MyClassViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlyContact;
        ImageView headView;
        TextView tvClass;
        TextView tvSchool;
        TextView tvNum;

        public MyClassViewHolder(View view) {
            super(view);
            initViews(view);
        }


        private void initViews(View view) {
            rlyContact = (RelativeLayout) view.findViewById(R.id.rly_chat_contact);
            headView = (ImageView) view.findViewById(R.id.iv_head);
            tvClass = (TextView) view.findViewById(R.id.tv_class);
            tvSchool = (TextView) view.findViewById(R.id.tv_school);
            tvNum = (TextView) view.findViewById(R.id.tv_num);
        }
    }

    /**
     * Footer row inflated from item_footer; nothing is bound to it.
     */
    class MyClassFooterHolder extends RecyclerView.ViewHolder {
        public MyClassFooterHolder(View view) {
            super(view);
            initViews(view);
        }

        private void initViews(View view) {
        }
    }
}
