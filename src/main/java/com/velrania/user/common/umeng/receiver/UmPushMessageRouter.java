/*
 * Turns push payloads into notification views and screen launches. parseMessage reads the custom
 * JSON of a UMessage into a UMPushBean and, for light-content pushes, fills indexed placeholders
 * in the body. buildRemoteViews then renders that bean into the custom notification layout.
 * dispatchMessage takes the same kind of JSON string when a push is acted on: it reports the msgId
 * and branches on messageType to a route* helper. Each helper reads urlType and ids from the
 * messageSpare map and starts either WebActivity with a studentUrl page or a native activity. The
 * helpers return true when they start a screen and false when no branch matches or a required
 * value is blank.
 */
package com.velrania.user.common.umeng.receiver;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.umeng.message.entity.UMessage;
import com.velrania.user.R;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.UMPushBean;
import com.velrania.user.base.enums.UmPushActivityTypeEnum;
import com.velrania.user.base.enums.UmPushAppTypeEnum;
import com.velrania.user.base.enums.UmPushDoubleTypeEnum;
import com.velrania.user.base.enums.UmPushIMTypeEnum;
import com.velrania.user.base.enums.UmPushMeetingTypeEnum;
import com.velrania.user.base.enums.UmPushMessageTypeEnum;
import com.velrania.user.base.enums.UmPushPracticeTypeEnum;
import com.velrania.user.base.enums.UmPushRecruitTypeEnum;
import com.velrania.user.base.enums.UmPushStytemTypeEnum;
import com.velrania.user.base.rx.RxJobPostHome;
import com.velrania.user.base.rx.RxQuestionnaire;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.blog_write.ui.BlogWriteV2Activity;
import com.velrania.user.module.buried_data.tracking.BuriedDataReporter;
import com.velrania.user.module.home.ui.JobSpecialListActivity;
import com.velrania.user.module.insurance.ui.InsDetail2Activity;
import com.velrania.user.module.msg.ui.ChatActivity;
import com.velrania.user.module.msg.ui.InvitationListActivity;
import com.velrania.user.module.msg.ui.SystemMsgDetailActivity;
import com.velrania.user.module.practice_evaluation.ui.CompanyEvalueActivity;
import com.velrania.user.module.preach_meeting.ui.PreachMeetingActivity;
import com.velrania.user.module.sign.ui.SignActivity;
import com.velrania.user.module.web.entity.WebInfo;
import com.velrania.user.module.web.ui.WebActivity;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 推送路由器
 */
public class UmPushMessageRouter {

