/*
 * List view for BlogSplanV2VO items, driven by DraftListPresenter.
 */
package com.velrania.user.blogwrite.view;

import com.dorvabex.base.mvp.BaseListView;
import com.velrania.user.module.blog_write.entity.BlogSplanV2VO;

public interface PlanListView extends BaseListView<BlogSplanV2VO>{
}
