/*
 * Shows the sign-in screen for one training plan: it gets a single high-accuracy location fix,
 * loads that day's clock record from the server, decides whether the user is inside the allowed
 * sign range, and submits a normal or updating punch. Control runs from map setup to activate(),
 * which starts the location client, then to onLocationChanged(), then loadSignDetail(), whose
 * result drives the record list, the range state, the sign address and the map circle. The fields
 * inSignRange, address, latitude, longitude and signDetail are filled by that load and then read
 * by the submit methods, so a submit is only meaningful after a successful load.
 */
package com.velrania.user.module.sign.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.dorvabex.utils.LogUtils;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.ListViewInScroll;
import com.dorvabex.weight.MyDigitalClock;
import com.dorvabex.weight.dialog.AlertDialogBuilder;
import com.velrania.user.R;
import com.velrania.user.base.BaseFragment;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.rx.RxSignEvent;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.sign.adapter.SignDetailAdapter;
import com.velrania.user.module.sign.entity.SignDetailAdapterVO;
import com.velrania.user.module.sign.entity.SignDetailVO;
import com.velrania.user.module.sign.entity.SignPlanVO;
import com.velrania.user.sign.request.PunchClockRequest;
import com.velrania.user.sign.request.PunchClockTraineeRequest;
import com.velrania.user.sign.request.SignDetailRequest;
import com.velrania.user.api.RequestCodes;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * Description: 签到页
 */
public class SignFragment extends BaseFragment implements View.OnClickListener, AMapLocationListener, LocationSource, BaseView {

	@BindView(R.id.iv_refresh)
	ImageView iv_refresh;
	@BindView(R.id.bmapView)
	TextureMapView bmapView;
	@BindView(R.id.digitalClock)
	MyDigitalClock digitalClock;
	@BindView(R.id.tv_location)
	TextView tv_location;
	@BindView(R.id.lly_sign_layout)
	LinearLayout lly_sign_layout;
	@BindView(R.id.lvis)
	ListViewInScroll lvis;
	@BindView(R.id.tv_sign_title)
	TextView tv_sign_title;
	@BindView(R.id.lly_sign)
	LinearLayout lly_sign;
	@BindView(R.id.tv_sign_pro)
	TextView tv_sign_pro;
	@BindView(R.id.lly_time)
	LinearLayout lly_time;
	@BindView(R.id.tv_time)
	TextView tv_time;
	/**
	 * Plan passed in through the arguments; its trainee id is sent with every server request.
	 */
	private SignPlanVO signPlan;
	private AMap aMap;
	private AMapLocation aMapLocation;
	private AMapLocationClient locationClient;
	private OnLocationChangedListener locationListener;
	/**
	 * True when the current fix counts as inside the sign range; submits send 0 for true and 1 for
	 * false.
	 */
	private boolean inSignRange = false;
	private SignDetailVO signDetail;
	private ArrayList<SignDetailAdapterVO> detailList = new ArrayList<>();
	private SignDetailAdapter adapter;
	private double latitude;
	private double longitude;
	/**
	 * Address sent with a punch, chosen in updateSignState() from either the located address or
	 * the post's default address.
	 */
	private String address;

