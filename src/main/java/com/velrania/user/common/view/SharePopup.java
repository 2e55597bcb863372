/*
 * Drives a bottom share sheet that sends links, images or WeChat mini-program cards through the
 * UMeng social SDK. Most share methods first build a UMWeb link card into webMedia from their own
 * data bean, then show the sheet and dim the activity window. A tap on a platform tile goes to
 * shareToPlatform, which sends webMedia or, for an H5 page request that carries a type, a
 * mini-program card or a server-made image. shareBean and h5Callback are set only by shareH5, and
 * shareBean is cleared again by shareToPlatform and onDismiss. The mini-program origin id is read
 * once in the constructor and put on every mini-program card.
 */
package com.velrania.user.common.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvabex.base.view.BaseView;
import com.dorvabex.utils.ConfigUtils;
import com.dorvabex.utils.PopupHelper;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils2;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.velrania.user.R;
import com.velrania.user.preach.api.CareerTalkTypeApi;
import com.velrania.user.config.JsBridgeHandler;
import com.velrania.user.http.request.H5ShareImgRequest;
import com.velrania.user.http.request.H5ShareImgWithUidAltRequest;
import com.velrania.user.http.request.H5ShareImgWithUidRequest;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbQuestion;
import com.velrania.user.module.blog.entity.BlogDetailVO;
import com.velrania.user.module.help_center.entity.ProblemDetailVO;
import com.velrania.user.module.home.entity.BangdiBlogBean;
import com.velrania.user.module.home.entity.BannerInfoVO;
import com.velrania.user.module.start.entity.StartAd;
import com.velrania.user.module.web.entity.H5ShareBean;
import com.velrania.user.module.web.entity.H5ShareImgBean;
import com.velrania.user.module.web.entity.ShowHeaderVO;
import com.velrania.user.module.web.entity.WebBdAdDetail;

import java.util.Map;
import java.util.Properties;

import okhttp3.Call;

