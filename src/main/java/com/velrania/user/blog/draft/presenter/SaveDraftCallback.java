/*
 * Handles the server reply to a draft save started by SaveDraftClickListener. It reaches the
 * presenter, draft and DAO through that listener's fields.
 */
package com.velrania.user.blog.draft.presenter;

import com.velrania.user.R;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.module.blog.ui.MyBlogListActivity;

class SaveDraftCallback extends HttpCallback<XybJavaResponseBean<String>> {
    final SaveDraftClickListener listener;

    SaveDraftCallback(SaveDraftClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(XybJavaResponseBean<String> jsonBean) {
        // A non-200 code shows the save error title together with the response.
        if (jsonBean.getCode() != 200) {
            ResponseErrorHandler.handleErrorWithTitle(listener.presenter.activity, listener.presenter.activity.getString(R.string.save_error_), jsonBean);
        } else {
            listener.presenter.view.toastNew(R.string.congratulations_save_your_success, R.string.empty, 0);
            // After a successful server save, the local copy is marked submitted (1) and written
            // back. Then the blog list for this type opens and the editor closes.
            listener.vo.setIsSubmited(1);
            listener.dao.saveOrUpdate(listener.vo);
            MyBlogListActivity.startActivity(listener.presenter.activity,listener.vo.getBlogType());
            listener.presenter.activity.finish();
        }
    }
}
