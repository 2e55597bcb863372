/*
 * Fragment base that calls loadData once, after its view exists and the fragment has become
 * visible to the user. setUserVisibleHint records visibility and either tries to load or calls the
 * onUserInvisible hook. isViewCreated is only cleared here, in onDestroyView, so subclasses must
 * set it once their views are ready and then call tryLoadData.
 */
package com.velrania.user.base.ui;

import com.dorvabex.base.XybFragment;

/**
 * 懒加载 Fragment
 */
public abstract class XybLazyFragment extends XybFragment {

    protected boolean isDataLoaded;
    protected boolean isViewCreated;
    protected boolean isVisibleToUser;

    // 尝试加载数据
    protected void tryLoadData() {
        // All three conditions must hold. For example, a fragment made visible before its view
        // exists loads only when a later tryLoadData call finds isViewCreated true.
        if (isViewCreated && isVisibleToUser && !isDataLoaded) {
            // 加载数据逻辑
            loadData();
            // The flag is set after loadData returns, so if loadData throws, a later call tries
            // again. Nothing in this class resets the flag, so a recreated view does not reload.
            isDataLoaded = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible tries to load; becoming hidden calls the hook instead and never loads.
        if (isVisibleToUser) {
            this.isVisibleToUser = true;
            tryLoadData();
        } else {
            this.isVisibleToUser = false;
            onUserInvisible();
        }
    }

    protected void onUserInvisible() {
    }

    // 加载数据逻辑
    protected abstract void loadData();
}
