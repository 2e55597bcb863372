/*
 * Runs off the UI thread and loads the unsubmitted drafts for one plan id. For the first draft
 * that is recent enough, it posts a prompt runnable back to the activity's UI thread.
 */
package com.velrania.user.module.web.ui;

import com.dorvabex.utils.DateUtils;
import com.velrania.user.module.blog_write.dao.DbDraftV2Dao;
import com.velrania.user.module.blog_write.entity.DbBlogDraftInfoV2VO;

import java.util.List;

class DraftCheckTask implements Runnable {

    final String planId;
    final WebActivity activity;

    DraftCheckTask(WebActivity activity, String planId) {
        this.activity = activity;
        this.planId = planId;
    }

    @Override
    public void run() {
        DbDraftV2Dao draftDao = new DbDraftV2Dao(activity.context);
        List<DbBlogDraftInfoV2VO> list = draftDao.queryUnsubmittedById(planId);
        long currentTime = DateUtils.currentTimeMillis();
        for (DbBlogDraftInfoV2VO draft : list) {
            // 大于5天之前的草稿不再提示
            if (currentTime - draft.getErrorTime() < 5 * 24 * 60 * 60 * 1000L) {
                // The window is 5*24*60*60*1000 = 432,000,000 ms. The break means each run shows
                // at most one prompt, for the first qualifying draft in list order.
                activity.runOnUiThread(new DraftPromptRunnable(this, draft, draftDao));
                break;
            }
        }
    }
}
