/*
 * Drives a LinkageDataDialog with one, two or three tabs to pick a province, city and district
 * from an Id8NameVO tree. The dialog asks for each level through LinkageListener. The first
 * request loads the tree through a server check backed by a file cache, and later requests search
 * the provinces and cities already loaded. On dismiss, the dialog's selections are copied back
 * and, when they are complete enough for the level, sent to SelectListener. showNextLevel moves
 * the dialog to the first tab whose level still lacks a selection.
 */
package com.velrania.user.base.view.address_select;

import android.content.Context;
import android.content.DialogInterface;

import com.dorvabex.base.view.BaseView;
import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.utils.FileUtils2;
import com.dorvabex.weight.linkage_data_selecte.LinkageDataDialog;
import com.dorvabex.weight.linkage_data_selecte.LinkageListener;
import com.velrania.user.auth.api.AddressVerifyRequest;
import com.velrania.user.base.constants.Constants;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;

public class AddressSelector {

    /**
     * Levels 1 and 2 give one and two tabs. Any other value gives three tabs, but districts are
     * supplied only when level equals LEVEL_DISTRICT.
     */
    public final static int LEVEL_PROVINCE = 1;
    public final static int LEVEL_CITY = 2;
    public final static int LEVEL_DISTRICT = 3;

    private Context context;
    private BaseView baseView;
    private int level;
    private SelectListener listener;
    private LinkageDataDialog dialog;
    /**
     * Filled from cachedData once a load succeeds and then kept, so later province requests are
     * answered from memory without another server call.
     */
    private List<Id8NameVO> provinces;
    private List<Id8NameVO> cities;
    private List<Id8NameVO> districts;
    private Id8NameVO selectedProvince;
    private Id8NameVO selectedCity;
    private Id8NameVO selectedDistrict;
    /**
     * Holds the tree read from the cache file or received from the server; provideCachedData takes
     * provinces from it.
     */
    private SystemAddressListBean cachedData;

    public AddressSelector(Context context, BaseView baseView, int level) {
        this.context = context;
        this.baseView = baseView;
        this.level = level;

        String[] arrTabText;
        switch (level) {
            case LEVEL_PROVINCE:
                arrTabText = new String[]{"省"};
                break;
            case LEVEL_CITY:
                arrTabText = new String[]{"省", "市"};
                break;
            default:
                arrTabText = new String[]{"省", "市", "区"};
                break;
        }
        dialog = new LinkageDataDialog(context);
        dialog.init(context, arrTabText, new LinkageListener() {
            @Override
            public void onLoadFirst(DataCallback<Id8NameVO> callback) {
                provideProvinces(callback);
            }

            @Override
            public void onLoadSecond(Id8NameVO parent, DataCallback<Id8NameVO> callback) {
                // At LEVEL_PROVINCE the callback is never answered, so the dialog gets no
                // second-level data.
                if (level != LEVEL_PROVINCE) {
                    provideCities(parent, callback);
                }
            }

            @Override
            public void onLoadThird(Id8NameVO parent, DataCallback<Id8NameVO> callback) {
                if (level == LEVEL_DISTRICT) {
                    provideDistricts(parent, callback);
                }
            }

            @Override
            public void onLoadFourth(Id8NameVO parent, DataCallback<Id8NameVO> callback) {
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Read back from the dialog on every dismiss. The listener fires only when
                // province and city are both non-null, or at LEVEL_PROVINCE when province is;
                // district may be null.
                selectedProvince = AddressSelector.this.dialog.getFirstSelected();
                selectedCity = AddressSelector.this.dialog.getSecondSelected();
                selectedDistrict = AddressSelector.this.dialog.getThirdSelected();
                if (selectedProvince != null && (selectedCity != null || level == LEVEL_PROVINCE)
                        && AddressSelector.this.listener != null) {
                    AddressSelector.this.listener.onAddressSelected(
                            selectedProvince, selectedCity, selectedDistrict);
                }
            }
        });
    }

    /**
     * When cachedData is null, the callback is not answered at all.
     */
    private void provideCachedData(final LinkageListener.DataCallback<Id8NameVO> callback) {
        if (cachedData != null) {
            provinces = cachedData.getList();
            callback.onDataLoaded(provinces);
        }
    }

    /**
     * provinces is set only after a load delivers data, so each open before that calls loadRemote
     * again.
     */
    private void provideProvinces(final LinkageListener.DataCallback<Id8NameVO> callback) {
        if (provinces != null) {
            callback.onDataLoaded(provinces);
            return;
        }

        loadRemote(callback);
    }

