/*
 * Handles the positive button of the draft prompt. It opens the blog writer with the prompted
 * draft, reaching the activity through the prompt runnable and its check task, and then closes the
 * dialog.
 */
package com.velrania.user.module.web.ui;

import android.content.DialogInterface;

import com.velrania.user.module.blog_write.ui.BlogWriteV2Activity;

class ContinueDraftListener implements DialogInterface.OnClickListener {

    final DraftPromptRunnable promptRunnable;

    ContinueDraftListener(DraftPromptRunnable promptRunnable) {
        this.promptRunnable = promptRunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BlogWriteV2Activity.writeBlog(promptRunnable.draftCheckTask.activity.activity, promptRunnable.draft);
        dialog.dismiss();
    }
}
