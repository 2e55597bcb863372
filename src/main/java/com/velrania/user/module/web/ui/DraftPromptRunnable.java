/*
 * Runs on the UI thread and builds the draft prompt dialog. Its positive and negative buttons go
 * to listeners that read the draft, the DAO and the activity back from this runnable.
 */
package com.velrania.user.module.web.ui;

import android.app.Dialog;

import com.dorvabex.weight.CustomDialogNew;
import com.velrania.user.module.blog_write.dao.DbDraftV2Dao;
import com.velrania.user.module.blog_write.entity.DbBlogDraftInfoV2VO;

class DraftPromptRunnable implements Runnable {

    final DbBlogDraftInfoV2VO draft;
    final DraftCheckTask draftCheckTask;
    final DbDraftV2Dao draftDao;

    DraftPromptRunnable(DraftCheckTask draftCheckTask, DbBlogDraftInfoV2VO draft, DbDraftV2Dao draftDao) {
        this.draftCheckTask = draftCheckTask;
        this.draft = draft;
        this.draftDao = draftDao;
    }

    @Override
    public void run() {
        // The activity may have gone away while the background query ran, so the dialog is built
        // only if the activity is still alive.
        if (draftCheckTask.activity.isAlive()) {
            Dialog dialog = new CustomDialogNew.Builder(draftCheckTask.activity.context)
                    .setTitle("特别提醒")
                    .setMessage("您上次编辑的周日志未发表，是否继续？")
                    .setPositiveButton("继续", new ContinueDraftListener(this))
                    .setNegativeButton("忽略", new IgnoreDraftListener(this))
                    .create();
            // Checked again just before showing, because Android does not allow a dialog to be
            // shown for an activity that has finished.
            if (draftCheckTask.activity.isAlive()) {
                dialog.show();
            }
        }
    }
}
