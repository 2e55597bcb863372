/*
 * Looks up stored unsubmitted drafts for the activity's current draft id off the main thread and
 * offers the first one saved within five days for recovery. It posts a RecoverDialogTask for that
 * draft and then always posts DismissLoadingTask, both through runOnUiThread.
 */
package com.velrania.user.module.blog_write.ui;

import com.dorvabex.utils.DateUtils;
import com.velrania.user.module.blog_write.entity.DbBlogDraftInfoV2VO;

import java.util.List;

class DraftRecoverTask implements Runnable {

  final BlogWriteV2Activity activity;

  DraftRecoverTask(BlogWriteV2Activity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    String recoverDraftId = activity.draft.getId();
    List<DbBlogDraftInfoV2VO> temps = activity.draftDao.queryUnsubmittedById(recoverDraftId);
    long currentTime = DateUtils.currentTimeMillis();
    for (DbBlogDraftInfoV2VO unSubmitedDraft : temps) {
      // 5*24*60*60*1000 is 432,000,000 ms and fits in an int; an error time two days old gives
      // 172,800,000, which is under the limit.
      if ((currentTime - unSubmitedDraft.getErrorTime()) < 5 * 24 * 60 * 60 * 1000) {//毫秒
        //相差时间在5天以内显示对话框
        activity.runOnUiThread(new RecoverDialogTask(this, unSubmitedDraft));
        break;
      }
    }
    activity.runOnUiThread(new DismissLoadingTask(this));
  }
}
