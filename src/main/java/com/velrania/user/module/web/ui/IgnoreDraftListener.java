/*
 * Handles the negative button of the draft prompt. It sets the draft's submitted flag to 1, saves
 * the draft through the DAO that loaded it, and then closes the dialog.
 */
package com.velrania.user.module.web.ui;

import android.content.DialogInterface;

class IgnoreDraftListener implements DialogInterface.OnClickListener {

    final DraftPromptRunnable promptRunnable;

    IgnoreDraftListener(DraftPromptRunnable promptRunnable) {
        this.promptRunnable = promptRunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        promptRunnable.draft.setIsSubmited(1);
        promptRunnable.draftDao.saveOrUpdate(promptRunnable.draft);
        dialog.dismiss();
    }
}
