/*
 * Loads the industry list for a view and falls back to a JobsIndustryListVO serialized in the
 * cache directory. onToggle reads the cached copy first and sends its verify value with the
 * request. A 200 response with a non-empty list is written back to the cache and shown. Error
 * codes, network failures and empty lists fall back to the cached copy. ResponseErrorHandler or
 * the default onError is used only when no copy exists.
 */
package com.velrania.user.auth.presenter;

import android.app.Activity;

import com.dorvabex.utils.FileUtils2;
import com.velrania.user.auth.api.IndustryListApi;
import com.velrania.user.auth.contract.IndustryListView;
import com.velrania.user.auth.contract.ToggleListener;
import com.velrania.user.base.constants.Constants;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.presenter.ActivityPresenter;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.common.bean.JobsIndustryListVO;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

public class IndustryListPresenter extends ActivityPresenter<IndustryListView> implements ToggleListener {

    public IndustryListPresenter(Activity activity, IndustryListView baseView) {
        super(activity, baseView);
    }


    @Override
    public void onToggle(boolean open) {

        // The cache is read on the calling thread before the request starts. The success path
        // writes to the same file, so both sides must keep building the same path.
        File file = new File(FileUtils2.getCacheRootDir(activity), Constants.INDUSTRY_CONFIG_FILE);
        JobsIndustryListVO cached = (JobsIndustryListVO) FileUtils2.readSerializable(file);

        // Left empty when nothing is cached. The value is passed to IndustryListApi as it is.
        String verify = "";
        if(cached != null){
            verify = cached.getVerify();
        }

        IndustryListApi.requestIndustryList(activity, baseView, open, verify, new HttpCallback<XybJavaResponseBean<JobsIndustryListVO>>() {

            @Override
            public void onSuccess(XybJavaResponseBean<JobsIndustryListVO> t) {

                if (t.getCode() == 200) {

                    JobsIndustryListVO data = t.getData();
                    if (data != null) {
                        ArrayList<JobsIndustryListVO.JobsIndustry> list = data.getList();
                        // The cache is only overwritten by a non-empty list, so a valid earlier
                        // list survives an empty reply. The cached value shown in the else branch
                        // can be null. If the data itself is null, neither branch runs and the
                        // view is not updated.
                        if(list != null && list.size() > 0){
                            File file = new File(FileUtils2.getCacheRootDir(activity), Constants.INDUSTRY_CONFIG_FILE);
                            FileUtils2.writeSerializable(data, file);
                            baseView.setListData(data);
                        }else{
                            baseView.setListData(cached);
                        }
                    }

                } else {
                    // An error code with a cache present is not reported to the user; the stale
                    // list is shown instead.
                    if(cached != null){
                        baseView.setListData(cached);
                    }else {
                        ResponseErrorHandler.handle(activity, t);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {

                // Network failures follow the same rule as error codes: use the cache if present,
                // else HttpCallback's default handling.
                if(cached != null){
                    baseView.setListData(cached);
                }else{
                    super.onError(call, e);
                }
            }
        });
    }

}
