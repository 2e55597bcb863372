/*
 * Shows a city picker: a fixed block of location and hot-city rows on top, then the full city list
 * sorted together with index headers, plus a side letter bar that jumps to a header. onCreate
 * binds views, builds the adapter and its four row delegates in initView, then asks the presenter
 * for the location, the hot cities and the city list. The presenter answers through locationState,
 * setHotCity and setCityListData, which fill rows in the shared cityList. Any city tap goes
 * through postJobPostEvent, which posts an RxBus event whose code depends on the "TYPE" extra.
 */
package com.velrania.user.module.home.ui;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.dorvabex.adapter.recycleview.ItemDecoration.PinnedHeaderDecoration;
import com.dorvabex.adapter.recycleview.MultiItemTypeAdapter;
import com.dorvabex.base.interfaces.OnItemClickListener;
import com.dorvabex.utils.CommonUtils;
import com.dorvabex.utils.RxBus;
import com.dorvabex.weight.FoucsLinearLayoutManager;
import com.dorvabex.weight.SideBarView;
import com.velrania.user.R;
import com.velrania.user.base.rx.RxJobPostHome;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.home.contract.CityPresenter;
import com.velrania.user.home.contract.CityView;
import com.velrania.user.home.presenter.CityPresenterImpl;
import com.velrania.user.module.home.adapter.CityHotDelagate;
import com.velrania.user.module.home.adapter.CityItemDelegate;
import com.velrania.user.module.home.adapter.LocationDelegate;
import com.velrania.user.module.home.adapter.PinnedCityDelegate;
import com.velrania.user.module.home.entity.CityVO;
import com.velrania.user.module.home.utils.CityNameComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 类名：城市列表
 */
public class CityListActivity extends XybActivity implements CityView {

