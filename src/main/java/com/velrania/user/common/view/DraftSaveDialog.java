package com.velrania.user.common.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dorvabex.base.view.BaseView;
import com.dorvabex.thread.ThreadExecutor;
import com.dorvabex.utils.PopupHelper;
import com.velrania.user.R;
import com.velrania.user.module.blog_write.db.BlogDraftDb;
import com.velrania.user.module.blog_write.entity.DbBlogDraftInfoVO;

/**
 * Asked when a blog being written is left: "保存草稿" stores it as an unsubmitted draft and closes
 * the writer, "不保存" closes it without keeping anything, cancel goes back to writing. Until one
 * of the first two is chosen isAutoSave() stays true, so the writer still saves on stop.
 */
public class DraftSaveDialog implements View.OnClickListener, PopupWindow.OnDismissListener {

    private Activity activity;
    private BaseView view;
    private PopupHelper popup;
    private DbBlogDraftInfoVO draft;
    private boolean autoSave = true;

    public DraftSaveDialog(Activity activity, View anchorView, BaseView view) {
        this.activity = activity;
        this.view = view;
        View contentView = View.inflate(activity, R.layout.view_pop_draft_save, null);
        popup = new PopupHelper(anchorView, contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setAnimationStyle(R.style.anim_popup_from_bottom);
        popup.getPopupWindow().setOnDismissListener(this);
        contentView.findViewById(R.id.tv_save).setOnClickListener(this);
        contentView.findViewById(R.id.tv_not_save).setOnClickListener(this);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public void showDraft(DbBlogDraftInfoVO draft) {
        this.draft = draft;
        popup.showAtLocation(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.3f;
        activity.getWindow().setAttributes(lp);
    }

    public boolean isAutoSave() {
        return autoSave;
    }

    @Override
    public void onClick(View v) {
        popup.dismissPopup();
        switch (v.getId()) {
            case R.id.tv_save:
                autoSave = false;
                final DbBlogDraftInfoVO saved = draft;
                ThreadExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        saved.setIsSubmited(0);
                        new BlogDraftDb(activity).saveDraft(saved);
                    }
                });
                view.toast("已保存到草稿箱");
                activity.finish();
                break;
            case R.id.tv_not_save:
                autoSave = false;
                activity.finish();
                break;
        }
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }
}
