/*
 * Base fragment that gives subclasses the BaseView operations: liveness check, loading dialog,
 * toasts and an HTTP tag. onAttach sets the tag and context and creates the dialog. onDetach
 * cancels requests with that tag and drops the dialog, so dialog calls do nothing once the
 * fragment is detached. Toast calls swallow any exception, so a fragment that is already gone
 * fails quietly.
 */
package com.dorvabex.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.utils.ToastUtils2;
import com.dorvabex.weight.LoadingDialog;

/**
 *
 * Fragment基类
 */
public class XybFragment extends Fragment implements BaseView {

    protected String httpTag;
    protected Context context;
    protected LoadingDialog loadingDialog;

    /**
     * 获取数据后，显示界面前要先判断  Activity是否还是存活状态。
     */
    @Override
    public boolean isAlive() {
        // Checks the host activity, which is null once detached, rather than the fragment's own
        // state.
        Activity activity = getActivity();
        if (activity == null){
            return false;
        }else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return !(activity.isDestroyed() || activity.isFinishing());
            }else {
                return !activity.isFinishing();
            }
        }
    }

    @Override
    public Context getContext() {
        // Falls back to the application context while detached, so callers get a non-null context
        // whenever DorvabexApplication.applicationContext has been set.
        return super.getContext() == null ? DorvabexApplication.applicationContext : super.getContext();
    }

    @Override
    public String getHttpTag() {
        return httpTag;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        httpTag = getClass().getSimpleName();
        // Runs after super.onAttach, so getContext returns the host's context here, not the
        // fallback.
        this.context = getContext();
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void onDetach() {
        // Cancels by tag before super.onDetach; the dialog is set to null afterwards, so later
        // showLoading calls do nothing until the next attach.
        HttpClient.getInstance().cancelByTag(httpTag);
        if (null != loadingDialog) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
        super.onDetach();
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void dissLoading() {
        // Uses isAdded rather than isAlive, so nothing is dismissed once the fragment has left its
        // activity.
        if (loadingDialog != null && loadingDialog.isShowing() && isAdded()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void toast(String msg) {
        // Any failure while showing the toast is caught and ignored.
        try {
            if (isAdded() && StringUtils.isNotEmpty(msg)) {
                ToastUtils2.show(getContext(), msg);
            }
        }catch (Exception e){

        }
    }

    @Override
    public void toast(int strRes) {
        try {
            toast(getString(strRes));
        }catch (Exception e){

        }
    }

    @Override
    public void toastNew(int title, int msg, int mode) {
        toastNew(getString(title), getString(msg), mode);
    }

    @Override
    public void toastNew(String title, String msg, int mode) {
        // Only the title must be non-empty here, unlike the activity version, which checks both.
        if (StringUtils.isNotEmpty(title)) {
            try {
                ToastUtils.show(context, title, msg, mode);
            }catch (Exception e){

            }
        }
    }

    @Override
    public void showNetError() {

    }

}