    public void setTitle(String title) {
        if (dialog != null) {
            dialog.setTitle(title);
        }
    }

    /**
     * The match is made by id, because parent comes back from the dialog. The matched province's
     * list becomes cities, which provideDistricts and showNextLevel then search.
     */
    private void provideCities(Id8NameVO parent, LinkageListener.DataCallback<Id8NameVO> callback) {
        if (parent != null && provinces != null) {
            for (Id8NameVO province : provinces) {
                if (parent.getId().equals(province.getId())) {
                    cities = province.getList();
                    callback.onDataLoaded(cities);
                }
            }
        }
    }

    /**
     * Picks the tab from the selections saved at the last dismiss. Example at LEVEL_DISTRICT: with
     * a province and city chosen, a city with 0 districts gives tab 1 and any other gives tab 2.
     * The city's districts are looked up in cities from the last provideCities call.
     */
    public void showNextLevel() {
        switch (level) {
            case LEVEL_PROVINCE:
                dialog.setCurrentTab(0);
                break;
            case LEVEL_CITY:
                if (selectedProvince == null) {
                    dialog.setCurrentTab(0);
                } else {
                    dialog.setCurrentTab(1);
                }
                break;
            default:
                if (selectedProvince == null) {
                    dialog.setCurrentTab(0);
                } else if (selectedCity == null) {
                    dialog.setCurrentTab(1);
                } else {
                    for (Id8NameVO city : cities) {
                        if (selectedCity.getId().equals(city.getId())) {
                            districts = city.getList();
                            if (districts.size() == 0) {
                                dialog.setCurrentTab(1);
                            } else {
                                dialog.setCurrentTab(2);
                            }
                        }
                    }

                }
                break;
        }
    }

    private void provideDistricts(Id8NameVO parent, LinkageListener.DataCallback<Id8NameVO> callback) {
        if (parent != null && cities != null) {
            for (Id8NameVO city : cities) {
                if (parent.getId().equals(city.getId())) {
                    districts = city.getList();
                    // A city with no districts ends the selection at once instead of opening an
                    // empty district tab.
                    if (districts.size() == 0) {
                        // 没有下级区时直接结束选择
                        dialog.dismiss();
                        dialog.finishSelect();
                    } else {
                        callback.onDataLoaded(districts);
                    }
                }
            }
        }
    }

    private void loadRemote(final LinkageListener.DataCallback<Id8NameVO> callback) {
        // The cached tree's verify string is sent with the request; an empty string is sent when
        // no cache file could be read.
        cachedData = (SystemAddressListBean)
                FileUtils2.readSerializable(new File(FileUtils2.getCacheRootDir(context), Constants.ADDRESS_CONFIG_FILE));
        String verify = cachedData != null ? cachedData.getVerify() : "";
        AddressVerifyRequest.verifyAddress(context, baseView, false, verify, new HttpCallback<XybJavaResponseBean<SystemAddressListBean>>() {

            @Override
            public void onSuccess(XybJavaResponseBean<SystemAddressListBean> stringXybJavaResponseBean) {
                // Any code other than 200 falls back to the cache. With no cache, only a toast is
                // shown and the dialog gets no provinces.
                if (stringXybJavaResponseBean.getCode() != 200) {
                    if (cachedData != null) {
                        provideCachedData(callback);
                    } else {
                        baseView.toast("服务器错误，请重试！");
                    }
                } else {
                    // A non-empty list replaces the cache both in memory and on disk before it is
                    // handed to the dialog. A missing or empty list keeps the cached tree, and
                    // with no cache nothing is delivered.
                    if (stringXybJavaResponseBean.getData() != null
                            && stringXybJavaResponseBean.getData().getList() != null
                            && stringXybJavaResponseBean.getData().getList().size() > 0) {
                        cachedData = stringXybJavaResponseBean.getData();
                        FileUtils2.writeSerializable(cachedData,
                                new File(FileUtils2.getCacheRootDir(context), Constants.ADDRESS_CONFIG_FILE));
                        provideCachedData(callback);
                    } else {
                        if (cachedData != null) {
                            provideCachedData(callback);
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Network errors also fall back to the cache; HttpCallback's own error handling
                // runs only when there is no cache.
                if (cachedData != null) {
                    provideCachedData(callback);
                } else {
                    super.onError(call, e);
                }
            }
        });
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    public interface SelectListener {
        void onAddressSelected(Id8NameVO province, Id8NameVO city, Id8NameVO district);
    }
}
