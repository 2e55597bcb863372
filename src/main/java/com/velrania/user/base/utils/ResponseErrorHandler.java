/*
 * Static helpers shared by the screens. They turn failed envelopes into error toasts, open user,
 * authentication and mini-program pages by class name or through the WeChat SDK, rewrite HTML
 * links, fade a toolbar, and convert weekday lists between JSON and text. Many public methods only
 * forward to one implementation, so a change there applies to every method that forwards to it.
 * Nothing here keeps state; ActivityStackManager supplies the open activities for exitApp and
 * isActivityRunning.
 */
package com.velrania.user.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Debug;
import android.os.Process;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.dorvabex.base.view.BaseView;
import com.dorvabex.executor.ActivityStackManager;
import com.dorvabex.utils.ConfigUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velrania.user.R;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.h5hot.AgreementClickableSpan;
import com.velrania.user.module.help_center.utils.AuthPromptDialog;
import com.velrania.user.module.set.entity.SignNotificationSettingVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * What the screens do with a failed envelope (a toast of the server's message, or a general
 * failure text when it has none), and the app-wide helpers that go with it.
 */
public class ResponseErrorHandler {

    /**
     * The server's message of a failed envelope, or the general failure text when it has none.
     */
    private static String errorText(Context context, XybJavaResponseBean<?> bean) {
        // A null bean and a null or empty msg both fall back to the resource text, so callers need
        // check neither.
        if (bean != null && StringUtils.isNotEmpty(bean.getMsg())) {
            return bean.getMsg();
        }
        return context.getString(R.string.data_acquisition_failed_please_try_again);
    }

    /**
     * Shows the failure of a response whose code is not 200.
     */
    public static void handleError(Context context, XybJavaResponseBean<?> bean) {
        // Without a context there is nothing to show a toast on, so the call is dropped.
        if (context == null) {
            return;
        }
        // The message goes in the toast's title slot and the second text is left empty;
        // handleErrorWithTitle uses the second slot for the message instead.
        ToastUtils.showToastShort(context, errorText(context, bean), "", ToastUtils.TYPE_ERROR);
    }

    public static void handle(Context context, XybJavaResponseBean<?> bean) {
        // handle, handleResponseError and showError all forward to handleError unchanged.
        handleError(context, bean);
    }

    public static void handleResponseError(Context context, XybJavaResponseBean<?> bean) {
        handleError(context, bean);
    }

    public static void showError(Context context, XybJavaResponseBean<?> bean) {
        handleError(context, bean);
    }

    /**
     * Shows the failure under a title of the caller's ("发布失败", "保存失败", ...), with the
     * server's message below it.
     */
    public static void handleErrorWithTitle(Context context, String title, XybJavaResponseBean<?> bean) {
        if (context == null) {
            return;
        }
        // For example, the title 保存失败 with no msg in the bean shows that title above the general
        // failure text.
        ToastUtils.showToastShort(context, title, errorText(context, bean), ToastUtils.TYPE_ERROR);
    }

    public static void showErrorWithMessage(Context context, String title, XybJavaResponseBean<?> bean) {
        // Forwards unchanged to handleErrorWithTitle.
        handleErrorWithTitle(context, title, bean);
    }

    /**
     * Whether a debugger is attached to (or awaited by) this process.
     */
    public static boolean isDebugging(Context context) {
        // waitingForDebugger is true while the process is held at startup for a debugger, so that
        // case counts as debugging too.
        return Debug.isDebuggerConnected() || Debug.waitingForDebugger();
    }

    /**
     * Closes every open screen and ends the process.
     */
    public static void exitApp() {
        // Each activity is asked to finish before the process is killed. killProcess ends the
        // process at once, so nothing after it runs.
        for (Activity activity : ActivityStackManager.getInstance().getActivities()) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }

    /**
     * The screens the helpers below open are started by name, so that this class, which nearly
     * every screen uses, does not depend on them being built.
     */
    private static final String PERSON_ACTIVITY = "com.velrania.user.module.personal_center.ui.PersonActivity";
    private static final String PERSON_OTHER_ACTIVITY = "com.velrania.user.module.personal_center.ui.PersonOtherActivity";
    private static final String AUTH_LIST_ACTIVITY = "com.velrania.user.module.auth.ui.AuthListActivity";

