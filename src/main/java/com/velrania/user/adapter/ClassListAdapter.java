/*
 * A RecyclerView adapter that shows a list of classes, one class name per row, and reports the
 * tapped ClassInfo through OnClassClickListener. A null list is treated as empty.
 */
package com.velrania.user.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.bean.ClassInfo;

import java.util.ArrayList;

public class ClassListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;

    ArrayList<ClassInfo> classes;
    OnClassClickListener listener;

    /**
     * Receives the ClassInfo whose row was tapped.
     */
    public interface OnClassClickListener{
        public void onClassSelected(ClassInfo classInfo);
    }

    public ClassListAdapter(Context context, ArrayList<ClassInfo> classes) {
        this.classes=classes;
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows reuse the area list layout, so the class name goes into the area text view.
        return new ClassHolder(View.inflate(context, R.layout.item_area_list,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is read before the holder type check. This is safe because getItemCount only
        // lets positions below classes.size() be bound.
        final ClassInfo classInfo =classes.get(position);
        if (holder instanceof ClassHolder) {
            ClassHolder classHolder= (ClassHolder) holder;
            classHolder.areaText.setText(classInfo.getClass_name());
            classHolder.layoutArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No listener is called if none has been set.
                    if (listener!=null)
                        listener.onClassSelected(classInfo);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so onBindViewHolder is never reached for it.
        return classes==null ? 0 : classes.size();
    }

    public void setListener(OnClassClickListener listener) {
        this.listener = listener;
    }

    /**
     * Binds the row's clickable layout and text view once, when the row is created.
     */
    class ClassHolder extends RecyclerView.ViewHolder{
        LinearLayout layoutArea;
        TextView areaText;

        public ClassHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            layoutArea= (LinearLayout) view.findViewById(R.id.lly_area);
            areaText= (TextView) view.findViewById(R.id.tv_area);
        }
    }
}
