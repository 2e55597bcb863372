package com.velrania.user.notification;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.dorvabex.base.view.BaseView;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.SharedPrefsUtil;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils2;
import com.velrania.user.R;
import com.velrania.user.api.PrefKeys;
import com.velrania.user.api2.UnreadMsgCountApi;
import com.velrania.user.base.constants.Constants;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.enums.UmPushPracticeTypeEnum;
import com.velrania.user.base.rx.RxMsg;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.blog_write.entity.BlogSplanDateV2VO;
import com.velrania.user.module.blog_write.entity.BlogSplanV2VO;
import com.velrania.user.module.blog_write.ui.BlogWriteV2Activity;
import com.velrania.user.module.insurance.ui.InsDetail2Activity;
import com.velrania.user.module.msg.entity.DoubleTalkBean;
import com.velrania.user.module.msg.entity.PracticeMsgVO;
import com.velrania.user.module.msg.entity.StudentUnreadMsgCountVO;
import com.velrania.user.module.practice_evaluation.ui.CompanyEvalueActivity;
import com.velrania.user.module.sign.ui.SignActivity;
import com.velrania.user.module.web.ui.WebActivity;

import java.util.Date;
import java.util.List;

/**
 * 推送通知助手，处理推送、通知展示和未读消息管理
 */
public class PushNotificationHelper {

    private static final String notifyTag = "";
    private static final String notifyChannelId = "";
    private static final String notifyChannelName = "";
    private static final String notifyGroup = "";

    private static int notificationId = 1;
    private static StudentUnreadMsgCountVO unreadMsgInfo;

    /**
     * 登录检查回调
     */
    public interface LoginCheckCallback {

        void onLoggedIn();
        void onNotLoggedIn();
    }

    /**
     * 检查推送是否启用
     */
    public static boolean isPushEnabled(Context context) {
        return SharedPrefsUtil.getBoolean2(context, Constants.APP_CONFIG_FILE, PrefKeys.HX_NOTIFICATION_SETTING, Boolean.valueOf(true));
    }

    /**
     * 获取未读消息信息
     */
    public static StudentUnreadMsgCountVO getUnreadMsgInfo() {
        return unreadMsgInfo;
    }

    /**
     * 获取未读消息数量
     */
    public static int getUnreadCount() {
        return unreadMsgInfo != null ? unreadMsgInfo.getUnreadCount() : 0;
    }

    /**
     * 获取默认未读数量
     */
    public static int getDefaultUnreadCount() {
        return 0;
    }

    /**
     * 空实现
     */
    public static void release(Context context) {
    }

    /**
     * 清除未读消息信息
     */
    public static void clearUnreadMsgInfo() {
        unreadMsgInfo = null;
    }

    /**
     * 检查登录状态
     */
    public static void checkLogin(Activity activity, BaseView baseView, LoginCheckCallback callback) {
        boolean isLoggedIn = UserSession.isLoggedIn(activity);
        if (isLoggedIn) {
            UserSession.getCurrentUser(activity).getUser_hxuid();
            if (callback != null) {
                callback.onLoggedIn();
            }
        } else {
            if (callback != null) {
                callback.onNotLoggedIn();
            }
        }
    }