	/**
	 * Refuses a null plan at creation, so a missing plan fails here and not later when the view
	 * reads the "DATA" argument.
	 */
	public static SignFragment newInstance(SignPlanVO signPlan) {
		if(signPlan == null) {
			throw new RuntimeException("签到计划数据为null");
		}
		SignFragment fragment = new SignFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("DATA", signPlan);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_sign, null);
		ButterKnife.bind(this, rootView);
		signPlan = (SignPlanVO) getArguments().getSerializable("DATA");
		// Without a trainee id neither the map nor the adapter is set up, so no location is
		// requested and the page only shows the error text.
		if(signPlan == null || !StringUtils.isNotEmpty(signPlan.getTraineeId())) {
			tv_location.setText("数据错误，请返回刷新计划列表再重试");
			ToastUtils.showShort(getContext(), "数据错误，请返回刷新计划列表再重试");
		} else {
			showLoading();
			initMap(savedInstanceState);
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the per-view map state so that a recreated view sets up the map again, draws its
		// circle again and builds a new client in activate().
		locationListener = null;
		aMap = null;
		circleDrawn = false;
		if(locationClient != null) {
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
		locationClient = null;
	}

	private void initMap(Bundle savedInstanceState) {
		bmapView.onCreate(savedInstanceState);
		// The map is configured only once per view; setting this fragment as the location source
		// and enabling the location layer is what leads the map to call activate().
		if (aMap == null) {
			aMap = bmapView.getMap();
			aMap.moveCamera(CameraUpdateFactory.zoomTo(14f));// 精确到街道级别
			MyLocationStyle myLocationStyle = new MyLocationStyle();
			myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.qiandao_map_direction_icon));// 设置小蓝点的图标
			myLocationStyle.strokeColor(0);
			myLocationStyle.radiusFillColor(0);
			myLocationStyle.strokeWidth(0f);
			aMap.setMyLocationStyle(myLocationStyle);
			aMap.setLocationSource(this);// 设置定位监听
			aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
			aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示，非必需设置。
		}
		adapter = new SignDetailAdapter(getContext(), detailList, true);
		// Row buttons in the record list either submit an updating punch or simply locate again.
		adapter.setListener(new SignDetailAdapter.RefreshListener() {
			@Override
			public void onRefreshClick() {
				submitReSign();
			}

			@Override
			public void onNoRefreshClick() {
				startLocating();
			}
		});
		lvis.setAdapter(adapter);
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		if(aMapLocation != null) {
			// A fix is used only while the map's listener is still attached; a successful fix that
			// arrives after onDestroyView() has no listener and falls through to the final generic
			// failure branch.
			if(locationListener != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
				LogUtils.i("location", "locationType=" + aMapLocation.getLocationType() + ", accuracy=" + aMapLocation.getAccuracy());
				this.aMapLocation = aMapLocation;
				// The client is stopped after the first good fix, and the sign detail is loaded
				// only now, because updateSignState() reads aMapLocation.
				locationClient.stopLocation();
				loadSignDetail();
			} else if (aMapLocation.getErrorCode() == 12
							|| aMapLocation.getErrorCode() == 13) {
				tv_location.setText("定位失败，请检查定位权限");
				ToastUtils.showShort(getContext(), "定位失败，请检查定位权限");
				dissLoading();
			} else {
				tv_location.setText("定位失败，请刷新");
				ToastUtils.showShort(getContext(), "定位失败，请刷新");
				dissLoading();
			}
		} else {
			tv_location.setText("定位失败，请刷新");
			ToastUtils.showShort(getContext(), "定位失败，请刷新");
			dissLoading();
		}
	}

	private void loadSignDetail() {
		SignDetailRequest.fetchSignDetail(
						getContext(),
						this,
						false,
						UserSession.getUid(getContext()),
						signPlan.getTraineeId(),
						new HttpCallback<XybJavaResponseBean<SignDetailVO>>() {
							@Override
							public void onSuccess(XybJavaResponseBean<SignDetailVO> data) {
								// Any code other than 200, or a 200 without clock or post info,
								// hides the sign button area and shows a server error.
								switch (data.getCode()) {
									case 200:
										signDetail = data.getData();
										if(signDetail == null || signDetail.getClockInfo() == null || signDetail.getPostInfo() == null) {
											ToastUtils.showShort(getContext(), "服务器错误，请重试或联系客服");
											tv_location.setText("服务器错误，请重试或联系客服");
											lly_sign_layout.setVisibility(View.GONE);
										} else {
											// Order matters: refreshDetailList() sets
											// signLayoutHidden, which updateSignState() reads at
											// its end to decide whether to show the sign button.
											refreshDetailList(signDetail.getClockInfo());
											updateSignState(signDetail.getClockInfo(), signDetail.getPostInfo());
											drawSignRange(signDetail.getPostInfo());
										}
										break;
									default:
										ToastUtils.showShort(getContext(), "服务器错误，请重试或联系客服");
										tv_location.setText("服务器错误，请重试或联系客服");
										lly_sign_layout.setVisibility(View.GONE);
										break;
								}
							}

							@Override
							public void onError(Call call, Exception e) {
								ToastUtils.showShort(getContext(), "数据获取失败，请重试");
								tv_location.setText("数据获取失败，请重试");
								lly_sign_layout.setVisibility(View.GONE);
							}

							@Override
							public void onFinish() {
								// Loading is dismissed here for success and error alike, which
								// also ends the loading shown by the submit methods after they
								// reload.
								dissLoading();
							}
						});
	}

	/**
	 * Picks inSignRange and the sign address from the post settings and the current fix. With
	 * compare 1 and state 1, a fix 350 m from the post with an allowed distance of 300 is out of
	 * range and the title becomes field sign-in; at 250 m it is in range and the post's default
	 * address is used. With compare not 1, clock 0 always means out of range, and any other clock
	 * value means in range.
	 */
	private void updateSignState(SignDetailVO.ClockInfo clockInfo, SignDetailVO.PostInfo postInfo) {
		latitude = aMapLocation.getLatitude();
		longitude = aMapLocation.getLongitude();
		if(postInfo.getCompare() == 1) {
			if(postInfo.getState() == 0) {
				inSignRange = true;
				lly_sign.setBackgroundResource(R.drawable.sign_btn_bg);
				tv_sign_pro.setText("已进入签到范围");
				address = aMapLocation.getAddress();//签到地址为定位地址
			} else { //计算定位与默认地址的距离，和允许范围比较
				LatLng signLocationMarker = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
				LatLng defaultLocationMarker = new LatLng(postInfo.getLat(), postInfo.getLng());
				float distance = AMapUtils.calculateLineDistance(signLocationMarker, defaultLocationMarker);
				if(distance > postInfo.getDistance()) {  //定位与默认地址的距离大于允许范围
					inSignRange = false;
					lly_sign.setBackgroundResource(R.drawable.sign_btn_bg_error);
					tv_sign_pro.setText("当前不在签到范围");
					tv_sign_title.setText("外勤签到");
					address = aMapLocation.getAddress();//签到地址为定位地址
				} else {
					inSignRange = true;
					lly_sign.setBackgroundResource(R.drawable.sign_btn_bg);
					tv_sign_pro.setText("已进入签到范围");
					address = postInfo.getAddress();//签到地址为默认地址
				}
			}
		} else {
			if(postInfo.getClock() == 0) {
				inSignRange = false;
				lly_sign.setBackgroundResource(R.drawable.sign_btn_bg_error);
				tv_sign_pro.setText("当前不在签到范围");
				tv_sign_title.setText("外勤签到");
				address = aMapLocation.getAddress();//签到地址为定位地址
			} else {
				inSignRange = true;
				lly_sign.setBackgroundResource(R.drawable.sign_btn_bg);
				tv_sign_pro.setText("已进入签到范围");
				if(postInfo.getState() == 0) {
					address = aMapLocation.getAddress();//签到地址为定位地址
				} else {
					address = postInfo.getAddress();//签到地址为默认地址
				}
			}
		}
		//获取签到地址失败
		if(!StringUtils.isNotEmpty(address)) {
			tv_location.setText("定位失败，请刷新");
			ToastUtils.showShort(getContext(), "定位失败，请刷新");
			lly_sign_layout.setVisibility(View.GONE);
			return;
		}
		// Handing the fix to the map's listener is what draws the position dot; it only happens
		// after the detail has loaded.
		if(locationListener != null) {
			locationListener.onLocationChanged(aMapLocation);
		}

		tv_location.setText(address);
		if(!signLayoutHidden) {
			lly_sign_layout.setVisibility(View.VISIBLE);
		} else {
			lly_sign_layout.setVisibility(View.GONE);
		}
	}

	/**
	 * Ensures the range circle is added once per view, even though every reload calls
	 * drawSignRange().
	 */
	private boolean circleDrawn;
	private void drawSignRange(SignDetailVO.PostInfo postInfo) {
		// The circle is drawn only for state 1, the case where updateSignState() measures the
		// distance to the post, using the post's coordinates as centre and its allowed distance in
		// metres as radius.
		if (!circleDrawn && aMap != null && postInfo != null && postInfo.getState() == 1) {
			circleDrawn = true;
			aMap.addCircle(new CircleOptions()
							.center(new LatLng(postInfo.getLat(), postInfo.getLng()))
							.radius(postInfo.getDistance())
							.strokeColor(0xAA6EA7FC)
							.fillColor(0xAA91BDFE)
							.strokeWidth(1f));
		}
	}


	/**
	 * Rebuilds the record list from the day's status: 0 lists both records and hides the sign
	 * button, 1 lists the clock-in record and titles the button for sign-out, 2 leaves the list
	 * empty and titles it for sign-in. Any other status also leaves the list empty and keeps the
	 * previous signLayoutHidden value.
	 */
	private void refreshDetailList(SignDetailVO.ClockInfo clockInfo) {
		if(clockInfo != null) {
			detailList.clear();
			switch (clockInfo.getStatus()) {
				case 0:
					signLayoutHidden = true;
					addClockInItem(clockInfo);  //添加上班打卡记录
					addClockOutItem(clockInfo); //添加下班打卡记录
					break;
				case 1:
					signLayoutHidden = false;
					tv_sign_title.setText("下班签到");
					addClockInItem(clockInfo);  //添加上班打卡记录
					break;
				case 2:
					signLayoutHidden = false;
					tv_sign_title.setText("上班签到");
					break;
			}
			adapter.notifyDataSetChanged();
		}
	}

	private boolean signLayoutHidden = false;

	/**
	 * 添加上班打卡记录
	 */
	private void addClockInItem(SignDetailVO.ClockInfo clockInfo) {
		// The date and weekday row is only made visible when a clock-in record exists.
		lly_time.setVisibility(View.VISIBLE);
		tv_time.setText(clockInfo.getDate() + " " + clockInfo.getWeek());
		SignDetailAdapterVO signDetailAdapterVO = new SignDetailAdapterVO();
		signDetailAdapterVO.setTag("上");
		signDetailAdapterVO.setTime(clockInfo.getInTime());
		signDetailAdapterVO.setAddress(clockInfo.getInAddress());
		signDetailAdapterVO.setStatue(clockInfo.getInStatus());
		signDetailAdapterVO.setReason(clockInfo.getInStatusDesc());
		detailList.add(signDetailAdapterVO);
	}

	/**
	 * 添加下班打卡记录
	 */
	private void addClockOutItem(SignDetailVO.ClockInfo clockInfo) {
		SignDetailAdapterVO signDetailAdapterVO = new SignDetailAdapterVO();
		signDetailAdapterVO.setTag("下");
		signDetailAdapterVO.setTime(clockInfo.getOutTime());
		signDetailAdapterVO.setAddress(clockInfo.getOutAddress());
		signDetailAdapterVO.setStatue(clockInfo.getOutStatus());
		signDetailAdapterVO.setReason(clockInfo.getOutStatusDesc());
		detailList.add(signDetailAdapterVO);
	}

	@Override
	public void onSaveInstanceState(Bundle instanceState) {
		super.onSaveInstanceState(instanceState);
		// The map view must receive the fragment's lifecycle calls, so these overrides only
		// forward them.
		bmapView.onSaveInstanceState(instanceState);
	}

	@Override
	public void onPause() {
		bmapView.onPause();
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Relocates each time the fragment starts; before activate() has built the client,
		// startLocating() does nothing.
		startLocating();
	}

	@Override
	public void onResume() {
		bmapView.onResume();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// The view reference is cleared after the map is destroyed, so no map call may come after
		// onDestroy().
		bmapView.onDestroy();
		bmapView = null;
		super.onDestroy();
	}

	/**
	 * Needs a client created by activate(); without one, no loading state or text is changed.
	 */
	private void startLocating() {
		if(locationClient != null) {
			showLoading();
			tv_location.setText("正在定位...");
			locationClient.startLocation();
		}
	}

	/**
	 * Inside the range it submits at once; outside, a dialog either opens the report screen with
	 * type 0 or submits anyway, with the punch then marked as out of range.
	 */
	private void onSignButtonClick() {
		if(inSignRange) {
			submitSign();
		} else {
			View view = View.inflate(getContext(), R.layout.view_sign_error, null);
			new AlertDialogBuilder(getContext())
							.setView(view)
							.setPositiveButton("报告原因", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.cancel();
									Intent intent = new Intent(getContext(), SignReportActivity.class);
									intent.putExtra("TITLE", getString(R.string.field_sign));
									intent.putExtra("TYPE", 0);
									// The report screen gets the post info, clock info and plan,
									// and its result comes back through onActivityResult() with
									// the same request code.
									intent.putExtra("DATA", signDetail.getPostInfo());
									intent.putExtra("DATA_2", signDetail.getClockInfo());
									intent.putExtra("DATA_3", signPlan);
									startActivityForResult(intent, RequestCodes.REQUEST_CODE_117);
								}
							})
							.setNegativeButton("确认签到", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.cancel();
									submitSign();
								}
							})
							.create().show();
		}
	}

	/**
	 * 打卡签到
	 */
	private void submitSign() {
		showLoading();
		// The date and status come from the last loaded clock record, so this relies on
		// loadSignDetail() having succeeded.
		String date = signDetail.getClockInfo().getDate();
		int status = signDetail.getClockInfo().getStatus();
		PunchClockRequest.submitPunchClock(getContext(), this, true, UserSession.getUid(getContext()), signPlan.getTraineeId(),
						latitude, longitude, address, "", inSignRange ? 0 : 1, date, status, null, aMapLocation.getAdCode(),
						new HttpCallback<XybJavaResponseBean<Object>>() {
							@Override
							public void onSuccess(XybJavaResponseBean<Object> data) {
								switch (data.getCode()) {
									case 200:
										// After a successful punch the detail is reloaded to
										// refresh the list and state, and a sign event with value
										// 1 is posted on "SIGN_EVENT".
										loadSignDetail();
										RxBus.getInstance().post("SIGN_EVENT",
														new RxSignEvent(1));
										break;
									default:
										String msg = data.getMsg();
										if(StringUtils.isNotEmpty(msg)) {
											ToastUtils.showLong(getContext(), msg);
										} else {
											ToastUtils.showLong(getContext(), "签到失败");
										}
										break;
								}
							}

							@Override
							public void onError(Call call, Exception e) {
								super.onError(call, e);
								dissLoading();
							}
						});
	}

	/**
	 * 补卡签到
	 */
	private void submitReSign() {
		// Requires a previous successful fix, since the punch sends its coordinates, address and
		// area code.
		if(aMapLocation != null){
			if (inSignRange) {
				submitUpdateSign();
			} else {
				View view = View.inflate(getContext(), R.layout.view_sign_error, null);
				new AlertDialogBuilder(getContext())
								.setView(view)
								.setPositiveButton("报告原因", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
										Intent intent = new Intent(getContext(), SignReportActivity.class);
										// TYPE 1: the report updates the day's record (the
										// sign-out of a finished day).
										intent.putExtra("TITLE", getString(R.string.field_sign));
										intent.putExtra("TYPE", 1);
										intent.putExtra("DATA", signDetail.getPostInfo());
										intent.putExtra("DATA_2", signDetail.getClockInfo());
										intent.putExtra("DATA_3", signPlan);
										startActivityForResult(intent, RequestCodes.REQUEST_CODE_117);
									}
								})
								.setNegativeButton("确认签到", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
										submitUpdateSign();
									}
								})
								.create().show();
			}
		}else {
			ToastUtils.showShort(getContext(),"定位失败，请刷新！");
		}

	}

	/**
	 * Sends the same fields as submitSign() but always with status 1 and through the trainee punch
	 * request.
	 */
	private void submitUpdateSign() {
		showLoading();
		String date = signDetail.getClockInfo().getDate();
		PunchClockTraineeRequest.submitPunchClockTrainee(getContext(), this, false, UserSession.getUid(getContext()), signPlan.getTraineeId(),
						latitude, longitude, address, "", inSignRange ? 0 : 1, date, 1, null, aMapLocation.getAdCode(),
						new HttpCallback<XybJavaResponseBean<Object>>() {
							@Override
							public void onSuccess(XybJavaResponseBean<Object> data) {
								switch (data.getCode()) {
									case 200:
										loadSignDetail();
										RxBus.getInstance().post("SIGN_EVENT",
														new RxSignEvent(1));
										break;
									default:
										String msg = data.getMsg();
										if(StringUtils.isNotEmpty(msg)) {
											ToastUtils.showLong(getContext(), msg);
										} else {
											ToastUtils.showLong(getContext(), "更新打卡失败");
										}
										break;
								}
							}

							@Override
							public void onFinish() {
								dissLoading();
							}
						});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case RequestCodes.REQUEST_CODE_117:
				// Only a successful report triggers a reload and the same sign event a direct
				// punch posts.
				if(resultCode == Activity.RESULT_OK) {
					loadSignDetail();
					RxBus.getInstance().post("SIGN_EVENT",
									new RxSignEvent(1));
				}
				break;
		}
	}

	/**
	 * Both the refresh icon and the sign button reach this handler through the view binding.
	 */
	@OnClick({R.id.iv_refresh, R.id.lly_sign})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.lly_sign:
				onSignButtonClick();
				break;
			case R.id.iv_refresh:
				startLocating();
				break;
		}
	}

	@Override
	public void activate(OnLocationChangedListener listener) {
		locationListener = listener;
		//初始化定位
		if(locationClient == null) {
			locationClient = new AMapLocationClient(getContext());
			AMapLocationClientOption locationOption = new AMapLocationClientOption();
			//设置定位监听
			locationClient.setLocationListener(this);
			//设置为高精度定位模式
			locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			//设置定位参数
			locationOption.setOnceLocationLatest(true); // 单次高精度
			locationOption.setNeedAddress(true);
			locationOption.setWifiActiveScan(true);
			locationOption.setMockEnable(false);
			locationOption.setLocationCacheEnable(false);
			locationClient.setLocationOption(locationOption);
			tv_location.setText("正在定位...");
			locationClient.startLocation();//启动定位
		}
	}

	@Override
	public void deactivate() {
	}

}
