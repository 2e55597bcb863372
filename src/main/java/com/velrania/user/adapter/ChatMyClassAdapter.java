/*
 * Lists the user's classes as rows showing class name, school and student count, with an optional
 * footer row after the last class. The adapter keeps the caller's list, so the item count follows
 * its current size. Row taps go to the listener given through setListener, along with the
 * bind-time position and class.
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
import com.velrania.user.bean.MyClass;
import com.velrania.user.callbacks.OnItemClickListener;

import java.util.ArrayList;

public class ChatMyClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final int TYPE_ITEM = 1;
    static final int TYPE_FOOTER = 2;
    Activity activity;
    LayoutInflater inflater;
    ArrayList<MyClass> classes;
    OnItemClickListener<MyClass> listener;
    /**
     * When true and the list is non-empty, one footer slot is counted after the last class.
     */
    boolean footerVisible = false;

    public ChatMyClassAdapter(Activity activity, ArrayList<MyClass> classes) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.classes = classes;
    }

    @Override
    public int getItemViewType(int position) {

        // Two classes with the footer shown give 3 items, and position 2 is the footer; an empty
        // list never gets one.
        if (footerVisible && classes.size() > 0 && getItemCount() - 1 == position)
            return TYPE_FOOTER;

        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_FOOTER:
                viewHolder = new FooterViewHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            case TYPE_ITEM:
            default:
                viewHolder = new MyClassViewHolder(inflater.inflate(R.layout.item_chat_my_class, null));
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The footer row carries no data, and returning here keeps classes.get from reading one
        // past the end.
        if (footerVisible && classes.size() > 0 && position == getItemCount() - 1) return;

        if (viewHolder instanceof MyClassViewHolder) {
            MyClassViewHolder holder = (MyClassViewHolder) viewHolder;

            final MyClass myClass = classes.get(position);

            // The listener field is read at click time, so setting it after binding still works; a
            // null listener makes taps do nothing.
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, myClass);
                    }
                }
            });

            holder.classNameText.setText(myClass.getClass_name());

            holder.schoolText.setText(myClass.getSchool_name());

            holder.studentCountText.setText(myClass.getStudent_count());

        }
    }

    @Override
    public int getItemCount() {
        // The footer slot is added only for a non-empty list, so 0 classes stay 0 items even with
        // footerVisible set.
        return (footerVisible && classes.size() > 0) ? (classes.size() + 1)
                : classes.size();
    }

    /**
     * A full refresh is used because the item count grows by one at the end.
     */
    public void showFooter() {
        footerVisible = true;
        notifyDataSetChanged();
    }

    /**
     * A full refresh drops the trailing footer slot from the count.
     */
    public void hideFooter() {
        footerVisible = false;
        notifyDataSetChanged();
    }

    /**
     * May be called after binding, since clicks read the field when they happen.
     */
    public void setListener(OnItemClickListener<MyClass> listener) {
        this.listener = listener;
    }

    /**
     * Holds the footer layout only; no child views are bound.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View view) {
            super(view);
            bindViews(view);
        }

        private void bindViews(View view) {
        }
    }

    /**
     * Looks up the class row's views once per holder so that each bind only sets values.
     */
    class MyClassViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rootLayout;
        ImageView avatar;
        TextView classNameText;
        TextView schoolText;
        TextView studentCountText;

        public MyClassViewHolder(View view) {
            super(view);
            bindViews(view);
        }

        private void bindViews(View view) {
            rootLayout = (RelativeLayout) view.findViewById(R.id.rly_chat_contact);
            avatar = (ImageView) view.findViewById(R.id.iv_head);
            classNameText = (TextView) view.findViewById(R.id.tv_class);
            schoolText = (TextView) view.findViewById(R.id.tv_school);
            studentCountText = (TextView) view.findViewById(R.id.tv_num);
        }
    }
}
