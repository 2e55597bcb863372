/*
 * Binds each DbQuestion to a question list row through CommonAdapter, showing the author header,
 * name, title, content, time and a capped reply count. Tapping the header opens the author's home
 * through PraiseHelper, and tapping the row opens QuestionActivity for that question.
 */
package com.velrania.user.module.topic.adpater;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.dorvabex.adapter.recycleview.CommonAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.weight.HeaderLayout;
import com.velrania.user.R;
import com.velrania.user.common.helper.PraiseHelper;
import com.velrania.user.db.bean.DbQuestion;
import com.velrania.user.module.topic.ui.QuestionActivity;

import java.util.List;

public class QuestionListAdapter extends CommonAdapter<DbQuestion> {
    public QuestionListAdapter(Context context, List<DbQuestion> list) {
        super(context, R.layout.item_bangdi_question, list);
    }

    @Override
    protected void convert(ViewHolder holder, DbQuestion question, final int position) {
        // The item is read from mDatas by position rather than from the question argument, so both
        // must refer to the same entry.
        final DbQuestion item = mDatas.get(position);
        HeaderLayout hl = (HeaderLayout)holder.getView(R.id.hl);
        hl.setUid(item.getQuestion_uid());
        hl.setName(item.getQuestion_username());
        hl.setHeaderUrl(item.getQuestion_user_img_url());
        // The listeners capture this row's item and are set again on every bind, so a reused row
        // opens the right user and question.
        hl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                PraiseHelper.openUserHome(QuestionListAdapter.this.mContext, item.getQuestion_uid());
            }
        });

        holder.setText(R.id.tv_nick, item.getQuestion_username());
        holder.setText(R.id.tv_title, item.getQuestion_title());
        holder.setText(R.id.tv_content, item.getQuestion_content());
        holder.setText(R.id.tv_time, item.getQuestion_time());
        // Counts above 99 are capped for display: 100 shows "99+" while 99 shows "99".
        if (item.getQuestion_reply_count() > 99) {
            holder.setText(R.id.tv_comment_num, String.valueOf("99+"));
        } else {
            holder.setText(R.id.tv_comment_num, String.valueOf(item.getQuestion_reply_count()));
        }

        holder.setOnClickListener(R.id.lly_question, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(QuestionListAdapter.this.mContext, QuestionActivity.class);
                // The question id travels as the "ID" extra, the key QuestionActivity is opened
                // with.
                intent.putExtra("ID", item.getQuestion_id());
                QuestionListAdapter.this.mContext.startActivity(intent);
            }
        });
    }
}
