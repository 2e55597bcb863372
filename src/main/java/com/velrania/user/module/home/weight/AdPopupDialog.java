/*
 * Shows an advertisement image in a dialog and routes a tap on it to a destination chosen by the
 * ad's jump type. Construction does all the work. It inflates the layout, spins a loading icon
 * until Glide delivers or fails the image, and reports an exposure for the ad id at once rather
 * than when the dialog is shown. A tap on the image or on the close button reports to both
 * BuriedDataReporter and ReportApi and then dismisses the dialog.
 */
package com.velrania.user.module.home.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.dorvabex.utils.AnimationHelper;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.buried_data.tracking.BuriedDataReporter;
import com.velrania.user.module.home.entity.AdAppJumpBean;
import com.velrania.user.module.msg.ui.SystemMsgDetailActivity;
import com.velrania.user.module.preach_meeting.ui.PreachMeetingActivity;
import com.velrania.user.module.start.entity.StartAdNewBean;
import com.velrania.user.module.web.ui.WebActivity;
import com.velrania.user.home.api.ReportApi;
import com.velrania.user.config.UrlConfig;

public class AdPopupDialog extends Dialog {

    /**
     * Kept for the navigation helpers and reporters, which run after construction.
     */
    private Context context;
    /**
     * Holds the loading indicator that both Glide callbacks hide.
     */
    private LinearLayout loadingLayout;
    private ImageView loadingView;
    private ImageView adImage;

