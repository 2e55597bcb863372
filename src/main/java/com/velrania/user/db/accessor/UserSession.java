/*
 * Holds the current user in static fields and keeps it in step with two stores: shared preferences
 * (the IS_LOGIN flag and the current UID) and the user table reached through DbUserDao.
 * saveLoginInfo writes both stores. savePersonInfo and updateSignToken fill in the same object and
 * save it again. getCurrentUser reloads it by UID after a restart or clearCache, and resets the
 * session if the flag says logged in but no record is found. requestLogout cancels pending
 * requests and hands off to logout, which clears state and opens the login screen.
 */
package com.velrania.user.db.accessor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorvabex.activity.ActivityStack;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.RequestManager;
import com.dorvabex.utils.ConfigUtils;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.SharedPrefsUtil;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils2;
import com.velrania.user.R;
import com.velrania.user.api.PrefKeys;
import com.velrania.user.base.BaseApplication;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.constants.Constants;
import com.velrania.user.base.rx.RxUser;
import com.velrania.user.db.bean.DbUser;
import com.velrania.user.db.dao.DbUserDao;
import com.velrania.user.module.common.entity.SignTokenVO;
import com.velrania.user.module.home.entity.UserCenterMainVO;
import com.velrania.user.module.login.entity.UserVO;
import com.velrania.user.module.login.ui.LoginActivity;
import com.velrania.user.module.web.ui.WebActivity;
import com.velrania.user.account.api.UserInfoApi;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.notification.PushNotificationHelper;

import java.util.HashMap;

/**
 * 用户操作的使用类
 */
public class UserSession {
	/**
	 * Created on first use by whichever method needs it.
	 */
	private static DbUserDao userDao;
	/**
	 * Users keyed by uid, filled by saveUser and findUserByHxId and searched before the database
	 * there.
	 */
	private static HashMap<String, DbUser> userCache = new HashMap<>();
	/**
	 * Null until getCurrentUser loads it or a save sets it; logout and clearCache reset it.
	 */
	private static DbUser currentUser;
	private static String deviceId;

	// Using a single Handler for the main thread.
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * 判断是否已经过身份验证
	 */
	public static boolean isVerifiedUser() {
		// Reads only the in-memory user without loading it, so it returns false until
		// getCurrentUser or a save has set currentUser. It is true when auth is 2 or 5 or
		// role_type is 2 to 5.
		if (currentUser == null)
			return false;
		else {
			return currentUser.getAuth() == 2	||
					currentUser.getAuth() == 5 ||
					currentUser.getRole_type() == 2 ||
					currentUser.getRole_type() == 3 ||
					currentUser.getRole_type() == 4 ||
					currentUser.getRole_type() == 5;
		}
	}

	/**
	 * 获取设备ID，首次获取后保存
	 */
	public static String getDeviceId(Context context) {
		// Checks three levels in turn: memory, then the ONE_KEY preference, then a new id from
		// ConfigUtils.getUniqueId. A new id is stored, so later launches reuse it.
		if (StringUtils.isNullOrEmpty(deviceId)) {
			deviceId = SharedPrefsUtil.getString2(context, Constants.APP_CONFIG_FILE, PrefKeys.ONE_KEY, "");
			if (StringUtils.isNullOrEmpty(deviceId)) {
				deviceId = ConfigUtils.getUniqueId(context);
				SharedPrefsUtil.putString2(context, Constants.APP_CONFIG_FILE, PrefKeys.ONE_KEY, deviceId);
			}
		}
		return deviceId;
	}

	/**
	 * 获取顾问ID
	 */
	public static String getAdviserId2(Context context) {
		DbUser user = getCurrentUser(context);
		if (user == null) {
			return "";
		} else {
			return StringUtils.isNullOrEmpty(user.getAdviser_id()) ? "" : user.getAdviser_id();
		}
	}

	/**
	 * 用户ID
	 */
	public static String getUid(Context context) {
		DbUser currentUser = getCurrentUser(context);
		if (currentUser == null) {
			// No user gives "0", while a loaded user with an empty uid gives "", so callers may
			// see either empty value.
			return "0";
		}
		return StringUtils.isNullOrEmpty(currentUser.getUid()) ? "" : currentUser.getUid();
	}

	/**
	 * 判断用户是否已登录
	 */
	public static boolean isLoggedIn(Context context) {
		// Reads only the stored flag, which can be true while no user record exists;
		// getCurrentUser detects that case and resets it.
		return SharedPrefsUtil.getBoolean2(context, Constants.APP_CONFIG_FILE, PrefKeys.IS_LOGIN, false);
	}

	/**
	 * 游客: no user is logged in.
	 */
	public static boolean isGuest(Context context) {
		return !isLoggedIn(context);
	}

