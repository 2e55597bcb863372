/*
 * Loads the address list for a view and keeps a serialized copy in the app cache directory as a
 * fallback. onToggle reads the cached SystemAddressListBean, sends its verify value with the
 * request, and in the callback stores and shows a non-empty server list. When the server fails or
 * returns an empty list, it shows the cached copy instead. Errors reach ResponseErrorHandler or
 * HttpCallback's default handler only when nothing was cached.
 */
package com.velrania.user.auth.presenter;

import android.app.Activity;

import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.utils.FileUtils2;
import com.velrania.user.auth.api.AddressVerifyRequest;
import com.velrania.user.auth.contract.AddressListView;
import com.velrania.user.base.constants.Constants;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.presenter.ActivityPresenter;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.base.view.address_select.SystemAddressListBean;
import com.velrania.user.auth.contract.ToggleListener;

import java.io.File;
import java.util.List;

import okhttp3.Call;

public class AddressListPresenter extends ActivityPresenter<AddressListView> implements ToggleListener {

    public AddressListPresenter(Activity activity, AddressListView baseView) {
        super(activity, baseView);
    }


    @Override
    public void onToggle(boolean open) {

        // The cache is read synchronously before the request starts. The success path rewrites the
        // same file, so reads and writes must keep using the same name under the cache root.
        File file = new File(FileUtils2.getCacheRootDir(activity), Constants.ADDRESS_CONFIG_FILE);
        SystemAddressListBean cached = (SystemAddressListBean) FileUtils2.readSerializable(file);

        // Stays empty when no cached copy could be read. It is sent with the request exactly as it
        // is.
        String verify = "";
        if(cached != null){
            verify = cached.getVerify();
        }

        AddressVerifyRequest.verifyAddress(activity, baseView, open, verify, new HttpCallback<XybJavaResponseBean<SystemAddressListBean>>() {

            @Override
            public void onSuccess(XybJavaResponseBean<SystemAddressListBean> t) {

                if (t.getCode() == 200) {
                    SystemAddressListBean data = t.getData();
                    if (data != null) {
                        List<Id8NameVO> list = data.getList();
                        // Only a non-empty list replaces the cache file. An empty or null list
                        // shows the cached copy, which is null when nothing was cached. A 200
                        // response with null data updates nothing.
                        if(list != null && list.size() > 0){
                            File file = new File(FileUtils2.getCacheRootDir(activity), Constants.ADDRESS_CONFIG_FILE);
                            FileUtils2.writeSerializable(data, file);
                            baseView.setListData(data);
                        }else{
                            baseView.setListData(cached);
                        }

                    }
                } else {
                    if(cached != null){
                        baseView.setListData(cached);
                    }else {
                        ResponseErrorHandler.handle(activity, t);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {

                // A failed call still fills the screen from the cache when one exists. Otherwise
                // HttpCallback's own onError runs.
                if(cached != null){
                    baseView.setListData(cached);
                }else{
                    super.onError(call, e);
                }
            }
        });

    }

}
