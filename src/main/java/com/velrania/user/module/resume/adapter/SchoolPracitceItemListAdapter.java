/*
 * Edits a list of practice entries inline, followed by a final row that adds a new entry. Each
 * entry row writes its enterprise and industry text back into its PracticeInfo on every keystroke.
 * It also has a nested PostNameAdapter list of post names with its own add button, and a delete
 * icon that asks for confirmation first. The add row appends a blank PracticeInfo only when the
 * list is empty or its last entry has an enterprise name. Adding a post, adding an entry and
 * deleting an entry each post RxResume(20) on RESUME_EVENT, while text edits post nothing.
 */
package com.velrania.user.module.resume.adapter;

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

import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.ListViewInScroll;
import com.dorvabex.weight.dialog.AlertDialogBuilder;
import com.velrania.user.R;
import com.velrania.user.common.rx.RxResume;
import com.velrania.user.module.auth.entity.ResumeDetailVO;

import java.util.ArrayList;

public class SchoolPracitceItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_IMG = 1;
    private static final int TYPE_ADD = 2;

    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<ResumeDetailVO.PracticeInfo> practiceList;

    public SchoolPracitceItemListAdapter(final Activity activity,
                                         ArrayList<ResumeDetailVO.PracticeInfo> practiceList) {
        super();
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.practiceList = practiceList;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the add row: with 2 entries getItemCount is 3, so position 2
        // is TYPE_ADD; with a null list position 0 is the add row.
        return getItemCount() - 1 == position ? TYPE_ADD : TYPE_IMG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_ADD:
                holder = new AddViewHolder(inflater.inflate(R.layout.item_resume_school_practice_item_add, null));
                break;
            default://TYPE_IMG
                holder = new ItemViewHolder(inflater.inflate(R.layout.item_resume_school_practice_item, null));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // Item holders are bound only at positions below the list size, so this get stays in
            // range.
            final ResumeDetailVO.PracticeInfo practice = practiceList.get(position);
            // The old watcher must come off before setText: a recycled holder's watcher still
            // writes to the previous row's PracticeInfo, and setText would copy this row's name
            // into it.
            itemHolder.enterpriseNameEdit.removeTextChangedListener(itemHolder.enterpriseWatcher);
            itemHolder.enterpriseNameEdit.setText(practice.getEnterpriseName());
            // A new watcher is made on each bind so it writes to this row's practice; it is kept
            // in the holder so the next bind can remove it.
            itemHolder.enterpriseWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Writing on every change keeps the entity equal to the screen, with no
                    // separate save step.
                    practice.setEnterpriseName(charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            };
            itemHolder.enterpriseNameEdit.addTextChangedListener(itemHolder.enterpriseWatcher);
            // Same detach, set, reattach order as the enterprise field, for the same reason.
            itemHolder.industryNameEdit.removeTextChangedListener(itemHolder.industryWatcher);
            itemHolder.industryNameEdit.setText(practice.getIndustryName());
            itemHolder.industryWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    practice.setIndustryName(charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            };
            itemHolder.industryNameEdit.addTextChangedListener(itemHolder.industryWatcher);
            // Refills the nested list from this entry's posts, replacing whatever the recycled
            // holder showed before.
            itemHolder.postAdapter.setData(practice.getPostName());
            itemHolder.addPostView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Trimmed input; empty input shows a prompt and leaves the entity unchanged.
                    String post = itemHolder.postNameEdit.getText().toString().trim();
                    if (StringUtils.isEmpty(post)) {
                        ToastUtils.showText(activity, "请输入担任职务");
                        return;
                    }
                    itemHolder.postNameEdit.setText("");
                    // The post list is created on demand, so the first post can be added to an
                    // entry that has no list yet.
                    if (null == practice.getPostName()) {
                        practice.setPostName(new ArrayList<String>());
                    }
                    practice.getPostName().add(post);
                    itemHolder.postAdapter.setData(practice.getPostName());
                    RxBus.getInstance().post("RESUME_EVENT", new RxResume(20));
                    ToastUtils.showText(activity, "添加成功");
                }
            });
            itemHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AlertDialogBuilder(activity)
                            .setMessage("您确定要删除此单位信息吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    // Removes by the position captured at bind time, then rebinds
                                    // every row so the remaining rows get fresh positions.
                                    practiceList.remove(position);
                                    notifyDataSetChanged();
                                    ToastUtils.showText(activity, "删除成功");
                                    RxBus.getInstance().post("RESUME_EVENT", new RxResume(20));
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .create().show();
                }
            });
        } else if (holder instanceof AddViewHolder) {
            ((AddViewHolder) holder).addLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new entry is allowed only when the list is empty or the last entry has an
                    // enterprise name, so a new blank entry is not stacked on a last entry that
                    // still has no name.
                    if (practiceList.size() > 0) {
                        ResumeDetailVO.PracticeInfo practice = practiceList.get(practiceList.size() - 1);
                        if (StringUtils.isEmpty(practice.getEnterpriseName())) {
                            ToastUtils.showText(activity, "请输入单位名称");
                            return;
                        }
                    }
                    // PracticeInfo is an inner class of ResumeDetailVO, so it needs an enclosing
                    // instance; a new ResumeDetailVO is made just for that.
                    ResumeDetailVO.PracticeInfo info = new ResumeDetailVO().new PracticeInfo();
                    practiceList.add(info);
                    notifyDataSetChanged();
                    RxBus.getInstance().post("RESUME_EVENT", new RxResume(20));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Always one more than the number of entries, for the add row; a null list gives 1.
        return null == practiceList ? 1 : practiceList.size() + 1;
    }

    /**
     * Holds one entry's text fields, its nested post list with that list's adapter, and the
     * watchers currently attached.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        EditText enterpriseNameEdit;//实习单位
        EditText industryNameEdit;

        EditText postNameEdit;//岗位
        TextView addPostView;//点击添加
        ListViewInScroll postList;//岗位列表
        PostNameAdapter postAdapter;
        /**
         * Kept per holder so onBindViewHolder can remove the previous row's watcher before reusing
         * the field.
         */
        TextWatcher enterpriseWatcher;
        TextWatcher industryWatcher;

        ImageView deleteView;//删除键

        public ItemViewHolder(View itemView) {
            super(itemView);

            bindViews(itemView);
        }

        private void bindViews(View parent) {
            enterpriseNameEdit = (EditText) parent.findViewById(R.id.et_enterprise_name);
            industryNameEdit = (EditText) parent.findViewById(R.id.et_industry_name);
            postNameEdit = (EditText) parent.findViewById(R.id.et_post_name);
            addPostView = (TextView) parent.findViewById(R.id.tv_add_post);
            deleteView = (ImageView) parent.findViewById(R.id.iv_delete);
            postList = (ListViewInScroll) parent.findViewById(R.id.lvis);
            // Each holder gets its own PostNameAdapter, starting empty and filled on bind.
            postAdapter = new PostNameAdapter(activity, new ArrayList<String>());
            postList.setAdapter(postAdapter);
        }
    }

    /**
     * Holds only the tap area of the add row.
     */
    class AddViewHolder extends RecyclerView.ViewHolder {

        LinearLayout addLayout;

        public AddViewHolder(View itemView) {
            super(itemView);

            bindViews(itemView);
        }

        private void bindViews(View parent) {
            addLayout = (LinearLayout) parent.findViewById(R.id.lly_add);
        }
    }

}
