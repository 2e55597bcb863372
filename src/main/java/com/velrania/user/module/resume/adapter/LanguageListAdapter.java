/*
 * Shows a resume's language entries, one per row, and opens EditLanguageActivity to edit the entry
 * whose icon is tapped. Rows are inflated in onCreateViewHolder, their views looked up once in
 * LanguageViewHolder, and filled in onBindViewHolder from the list kept by reference.
 */
package com.velrania.user.module.resume.adapter;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.module.auth.entity.ResumeDetailVO;
import com.velrania.user.module.resume.ui.EditLanguageActivity;

import java.util.ArrayList;

public class LanguageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // ==============================变量==============================
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * May be null; getItemCount then reports no rows.
     */
    private ArrayList<ResumeDetailVO.Language> languages;

    // ==============================函数==============================
    public LanguageListAdapter(Activity activity, ArrayList<ResumeDetailVO.Language> languages) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.languages = languages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LanguageViewHolder(inflater.inflate(R.layout.item_resume_language_edit, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LanguageViewHolder viewHolder = (LanguageViewHolder) holder;
        final ResumeDetailVO.Language language = languages.get(position);
        viewHolder.tvName.setText(language.getName());
        // A null type object leaves this field empty instead of throwing; when present its name
        // gets a trailing bar separator.
        viewHolder.tvLas.setText(language.getLasType()!=null?language.getLasType().getName()+"  |  ":"");
        // Same null guard as above, but the name is shown with no trailing separator.
        viewHolder.tvRaw.setText(language.getRawType()!=null?language.getRawType().getName():"");
        // Replaced on every bind so a recycled row edits the language it currently shows.
        viewHolder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, EditLanguageActivity.class);
                // The entry goes in "DATA" with "TYPE" 2, the same pair the other edit adapters
                // send, so its type must be Parcelable or Serializable.
                intent.putExtra("DATA", language);
                intent.putExtra("TYPE",2);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return languages == null ? 0 : languages.size();
    }

    class LanguageViewHolder extends RecyclerView.ViewHolder{

        TextView tvName;
        TextView tvLas;
        TextView tvRaw;
        ImageView ivEdit;
        public LanguageViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View itemView) {
            tvName = (TextView) itemView.findViewById(R.id.language_name);
            tvLas = (TextView) itemView.findViewById(R.id.language_las);
            tvRaw = (TextView) itemView.findViewById(R.id.language_raw);
            ivEdit = (ImageView) itemView.findViewById(R.id.iv_edit);
        }
    }
}
