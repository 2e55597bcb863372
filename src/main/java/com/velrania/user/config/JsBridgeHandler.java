/*
 * Connects the JavaScript in a BridgeWebView to native app features. The private constructor
 * registers one JsHandler per JsBridgeAppEnum key. Each handler parses the page's JSON string with
 * the shared Gson, performs a native action (an HTTP request, starting a screen, reading or
 * writing preferences, picking images, chat calls) and usually answers through the JsCallback it
 * was given. Actions that finish later (image picking, uploading, sharing, loading conversations)
 * store their JsCallback in a field, and the hosting screen answers it by calling sendImageResult,
 * uploadSelectedImage, uploadSelectedImages, sendShareResult or postConversationResult. UI actions
 * that need the host's views are forwarded to the BridgeCallback set through setCallback, which
 * handlers read at call time, so it may be set after create returns.
 */
package com.velrania.user.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.WsChatManager;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.imagepicker.ImagePicker;
import com.dorvabex.jsbridge.BridgeWebView;
import com.dorvabex.jsbridge.JsCallback;
import com.dorvabex.jsbridge.JsHandler;
import com.dorvabex.oss.ImageUploader;
import com.dorvabex.select_img.entity.PhotoInfo;
import com.dorvabex.select_img.ui.PhotoViewActivity;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.Logger;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.ScreenUtils;
import com.dorvabex.utils.SharedPrefsUtil;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.PrefKeys;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.auth.api.AuthInfoApi;
import com.velrania.user.auth.api.AuthInfoListApi;
import com.velrania.user.base.constants.Constants;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.enums.JsBridgeAppEnum;
import com.velrania.user.base.enums.JsBridgeAppGoToEnum;
import com.velrania.user.base.rx.RxMsg;
import com.velrania.user.base.rx.RxWeb;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbUser;
import com.velrania.user.http.request.ConversationRequest;
import com.velrania.user.http.request.UrlPostRequest;
import com.velrania.user.module.auth.entity.AuthInfoBean;
import com.velrania.user.module.auth.entity.AuthInfoDtataBean;
import com.velrania.user.module.auth.ui.AuthActivity;
import com.velrania.user.module.auth.ui.AuthListActivity;
import com.velrania.user.module.auth.ui.AuthResumePerfectActivity;
import com.velrania.user.module.auth.ui.AuthSuccessActivity;
import com.velrania.user.module.blog.ui.MyBlogListActivity;
import com.velrania.user.module.blog_write.entity.BlogSplanV2VO;
import com.velrania.user.module.blog_write.ui.BlogRetractSuccessActivity;
import com.velrania.user.module.blog_write.ui.BlogWriteV2Activity;
import com.velrania.user.module.buried_data.tracking.BuriedDataReporter;
import com.velrania.user.module.common.ui.FullVideoShowActivity;
import com.velrania.user.module.common.ui.VideoShowActivity;
import com.velrania.user.module.help_center.ui.HelpCenterActivity;
import com.velrania.user.module.home.ui.JobSpecialListActivity;
import com.velrania.user.module.home.weight.JoinSchoolDialog;
import com.velrania.user.module.insurance.ui.InsDetail2Activity;
import com.velrania.user.module.job_post.ui.GMapActivity;
import com.velrania.user.module.job_post.ui.JobPostCollectActivity;
import com.velrania.user.module.login.ui.CaptureActivity;
import com.velrania.user.module.login.ui.LoginActivity;
import com.velrania.user.module.msg.ui.AnnouncementDetailActivity;
import com.velrania.user.module.msg.ui.AnnouncementListActivity;
import com.velrania.user.module.msg.ui.ChatActivity;
import com.velrania.user.module.msg.ui.HxMsgListActivity;
import com.velrania.user.module.msg.ui.MsgGroupDetailActivity;
import com.velrania.user.module.msg.ui.PracticeMsgActivity;
import com.velrania.user.module.msg.ui.SystemMsgDetailActivity;
import com.velrania.user.module.msg.ui.SystemMsgListActivity;
import com.velrania.user.module.practice_evaluation.bean.EvaluationVO;
import com.velrania.user.module.practice_evaluation.ui.CompanyEvalueActivity;
import com.velrania.user.module.practice_evaluation.ui.PersonalEvaluationActivity;
import com.velrania.user.module.preach_meeting.ui.PreachMeetingActivity;
import com.velrania.user.module.questionnaire_survey.ui.QuestionnaireSurveyListActivity;
import com.velrania.user.module.set.ui.SetActivity;
import com.velrania.user.module.sign.entity.PlanDefaultVO;
import com.velrania.user.module.sign.ui.SignActivity;
import com.velrania.user.module.web.entity.GoBackVO;
import com.velrania.user.module.web.entity.GotoBlogDetailVo;
import com.velrania.user.module.web.entity.GotoCmpDetaiVO;
import com.velrania.user.module.web.entity.GotoJobDetailVo;
import com.velrania.user.module.web.entity.GotoMiniApplicationBean;
import com.velrania.user.module.web.entity.GotoNewPageByUrl;
import com.velrania.user.module.web.entity.GotoQuestionDetailVo;
import com.velrania.user.module.web.entity.GotoSpecialDetailVo;
import com.velrania.user.module.web.entity.H5ShareBean;
import com.velrania.user.module.web.entity.H5VideoPlaceBean;
import com.velrania.user.module.web.entity.ImBean;
import com.velrania.user.module.web.entity.ImDeleteBean;
import com.velrania.user.module.web.entity.LoginStatueBean;
import com.velrania.user.module.web.entity.PlayVideoByXybPlayer;
import com.velrania.user.module.web.entity.RequestUrlVO;
import com.velrania.user.module.web.entity.ReturnH5Img;
import com.velrania.user.module.web.entity.SaveAppStorage;
import com.velrania.user.module.web.entity.SelectImageAndUploadBean;
import com.velrania.user.module.web.entity.SelectMulImageAndUploadBean;
import com.velrania.user.module.web.entity.SetBarTitleBean;
import com.velrania.user.module.web.entity.ShowBigImage;
import com.velrania.user.module.web.entity.SystemInfoBean;
import com.velrania.user.module.web.ui.WebActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * One instance is tied to the Activity, BaseView and BridgeWebView passed to create. Each stored
 * JsCallback field holds only the most recent pending request of its kind, so a second request of
 * the same kind arriving before the first completes replaces the earlier callback, and the earlier
 * page promise is never answered.
 */
public class JsBridgeHandler {

    /**
     * Shared parser for every handler's JSON input and output. It is taken from the constructor
     * argument, and uploadSelectedImages is the only place that creates one when it is null.
     */
    Gson gson;
    /**
     * Host screen's receiver for UI actions. It stays null until setCallback is called, and every
     * handler that uses it checks for null before calling it.
     */
    private BridgeCallback callback;
    /**
     * Page callback from the last TO_SHARE request made while logged in. sendShareResult answers
     * it once and then clears it.
     */
    private JsCallback shareCallback;
    /**
     * Set by SELECT_IMAGE. It is answered by sendImageResult with JSON, or by a what 1 message on
     * handler. It stays set after answering, so later results go to the same page callback.
     */
    private JsCallback selectImageCallback;
    /**
     * Set by SELECT_MUB_IMAGE_AND_UPLOAD and answered by uploadSelectedImages with a JSON array of
     * uploaded URLs.
     */
    private JsCallback selectMultiImageCallback;
    /**
     * Set by SELECT_IMAGE_AND_UPLOAD. uploadSelectedImage answers it with the uploaded URL and
     * then clears it, so each pick needs a fresh page request.
     */
    private JsCallback selectImageUploadCallback;
    /**
     * Set by JS_GET_CONVERSAION_LIST and answered through handler when postConversationResult
     * delivers a result.
     */
    private JsCallback conversationCallback;
    /**
     * WsChatManager singleton, fetched on the first conversation-list request and reused for later
     * pages.
     */
    private WsChatManager conversationManager;

