/*
 * Shows a bottom popup that lists posts the user can tick, and passes the ticked ones to a
 * SubmitListener. The constructor hands the caller's list to the adapter, and submitSelected later
 * reads the isSelected flags from that same list. show dims the activity window, and onDismiss
 * restores it. onDismiss is registered on the underlying PopupWindow, so the window is restored on
 * any dismissal of that window. Without a listener, the submit tap does nothing.
 */
package com.velrania.user.module.preach_meeting.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvabex.utils.ToastUtils2;
import com.dorvabex.utils.PopupHelper;
import com.velrania.user.R;
import com.velrania.user.module.preach_meeting.adapter.FastDeliveryPostAdapter;
import com.velrania.user.module.preach_meeting.entity.PostListBean;

import java.util.ArrayList;
import java.util.List;

public class FastDeliveryPopup implements View.OnClickListener, PopupWindow.OnDismissListener {
    private PopupHelper popup;
    private Activity activity;
    private SubmitListener listener;
    /**
     * The same list instance is given to the adapter, so selection flags set through the list are
     * visible here.
     */
    private List<PostListBean> posts;

    public FastDeliveryPopup(Activity activity, View parent, List<PostListBean> posts) {
        this.activity = activity;
        this.posts = posts;
        View contentView = View.inflate(activity, R.layout.view_pop_fast_delivery, null);
        // Full width and wrap-content height, sized for a sheet shown at the bottom in show.
        popup = new PopupHelper(parent, contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setAnimationStyle(R.style.anim_popup_from_bottom);
        popup.getPopupWindow().setOnDismissListener(this);

        ImageView iv_close = (ImageView) contentView.findViewById(R.id.iv_close);
        RecyclerView rv = (RecyclerView) contentView.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(new FastDeliveryPostAdapter(activity, posts));
        LinearLayout lly_delivery = (LinearLayout) contentView.findViewById(R.id.lly_delivery);
        iv_close.setOnClickListener(this);
        lly_delivery.setOnClickListener(this);
    }

    /**
     * Collects selected posts in list order. For example, posts [A, B, C] with B and C selected
     * give [B, C]. Only a non-empty selection reaches the listener and closes the popup. An empty
     * selection shows a toast asking the user to choose a post and leaves the popup open.
     */
    private void submitSelected() {
        if (listener != null) {
            List<PostListBean> selectedPosts = new ArrayList<>();
            for (PostListBean post : posts) {
                if (post.isSelected()) {
                    selectedPosts.add(post);
                }
            }
            if (selectedPosts.size() > 0) {
                listener.onPostsSelected(selectedPosts);
                dismiss();
            } else {
                ToastUtils2.toast(activity, "请先选择岗位");
            }
        }
    }

    public void dismiss() {
        popup.dismissPopup();
    }

    public void show() {
        popup.showAtLocation(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Drops the whole activity window to 30% opacity while the popup is up. onDismiss puts it
        // back to 1.
        lp.alpha = 0.3f; // 0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Only the close icon and the delivery row are registered for clicks, and the close icon
        // just dismisses.
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.lly_delivery:
                submitSelected();
                break;
        }
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f; // 0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    public void setListener(SubmitListener listener) {
        this.listener = listener;
    }

    /**
     * Receives only a non-empty list of the selected posts.
     */
    public interface SubmitListener {
        void onPostsSelected(List<PostListBean> selectedPosts);
    }
}