    /**
     * @param context
     * @param message
     * @return true if the message opened a page.
     */
    public static boolean dispatchMessage(Context context, String message) {
        // A null or blank string skips parsing and tracking and returns false.
        if (StringUtils.hasText(message)) {
            Gson gson = new Gson();
            // Gson maps the JSON fields onto UMPushBean. Malformed JSON makes it throw, and
            // nothing here catches that, so the exception reaches the caller.
            UMPushBean umPushBean = gson.fromJson(message, UMPushBean.class);
            // A payload that is the JSON literal null parses to null and ends in false.
            if (umPushBean != null) {
                // Tracking runs before any routing, so an opened push is reported even when no
                // screen starts or the user is logged out.
                if (StringUtils.hasText(umPushBean.getMsgId())) {
                    // 埋点上报
                    BuriedDataReporter.getInstance(context).reportPush(umPushBean.getMsgId());
                }
                // messageType picks the branch, compared against each enum's getMessageType(); a
                // type that matches none falls through to false. MSG_APP_STUDENT, MSG_MEETING,
                // MSG_DOUBLE_MEETING and MSG_ACTIVITY route without a login check here. MSG_IM
                // checks login inside routeImMessage, and the other branches check it in this
                // method.
                int messageType = umPushBean.getMessageType();
                // Resume delivery and resume invitation share one handler. Only the presence of
                // messageSpare matters here, since none of its entries are read. The job-post
                // event is posted before the Home page is opened in WebActivity.
                if (UmPushMessageTypeEnum.MSG_RESUME_DELIVERY.getMessageType() == messageType ||
                        UmPushMessageTypeEnum.MSG_RESUME_INVITATION.getMessageType() == messageType) {
                    if (UserSession.isLoggedIn(context)) {
                        if (umPushBean.getMessageSpare() != null) {
                            // 发送通知
                            RxJobPostHome rxJobPostHome = new RxJobPostHome(8);
                            RxBus.getInstance().post("JOB_POST_EVENT", rxJobPostHome);
                            // 打开Home页面
                            WebActivity.startActivity(context, UrlConfig.studentUrl + "Home", false);
                            return true;
                        }
                    }
                } else if (UmPushMessageTypeEnum.MSG_APP_STUDENT.getMessageType() == messageType) {
                    return routeAppMessage(context, umPushBean);
                } else if (UmPushMessageTypeEnum.MSG_QUESTIONNAIRE.getMessageType() == messageType) {
                    // 找到答题ID和问卷ID，跳转到答题页面（已登录的情况下）
                    if (UserSession.isLoggedIn(context)) {
                        // Both answerSheetId and questionnaireId must be non-blank. If either is
                        // missing, no event is posted and the push ends in false.
                        Map<String, String> ext = umPushBean.getMessageSpare();
                        if (ext != null) {
                            String answerSheetId = ext.get("answerSheetId");
                            String questionnaireId = ext.get("questionnaireId");
                            if (StringUtils.hasText(answerSheetId) && StringUtils.hasText(questionnaireId)) {
                                // 发送问卷事件
                                RxQuestionnaire rxQuestionnaire = new RxQuestionnaire(1);
                                // The questionnaire event goes out on "QUESTIONNAIRE_EVENT" before
                                // the answer page is started.
                                RxBus.getInstance().post("QUESTIONNAIRE_EVENT", rxQuestionnaire);
                                // 前往填写问卷
                                Intent intent = new Intent(context, WebActivity.class);
                                // UM_PUSH_OPEN is also set on the WebActivity and
                                // JobSpecialListActivity intents built directly in
                                // routeSystemMessage and routeAppMessage.
                                intent.putExtra("UM_PUSH_OPEN", true);
                                WebInfo webInfo = new WebInfo();
                                // The ids are appended directly after questionnaireH5Url with no
                                // separator added. For answerSheetId "a1" and questionnaireId "q9"
                                // the suffix is "answerid=a1&questionid=q9".
                                String url = ServerUrls.questionnaireH5Url + "answerid=" + answerSheetId + "&questionid=" + questionnaireId;
                                webInfo.setUrl(url);
                                intent.putExtra("DATA", webInfo);
                                // Starting an activity from a Context that is not an Activity
                                // requires FLAG_ACTIVITY_NEW_TASK. Every Intent this class starts
                                // directly sets it.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                                return true;
                            }
                        }
                    }
                } else if (UmPushMessageTypeEnum.MSG_PRACTICE.getMessageType() == messageType) {
                    if (UserSession.isLoggedIn(context)) { // Check login.
                        return routePracticeMessage(context, umPushBean);
                    }
                } else if (UmPushMessageTypeEnum.MSG_SYSTEM_ACTIVITY.getMessageType() == messageType) {
                    if (UserSession.isLoggedIn(context)) { // Check login.
                        return routeSystemMessage(context, umPushBean);
                    }
                } else if (UmPushMessageTypeEnum.MSG_POST_COMMUNICATION_INVITATION.getMessageType() == messageType) {
                    if (UserSession.isLoggedIn(context)) { // Check login.
                        // The invitation list needs no ids from messageSpare, so any logged-in
                        // user is taken there for this type, even without a map.
                        Intent intent = new Intent(context, InvitationListActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        return true;
                    }
                } else if (UmPushMessageTypeEnum.MSG_RECRUIT.getMessageType() == messageType) {
                    if (UserSession.isLoggedIn(context)) { // Check login.
                        return routeRecruitMessage(context, umPushBean);
                    }
                } else if (UmPushMessageTypeEnum.MSG_MEETING.getMessageType() == messageType) {
                    return routeMeetingMessage(context, umPushBean);
                } else if (UmPushMessageTypeEnum.MSG_DOUBLE_MEETING.getMessageType() == messageType) {
                    return routeDoubleMessage(context, umPushBean);
                } else if (UmPushMessageTypeEnum.MSG_ACTIVITY.getMessageType() == messageType) {
                    // urlType and dataId are pulled out here and passed, with the whole map, to
                    // routeActivityUrl. Without messageSpare this type yields false.
                    Map<String, String> messageSpare = umPushBean.getMessageSpare();
                    if (messageSpare != null) {
                        String urlType = messageSpare.get("urlType");
                        String dataId = messageSpare.get("dataId");
                        return routeActivityUrl(context, urlType, dataId, messageSpare);
                    }
                } else if (UmPushMessageTypeEnum.MSG_ACTIVITY.getMessageType() == messageType) {
                    Map<String, String> messageSpare = umPushBean.getMessageSpare();
                    if (messageSpare != null) {
                        String urlType = messageSpare.get("urlType");
                        String dataId = messageSpare.get("dataId");
                        return routeActivityUrl(context, urlType, dataId, messageSpare);
                    }
                } else if (UmPushMessageTypeEnum.MSG_IM.getMessageType() == messageType) {
                    // The map goes to routeImMessage unchanged, and the login check for IM pushes
                    // happens there.
                    Map<String, String> messageSpare = umPushBean.getMessageSpare();
                    if (messageSpare != null) {
                        return routeImMessage(context, messageSpare);
                    }
                }
            }
        }
        // Reached when the string is blank, the bean is null, the type matches no branch, the user
        // is not logged in where required, or the chosen branch lacks its data.
        return false;
    }

    /**
     * Routes double-selection meeting pushes. The detail type needs a non-blank dataId: "55" opens
     * studentUrl + "doubleSelectList?id=55". The list type opens "DoubleMeeting" with no id at
     * all.
     */
    private static boolean routeDoubleMessage(Context context, UMPushBean umPushBean) {
        Map<String, String> messageSpare = umPushBean.getMessageSpare();
        if (messageSpare != null) {
            String urlType = messageSpare.get("urlType");
            String dataId = messageSpare.get("dataId");
            if (StringUtils.containsIn(urlType, UmPushDoubleTypeEnum.MSG_TALK_DETAIL.getUrlType())) {
                if (StringUtils.hasText(dataId)) {
                    WebActivity.startActivity(context, UrlConfig.studentUrl + "doubleSelectList?id=" + dataId, false);
                    return true;
                }
            } else if (StringUtils.containsIn(urlType, UmPushDoubleTypeEnum.MSG_TALK_LIST.getUrlType())) {
                WebActivity.startActivity(context, UrlConfig.studentUrl + "DoubleMeeting", false);
                return true;
            }
        }
        return false;
    }

    /**
     * Only the MEETING urlType is handled. dataId goes to
     * PreachMeetingActivity.startActivityForPush without a blank check, so that activity receives
     * whatever the map held, null included.
     */
    private static boolean routeMeetingMessage(Context context, UMPushBean umPushBean) {
        Map<String, String> messageSpare = umPushBean.getMessageSpare();
        if (messageSpare != null) {
            String urlType = messageSpare.get("urlType");
            String dataId = messageSpare.get("dataId");
            if (StringUtils.containsIn(urlType, UmPushMeetingTypeEnum.MEETING.getUrlType())) {
                PreachMeetingActivity.startActivityForPush(context, dataId);
                return true;
            }
        }
        return false;
    }

    /**
     * Routes practice pushes by urlType. One Intent is made up front and given REMINDER_NEWS_ID
     * when present. Only branches that call setClass and start this Intent deliver it: blog
     * writing, sign list, company evaluation and insurance detail. Branches that go through
     * WebActivity.startActivity do not carry it.
     */
    private static boolean routePracticeMessage(Context context, UMPushBean umPushBean) {
        Map<String, String> messageSpare = umPushBean.getMessageSpare();
        if (messageSpare != null) {
            String urlType = messageSpare.get("urlType");
            String dataId = messageSpare.get("dataId");
            String reminderNewsId = messageSpare.get("reminderNewsId");
            String planId = messageSpare.get("planId");
            Intent intent = new Intent();
            if (StringUtils.hasText(reminderNewsId)) {
                intent.putExtra("REMINDER_NEWS_ID", reminderNewsId);
            }
            // The three registration detail types differ only in which of the independent,
            // attention and double flags is 1. With planId "42" this branch opens studentUrl +
            // "enrollitem?id=42&independent=1&attention=0&double=0&planname=". A blank planId
            // skips the launch and ends in false.
            if (StringUtils.containsIn(urlType, UmPushPracticeTypeEnum.REG_INDEPENDENT_DETAIL.getUrlType())) {
                if (StringUtils.hasText(planId)) { // Planid not null.
                    WebActivity.startActivity(context, UrlConfig.studentUrl + "enrollitem?id=" + planId + "&independent=1&attention=0&double=0&planname=", false);
                    return true;
                }
            } else if (StringUtils.containsIn(urlType, UmPushPracticeTypeEnum.REG_CENTRALIZED_DETAIL.getUrlType())) {
                if (StringUtils.hasText(planId)) { // Planid not null.
                    WebActivity.startActivity(context, UrlConfig.studentUrl + "enrollitem?id=" + planId + "&independent=0&attention=1&double=0&planname=", false);
                    return true;
                }
            } else if (StringUtils.containsIn(urlType, UmPushPracticeTypeEnum.REG_DOUBLE_DETAIL.getUrlType())) {
                if (StringUtils.hasText(planId)) { // Planid not null.
                    WebActivity.startActivity(context, UrlConfig.studentUrl + "enrollitem?id=" + planId + "&independent=0&attention=0&double=1&planname=", false);
                    return true;
                }
            } else if (StringUtils.containsIn(urlType, UmPushPracticeTypeEnum.BLOG_WRITE_DAY.getUrlType())) { // Write day.
                // BLOG_TYPE is passed as a string: "0" for day, "1" for week and "2" for month.
                intent.setClass(context, BlogWriteV2Activity.class);
                intent.putExtra("BLOG_TYPE", "0");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            } else if (StringUtils.containsIn(urlType, UmPushPracticeTypeEnum.BLOG_WRITE_WEEK.getUrlType())) { // Write week.
                intent.setClass(context, BlogWriteV2Activity.class);
                intent.putExtra("BLOG_TYPE", "1");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            } else if (StringUtils.containsIn(urlType, UmPushPracticeTypeEnum.BLOG_WRITE_MONTH.getUrlType())) { // Write month.
                intent.setClass(context, BlogWriteV2Activity.class);
                intent.putExtra("BLOG_TYPE", "2");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            } else if (StringUtils.containsIn(urlType, UmPushPracticeTypeEnum.USER_INFO.getUrlType())) { // Improve userInfo.
                // The current user's avatar URL is appended to the PersonInfo query as it is,
                // without URL encoding.
                WebActivity.startActivity(context, UrlConfig.studentUrl + "PersonInfo?headImage=" + UserSession.getCurrentUser(context).getUser_img_url(), false);
                return true;
            } else if (StringUtils.containsIn(urlType, UmPushPracticeTypeEnum.REG_PLAN_LIST.getUrlType())) { // Plan list.
                // A blank dataId is not a failure in this branch. It opens the enroll list instead
                // of a single item, and true is returned either way.
                if (StringUtils.hasText(dataId)) {
                    WebActivity.startActivity(context, UrlConfig.studentUrl + "enrollitem?id=" + dataId, false);
                } else {
                    WebActivity.startActivity(context, UrlConfig.studentUrl + "enrolllist", false);
                }
                return true;
            } else if (StringUtils.containsIn(urlType, UmPushPracticeTypeEnum.SIGN_PLAN_LIST.getUrlType())) { // Sign list.
                intent.setClass(context, SignActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            } else if (StringUtils.containsIn(urlType, UmPushPracticeTypeEnum.BLOG_DETAIL_DAY.getUrlType(),
                    UmPushPracticeTypeEnum.BLOG_DETAIL_WEEK.getUrlType(),
                    UmPushPracticeTypeEnum.BLOG_DETAIL_MONTH.getUrlType())) {
                // Day, week and month blog details are matched in one containsIn call with three
                // candidates. All of them open the same page, so dataId "7" gives
                // "BlogDetail?id=7".
                if (StringUtils.hasText(dataId)) {
                    WebActivity.startActivity(context, UrlConfig.studentUrl + "BlogDetail?id=" + dataId, false);
                    return true;
                }
            } else if (StringUtils.containsIn(urlType, UmPushPracticeTypeEnum.EVALUATE_COMPANY.getUrlType())) {
                if (StringUtils.hasText(dataId)) {
                    // CompanyEvalueActivity receives the id under the "ID" extra, together with
                    // any REMINDER_NEWS_ID set above.
                    intent.setClass(context, CompanyEvalueActivity.class);
                    intent.putExtra("ID", dataId);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return true;
                }
            } else if (StringUtils.containsIn(urlType, UmPushPracticeTypeEnum.STUDENT_VIEW_INSURANCE.getUrlType())) {
                // Insurance detail needs both dataId and editTime. editTime is passed under the
                // "DATA" extra next to "ID".
                String editTime = messageSpare.get("editTime");
                if (StringUtils.hasText(dataId) && StringUtils.hasText(editTime)) {
                    intent.setClass(context, InsDetail2Activity.class);
                    intent.putExtra("ID", dataId);
                    intent.putExtra("DATA", editTime);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return true;
                }
            } else if (StringUtils.containsIn(urlType, UmPushPracticeTypeEnum.STUDENT_VIEW_INSURANCE_H5.getUrlType())) { // 查看保险信息
                // dataId is passed here in the place where other branches pass a full studentUrl
                // page, and with true as the flag instead of false.
                WebActivity.startActivity(context, dataId, true);
                return true;
            } else if (StringUtils.containsIn(urlType, UmPushPracticeTypeEnum.VIEW_REPORT.getUrlType())) { // 查看报告
                // dataId is appended without a blank check, so this branch always opens the report
                // page and returns true.
                WebActivity.startActivity(context, UrlConfig.studentUrl + "practiceReportIndex?projectRuleId=" + dataId, false);
                return true;
            }
        }
        return false;
    }

    /**
     * Recruit routing has three cases. Apply info needs dataId. The session window needs both
     * dataId and comid. The session list needs no ids.
     */
    private static boolean routeRecruitMessage(Context context, UMPushBean umPushBean) {
        Map<String, String> messageSpare = umPushBean.getMessageSpare();
        if (messageSpare != null) {
            String urlType = messageSpare.get("urlType");
            String dataId = messageSpare.get("dataId");
            if (StringUtils.containsIn(urlType, UmPushRecruitTypeEnum.MSG_APPLY_INFO.getUrlType())) {
                if (StringUtils.hasText(dataId)) {
                    WebActivity.startActivity(context, UrlConfig.studentUrl + "sendrecorddetail?id=" + dataId, false);
                    return true;
                }
            } else if (StringUtils.containsIn(urlType, UmPushRecruitTypeEnum.MSG_SESSION_WINDOW.getUrlType())) {
                String comid = messageSpare.get("comid");
                if (StringUtils.hasText(dataId) && StringUtils.hasText(comid)) {
                    // dataId becomes sessionid here. For dataId "s1" and comid "c2" the page is
                    // "newsdetail?sessionid=s1&comid=c2", the same page routeImMessage opens for
                    // ENTERPRISE pushes.
                    WebActivity.startActivity(context, UrlConfig.studentUrl + "newsdetail?sessionid=" + dataId + "&comid=" + comid, false);
                    return true;
                }
            } else if (StringUtils.containsIn(urlType, UmPushRecruitTypeEnum.MSG_SESSION_LIST.getUrlType())) {
                WebActivity.startActivity(context, UrlConfig.studentUrl + "invitelist", false);
                return true;
            }
        }
        return false;
    }

    /**
     * Routes system pushes by urlType. REMINDER_NEWS_ID reaches only the two branches that start
     * the shared Intent: the system detail and the activity URL. The job branch goes through
     * WebActivity.startActivity.
     */
    private static boolean routeSystemMessage(Context context, UMPushBean umPushBean) {
        Map<String, String> messageSpare = umPushBean.getMessageSpare();
        if (messageSpare != null) {
            String urlType = messageSpare.get("urlType");
            String dataId = messageSpare.get("dataId");
            String reminderNewsId = messageSpare.get("reminderNewsId");
            Intent intent = new Intent();
            if (StringUtils.hasText(reminderNewsId)) {
                intent.putExtra("REMINDER_NEWS_ID", reminderNewsId);
            }
            if (StringUtils.containsIn(urlType, UmPushStytemTypeEnum.MSG_SYSTEM.getUrlType())) {
                if (StringUtils.hasText(dataId)) {
                    // launch message detail.
                    intent.setClass(context, SystemMsgDetailActivity.class);
                    intent.putExtra("ID", dataId);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return true;
                }
            } else if (StringUtils.containsIn(urlType, UmPushStytemTypeEnum.MSG_ACTIVITY.getUrlType())) {
                // The activity branch reads its target from the "url" key, not dataId. It wraps
                // the URL in a WebInfo under "DATA", the same shape as the questionnaire launch.
                String url = messageSpare.get("url");
                if (StringUtils.hasText(url)) {
                    intent.setClass(context, WebActivity.class);
                    WebInfo webData = new WebInfo();
                    webData.setUrl(url);
                    intent.putExtra("DATA", webData);
                    intent.putExtra("UM_PUSH_OPEN", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return true;
                }
            } else if (StringUtils.containsIn(urlType, UmPushStytemTypeEnum.MSG_JOB.getUrlType())) {
                if (StringUtils.hasText(dataId)) {
                    // launch job message detail.
                    WebActivity.startActivity(context, UrlConfig.studentUrl + "messagedetail?id=" + dataId, false);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds the custom notification body. The time shown is when the view is built, not a time
     * from the payload. The content is the light body or the plain body depending on
     * isShowLightContent, each passed through StringUtils.toHtmlText. In this class, only
     * parseMessage sets messageLightBody. A null bean returns null and no views are created.
     */
    public static RemoteViews buildRemoteViews(Context context, UMPushBean umPushBean) {
        if (umPushBean != null) {
            RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.view_notification_remote_view);
            String time = DateUtils.formatDate(new Date());
            contentView.setTextViewText(R.id.tv_time, time);
            contentView.setTextViewText(R.id.tv_title, umPushBean.getMessageTitle());
            if (umPushBean.isShowLightContent()) {
                contentView.setTextViewText(R.id.tv_content, StringUtils.toHtmlText(umPushBean.getMessageLightBody()));
            } else {
                contentView.setTextViewText(R.id.tv_content, StringUtils.toHtmlText(umPushBean.getMessageBody()));
            }
            return contentView;
        }
        return null;
    }

    /**
     * Im message route.
     *
     * @param context
     */
    public static boolean routeImMessage(Context context, Map<String, String> messageSpare) {
        // The login check is done here because dispatchMessage calls this method without one. For
        // ENTERPRISE pushes, sessionId and enterpriseId are appended without blank checks.
        if (UserSession.isLoggedIn(context)) { // Check login.
            String urlType = messageSpare.get("urlType");
            if (StringUtils.containsIn(urlType, UmPushIMTypeEnum.ENTERPRISE.getUrlType())) {
                String sessionId = messageSpare.get("sessionId");
                String enterpriseId = messageSpare.get("enterpriseId");
                WebActivity.startActivity(context, UrlConfig.studentUrl + "newsdetail?sessionid=" + sessionId + "&comid=" + enterpriseId, false);
                return true;
            } else if (StringUtils.containsIn(urlType, UmPushIMTypeEnum.IM.getUrlType())) {
                // The IM branch reads four keys and passes them, with the current user, to
                // ChatActivity.startSingleActivity. Any missing key arrives there as null.
                String conversationId = messageSpare.get("conversationId");
                String friendId = messageSpare.get("friendId");
                String friendHeadImg = messageSpare.get("headImg");
                String friendName = messageSpare.get("friendName");
                // 进入聊天界面
                ChatActivity.startSingleActivity(context, UserSession.getCurrentUser(context), friendId, conversationId, friendName, friendHeadImg);
                return true;
            }
        }
        return false;
    }

    /**
     * Maps activity pushes to pages by urlType. URL and NORMAL pass dataId in the place of a full
     * page address, with the true flag. The other web types append dataId to a studentUrl page:
     * POST with "p3" opens "positionDetails?postid=p3". No branch checks dataId for blank.
     */
    public static boolean routeActivityUrl(Context context, String urlType, String dataId, Map<String, String> messageSpare) {
        if (StringUtils.containsIn(urlType, UmPushActivityTypeEnum.URL.getUrlType())) {
            WebActivity.startActivity(context, dataId, true);
            return true;
        } else if (StringUtils.containsIn(urlType, UmPushActivityTypeEnum.NORMAL.getUrlType())) {
            WebActivity.startActivity(context, dataId, true);
            return true;
        } else if (StringUtils.containsIn(urlType, UmPushActivityTypeEnum.POST.getUrlType())) {
            WebActivity.startActivity(context, UrlConfig.studentUrl + "positionDetails?postid=" + dataId, false);
            return true;
        } else if (StringUtils.containsIn(urlType, UmPushActivityTypeEnum.ENTERPRISE.getUrlType())) {
            WebActivity.startActivity(context, UrlConfig.studentUrl + "companyDetails?comid=" + dataId, false);
            return true;
        } else if (StringUtils.containsIn(urlType, UmPushActivityTypeEnum.CAREER_TALK.getUrlType())) {
            // Career talks use PreachMeetingActivity.startActivity here, while routeMeetingMessage
            // uses startActivityForPush.
            PreachMeetingActivity.startActivity(context, dataId);
            return true;
        } else if (StringUtils.containsIn(urlType, UmPushActivityTypeEnum.DOUBLE_TALK.getUrlType())) {
            WebActivity.startActivity(context, UrlConfig.studentUrl + "doubleSelectList?id=" + dataId, false);
            return true;
        } else if (StringUtils.containsIn(urlType, UmPushActivityTypeEnum.TALK_TYPE.getUrlType())) {
            WebActivity.startActivity(context, UrlConfig.studentUrl + "TopicCircle?topicId=" + dataId, false);
            return true;
        } else if (StringUtils.containsIn(urlType, UmPushActivityTypeEnum.CURRICULUM.getUrlType())) {
            WebActivity.startActivity(context, UrlConfig.studentUrl + "CourseDetails?id=" + dataId, false);
            return true;
        } else if (StringUtils.containsIn(urlType, UmPushActivityTypeEnum.CITY_CHANNEL.getUrlType())) {
            WebActivity.startActivity(context, UrlConfig.studentUrl + "HuzhouList?cityChannelId=" + dataId, false);
            return true;
        } else if (StringUtils.containsIn(urlType, UmPushActivityTypeEnum.CONSULT.getUrlType())) {
            WebActivity.startActivity(context, UrlConfig.studentUrl + "InformationDetail?id=" + dataId, false);
            return true;
        } else if (StringUtils.containsIn(urlType, UmPushActivityTypeEnum.DYNAMIC.getUrlType())) {
            WebActivity.startActivity(context, UrlConfig.studentUrl + "DynamicDetail?dynamicId=" + dataId, false);
            return true;
        } else if (StringUtils.containsIn(urlType, UmPushActivityTypeEnum.QUESTION.getUrlType())) {
            WebActivity.startActivity(context, UrlConfig.studentUrl + "QuestionDetail?questionId=" + dataId, false);
            return true;
        } else if (StringUtils.containsIn(urlType, UmPushActivityTypeEnum.QUESTION.getUrlType())) {
            WebActivity.startActivity(context, UrlConfig.studentUrl + "QuestionDetail?questionId=" + dataId, false);
            return true;
        } else if (StringUtils.containsIn(urlType, UmPushActivityTypeEnum.RPO_QUESTION_ASK.getUrlType())) {
            return true;
        }
        return false;
    }

    /**
     * 解析友盟的推送消息,合并参数.
     *
     * @param context
     * @param uMessage
     * @return UMPushBean
     */
    public static UMPushBean parseMessage(Context context, UMessage uMessage) {
        // Returns null for a null message or a blank custom field. Otherwise the parsed bean is
        // returned whether or not placeholder filling ran.
        if (uMessage != null) {
            String custom = uMessage.custom;
            if (StringUtils.hasText(custom)) {
                Gson gson = new Gson();
                UMPushBean umPushBean = gson.fromJson(custom, UMPushBean.class);
                if (umPushBean != null) {
                    List<String> args = umPushBean.getArgs();
                    // Filling runs only for light-content pushes. The light body and the plain
                    // body both start from getMessageBody().
                    if (umPushBean.isShowLightContent()) {
                        String title = String.valueOf(umPushBean.getMessageBody());
                        String textNo = String.valueOf(umPushBean.getMessageBody());
                        if (StringUtils.hasText(title)) {
                            int size = args.size();
                            // For each index i, the placeholder key is the um_push_light_pos
                            // resource formatted with i, and every occurrence of it is replaced.
                            // In the light body the arg is wrapped by formatting the um_push_light
                            // resource; in the plain body the arg is inserted alone. With args
                            // ["A","B"] the loop runs twice, for index 0 then index 1, and any
                            // placeholder without a matching arg stays in the text.
                            for (int i = 0; i < size; i++) {
                                String arg = args.get(i);
                                String value = String.format(context.getString(R.string.um_push_light), arg);
                                String key = String.format(context.getString(R.string.um_push_light_pos), i);
                                title = title.replace(key, value);
                                textNo = textNo.replace(key, arg);
                            }
                            // messageBody is overwritten with the filled text, so after parsing
                            // the bean no longer holds the placeholder form.
                            umPushBean.setMessageLightBody(title);
                            umPushBean.setMessageBody(textNo);
                        }
                    }
                }
                return umPushBean;
            }
        }
        return null;
    }

    /**
     * Starts WebActivity with no DATA extra, so the page shown is whatever WebActivity opens by
     * default.
     */
    public static void openWebPage(Context context) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 学生端app消息
     *
     * @param context
     * @param umPushBean
     * @return
     */
    private static boolean routeAppMessage(Context context, UMPushBean umPushBean) {
        // This router compares urlType with equals on the enum value instead of
        // StringUtils.containsIn. Only an exact match counts, and a null urlType matches nothing
        // without throwing.
        Map<String, String> messageSpare = umPushBean.getMessageSpare();
        if (messageSpare != null) {
            String urlType = messageSpare.get("urlType");
            if (UmPushAppTypeEnum.APP_WEB_URL.getUrlType().equals(urlType)) {
                // The web type takes its address from "staticUrl" and starts WebActivity directly
                // with a WebInfo and UM_PUSH_OPEN.
                String staticUrl = messageSpare.get("staticUrl");
                if (StringUtils.hasText(staticUrl)) {
                    Intent intent = new Intent(context, WebActivity.class);
                    WebInfo webData = new WebInfo();
                    webData.setUrl(staticUrl);
                    intent.putExtra("DATA", webData);
                    intent.putExtra("UM_PUSH_OPEN", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return true;
                }
            } else if (UmPushAppTypeEnum.APP_JOB_DETAIL.getUrlType().equals(urlType)) { // 职位详情
                String postId = messageSpare.get("postId");
                if (StringUtils.hasText(postId)) {
                    WebActivity.startActivity(context, UrlConfig.studentUrl + "positionDetails?postid=" + postId, false);
                    return true;
                }
            } else if (UmPushAppTypeEnum.APP_JOB_SPECIAL.getUrlType().equals(urlType)) { // 专场详情
                // Job specials open the native JobSpecialListActivity, with the id under "ID" and
                // the UM_PUSH_OPEN marker.
                String postSpecialId = messageSpare.get("postSpecialId");
                if (StringUtils.hasText(postSpecialId)) {
                    Intent intent = new Intent(context, JobSpecialListActivity.class);
                    intent.putExtra("ID", postSpecialId);
                    intent.putExtra("UM_PUSH_OPEN", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return true;
                }
            }
        }
        return false;
    }
}
