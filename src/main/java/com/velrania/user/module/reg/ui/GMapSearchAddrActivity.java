/*
 * Lets the user pick an address on an AMap map. A pin stays fixed at the screen centre. Each time
 * the camera stops, the centre is reverse-geocoded; the resulting region title becomes the first
 * list row, with POIs within 1000 m listed below it. A keyword typed in the edit box runs a
 * city-limited POI search instead. Tapping a row moves the camera there without geocoding again.
 * The activity also acts as the map's location source, getting a one-shot GPS fix unless the
 * intent already supplies coordinates. The flags skipGeocode and searching are set before a
 * programmatic camera move and cleared by the camera-finish listener. Saving posts the adapter's
 * selected item on RxBus and closes the screen.
 */
package com.velrania.user.module.reg.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dorvabex.utils.LogUtils;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.dialog.AlertDialogBuilder;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.rx.RxRegEvent;
import com.velrania.user.module.reg.adapter.PoiItemAdapter;
import com.velrania.user.module.reg.presenter.RegPresenter;
import com.velrania.user.module.reg.presenter.RegPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both AMapLocationListener and LocationSource, so fixes from its own location client
 * are passed on to the map's my-location layer through the callback stored in activate().
 */
public class GMapSearchAddrActivity extends BaseActivity implements AMapLocationListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener, MapSearchView {

    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.et_key)
    EditText etKey;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    private AMap aMap;
    private LocationSource.OnLocationChangedListener locationListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private GeocodeSearch geocodeSearch;
    private Marker screenMarker;
    private PoiSearch.Query query;
    private LatLonPoint centerPoint;
    private PoiSearch poiSearch;
    private List<PoiItem> pois;
    private PoiItemAdapter adapter;
    /**
     * Set just before a camera move that must not trigger reverse geocoding; the next
     * onCameraChangeFinish clears it.
     */
    private boolean skipGeocode;
    /**
     * Head row of the list. It is normally the reverse-geocode result; when it is null,
     * showPoiList promotes the first search result into it.
     */
    private PoiItem selectedPoi;
    /**
     * Set by a keyword search and checked like skipGeocode. It is cleared on camera finish and
     * when a location fix arrives.
     */
    private boolean searching;
    private String address;
    private RegPresenter presenter;
    /**
     * Both are -1 when the intent lacks the extra; activate() uses -1 to mean "no stored
     * coordinates".
     */
    private double lon, lat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gmap_search_addr);
        ButterKnife.bind(this);
        mapView.onCreate(savedInstanceState);
        // Address and coordinates of a previously chosen place, if any; they decide in activate()
        // whether to locate the device or centre on the stored point.
        address = getIntent().getStringExtra("ADDR");
        lon=getIntent().getDoubleExtra("LON",-1);
        lat =getIntent().getDoubleExtra("LAT",-1);
        presenter=new RegPresenterImpl(this,this);
    }

    @Override
    public void init() {
        tvTitle.setText("公司地点");
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
        // Map setup runs only once. Calling setLocationSource(this) before
        // setMyLocationEnabled(true) makes the map call activate() with its callback.
        if (this.aMap == null) {
            this.aMap = this.mapView.getMap();
            this.aMap.moveCamera(CameraUpdateFactory.zoomTo(14.0F));
            this.aMap.getUiSettings().setZoomControlsEnabled(false);
            this.aMap.setLocationSource(this);
            this.aMap.getUiSettings().setMyLocationButtonEnabled(true);
            this.aMap.setMyLocationEnabled(true);
            this.aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
            this.aMap.getUiSettings().setMyLocationButtonEnabled(false);
        }

        this.aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // skipGeocode and searching are one-shot guards: a camera move caused by a list
                // tap, a keyword search or the bad-coordinate dialog must not re-geocode and
                // replace the list.
                // The new camera target is stored first, so that geoAddress() reads it.
                GMapSearchAddrActivity.this.centerPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                if (!GMapSearchAddrActivity.this.skipGeocode && !GMapSearchAddrActivity.this.searching) {
                    GMapSearchAddrActivity.this.geoAddress();
                    GMapSearchAddrActivity.this.startJumpAnimation();
                }

                GMapSearchAddrActivity.this.searching = false;
                GMapSearchAddrActivity.this.skipGeocode = false;

            }
        });
        // The centre pin is added only once the map has loaded, because it is placed by converting
        // the camera target to screen pixels through the projection.
        this.aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                GMapSearchAddrActivity.this.addScreenMarker(null);

            }
        });
        this.adapter = new PoiItemAdapter(this);
        this.listview.setAdapter(this.adapter);
        // itemClickListener is a field initialiser, so it is already assigned before init() runs.
        this.listview.setOnItemClickListener(this.itemClickListener);
        this.geocodeSearch = new GeocodeSearch(this);
        this.geocodeSearch.setOnGeocodeSearchListener(this);
        // On the IME search action, the typed keyword replaces this.keyword, so later nearby
        // searches also filter by it. Returning false for any other action leaves that action to
        // the default editor handling.
        this.etKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = true;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searching = true;
                    GMapSearchAddrActivity.this.hideSoftInput();
                    showLoading();
                    keyword = etKey.getText().toString().trim();
                    searchPois();
                } else {
                    handled = false;
                }

                return handled;
            }
        });
    }

    /**
     * Builds a fresh city-limited query for page 0 with 20 results and no distance bound. It
     * stores the query in this.query, which onPoiSearched compares against to discard older
     * responses. Nothing is sent until centerPoint is known.
     */
    protected void searchPois() {
        this.pageNum = 0;
        this.query = new PoiSearch.Query(this.keyword, "", "");
        this.query.setCityLimit(true);
        this.query.setPageSize(20);
        this.query.setPageNum(this.pageNum);
        if (this.centerPoint != null) {
            this.poiSearch = new PoiSearch(this, this.query);
            this.poiSearch.setOnPoiSearchListener(this);
            this.poiSearch.searchPOIAsyn();
        }
    }

    /**
     * MapView needs the host's lifecycle calls forwarded to it; onCreate, onResume, onPause,
     * onSaveInstanceState and onDestroy each forward one.
     */
    protected void onResume() {
        super.onResume();
        this.mapView.onResume();
    }

    /**
     * deactivate() stops and destroys the location client here, so a fix never arrives while
     * paused.
     */
    protected void onPause() {
        super.onPause();
        this.mapView.onPause();
        this.deactivate();
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.mapView.onSaveInstanceState(outState);
    }

    protected void onDestroy() {
        super.onDestroy();
        this.mapView.onDestroy();
        if (this.locationClient != null) {
            this.locationClient.onDestroy();
        }
    }

    /**
     * A fix is handled only while the map's callback is registered. On success, the fix feeds the
     * my-location dot, sets centerPoint and moves the camera at zoom 16. Because searching is
     * cleared first, the camera-finish listener then reverse-geocodes the new spot. A non-zero
     * error code shows its code and message in a toast.
     */
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (this.locationListener != null && aMapLocation != null) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                this.locationListener.onLocationChanged(aMapLocation);
                LatLng location = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                searching = false;
                this.centerPoint = new LatLonPoint(location.latitude, location.longitude);
                this.aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 16));
            } else {
                toast("定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Stores the map's callback and builds a one-shot, high-accuracy client only if none exists.
     * With ADDR set and a latitude of 0, a dialog appears and skipGeocode stays on, and locating
     * starts only after the user confirms. With ADDR set and LAT 30.5, LON 114.3, the camera moves
     * there with no fix, and the camera-finish listener geocodes it. Missing coordinates (-1) or
     * an empty ADDR start locating at once.
     */
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        this.locationListener = onLocationChangedListener;
        if (this.locationClient == null) {
            this.locationClient = new AMapLocationClient(this);
            this.locationOption = new AMapLocationClientOption();
            this.locationClient.setLocationListener(this);
            locationOption.setOnceLocation(true);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(locationOption);
            if (StringUtils.isNotEmpty(address)){
                if (lat == 0 || lat == 0){
                    skipGeocode=true;
                    new AlertDialogBuilder(this)
                            .setMessage("地址坐标错误，请重新选择地址")
                            .setPositiveButton("确定",new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    locationClient.startLocation();
                                    dialog.dismiss();

                                }
                            }).create().show();

                }else if (this.lon==-1 || this.lat==-1){
                    this.locationClient.startLocation();
                }else {
                    centerPoint=new LatLonPoint(this.lat, this.lon);
                    this.aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(this.lat,this.lon)));
                }
            }else {
                this.locationClient.startLocation();
            }
        }
    }

    /**
     * Called by the map and from onPause. Nulling the client lets the next activate() build a new
     * one.
     */
    @Override
    public void deactivate() {
        this.locationListener = null;
        if (this.locationClient != null) {
            this.locationClient.stopLocation();
            this.locationClient.onDestroy();
        }

        this.locationClient = null;
    }

    /**
     * Loading is shown before the null check. The query uses a 200 m radius in AMap coordinates;
     * its answer arrives in onRegeocodeSearched, which hides the loading.
     */
    public void geoAddress() {
        showLoading();
        if (this.centerPoint != null) {
            RegeocodeQuery query = new RegeocodeQuery(this.centerPoint, 200.0F, GeocodeSearch.AMAP);
            this.geocodeSearch.getFromLocationAsyn(query);
        }
    }

    /**
     * Same query as searchPois, including the current keyword, but limited to a 1000 m circle
     * around centerPoint. The third SearchBound argument asks for results sorted by distance.
     */
    protected void searchPoisNearby() {
        pageNum = 0;
        query = new PoiSearch.Query(this.keyword, "", "");
        query.setCityLimit(true);
        query.setPageSize(20);
        query.setPageNum(pageNum);
        if (this.centerPoint != null) {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearch.SearchBound(this.centerPoint, 1000, true));
            poiSearch.searchPOIAsyn();
        }
    }

    /**
     * On success, joins province, city, district and township into one title. For example,
     * "X省"+"Y市"+"Z区"+"W街道" gives "X省Y市Z区W街道". That title becomes a PoiItem with id "regeo" at the
     * centre point, which then leads a nearby search. Any other rCode only shows a toast.
     */
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        this.dissLoading();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
                String title = result.getRegeocodeAddress().getProvince() + result.getRegeocodeAddress().getCity() + result.getRegeocodeAddress().getDistrict() + result.getRegeocodeAddress().getTownship();
                this.selectedPoi = new PoiItem("regeo", this.centerPoint, title, title);
                this.searchPoisNearby();
            }
        } else {
            Toast.makeText(this, "error code is " + rCode, Toast.LENGTH_SHORT).show();
        }
    }

    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    /**
     * A response is used only if its query equals this.query, so a reply to a search already
     * replaced by a newer one is dropped. A non-success code hides the loading but shows no
     * message.
     */
    public void onPoiSearched(PoiResult poiResult, int i) {
        this.dissLoading();
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (poiResult != null && poiResult.getQuery() != null) {
                if (poiResult.getQuery().equals(this.query)) {
                    this.pois = poiResult.getPois();
                    if (this.pois != null && this.pois.size() > 0) {
                        this.showPoiList(this.pois);
                    } else {
                        Toast.makeText(this, "无搜索结果", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(this, "无搜索结果", Toast.LENGTH_SHORT).show();
            }
        }

    }

    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    /**
     * Rebuilds the adapter's list with the selection first and row 0 highlighted. With selectedPoi
     * R and results [A,B,C], the list becomes [R,A,B,C]. With selectedPoi null, the list becomes
     * [A,B,C], A is selected and the camera jumps to A at zoom 16.
     */
    private void showPoiList(List<PoiItem> pois) {
        this.poiItems.clear();
        this.adapter.setSelectedPosition(0);
        if (this.selectedPoi == null) {
            this.selectedPoi = pois.get(0);
            this.aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(selectedPoi.getLatLonPoint().getLatitude(), this.selectedPoi.getLatLonPoint().getLongitude()), 16.0F));
            // The first result, now the selection, is removed so that it is not listed twice.
            // This also mutates this.pois.
            pois.remove(0);
        }
        this.poiItems.add(this.selectedPoi);
        this.poiItems.addAll(pois);
        this.adapter.setData(this.poiItems);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Positioning the marker by pixels ties it to the screen instead of a coordinate, so it stays
     * centred while the map pans. The anchor (0.5, 0.5) centres the icon on that point.
     */
    private void addScreenMarker(LatLng latlng) {
        LatLng target = this.aMap.getCameraPosition().target;
        Point screenPosition = this.aMap.getProjection().toScreenLocation(target);
        this.screenMarker = this.aMap.addMarker(new MarkerOptions().anchor(0.5F, 0.5F).icon(BitmapDescriptorFactory.fromResource(R.drawable.purple_pin)));
        this.screenMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        this.screenMarker.setZIndex(1.0F);
    }

    /**
     * The peak is the marker's screen point moved up 125 dp and converted back to a LatLng, so the
     * hop height is the same in pixels at any zoom.
     */
    public void startJumpAnimation() {
        if (this.screenMarker != null) {
            LatLng latlng = this.screenMarker.getPosition();
            Point startPoint = this.aMap.getProjection().toScreenLocation(latlng);
            startPoint.y = startPoint.y - dpToPx(this, 125.0F);
            LatLng endLatLng = this.aMap.getProjection().fromScreenLocation(startPoint);
            Animation animation = new TranslateAnimation(endLatLng);
            // Rises to the peak in the first half, then falls back to the start
            animation.setInterpolator(new Interpolator() {
                public float getInterpolation(float input) {
                        // Worked values: input 0 gives 0, 0.25 gives 0.375, 0.5 gives 0.5 (peak),
                        // 0.75 gives about 0.067 and 1 gives 0. The second half uses a square
                        // root, so the fall is sharper than the rise.
                        return input <= 0.5D ? (float)(0.5D - 2.0D * (0.5D - (double)input) * (0.5D - (double)input)) : (float)(0.5D - Math.sqrt((double)((input - 0.5F) * (1.5F - input))));
                }
            });
            animation.setDuration(600L);
            this.screenMarker.setAnimation(animation);
            this.screenMarker.startAnimation();
        } else {
            LogUtils.e("ama", "screenMarker is null");
        }
    }

    /**
     * Rounds half up. For 125 dp at density 1.5, 187.5 + 0.5 = 188 px; at density 2.0, 250.5
     * truncates to 250 px.
     */
    private static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dp * scale + 0.5F);
    }

    private int pageNum = 0;
    private String keyword = "";
    /**
     * Backing list handed to the adapter. showPoiList clears and refills it on every new result
     * set.
     */
    private List<PoiItem> poiItems = new ArrayList();
    /**
     * Tapping the row that is already selected does nothing. For any other row, skipGeocode is set
     * before the camera move, so the camera-finish listener won't reverse-geocode and rebuild the
     * list. The highlight then moves and the row's title is copied into the search box.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (position != GMapSearchAddrActivity.this.adapter.getSelectedPosition()) {
                PoiItem item = (PoiItem) GMapSearchAddrActivity.this.adapter.getItem(position);
                LatLng latLng = new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude());
                GMapSearchAddrActivity.this.skipGeocode = true;
                GMapSearchAddrActivity.this.aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.0F));
                GMapSearchAddrActivity.this.adapter.setSelectedPosition(position);
                GMapSearchAddrActivity.this.adapter.notifyDataSetChanged();
                GMapSearchAddrActivity.this.etKey.setText(item.getTitle());
            }
        }
    };
    /**
     * Save requires a selected adapter item. It wraps that item in an RxRegEvent with type 4,
     * posts it under the "PRO_REG_EVENT" tag and finishes; with no selection, it only shows a
     * toast.
     */
    @OnClick({R.id.lly_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                this.finish();
                break;
            case R.id.tv_right:
                if (this.adapter.getSelectedItem()!=null){
                    RxRegEvent event=new RxRegEvent(4,this.adapter.getSelectedItem());
                    RxBus.getInstance().post("PRO_REG_EVENT",event);
                    this.finish();
                }else{
                    toast("请选择地址");
                }

                break;
        }

    }

}
