/*
 * Handles the recover button of the recovery dialog. The found draft replaces the activity's
 * draft, and its title, body, date range and visibility name are written into the form before the
 * dialog closes. Plan and project labels are not rebound, and an empty date or visibility value
 * leaves the current text in place.
 */
package com.velrania.user.module.blog_write.ui;

import android.content.DialogInterface;

import com.dorvabex.utils.StringUtils;

class RecoverClickListener implements DialogInterface.OnClickListener {

  final RecoverDialogTask dialogTask;

  RecoverClickListener(RecoverDialogTask dialogTask) {
    this.dialogTask = dialogTask;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialogTask.task.activity.draft = dialogTask.draft;
    dialogTask.task.activity.etTitle.setText(dialogTask.task.activity.draft.getBlogTitle());
    dialogTask.task.activity.etContent.setImgContent(dialogTask.task.activity.draft.getBlogBody());

    String startDate = dialogTask.task.activity.draft.getStartDate();
    if (StringUtils.isNotEmpty(startDate)) {
      String endDate = dialogTask.task.activity.draft.getEndDate();
      if (StringUtils.isNotEmpty(endDate)) {
        dialogTask.task.activity.tvDate.setText(startDate + "~" + endDate);
      } else {
        dialogTask.task.activity.tvDate.setText(startDate);
      }
    }
    String blogOpenTypeName = dialogTask.task.activity.draft.getBlogOpenTypeName();
    if (StringUtils.isNotEmpty(blogOpenTypeName)) {
      dialogTask.task.activity.tvPower.setText(blogOpenTypeName);
    }
    dialog.dismiss();
  }
}