    /**
     * Passes the host's share outcome to the page as a decimal string, e.g. code 0 becomes "0".
     * Clearing the field afterward makes later calls do nothing until the page starts another
     * share.
     */
    public void sendShareResult(int code) {
        if (shareCallback != null) {
            shareCallback.onResult(String.valueOf(code));
            shareCallback = null;
        }
    }

    /**
     * Created with the Looper of the thread that constructs this object, so results posted from
     * other threads reach the page on that thread. A what of 1 answers selectImageCallback and a
     * what of 2 answers conversationCallback. msg.obj must be a String or the cast throws. Other
     * what values are ignored, as are messages that arrive while the matching callback is null.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (selectImageCallback != null) {
                        String str = (String) msg.obj;
                        selectImageCallback.onResult(str);
                    }
                    break;
                case 2:
                    if (conversationCallback != null) {
                        String str = (String) msg.obj;
                        conversationCallback.onResult(str);
                    }
                    break;
            }
        }
    };

    /**
     * Wraps the path in a ReturnH5Img and sends it serialized, so the page receives a JSON object
     * rather than a bare path. gson must be non-null here because this method does not create one.
     * Without a pending SELECT_IMAGE request the path is dropped.
     */
    public void sendImageResult(String imgPath, BaseView baseView) {
        if (selectImageCallback != null) {
            ReturnH5Img imgBean = new ReturnH5Img();
            imgBean.setUrl(imgPath);
            String data = gson.toJson(imgBean);
            selectImageCallback.onResult(data);
        }
    }

    /**
     * Can be called from any thread. The result travels as a what 2 message so that
     * conversationCallback runs on handler's thread. If no page has asked for a list yet, handler
     * drops it, and a null result is delivered as null.
     */
    public void postConversationResult(String result) {
        Message message = new Message();
        message.what = 2;
        message.obj = result;
        handler.sendMessage(message);
    }

    /**
     * Uploads only when a SELECT_IMAGE_AND_UPLOAD request is pending; otherwise the path is
     * ignored. The upload is tagged with the current uid and the "H5" label. This callback
     * overrides only onSuccess, so when an upload never succeeds the field stays set and the page
     * gets no answer.
     */
    public void uploadSelectedImage(final Activity activity, BaseView baseView, String imgPath) {
        if (selectImageUploadCallback != null) {
            ImageUploader.uploadImage(activity, baseView, UserSession.getUid(activity), "H5", imgPath, new ImageUploader.UploadCallback() {
                @Override
                public void onSuccess(String imageUrl) {
                    // Answers with the plain URL string, not JSON, and then clears the field so
                    // the next pick needs a new page request.
                    selectImageUploadCallback.onResult(imageUrl);
                    selectImageUploadCallback = null;
                }
            });
        }
    }

    /**
     * Uploads every picked photo and answers the page once with all of their URLs. A null or empty
     * list, or no pending request, does nothing. Each success appends its URL, and the answer
     * fires when the number of URLs equals the list size. E.g. three photos are answered after the
     * third success with a three-element JSON array in completion order.
     */
    public void uploadSelectedImages(final Activity activity, BaseView baseView, List<PhotoInfo> list) {
        if (selectMultiImageCallback != null && list != null && list.size() > 0) {
            // Captured before the upload starts, so the completion check compares against the
            // number of photos handed in at call time.
            final int count = list.size();
            final List<String> imgList = new ArrayList<>();
            ImageUploader.uploadPhotos(activity, baseView, UserSession.getUid(activity), "H5", list, new ImageUploader.UploadCallback() {
                @Override
                public void onSuccess(String imageUrl) {
                    imgList.add(imageUrl);
                    // answer the page once every image has been uploaded
                    if (count == imgList.size()) {
                        // gson can be null when create was given null, so one is made here before
                        // the URL list is serialized.
                        if (gson == null)
                            gson = new Gson();
                        String json = gson.toJson(imgList);
                        Logger.logDebugIfEnabled("H5", "SELECT_MUB_IMAGE_AND_UPLOAD：" + json);
                        selectMultiImageCallback.onResult(json);
                    }
                }
            });
        }
    }

    /**
     * Handlers read this field each time they run, so setting, replacing or nulling it takes
     * effect from the next bridge call onward.
     */
    public void setCallback(BridgeCallback callback) {
        this.callback = callback;
    }

    /**
     * Actions the bridge cannot perform itself because they need the host screen's views or
     * navigation.
     */
    public interface BridgeCallback {
        /**
         * Receives the page callback as well. TO_SHARE also stores it in shareCallback, so the
         * host can answer either directly or through sendShareResult.
         */
        void share(JsCallback callback, H5ShareBean entity);

        /**
         * Receives the page callback. When the user is logged in, SHOW_PUBLISH does not answer the
         * page itself, so answering is left to the host.
         */
        void showPublish(JsCallback callback);

        /**
         * Called with the parsed SetBarTitleBean. The page has already been answered with an empty
         * string by the time the bridge returns.
         */
        void setBarTitle(SetBarTitleBean entity);

        /**
         * Called with the parsed H5VideoPlaceBean for a native video the page asks to place.
         */
        void placeVideo(H5VideoPlaceBean entity);

        /**
         * Called for H5_VIDEO_HIDE; no data is passed on.
         */
        void hideVideo();

        /**
         * Called for GO_BACK only when expand is false.
         */
        void onBack();
    }

