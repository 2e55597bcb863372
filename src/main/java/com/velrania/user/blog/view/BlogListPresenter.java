/*
 * Declares what the blog marking list screen asks of its presenter: choosing the blog type, state
 * and plan filters, removing an entry, opening drafts, and loading pages. BlogListPresenterImpl
 * implements it.
 */
package com.velrania.user.blog.view;

import android.view.View;

import com.dorvabex.base.mvp.BasePresenter;
import com.velrania.user.base.rx.RxBlog;
import com.velrania.user.module.blog.adapter.BlogMarkingListAdapter;
import com.velrania.user.module.blog.entity.MarkingInfoVO;

import java.util.List;

public interface BlogListPresenter extends BasePresenter {
    /**
     * In the implementation, typePosition values 0, 1 and 2 map to blog types "0", "1" and "2",
     * and each call reloads.
     */
    void selectBlogType(int typePosition);
    void removeBlog(List<MarkingInfoVO> list, BlogMarkingListAdapter adapter, RxBlog rxBlog);

    void showPlanPopup(View view);

    void showStatePopup(View view);
    void openDraftList();
    /**
     * This sets the type without triggering a load.
     */
    void setBlogType(String type);
    /**
     * Clears the list and loads the first page again.
     */
    void reload(boolean showLoading);
    /**
     * Loads the next page.
     */
    void loadData();
    void loadMarkingList(boolean showLoading);
}
