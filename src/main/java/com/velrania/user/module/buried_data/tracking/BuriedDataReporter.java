/*
 * Builds and sends analytics events. A process-wide singleton fills a shared BDPCommonVO once with
 * app, device, screen and channel data, and updateLocation later adds country, province and city.
 * buildCommonParams turns that, plus network, time and login state, into a string map with "none"
 * defaults. Each report method starts from that map, overrides event-specific keys such as
 * eventType, pageName or itemID, and hands it to one of the upload classes with a callback that
 * does nothing on success. reportAppStart stores the start time in the local database under the
 * tag app_start, and reportAppQuit reads it back to compute stayTime.
 */
package com.velrania.user.module.buried_data.tracking;

import android.app.ActivityManager;
import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.dorvabex.utils.ConfigUtils;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.NetUtils;
import com.dorvabex.utils.ScreenUtils;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbUser;
import com.velrania.user.module.buried_data.upload.BuriedDataUploadStubA;
import com.velrania.user.module.buried_data.upload.BuriedDataSyncRequest;
import com.velrania.user.module.buried_data.upload.BuriedDataSyncRequestAlt;
import com.velrania.user.module.buried_data.upload.BuriedDataUploadStubB;
import com.velrania.user.module.buried_data.dao.DbBuriedDataDao;
import com.velrania.user.module.buried_data.entity.BDPCommonVO;
import com.velrania.user.module.buried_data.entity.DBBuriedData;
import com.velrania.user.module.preach_meeting.entity.PostListBean;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 埋点数据上报类
 */
public class BuriedDataReporter {

	private static boolean enabled;
	/**
	 * Replaced by every getInstance call, so isAppInForeground and buildCommonParams use the most
	 * recently passed context, while commonInfo and dao keep the context from first construction.
	 */
	private static Context appContext;
	/**
	 * Built once in the constructor and mutated in place by updateLocation, so every later report
	 * sees the latest location.
	 */
	private static BDPCommonVO commonInfo;
	private static DbBuriedDataDao dao;

	/**
	 * The static fields are set only while still null, so an existing commonInfo or DAO is kept.
	 */
	private BuriedDataReporter(Context context) {
		if (commonInfo == null) {
			initCommonInfo(context);
		}
		if (dao == null) {
			dao = new DbBuriedDataDao(context);
		}
	}

	/**
	 * volatile lets the double-checked lock in getInstance publish a fully constructed instance to
	 * other threads.
	 */
	private static volatile BuriedDataReporter instance = null;

	/**
	 * Any context is accepted; the one from the first call is the one that initialises commonInfo
	 * and the DAO.
	 */
	public static BuriedDataReporter getInstance(Context context) {
		appContext = context;
		if (instance == null) {
			synchronized (BuriedDataReporter.class) {
				if (instance == null) {
					instance = new BuriedDataReporter(context);
				}
			}
		}
		return instance;
	}

