/*
 * Feeds a region and school picker with three levels of data and caches each level so repeated
 * picks avoid network calls. Provinces come from a serialized cache file, which is checked against
 * the server using its verify string and rewritten when the server sends a new non-empty list. A
 * province's children are looked up in that loaded list. Schools are fetched once per city id and
 * kept in a map. loadChildren returns data only after provinces have loaded. loadChildren must
 * also run before loadSchools, because the school request uses the selected province's id.
 */
package com.velrania.user.view.impl;

import android.app.Activity;

import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.utils.FileUtils2;
import com.dorvabex.weight.linkage_data_selecte.LinkageListener.DataCallback;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.constants.Constants;
import com.velrania.user.base.presenter.ActivityPresenter;
import com.velrania.user.base.view.address_select.SystemAddressListBean;
import com.velrania.user.auth.api.AddressVerifyRequest;
import com.velrania.user.network.api.SchoolListApi;
import com.velrania.user.view.contract.AddressSelectDataSource;
import com.velrania.user.view.contract.AddressSelectView;
import com.velrania.user.module.common.entity.SchoolInfoVO;
import com.velrania.user.module.common.entity.SchoolListVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class AddressSelectPresenter extends ActivityPresenter<AddressSelectView> implements AddressSelectDataSource {

    /**
     * Last address list from the cache file or the server; null means neither has supplied one.
     */
    private SystemAddressListBean cachedAddress;
    private List<Id8NameVO> provinces; // 缓存

    /**
     * Set by loadChildren and read by loadSchools for the province id of the school request.
     */
    private Id8NameVO selectedRegion;// 选中的省

    private List<Id8NameVO> children;
    /**
     * Shared list handed to the callback on a school cache miss. Its contents are replaced on the
     * next miss, whereas a cache hit hands over the stored list itself.
     */
    private List<Id8NameVO> schoolList = new ArrayList<>();// 缓存城市对应的学校列表

    private Map<String, List<Id8NameVO>> schoolCache = new HashMap<>();// key:城市id

    private Id8NameVO selectedCity;

    public AddressSelectPresenter(Activity activity, AddressSelectView view) {
        super(activity, view);
    }

    /**
     * The cache is read first so its verify value can be sent; with no cache an empty string is
     * sent. The reply then decides whether the cache is kept or replaced.
     */
    private void loadAddressList(DataCallback<Id8NameVO> callback) {
        cachedAddress = (SystemAddressListBean) FileUtils2.readSerializable(new File(FileUtils2.getCacheRootDir(activity), Constants.ADDRESS_CONFIG_FILE));
        String verify = cachedAddress != null ? cachedAddress.getVerify() : "";
        AddressVerifyRequest.verifyAddress(activity, this.baseView, false, verify, new HttpCallback<XybJavaResponseBean<SystemAddressListBean>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<SystemAddressListBean> bean) {
                // A non-200 code falls back to the cached list, or reports null when there is
                // none.
                if (bean.getCode() != 200) {
                    if (cachedAddress != null) {
                        deliverAddressList(callback);
                    } else {
                        callback.onData(null);
                    }
                } else {
                    // Only a non-null, non-empty list counts as new data. For example, a 200 reply
                    // with an empty list keeps the cached list.
                    if (bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                        cachedAddress = bean.getData();
                        // 把新数据写入存储
                        FileUtils2.writeSerializable(cachedAddress,
                                new File(FileUtils2.getCacheRootDir(activity), Constants.ADDRESS_CONFIG_FILE));
                        deliverAddressList(callback);
                    } else if (cachedAddress != null) {
                        //未更新
                        deliverAddressList(callback);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // A network failure is handled like a non-200 reply: cached data if present,
                // otherwise null.
                if (cachedAddress != null) {
                    deliverAddressList(callback);
                } else {
                    callback.onData(null);
                }
            }
        });
    }

    /**
     * Also stores the list in provinces, which lets loadProvinces and loadChildren answer from
     * memory afterwards.
     */
    private void deliverAddressList(DataCallback<Id8NameVO> callback) {
        if (cachedAddress != null) {
            provinces = cachedAddress.getList();
            callback.onData(provinces);
        } else {
            callback.onData(null);
        }
    }

    @Override
    public void loadSchools(Id8NameVO city, DataCallback<Id8NameVO> callback) {
        // selectedRegion must already have been set by loadChildren, because a cache miss reads
        // its id.
        selectedCity = city;
        // Keyed by city id, so picking the same city again answers at once without a request.
        if (schoolCache.containsKey(selectedCity.getId())) {
            callback.onData(schoolCache.get(selectedCity.getId()));
        } else {
            SchoolListApi.fetchSchoolList(activity, selectedRegion.getId(), selectedCity.getId(),
                    "", "", "", "", baseView, false, new HttpCallback<XybJavaResponseBean<SchoolListVO>>() {
                        @Override
                        public void onSuccess(XybJavaResponseBean<SchoolListVO> bean) {
                            if (bean.getCode() != 200) {
                                callback.onData(null);
                            } else {
                                SchoolListVO data = bean.getData();
                                if (data != null) {
                                    ArrayList<SchoolInfoVO> list = data.getList();
                                    if (list != null) {
                                        Id8NameVO vo;
                                        List<Id8NameVO> children = new ArrayList<>();
                                        // Each school becomes an Id8NameVO carrying its id, name
                                        // and partner flag, in server order.
                                        for (SchoolInfoVO v : list) {
                                            vo = new Id8NameVO();
                                            vo.setId(v.getSchoolId());
                                            vo.setName(v.getSchoolName());
                                            vo.setIsPartner(v.getIsPartner());
                                            children.add(vo);
                                        }
                                        // Stored under the city argument's id. An empty list is
                                        // cached too, so that city is not fetched again.
                                        schoolCache.put(city.getId(), children);
                                        schoolList.clear();
                                        schoolList.addAll(children);
                                        callback.onData(schoolList);
                                    } else {
                                        callback.onData(null);
                                    }
                                } else {
                                    callback.onData(null);
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            // Errors are not cached, so the next pick of this city retries the
                            // request.
                            callback.onData(null);
                        }
                    });
        }
    }

    @Override
    public void loadProvinces(DataCallback<Id8NameVO> callback) {
        // provinces is set only through deliverAddressList. A null result therefore leaves it
        // null, and the next call goes back to the file and the server.
        if (provinces != null) {
            callback.onData(provinces);
        } else {
            loadAddressList(callback);
        }
    }

    @Override
    public void loadChildren(Id8NameVO region, DataCallback<Id8NameVO> callback) {
        // Until provinces is loaded, every call reports null.
        if (region != null && provinces != null) {
            selectedRegion = region;
            for (Id8NameVO vo : provinces) {
                // Matching is by id equality, so the passed region may be a different object from
                // the loaded one. The first match wins, and no match reports null.
                if (region.getId().equals(vo.getId())) {
                    children = vo.getList();
                    callback.onData(children);
                    return;
                }
            }
            callback.onData(null);
        } else {
            callback.onData(null);
        }
    }
}
