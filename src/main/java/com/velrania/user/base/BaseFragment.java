/*
 * Fragment counterpart of the activity base. A loading dialog lives from onAttach to onDetach, and
 * detaching also cancels HTTP requests for the host context. Toast helpers act only while the
 * fragment is added and swallow any exception, so a late callback after detach cannot crash.
 */
package com.velrania.user.base;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.Fragment;

import com.dorvabex.okhttp.HttpManager;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.LoadingDialog;

public class BaseFragment extends Fragment implements BaseView {
	protected LoadingDialog loadingDialog;
	protected Context context;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
		// Recreated on every attach, so it always belongs to the current host.
		loadingDialog = new LoadingDialog(context);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		if(loadingDialog != null) {
			if(loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			// Cleared so that showLoading or dissLoading called after detach does nothing instead
			// of touching the old host's dialog.
			loadingDialog = null;
		}
		// Uses the context saved in onAttach, because the fragment no longer has a host at this
		// point.
		HttpManager.getInstance().cancelRequests(context);
	}

	public void showLoading() {
        if(loadingDialog != null && !loadingDialog.isShowing()) {
        	loadingDialog.show();
        }
	}

	public void dissLoading() {
		if(loadingDialog != null && loadingDialog.isShowing()) {
        	loadingDialog.dismiss();
        }
	}

	public void toast(String msg) {
		try {
			if(isAdded() && StringUtils.isNotEmpty(msg)) {
				ToastUtils.show(getContext(), msg);
			}
        } catch(Exception ex) {}
	}

	public void toast(int msgId) {
		try {
			// getString throws IllegalStateException when the fragment is not attached; the catch
			// turns that into a no-op.
			toast(getString(msgId));
		} catch(Exception ex) {}
	}

	/**
	 * Requests made for this fragment carry its class name as their tag.
	 */
	public String getHttpTag() {
		return getClass().getSimpleName();
	}

	/**
	 * Judged by the host activity: false without one, or once it is finishing or destroyed.
	 */
	public boolean isAlive() {
		Activity activity = getActivity();
		return activity != null && !(activity.isDestroyed() || activity.isFinishing());
	}

	public void toastNew(String title, String msg, int mode) {
		try {
			// Only the title is checked, so msg may be empty.
			if (isAdded() && StringUtils.isNotEmpty(title)) {
				ToastUtils.showToastShort(getContext(), title, msg, mode);
			}
		} catch(Exception ex) {}
	}

	public void toastNew(int title, int msg, int mode) {
		try {
			toastNew(getString(title), getString(msg), mode);
		} catch(Exception ex) {}
	}

	public void showNetError() {
	}

	@Override
	public Context getContext() {
		// Falls back to BaseApplication.applicationContext when the fragment has no host.
		return super.getContext() == null ? BaseApplication.applicationContext : super.getContext();
	}
}
