package com.velrania.user.common.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvabex.utils.PopupHelper;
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
public class TalentSetPopup implements View.OnClickListener, PopupWindow.OnDismissListener {

    private Activity activity;
    private PopupHelper popup;
    private OnTalentSelectListener listener;

    public TalentSetPopup(Activity activity, List<PostInfoVO.PostSet> talentSet, View anchorView) {
        this.activity = activity;
        View contentView = View.inflate(activity, R.layout.view_pop_talent_set, null);
        popup = new PopupHelper(anchorView, contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setAnimationStyle(R.style.anim_popup_from_bottom);
        popup.getPopupWindow().setOnDismissListener(this);
        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        PostListAdapter adapter = new PostListAdapter(activity, new ArrayList<>(talentSet));
        adapter.setOnItemSelectListener(new OnItemClickListener<PostInfoVO.PostSet>() {
            @Override
            public void onItemClick(int position, PostInfoVO.PostSet data) {
                popup.dismissPopup();
                if (listener != null) {
                    listener.onTalentSelected(data);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public void show() {
        popup.showAtLocation(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.3f;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        popup.dismissPopup();
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }

    public void setOnTalentSelectListener(OnTalentSelectListener listener) {
        this.listener = listener;
    }

    public interface OnTalentSelectListener {
        void onTalentSelected(PostInfoVO.PostSet postSet);
    }
}