	/**
	 * Whether the loaded user has filled in their information (a nickname). Screens show a user
	 * without one under a name made from the uid.
	 */
	public static boolean isInfoComplete() {
		// Like isVerifiedUser, this reads currentUser without loading it.
		return currentUser != null && !StringUtils.isNullOrEmpty(currentUser.getNickname());
	}

	/**
	 * 当前用户角色类型是否为2或3
	 */
	public static boolean isRole2Or3(Context context) {
		DbUser dbUser = getCurrentUser(context);
		if (dbUser == null) {
			return false;
		} else {
			return dbUser.getRole_type() == 2 || dbUser.getRole_type() == 3;
		}
	}

	/**
	 * 当前用户角色类型是否为4或5
	 */
	public static boolean isRole4Or5(Context context) {
		DbUser dbUser = getCurrentUser(context);
		if (dbUser == null) {
			return false;
		} else {
			return dbUser.getRole_type() == 4 || dbUser.getRole_type() == 5;
		}
	}

	/**
	 * 持久化用户信息
	 */
	public static void saveUser(DbUser user, String logtag) {
		if (user == null) {
			throw new RuntimeException("用户不能为空");
		}
		// The cache is updated before the database, and a later save with the same uid replaces
		// the cached entry.
		userCache.put(user.getUid(), user);
		if (userDao == null) {
			userDao = new DbUserDao(BaseApplication.getInstance());
		}
		userDao.save(user);
	}

	/**
	 * 获取登录key
	 */
	public static String getLoginKey(Context context) {
		return SharedPrefsUtil.getString2(context, Constants.APP_CONFIG_FILE, PrefKeys.LOGIN_NAME, "");
	}

	/**
	 * 设置登录key
	 */
	public static void setLoginKey(Context context, String text) {
		SharedPrefsUtil.putString2(context, Constants.APP_CONFIG_FILE, PrefKeys.LOGIN_NAME, text);
	}
	/**
	 * 用户退出，清除数据
	 */
	private static void logout(Context context, int type) {
		// Memory and login prefs are cleared before navigating, so the screens started below see a
		// logged-out session. Types 1 to 3 open the login screen and close every other activity;
		// type 2 also shows a failure toast.
		currentUser = null;
		SharedPrefsUtil.putBoolean2(context, Constants.APP_CONFIG_FILE, PrefKeys.IS_LOGIN, false);
		SharedPrefsUtil.putString2(context, Constants.APP_CONFIG_FILE, PrefKeys.UID, "");
		switch (type) {
			case 1:
				LoginActivity.startActivityNewTask(context, 2);
				ActivityStack.getInstance().finishAllExcept(LoginActivity.class);
				break;
			case 2:
				ToastUtils2.show(context, R.string.logon_failure);
				LoginActivity.startActivityNewTask(context, 2);
				ActivityStack.getInstance().finishAllExcept(LoginActivity.class);
				break;
			case 3:
				LoginActivity.startActivityNewTask(context, 2);
				ActivityStack.getInstance().finishAllExcept(LoginActivity.class);
				break;
			default:
				WebActivity.startActivity(context, UrlConfig.studentUrl + "Home", false);
		}

		// 清空推送消息
		PushNotificationHelper.clearUnreadMsgInfo();

		// 清理缓存
		SharedPrefsUtil.remove2(context, Constants.APP_CONFIG_FILE, "isAlumni");
		SharedPrefsUtil.remove2(context, Constants.APP_CONFIG_FILE, "completeexpectJobs");
		SharedPrefsUtil.remove2(context, Constants.APP_CONFIG_FILE, "completeexpectCitys");
		SharedPrefsUtil.remove2(context, Constants.APP_CONFIG_FILE, "completeexpectSalary");
		SharedPrefsUtil.remove2(context, Constants.APP_CONFIG_FILE, "completeexpectJobnature");
		SharedPrefsUtil.remove2(context, Constants.APP_CONFIG_FILE, "alumniInfo");
		SharedPrefsUtil.remove2(context, Constants.APP_CONFIG_FILE, "sharexyq");

		// Listeners on USER_EVENT receive RxUser(7) only after all state above has been cleared.
		RxBus.getInstance().post("USER_EVENT", new RxUser(7));
	}

	/**
	 * 根据环信ID查找用户
	 */
	public static DbUser findUserByHxId(String hx_userid) {
		if (StringUtils.isNullOrEmpty(hx_userid)) return null;
		// Linear scan of the cache. A database hit is then cached under its uid, so the next
		// lookup for that user stays in memory.
		for (DbUser user : userCache.values()) {
			if (hx_userid.equals(user.getUser_hxuid())) {
				return user;
			}
		}
		if (userDao == null) {
			userDao = new DbUserDao(BaseApplication.getInstance());
		}
		DbUser findUser = userDao.findByHxUid(hx_userid);
		if (findUser != null) {
			userCache.put(findUser.getUid(), findUser);
		}
		return findUser;
	}

