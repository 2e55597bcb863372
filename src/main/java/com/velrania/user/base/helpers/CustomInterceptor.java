/*
 * Signs each outgoing OkHttp request and post-processes text-like responses. intercept builds
 * signing headers with buildSignHeaders and passes the request to proceedWithRetry. That method
 * reads the body once and verifies the response signature on success. On 401 it refreshes the
 * access token, and on 600/601 the sign token, then re-signs and re-sends through itself; 604
 * cases are reported to analytics. Passes are counted per URL string in a map on the instance, and
 * both token refreshers reuse the stored token when their StudentConfig timestamp is under 30
 * seconds old.
 */
package com.velrania.user.base.helpers;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.http.HttpClient;
import com.dorvabex.utils.CommonUtils;
import com.dorvabex.utils.ConfigUtils;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.SharedPrefsUtil;
import com.dorvabex.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.PrefKeys;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.api.StudentConfig;
import com.velrania.user.base.BaseApplication;
import com.velrania.user.base.constants.Constants;
import com.velrania.user.base.bean.CustomInterceptorBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.bean.XybResponseBean;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbUser;
import com.velrania.user.module.common.entity.AppSecretVO;
import com.velrania.user.module.common.entity.SignTokenVO;
import com.velrania.user.module.common.entity.TokenVO;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * okhttp 拦截器，为请求添加签名请求头，校验响应签名，并在token失效时刷新后重试<br>
 */
public class CustomInterceptor implements Interceptor {

    /**
     * Source of the device id, app version, app id and secret, the current user and the preference
     * file in every signing and refresh step.
     */
    private Context context;

    // 计数器，用于记录重试次数
    private Map<String, Integer> retryCounts = new HashMap<>();
    // 最大重试次数
    private static final int MAX_RETRY_COUNT = 2;

    public CustomInterceptor(Context context) {
        this.context = context;
    }

