/*
 * Handles the rewrite button: the offered draft is marked isSubmited 1 and saved through the
 * activity's DAO, while the form and the current draft stay untouched.
 */
package com.velrania.user.module.blog_write.ui;

import android.content.DialogInterface;

class RewriteClickListener implements DialogInterface.OnClickListener {

  final RecoverDialogTask dialogTask;

  RewriteClickListener(RecoverDialogTask dialogTask) {
    this.dialogTask = dialogTask;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialogTask.draft.setIsSubmited(1);
    dialogTask.task.activity.draftDao.saveOrUpdate(dialogTask.draft);
    dialog.dismiss();
  }
}
