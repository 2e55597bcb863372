/*
 * Screen contract for a draft: loading and empty states, item count, title access and binding a
 * draft.
 */
package com.velrania.user.blogwrite.view;

import com.velrania.user.module.blog_write.entity.DbBlogDraftInfoV2VO;

public interface DraftItemView {
    void setLoading(boolean loading);

    String getDraftTitle();

    void onItemCount(int count);

    void bindDraft(DbBlogDraftInfoV2VO draftInfo);

    void setEmpty(boolean empty);
}