    public AdPopupDialog(@NonNull Context context, StartAdNewBean adPopupBean) {
        super(context, R.style.Dialog_Stytle);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.view_dialog_ad,
                null);
        // Outside touches don't close the popup, so it closes only through the close button, the
        // image tap or Back.
        this.setCanceledOnTouchOutside(false);
        this.addContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        this.context = context;
        loadingLayout = rootView.findViewById(R.id.lly_loading);
        loadingView = rootView.findViewById(R.id.iv_loading);
        adImage = rootView.findViewById(R.id.iv_img);
        // The rotation runs until one of the Glide callbacks cancels it.
        AnimationHelper.startRotate(loadingView, 600);
        // 加载广告信息
        Glide.with(context)
                .load(adPopupBean != null ? adPopupBean.getUrl() : "")
                .into(new SimpleTarget<GlideDrawable>() {
                    // On success the downloaded drawable fills the image and the spinner stops. A
                    // null bean loads an empty string instead of a URL.
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        adImage.setImageDrawable(resource);
                        loadingLayout.setVisibility(View.GONE);
                        AnimationHelper.cancelAnimation(loadingView);
                    }

                    // A failed load shows the bundled error image, so the popup still has
                    // something to tap.
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        adImage.setImageResource(R.drawable.img_error_ad);
                        loadingLayout.setVisibility(View.GONE);
                        AnimationHelper.cancelAnimation(loadingView);
                    }
                });

        // 上报广告曝光
        BuriedDataReporter.getInstance(this.context).reportPopupExpose(adPopupBean.getId());

        // Dispatches on jump type. 0 passes the ad name and jumpLink to WebActivity, 1 parses
        // jumpLink as an in-app route, and 2 hands jumpLink to ResponseErrorHandler.openLink. Any
        // other value navigates nowhere but is still reported and dismisses the dialog.
        rootView.findViewById(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (adPopupBean.getJumpType()) {
                    case 0:
                        openWebPage(adPopupBean);
                        break;
                    case 1:
                        handleJump(adPopupBean);
                        break;
                    case 2:
                        openLink(adPopupBean);
                        break;
                }
                BuriedDataReporter.getInstance(context).reportItemClick(adPopupBean.getId(), "clickAdPopup");
                // ReportApi records a click as "1" and a close as "0", for the same ad id and user
                // uid.
                ReportApi.reportContent(context, UserSession.getUid(context), adPopupBean.getId(), "1");
                dismiss();
            }
        });

        rootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BuriedDataReporter.getInstance(context).reportItemClick(adPopupBean.getId(), "closeAdPopup");
                ReportApi.reportContent(context, UserSession.getUid(context), adPopupBean.getId(), "0");
                dismiss();
            }
        });
    }

    /**
     * 应用内路由
     */
    private void handleJump(StartAdNewBean adPopupBean) {
        // jumpLink holds JSON for an AdAppJumpBean: its code picks the page and its id fills the
        // query. For code "pup_post" and id 42, the URL becomes studentUrl +
        // "positionDetails?postid=42". Malformed JSON makes Gson throw, and an empty link or an
        // unknown code opens nothing.
        final String jumpLink = adPopupBean.getJumpLink();
        if (StringUtils.hasText(jumpLink)) {
            AdAppJumpBean adAppJumpBean = new Gson().fromJson(jumpLink, AdAppJumpBean.class);
            if (adAppJumpBean != null) {
                if ("blog".equals(adAppJumpBean.getCode())) {
                    WebActivity.startActivity(context, UrlConfig.studentUrl + "BlogDetail?id=" + adAppJumpBean.getId(), false);
                } else if ("question".equals(adAppJumpBean.getCode())) {
                    // "question" and "pup_question" build the same page URL.
                    WebActivity.startActivity(context, UrlConfig.studentUrl + "QuestionDetail?questionId=" + adAppJumpBean.getId(), false);
                } else if ("resume".equals(adAppJumpBean.getCode())) {
                    WebActivity.startActivity(context, UrlConfig.studentUrl + "myresume", false);
                } else if ("systemNotice".equals(adAppJumpBean.getCode())) {
                    // Only systemNotice and pup_careerTalk open native screens. The rest load
                    // pages under studentUrl, except "activity", which opens the bean's own url.
                    SystemMsgDetailActivity.startActivity(context, adAppJumpBean.getId());
                } else if ("activity".equals(adAppJumpBean.getCode())) {
                    WebActivity.startActivity(context, adAppJumpBean.getUrl(), true);
                } else if ("pup_talk".equals(adAppJumpBean.getCode())) {
                    WebActivity.startActivity(context, UrlConfig.studentUrl + "TopicCircle?topicId=" + adAppJumpBean.getId(), false);
                } else if ("pup_course".equals(adAppJumpBean.getCode())) {
                    WebActivity.startActivity(context, UrlConfig.studentUrl + "CourseDetails?id=" + adAppJumpBean.getId(), false);
                } else if ("pup_city".equals(adAppJumpBean.getCode())) {
                    WebActivity.startActivity(context, UrlConfig.studentUrl + "HuzhouList?cityChannelId=" + adAppJumpBean.getId(), false);
                } else if ("pup_news".equals(adAppJumpBean.getCode())) {
                    WebActivity.startActivity(context, UrlConfig.studentUrl + "InformationDetail?id=" + adAppJumpBean.getId(), false);
                } else if ("pup_move".equals(adAppJumpBean.getCode())) {
                    WebActivity.startActivity(context, UrlConfig.studentUrl + "DynamicDetail?dynamicId=" + adAppJumpBean.getId(), false);
                } else if ("pup_question".equals(adAppJumpBean.getCode())) {
                    WebActivity.startActivity(context, UrlConfig.studentUrl + "QuestionDetail?questionId=" + adAppJumpBean.getId(), false);
                } else if ("pup_post".equals(adAppJumpBean.getCode())) {
                    WebActivity.startActivity(context, UrlConfig.studentUrl + "positionDetails?postid=" + adAppJumpBean.getId(), false);
                } else if ("pup_enterprise".equals(adAppJumpBean.getCode())) {
                    WebActivity.startActivity(context, UrlConfig.studentUrl + "companyDetails?comid=" + adAppJumpBean.getId(), false);
                } else if ("pup_careerTalk".equals(adAppJumpBean.getCode())) {
                    PreachMeetingActivity.startActivity(context, adAppJumpBean.getId());
                } else if ("pup_doubleChoice".equals(adAppJumpBean.getCode())) {
                    WebActivity.startActivity(context, UrlConfig.studentUrl + "doubleSelectList?id=" + adAppJumpBean.getId(), false);
                }
            }
        }
    }

    private void openLink(StartAdNewBean adPopupBean) {
        // For jump type 2 the link is passed unchanged to the shared openLink helper.
        ResponseErrorHandler.openLink(context, adPopupBean.getJumpLink());
    }

    /**
     * 打开内链
     */
    private void openWebPage(StartAdNewBean adPopupBean) {
        // Jump type 0 passes the ad's name and jumpLink straight through, with none of the URL
        // building that handleJump does.
        WebActivity.startActivity(context, adPopupBean.getName(), adPopupBean.getJumpLink(), true);
    }

}