    /**
     * Values passed in the "TYPE" extra by startActivity; TYPE_HOME is also the default when
     * onCreate finds no extra, and only TYPE_SEARCH changes the event code that postJobPostEvent
     * sends.
     */
    public static final int TYPE_HOME = 0; // 主页
    public static final int TYPE_SEARCH = 1; //搜索

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.side_view)
    SideBarView sideView;

    private CityPresenter presenter;
    private MultiItemTypeAdapter adapter; // 适配器
    private LocationDelegate locationDelegate; // 定位
    /**
     * Backing list shared with the adapter: initView seeds four fixed rows (location header,
     * located city, hot-city header, hot-city section) and setCityListData appends the sorted
     * cities after them, so index 3 is the hot-city section that setHotCity looks up.
     */
    private List<CityVO> cityList = new ArrayList<>();
    /**
     * Kept as a field so locationState can fill in name and id in place; the adapter sees the
     * change because the same object sits in cityList.
     */
    private CityVO locatedCity; // 当前定位城市
    private CityVO hotCitySection; // 热门城市占位
    /**
     * Kept because the side-bar handler needs scrollToPositionWithOffset, which the plain
     * RecyclerView does not offer.
     */
    private LinearLayoutManager layoutManager;// recycler的layoutManager

    private int sourceType;



    private void initView() {
        tvTitle.setText(R.string.city_list);
        layoutManager = new FoucsLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // 标题悬停
        PinnedHeaderDecoration decoration = new PinnedHeaderDecoration();
        // Every row of item type 3 is pinned as a sticky header, since the creator returns true
        // for any position.
        decoration.registerTypePinnedHeader(3, new PinnedHeaderDecoration.PinnedHeaderCreator() {
            @Override
            public boolean create(RecyclerView view, int position) {
                return true;
            }
        });
        recyclerView.addItemDecoration(decoration);

        // 定义适配器
        adapter = new MultiItemTypeAdapter(this, cityList);
        CityItemDelegate cityItemDelegate = new CityItemDelegate(); // 城市条目
        locationDelegate = new LocationDelegate(); // 定位条目
        CityHotDelagate delagate = new CityHotDelagate(context); // 热门城市条目
        PinnedCityDelegate pinnedCityDelegate = new PinnedCityDelegate(); // 占位条目，主要用来定位、热门城市、城市首字母
        adapter.addItemViewDelegate(cityItemDelegate);
        adapter.addItemViewDelegate(locationDelegate);
        adapter.addItemViewDelegate(delagate);
        adapter.addItemViewDelegate(pinnedCityDelegate);

        // The order of these four adds matters: setHotCity reads index 3 and expects
        // hotCitySection there.
        CityVO locationCityTittle = new CityVO(); // 定位标题
        locationCityTittle.setItemType(3);
        locationCityTittle.setNameCode(getString(R.string.location_city));
        cityList.add(locationCityTittle);
        locatedCity = new CityVO(); // 定位结果为空
        locatedCity.setItemType(1);
        cityList.add(locatedCity);
        CityVO hotCityTittle = new CityVO(); // 热门标题
        hotCityTittle.setItemType(3);
        hotCityTittle.setNameCode(getString(R.string.hot_city));
        cityList.add(hotCityTittle);
        hotCitySection = new CityVO();  // 热门城市为空
        hotCitySection.setItemType(2);
        cityList.add(hotCitySection);
        recyclerView.setAdapter(adapter);

        // 监听
        locationDelegate.setCallback(new LocationDelegate.LocationCallback() {
            @Override
            public void onCityLocationClick(CityVO cityVO) {
                postJobPostEvent(cityVO);
            }

            @Override
            public void onOpenLocationClick(int state) {
                // State 4 restarts location through the presenter; state 3 sends the user to
                // system settings; any other state does nothing.
                if (state == 4){ // 重新定位
                    presenter.startLocation();
                }else if (state == 3){ // 去开启定位
                    //判断gps开启
                    if (CommonUtils.isLocationServiceEnabled(context)) {
                        //判断当前定位场景
                        int high = CommonUtils.checkOp(context, 2, "android:fine_location");
                        int lower = CommonUtils.checkOp(context, 1, "android:fine_location");
                        // Both op checks use the fine-location op; if either reports MODE_IGNORED
                        // the app permission page opens, otherwise nothing happens even though the
                        // location service is on.
                        if (AppOpsManager.MODE_IGNORED == high
                                || AppOpsManager.MODE_IGNORED == lower) {
                            CommonUtils.openPermissionSettings(context);
                        }
                    } else {
                        // Location service is off, so the system location settings open instead of
                        // the permission page.
                        CommonUtils.openLocationSettings(context);
                    }
                }

            }
        });

        // Hot-city and ordinary city taps, like the located-city tap, all end in postJobPostEvent.
        delagate.setListener(new OnItemClickListener<CityVO>() {
            @Override
            public void onItemClick(int i, CityVO cityVO) {
                postJobPostEvent(cityVO);
            }
        });

        cityItemDelegate.setListener(new OnItemClickListener<CityVO>() {
            @Override
            public void onItemClick(int i, CityVO cityVO) {
                postJobPostEvent(cityVO);
            }
        });


        sideView.setOnTouchLetterChangeListener(new SideBarView.OnTouchLetterChangeListener() {
            @Override
            public void onTouchLetter(String s) {
                // Scans for the first type-3 row whose name code starts with the same character as
                // the touched letter, e.g. touching "B" stops at the first header whose name code
                // begins with "B"; the fixed headers at indexes 0 and 2 are type 3 too, so they
                // are matched the same way. No match leaves the list where it is.
                int position = -1;
                int size = cityList.size(); // 列表长度
                for (int i = 0; i < size; i++) {
                    CityVO cityVO = cityList.get(i); // 遍历每个
                    if (cityVO.getItemType() == 3) { // 如果是首字母
                        if (cityVO.getNameCode().substring(0, 1).equals(s.substring(0, 1))) { // 首字母匹配
                            position = i;
                            break;
                        }
                    }
                }
                if (position != -1) {
                    recyclerView.scrollToPosition(position);
                    // Offset 0 puts the matched header at the very top instead of merely making it
                    // visible.
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });


    }

    /**
     * 页面跳转
     *
     * @param activity
     * @param type
     */
    public static void startActivity(Activity activity, int type) {
        // The type travels in the "TYPE" extra that onCreate reads back.
        Intent intent = new Intent(activity, CityListActivity.class);
        intent.putExtra("TYPE", type);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.popup_enter, R.anim.act_no_do);
    }

    @Override
    public void finish() {
        super.finish();
        // Pairs with the enter animation set in startActivity, so the page leaves with the popup
        // exit animation.
        overridePendingTransition(0, R.anim.popup_exit);
    }

    /**
     * 初始化定位结果
     *
     * @param state
     * @param aMapLocation
     */
    @Override
    public void locationState(int state, AMapLocation aMapLocation) {
        // A null location leaves the located city unchanged, but the delegate state is still
        // updated below.
        if (aMapLocation != null) {
            String cityName = aMapLocation.getCity(); //城市信息
            // Drops the last character of the city name, so a four-character name shows as three
            // characters.
            cityName = cityName.substring(0, cityName.length() - 1);
            locatedCity.setName(cityName);
            locatedCity.setId(aMapLocation.getAdCode());
        }
        // The refresh goes through the location delegate with the adapter rather than a direct
        // notify here.
        locationDelegate.updateState(adapter, state);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        // Views must be bound before initView touches them.
        ButterKnife.bind(this);
        sourceType = getIntent().getIntExtra("TYPE", TYPE_HOME);
        presenter = new CityPresenterImpl(this, this);

        // initView runs before the three loads so the adapter, locatedCity and the hot-city row
        // exist when results arrive in locationState, setHotCity and setCityListData.
        initView();
        presenter.startLocation();
        presenter.loadHotCity();
        presenter.loadCityList();


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its work when the page goes away.
        presenter.onDestroy();
    }

    @OnClick({R.id.lly_back, R.id.lly_search})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.lly_search:
                // The source type is forwarded so the search page can post the same event code.
                presenter.openCitySearch(sourceType);
                break;
        }

    }

    /**
     * 加载城市列表集合
     *
     * @param data
     */
    @Override
    public void setCityListData(List<CityVO> data) {
        if (data != null) {
            // Merges the presenter's index list with the cities and sorts them together with
            // CityNameComparator, so each index row lands among its cities; the result is appended
            // after the four fixed rows. A null list changes nothing, and a second call appends
            // again.
            List<CityVO> citys = presenter.getIndexList();
            citys.addAll(data);
            Collections.sort(citys, new CityNameComparator());
            cityList.addAll(citys);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载热门城市集合
     *
     * @param data
     */
    @Override
    public void setHotCity(List<CityVO> data) {
        if (data != null) {
            // Index 3 is hotCitySection from initView; the whole hot-city list is stored on that
            // single row.
            CityVO cityVO = cityList.get(3);
            cityVO.setHotCities(data);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * 发送城市选择事件
     *
     * @param cityVO
     */
    private void postJobPostEvent(CityVO cityVO) {
        // Search-sourced pages post event code 3 and all others code 1, both under the
        // "JOB_POST_EVENT" key on the shared RxBus.
        if (sourceType == TYPE_SEARCH) {
            RxJobPostHome rxJobPostHome = new RxJobPostHome(3, cityVO);
            RxBus.getInstance().post("JOB_POST_EVENT", rxJobPostHome);
        } else { // 主页
            RxJobPostHome rxJobPostHome = new RxJobPostHome(1, cityVO);
            RxBus.getInstance().post("JOB_POST_EVENT", rxJobPostHome);
        }
    }
}
