/*
 * Displays activated teacher records as rows with a circular school logo, the school and faculty
 * names taken from each record's activation info, and a fixed "activated" state label. It has a
 * single view type and no click handling. The list is held by reference, so the row count follows
 * whatever the owner puts into it.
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
import com.velrania.user.bean.AuthTeacherInfo;

import java.util.ArrayList;

/**
 * 认证列表适配器
 */
public class AutTeacherListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    Activity activity;
    LayoutInflater inflater;
    ArrayList<AuthTeacherInfo> teacherList;

    public AutTeacherListAdapter(Activity activity, ArrayList<AuthTeacherInfo> teacherList) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.teacherList = teacherList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every position, since viewType is ignored.
        RecyclerView.ViewHolder viewHolder = new TeacherViewHolder(inflater.inflate(R.layout.item_auth_teacher_list, null));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TeacherViewHolder teacherViewHolder = (TeacherViewHolder) holder;
        // Every shown field comes from the record's getActivate_info(), and Glide crops the loaded
        // logo to a circle.
        AuthTeacherInfo authTeacherInfo = teacherList.get(position);

        // 加载学校logo，默认图为school_logo_default
        com.bumptech.glide.Glide.with(activity).
                load(authTeacherInfo.getActivate_info().getSchool_logo()).
                placeholder(R.drawable.school_logo_default).
                error(R.drawable.school_logo_default).
                bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(activity)}).
                into(teacherViewHolder.logoView);
        teacherViewHolder.schoolNameView.setText(authTeacherInfo.getActivate_info().getSchool_name());
        teacherViewHolder.facultyView.setText(authTeacherInfo.getActivate_info().getFaculty_name());
        // The state label is the same constant for every row, whatever the record contains.
        teacherViewHolder.stateView.setText("已激活");

    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must be non-null, since size() is called on it
        // directly.
        return teacherList.size();
    }

    class TeacherViewHolder extends RecyclerView.ViewHolder {
        ImageView logoView;
        TextView schoolNameView, facultyView, stateView;
        RelativeLayout authLayout;

        public TeacherViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            authLayout = (RelativeLayout) itemView.findViewById(R.id.rly_auth);
            logoView = (ImageView) itemView.findViewById(R.id.iv_pic);
            schoolNameView = (TextView) itemView.findViewById(R.id.tv_uni);
            facultyView = (TextView) itemView.findViewById(R.id.tv_major);
            stateView = (TextView) itemView.findViewById(R.id.tv_state);
        }
    }


}
