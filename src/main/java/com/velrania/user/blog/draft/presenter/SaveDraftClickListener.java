/*
 * Positive button of the save-to-draft dialog built in saveDraftWithConfirm. It holds the title,
 * body, draft and DAO captured then, and on tap merges them into the draft and sends the save
 * request, whose reply SaveDraftCallback handles.
 */
package com.velrania.user.blog.draft.presenter;

import android.content.DialogInterface;

import com.velrania.user.blog.api.BlogSaveApi;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.blog_write.dao.DbDraftV2Dao;
import com.velrania.user.module.blog_write.entity.DbBlogDraftInfoV2VO;

class SaveDraftClickListener implements DialogInterface.OnClickListener {
    final BlogWritePresenterImpl presenter;
    final String title;
    final String body;
    final DbBlogDraftInfoV2VO vo;
    final DbDraftV2Dao dao;

    SaveDraftClickListener(BlogWritePresenterImpl presenter, String title, String body, DbBlogDraftInfoV2VO vo, DbDraftV2Dao dao) {
        this.presenter = presenter;
        this.title = title;
        this.body = body;
        this.vo = vo;
        this.dao = dao;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The dates come from the presenter at tap time, and "1" keeps the entry a draft; the
        // request then reads the merged values from vo.
        presenter.fillDraft(title, body, vo, presenter.startDate, presenter.endDate, "1");
        // Passing this lets the callback reach presenter, vo and dao.
        BlogSaveApi.requestSaveBlog(presenter.activity, presenter.view, true, UserSession.getUid(presenter.activity), vo.getTraineeId(), vo.getBlogId(),
                vo.getBlogTitle(), vo.getBlogBody(), vo.getBlogType(),
                vo.getBlogOpenType(), vo.getStartDate(), vo.getEndDate(), vo.getIsDraft(), vo.getBlogVersion(), new SaveDraftCallback(this));
    }
}
