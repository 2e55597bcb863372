/*
 * Lists the caller's resume sets in a RecyclerView inside a bottom menu whose only registered
 * button is cancel. Row taps go through the adapter's item listener instead of onItemClick: the
 * popup dismisses itself and then hands the tapped PostSet to the listener set with
 * setOnTalentSelectListener.
 */
package com.velrania.user.common.view;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvabex.weight.BottomMenuPopup;
import com.velrania.user.R;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.module.resume.adapter.PostListAdapter;
import com.velrania.user.module.resume.entity.PostInfoVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom list of the user's resumes (talent sets) to pick the default one from; the picked entry
 * goes to the listener.
 */
public class TalentSetPopup extends BottomMenuPopup {

    private OnTalentSelectListener listener;

    public TalentSetPopup(Activity activity, List<PostInfoVO.PostSet> talentSet, View anchorView) {
        super(activity, anchorView, R.layout.view_pop_talent_set, R.id.tv_cancel);
        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Shallow copy, so later additions or removals on the caller's list don't reach the
        // adapter; a null list throws here.
        PostListAdapter adapter = new PostListAdapter(activity, new ArrayList<>(talentSet));
        adapter.setOnItemSelectListener(new OnItemClickListener<PostInfoVO.PostSet>() {
            @Override
            public void onItemClick(int position, PostInfoVO.PostSet data) {
                // Dismissal runs even when no listener is set.
                dismiss();
                if (listener != null) {
                    listener.onTalentSelected(data);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void show() {
        showPopup();
    }

    /**
     * Left empty because row selection is handled by the adapter callback above.
     */
    @Override
    protected void onItemClick(int viewId) {
    }

    public void setOnTalentSelectListener(OnTalentSelectListener listener) {
        this.listener = listener;
    }

    public interface OnTalentSelectListener {
        void onTalentSelected(PostInfoVO.PostSet postSet);
    }
}
