/*
 * Backs the school-selection step of the account-based password reset. The view first records a
 * school through setSelectedSchool, then submitSchoolBind sends it with the student name, student
 * code and device id to StudentInfoApi. A 200 reply opens the second reset step with the returned
 * head image. Any other code shows the server message in a dialog.
 */
package com.velrania.user.presenter.login;

import android.app.Activity;
import android.content.DialogInterface;

import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.weight.CustomDialogNew;
import com.velrania.user.R;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.presenter.ActivityPresenter;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.common.ui.SchoolListActivity;
import com.velrania.user.module.login.ui.ForgetPwdToAccount2Activity;
import com.velrania.user.account.api.StudentInfoApi;
import com.velrania.user.view.login.SchoolBindView;
import com.velrania.user.view.login.SchoolListView;

public class SchoolSelectPresenter extends ActivityPresenter<SchoolListView>
        implements SchoolBindView {
    /**
     * This is null until setSelectedSchool is called. submitSchoolBind refuses to send while it is
     * null.
     */
    private Id8NameVO selectedSchool;

    public SchoolSelectPresenter(Activity activity, SchoolListView view) {
        super(activity, view);
    }

    @Override
    public void openSchoolList() {
        SchoolListActivity.startActivity(activity);
    }

    @Override
    public void setSelectedSchool(Id8NameVO school) {
        this.selectedSchool = school;
    }

    @Override
    public void submitSchoolBind(final String studentName, final String studentCode) {
        // Without a school the request is not sent, because its id is a required field.
        if (selectedSchool == null) {
            baseView.toast(R.string.please_choose_the_school);
            return;
        } else {
            // The device id comes from UserSession and is sent as the "user" field.
            String deviceId = UserSession.getDeviceId(activity);
            StudentInfoApi.requestStudentInfo(activity, baseView, true, selectedSchool.getId(),
                    studentName, studentCode, deviceId,
                    new HttpCallback<XybJavaResponseBean<String>>() {
                        @Override
                        public void onSuccess(XybJavaResponseBean<String> resp) {
                            // Errors show in a dialog with the server's own message, not through
                            // ResponseErrorHandler as the other presenters do.
                            if (resp.getCode() != 200) {
                                // 查询学籍信息Error
                                CustomDialogNew.Builder builder = new CustomDialogNew.Builder(activity);
                                builder.setMessage(resp.getMsg());
                                // The only button just dismisses the dialog, so the user stays on
                                // this step.
                                builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.create().show();
                            } else {
                                // 查询学籍信息Success
                                String headImg = resp.getData();
                                // The reply data is used as the head image for step two, together
                                // with the same school, name and code.
                                ForgetPwdToAccount2Activity.startActivity(activity, selectedSchool,
                                        studentName, studentCode, headImg);
                            }
                        }
                    });
        }
    }
}