    /**
     * Puts the request's parameters and fixed device and app fields into a TreeMap, so signParams
     * always sees the keys in sorted order however the caller added them. It signs that map with
     * the app id and secret and returns the request's headers with each signing header replaced.
     * Every retry calls it again, so timestamp and appSign are recomputed for the request that is
     * actually sent.
     */
    @NonNull
    private Headers buildSignHeaders(Request request) {
        String uuid = UserSession.getDeviceId(context);
        String appVersion = String.valueOf(ConfigUtils.getAppVersionCode(context));
        String timestamp = String.valueOf(DateUtils.currentTimeMillis());
        String appId = StudentConfig.getStudentAppId(context);
        Map<String, Object> sigPs = new TreeMap<>();
        String method = request.method();
        // GET signs query parameters, and a name repeated in the query adds only its first value.
        // POST signs only form bodies; other POST bodies add nothing beyond the fixed fields
        // below.
        if (method.equals("GET")) {
            HttpUrl url = request.url();
            for (String name : url.queryParameterNames()) {
                sigPs.put(name, url.queryParameter(name));
            }
        } else if (method.equals("POST")) {
            RequestBody body = request.body();
            if (body instanceof FormBody) {
                FormBody formBody = (FormBody) body;
                for (int i = 0; i < formBody.size(); i++) {
                    try {
                        // Names stay URL-encoded while values are decoded. A failed decode drops
                        // that pair from the signature, and a repeated form name keeps only its
                        // last value.
                        sigPs.put(formBody.encodedName(i), URLDecoder.decode(formBody.encodedValue(i), "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // These fields go in after the request parameters, so a request parameter with the same
        // name is overwritten here. The map keys clientType and app-Version differ from the header
        // names client-type and app-version.
        sigPs.put("uuid", uuid);
        sigPs.put("clientType", "2");
        sigPs.put("app-Version", appVersion);
        sigPs.put("timestamp", timestamp);
        sigPs.put("appId", appId);
        Headers headers;
        // A uid of "0" means no logged-in user, so no sign token is signed or sent. Otherwise the
        // current user's sign token goes into the map under "sign" before signing, so appSign
        // covers it, and it is also sent as its own header.
        if (!"0".equals(UserSession.getUid(context))) {
            String signToken = UserSession.getCurrentUser(context).getSign_token();
            sigPs.put("sign", signToken);
            String signedToken = CommonUtils.signParams(sigPs, appId, StudentConfig.getStudentSecret(context));
            // removeAll before each add leaves a single value even when the incoming request
            // already carries the header, as re-signed retries do.
            headers = request.headers()
                .newBuilder()
                .removeAll("uuid")
                .add("uuid", uuid)// 所有请求加上此签名
                .removeAll("client-type")
                .add("client-type", "2")
                .removeAll("app-version")
                .add("app-version", appVersion)
                .removeAll("timestamp")
                .add("timestamp", timestamp)
                .removeAll("appId")
                .add("appId", appId)
                .removeAll("appSign")
                .add("appSign", signedToken)
                .removeAll("sign")
                .add("sign", signToken)
                // header增加手机型号
                .removeAll("deviceModel")
                .add("deviceModel", Build.MODEL.trim())
                .build();
        } else {
            // Same headers as the branch above minus sign; appSign here is computed without a sign
            // entry.
            String signedToken = CommonUtils.signParams(sigPs, appId, StudentConfig.getStudentSecret(context));
            headers = request.headers()
                .newBuilder()
                .removeAll("uuid")
                .add("uuid", uuid)// 所有请求加上此签名
                .removeAll("client-type")
                .add("client-type", "2")
                .removeAll("app-version")
                .add("app-version", appVersion)
                .removeAll("timestamp")
                .add("timestamp", timestamp)
                .removeAll("appId")
                .add("appId", appId)
                .removeAll("appSign")
                .add("appSign", signedToken)
                // header增加手机型号
                .removeAll("deviceModel")
                .add("deviceModel", Build.MODEL.trim())
                .build();
        }
        return headers;
    }

    /**
     * True when the HTTP status, or the states or code field of the parsed body, equals 604; with
     * a null bean only the HTTP status counts.
     */
    private boolean isCode604(Response response, CustomInterceptorBean bean) {
        return response.code() == 604 || (bean != null && (bean.getStates() == 604 || bean.getCode() == 604));
    }

    /**
     * Runs once per call: signs the request, then lets proceedWithRetry send it, possibly several
     * times, through the same chain.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Headers headers = buildSignHeaders(request);
        Request newRequest = headers != null ? request.newBuilder().headers(headers).build() : request;
        return proceedWithRetry(chain, newRequest);
    }

    /**
     * Sends the request, then uses the HTTP status and the parsed body to choose one outcome: pass
     * the response on, replace its body, or refresh a token and call itself with a re-signed
     * request. When it recurses, the innermost call's response is returned.
     */
    private Response proceedWithRetry(Chain chain, Request request) throws IOException {

        Response response = chain.proceed(request);
        // The full URL, query string included, is both the input to the exclusion test and the
        // retry-count key, so one endpoint sent with a different access_token is counted
        // separately.
        String url = request.url().url().toString();
        // 不拦截退出及token相关接口
        if (url.contains(ServerUrls.logoutUrl) ||
            url.contains(ServerUrls.advertisementListPageUrl) ||
            url.contains(ServerUrls.accessTokenUrl) ||
            url.contains(ServerUrls.tokenRefreshUrl) ||
            url.contains(ServerUrls.appSecretUrl) ||
            url.contains("Conversation.action")
        ) {
            // Logout, advertisement list, token, app secret and conversation endpoints get the raw
            // response back, with no counting, signature check or refresh.
            return response;
        }

        // 获取当前URL的重试次数
        Integer count = retryCounts.get(url);
        int retryCount = count == null ? 0 : count;

        // 更新重试次数
        retryCount++;
        retryCounts.put(url, retryCount);

        // 如果重试次数超过最大值，跳出递归
        if (retryCount > MAX_RETRY_COUNT) {
            // Example: with MAX_RETRY_COUNT at 2, the third pass for one URL string lands here. A
            // text-like body is replaced, without being read, by a fixed code 500 JSON message,
            // while the HTTP status and headers are kept.
            response = response.newBuilder().build();
            ResponseBody body = response.body();
            if (body != null) {
                MediaType mediaType = body.contentType();
                if (mediaType != null && isSupportedMediaType(mediaType)) {
                    String bodyStr = "{\"code\":\"500\",\"states\":\"1\",\"msg\":\"获取失败,请检查网络或稍后再试\",\"info\":\"获取失败,请检查网络或稍后再试\"}";
                    ResponseBody res = ResponseBody.create(mediaType, bodyStr);
                    response = response.newBuilder().body(res).build();
                }
            }
            // 清除重试次数状态
            retryCounts.remove(url);
            return response;
        }

        // The rebuilt Response still holds the network body, which can be read only once.
        Response newResponse = response.newBuilder().build();
        ResponseBody body = newResponse.body();
        if (body != null) {
            MediaType mediaType = body.contentType();
            // Only text-like bodies are read and inspected. Other bodies, and bodies without a
            // content type, are returned untouched.
            if (mediaType != null && isSupportedMediaType(mediaType)) {
                // Reads the whole body into memory; after this, bodyStr is the only copy of the
                // content.
                String bodyStr = body.string();
                // A body that is not valid JSON gives a null bean, skips every status branch, and
                // is returned with the same text.
                CustomInterceptorBean bean = parseInterceptorBean(bodyStr);
                if (bean != null) {
                    // code=200
                    if (response.code() == 200 && (bean.getCode() == 200 || bean.getStates() == 0)) {
                        // 验签
                        boolean verifyed = verifyAppSign(response, bodyStr);
                        // A missing appSign header also fails the check. The body handed back
                        // becomes a code 604 JSON message, so callers see a failure even though
                        // the server reported success.
                        if (!verifyed) {
                            bodyStr = "{\"code\":\"604\",\"states\":\"1\",\"msg\":\"获取失败,请检查网络或稍后再试\",\"info\":\"获取失败,请检查网络或稍后再试\"}";
                            try {
                                // The analytics report masks the access_token value in the URL and
                                // leaves the sign header out.
                                MobclickAgent.reportError(BaseApplication.getInstance(), "本地604，bodyStr=" + bodyStr + ",url=" + urlForReport(request) + ",request header=" + headersForReport(request) + ",response header=" + newResponse.headers().toString());
                            } catch (Exception e) {
                                // 异常错误不处理
                            }
                        }
                    } else if (isCode401(response, bean)) {
                        // May return the stored token with no network call if a refresh happened
                        // in the last 30 seconds. On null, the original 401 body is returned
                        // below.
                        String access_token = refreshAccessToken();
                        if (access_token != null) {
                            Request newRequest = request;
                            // For GET the token is in the query string and a regex swaps it.
                            // Example: ?uid=5&access_token=abc&x=1 becomes
                            // ?uid=5&access_token=NEW&x=1; a URL without access_token is resent
                            // unchanged.
                            if ("GET".equals(request.method())) {
                                // 获取原始URL
                                String originalUrl = request.url().toString();
                                // 替换URL中的access_token参数
                                String newUrl = originalUrl.replaceAll(
                                    "(access_token=[^&]*)",
                                    "access_token=" + access_token
                                );
                                // 构建新请求并重试
                                newRequest = request.newBuilder().url(newUrl).build();
                            } else if (request.body() instanceof FormBody) {
                                // 表单请求处理
                                FormBody.Builder newBody = new FormBody.Builder();
                                // A form POST is rebuilt pair by pair from decoded names and
                                // values, with only the access_token value replaced, and
                                // FormBody.Builder encodes them again. Other body types are resent
                                // with their original body.
                                FormBody rawBody = (FormBody) request.body();
                                for (int i = 0; i < rawBody.size(); i++) {
                                    String name = URLDecoder.decode(rawBody.encodedName(i), "UTF-8");
                                    String value = URLDecoder.decode(rawBody.encodedValue(i), "UTF-8");
                                    if ("access_token".equals(name)) {
                                        newBody.add(name, access_token);
                                    } else {
                                        newBody.add(name, value);
                                    }
                                }
                                newRequest = request.newBuilder()
                                    .post(newBody.build())
                                    .build();
                            }
                            // Re-signed because parameters may have changed. The retry shares
                            // retryCounts, so a URL string that keeps failing ends with the fixed
                            // 500 body on its third pass.
                            Headers headers = buildSignHeaders(newRequest);
                            Request newRequest2 = headers != null ? newRequest.newBuilder().headers(headers).build() : newRequest;
                            // 递归重试请求
                            response = proceedWithRetry(chain, newRequest2);
                            return response;
                        }
                    } else if (isCode601(response, bean)) {
                        // Null or empty means no current user or a failed refresh, which can also
                        // have logged the user out. In that case the original body is returned
                        // below.
                        String signToken = refreshSignToken();
                        if (StringUtils.hasText(signToken) && UserSession.getCurrentUser(context) != null) {
                            // Built from the chain's original request rather than the one passed
                            // in. It is re-signed, so buildSignHeaders reads the current user's
                            // sign token again.
                            Request newRequest = chain.request().newBuilder().build();
                            Headers headers = buildSignHeaders(newRequest);
                            Request newRequest2 = headers != null ? newRequest.newBuilder().headers(headers).build() : newRequest;
                            // 递归重试请求
                            response = proceedWithRetry(chain, newRequest2);
                            return response;
                        }
                    } else if (isCode604(response, bean)) {
                        try {
                            // A 604 reported by the server is only logged; the body is passed on
                            // unchanged.
                            MobclickAgent.reportError(BaseApplication.getInstance(), "服务器604" + ",request url=" + urlForReport(request) + ",request header=" + headersForReport(request));
                        } catch (Exception e) {
                            // 异常错误不处理
                        }
                    }
                }
                // 最初的 body 就是只能读一次
                ResponseBody newRes = ResponseBody.create(mediaType, bodyStr);
                // Status and headers come from the network response; only the body is swapped for
                // one built from the text that was read.
                response = response.newBuilder().body(newRes).build();
            }
        }
        // 清除重试次数状态
        retryCounts.remove(url);
        return response;

    }

    // 上报时隐去 access_token
    private String urlForReport(Request request) {
        // Replaces everything from access_token= up to the next &. Example:
        // access_token=abc&page=2 becomes access_token=***&page=2.
        return request.url().toString().replaceAll("(access_token=[^&]*)", "access_token=***");
    }

    // 上报时隐去 sign 请求头
    private String headersForReport(Request request) {
        return request.headers().newBuilder().removeAll("sign").build().toString();
    }

    /**
     * True for HTTP 601, or for 600 or 601 in the body's states or code; an HTTP status of 600
     * alone does not match.
     */
    private boolean isCode601(Response response, CustomInterceptorBean bean) {
        // 601或600：刷新 sign token 并重试
        return response.code() == 601 || (bean != null && (bean.getStates() == 600 || bean.getStates() == 601 || bean.getCode() == 600 || bean.getCode() == 601));
    }

    /**
     * Runs under a lock on the object held in StudentConfig.fallbackLoginTime. Returns the new or
     * reused sign token, or null when there is no current user or the refresh fails.
     */
    private String refreshSignToken() throws IOException {
        synchronized (StudentConfig.fallbackLoginTime) {
            long currTime = DateUtils.currentTimeMillis();
            DbUser currentUser = UserSession.getCurrentUser(context);
            if (currentUser != null) {
                // Example: a refresh 12 000 ms ago gives a difference under 30 000, so the current
                // user's stored sign token is returned with no request.
                if (currTime - StudentConfig.fallbackLoginTime > 30000) {
                    String url = ServerUrls.tokenRefreshUrl;
                    // The refresh sends uid, the current access token and the refresh token; an
                    // empty string is sent when the user has no refresh token.
                    Response response = HttpClient.getInstance().url(url)
                        .param("uid", UserSession.getUid(context))
                        .param("access_token", NetworkHelper.getAccessToken(context))
                        .param("refreshToken", UserSession.getCurrentUser(context).getRefresh_token()==null?"":UserSession.getCurrentUser(context).getRefresh_token())
                        .build().execute();
                    if (response.code() == 200) {
                        String content = response.body().string();
                        Type type = new TypeToken<XybJavaResponseBean<SignTokenVO>>() {
                        }.getType();
                        Gson gson = new Gson();
                        XybJavaResponseBean<SignTokenVO> xybResponseBean = gson.fromJson(content, type);
                        // A non-200 code in the body, like a non-200 HTTP status below, requests
                        // logout and leads to a null return.
                        if (xybResponseBean.getCode() != 200) {
                            UserSession.requestLogout(context, null, false, 2);
                        } else {
                            SignTokenVO signTokenVO = xybResponseBean.getData();
                            if (signTokenVO != null) {
                                UserSession.updateSignToken(signTokenVO);
                                // The timestamp moves only on success, so a failed attempt does
                                // not open a 30-second reuse window.
                                StudentConfig.fallbackLoginTime = DateUtils.currentTimeMillis();
                                return signTokenVO.getSignToken();
                            }
                        }
                    } else {
                        UserSession.requestLogout(context, null, false, 2);
                    }
                } else {
                    return currentUser.getSign_token();
                }
            }
            return null;
        }
    }

    /**
     * Signs the map {json: bodyStr} with the same app id and secret used for requests and compares
     * the result with the response's appSign header. Returns false when the header is missing or
     * empty.
     */
    private boolean verifyAppSign(Response response, String bodyStr) {
        // verify appSign
        boolean verifyed = false;
        String appSign2 = response.header("appSign");
        if (StringUtils.hasText(appSign2)) {
            String appId = StudentConfig.getStudentAppId(context);
            Map<String, Object> signParamsb = new TreeMap<>();
            signParamsb.put("json", bodyStr);
            String appSign3 = CommonUtils.signParams(signParamsb, appId, StudentConfig.getStudentSecret(context));
            verifyed = appSign2.equals(appSign3);
        }
        return verifyed;
    }

    /**
     * Writes the body of a rebuilt request into a buffer and returns it as URL-decoded UTF-8 text,
     * or a fixed message if writing fails.
     */
    private String readRequestBody(Request request) {
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            String value2 = buffer.readUtf8();
            return URLDecoder.decode(value2, "utf-8");
        } catch (final IOException e) {
            return "something error when show requestBody.";
        }
    }

    /**
     * Refreshes the access token in two steps. First it fetches an app secret for the device uuid
     * and stores it. Then it exchanges uuid, secret and app version for an access token, which is
     * saved in preferences and in NetworkHelper.
     */
    private String refreshAccessToken() throws IOException {
        synchronized (StudentConfig.defaultLoginTime) {
            // The stored app secret is cleared on every call, including the reuse path below that
            // returns the current token without fetching a new secret.
            SharedPrefsUtil.putString2(context, Constants.APP_CONFIG_FILE, PrefKeys.APPSECRET, "");
            long currTime = DateUtils.currentTimeMillis();
            // Within 30 000 ms of the last successful refresh, the stored token is returned.
            // Example: a refresh 5 s earlier returns NetworkHelper.getAccessToken(context) with no
            // request.
            if (currTime - StudentConfig.defaultLoginTime > 30000) {
                // 1.获取appsecret
                String url = ServerUrls.appSecretUrl;
                Response response = HttpClient.getInstance().url(url)
                    .param("uuid", UserSession.getDeviceId(context))
                    .build().execute();
                if (response.code() == 200) {
                    String content = response.body().string();
                    Gson gson = new Gson();
                    Type type = new TypeToken<XybResponseBean<AppSecretVO>>() {
                    }.getType();
                    XybResponseBean<AppSecretVO> bean = gson.fromJson(content, type);
                    // A missing piece in either response leads to the null return below. A secret
                    // stored in step 1 stays stored even if step 2 fails.
                    if (bean != null && bean.getData() != null) {
                        String appsecret = bean.getData().getAppsecret();
                        if (StringUtils.hasText(appsecret)) {
                            SharedPrefsUtil.putString2(context, Constants.APP_CONFIG_FILE, PrefKeys.APPSECRET, appsecret);
                            // 2.获取access_token
                            String url2 = ServerUrls.accessTokenUrl;
                            Response response2 = HttpClient.getInstance().url(url2)
                                .param("uuid", UserSession.getDeviceId(context))
                                .param("appsecret", appsecret)
                                .param("appversion", "" + ConfigUtils.getAppVersionCode(context))
                                .build().execute();
                            if (response2.code() == 200) {
                                String content2 = response2.body().string();
                                XybResponseBean<TokenVO> tokenVOXybResponseBean = gson.fromJson(content2, new TypeToken<XybResponseBean<TokenVO>>() {
                                }.getType());
                                if (tokenVOXybResponseBean.getData() != null) {
                                    String accessToken2 = tokenVOXybResponseBean.getData().getAccess_token();
                                    SharedPrefsUtil.putString2(context, Constants.APP_CONFIG_FILE, PrefKeys.TOKEN, accessToken2);
                                    NetworkHelper.setAccessToken(accessToken2);
                                    // defaultLoginTime moves only after a token has been stored,
                                    // so failures leave the reuse window closed.
                                    StudentConfig.defaultLoginTime = DateUtils.currentTimeMillis();
                                    return accessToken2;
                                }
                            }
                        }
                    }
                }
                return null;
            } else {
                return NetworkHelper.getAccessToken(context);
            }
        }
    }

    /**
     * True for HTTP 401, or for 401 in the body's states or code field.
     */
    private boolean isCode401(Response response, CustomInterceptorBean bean) {
        // code=401
        return response.code() == 401 || (bean != null && (bean.getStates() == 401 || bean.getCode() == 401));
    }

    /**
     * Returns null when Gson cannot parse the body as CustomInterceptorBean; the exception is
     * swallowed so non-JSON text bodies pass through.
     */
    private CustomInterceptorBean parseInterceptorBean(String bodyStr) {
        CustomInterceptorBean bean = null;
        try {
            Type type = new TypeToken<CustomInterceptorBean>() {
            }.getType();
            Gson gson = new Gson();
            bean = gson.fromJson(bodyStr, type);
        } catch (Exception e) {
            // ignore
        }
        return bean;
    }

    private boolean isSupportedMediaType(MediaType mediaType) {
        if (mediaType.type() != null && mediaType.type().equals("text")) {
            return true;
        }
        if (mediaType.subtype() != null && (
            mediaType.subtype().equals("json") ||
                mediaType.subtype().equals("xml") ||
                mediaType.subtype().equals("html") ||
                mediaType.subtype().equals("webviewhtml")
        )) {
            return true;
        }
        if (mediaType != null && mediaType.toString().equals("application/x-www-form-urlencoded")) {
            return true;
        }
        return false;
    }

}