	public void setEnabled(boolean enabled) {
		BuriedDataReporter.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * 初始化公共上报信息,app版本、设备型号等
	 */
	private void initCommonInfo(Context context) {
		commonInfo = new BDPCommonVO();
		commonInfo.setAppVersion(ConfigUtils.getVersionName(context));// app版本
		commonInfo.setDevice(ConfigUtils.getDevice());// 设备类型
		commonInfo.setDeviceModel(ConfigUtils.getDeviceModel());// 设备型号
		// The SDK level int is turned into a string by concatenating it with an empty string.
		commonInfo.setOperatingSystemVersion(ConfigUtils.getSdkVersion() + "");// 操作系统版本
		int[] wh = ScreenUtils.getScreenSize(context, true);// 屏幕宽、高
		// Width and height are copied only when exactly two values come back, width first;
		// otherwise they keep their defaults.
		if (wh != null && wh.length == 2) {
			commonInfo.setScreenWidth(wh[0]);
			commonInfo.setScreenHeight(wh[1]);
		}
		String channel = ConfigUtils.getMetaData(context, "UMENG_CHANNEL");// 渠道号
		commonInfo.setChannel(channel);
	}

	/**
	 * Looks for a running process named like this app's package with foreground importance; a null
	 * process list counts as not in the foreground.
	 */
	public boolean isAppInForeground() {
		ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = appContext.getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses == null)
			return false;

		for (final ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 组建上报的通用请求参数
	 *
	 * @param now 当前日期
	 */
	public Map<String, String> buildCommonParams(Date now) {
		// A fresh HashMap per call, so callers can overwrite keys freely; blank location fields
		// become "none", and placeholder keys such as pageName and itemID start as "none" for the
		// report methods to replace.
		Map<String, String> paramsMap = new HashMap<>();
		paramsMap.put("app", commonInfo.getApp());// app类型
		paramsMap.put("appVersion", commonInfo.getAppVersion());// app版本
		paramsMap.put("deviceToken", UserSession.getDeviceId(appContext));// 设备号
		paramsMap.put("country", StringUtils.hasText(commonInfo.getCountry()) ? commonInfo.getCountry() : "none");// 国家
		paramsMap.put("province", StringUtils.hasText(commonInfo.getProvince()) ? commonInfo.getProvince() : "none");// 省(直辖市)
		paramsMap.put("city", StringUtils.hasText(commonInfo.getCity()) ? commonInfo.getCity() : "none");// 城市
		paramsMap.put("deviceModel", commonInfo.getDeviceModel());// 设备类型
		paramsMap.put("operatingSystem", commonInfo.getOperatingSystem());// 操作系统类型
		paramsMap.put("operatingSystemVersion", commonInfo.getOperatingSystemVersion());// 操作系统版本
		paramsMap.put("screenHeight", commonInfo.getScreenHeight() + "");// 屏幕高度
		paramsMap.put("screenWidth", commonInfo.getScreenWidth() + "");// 屏幕宽度
		// eventTime is the epoch-millisecond value of now as a decimal string, shared by the
		// caller's timestamp.
		paramsMap.put("eventTime", now.getTime() + "");// 事件时间
		paramsMap.put("clientIP", NetUtils.getIpAddress(appContext));// 客户端ip
		paramsMap.put("reportSrc", "2");// 上报来源
		paramsMap.put("netType", NetUtils.getNetworkType(appContext).getKey());// 手机网络
		// 其他
		paramsMap.put("eventName", "none");// 事件名称
		paramsMap.put("pageId", "none");// 页面编号
		paramsMap.put("pageName", "none");// 页面名称
		paramsMap.put("preferName", "none");// 来源页面名称
		paramsMap.put("stayTime", "none");// 页面停留时长(秒)
		paramsMap.put("itemID", "none");// 项目id
		paramsMap.put("itemType", "其他");//项目类型
		// 登录用户信息
		if (UserSession.isLoggedIn(appContext)) {
			DbUser u = UserSession.getCurrentUser(appContext);
			if (u != null) {
				paramsMap.put("userId", u.getUid());// 用户id
				paramsMap.put("userName", u.getNickname());// 用户名
			}
			paramsMap.put("login", "1");// 是否已登录，0:未登录 1: 已登录
		} else {
			paramsMap.put("userId", "none");
			paramsMap.put("userName", "none");
			paramsMap.put("login", "0");
		}
		return paramsMap;
	}

	/**
	 * Adds pageName and event on top of the common map; unlike the other reports it sets the key
	 * event rather than eventType.
	 */
	public void reportEvent(String event, String pageName) {
		Date now = new Date();
		Map<String, String> paramsMap = buildCommonParams(now);
		paramsMap.put("pageName", pageName);
		paramsMap.put("event", event);
		BuriedDataUploadStubA.send(paramsMap, new HttpCallback<XybJavaResponseBean<Object>>() {
			@Override
			public void onSuccess(XybJavaResponseBean<Object> data) {
			}
		});
	}


	/**
	 * 应用启动上报
	 */
	public void reportAppStart(int ms) {
		Date now = new Date();
		Map<String, String> paramsMap = buildCommonParams(now);
		//事件类型
		paramsMap.put("eventType", "start");

		//保存起始时间
		String eventTag = "app_start";
		// The start time is saved before the upload is started, using the same now as eventTime,
		// so a later reportAppQuit can measure from it whatever the upload's outcome.
		saveAppStartTime(paramsMap, eventTag, now);

		BuriedDataSyncRequestAlt.send(paramsMap, new HttpCallback<XybJavaResponseBean<Object>>() {
			@Override
			public void onSuccess(XybJavaResponseBean<Object> data) {
			}
		});
	}

	/**
	 * 更新公共上报信息中的位置信息
	 */
	public void updateLocation(AMapLocation location) {
		// A null location or a nonzero error code leaves the previous country, province and city
		// unchanged.
		if (location == null || location.getErrorCode() != 0) {
			return;
		}
		commonInfo.setCountry(location.getCountry());
		commonInfo.setProvince(location.getProvince());
		commonInfo.setCity(location.getCity());
	}

	public void reportBackstageWakeup(String pageName, int wakeupCount) {
		Date date = new Date();
		Map<String, String> params = buildCommonParams(date);
		// wakeupCount is sent as its decimal string under backstageWakeup.
		params.put("backstageWakeup", wakeupCount + "");
		params.put("pageName", pageName);
		BuriedDataUploadStubB.send(params, new HttpCallback<XybJavaResponseBean<Object>>() {
			@Override
			public void onSuccess(XybJavaResponseBean<Object> data) {
			}
		});
	}


	/**
	 * 应用关闭上报
	 */
	public void reportAppQuit() {
		Date now = new Date();
		Map<String, String> paramsMap = buildCommonParams(now);
		//事件类型
		paramsMap.put("eventType", "quit");
		//停留时间
		DBBuriedData appStartTimeData = dao.findByEventTag("app_start");
		// Without a saved app_start row, stayTime keeps the "none" default from buildCommonParams.
		if (appStartTimeData != null) {
			// Whole seconds since the stored start: a start of 1,000,000 ms and a current time of
			// 1,125,500 ms give 125,500 / 1000 = 125, truncated before the int cast.
			int secTimeDiff = (int) ((DateUtils.currentTimeMillis() - appStartTimeData.getEventTime()) / 1000);
			paramsMap.put("stayTime", String.valueOf(secTimeDiff));
		}
		BuriedDataSyncRequest.send(paramsMap, new HttpCallback<XybJavaResponseBean<Object>>() {
			@Override
			public void onSuccess(XybJavaResponseBean<Object> data) {
			}
		});
	}


	/**
	 * 点击了通知消息上报
	 */
	public void reportPush(String id) {
		Date now = new Date();
		Map<String, String> paramsMap = buildCommonParams(now);
		//事件类型
		paramsMap.put("eventType", "push");
		//事件名称
		paramsMap.put("eventName", "消息推送");
		//项目类型
		paramsMap.put("itemType", "push");
		//项目id
		paramsMap.put("itemID", id);

		// The given id replaces the "none" default of itemID.
		BuriedDataSyncRequestAlt.send(paramsMap, new HttpCallback<XybJavaResponseBean<Object>>() {
			@Override
			public void onSuccess(XybJavaResponseBean<Object> data) {
			}
		});
	}

	/**
	 * 首页弹窗曝光
	 */
	public void reportPopupExpose(String popUpsID) {
		Date now = new Date();
		Map<String, String> paramsMap = buildCommonParams(now);
		//页面id
		paramsMap.put("pageId", "1");
		//页面名称
		paramsMap.put("pageName", "首页");
		//事件类型
		paramsMap.put("eventType", "expose");
		//项目id
		paramsMap.put("itemID", popUpsID);
		//项目类型
		paramsMap.put("itemType", "弹窗");
		// pageId and pageName are fixed values that overwrite the defaults, and itemID carries the
		// popup id passed in.
		BuriedDataSyncRequestAlt.send(paramsMap, new HttpCallback<XybJavaResponseBean<Object>>() {
			@Override
			public void onSuccess(XybJavaResponseBean<Object> data) {
			}
		});
	}

	/**
	 * 首页弹窗点击上报
	 */
	public void reportPopupClick(String buttonName) {
		Date now = new Date();
		Map<String, String> paramsMap = buildCommonParams(now);
		//页面id
		paramsMap.put("pageId", "1");
		//页面名称
		paramsMap.put("pageName", "首页");
		//事件类型
		paramsMap.put("eventType", "click");
		//事件名称
		paramsMap.put("eventName", buttonName);
		//项目类型
		paramsMap.put("itemType", "弹窗");
		// The button name is sent as eventName, while itemID keeps its "none" default here.
		BuriedDataSyncRequestAlt.send(paramsMap, new HttpCallback<XybJavaResponseBean<Object>>() {
			@Override
			public void onSuccess(XybJavaResponseBean<Object> data) {
			}
		});
	}


	/**
	 * 首页弹窗点击上报
	 */
	public void reportItemClick(String itemId, String buttonName) {
		Date now = new Date();
		Map<String, String> paramsMap = buildCommonParams(now);
		//页面id
		paramsMap.put("pageId", "1");
		//页面名称
		paramsMap.put("pageName", "首页");
		//事件类型
		paramsMap.put("eventType", "click");
		//事件名称
		paramsMap.put("eventName", buttonName);
		//项目id
		paramsMap.put("itemID", itemId);
		//项目类型
		paramsMap.put("itemType", "弹窗");
		// Carries the same fields as reportPopupClick plus itemID, with itemType still set to the
		// popup type.
		BuriedDataSyncRequestAlt.send(paramsMap, new HttpCallback<XybJavaResponseBean<Object>>() {
			@Override
			public void onSuccess(XybJavaResponseBean<Object> data) {
			}
		});
	}


	/**
	 * 在线宣讲会页岗位曝光
	 */
	public void reportPostExpose(List<PostListBean> postListBeanList) {
		// A null or empty list sends nothing.
		if (null == postListBeanList || postListBeanList.size() <= 0) {
			return;
		}
		int length = postListBeanList.size();
		String idList = "";
		// Joins the ids with commas and no trailing comma: ids 7, 12 and 30 give "7,12,30", and a
		// single item gives just its id.
		for (int i = 0; i < length; i++) {
			PostListBean bean = postListBeanList.get(i);
			if (i == length - 1) {
				idList = idList + bean.getId();
			} else {
				idList = idList + bean.getId() + ",";
			}
		}
		Date now = new Date();
		Map<String, String> paramsMap = buildCommonParams(now);
		//页面id
		paramsMap.put("pageId", "191");
		//页面名称
		paramsMap.put("pageName", "在线宣讲会详情");
		//事件类型
		paramsMap.put("eventType", "expose");
		//项目id
		paramsMap.put("itemID", idList);
		//项目类型
		paramsMap.put("itemType", "岗位");
		BuriedDataSyncRequestAlt.send(paramsMap, new HttpCallback<XybJavaResponseBean<Object>>() {
			@Override
			public void onSuccess(XybJavaResponseBean<Object> data) {
			}
		});
	}

	/**
	 * Reuses the row with the given tag if one exists, otherwise creates it, then overwrites its
	 * eventTime with now and saves it, so only the latest start time is kept per tag.
	 */
	private void saveAppStartTime(Map<String, String> paramsMap, String eventTag, Date now) {
		DBBuriedData data = dao.findByEventTag(eventTag);
		if (data == null) {
			data = new DBBuriedData();
			data.setEventTag(eventTag);
		} else {
			long time = data.getEventTime();
			String oldTime = DateUtils.formatDate(new Date(time), "yyyy-MM-dd");
			String nowTime = DateUtils.formatDate(now, "yyyy-MM-dd");
			if (oldTime.equals(nowTime)) {
			}
		}
		data.setEventTime(now.getTime());
		dao.save(data);
	}

}
