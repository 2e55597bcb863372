/*
 * List view for drafts, with a callback reporting which draft was deleted.
 */
package com.velrania.user.blogwrite.view;

import com.dorvabex.base.mvp.BaseListView;
import com.velrania.user.module.blog_write.entity.DbBlogDraftInfoV2VO;

public interface DraftDeleteView extends BaseListView<DbBlogDraftInfoV2VO> {
    void setDeleteSuccess(DbBlogDraftInfoV2VO draftInfo);
}
