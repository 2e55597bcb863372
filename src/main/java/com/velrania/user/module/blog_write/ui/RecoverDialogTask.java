/*
 * Builds and shows the recovery dialog on the UI thread, and skips it once the activity is no
 * longer alive. The title string follows blogType: "1" gives week, "2" gives month and anything
 * else gives day. The positive button uses RewriteClickListener and the negative one
 * RecoverClickListener, and both share this task's draft.
 */
package com.velrania.user.module.blog_write.ui;

import com.dorvabex.weight.CustomDialogNew;
import com.velrania.user.R;
import com.velrania.user.module.blog_write.entity.DbBlogDraftInfoV2VO;

class RecoverDialogTask implements Runnable {

  final DraftRecoverTask task;

  final DbBlogDraftInfoV2VO draft;

  RecoverDialogTask(DraftRecoverTask task, DbBlogDraftInfoV2VO draft) {
    this.task = task;
    this.draft = draft;
  }

  @Override
  public void run() {
    if (task.activity.isAlive()) {
      String blogTypeName;
      if ("1".equals(task.activity.blogType)) {
        blogTypeName = task.activity.getString(R.string.blog_week_error_do_you_want_to_recover);
      } else if ("2".equals(task.activity.blogType)) {
        blogTypeName = task.activity.getString(R.string.blog_month_error_do_you_want_to_recover);
      } else {
        blogTypeName = task.activity.getString(R.string.blog_day_error_do_you_want_to_recover);
      }
      new CustomDialogNew.Builder(task.activity.context)
              .setTitle(blogTypeName)
              .setPositiveButton("重新填写", new RewriteClickListener(this))
              .setNegativeButton("立即恢复", new RecoverClickListener(this))
              .create().show();
    }
  }
}
