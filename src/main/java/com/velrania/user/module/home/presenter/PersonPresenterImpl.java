/*
 * Backs the profile page. loadUserInfo first redraws the page from the stored session. For a
 * signed-in user it then fetches the user's own centre, saves it into the session and redraws
 * again, and it always ends the refresh. Every menu action builds an Intent on the held Activity
 * and sends it through open, which checks the session at the moment of the tap. Because of that
 * check, a user who signs out between the load and the tap still lands on the login screen. Only
 * toLogin and toSetting start their screen without that check.
 */
package com.velrania.user.module.home.presenter;

import android.app.Activity;
import android.content.Intent;

import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.blog.ui.UserBlogListActivity;
import com.velrania.user.module.dynamic.ui.MyDynamicActivity;
import com.velrania.user.module.home.entity.UserCenterMainVO;
import com.velrania.user.module.home.request.UserCenterRequest;
import com.velrania.user.module.home.ui.PersonView;
import com.velrania.user.module.insurance.ui.InsOrderListActivity;
import com.velrania.user.module.insurance.ui.InsPersonsActivity;
import com.velrania.user.module.insurance.ui.NewInsActivity;
import com.velrania.user.module.job_recommend.ui.MyWorkListActivity;
import com.velrania.user.module.login.ui.LoginActivity;
import com.velrania.user.module.personal_center.ui.PersonEditActivity;
import com.velrania.user.module.practice_evaluation.PracticeEvaluationActivity;
import com.velrania.user.module.practice_progress.ui.PraciceListActivity;
import com.velrania.user.module.reg.ui.PostListActivity;
import com.velrania.user.module.reg.ui.RegPlanListActivity;
import com.velrania.user.module.set.ui.SetActivity;
import com.velrania.user.module.topic.ui.UserQuestionListActivity;

/**
 * 我的: the user's centre comes from the server (UserCenterRequest) into the session, then the page is
 * redrawn. The menu opens the same pages as the profile header of PersonAdapter; a signed-out user
 * goes to the login screen instead (TYPE 2), settings excepted.
 */
public class PersonPresenterImpl implements PersonPresenter {

    /**
     * Both fields are set once in the constructor and used on every call; the activity starts
     * screens and is the context for every session read.
     */
    private Activity activity;
    private PersonView view;

    public PersonPresenterImpl(Activity activity, PersonView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void loadUserInfo(boolean showLoading) {
        // Draws whatever the session holds now, so the page shows the stored state at once, before
        // any network answer or without one.
        view.refreshUserInfo();
        // Signed out means there is nothing to fetch, so the refresh is ended here; no request is
        // made, so onFinish below never runs for this call.
        if (!UserSession.isLoggedIn(activity)) {
            view.finishRefresh();
            return;
        }
        // "0" as followUid asks for the user's own centre; showLoading is passed through, so the
        // caller decides whether a loading indicator shows.
        UserCenterRequest.request(activity, UserSession.getUid(activity), "0", view, showLoading,
                new HttpCallback<JavaBaseResponse<UserCenterMainVO>>() {
                    @Override
                    public void onSuccess(JavaBaseResponse<UserCenterMainVO> response) {
                        // Both checks must hold before the session is touched; a non-200 answer,
                        // or a 200 with no data, keeps the earlier session and skips the second
                        // redraw.
                        if (response.getCode() == 200 && response.getData() != null) {
                            // refreshUserInfo takes no data, so the response has to reach the
                            // session before the redraw on the next line.
                            UserSession.savePersonInfo(activity, response.getData());
                            view.refreshUserInfo();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // super.onFinish runs the base callback's own finishing steps before the
                        // refresh is ended.
                        super.onFinish();
                        // Ending the refresh here rather than in onSuccess keeps it from hanging
                        // when an answer fails the check above.
                        view.finishRefresh();
                    }
                });
    }

    /**
     * Opens the page when the user is signed in, else the login screen.
     */
    private void open(Intent intent) {
        // The session is read on each tap, not cached, so the result follows the current sign-in
        // state.
        if (UserSession.isLoggedIn(activity)) {
            activity.startActivity(intent);
        } else {
            // The prepared intent is dropped; nothing keeps it, so after signing in the user has
            // to tap the menu item again.
            toLogin();
        }
    }

    /**
     * Returns a bare intent for the screen on this activity. Android's putExtra returns the same
     * Intent, so callers can chain extras and hand the result straight to open.
     */
    private Intent intent(Class<?> screen) {
        return new Intent(activity, screen);
    }

    @Override
    public void toUserInfo() {
        open(intent(PersonEditActivity.class));
    }

    @Override
    public void toLogin() {
        Intent intent = new Intent(activity, LoginActivity.class);
        // Every login opened from this page carries TYPE 2, including the redirects made by open.
        intent.putExtra("TYPE", 2);
        activity.startActivity(intent);
    }

    @Override
    public void toWork() {
        open(intent(MyWorkListActivity.class));
    }

    @Override
    public void toPracticePosts() {
        // TYPE 1 goes to the post list here, as it does to the insurance order and person lists
        // below.
        open(intent(PostListActivity.class).putExtra("TYPE", 1));
    }

    @Override
    public void toPracticeReg() {
        open(intent(RegPlanListActivity.class));
    }

    @Override
    public void toPracticeProgress() {
        open(intent(PraciceListActivity.class));
    }

    @Override
    public void toPracticeEvaluate() {
        open(intent(PracticeEvaluationActivity.class));
    }

    @Override
    public void toMyQuestion(String uid) {
        // The caller's uid goes under the ID extra, as in toMyBlog.
        open(intent(UserQuestionListActivity.class).putExtra("ID", uid));
    }

    @Override
    public void toMyDongtai(String uid) {
        open(intent(MyDynamicActivity.class));
    }

    @Override
    public void toMyBlog(String uid) {
        open(intent(UserBlogListActivity.class).putExtra("ID", uid));
    }

    @Override
    public void toInsuranceDetail() {
        open(intent(NewInsActivity.class));
    }

    @Override
    public void toInsuranceOrder() {
        open(intent(InsOrderListActivity.class).putExtra("TYPE", 1));
    }

    @Override
    public void toInsurancePerson() {
        open(intent(InsPersonsActivity.class).putExtra("TYPE", 1));
    }

    @Override
    public void toSetting() {
        // Settings skip the sign-in check, so a signed-out user can still reach them.
        activity.startActivity(intent(SetActivity.class));
    }
}
