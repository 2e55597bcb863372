/*
 * Fragment that defers its first data load until both its view exists and it is visible to the
 * user. setUserVisibleHint tracks visibility and tries the load, and onDestroyView clears the view
 * flag. lazyLoadIfReady runs lazyLoad at most once, because dataLoaded is never reset here.
 */
package com.dorvabex.base;

/**
 * 懒加载 Fragment
 */
public abstract class XybLazyFragment extends XybFragment {
    protected boolean dataLoaded;  // 当前数据是否已经加载完毕。
    protected boolean viewCreated; // 判断当前 Fragment UI 是否被创建。
    protected boolean userVisible; // 判断当前 Fragment 是否可见。


    /**
     *
     * 懒加载数据的请求。
     */
    protected abstract void lazyLoad();

    protected void lazyLoadIfReady() {
        // All three flags must line up; a call made while any is off is simply dropped, not
        // queued.
        if (viewCreated && userVisible && !dataLoaded) {
            lazyLoad();
            // Set only after lazyLoad returns, so a lazyLoad that throws leaves it false and
            // allows another try.
            dataLoaded = true; //设置为true避免多次执行懒加载function
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // dataLoaded stays true, so a recreated view does not load again.
        viewCreated = false;
    }

    /**
     * 监控fragment的可见状态
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            userVisible = true;
            lazyLoadIfReady();
        } else {
            userVisible = false;
            // Subclasses override onUserInvisible to react when the page is hidden.
            onUserInvisible();
        }
    }

    protected void onUserInvisible() {
    }
}