	/**
	 * 获取当前登录用户的实例
	 */
	public static DbUser getCurrentUser(Context context) {
		// The database is queried only when nothing is in memory and a UID is stored; an empty UID
		// leaves currentUser null.
		if (currentUser == null) {
			String sql_uid = SharedPrefsUtil.getString2(context, Constants.APP_CONFIG_FILE, PrefKeys.UID, "");
			if (StringUtils.hasText(sql_uid)) {
				if (userDao == null) {
					userDao = new DbUserDao(BaseApplication.getInstance());
				}
				currentUser = userDao.findByUid(sql_uid);
			}
		}
		// A logged-in flag with no record means the stored session is broken. The flag and UID are
		// cleared, the login screen opens with argument 1, and null is returned. Later calls then
		// see the flag false and return null quietly.
		if (isLoggedIn(context)) {
			if (currentUser == null) {
				currentUser = null;
				SharedPrefsUtil.putBoolean2(context, Constants.APP_CONFIG_FILE, PrefKeys.IS_LOGIN, false);
				SharedPrefsUtil.putString2(context, Constants.APP_CONFIG_FILE, PrefKeys.UID, "");
				LoginActivity.startActivityNewTask(context, 1);
				// The toast is posted to the main looper because this method may run off the main
				// thread; any exception from showing it is ignored.
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						try {
							ToastUtils2.show(context, R.string.logon_failure);
						} catch (Exception e) {
						}
					}
				});
			}
		}
		return currentUser;
	}

	/**
	 * 保存登录后的最简单的用户信息
	 */
	public static void saveLoginInfo(Context context, UserVO vo) {
		// Preferences are written first, so the session counts as logged in even before the record
		// is saved.
		SharedPrefsUtil.putBoolean2(context, Constants.APP_CONFIG_FILE, PrefKeys.IS_LOGIN, true);
		SharedPrefsUtil.putString2(context, Constants.APP_CONFIG_FILE, PrefKeys.UID, vo.getUid());
		// A blank login key keeps the one stored earlier.
		if (StringUtils.hasText(vo.getLoginKey())) {
			setLoginKey(context, vo.getLoginKey());
		}
		// A fresh object replaces any loaded user, so fields not copied here, such as counts and
		// school ids, stay at DbUser defaults until savePersonInfo runs.
		currentUser = new DbUser();
		currentUser.setUid(vo.getUid());
		currentUser.setNickname(vo.getNickname());
		currentUser.setAuth(vo.getAuth());
		currentUser.setSex(vo.getSexType());
		currentUser.setUser_img_url(vo.getUserImgUrl());
		currentUser.setUser_type(vo.getUserType());
		currentUser.setUser_hxuid(vo.getUserHxuid());
		currentUser.setUser_hxpwd(vo.getUserHxpwd());
		currentUser.setSchool_name(vo.getSchool_name());
		currentUser.setRole_type(vo.getRoleType());
		currentUser.setAdviser_id(vo.getAdviserId());
		currentUser.setDevice_tokens(vo.getDeviceTokens());
		currentUser.setSign_token(vo.getSignToken());
		currentUser.setExpire_time(vo.getExpireTime());
		currentUser.setRefresh_token(vo.getRefreshToken());
		currentUser.setJoinSchool(vo.isJoinSchool());
		saveUser(currentUser, "addLoginInfo");
	}

	/**
	 * token更新后重新保存到数据库
	 */
	public static void updateSignToken(SignTokenVO signTokenVO) {
		// Does nothing when no user is in memory; it does not call getCurrentUser to load one.
		if (signTokenVO != null && currentUser != null) {
			currentUser.setSign_token(signTokenVO.getSignToken());
			currentUser.setRefresh_token(signTokenVO.getRefreshToken());
			currentUser.setExpire_time(signTokenVO.getExpireTime());
			saveUser(currentUser, "updateSignToken");
		}
	}

	/**
	 * 保存个人信息
	 */
	public static void savePersonInfo(Context context, UserCenterMainVO vo) {
		// Tries to load the stored user first; if none exists, a blank DbUser with no uid is
		// filled and saved.
		if (currentUser == null) {
			getCurrentUser(context);
		}
		if (currentUser == null) {
			currentUser = new DbUser();
		}
		String nickName = vo.getNickname();
		// The top-level nickname wins and the detail nickname is the fallback. getDetailInfo() is
		// dereferenced unconditionally here and below, so vo must carry detail info.
		if (StringUtils.isNullOrEmpty(nickName)) {
			nickName = vo.getDetailInfo().getNickname();
		}

		currentUser.setName(vo.getDetailInfo().getName());
		currentUser.setNickname(nickName);
		currentUser.setTrueName(vo.getDetailInfo().getTrueName());
		currentUser.setAuth(vo.getAuth());
		currentUser.setUser_img_url(vo.getUserImgUrl());
		currentUser.setSex(vo.getSex());
		currentUser.setFollow_state(vo.getFollowState());
		currentUser.setBlog_count(vo.getBlogCount());
		currentUser.setQuestion_count(vo.getQuestionCount());
		currentUser.setAnswer_count(vo.getAnswerCount());
		currentUser.setAuth_id(vo.getDetailInfo().getAuthId());
		currentUser.setBirthday(vo.getDetailInfo().getBirthday());
		currentUser.setSchool_id(vo.getDetailInfo().getSchoolId());
		currentUser.setFaculty_id(vo.getDetailInfo().getFacultyId());
		currentUser.setSpecialty_id(vo.getDetailInfo().getSpecialtyId());
		currentUser.setGrade_id(vo.getDetailInfo().getGradeId());
		currentUser.setClass_id(vo.getDetailInfo().getClassId());
		currentUser.setStudent_number(vo.getDetailInfo().getStudentNumber());
		currentUser.setState(vo.getDetailInfo().getState());
		currentUser.setProvince_id(vo.getDetailInfo().getProvinceId());
		currentUser.setProvince_name(vo.getDetailInfo().getProvinceName());
		currentUser.setCity_id(vo.getDetailInfo().getCityId());
		currentUser.setCity_name(vo.getDetailInfo().getCityName());
		currentUser.setFaculty_name(vo.getDetailInfo().getFacultyName());
		currentUser.setSpecialty_name(vo.getDetailInfo().getSpecialtyName());
		currentUser.setGrade_name(vo.getDetailInfo().getGradeName());
		currentUser.setClass_name(vo.getDetailInfo().getClassName());
		currentUser.setSchool_name(vo.getDetailInfo().getSchoolName());
		currentUser.setFans_users_count(vo.getFansUsersCount());
		currentUser.setFollow_users_count(vo.getFollowUsersCount());
		currentUser.setRole_type(vo.getRoleType());
		currentUser.setResume_score(vo.getResumeScore());
		currentUser.setResume_send_count(vo.getResumeSendCount());
		currentUser.setInsurance_switch(vo.isInsurance_switch());
		currentUser.setAdviser_id(vo.getDetailInfo().getAdviserId());
		currentUser.setHasEvaluate(vo.getHasEvaluate());
		currentUser.setMovementCount(vo.getMovementCount());
		currentUser.setCollectCount(vo.getCollectCount());
		saveUser(currentUser, "addPersonInfo");
	}


	/**
	 * 请求退出登录；类型1、3先请求服务器，类型2直接在主线程退出，其他类型不处理
	 */
	public static synchronized void requestLogout(final Context context, BaseView contactView, boolean isNeedShowWaitingDialog, int type) {
		// Every pending request is cancelled first, whatever the type, including types that then
		// do nothing else.
		RequestManager.getInstance().cancelAll();
		switch (type) {
			case 1:
			case 3:
				// For types 1 and 3 the local logout runs in onStart, when the server request
				// begins, without waiting for its result. onSuccess is empty, so the server's
				// answer changes nothing. getUid is read before logout clears the session.
				UserInfoApi.logout(context, contactView, isNeedShowWaitingDialog, getUid(context), new HttpCallback<XybJavaResponseBean<Object>>() {
					@Override
					public void onStart() {
						super.onStart();
						logout(context, type);
					}

					@Override
					public void onSuccess(XybJavaResponseBean<Object> response) {
					}
				});
				break;
			case 2:
				// Type 2 skips the server and runs logout on the main thread, since logout starts
				// activities and shows a toast.
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						logout(context, type);
					}
				});
				break;
		}
	}

	public static void clearCache() {
		// Clears memory only; preferences and the database keep the session, so the next
		// getCurrentUser reloads the user by UID.
		currentUser = null;
		userCache.clear();
	}

	/**
	 * 判断传入的ID是否属于当前登录用户
	 */
	public static boolean isCurrentUserUid(Context context, String uid) {
		if (uid != null) {
			// 当前用户
			DbUser currentUser = UserSession.getCurrentUser(context);
			// 判断传入的ID与当前用户是否一致
			if (currentUser != null) {
				// For a teacher account the adviser id also counts as the user's own id. A null
				// uid or no current user gives false.
				if (currentUser.isTeacher()) {
					if (uid.equals(currentUser.getUid()) || uid.equals(currentUser.getAdviser_id())) {
						return true;
					}
				} else {
					if (uid.equals(currentUser.getUid())) {
						return true;
					}
				}
			}
		}
		return false;
	}

}
