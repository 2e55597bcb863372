/*
 * Shows a resume's languages as RecyclerView rows, each with its name, the las and raw type names,
 * and an edit icon. Tapping the icon opens EditLanguageActivity with the tapped Language object as
 * the DATA extra and the integer 2 as the TYPE extra.
 */
package com.velrania.user.adapter;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.activity.EditLanguageActivity;
import com.velrania.user.bean.ResumeDetail;

import java.util.ArrayList;

public class LanguageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<ResumeDetail.Language> languages;

    public LanguageListAdapter(Activity activity, ArrayList<ResumeDetail.Language> languages) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.languages = languages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new LanguageViewHolder(inflater.inflate(R.layout.item_resume_language_edit, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        final LanguageViewHolder holder = (LanguageViewHolder) vh;
        // Final so the click listener below can capture this row's language.
        final ResumeDetail.Language language = languages.get(position);
        holder.nameText.setText(language.getName());
        // The separator is added only when a las type exists, so "A  |  " and "B" read as "A  |
        // B". A missing las type leaves this text empty, and a missing raw type leaves rawText
        // empty.
        holder.lasText.setText(language.getLas_type() != null ? language.getLas_type().getName() + "  |  " : "");
        holder.rawText.setText(language.getRaw_type() != null ? language.getRaw_type().getName() : "");
        // A new listener is set on every bind, so a recycled holder opens the language it
        // currently shows.
        holder.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, EditLanguageActivity.class);
                // For this putExtra overload to compile, Language must be Serializable or
                // Parcelable.
                intent.putExtra("DATA", language);
                intent.putExtra("TYPE", 2);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return languages == null ? 0 : languages.size();
    }

    class LanguageViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView lasText;
        TextView rawText;
        ImageView editIcon;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            nameText = (TextView) view.findViewById(R.id.language_name);
            lasText = (TextView) view.findViewById(R.id.language_las);
            rawText = (TextView) view.findViewById(R.id.language_raw);
            editIcon = (ImageView) view.findViewById(R.id.iv_edit);
        }
    }
}
