/*
 * Drives the city picker: it loads the full city list and the hot cities over HTTP, runs AMap
 * location, and supplies a fixed alphabet index. Location outcomes come through the
 * AMapLocationHelper listener set in the constructor and reach the view as integer state codes.
 * startLocation reports 1 before starting, then the listener reports 2, 3 or 4. loadCityList
 * caches its last response, and openCitySearch opens the search screen only when that cache holds
 * a successful one, so loadCityList must finish first. onDestroy releases the location helper.
 */
package com.velrania.user.home.presenter;

import android.app.Activity;
import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.utils.AMapLocationHelper;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.home.api.CityApi;
import com.velrania.user.home.api.CityListApi;
import com.velrania.user.home.contract.CityPresenter;
import com.velrania.user.home.contract.CityView;
import com.velrania.user.module.home.entity.CityVO;
import com.velrania.user.module.home.ui.CitySearchActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CityPresenterImpl implements CityPresenter {
    private Activity activity;
    private CityView view;
    /**
     * Created once per presenter and released only in onDestroy.
     */
    private AMapLocationHelper locationHelper;
    /**
     * The last city-list response, successful or not; it is null until loadCityList's callback
     * runs, and openCitySearch reads it.
     */
    private XybJavaResponseBean<List<CityVO>> cityResponse;

    public CityPresenterImpl(Activity activity, CityView view) {
        this.activity = activity;
        this.view = view;
        locationHelper = new AMapLocationHelper(activity);
        // The listener maps each outcome to a state code: success gives 2 with the location,
        // permission denial gives 3, and both failure and service stop give 4 with null, so the
        // view cannot tell those last two apart.
        locationHelper.setListener(new AMapLocationHelper.LocationCallback() {
            @Override
            public void onLocationSuccess(AMapLocation aMapLocation) {
                // Only this path gives the view a non-null AMapLocation; every other locationState
                // call passes null.
                CityPresenterImpl.this.view.locationState(
                        2,
                        aMapLocation);
            }

            @Override
            public void onLocationFailed() {
                CityPresenterImpl.this.view.locationState(
                        4,
                        null);
            }

            @Override
            public void onPermissionDenied() {
                CityPresenterImpl.this.view.locationState(
                        3,
                        null);
            }

            @Override
            public void onServiceStopped() {
                CityPresenterImpl.this.view.locationState(
                        4,
                        null);
            }
        });
    }

    @Override
    public void loadHotCity() {
        // Hot cities come from CityListApi, separate from the full list, and nothing from this
        // response is cached.
        CityListApi.loadCities(activity, view, false, new HttpCallback<XybJavaResponseBean<List<CityVO>>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<List<CityVO>> result) {
                // Any code other than 200 goes to ResponseErrorHandler and leaves the view
                // unchanged; only a 200 hands getData to setHotCity.
                if (result.getCode() != 200) {
                    ResponseErrorHandler.handle(activity, result);
                } else {
                    view.setHotCity(result.getData());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        locationHelper.destroy();
    }

    @Override
    public void startLocation() {
        // State 1 is reported before start(), so the view enters the starting state before any
        // listener callback can replace it.
        view.locationState(1, null);
        locationHelper.start();
    }

    @Override
    public List<CityVO> getIndexList() {
        // A fixed index of 22 letter headers, A to Z without I, O, U and V, each with itemType 3;
        // it does not depend on the loaded cities.
        String indexStr = "[\n" +
                "    {\n" +
                "        \"nameCode\": \"A\",\n" +
                "        \"itemType\": 3\n" +
                "    },\n" +
                "    {\n" +
                "        \"nameCode\": \"B\",\n" +
                "        \"itemType\": 3\n" +
                "    },\n" +
                "    {\n" +
                "        \"nameCode\": \"C\",\n" +
                "        \"itemType\": 3\n" +
                "    },\n" +
                "    {\n" +
                "        \"nameCode\": \"D\",\n" +
                "        \"itemType\": 3\n" +
                "    },\n" +
                "    {\n" +
                "        \"nameCode\": \"E\",\n" +
                "        \"itemType\": 3\n" +
                "    },\n" +
                "    {\n" +
                "        \"nameCode\": \"F\",\n" +
                "        \"itemType\": 3\n" +
                "    },\n" +
                "    {\n" +
                "        \"nameCode\": \"G\",\n" +
                "        \"itemType\": 3\n" +
                "    },\n" +
                "    {\n" +
                "        \"nameCode\": \"H\",\n" +
                "        \"itemType\": 3\n" +
                "    },\n" +
                "    {\n" +
                "        \"nameCode\": \"J\",\n" +
                "        \"itemType\": 3\n" +
                "    },\n" +
                "    {\n" +
                "        \"nameCode\": \"K\",\n" +
                "        \"itemType\": 3\n" +
                "    },\n" +
                "    {\n" +
                "        \"nameCode\": \"L\",\n" +
                "        \"itemType\": 3\n" +
                "    },\n" +
                "    {\n" +
                "        \"nameCode\": \"M\",\n" +
                "        \"itemType\": 3\n" +
                "    },\n" +
                "    {\n" +
                "        \"nameCode\": \"N\",\n" +
                "        \"itemType\": 3\n" +
                "    },\n" +
                "    {\n" +
                "        \"nameCode\": \"P\",\n" +
                "        \"itemType\": 3\n" +
                "    },\n" +
                "    {\n" +
                "        \"nameCode\": \"Q\",\n" +
                "        \"itemType\": 3\n" +
                "    },\n" +
                "    {\n" +
                "        \"nameCode\": \"R\",\n" +
                "        \"itemType\": 3\n" +
                "    },\n" +
                "    {\n" +
                "        \"nameCode\": \"S\",\n" +
                "        \"itemType\": 3\n" +
                "    },\n" +
                "    {\n" +
                "        \"nameCode\": \"T\",\n" +
                "        \"itemType\": 3\n" +
                "    },\n" +
                "    {\n" +
                "        \"nameCode\": \"W\",\n" +
                "        \"itemType\": 3\n" +
                "    },\n" +
                "    {\n" +
                "        \"nameCode\": \"X\",\n" +
                "        \"itemType\": 3\n" +
                "    },\n" +
                "    {\n" +
                "        \"nameCode\": \"Y\",\n" +
                "        \"itemType\": 3\n" +
                "    },\n" +
                "    {\n" +
                "        \"nameCode\": \"Z\",\n" +
                "        \"itemType\": 3\n" +
                "    }\n" +
                "]";
        // The ArrayList<CityVO> TypeToken lets Gson build CityVO elements, and every call parses a
        // fresh list from the string.
        Type classType = new TypeToken<ArrayList<CityVO>>() {
        }.getType();
        return new Gson().fromJson(indexStr, classType);
    }

    @Override
    public void loadCityList() {
        CityApi.getCityList(activity, view, false, new HttpCallback<XybJavaResponseBean<List<CityVO>>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<List<CityVO>> result) {
                // The response is stored before the code check, so a failed response replaces an
                // earlier successful one, and openCitySearch then does nothing until a later 200
                // arrives.
                cityResponse = result;
                if (result.getCode() != 200) {
                    ResponseErrorHandler.handle(activity, result);
                } else {
                    view.setCityListData(result.getData());
                }
            }
        });
    }

    @Override
    public void openCitySearch(int entranceType) {
        // This does nothing, with no message to the user, when the list has not loaded yet or the
        // last load failed.
        if (cityResponse != null && cityResponse.getCode() == 200) {
            Intent intent = new Intent(activity, CitySearchActivity.class);
            // The cached response goes under "DATA" and entranceType under "TYPE";
            // CitySearchActivity must read the same keys.
            intent.putExtra("DATA", cityResponse);
            intent.putExtra("TYPE", entranceType);
            activity.startActivity(intent);
        }
    }
}