    /**
     * @param expand if true, GO_BACK reopens WebActivity instead of notifying the callback
     */
    private JsBridgeHandler(final Activity activity, final BaseView baseView, final BridgeWebView webView, final boolean expand, Gson initialGson) {
        // Every handler below captures these final parameters, so all of them share the same
        // activity, baseView and webView for the life of the instance. The handlers use gson
        // without a null check, so a null argument makes their parsing throw, which most catch
        // blocks turn into an empty or error answer.
        this.gson = initialGson;

        // Proxies an HTTP POST for the page. The parsed RequestUrlVO gives a path relative to
        // ServerUrls.baseUrl and form params; access_token is always added, and uid is added when
        // logged in. The raw response body is returned. E.g. url "a/b" with params {x=1} posts x,
        // access_token and uid to baseUrl + "a/b".
        webView.registerHandler(JsBridgeAppEnum.REQUEST_URL.getKey(), new JsHandler() {
            @Override
            public void handle(String data, final JsCallback callback) {
                try {
                    Logger.logDebugIfEnabled("H5", "REQUEST_URL：" + data);
                    Type type = new TypeToken<RequestUrlVO>() {
                    }.getType();
                    // Malformed JSON makes gson throw, and empty input yields null, which throws
                    // on the next call; both cases reach the catch below and answer with the error
                    // string.
                    RequestUrlVO urlVo = gson.fromJson(data, type);
                    //当 isLogin=1 时，先进行判断用户登录状态
                    if (urlVo.isLogin() && !UserSession.isLoggedIn(activity)) {
                        // The page is not answered in this branch, so its promise stays pending.
                        // TYPE 1 matches the extra used by the other login redirects in this
                        // class.
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.putExtra("TYPE", 1);
                        activity.startActivity(intent);
                        return;
                    }
                    // Plain concatenation with no separator added, so the page's path has to suit
                    // how baseUrl ends.
                    String url = ServerUrls.baseUrl + urlVo.getUrl();
                    Map<String, String> params = urlVo.getParam();
                    // A missing param map is replaced so that the token and uid can still be sent.
                    // Any access_token or uid key supplied by the page is overwritten.
                    if (params == null)
                        params = new HashMap<>();
                    params.put("access_token", NetworkHelper.getAccessToken(activity));
                    boolean isLoading = urlVo.isLoading();
                    if (UserSession.isLoggedIn(activity))
                        params.put("uid", UserSession.getUid(activity));
                    // The request reports back through the HttpCallback, and each outcome answers
                    // the page, either with the body unchanged or with the fixed error string.
                    UrlPostRequest.postForString(activity, url, params, baseView, isLoading, new HttpCallback<String>() {
                        @Override
                        public void onSuccess(String response) {
                            callback.onResult(response);
                        }

                        @Override
                        public void onError(Call call, Exception exception) {
                            callback.onResult("网络请求错误啦");
                        }
                    });
                } catch (Exception e) {
                    // Parsing and setup failures answer with the same string as network failures,
                    // so the page cannot tell them apart.
                    callback.onResult("网络请求错误啦");
                }
            }
        });

        // The page's data is ignored; the answer is the stored device id.
        webView.registerHandler(JsBridgeAppEnum.SEND_DEVICE_TOKEN.getKey(), new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                Logger.logDebugIfEnabled("H5", "SEND_DEVICE_TOKEN：" + data);
                callback.onResult(UserSession.getDeviceId(activity));
            }
        });

        // Opens a mini program at the path parsed from the page. Any failure is swallowed, and the
        // page is answered with an empty string on every path.
        webView.registerHandler(JsBridgeAppEnum.GOTO_MINI_APPLICATION.getKey(), new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                Logger.logDebugIfEnabled("H5", "GOTO_MINI_APPLICATION：" + data);
                try {
                    Type type = new TypeToken<GotoMiniApplicationBean>() {
                    }.getType();
                    GotoMiniApplicationBean beanInfo = gson.fromJson(data, type);
                    ResponseErrorHandler.openMiniProgram(activity, beanInfo.getPath());
                } catch (Exception e) {
                }
                callback.onResult("");
            }
        });

        // When the page supplies a GoBackVO, it is first broadcast on the "WEB_EVENT" RxBus
        // channel as an RxWeb with type 1, so subscribers receive it before navigation happens.
        // The handler then either reopens WebActivity (expand) or asks the host to go back.
        webView.registerHandler(JsBridgeAppEnum.GO_BACK.getKey(), new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                Logger.logDebugIfEnabled("H5", "GO_BACK：" + data);
                try {
                    Type type = new TypeToken<GoBackVO>() {
                    }.getType();
                    GoBackVO goBackVO = gson.fromJson(data, type);
                    // Empty input parses to null; nothing is broadcast in that case, but the back
                    // action still runs.
                    if(goBackVO != null){
                        RxBus.getInstance().post("WEB_EVENT", new RxWeb(1, goBackVO));
                    }
                    // expand is fixed at create time. With expand true the host callback never
                    // hears about GO_BACK.
                    if (expand)
                        WebActivity.startActivity(activity, true);
                    else if (JsBridgeHandler.this.callback != null)
                        JsBridgeHandler.this.callback.onBack();
                } catch (Exception e) {
                }
                // Answered even when parsing failed.
                callback.onResult("");
            }
        });

        // Routes the page to another screen. A login check comes first. Then isWebView 1 or 2
        // opens a WebActivity; otherwise the url value is compared with the JsBridgeAppGoToEnum
        // keys in order, and the first match wins. An unmatched url starts nothing. Every path
        // except the login redirect ends by answering the page with an empty string; exceptions
        // are logged and still answered.
        webView.registerHandler(JsBridgeAppEnum.GOTO_NEW_PAGE_BY_URL.getKey(), new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                try {
                    Logger.logDebugIfEnabled("H5", "GOTO_NEW_PAGE_BY_URL：" + data);
                    Type type = new TypeToken<GotoNewPageByUrl>() {
                    }.getType();
                    GotoNewPageByUrl url = gson.fromJson(data, type);
                    // A value of 1 demands a logged-in user; any other value skips the check.
                    int loginType = url.getLogin();
                    Map<String, String> param = url.getParam();
                    if (loginType == 1 && !UserSession.isLoggedIn(activity)) { //需要登录而没有登录，跳转到登录页面
                        // This branch and both web-view branches read param without a null check,
                        // so they need a param map. When it is absent, the NullPointerException is
                        // caught below, logged, and the page is answered.
                        String isFrist = param.get("isFrist");
                        Intent intent = new Intent(activity, LoginActivity.class);
                        // isFrist "1" selects login TYPE 3; any other value, or no value, selects
                        // TYPE 1.
                        if ("1".equals(isFrist)) {
                            intent.putExtra("TYPE", 3);
                        } else {
                            intent.putExtra("TYPE", 1);
                        }
                        activity.startActivity(intent);
                        return;
                    }
                    if (url.getIsWebView() == 1) {  //内置浏览器
                        // backToRoot and backToPages are forwarded unchanged as strings and may be
                        // null.
                        String backToRoot = param.get("backToRoot");
                        String backToPages = param.get("backToPages");
                        WebActivity.startActivity(activity, UrlConfig.studentUrl + url.getUrl(), backToRoot, backToPages, false);
                    } else if (url.getIsWebView() == 2) {
                        String backToRoot = param.get("backToRoot");
                        String backToPages = param.get("backToPages");
                        WebActivity.startActivity(activity, url.getUrl(), backToRoot, backToPages, true);
                    } else if (JsBridgeAppGoToEnum.SIGN.getKey().equals(url.getUrl())) {//跳转至签到页面
                        // Unlike most branches, this one checks the map. With no params
                        // SignActivity receives a null PlanDefaultVO; otherwise the six plan
                        // fields are copied, and missing keys become null.
                        Map<String, String> pamap = url.getParam();
                        PlanDefaultVO defaultVO = null;
                        if (pamap != null && pamap.size() > 0) {
                            defaultVO = new PlanDefaultVO();
                            defaultVO.setModuleName(pamap.get("moduleName"));
                            defaultVO.setTraineeId(pamap.get("traineeId"));
                            defaultVO.setStartDate(pamap.get("startDate"));
                            defaultVO.setEndDate(pamap.get("endDate"));
                            defaultVO.setProjectName(pamap.get("projectName"));
                            defaultVO.setPlanName(pamap.get("planName"));
                        }
                        SignActivity.startActivity(activity, defaultVO);
                    } else if (JsBridgeAppGoToEnum.SIGN_STATISTICS.getKey().equals(url.getUrl())) {//跳转到考勤记录页面
                        // Builds the same PlanDefaultVO as the SIGN branch; the only difference is
                        // the extra argument 1 passed to SignActivity.
                        Map<String, String> pamap = url.getParam();
                        PlanDefaultVO defaultVO = null;
                        if (pamap != null && pamap.size() > 0) {
                            defaultVO = new PlanDefaultVO();
                            defaultVO.setModuleName(pamap.get("moduleName"));
                            defaultVO.setTraineeId(pamap.get("traineeId"));
                            defaultVO.setStartDate(pamap.get("startDate"));
                            defaultVO.setEndDate(pamap.get("endDate"));
                            defaultVO.setProjectName(pamap.get("projectName"));
                            defaultVO.setPlanName(pamap.get("planName"));
                        }
                        SignActivity.startActivity(activity, defaultVO, 1);
                    } else if (JsBridgeAppGoToEnum.TO_INTERNSHIP_MSG.getKey().equals(url.getUrl())) { //跳转至实习消息页面
                        Intent intent = new Intent(activity, PracticeMsgActivity.class);
                        activity.startActivity(intent);
                    } else if (JsBridgeAppGoToEnum.TO_ACTIVITY_MSG.getKey().equals(url.getUrl())) { //跳转至活动消息列表页面
                        Intent intent = new Intent(activity, SystemMsgListActivity.class);
                        // SystemMsgListActivity receives TYPE 1 here and TYPE 0 from the
                        // TO_SYSTEM_MSG branch; that value is all that separates the two lists.
                        intent.putExtra("TYPE", 1);
                        activity.startActivity(intent);
                    } else if (JsBridgeAppGoToEnum.TO_ANNOUNCEMENT.getKey().equals(url.getUrl())) { //跳转至公告列表页面
                        Intent intent = new Intent(activity, AnnouncementListActivity.class);
                        activity.startActivity(intent);
                    } else if (JsBridgeAppGoToEnum.JOURNAL_LIST.getKey().equals(url.getUrl())) { //查看日志的list
                        // journalType, planId and planName pass through as strings, and any of
                        // them may be null.
                        Map<String, String> pramap = url.getParam();
                        String journalType = pramap.get("journalType");
                        String planId = pramap.get("planId");
                        String planName = pramap.get("planName");
                        MyBlogListActivity.startActivity(activity, journalType, planId, planName);
                    } else if (JsBridgeAppGoToEnum.ENROLL_LIST.getKey().equals(url.getUrl())) { //报名的list
                        WebActivity.startActivity(activity, UrlConfig.studentUrl + "enrolllist", false);
                    } else if (JsBridgeAppGoToEnum.QUESTIONNAIRE_LIST.getKey().equals(url.getUrl())) { //跳转至调查问卷列表页
                        Intent intent = new Intent(activity, QuestionnaireSurveyListActivity.class);
                        activity.startActivity(intent);
                    } else if (JsBridgeAppGoToEnum.TO_SYSTEM_MSG.getKey().equals(url.getUrl())) { //跳转至校园消息列表页
                        Intent intent = new Intent(activity, SystemMsgListActivity.class);
                        intent.putExtra("TYPE", 0);
                        activity.startActivity(intent);
                    } else if (JsBridgeAppGoToEnum.TO_SYSTEM_MSG_DTAIL.getKey().equals(url.getUrl())) { //跳转至校园消息详情页
                        Map<String, String> pramap = url.getParam();
                        Intent intent = new Intent(activity, SystemMsgDetailActivity.class);
                        intent.putExtra("ID", pramap.get("id"));
                        activity.startActivity(intent);
                    } else if (JsBridgeAppGoToEnum.TO_ANNOUCEMENT_MSG_DTAIL.getKey().equals(url.getUrl())) { //跳转至公告详情页
                        Map<String, String> pramap = url.getParam();
                        Intent intent = new Intent(activity, AnnouncementDetailActivity.class);
                        intent.putExtra("ID", pramap.get("id"));
                        activity.startActivity(intent);
                    } else if (JsBridgeAppGoToEnum.SERVICE_CENTER.getKey().equals(url.getUrl())) { //跳转服务中心页面
                        Intent intent = new Intent(activity, HelpCenterActivity.class);
                        activity.startActivity(intent);
                    } else if (JsBridgeAppGoToEnum.DAILY_EDITOR.getKey().equals(url.getUrl())) { //跳转至编辑日志界面
                        // A non-empty blogId edits that blog with the page's raw type. Otherwise a
                        // new blog is written, with the type shifted down by one and plan details
                        // built from the params.
                        Map<String, String> pramap = url.getParam();
                        String blogId = pramap.get("blogId");
                        String typeStr = pramap.get("type");
                        if (StringUtils.hasText(blogId)) {
                            BlogWriteV2Activity.editBlog(activity, blogId, typeStr);
                        } else {
                            // Page types 1, 2 and 3 map to blog types 0, 1 and 2; any other value,
                            // null included, passes through unchanged. E.g. type "3" gives "2",
                            // and type "5" stays "5".
                            String blogType;
                            if ("1".equals(typeStr))
                                blogType = "0";
                            else
                                blogType = "2".equals(typeStr) ? "1" : "3".equals(typeStr) ? "2" : typeStr;
                            PlanDefaultVO defaultVO = new PlanDefaultVO();
                            defaultVO.setModuleName(pramap.get("moduleName"));
                            defaultVO.setTraineeId(pramap.get("traineeId"));
                            defaultVO.setStartDate(pramap.get("startDate"));
                            defaultVO.setEndDate(pramap.get("endDate"));
                            defaultVO.setProjectName(pramap.get("projectName"));
                            defaultVO.setPlanName(pramap.get("planName"));
                            BlogSplanV2VO splanVo = new BlogSplanV2VO();
                            splanVo.setBlogDescription(pramap.get("blogDescription"));
                            // parseBoolean returns false for null and for anything other than
                            // "true" in any letter case.
                            splanVo.setCatchUp(Boolean.parseBoolean(pramap.get("catchUp")));
                            try {
                                // Each numeric field falls back to 0 when it is missing or not an
                                // integer, e.g. an absent or "abc" cycle gives 0. One bad value
                                // therefore does not stop the navigation.
                                splanVo.setCycle(Integer.valueOf(pramap.get("cycle")));
                            } catch (Exception e) {
                                splanVo.setCycle(0);
                            }
                            try {
                                splanVo.setCycleCount(Integer.valueOf(pramap.get("cycleCount")));
                            } catch (Exception e) {
                                splanVo.setCycleCount(0);
                            }
                            try {
                                splanVo.setLeastWordNum(Integer.valueOf(pramap.get("leastWordNum")));
                            } catch (Exception e) {
                                splanVo.setLeastWordNum(0);
                            }
                            try {
                                splanVo.setTotalPiece(Integer.valueOf(pramap.get("totalPiece")));
                            } catch (Exception e) {
                                splanVo.setTotalPiece(0);
                            }
                            try {
                                // The page key is blogsCount, while the setter is setBlogCount.
                                splanVo.setBlogCount(Integer.valueOf(pramap.get("blogsCount")));
                            } catch (Exception e) {
                                splanVo.setBlogCount(0);
                            }
                            BlogWriteV2Activity.writeBlog(activity, blogType, defaultVO, splanVo);
                        }
                    } else if (JsBridgeAppGoToEnum.SELF_EVALUATION.getKey().equals(url.getUrl()) || JsBridgeAppGoToEnum.SELF_EVALUATION_VIEW.getKey().equals(url.getUrl())) { //跳转至个人评价或查看个人评价页面
                        // The edit key and the view key both open this screen with the same
                        // EvaluationVO. moduleId must parse as a long; otherwise parseLong throws,
                        // the catch skips navigation, and the page is still answered.
                        Intent intent = new Intent(activity, PersonalEvaluationActivity.class);
                        Map<String, String> pramap = url.getParam();
                        EvaluationVO vo = new EvaluationVO();
                        vo.setProjectRuleId(pramap.get("projectRuleId"));
                        vo.setPlanId(pramap.get("planId"));
                        vo.setModuleId(Long.parseLong(pramap.get("moduleId")));
                        vo.setModule(pramap.get("module"));
                        vo.setPlanName(pramap.get("planName"));
                        vo.setStartDate(pramap.get("startDate"));
                        vo.setEndDate(pramap.get("endDate"));
                        // Boolean.valueOf returns false for null, so any absent flag reads as
                        // false.
                        vo.setEvaluateAdviser(Boolean.valueOf(pramap.get("evaluateAdviser")));
                        vo.setEvaluateCompany(Boolean.valueOf(pramap.get("evaluateCompany")));
                        vo.setEvaluateCourse(Boolean.valueOf(pramap.get("evaluateCourse")));
                        vo.setEvaluatePlatform(Boolean.valueOf(pramap.get("evaluatePlatform")));
                        vo.setEvaluateSelf(Boolean.valueOf(pramap.get("evaluateSelf")));
                        vo.setEvaluated(Boolean.valueOf(pramap.get("evaluated")));
                        vo.setNeedEvaluateStudent(Boolean.valueOf(pramap.get("needEvaluateStudent")));
                        vo.setEvaluateStudent(Boolean.valueOf(pramap.get("evaluateStudent")));
                        vo.setToken(pramap.get("token"));
                        // The VO goes into the intent as an extra, so its type is Serializable or
                        // Parcelable.
                        intent.putExtra("DATA", vo);
                        activity.startActivity(intent);
                    } else if (JsBridgeAppGoToEnum.POST_MAP.getKey().equals(url.getUrl())) {//跳转至岗位地图页面
                        Intent intent = new Intent(activity, GMapActivity.class);
                        Map<String, String> pramap = url.getParam();
                        // Coordinates and the address are put as strings, without parsing.
                        intent.putExtra("LON", pramap.get("lon"));
                        intent.putExtra("LAT", pramap.get("lat"));
                        intent.putExtra("ADDR", pramap.get("address"));
                        activity.startActivity(intent);
                    } else if (JsBridgeAppGoToEnum.RESUME.getKey().equals(url.getUrl())) { //跳转至个人简历页面
                        WebActivity.startActivity(activity, UrlConfig.studentUrl + "myresume", false);
                    } else if (JsBridgeAppGoToEnum.BANGDI.getKey().equals(url.getUrl())) {

                    } else if (JsBridgeAppGoToEnum.COLLECT_POSITION.getKey().equals(url.getUrl())) { //跳转至收藏岗位界面
                        Intent intent = new Intent(activity, JobPostCollectActivity.class);
                        activity.startActivity(intent);
                    } else if (JsBridgeAppGoToEnum.SCHOOL_CENSUS.getKey().equals(url.getUrl())) { //跳转至学信认证
                        // isVerifiedUser chooses between AuthListActivity for verified users and
                        // AuthActivity for everyone else.
                        if (UserSession.isVerifiedUser()) {
                            Intent intent = new Intent(activity, AuthListActivity.class);
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, AuthActivity.class);
                            activity.startActivity(intent);
                        }
                    } else if (JsBridgeAppGoToEnum.SCHOOL_CENSUS_DETAIL.getKey().equals(url.getUrl())) { //跳转至学信认证
                        if (UserSession.isVerifiedUser()) {
                            // For verified users, the auth list is fetched first, and the first
                            // entry whose isSelected is true opens AuthSuccessActivity. A non-200
                            // code, or no selected entry, opens nothing.
                            HttpCallback<XybJavaResponseBean<List<AuthInfoBean>>> httpCallback = new HttpCallback<XybJavaResponseBean<List<AuthInfoBean>>>() {
                                @Override
                                public void onSuccess(XybJavaResponseBean<List<AuthInfoBean>> response) {
                                    if (response.getCode() == 200) {
                                        List<AuthInfoBean> infoBeanList = response.getData();
                                        // the selected entry opens its details
                                        for (AuthInfoBean infoBean : infoBeanList) {
                                            if (infoBean.isSelected()) {
                                                Intent intent = new Intent(activity, AuthSuccessActivity.class);
                                                intent.putExtra("DATA", infoBean);
                                                activity.startActivity(intent);
                                                break;
                                            }
                                        }
                                    }
                                }
                            };
                            AuthInfoListApi.requestAuthInfoList(activity, baseView, true, UserSession.getUid(activity), httpCallback);
                        } else {
                            Intent intent = new Intent(activity, AuthActivity.class);
                            activity.startActivity(intent);
                        }
                    } else if (JsBridgeAppGoToEnum.SET.getKey().equals(url.getUrl())) { //跳转至设置页面
                        Intent intent = new Intent(activity, SetActivity.class);
                        activity.startActivity(intent);
                    } else if (JsBridgeAppGoToEnum.TO_IM.getKey().equals(url.getUrl())) { //跳转至聊天
                        Map<String, String> pramap = url.getParam();
                        DbUser dbUser = UserSession.getCurrentUser(activity);
                        // Opens a one-to-one chat for the current user, passing the id,
                        // conversationId, name and headUrl params unchanged.
                        ChatActivity.startSingleActivity(activity, dbUser, pramap.get("id"), pramap.get("conversationId"), pramap.get("name"), pramap.get("headUrl"));
                    } else if (JsBridgeAppGoToEnum.DELIVERY_RECORD.getKey().equals(url.getUrl())) { //跳转到投递记录
                        WebActivity.startActivity(activity, UrlConfig.studentUrl + "sendrecord", false);
                    } else if (JsBridgeAppGoToEnum.TO_GROUP_CHAT.getKey().equals(url.getUrl())) { //跳转到群聊天
                        Map<String, String> pramap = url.getParam();
                        DbUser dbUser = UserSession.getCurrentUser(activity);
                        String groupId = pramap.get("groupId");
                        // memberCount stays 0 when the param is missing or not numeric, and the
                        // group chat still opens.
                        int memberCount = 0;
                        try {
                            memberCount = Integer.valueOf(pramap.get("memberCount"));
                        } catch (Exception e) {
                        }
                        String groupName = pramap.get("name");
                        ChatActivity.startGroupActivity(activity, dbUser, groupId, memberCount, groupName);
                    } else if (JsBridgeAppGoToEnum.TO_CONVERSAION_LIST.getKey().equals(url.getUrl())) { //跳转到消息列表
                        HxMsgListActivity.startActivity(activity);
                    } else if (JsBridgeAppGoToEnum.TO_PERFECT_RESUME.getKey().equals(url.getUrl())) { //跳转至完善简历页面
                        AuthResumePerfectActivity.startActivity(activity);
                    } else if (JsBridgeAppGoToEnum.TO_BLOG_RETRACT_SUCCESS.getKey().equals(url.getUrl())) { //跳转至日志撤回成功页面
                        Map<String, String> pramap = url.getParam();
                        BlogRetractSuccessActivity.startActivity(activity, pramap.get("blogType"));
                    } else if (JsBridgeAppGoToEnum.PREACH_MEETING_DETAIL.getKey().equals(url.getUrl())) { //跳转说明会详情页面
                        Map<String, String> pramap = url.getParam();
                        PreachMeetingActivity.startActivity(activity, pramap.get("id"));
                    } else if (JsBridgeAppGoToEnum.VIDEO_SHOW.getKey().equals(url.getUrl())) {   //跳转至视频播放页面
                        Map<String, String> pramap = url.getParam();
                        VideoShowActivity.startActivity(activity, pramap.get("videoUrl"));
                    } else if (JsBridgeAppGoToEnum.LOGIN.getKey().equals(url.getUrl())) {   //跳转至登录页面
                        LoginActivity.startActivity(activity, 1);
                    } else if (JsBridgeAppGoToEnum.TO_SAO_YI_SAO.getKey().equals(url.getUrl())) { //跳转至扫一扫页面
                        CaptureActivity.startActivity(activity);
                    } else if (JsBridgeAppGoToEnum.GOTO_GROUP_DETAIL.getKey().equals(url.getUrl())) { //跳转至群组详情界面
                        Map<String, String> pramap = url.getParam();
                        Intent intent = new Intent(activity, MsgGroupDetailActivity.class);
                        intent.putExtra("ID", pramap.get("groupId"));
                        intent.putExtra("TITLE", pramap.get("name"));
                        activity.startActivity(intent);
                    } else if (JsBridgeAppGoToEnum.GOTO_COMPANY_EVALUATE.getKey().equals(url.getUrl())) { //跳转至企业评价界面
                        Map<String, String> pramap = url.getParam();
                        Intent intent = new Intent(activity, CompanyEvalueActivity.class);
                        intent.putExtra("ID", pramap.get("id"));
                        activity.startActivity(intent);
                    } else if (JsBridgeAppGoToEnum.GOTO_INSURANCE.getKey().equals(url.getUrl())) { //跳转至保险详情界面
                        Map<String, String> pramap = url.getParam();
                        Intent intent = new Intent(activity, InsDetail2Activity.class);
                        intent.putExtra("ID", pramap.get("id"));
                        intent.putExtra("DATA", pramap.get("time"));
                        activity.startActivity(intent);
                    } else if (JsBridgeAppGoToEnum.GOTO_VIEWINFORMATION.getKey().equals(url.getUrl())) { //认证信息
                        Map<String, String> pramap = url.getParam();
                        String id = pramap.get("id");
                        // Fetches the auth record by id. A non-200 code goes to the shared error
                        // handler; otherwise the nested data object is passed to
                        // AuthSuccessActivity.
                        AuthInfoApi.requestAuthInfo(activity, baseView, true, UserSession.getUid(activity), id, new HttpCallback<XybJavaResponseBean<AuthInfoDtataBean>>() {
                            @Override
                            public void onSuccess(XybJavaResponseBean<AuthInfoDtataBean> response) {
                                if (response.getCode() != 200) {
                                    ResponseErrorHandler.handleError(activity, response);
                                } else {
                                    Intent intent = new Intent(activity, AuthSuccessActivity.class);
                                    intent.putExtra("DATA", response.getData().getData());
                                    activity.startActivity(intent);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // Errors from any branch are logged under the tag "test", and navigation stops
                    // for that request.
                    Logger.logErrorIfEnabled("test", e.getMessage());
                }
                callback.onResult("");
            }
        });

        // Stores the page callback and opens the album picker. The answer arrives later through
        // sendImageResult. If opening the picker throws, nothing answers the page.
        webView.registerHandler(JsBridgeAppEnum.SELECT_IMAGE.getKey(), new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                try {
                    Logger.logDebugIfEnabled("H5", "SELECT_IMAGE：" + data);
                    // Assigned before the picker opens, so the result finds the callback whenever
                    // it arrives.
                    selectImageCallback = callback;
                    ImagePicker.openAlbumPicker(activity);
                } catch (Exception e) {
                }
            }
        });

        // A needCrop of 1 uses openSingleAlbum, and any other value uses the regular picker. The
        // host then calls uploadSelectedImage with the chosen path.
        webView.registerHandler(JsBridgeAppEnum.SELECT_IMAGE_AND_UPLOAD.getKey(), new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                try {
                    Logger.logDebugIfEnabled("H5", "SELECT_IMAGE_AND_UPLOAD：" + data);
                    Type type = new TypeToken<SelectImageAndUploadBean>() {
                    }.getType();
                    SelectImageAndUploadBean bean = gson.fromJson(data, type);
                    // Assigned only after parsing succeeds, so malformed input leaves any earlier
                    // pending callback in place and this page unanswered.
                    selectImageUploadCallback = callback;
                    if (bean.getNeedCrop() == 1) {
                        ImagePicker.openSingleAlbum(activity);
                    } else {
                        ImagePicker.openAlbumPicker(activity);
                    }
                } catch (Exception e) {
                }
            }
        });

        // Passes bean.getCount() and 0 to openMultiAlbum after storing the callback. The host
        // answers through uploadSelectedImages.
        webView.registerHandler(JsBridgeAppEnum.SELECT_MUB_IMAGE_AND_UPLOAD.getKey(), new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                try {
                    Logger.logDebugIfEnabled("H5", "SELECT_MUB_IMAGE_AND_UPLOAD：" + data);
                    Type type = new TypeToken<SelectMulImageAndUploadBean>() {
                    }.getType();
                    SelectMulImageAndUploadBean bean = gson.fromJson(data, type);
                    selectMultiImageCallback = callback;
                    ImagePicker.openMultiAlbum(activity, bean.getCount(), 0);
                } catch (Exception e) {
                }
            }
        });

        // The page is answered only after the viewer has been started, so a parse failure leaves
        // the page unanswered.
        webView.registerHandler(JsBridgeAppEnum.SHOW_BIG_IMAGE.getKey(), new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                try {
                    Logger.logDebugIfEnabled("H5", "SHOW_BIG_IMAGE：" + data);
                    Type type = new TypeToken<ShowBigImage>() {
                    }.getType();
                    ShowBigImage bean = gson.fromJson(data, type);
                    PhotoViewActivity.startActivity(activity, bean.getImages(), bean.getIndex());
                    callback.onResult("");
                } catch (Exception e) {
                }
            }
        });

        // Handled by a separate class that receives this instance together with the activity and
        // baseView.
        webView.registerHandler(JsBridgeAppEnum.UPLOAD_IMAGE.getKey(), new UploadImageHandler(this, activity, baseView));

        // A logged-out user gets a LoginStatueBean with its default values. A logged-in user gets
        // login 1 and a joinSchool of 1 or 0 from the stored user. Errors answer an empty string
        // rather than JSON.
        webView.registerHandler(JsBridgeAppEnum.GET_LOGIN_STATUE.getKey(), new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                try {
                    Logger.logDebugIfEnabled("H5", "GET_LOGIN_STATUE：" + data);
                    LoginStatueBean bean = new LoginStatueBean();
                    if (UserSession.isLoggedIn(activity)) {
                        bean.setLogin(1);
                        bean.setJoinSchool(UserSession.getCurrentUser(activity).isJoinSchool() ? 1 : 0);
                    }
                    callback.onResult(gson.toJson(bean));
                } catch (Exception e) {
                    callback.onResult("");
                }
            }
        });

        // The key joinSchool updates the stored user's flag, where "1" means true and anything
        // else false. Every other key is written as a string into the APP_CONFIG_FILE preferences.
        // The page gets "{}" whether or not the write succeeded.
        webView.registerHandler(JsBridgeAppEnum.SAVE_APP_STORAGE.getKey(), new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                try {
                    Logger.logDebugIfEnabled("H5", "SAVE_APP_STORAGE：" + data);
                    Type type = new TypeToken<SaveAppStorage>() {
                    }.getType();
                    SaveAppStorage bean = gson.fromJson(data, type);
                    String key = bean.getKey();
                    String value = bean.getValue();
                    if ("joinSchool".equals(key)) {
                        DbUser user = UserSession.getCurrentUser(activity);
                        if (user != null) {
                            user.setJoinSchool("1".equals(value));
                        }
                        UserSession.saveUser(user, "h5");
                    } else {
                        SharedPrefsUtil.putString2(activity, Constants.APP_CONFIG_FILE, key, value);
                    }
                } catch (Exception e) {
                }
                callback.onResult("{}");
            }
        });

        // Echoes the request object back with value replaced by the stored string, or "" when the
        // key was never saved. The lookup always uses preferences, so a joinSchool key is not read
        // from the user record that SAVE_APP_STORAGE updates.
        webView.registerHandler(JsBridgeAppEnum.GET_APP_STORAGE.getKey(), new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                try {
                    Logger.logDebugIfEnabled("H5", "GET_APP_STORAGE：" + data);
                    Type type = new TypeToken<SaveAppStorage>() {
                    }.getType();
                    SaveAppStorage bean = gson.fromJson(data, type);
                    String key = bean.getKey();
                    String value = SharedPrefsUtil.getString2(activity, Constants.APP_CONFIG_FILE, key, "");
                    bean.setValue(value);
                    callback.onResult(gson.toJson(bean));
                } catch (Exception e) {
                    callback.onResult("");
                }
            }
        });

        // For logged-in users, the callback is stored for sendShareResult and the share is
        // forwarded to the host. Logged-out users get an empty answer first and are then sent to
        // login.
        webView.registerHandler(JsBridgeAppEnum.TO_SHARE.getKey(), new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                try {
                    Logger.logDebugIfEnabled("H5", "TO_SHARE：" + data);
                    if (UserSession.isLoggedIn(activity)) {
                        shareCallback = callback;
                        Type type = new TypeToken<H5ShareBean>() {
                        }.getType();
                        H5ShareBean stemInfoBean = gson.fromJson(data, type);
                        if (JsBridgeHandler.this.callback != null) {
                            JsBridgeHandler.this.callback.share(callback, stemInfoBean);
                        }
                    } else {
                        callback.onResult("");
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.putExtra("TYPE", 1);
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    callback.onResult("");
                }
            }
        });

        // Logged-in users are forwarded to the host's publish action, which owns the answer.
        // Logged-out users are sent to login and answered with an empty string.
        webView.registerHandler(JsBridgeAppEnum.SHOW_PUBLISH.getKey(), new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                try {
                    Logger.logDebugIfEnabled("H5", "SHOW_PUBLISH：" + data);
                    if (UserSession.isLoggedIn(activity)) {
                        if (JsBridgeHandler.this.callback != null)
                            JsBridgeHandler.this.callback.showPublish(callback);
                    } else {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.putExtra("TYPE", 1);
                        activity.startActivity(intent);
                        callback.onResult("");
                    }
                } catch (Exception e) {
                    callback.onResult("");
                }
            }
        });

        // Posts an RxMsg with type 1 on the "MSG_EVENT" channel for subscribers. The page receives
        // an empty string, not a count.
        webView.registerHandler(JsBridgeAppEnum.GET_UNREAD_MSG.getKey(), new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                try {
                    Logger.logDebugIfEnabled("H5", "GET_UNREAD_MSG：" + data);
                    RxBus.getInstance().post("MSG_EVENT", new RxMsg(1));
                } catch (Exception e) {
                }
                callback.onResult("");
            }
        });

        // Shows JoinSchoolDialog to a logged-in user who is unverified or has not joined, but only
        // while the stored total is below 3 and today's count is 0. E.g. a total of 2 with nothing
        // stored for today shows it, and a total of 3 never does. The dialog receives showNumTotal
        // and todayKey.
        webView.registerHandler(JsBridgeAppEnum.ALERT_JOIN_ALUMNI.getKey(), new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                try {
                    Logger.logDebugIfEnabled("H5", "ALERT_JOIN_ALUMNI：" + data);
                    if (UserSession.isLoggedIn(activity)) {
                        DbUser user = UserSession.getCurrentUser(activity);
                        if (!UserSession.isVerifiedUser() || !user.isJoinSchool()) {
                            int showNumTotal = SharedPrefsUtil.getInt2(activity, Constants.APP_CONFIG_FILE, PrefKeys.JOIN_SCHOOL_SHOW_NUM_TOTAL, 0);
                            if (showNumTotal < 3) {
                                // The yyyy-MM-dd key gives each calendar date its own counter,
                                // stored under JOIN_SCHOOL_SHOW_NUM_DAY followed by the date
                                // string.
                                String todayKey = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
                                int todayNum = SharedPrefsUtil.getInt2(activity, Constants.APP_CONFIG_FILE, PrefKeys.JOIN_SCHOOL_SHOW_NUM_DAY + todayKey, 0);
                                if (todayNum == 0) {
                                    // The dialog is built once per bridge instance, so it keeps
                                    // the showNumTotal and todayKey from its first display even
                                    // when it is shown again later.
                                    if (alumniDialog == null) {
                                        alumniDialog = new JoinSchoolDialog(activity, showNumTotal, todayKey);
                                    }
                                    alumniDialog.show();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
                callback.onResult("");
            }
        });

        // Handled by a separate class that receives this instance together with the activity and
        // baseView.
        webView.registerHandler(JsBridgeAppEnum.WORD_OPEN.getKey(), new WordOpenHandler(this, activity, baseView));

        // Parses the title only when a host callback exists; otherwise the data is ignored. The
        // page is answered either way.
        webView.registerHandler(JsBridgeAppEnum.SET_BAR_TITLE.getKey(), new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                try {
                    if (JsBridgeHandler.this.callback != null) {
                        Type type = new TypeToken<SetBarTitleBean>() {
                        }.getType();
                        SetBarTitleBean bean = gson.fromJson(data, type);
                        JsBridgeHandler.this.callback.setBarTitle(bean);
                    }
                } catch (Exception e) {
                }
                callback.onResult("");
            }
        });
        // Same pattern as SET_BAR_TITLE: the parsed placement goes to the host when one is set,
        // and the page is always answered.
        webView.registerHandler(JsBridgeAppEnum.H5_VIDEO_PLACE.getKey(), new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                try {
                    if (JsBridgeHandler.this.callback != null) {
                        Type type = new TypeToken<H5VideoPlaceBean>() {
                        }.getType();
                        H5VideoPlaceBean bean = gson.fromJson(data, type);
                        JsBridgeHandler.this.callback.placeVideo(bean);
                    }
                } catch (Exception e) {
                }
                callback.onResult("");
            }
        });
        // No data is parsed; the host hides its video if one is set, and the page is always
        // answered.
        webView.registerHandler(JsBridgeAppEnum.H5_VIDEO_HIDE.getKey(), new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                try {
                    if (JsBridgeHandler.this.callback != null) {
                        JsBridgeHandler.this.callback.hideVideo();
                    }
                } catch (Exception e) {
                }
                callback.onResult("");
            }
        });

        // Parse or launch failures are logged at debug level, and the page is still answered.
        webView.registerHandler(JsBridgeAppEnum.PLAY_VIDEO_BY_XYB_PLAYER.getKey(), new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                try {
                    Logger.logDebugIfEnabled("H5", "PLAY_VIDEO_BY_XYB_PLAYER：" + data);
                    Type type = new TypeToken<PlayVideoByXybPlayer>() {
                    }.getType();
                    PlayVideoByXybPlayer bean = gson.fromJson(data, type);
                    FullVideoShowActivity.startActivity(activity, bean);
                } catch (Exception e) {
                    Logger.logDebugIfEnabled("H5", e.toString());
                }
                callback.onResult("");
            }
        });

        // Builds a SystemInfoBean from the tracking reporter's common params for the current time.
        // This handler has no try block, so any exception propagates out of handle, and a null
        // callback means nothing is computed.
        webView.registerHandler(JsBridgeAppEnum.GET_SYSTEM_INFO.getKey(), new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                if (callback != null) {
                    BuriedDataReporter reporter = BuriedDataReporter.getInstance(activity.getApplicationContext());
                    Date date = new Date();
                    Map<String, String> sysMap = reporter.buildCommonParams(date);
                    SystemInfoBean systemInfoBean = new SystemInfoBean();
                    // The pixel height is divided by two using integer division, e.g. a 75 px
                    // status bar is reported as 37.
                    systemInfoBean.setStatusHeight(ScreenUtils.getStatusBarHeight((Context) activity) / 2);
                    systemInfoBean.setUserId(sysMap.get("userId"));
                    systemInfoBean.setUserName(sysMap.get("userName"));
                    systemInfoBean.setAppVersion(sysMap.get("appVersion"));
                    systemInfoBean.setCountry(sysMap.get("country"));
                    systemInfoBean.setProvince(sysMap.get("province"));
                    systemInfoBean.setCity(sysMap.get("city"));
                    systemInfoBean.setDeviceModel(sysMap.get("deviceModel"));
                    // The map keys operatingSystem and operatingSystemVersion fill the system and
                    // systemVersion fields.
                    systemInfoBean.setSystem(sysMap.get("operatingSystem"));
                    systemInfoBean.setSystemVersion(sysMap.get("operatingSystemVersion"));
                    systemInfoBean.setDeviceToken(sysMap.get("deviceToken"));
                    systemInfoBean.setClientIP(sysMap.get("clientIP"));
                    systemInfoBean.setNetType(sysMap.get("netType"));
                    callback.onResult(gson.toJson(systemInfoBean));
                }
            }
        });

        // Stores the callback and asks the chat manager for the requested page of conversations
        // for the current uid. The page is answered only when postConversationResult is called; a
        // parse failure leaves it unanswered.
        webView.registerHandler(JsBridgeAppEnum.JS_GET_CONVERSAION_LIST.getKey(), new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                try {
                    Type type = new TypeToken<ImBean>() {
                    }.getType();
                    ImBean bean = gson.fromJson(data, type);
                    conversationCallback = callback;
                    if (conversationManager == null)
                        conversationManager = WsChatManager.getInstance();
                    conversationManager.loadConversationList(UserSession.getUid(activity), bean.getPage());
                } catch (Exception e) {
                }
            }
        });

        // Only a non-empty conversationId sends the server request, and non-200 responses go to
        // the shared error handler. No path here answers the page.
        webView.registerHandler(JsBridgeAppEnum.IM_REQUEST_FOR_DEL_CONVERSATION.getKey(), new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                try {
                    Type type = new TypeToken<ImDeleteBean>() {
                    }.getType();
                    ImDeleteBean bean = gson.fromJson(data, type);
                    String conversationId = bean.getConversationId();
                    if (StringUtils.hasText(conversationId)) {
                        ConversationRequest.loadConversation(activity, baseView, false, UserSession.getUid(activity), conversationId, new HttpCallback<XybJavaResponseBean<Object>>() {
                            @Override
                            public void onSuccess(XybJavaResponseBean<Object> response) {
                                if (response.getCode() != 200) {
                                    ResponseErrorHandler.handleError(activity, response);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }
        });

        // Asks UserSession to log out with baseView, false and 1. The page is not answered.
        webView.registerHandler(JsBridgeAppEnum.LOGOUT.getKey(), new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                try {
                    UserSession.requestLogout(activity, baseView, false, 1);
                } catch (Exception e) {
                }
            }
        });

        // Opens the student-site job page with the post id appended as the postid query value.
        webView.registerHandler(JsBridgeAppEnum.GOTO_JOB_DETAIL.getKey(), new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                try {
                    Type type = new TypeToken<GotoJobDetailVo>() {
                    }.getType();
                    GotoJobDetailVo bean = gson.fromJson(data, type);
                    WebActivity.startActivity(activity, UrlConfig.studentUrl + "positionDetails?postid=" + bean.getPostId(), false);
                } catch (Exception e) {
                }
                callback.onResult("");
            }
        });
        // Opens the student-site company page with the enterprise id appended as the comid query
        // value.
        webView.registerHandler(JsBridgeAppEnum.GOTO_COMPANY_DETAIL.getKey(), new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                try {
                    Type type = new TypeToken<GotoCmpDetaiVO>() {
                    }.getType();
                    GotoCmpDetaiVO bean = gson.fromJson(data, type);
                    WebActivity.startActivity(activity, UrlConfig.studentUrl + "companyDetails?comid=" + bean.getEnterprisesId(), false);
                } catch (Exception e) {
                }
                callback.onResult("");
            }
        });
        // Opens the student-site blog page with the blog id appended as the id query value.
        webView.registerHandler(JsBridgeAppEnum.GOTO_BLOG_DETAIL.getKey(), new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                try {
                    Type type = new TypeToken<GotoBlogDetailVo>() {
                    }.getType();
                    GotoBlogDetailVo bean = gson.fromJson(data, type);
                    WebActivity.startActivity(activity, UrlConfig.studentUrl + "BlogDetail?id=" + bean.getBlogId(), false);
                } catch (Exception e) {
                }
                callback.onResult("");
            }
        });
        // Opens the student-site question page with the question id appended as the questionId
        // query value.
        webView.registerHandler(JsBridgeAppEnum.GOTO_QUESTION_DETAIL.getKey(), new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                try {
                    Type type = new TypeToken<GotoQuestionDetailVo>() {
                    }.getType();
                    GotoQuestionDetailVo bean = gson.fromJson(data, type);
                    WebActivity.startActivity(activity, UrlConfig.studentUrl + "QuestionDetail?questionId=" + bean.getQuestionId(), false);
                } catch (Exception e) {
                }
                callback.onResult("");
            }
        });
        // Opens the native special-job list, passing the special id as the ID extra.
        webView.registerHandler(JsBridgeAppEnum.GOTO_SPECIAL_DETAIL.getKey(), new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                try {
                    Type type = new TypeToken<GotoSpecialDetailVo>() {
                    }.getType();
                    GotoSpecialDetailVo bean = gson.fromJson(data, type);
                    Intent intent = new Intent(activity, JobSpecialListActivity.class);
                    intent.putExtra("ID", bean.getPostSpecialId());
                    activity.startActivity(intent);
                } catch (Exception e) {
                }
                callback.onResult("");
            }
        });
        // Ignores the data and opens the same enrol list page as the ENROLL_LIST key of
        // GOTO_NEW_PAGE_BY_URL.
        webView.registerHandler(JsBridgeAppEnum.GOTO_REG_PLAN_LIST.getKey(), new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                try {
                    WebActivity.startActivity(activity, UrlConfig.studentUrl + "enrolllist", false);
                } catch (Exception e) {
                }
                callback.onResult("");
            }
        });
        // Ignores the data and opens the same resume page as the RESUME key of
        // GOTO_NEW_PAGE_BY_URL.
        webView.registerHandler(JsBridgeAppEnum.GOTO_RESUME.getKey(), new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                try {
                    WebActivity.startActivity(activity, UrlConfig.studentUrl + "myresume", false);
                } catch (Exception e) {
                }
                callback.onResult("");
            }
        });
    }

    /**
     * Created on the first ALERT_JOIN_ALUMNI display and reused by later ones.
     */
    private JoinSchoolDialog alumniDialog;

    /**
     * This is the only way to obtain an instance. All handlers are registered during construction,
     * so the returned object is already wired to webView. Call setCallback afterward for the host
     * actions.
     */
    public static JsBridgeHandler create(Activity activity, BaseView baseView, final BridgeWebView webView, boolean expand, Gson gson) {
        return new JsBridgeHandler(activity, baseView, webView, expand, gson);
    }

}
