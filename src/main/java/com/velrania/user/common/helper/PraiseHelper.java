/*
 * Static helpers that the community screens call to praise an item, open a user page, report
 * errors and show login or profile prompts. Only praise has logic of its own. It flips the praise
 * state, sends the new state through ItemStateApi and, only on a 200 reply, updates the given
 * icon, count view and callback from numbers it works out locally. The other methods pass their
 * work to ResponseErrorHandler, ToastUtils or startActivity. Many of them are aliases that just
 * call another method here, and nothing is kept between calls.
 */
package com.velrania.user.common.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvabex.base.view.BaseView;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.sign.entity.SignVirtualSoftwareVO;
import com.velrania.user.network.api.ItemStateApi;

/**
 * The community screens' shared actions: praising (liking) an item, opening a user's page, the
 * error and login prompts.
 */
public class PraiseHelper {

    /**
     * The intent is built with setClassName from this string, so an activity with exactly this
     * name must be declared in the app's manifest, or startActivity in toLogin throws
     * ActivityNotFoundException.
     */
    private static final String LOGIN_ACTIVITY = "com.velrania.user.module.login.ui.LoginActivity";

    /**
     * Hears the item's praise state (1 = praised by the user) and count after a change.
     */
    public interface PraiseCallback {
        /**
         * userPraise is 0 or 1, and count has already been raised or lowered by one for the
         * change.
         */
        void onPraiseChanged(int userPraise, int count);
    }

    /**
     * Praises the item (type "blog", "movement", "question_reply", "companyEvaluate", ...) or takes the
     * praise back when the user had praised it. On success the icon and the count follow and the
     * callback hears the new state; a failure is shown and changes nothing.
     */
    public static void praise(final Context context, BaseView view, String id, String type, int userPraise,
                              final int count, final ImageView icon, final TextView countView,
                              final PraiseCallback callback) {
        // Only 1 counts as praised, so 1 becomes 0 and any other value (0 or something unexpected)
        // becomes 1.
        final int newPraise = userPraise == 1 ? 0 : 1;
        // The request carries the state being asked for, not the current one, together with the
        // signed-in user's uid from UserSession.
        ItemStateApi.updateItemState(context, view, false, UserSession.getUid(context), type, id, newPraise,
                new HttpCallback<XybJavaResponseBean<Object>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<Object> response) {
                        // A null response or any code other than 200 goes to the error handler and
                        // returns early, so the icon, the count and the callback keep the state
                        // from before the tap.
                        if (response == null || response.getCode() != 200) {
                            ResponseErrorHandler.handleError(context, response);
                            return;
                        }
                        // The count is worked out from the count the caller passed in, not read
                        // from the response. For example, praising at 5 gives 6 and unpraising at
                        // 5 gives 4, while unpraising at 0 stays 0 because of Math.max instead of
                        // dropping to -1.
                        int newCount = newPraise == 1 ? count + 1 : Math.max(0, count - 1);
                        // Each target is checked for null, so a caller may pass only the views it
                        // has, or only the callback.
                        if (icon != null) {
                            icon.setImageResource(newPraise == 1 ? R.drawable.icon_ding_on : R.drawable.icon_ding);
                        }
                        if (countView != null) {
                            countView.setText(String.valueOf(newCount));
                        }
                        if (callback != null) {
                            callback.onPraiseChanged(newPraise, newCount);
                        }
                    }
                });
    }

    /**
     * Alias of praise, with the same arguments and the same behaviour.
     */
    public static void togglePraise(Context context, BaseView view, String id, String type, int userPraise,
                                    int count, ImageView icon, TextView countView, PraiseCallback callback) {
        praise(context, view, id, type, userPraise, count, icon, countView, callback);
    }

    /**
     * Opens a user's home page (ResponseErrorHandler.openUserInfo).
     */
    public static void openUserPage(Context context, String uid) {
        // The second argument of openUserInfo is always null from this helper.
        ResponseErrorHandler.openUserInfo(context, null, uid);
    }

    /**
     * This method and the aliases after it only forward to openUserPage with the same context and
     * uid.
     */
    public static void openUserHome(Context context, String uid) {
        openUserPage(context, uid);
    }

    public static void openUserInfo(Context context, String uid) {
        openUserPage(context, uid);
    }

    public static void openUserProfile(Context context, String uid) {
        openUserPage(context, uid);
    }

    public static void toUserHome(Context context, String uid) {
        openUserPage(context, uid);
    }

    public static void showUserInfo(Context context, String uid) {
        openUserPage(context, uid);
    }

    /**
     * Shows the failure of a response whose code is not 200 (ResponseErrorHandler.handleError).
     */
    public static void handleError(Context context, XybJavaResponseBean<?> response) {
        // Everything, including how a null response is shown, depends on
        // ResponseErrorHandler.handleError.
        ResponseErrorHandler.handleError(context, response);
    }

    /**
     * This alias and showError both only forward to handleError.
     */
    public static void handleResponse(Context context, XybJavaResponseBean<?> response) {
        handleError(context, response);
    }

    public static void showError(Context context, XybJavaResponseBean<?> response) {
        handleError(context, response);
    }

    /**
     * Opens the login screen (type 2, as the other screens open it).
     */
    public static void toLogin(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, LOGIN_ACTIVITY);
        intent.putExtra("TYPE", 2);
        // Starting an activity from a context that is not an Activity, such as an application
        // context, needs FLAG_ACTIVITY_NEW_TASK, or Android refuses the start. An Activity context
        // keeps the login screen in the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Tells a visitor that the action needs a login.
     */
    public static void showLoginTip(Context context) {
        // Short toast with the app's string resource, so the text follows the device language.
        ToastUtils.showShort(context, context.getString(R.string.please_log_in_first));
    }

    /**
     * Tells the user that the action needs their information completed first.
     */
    public static void promptCompleteInfo(Context context) {
        ToastUtils.showShort(context, context.getString(R.string.please_complete_your_information_first));
    }

    /**
     * Alias of promptCompleteInfo.
     */
    public static void prompt(Context context) {
        promptCompleteInfo(context);
    }

    /**
     * Shows html in the text view with its links in linkColor; the "safe" link opens content.
     */
    public static void showHtmlLink(Context context, String html, TextView textView, String linkColor, String content) {
        // All link handling and colouring happens in ResponseErrorHandler.setHtmlText, and this
        // method only forwards its arguments.
        ResponseErrorHandler.setHtmlText(context, html, textView, linkColor, content);
    }

    /**
     * Whether one of the location-faking apps the server names (SignVirtualSoftwareVO) is installed
     * on this device: the sign list refuses to sign in then.
     */
    public static boolean isUsingVirtualSoftware(Context context, SignVirtualSoftwareVO software) {
        // A missing VO or a missing package list counts as "nothing installed", so missing data
        // never blocks signing in.
        if (software == null || software.getPackageNames() == null) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        for (String packageName : software.getPackageNames()) {
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // so reaching the next line means the package exists and the search stops at the
                // first hit.
                packageManager.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        // Reached only when every listed package threw, or when the list was empty.
        return false;
    }
}
