/*
 * Shows a student-status form where the user types a name and a number, while school, department,
 * major, year and class labels are filled in by a presenter built from this activity as
 * StudentInfoView. The presenter reads the form through getAuthInfo, getStudentName and
 * getStudentNum, and pushes picked values back through the set...Data callbacks and
 * setAuthStudentResult. A school picked elsewhere arrives on the RxBus key SELECT_SCHOOL_EVENT,
 * which is registered in onCreate and unregistered in onDestroy. On success, toAuthSuccess posts
 * USER_EVENT messages and then either finishes or first opens a web page, depending on the TYPE
 * extra.
 */
package com.velrania.user.module.auth.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.SharedPrefsUtil;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.base.constants.Constants;
import com.velrania.user.base.rx.RxSelectSchool;
import com.velrania.user.base.rx.RxUser;
import com.velrania.user.base.ui.XybBug5497Activity;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbUser;
import com.velrania.user.auth.contract.AreaSelectView;
import com.velrania.user.auth.contract.StudentInfoView;
import com.velrania.user.auth.presenter.AuthInfoPresenterImpl;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.module.auth.entity.AuthInfoBean;
import com.velrania.user.module.web.ui.WebActivity;

import rx.Observable;
import rx.functions.Action1;

public class AuthActivity extends XybBug5497Activity
        implements StudentInfoView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_major)
    TextView tvMajor;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;

    /**
     * Declared as AreaSelectView but created in onCreate as AuthInfoPresenterImpl. It is assigned
     * before initView and subscribeSelectSchoolEvent install the listeners that call it, so
     * neither listener can see it null.
     */
    private AreaSelectView presenter;
    /**
     * Taken from the DATA extra. It is null when the starter put none, as
     * AuthListActivity.openAddAuth does.
     */
    private AuthInfoBean authInfo;
    /**
     * Kept so that onDestroy unregisters the same instance that was registered.
     */
    private Observable<RxSelectSchool> selectSchoolObservable;
    /**
     * Read from the TYPE extra with default 0. Only the value 1 changes toAuthSuccess, which then
     * skips the success web page.
     */
    private int authType;//认证类型 1 从认证列表进入

    @Override
    public AuthInfoBean getAuthInfo() {
        return authInfo;
    }

    @Override
    public String getStudentName() {
        // The value is trimmed, so input made only of spaces yields an empty string.
        return etName.getText().toString().trim();
    }

    @Override
    public String getStudentNum() {
        return etNum.getText().toString().trim();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_school_line_edit);
        ButterKnife.bind(this);
        authInfo = (AuthInfoBean) getIntent().getSerializableExtra("DATA");
        authType = getIntent().getIntExtra("TYPE", 0);
        presenter = new AuthInfoPresenterImpl(this, this);
        initView();
        subscribeSelectSchoolEvent();
    }

    private void initView() {
        tvTitle.setText("\u5b66\u7c4d\u8ba4\u8bc1");
        // The name field is prefilled only when a current user exists and has a non-empty name.
        // The cursor is placed after the last character, so further typing appends.
        DbUser user = UserSession.getCurrentUser(this);
        if (user != null) {
            String name = user.getName();
            if (StringUtils.hasText(name)) {
                etName.setText(name);
                etName.setSelection(name.length());
            }
        }
        // Fires whenever the number field loses focus, including through the clearFocus calls in
        // onViewClicked, and then tells the presenter setEnabled(false).
        etNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) { // 监听失去焦点
                    presenter.setEnabled(false);
                }
            }
        });
    }

    /**
     * 方法描述：切换学校重新认证监听器
     */
    private void subscribeSelectSchoolEvent() {
        selectSchoolObservable = RxBus.getInstance().register("SELECT_SCHOOL_EVENT");
        selectSchoolObservable.subscribe(new Action1<RxSelectSchool>() {
            @Override
            public void call(RxSelectSchool rxSelectSchool) {
                // Only event type 1 with non-null data is applied. Other types and empty
                // selections leave the form unchanged.
                if (rxSelectSchool.getEventType() == 1) {
                    Id8NameVO selectSchool = rxSelectSchool.getSelectData();
                    if (selectSchool != null) {
                        tvSchool.setText(selectSchool.getName());
                        // The school label is set before the presenter receives the selection;
                        // setEnabled(false) then follows, as after a focus loss.
                        presenter.setSelected(selectSchool);
                        presenter.setEnabled(false);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same key and observable as subscribeSelectSchoolEvent, so registration and
        // unregistration match.
        RxBus.getInstance().unregister("SELECT_SCHOOL_EVENT", selectSchoolObservable);
    }

    @OnClick({R.id.btn_auth, R.id.lly_back, R.id.lly_school, R.id.lly_year, R.id.lly_class,
            R.id.lly_major, R.id.lly_department, R.id.tv_auth_error})
    public void onViewClicked(View view) {
        // Both text fields drop focus before any action, so the number field's focus listener runs
        // first. Each listed view id then maps to exactly one presenter call; ids not in the
        // switch do nothing.
        etName.clearFocus();
        etNum.clearFocus();
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.lly_school:
                presenter.dismiss();
                break;
            case R.id.lly_department:
                presenter.clearAddress();
                break;
            case R.id.lly_major:
                presenter.refresh();
                break;
            case R.id.lly_year:
                presenter.showProgress();
                break;
            case R.id.lly_class:
                presenter.reset();
                break;
            case R.id.btn_auth:
                presenter.hideProgress();
                break;
            case R.id.tv_auth_error:
                presenter.onClickView(view);
                break;
        }
    }

    @Override
    public void setAuthStudentResult(String authStudentResult) {
        // A result without text hides the prompt with GONE, which removes its space instead of
        // leaving a blank line.
        if (StringUtils.hasText(authStudentResult)) {
            tvPrompt.setText(authStudentResult);
            tvPrompt.setVisibility(View.VISIBLE);
        } else {
            tvPrompt.setVisibility(View.GONE);
        }
    }

    @Override
    public void setClassData(Id8NameVO classData) {
        // Each set...Data method below treats null as clearing its label to an empty string, so
        // passing null resets that field.
        if (classData != null) {
            tvClass.setText(classData.getName());
        } else {
            tvClass.setText("");
        }
    }

    @Override
    public void setDepartmentData(Id8NameVO departmentData) {
        if (departmentData != null) {
            tvDepartment.setText(departmentData.getName());
        } else {
            tvDepartment.setText("");
        }
    }

    @Override
    public void setMajorData(Id8NameVO majorData) {
        if (majorData != null) {
            tvMajor.setText(majorData.getName());
        } else {
            tvMajor.setText("");
        }
    }

    @Override
    public void setYearData(Id8NameVO yearData) {
        if (yearData != null) {
            tvYear.setText(yearData.getName());
        } else {
            tvYear.setText("");
        }
    }

    @Override
    public void toAuthSuccess() {
        // Type 9 makes AuthListActivity clear and reload its list. Type 10 is the same event that
        // the list screen posts after a successful selection.
        RxBus.getInstance().post("USER_EVENT", new RxUser(9));
        RxBus.getInstance().post("USER_EVENT", new RxUser(10));
        // Stores the string "1" under baseStudentId in the app config file, the same value the
        // list screen stores after a selection.
        SharedPrefsUtil.putString2(activity, Constants.APP_CONFIG_FILE, "baseStudentId", "1");
        // When launched from the list (TYPE 1), the activity just returns there, and the type 9
        // event posted above has already refreshed it. Otherwise it opens the page at
        // UrlConfig.studentUrl plus showsuccess, then closes.
        if (authType == 1) {
            finish();
        } else {
            WebActivity.startActivity(context, UrlConfig.studentUrl + "showsuccess", false);
            finish();
        }
    }

}
