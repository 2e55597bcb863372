/*
 * Contract the blog writing screen calls for validation, saving, publishing, image picking and
 * loading plans or content. BlogWritePresenterImpl implements it, keeping the visibility and date
 * state inside the presenter.
 */
package com.velrania.user.blogwrite.view;

import android.content.Intent;
import android.view.View;

import com.velrania.user.module.blog_write.dao.DbDraftV2Dao;
import com.velrania.user.module.blog_write.entity.DbBlogDraftInfoV2VO;

public interface BlogWritePresenter {
    void publish(DbDraftV2Dao draftDao, int plans, String title, String body, DbBlogDraftInfoV2VO draftInfo);

    void saveDraftWithConfirm(DbDraftV2Dao draftDao, String title, String body, DbBlogDraftInfoV2VO draftInfo);

    void openPlanEditor(DbBlogDraftInfoV2VO draftInfo);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * In the implementation, type 1 compares against empty input, and any other type compares
     * against draftInfo.
     */
    void confirmExit(int type, String title, String body, DbBlogDraftInfoV2VO draftInfo);

    String getPowerName(String id);

    void loadEditContent(boolean isPb, DbBlogDraftInfoV2VO draftInfo);

    void loadDefaultPlan(boolean isPb, String traineeId);

    void clearDates();

    void showPowerMenu(View view);

    void saveDraftSilently(DbDraftV2Dao draftDao, String title, String body, DbBlogDraftInfoV2VO draftInfo);

    void pickImage(View view, String picHtmls);

    /**
     * The implementation stores the first argument as the start date and the second as the end
     * date.
     */
    void setDateRange(String date, String date2);

    void openCalendar(DbBlogDraftInfoV2VO draftInfo);
}