    /**
     * 显示通知
     */
    private static void showNotification(Context context, String title, String content, PendingIntent pendingIntent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(notifyChannelId, notifyChannelName, manager);
        }
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.view_notification_remote_view);
        remoteViews.setTextViewText(R.id.tv_time, DateUtils.formatDate(new Date()));
        remoteViews.setTextViewText(R.id.tv_title, title);
        remoteViews.setTextViewText(R.id.tv_content, content);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, notifyChannelId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setCustomBigContentView(remoteViews);
        } else {
            builder.setContent(remoteViews);
        }
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setAutoCancel(true);
        builder.setDefaults(Notification.DEFAULT_VIBRATE);
        builder.setContentIntent(pendingIntent);
        notificationId++;
        manager.notify(notificationId, builder.build());
    }

    /**
     * 创建通知渠道（Android 8.0+）
     */
    @TargetApi(26)
    private static void createNotificationChannel(String channelId, String channelName, NotificationManager notificationManager) {
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.enableLights(true);
        notificationChannel.enableVibration(true);
        notificationChannel.setLightColor(Color.RED);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        notificationChannel.setShowBadge(true);
        notificationChannel.setBypassDnd(true);
        notificationChannel.setVibrationPattern(new long[]{});
        notificationManager.createNotificationChannel(notificationChannel);
    }

    /**
     * 初始化通知渠道
     */
    public static void initNotificationChannel(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(notifyChannelId, notifyChannelName, notificationManager);
        }
    }

    /**
     * 设置推送状态
     */
    public static void setPushEnabled(Context context, boolean enabled) {
        SharedPrefsUtil.putBoolean2(context, Constants.APP_CONFIG_FILE, PrefKeys.HX_NOTIFICATION_SETTING, Boolean.valueOf(enabled));
    }

    /**
     * 刷新未读消息数量
     */
    public static void refreshUnreadMsgCount(Context context, BaseView baseView) {
        if (UserSession.isLoggedIn(context)) {
            UnreadMsgCountApi.loadUnreadMsgCount(context, baseView, false, UserSession.getUid(context),
                    new HttpCallback<XybJavaResponseBean<StudentUnreadMsgCountVO>>() {
                @Override
                public void onSuccess(XybJavaResponseBean<StudentUnreadMsgCountVO> responseBean) {
                    if (responseBean.getCode() == 200) {
                        unreadMsgInfo = responseBean.getData();
                        if (unreadMsgInfo != null) {
                            // 发送事件通知更新UI
                            RxBus.getInstance().post("MSG_EVENT", new RxMsg(2));
                        }
                    }
                }
            });
        }
    }

    /**
     * 处理推送消息
     */
    public static void handlePushMessage(Context context, PracticeMsgVO message) {
        if (message == null) {
            return;
        }

        String remindType = message.getRemindType();
        String type = "";
        String uid = message.getId();
        String projectId = message.getDataId();
        String independent = message.getPlanId();
        String signTime = message.getEditTime();

        if (StringUtils.containsIn(remindType, UmPushPracticeTypeEnum.REG_INDEPENDENT_DETAIL.getUrlType())) { // 详情跳转  独立选报
            WebActivity.startActivity(context, UrlConfig.studentUrl + "enrollitem?id=" + independent + "&independent=1&attention=0&double=0&planname=", false);
        } else if (StringUtils.containsIn(remindType, UmPushPracticeTypeEnum.REG_CENTRALIZED_DETAIL.getUrlType())) { // 详情跳转  集中选报
            WebActivity.startActivity(context, UrlConfig.studentUrl + "enrollitem?id=" + independent + "&independent=0&attention=1&double=0&planname=", false);
        } else if (StringUtils.containsIn(remindType, UmPushPracticeTypeEnum.REG_DOUBLE_DETAIL.getUrlType())) { // 详情跳转  双选会选报
            WebActivity.startActivity(context, UrlConfig.studentUrl + "enrollitem?id=" + independent + "&independent=0&attention=0&double=1&planname=", false);
        } else if (StringUtils.containsIn(remindType, UmPushPracticeTypeEnum.BLOG_WRITE_DAY.getUrlType())) { // 打开写日志  日报
            openBlogWrite(context, "0", message);
        } else if (StringUtils.containsIn(remindType, UmPushPracticeTypeEnum.BLOG_WRITE_WEEK.getUrlType())) { // 打开写日志  周报
            openBlogWrite(context, "1", message);

        } else if (StringUtils.containsIn(remindType, UmPushPracticeTypeEnum.BLOG_WRITE_MONTH.getUrlType())) { // 打开写日志  月报
            openBlogWrite(context, "2", message);
        } else if (StringUtils.containsIn(remindType, UmPushPracticeTypeEnum.USER_INFO.getUrlType())) { // 基本信息
            WebActivity.startActivity(context, UrlConfig.studentUrl + "PersonInfo?headImage=" + UserSession.getCurrentUser(context).getUser_img_url(), false);
        } else if (StringUtils.containsIn(remindType, UmPushPracticeTypeEnum.REG_PLAN_LIST.getUrlType())) { // 选报服务
            if (StringUtils.hasText(projectId)) {
                WebActivity.startActivity(context, UrlConfig.studentUrl + "enrollitem?id=" + projectId, false);
            } else {
                WebActivity.startActivity(context, UrlConfig.studentUrl + "enrolllist", false);
            }
        } else if (StringUtils.containsIn(remindType, UmPushPracticeTypeEnum.SIGN_PLAN_LIST.getUrlType())) { // 签到签退
            Intent intent = new Intent(context, SignActivity.class);
            context.startActivity(intent);
        } else if (StringUtils.containsIn(remindType, //日志详情
                UmPushPracticeTypeEnum.BLOG_DETAIL_DAY.getUrlType(),
                UmPushPracticeTypeEnum.BLOG_DETAIL_WEEK.getUrlType(),
                UmPushPracticeTypeEnum.BLOG_DETAIL_MONTH.getUrlType())) {
            WebActivity.startActivity(context, UrlConfig.studentUrl + "BlogDetail?id=" + projectId, false);
        } else if (StringUtils.containsIn(remindType, UmPushPracticeTypeEnum.EVALUATE_COMPANY.getUrlType())) { // 实习评价 点评公司
            Intent intent = new Intent(context, CompanyEvalueActivity.class);
            intent.putExtra("ID", projectId);
            context.startActivity(intent);
        } else if (StringUtils.containsIn(remindType, UmPushPracticeTypeEnum.STUDENT_VIEW_INSURANCE.getUrlType())) { // 实习生查看保险
            Intent intent = new Intent(context, InsDetail2Activity.class);
            intent.putExtra("ID", uid);
            intent.putExtra("DATA", signTime);
            context.startActivity(intent);
        } else if (StringUtils.containsIn(remindType, UmPushPracticeTypeEnum.STUDENT_VIEW_INSURANCE_H5.getUrlType())) { // 实习生查看保险
            WebActivity.startActivity(context, projectId, true);
        } else if (StringUtils.containsIn(remindType, UmPushPracticeTypeEnum.DOUBLE_TALK_DETAIL.getUrlType())) { // 双选会详情
            WebActivity.startActivity(context, UrlConfig.studentUrl + "doubleSelectList?id=" + projectId + "&name=", false);
        } else if (StringUtils.containsIn(remindType, UmPushPracticeTypeEnum.DOUBLE_TALK_LIST.getUrlType())) { // 双选会列表
            DoubleTalkBean doubleTalkBean = message.getTalkDTO();
            if (doubleTalkBean != null) {
                String obj = doubleTalkBean.getObj();
                if ("0".equals(obj)) {
                    ToastUtils2.toast(context, doubleTalkBean.getName() + "还未开始，请先了解其他双选会信息");
                } else if ("2".equals(obj)) {
                    ToastUtils2.toast(context, doubleTalkBean.getName() + "已结束，可以了解其他双选会信息");
                }
                WebActivity.startActivity(context, UrlConfig.studentUrl + "DoubleMeeting", false);
            }
        } else if (StringUtils.containsIn(remindType, UmPushPracticeTypeEnum.VIEW_REPORT.getUrlType())) { // 查看报告
            WebActivity.startActivity(context, UrlConfig.studentUrl + "practiceReportIndex?projectRuleId=" + projectId, false);
        }
    }

    /**
     * 打开写日志界面
     */
    private static void openBlogWrite(Context context, String type, PracticeMsgVO message) {
        BlogSplanV2VO taskDTO = message.getBlogTaskDTO();
        if (taskDTO != null) {
            List<BlogSplanDateV2VO> dateVOList = taskDTO.getMyDateList();
            if (dateVOList != null && dateVOList.size() > 0) {
                BlogWriteV2Activity.writeBlog(context, type, dateVOList.get(0), taskDTO);
            }
        }
    }
}