    /**
     * Opens a user's home page: the signed-in user's own page for their own uid, else the page of
     * the other user (extra "ID" = uid).
     */
    public static void openUserInfo(Context context, BaseView host, String uid) {
        // A null context or an empty uid returns before any intent is built, so no screen opens.
        if (context == null || StringUtils.isNullOrEmpty(uid)) {
            return;
        }
        Intent intent = new Intent();
        // The user's own page takes no extra. Another user's page needs the uid under the key ID.
        if (UserSession.isCurrentUserUid(context, uid)) {
            intent.setClassName(context, PERSON_ACTIVITY);
        } else {
            intent.setClassName(context, PERSON_OTHER_ACTIVITY);
            intent.putExtra("ID", uid);
        }
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, so an application context works here too.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openUserPage(Context context, BaseView host, String uid) {
        // This and the openUser methods below forward to openUserInfo with the same arguments.
        openUserInfo(context, host, uid);
    }

    public static void openUserHome(Context context, BaseView host, String uid) {
        openUserInfo(context, host, uid);
    }

    public static void openUserHomepage(Context context, BaseView host, String uid) {
        openUserInfo(context, host, uid);
    }

    public static void openUserDetail(Context context, BaseView host, String uid) {
        openUserInfo(context, host, uid);
    }

    public static void openUserProfile(Context context, BaseView host, String uid) {
        openUserInfo(context, host, uid);
    }

    /**
     * Starts the student-status authentication (the authentication list).
     */
    public static void startAuth(Context context, BaseView view, boolean showProgress) {
        // Opens the authentication list by class name, the same way openUserInfo does, and adds
        // the new-task flag when the context is not an Activity.
        Intent intent = new Intent();
        intent.setClassName(context, AUTH_LIST_ACTIVITY);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * What a user who is not authenticated gets instead of the action: the prompt that leads to
     * the authentication.
     */
    public static void handleUnverified(Context context, BaseView view) {
        // The dialog gets both the context and the view; showing it is all this method does.
        new AuthPromptDialog(context, view).show();
    }

    /**
     * Opens a page of the app's WeChat mini program (path with its query), through WeChat.
     * The mini program's original id (XCX_ORIGIN_ID) and the app's WeChat id (WX_APP_ID) come
     * from the "config" properties.
     */
    public static void openMiniProgram(Context context, String path) {
        // The properties are loaded again on every call, so a change to the config file is picked
        // up on the next call.
        Properties properties = ConfigUtils.loadProperties(context, "config");
        IWXAPI api = WXAPIFactory.createWXAPI(context, properties.getProperty("WX_APP_ID", ""));
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = properties.getProperty("XCX_ORIGIN_ID", "");
        req.path = path;
        // Always opens the released build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /**
     * The links of the pop-ups and ads are mini-program paths.
     */
    public static void openLink(Context context, String link) {
        // The link is passed on unchanged as the mini-program path, including any query.
        openMiniProgram(context, link);
    }

    /**
     * Whether an activity of this class is open.
     */
    public static boolean isActivityRunning(Context context, Class<?> cls) {
        for (Activity activity : ActivityStackManager.getInstance().getActivities()) {
            // The class must match exactly, so a subclass of cls does not count. An activity that
            // is finishing is treated as closed.
            if (activity.getClass() == cls && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A nickname may hold letters (any script, so Chinese too), digits, '_' and '-', and nothing
     * else (no spaces, symbols or emoji).
     */
    public static boolean isValidNickname(String nickname) {
        if (StringUtils.isNullOrEmpty(nickname)) {
            return false;
        }
        // The loop steps by code point so that a surrogate pair, such as an emoji, is checked as
        // one character. For example, "李_a-1" passes, while "a b" fails at the space.
        for (int i = 0; i < nickname.length(); ) {
            int cp = nickname.codePointAt(i);
            if (!Character.isLetterOrDigit(cp) && cp != '_' && cp != '-') {
                return false;
            }
            // charCount is 2 for a supplementary code point, so i also skips the low surrogate.
            i += Character.charCount(cp);
        }
        return true;
    }

    /**
     * Shows html in the text view with its links in linkColor; a tap on a link opens it in the
     * app (AgreementClickableSpan).
     */
    public static void setHtmlText(Context context, String html, TextView textView, String linkColor) {
        setHtmlText(context, html, textView, linkColor, null);
    }

    /**
     * As above; content is what a "safe" link (the safety pledge) shows.
     */
    public static void setHtmlText(Context context, String html, TextView textView, String linkColor, String content) {
        // Copying into a SpannableStringBuilder makes the spans editable, which the swap below
        // needs.
        Spannable spanned = new SpannableStringBuilder(Html.fromHtml(html));
        for (URLSpan urlSpan : spanned.getSpans(0, spanned.length(), URLSpan.class)) {
            int start = spanned.getSpanStart(urlSpan);
            int end = spanned.getSpanEnd(urlSpan);
            int flags = spanned.getSpanFlags(urlSpan);
            // The URLSpan is replaced over the same range with the same flags, so the linked text
            // and its extent stay as the HTML gave them.
            spanned.removeSpan(urlSpan);
            spanned.setSpan(new AgreementClickableSpan(context, urlSpan.getURL(), linkColor, content), start, end, flags);
        }
        textView.setText(spanned);
        // Without LinkMovementMethod, the TextView would not pass taps on to the clickable spans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void setClickableText(Context context, String html, TextView textView, String linkColor) {
        setHtmlText(context, html, textView, linkColor);
    }

    /**
     * The comment count, or the empty note when there is none.
     */
    public static void showCommentCount(Context context, int commentCount, TextView tvCommentNum, TextView tvCommentEmpty) {
        // A count of zero or below shows the empty note instead.
        if (commentCount > 0) {
            tvCommentNum.setText(String.valueOf(commentCount));
            tvCommentNum.setVisibility(View.VISIBLE);
            tvCommentEmpty.setVisibility(View.GONE);
        } else {
            tvCommentNum.setVisibility(View.GONE);
            tvCommentEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The toolbar's opacity (0..255) for a scroll position: 0 at the top, 255 once the top image
     * has scrolled up behind the toolbar. Values beyond that range are not clipped.
     */
    public static int calculateScrollAlpha(int toolbarHeight, int topImageHeight, int scrollY) {
        // For example, with a 150 toolbar and a 450 image the distance is 300. A scrollY of 150
        // gives 127, and 600 gives 510, which setToolbarAlpha clamps to 255.
        int distance = topImageHeight - toolbarHeight;
        // An image no taller than the toolbar has nothing to scroll behind it, so the toolbar is
        // opaque at once; this check also avoids dividing by zero.
        if (distance <= 0) {
            return 255;
        }
        return (int) (255f * scrollY / distance);
    }

    public static void setToolbarAlpha(View toolbar, int alpha) {
        Drawable background = toolbar.getBackground();
        // A toolbar with no background is first given white, so there is a drawable to fade.
        if (background == null) {
            toolbar.setBackgroundColor(Color.WHITE);
            background = toolbar.getBackground();
        }
        // mutate gives this view its own drawable state, so the alpha change does not reach other
        // views that share the drawable. The value is clamped to 0..255 here.
        background.mutate().setAlpha(Math.max(0, Math.min(255, alpha)));
    }

    /**
     * The weekdays of a JSON list such as "[1,3,5]" (1 = Monday ... 7 = Sunday); null when there
     * is no list.
     */
    public static List<Integer> parseDays(String days) {
        if (StringUtils.isNullOrEmpty(days)) {
            return null;
        }
        // Text that is not a JSON list of numbers makes Gson throw, and the exception is not
        // caught here.
        return new Gson().fromJson(days, new TypeToken<List<Integer>>() {
        }.getType());
    }

    /**
     * The weekdays a reminder rings on, as a JSON list such as "[1,3,5]".
     */
    public static String getRepeatText(SignNotificationSettingVO vo) {
        // Index 0 is Monday and index 6 is Sunday, so index i becomes weekday i + 1, and only a
        // flag of exactly 1 counts. Monday, Wednesday and Friday at 1 give "[1,3,5]"; no flags
        // give "[]".
        int[] flags = {vo.getMonday(), vo.getTuesday(), vo.getWednesday(), vo.getThursday(),
                vo.getFriday(), vo.getSaturday(), vo.getSunday()};
        List<Integer> days = new ArrayList<>();
        for (int i = 0; i < flags.length; i++) {
            if (flags[i] == 1) {
                days.add(i + 1);
            }
        }
        return new Gson().toJson(days);
    }

    public static String formatWeekDays(SignNotificationSettingVO vo) {
        // Forwards to getRepeatText.
        return getRepeatText(vo);
    }

    /**
     * The names of the weekdays of a JSON list such as "[1,3,5]", in the list's order; "" for no
     * list. Numbers outside 1..7 are skipped.
     */
    public static String getDaysText(Context context, String days) {
        List<Integer> dayList = parseDays(days);
        if (dayList == null) {
            return "";
        }
        // names[day - 1] maps 1 to Monday's string and 7 to Sunday's.
        int[] names = {R.string.monday, R.string.tuesday, R.string.wednesday, R.string.thursday,
                R.string.friday, R.string.saturday, R.string.sunday};
        StringBuilder text = new StringBuilder();
        for (Integer day : dayList) {
            // Null entries and out-of-range numbers are dropped without adding a separator. For
            // example, "[7,9,1]" gives Sunday's name, then Monday's, joined by one space.
            if (day != null && day >= 1 && day <= 7) {
                if (text.length() > 0) {
                    text.append(" ");
                }
                text.append(context.getString(names[day - 1]));
            }
        }
        return text.toString();
    }

    /**
     * getDayText, getErrorMessage and the two-argument formatWeekDays all forward to getDaysText.
     */
    public static String getDayText(Context context, String days) {
        return getDaysText(context, days);
    }

    public static String getErrorMessage(Context context, String days) {
        return getDaysText(context, days);
    }

    public static String formatWeekDays(Context context, String days) {
        return getDaysText(context, days);
    }
}
