/*
 * Edits a list of practice entries in place. Each entry row has enterprise and industry fields
 * that write straight into the entry, a post list that can grow, and a delete button behind a
 * confirm dialog. One extra row at the end appends a new blank entry. The adapter changes the
 * caller's list directly. After each post add, entry add or entry delete it posts an
 * EditSchoolPracticeItemEvent with value 1 on the "EDIT_SCHOOL_PRACTICE_ITEM_EVENT" RxBus channel,
 * so listeners can react. getItemCount reports one more row than there are entries, and
 * getItemViewType relies on that to put the add row last.
 */
package com.velrania.user.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.ListViewInScroll;
import com.velrania.user.R;
import com.velrania.user.bean.ResumeDetail;
import com.velrania.user.rx.EditSchoolPracticeItemEvent;
import com.dorvabex.utils.RxBus;
import com.velrania.user.view.ConfirmDialog;

import java.util.ArrayList;

public class SchoolPracitceItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Entry rows use TYPE_ITEM; the trailing add row uses TYPE_ADD.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_ADD = 2;
    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<ResumeDetail.PracticeInfo> practices;

    public SchoolPracitceItemListAdapter(Activity activity, ArrayList<ResumeDetail.PracticeInfo> practices) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.practices = practices;
    }

    @Override
    public int getItemViewType(int position) {
        // The add row is always the last position. With 3 entries getItemCount is 4, so position 3
        // is TYPE_ADD and positions 0 to 2 are TYPE_ITEM. With a null or empty list, only the add
        // row appears, at position 0.
        return (getItemCount() - 1) == position ? TYPE_ADD: TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any view type other than TYPE_ADD falls through to an entry row.
        switch (viewType) {
            case TYPE_ADD:
                holder = new PracticeAddHolder(inflater.inflate(R.layout.item_resume_school_practice_item_add, null));
                break;
            case TYPE_ITEM:
            default:
                holder = new PracticeItemHolder(inflater.inflate(R.layout.item_resume_school_practice_item, null));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof PracticeItemHolder) {
            final PracticeItemHolder itemHolder = (PracticeItemHolder) holder;
            final ResumeDetail.PracticeInfo practice = practices.get(position);
            // The previous watcher is removed before setText. Otherwise, filling a recycled holder
            // with this entry's text would write that text into the entry the holder was bound to
            // before.
            itemHolder.enterpriseNameEdit.removeTextChangedListener(itemHolder.enterpriseWatcher);
            itemHolder.enterpriseNameEdit.setText(practice.getEnterprise_name());
            // The watcher captures this bind's entry, so every text change copies the field's full
            // text into that entry at once. No separate save step reads the EditText later.
            itemHolder.enterpriseWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    practice.setEnterprise_name(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            itemHolder.enterpriseNameEdit.addTextChangedListener(itemHolder.enterpriseWatcher);
            // Same remove, fill, re-add order as the enterprise field, for the same reason.
            itemHolder.industryNameEdit.removeTextChangedListener(itemHolder.industryWatcher);
            itemHolder.industryNameEdit.setText(practice.getIndustry_name());
            itemHolder.industryWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    practice.setIndustry_name(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            itemHolder.industryNameEdit.addTextChangedListener(itemHolder.industryWatcher);
            // Fills the holder's own post adapter with this entry's post names; it is refilled
            // again after a successful add.
            itemHolder.postList.setData(practice.getPost_name());
            itemHolder.addPostView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Input is trimmed, so a name made only of spaces counts as empty and is
                    // rejected with a toast.
                    String postName = itemHolder.postNameEdit.getText().toString().trim();
                    if(StringUtils.isEmpty((CharSequence) postName)) {
                        ToastUtils.show(activity, "请输入担任职务");
                    } else {
                        // The input field is cleared before the name is stored, ready for the next
                        // post.
                        itemHolder.postNameEdit.setText("");
                        // An entry without a post list gets a new empty list first, so the add
                        // never goes into null.
                        if (practice.getPost_name() == null) {
                            ArrayList<String> posts = new ArrayList<>();
                            practice.setPost_name(posts);
                        }
                        practice.getPost_name().add(postName);
                        itemHolder.postList.setData(practice.getPost_name());
                        RxBus.getInstance().post("EDIT_SCHOOL_PRACTICE_ITEM_EVENT", new EditSchoolPracticeItemEvent(1));
                        ToastUtils.show(activity, "添加成功");
                    }
                }
            });

            // 删除
            itemHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ConfirmDialog.Builder(activity)
                            .setMessage("您确定要删除此单位信息吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Removes the entry at the position captured when this row was
                                    // bound. notifyDataSetChanged then rebinds every row, so each
                                    // one captures its new position.
                                    practices.remove(position);
                                    notifyDataSetChanged();

                                    ToastUtils.show(activity, "删除成功");
                                    RxBus.getInstance().post("EDIT_SCHOOL_PRACTICE_ITEM_EVENT", new EditSchoolPracticeItemEvent(1));
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                }
            });

        }  else if (holder instanceof PracticeAddHolder) {
            ((PracticeAddHolder) holder).addLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new entry is added only if the list is empty or its last entry has a
                    // non-empty enterprise name. Pressing add twice without typing therefore shows
                    // a toast instead of creating a second blank entry.
                    if(practices.size() > 0 && StringUtils.isEmpty((CharSequence) practices.get(practices.size() - 1).getEnterprise_name())) {
                        ToastUtils.show(activity, "请输入单位名称");
                    } else {
                        // PracticeInfo is an inner class of ResumeDetail, so a new ResumeDetail is
                        // created only to serve as its enclosing instance.
                        ResumeDetail.PracticeInfo data = new ResumeDetail().new PracticeInfo();
                        practices.add(data);
                        notifyDataSetChanged();

                        RxBus.getInstance().post("EDIT_SCHOOL_PRACTICE_ITEM_EVENT", new EditSchoolPracticeItemEvent(1));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list still counts as one row, so the add row is shown.
        return practices == null ? 1 : practices.size() + 1;
    }




    /**
     * Keeps the current watchers on the holder so the next bind can detach them before reusing the
     * fields.
     */
    class PracticeItemHolder extends RecyclerView.ViewHolder {
        EditText enterpriseNameEdit;
        EditText industryNameEdit;
        EditText postNameEdit;
        TextView addPostView;
        ImageView deleteButton;
        ListViewInScroll postListView;
        PostListAdapter2 postList;
        TextWatcher enterpriseWatcher;
        TextWatcher industryWatcher;

        public PracticeItemHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            enterpriseNameEdit = (EditText) itemView.findViewById(R.id.et_enterprise_name);
            industryNameEdit = (EditText) itemView.findViewById(R.id.et_industry_name);
            postNameEdit = (EditText) itemView.findViewById(R.id.et_post_name);
            addPostView = (TextView) itemView.findViewById(R.id.tv_add_post);
            deleteButton = (ImageView) itemView.findViewById(R.id.iv_delete);

            postListView = (ListViewInScroll) itemView.findViewById(R.id.lvis);
            // Each holder creates its own PostListAdapter2 once, with an empty list; every bind
            // then refills it through setData.
            postList = new PostListAdapter2(activity, new ArrayList<String>());
            postListView.setAdapter(postList);
        }
    }

    class PracticeAddHolder extends RecyclerView.ViewHolder {
        LinearLayout addLayout;

        public PracticeAddHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            addLayout = (LinearLayout) itemView.findViewById(R.id.lly_add);
        }
    }
}
