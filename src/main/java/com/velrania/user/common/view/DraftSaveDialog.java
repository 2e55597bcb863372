/*
 * Bottom menu asked when a blog being written is left. It keeps the draft that showDraft gives it
 * and an autoSave flag that the writer reads on stop. Save writes the draft to BlogDraftDb on a
 * worker thread and closes the screen, and not-save closes without writing.
 */
package com.velrania.user.common.view;

import android.app.Activity;
import android.view.View;

import com.dorvabex.base.view.BaseView;
import com.dorvabex.thread.ThreadExecutor;
import com.dorvabex.weight.BottomMenuPopup;
import com.velrania.user.R;
import com.velrania.user.module.blog_write.db.BlogDraftDb;
import com.velrania.user.module.blog_write.entity.DbBlogDraftInfoVO;

/**
 * Asked when a blog being written is left: "保存草稿" stores it as an unsubmitted draft and closes
 * the writer, "不保存" closes it without keeping anything, cancel goes back to writing. Until one
 * of the first two is chosen isAutoSave() stays true, so the writer still saves on stop.
 */
public class DraftSaveDialog extends BottomMenuPopup {

    private BaseView view;
    private DbBlogDraftInfoVO draft;
    /**
     * Starts true, and only the save and not-save choices set it to false. Cancel leaves it true.
     */
    private boolean autoSave = true;

    public DraftSaveDialog(Activity activity, View anchorView, BaseView view) {
        super(activity, anchorView, R.layout.view_pop_draft_save, R.id.tv_save, R.id.tv_not_save, R.id.tv_cancel);
        this.view = view;
    }

    public void showDraft(DbBlogDraftInfoVO draft) {
        this.draft = draft;
        showPopup();
    }

    public boolean isAutoSave() {
        return autoSave;
    }

    @Override
    protected void onItemClick(int viewId) {
        switch (viewId) {
            case R.id.tv_save:
                autoSave = false;
                // The draft is copied to a final local so the background task writes the draft
                // that was shown at the time of the tap, even if showDraft runs again later.
                final DbBlogDraftInfoVO saved = draft;
                // The database write runs on ThreadExecutor, so the toast and finish below do not
                // wait for it to complete.
                ThreadExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        saved.setIsSubmited(0);
                        // A new BlogDraftDb is built over the activity for each save.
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
}
