/*
 * Every method defaults to doing nothing. A presenter overrides only the names its screen uses,
 * and a call to a name that is not overridden is silently ignored.
 */
package com.dorvabex.base.mvp;

/**
 * The presenter of a paged list: first page, refresh and next page. Presenters name these calls
 * loadList / loadJobs, refreshList / refreshJobs and loadMore / reloadList; each writes the names
 * its screen calls.
 */
public interface BaseListPresenter extends BasePresenter {

    default void loadList(boolean isShow) {
    }

    default void refreshList(boolean isShow) {
    }

    default void loadMore() {
    }

    default void loadJobs(boolean isShowLoading) {
    }

    default void refreshJobs(boolean isShowLoading) {
    }

    default void reloadList() {
    }
}
