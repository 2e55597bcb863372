/*
 * Shows a user's education records as rows with a circular school logo, school name, specialty, a
 * time label and an authentication state, with an optional footer row at the end. showFooter and
 * hideFooter toggle footerShown, which adds one extra position after the records, but only while
 * the list is non-empty. getItemCount and getItemViewType both apply this rule, so the footer is
 * always the last position. Tapping a record row passes its position and EducationInfo to the
 * listener set through setOnSchoolClickListener.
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
import com.velrania.user.bean.EducationInfo;
import com.velrania.user.callbacks.OnItemClickListener;

import java.util.ArrayList;

/**
 * 认证列表适配器
 */
public class AutSchoolhListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    Activity activity;
    LayoutInflater inflater;
    ArrayList<EducationInfo> educationList;
    OnItemClickListener<EducationInfo> listener;
    /**
     * Footer visibility flag; both toggles call notifyDataSetChanged so the row count is
     * recomputed at once.
     */
    boolean footerShown = false;

    static final int TYPE_ITEM = 1;
    static final int TYPE_FOOTER = 2;

    public AutSchoolhListAdapter(Activity activity, ArrayList<EducationInfo> educationList) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.educationList = educationList;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = TYPE_ITEM;
        // Example: with 3 records and the footer shown, getItemCount returns 4, so position 3 is
        // the footer. With 0 records no footer appears, even when the flag is set.
        if (footerShown && educationList.size() > 0 && getItemCount() - 1 == position) {
            viewType = TYPE_FOOTER;
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case TYPE_FOOTER:
                // Any view type other than TYPE_FOOTER falls to the default branch and gets a
                // record row.
                viewHolder = new FooterViewHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            default:
                viewHolder = new SchoolViewHolder(inflater.inflate(R.layout.item_auth_list, null));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type is recomputed from the position instead of read from the holder, relying on the
        // same footer rule that was used when the holder was created.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_ITEM:
                SchoolViewHolder schoolViewHolder = (SchoolViewHolder) holder;
                final EducationInfo educationInfo = educationList.get(position);
                ((SchoolViewHolder) holder).authLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Passes the position captured at bind time, not one looked up at
                            // click time.
                            listener.onItemClick(position, educationInfo);
                        }
                    }
                });

                // 加载学校logo，默认图为school_logo_default
                com.bumptech.glide.Glide.with(activity).
                        load(educationInfo.getSchool_img_url()).
                        placeholder(R.drawable.school_logo_default).
                        error(R.drawable.school_logo_default).
                        bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(activity)}).
                        into(schoolViewHolder.logoView);
                schoolViewHolder.schoolNameView.setText(educationInfo.getSchool_name());
                schoolViewHolder.majorView.setText(educationInfo.getSpecialty_name());
                // A start time equal to the string "false" is replaced by the grade name; any
                // other value is shown as it is.
                if ("false".equals(educationInfo.getIn_sch_start_time())) {
                    schoolViewHolder.timeView.setText(educationInfo.getGrade_name());
                } else {
                    schoolViewHolder.timeView.setText(educationInfo.getIn_sch_start_time());
                }
                // Codes 1 and 4 both read as failed, and 2 and 5 both read as passed; a code
                // outside 0 to 5 leaves the text the view already holds.
                switch (educationInfo.getAuth_state()) {
                    case 0:
                        schoolViewHolder.stateView.setText("去认证");
                        break;
                    case 1:
                        schoolViewHolder.stateView.setText("认证失败");
                        break;
                    case 2:
                        schoolViewHolder.stateView.setText("通过认证");
                        break;
                    case 3:
                        schoolViewHolder.stateView.setText("认证中");
                        break;
                    case 4:
                        schoolViewHolder.stateView.setText("认证失败");
                        break;
                    case 5:
                        schoolViewHolder.stateView.setText("通过认证");
                        break;
                    default:
                        break;
                }
                break;
            case TYPE_FOOTER:
                // Footer rows carry no data, so nothing is bound.
                break;
        }
    }

    @Override
    public int getItemCount() {
        int count = educationList.size();
        // Uses the same non-empty condition as getItemViewType; changing one without the other
        // would make the last position disagree with its type.
        if (footerShown && educationList.size() > 0) {
            count = educationList.size() + 1;
        }
        return count;
    }

    public void showFooter() {
        footerShown = true;
        notifyDataSetChanged();
    }

    public void hideFooter() {
        footerShown = false;
        notifyDataSetChanged();
    }

    public void setOnSchoolClickListener(OnItemClickListener<EducationInfo> listener) {
        this.listener = listener;
    }

    // 学校适配
    class SchoolViewHolder extends RecyclerView.ViewHolder {
        ImageView logoView;
        TextView schoolNameView, majorView, timeView, stateView, spareView;
        RelativeLayout authLayout;

        public SchoolViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            authLayout = (RelativeLayout) itemView.findViewById(R.id.rly_auth);
            logoView = (ImageView) itemView.findViewById(R.id.iv_pic);
            schoolNameView = (TextView) itemView.findViewById(R.id.tv_uni);
            majorView = (TextView) itemView.findViewById(R.id.tv_major);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            stateView = (TextView) itemView.findViewById(R.id.tv_state);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder{

        public FooterViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
        }
    }

}