public class SharePopup implements View.OnClickListener,
        PopupWindow.OnDismissListener {
    private Activity activity;
    private PopupHelper popup;
    /**
     * Link card built by the most recent share call; shareToPlatform sends it unless an H5 type
     * selects other media. It is not cleared on dismiss, so a tile tap always uses the latest card
     * prepared.
     */
    private UMWeb webMedia;
    /**
     * Platform tiles are kept as fields so showPlatformsByType can hide or show the QQ pair for
     * each H5 type.
     */
    private LinearLayout weixinLayout;
    private LinearLayout weixinCircleLayout;
    private LinearLayout qqLayout;
    private LinearLayout sinaLayout;
    private LinearLayout qzoneLayout;
    /**
     * Non-null only between a shareH5 call and the next share or dismiss; while set,
     * shareToPlatform applies the per-type rules below instead of sending webMedia as is.
     */
    private H5ShareBean shareBean;
    //微信分享分享H5用
    private JsBridgeHandler h5Callback;
    /**
     * Empty when the config has no XCX_ORIGIN_ID entry; used as the user name of every
     * mini-program card built here.
     */
    private String miniOriginId;//小程序原始code
    /**
     * Passed to every HTTP request made here as the owner of its lifecycle.
     */
    private BaseView requestLifecycle;
    /**
     * Receives the result of every ShareAction built in this class.
     */
    private UMShareListener shareListener;

    /**
     * Only wires the tiles and the cancel button; nothing is shown until one of the share methods
     * runs.
     */
    public SharePopup(Activity activity, BaseView requestLifecycle, View parentView, UMShareListener shareListener) {
        this.activity = activity;
        this.requestLifecycle = requestLifecycle;
        this.shareListener = shareListener;
        View view = View.inflate(activity, R.layout.view_pop_share, null);
        popup = new PopupHelper(parentView, view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setAnimationStyle(R.style.anim_popup_from_bottom);
        popup.getPopupWindow().setOnDismissListener(this);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        weixinLayout = view.findViewById(R.id.lly_weixin);
        weixinCircleLayout = view.findViewById(R.id.lly_weixin_py);
        qqLayout = view.findViewById(R.id.lly_qq);
        sinaLayout = view.findViewById(R.id.lly_sina);
        qzoneLayout = view.findViewById(R.id.lly_qzone);

        tvCancel.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
        weixinCircleLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        sinaLayout.setOnClickListener(this);
        qzoneLayout.setOnClickListener(this);

        Properties configProperties = ConfigUtils.loadProperties(activity, "config");
        miniOriginId = configProperties.getProperty("XCX_ORIGIN_ID", "");
    }

    @Override
    public void onClick(View view) {
        // Each tile maps to one SHARE_MEDIA value; cancel only closes the sheet.
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.lly_weixin:
                shareToPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.lly_weixin_py:
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.lly_qq:
                shareToPlatform(SHARE_MEDIA.QQ);
                break;
            case R.id.lly_sina:
                shareToPlatform(SHARE_MEDIA.SINA);
                break;
            case R.id.lly_qzone:
                shareToPlatform(SHARE_MEDIA.QZONE);
                break;
        }
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1.0f; // 0.0-1.0
        activity.getWindow().setAttributes(lp);
        // Clearing the H5 request here keeps its type rules from applying to a later plain share
        // that reuses this popup.
        shareBean = null;
    }

    /**
     * Shares a fixed promotion card for the app, with the launcher icon as its thumbnail.
     */
    public void shareDefault() {
        UMImage image = new UMImage(activity, R.drawable.ic_launcher_share);//资源文件
        webMedia = new UMWeb("http://app.sharehub.example/hd/index.html#/xcxshare");
        webMedia.setTitle("【云帆|校招找工作】百万大学生都在用的校招平台");//标题
        webMedia.setThumb(image);  //缩略图
        webMedia.setDescription("海量名企好岗在线开聊，学长“择业攻略”为你领路");//描述
        // The sheet is shown before the window is dimmed; onDismiss restores alpha 1.0.
        popup.showAtLocation(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.3f; // 0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    public void shareBlog(BlogDetailVO blogDetailVO) {
        //分享
        UMImage image = new UMImage(activity, R.drawable.ic_launcher_share);//资源文件
        String blogPeriod = "";
        // The blog type picks the suffix of the description; for example type 1 and username U
        // give "我分享了一篇U的周志", while a type outside 0 to 2 leaves the suffix empty so the
        // description ends at the username.
        switch (blogDetailVO.getBlogType()) {
            case 0:
                blogPeriod = "的日志";
                break;
            case 1:
                blogPeriod = "的周志";
                break;
            case 2:
                blogPeriod = "的月志";
                break;
        }
        // When both URLs are present, shareUrl wins because it is assigned last. When neither is,
        // nothing is shared.
        webMedia = null;
        if (StringUtils.hasText(blogDetailVO.getBlogShareUrl())) {
            webMedia = new UMWeb(blogDetailVO.getBlogShareUrl());
        }
        if (StringUtils.hasText(blogDetailVO.getShareUrl())) {
            webMedia = new UMWeb(blogDetailVO.getShareUrl());
        }
        if (webMedia == null) {
            return;
        }
        webMedia.setTitle(blogDetailVO.getBlogTitle());//标题
        webMedia.setThumb(image);  //缩略图
        webMedia.setDescription("我分享了一篇" + blogDetailVO.getBlogUsername() + blogPeriod);//描述
        popup.showAtLocation(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.3f; // 0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Shares a question of the topic forum: its page, titled with the question.
     */
    public void shareQuestion(DbQuestion question) {
        UMImage image = new UMImage(activity, R.drawable.ic_launcher_share);//资源文件
        // Reset first so a card left from an earlier call is not kept when this question has no
        // URL.
        webMedia = null;
        if (StringUtils.hasText(question.getQuestion_share_url())) {
            webMedia = new UMWeb(question.getQuestion_share_url());
        }
        if (webMedia == null) {
            // No page to share.
            return;
        }
        webMedia.setTitle(question.getQuestion_title());//标题
        webMedia.setThumb(image);  //缩略图
        webMedia.setDescription("我分享了" + question.getQuestion_username() + "的问答");//描述
        popup.showAtLocation(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.3f; // 0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    /**
     * When the banner has no share title (null or empty), the current title of the given web view
     * is used instead.
     */
    public void shareBanner(BannerInfoVO bannerInfoVO, WebView webView) {
        webMedia = new UMWeb(bannerInfoVO.getBannerLink());
        UMImage image = new UMImage(activity, R.drawable.ic_launcher_share);//资源文件
        webMedia.setThumb(image);
        if (StringUtils.isNullOrEmpty(bannerInfoVO.getShareTitle())) {
            webMedia.setTitle(webView.getTitle());
        } else {
            webMedia.setTitle(bannerInfoVO.getShareTitle());
        }
        webMedia.setDescription(bannerInfoVO.getShareContent());
        popup.showAtLocation(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.3f; // 0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    /**
     * The title always comes from the web view, and no description is set on this card.
     */
    public void shareStartAd(StartAd.StartAdInfo startAdInfo, WebView webView) {
        webMedia = new UMWeb(startAdInfo.getAdvert_jump_url());
        UMImage image = new UMImage(activity, R.drawable.ic_launcher_share);//资源文件
        webMedia.setThumb(image);
        webMedia.setTitle(webView.getTitle());
        popup.showAtLocation(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.3f; // 0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    /**
     * The description is a fixed help-center text; link and title come from the problem.
     */
    public void shareProblem(ProblemDetailVO problemDetailVO) {
        webMedia = new UMWeb(problemDetailVO.getShareLink());
        UMImage image = new UMImage(activity, R.drawable.ic_launcher_share);//资源文件
        webMedia.setThumb(image);
        webMedia.setTitle(problemDetailVO.getName());
        webMedia.setDescription("帮助中心问题解答");
        popup.showAtLocation(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.3f; // 0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Link, title and description all come from the header bean unchanged.
     */
    public void shareHeader(ShowHeaderVO showHeaderVO) {
        UMImage image = new UMImage(activity, R.drawable.ic_launcher_share);//资源文件
        webMedia = new UMWeb(showHeaderVO.getUrl());
        webMedia.setTitle(showHeaderVO.getTitle());
        webMedia.setThumb(image);
        webMedia.setDescription(showHeaderVO.getDes());
        popup.showAtLocation(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.3f; // 0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    /**
     * The ad's brief text becomes the card description.
     */
    public void shareBdAd(WebBdAdDetail bdAdDetail) {
        webMedia = new UMWeb(bdAdDetail.getShareUrl());
        UMImage image = new UMImage(activity, R.drawable.ic_launcher_share);//资源文件
        webMedia.setThumb(image);
        webMedia.setTitle(bdAdDetail.getTitle());
        webMedia.setDescription(bdAdDetail.getBriefly());
        popup.showAtLocation(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.3f; // 0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    /**
     * A bean with a movement id is a dynamic post: its body is the title and the launcher icon the
     * thumbnail. Otherwise it is a periodic blog whose thumbnail is the author's avatar when
     * present, with the same 0 to 2 type suffix rule as shareBlog.
     */
    public void shareBangdiBlog(BangdiBlogBean bangdiBlogBean) {
        //分享
        if (StringUtils.hasText(bangdiBlogBean.getMovementId())){
            webMedia = new UMWeb(bangdiBlogBean.getShareUrl());
            UMImage image = new UMImage(activity, R.drawable.ic_launcher_share);//资源文件
            webMedia.setThumb(image);
            webMedia.setTitle(bangdiBlogBean.getBlogBody());
            webMedia.setDescription("我分享了一篇" + bangdiBlogBean.getBlogUsername() + "的一个动态");
            popup.showAtLocation(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 0.3f; // 0.0-1.0
            activity.getWindow().setAttributes(lp);
        }else {
            UMImage image = null;
            // With no avatar URL the launcher icon stands in as the thumbnail.
            if (StringUtils.isNullOrEmpty(bangdiBlogBean.getBlogUserImgUrl())) {
                image = new UMImage(activity, R.drawable.ic_launcher_share);//资源文件
            } else {
                image = new UMImage(activity, bangdiBlogBean.getBlogUserImgUrl());//图片网络地址
            }
            String blogPeriod = "";
            switch (bangdiBlogBean.getBlogType()) {
                case 0:
                    blogPeriod = "的日志";
                    break;
                case 1:
                    blogPeriod = "的周志";
                    break;
                case 2:
                    blogPeriod = "的月志";
                    break;
            }
            webMedia = new UMWeb(bangdiBlogBean.getShareUrl());
            webMedia.setTitle(bangdiBlogBean.getBlogTitle());//标题
            webMedia.setThumb(image);  //缩略图
            webMedia.setDescription("我分享了一篇" + bangdiBlogBean.getBlogUsername() + blogPeriod);//描述
            popup.showAtLocation(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 0.3f; // 0.0-1.0
            activity.getWindow().setAttributes(lp);
        }
    }

    //以微信小程序分享宣讲会，没有宣讲会编码时先向服务端获取
    public void shareMiniProgramByCode(int type, String title, String xjhCode, String path) {
        // With no code, the server is asked for one using the type and title; a 200 response
        // carries it as data, and any other code goes to ResponseErrorHandler and nothing is
        // shared. Neither path opens the sheet: the card goes straight to WeChat.
        if (StringUtils.isNullOrEmpty(xjhCode)) {
            CareerTalkTypeApi.setCareerTalkType(activity, requestLifecycle, true, UserSession.getUid(activity),
                    type, title, new HttpCallback<XybJavaResponseBean<String>>() {
                        @Override
                        public void onSuccess(XybJavaResponseBean<String> response) {
                            if (response.getCode() == 200) {
                                String codeId = response.getData();
                                // Only the last six characters are kept; for example "AB123456"
                                // becomes "123456".
                                codeId = codeId.substring(codeId.length() - 6);
                                shareMiniProgramPage(codeId, path);
                            } else {
                                ResponseErrorHandler.handle(activity, response);
                            }
                        }
                    });
        } else {
            // A supplied code is trimmed the same way, to its last six characters.
            xjhCode = xjhCode.substring(xjhCode.length() - 6);
            shareMiniProgramPage(xjhCode, path);
        }
    }

    private void shareMiniProgramPage(String xjhCode, String path) {
        UMMin umMin = new UMMin("www.sharehub.example");
        umMin.setThumb(new UMImage(activity, R.drawable.share_speech_meeting));  //缩略图
        umMin.setTitle("发现一场不错的宣讲会，快来看看吧~");
        // For example code "123456" gives the path
        // "/pages/find/index/index?xjhCode=123456&share=true".
        umMin.setPath("/pages/find/index/index?xjhCode=" + xjhCode + "&share=true");
        umMin.setUserName(miniOriginId);
        // Sent to WeChat directly and reported to shareListener; the sheet is not involved.
        new ShareAction(activity)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Keeps the page's request and callback, builds webMedia from the bean, then either shares to
     * one platform at once or opens the sheet, depending on platformType. A null bean only shows a
     * toast and changes no state.
     */
    public void shareH5(H5ShareBean share, JsBridgeHandler callback) {
        if (share != null) {
            shareBean = share;
            h5Callback = callback;
            webMedia = new UMWeb(shareBean.getShareURL());
            webMedia.setTitle(shareBean.getShareTitle());
            // The bean's image URL is the thumbnail when present; otherwise the launcher icon.
            UMImage image;
            if (StringUtils.isNullOrEmpty(shareBean.getImgUrl())) {
                image = new UMImage(activity, R.drawable.ic_launcher_share);//资源文件
            } else {
                image = new UMImage(activity, shareBean.getImgUrl());//图片网络地址
            }
            webMedia.setThumb(image);
            webMedia.setDescription(share.getShareContent());

            String platformType = shareBean.getPlatformType();
            // Codes map as "1" to WeChat, "2" to WEIXIN_CIRCLE, "4" to QQ and "5" to QZONE; an
            // empty value, "-1" or any other code, for example "3", opens the sheet instead.
            if (StringUtils.isNullOrEmpty(platformType) || "-1".equals(platformType)) {
                showPlatformsByType(share);
            } else if ("1".equals(platformType)) {
                // The sheet is never shown on this path, yet shareToPlatform still calls dismiss
                // and clears shareBean after sharing.
                shareToPlatform(SHARE_MEDIA.WEIXIN);
            } else if ("2".equals(platformType)) {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
            } else if ("4".equals(platformType)) {
                shareToPlatform(SHARE_MEDIA.QQ);
            } else if ("5".equals(platformType)) {
                shareToPlatform(SHARE_MEDIA.QZONE);
            } else {
                showPlatformsByType(share);
            }
        } else {
            ToastUtils2.showToast(activity, "h5分享数据不能为null");
        }
    }

    //由type决定qq和qq空间是否可见
    private void showPlatformsByType(H5ShareBean share) {
        // Types 8, 9, 10 and 11 hide the QQ and QZone tiles; every other type shows the four tiles
        // set here. The Sina tile is not touched and keeps its current visibility.
        if (StringUtils.containsIn(share.getType(), new CharSequence[]{"8", "9", "10", "11"})) {
            qqLayout.setVisibility(View.GONE);
            qzoneLayout.setVisibility(View.GONE);
            weixinLayout.setVisibility(View.VISIBLE);
            weixinCircleLayout.setVisibility(View.VISIBLE);
        } else {
            qqLayout.setVisibility(View.VISIBLE);
            qzoneLayout.setVisibility(View.VISIBLE);
            weixinLayout.setVisibility(View.VISIBLE);
            weixinCircleLayout.setVisibility(View.VISIBLE);
        }
        popup.showAtLocation(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.3f; // 0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    public void dismiss() {
        popup.dismissPopup();
    }

    /**
     * Without an H5 request, or with one whose type is empty, webMedia is sent as a plain link to
     * the chosen platform. With a type, WeChat plus a listed type sends a mini-program card,
     * WEIXIN_CIRCLE sends an image chosen by type group, and all other cases send webMedia.
     */
    private void shareToPlatform(final SHARE_MEDIA platform) {
        if (shareBean == null || !StringUtils.hasText(shareBean.getType())) {
            new ShareAction(activity)
                    .setPlatform(platform)
                    .withMedia(webMedia)
                    .setCallback(shareListener)
                    .share();
        } else {
            String type = shareBean.getType();
            // Only the WeChat tile turns these types into a mini-program card; other platforms go
            // to the branches below.
            if (platform == SHARE_MEDIA.WEIXIN && StringUtils.containsIn(type,
                    new CharSequence[]{"1", "2", "3", "4", "5", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "21", "30", "32"})) {
                UMMin umMin = new UMMin(shareBean.getShareURL());
                // Type 30 and type 32 each get a fixed drawable; any other type uses the bean's
                // image URL, or the launcher icon when it has none.
                umMin.setThumb(StringUtils.containsIn(type, new CharSequence[]{"30"})
                        ? new UMImage(activity, R.drawable.share_double_meeting) :
                        StringUtils.containsIn(type, new CharSequence[]{"32"})
                                ? new UMImage(activity, R.drawable.share_double_meeting_pre) :
                                StringUtils.isNullOrEmpty(shareBean.getImgUrl())
                                        ? new UMImage(activity, R.drawable.ic_launcher_share) :
                                        new UMImage(activity, shareBean.getImgUrl()));  //缩略图
                umMin.setTitle(shareBean.getShareTitle());
                umMin.setDescription(shareBean.getShareContent());
                // The page path comes from the H5 bean, while the user name is the origin id read
                // from config.
                umMin.setPath(shareBean.getMiniPath());
                umMin.setUserName(miniOriginId);
                new ShareAction(activity)
                        .withMedia(umMin)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(shareListener).share();
            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                UMImage image;
                Map<String, String> param = shareBean.getParam();
                // Types 1 to 4 fetch the picture through H5ShareImgRequest.
                if (StringUtils.containsIn(type, new CharSequence[]{"1", "2", "3", "4"})) {
                    H5ShareImgRequest.loadH5ShareImg(activity, requestLifecycle, true, param,
                            new HttpCallback<XybJavaResponseBean<H5ShareImgBean>>() {
                                @Override
                                public void onSuccess(XybJavaResponseBean<H5ShareImgBean> response) {
                                    // On code 200 the returned path is shared as a remote image,
                                    // or the launcher icon when the path is empty; any other code,
                                    // or a request error, reports 0 to the page through
                                    // h5Callback.
                                    if (response.getCode() == 200) {
                                        H5ShareImgBean data = response.getData();
                                        final UMImage image;
                                        String path = data.getPath();
                                        if (StringUtils.isNullOrEmpty(path)) {
                                            image = new UMImage(activity, R.drawable.ic_launcher_share);//资源文件
                                        } else {
                                            image = new UMImage(activity, path);//图片网络地址
                                        }
                                        new ShareAction(activity)
                                                .setPlatform(platform)
                                                .withMedia(image)
                                                .setCallback(shareListener).share();
                                    } else {
                                        h5Callback.sendShareResult(0);
                                    }
                                }

                                @Override
                                public void onError(Call call, Exception e) {
                                    super.onError(call, e);
                                    h5Callback.sendShareResult(0);
                                }
                            });
                } else if (StringUtils.containsIn(type, new CharSequence[]{"5", "8", "9"})) {
                    // Types 5, 8 and 9 use H5ShareImgWithUidRequest; handling of the response
                    // matches the branch above.
                    H5ShareImgWithUidRequest.loadH5ShareImgWithUid(activity, requestLifecycle, true, param,
                            new HttpCallback<XybJavaResponseBean<H5ShareImgBean>>() {
                                @Override
                                public void onSuccess(XybJavaResponseBean<H5ShareImgBean> response) {
                                    if (response.getCode() == 200) {
                                        H5ShareImgBean data = response.getData();
                                        final UMImage image;
                                        String path = data.getPath();
                                        if (StringUtils.isNullOrEmpty(path)) {
                                            image = new UMImage(activity, R.drawable.ic_launcher_share);//资源文件
                                        } else {
                                            image = new UMImage(activity, path);//图片网络地址
                                        }
                                        new ShareAction(activity)
                                                .setPlatform(platform)
                                                .withMedia(image)
                                                .setCallback(shareListener).share();
                                    } else {
                                        h5Callback.sendShareResult(0);
                                    }
                                }

                                @Override
                                public void onError(Call call, Exception e) {
                                    super.onError(call, e);
                                    h5Callback.sendShareResult(0);
                                }
                            });
                } else if (StringUtils.containsIn(type, new CharSequence[]{"9", "10", "11", "12", "13", "14", "15", "16", "17"})) {
                    H5ShareImgWithUidAltRequest.loadH5ShareImgAlt(activity, requestLifecycle, true, param,
                            new HttpCallback<XybJavaResponseBean<H5ShareImgBean>>() {
                                @Override
                                public void onSuccess(XybJavaResponseBean<H5ShareImgBean> response) {
                                    if (response.getCode() == 200) {
                                        H5ShareImgBean data = response.getData();
                                        final UMImage image;
                                        String path = data.getPath();
                                        if (StringUtils.isNullOrEmpty(path)) {
                                            image = new UMImage(activity, R.drawable.ic_launcher_share);//资源文件
                                        } else {
                                            image = new UMImage(activity, path);//图片网络地址
                                        }
                                        new ShareAction(activity)
                                                .setPlatform(platform)
                                                .withMedia(image)
                                                .setCallback(shareListener).share();
                                    } else {
                                        h5Callback.sendShareResult(0);
                                    }
                                }

                                @Override
                                public void onError(Call call, Exception e) {
                                    super.onError(call, e);
                                    h5Callback.sendShareResult(0);
                                }
                            });
                } else if (StringUtils.containsIn(type, new CharSequence[]{"21"})) {
                    // Type 21 shares a fixed remote image at once, with no request.
                    String shareImg = "https://xcxresources.sharehub.example/xcx/images/share_wx_cricle_point.png";
                    image = StringUtils.isNullOrEmpty(shareImg) ? new UMImage(activity, R.drawable.ic_launcher_share)
                            : new UMImage(activity, shareImg);//图片网络地址
                    new ShareAction(activity)
                            .setPlatform(platform)
                            .withMedia(image)
                            .setCallback(shareListener).share();
                } else {
                    // Types outside every group above send the link card to WEIXIN_CIRCLE.
                    new ShareAction(activity)
                            .setPlatform(platform)
                            .withMedia(webMedia)
                            .setCallback(shareListener).share();
                }
            } else {
                // QQ, QZone and Sina, and WeChat with an unlisted type, all send the link card.
                new ShareAction(activity)
                        .setPlatform(platform)
                        .withMedia(webMedia)
                        .setCallback(shareListener).share();
            }
        }
        // This runs right after a share or request is started, so for the request branches the
        // sheet is closed and shareBean cleared before the picture arrives; their callbacks read
        // only platform, activity, shareListener and h5Callback.
        dismiss();
        shareBean = null;
    }
}
