/*
 * First step of the account appeal. The user fills two text fields and picks a school, and the
 * next button passes the two entries to SchoolSelectPresenter's submitSchoolBind. The school is
 * chosen on a list opened through the presenter. The choice comes back as an RxBus event on the
 * "SELECT_SCHOOL_EVENT" key, which stores it in the presenter and shows its name. onCreate
 * subscribes after the presenter exists, and onDestroy unregisters the subscription.
 */
package com.velrania.user.module.login.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.utils.RxBus;
import com.dorvabex.weight.ButtonForEdit;
import com.dorvabex.weight.DorvabexEditText;
import com.velrania.user.R;
import com.velrania.user.base.rx.RxSelectSchool;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.presenter.login.SchoolSelectPresenter;
import com.velrania.user.view.login.SchoolBindView;
import com.velrania.user.view.login.SchoolListView;

import rx.Observable;
import rx.functions.Action1;

public class ForgetPwdToAccountActivity extends XybActivity implements SchoolListView {

    @BindView(R.id.tv_title)
    TextView         tvTitle;
    @BindView(R.id.et_user)
    DorvabexEditText    etUser;
    @BindView(R.id.et_user_num)
    DorvabexEditText    etUserNum;
    @BindView(R.id.tv_school)
    TextView         tvSchool;
    @BindView(R.id.btn_next)
    ButtonForEdit    btnNext;
    private SchoolBindView     presenter;
    private Observable<RxSelectSchool> schoolSelectEvent;

    private void initView() {
        tvTitle.setText("账号申诉");
        // Only the two text fields decide whether the next button is enabled; the school choice is
        // not part of this check.
        btnNext.addInputs(etUser, etUserNum);
        btnNext.applyStyle(
                Color.parseColor("#ffffff"),
                R.drawable.shape_ff6a5c_ff463c,
                Color.parseColor("#99ffffff"),
                R.drawable.shape_99ff6a5c_99ff463c,
                false
        );
        etUser.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ForgetPwdToAccountActivity.class);
        context.startActivity(intent);
    }

    /** Listens for the school picked on the school list screen. */
    private void subscribeSelectSchoolEvent() {
        // Keeps the Observable so onDestroy can unregister the same instance.
        schoolSelectEvent = RxBus.getInstance().register("SELECT_SCHOOL_EVENT");
        schoolSelectEvent.subscribe(new Action1<RxSelectSchool>() {
            @Override
            public void call(RxSelectSchool rxSelectSchool) {
                // Acts only on events of type 1 that carry data; all other events are ignored.
                if (rxSelectSchool.getEventType() == 1) {
                    Id8NameVO id8NameVO = rxSelectSchool.getSelectData();
                    if (id8NameVO != null) {
                        // The school is kept in the presenter, not in this activity, so submitting
                        // depends on the presenter holding it.
                        presenter.setSelectedSchool(id8NameVO);
                        tvSchool.setText(id8NameVO.getName());
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_to_account);
        ButterKnife.bind(this);
        presenter = new SchoolSelectPresenter(this, this);
        initView();
        // Must run after the presenter is created, because the event handler calls
        // presenter.setSelectedSchool.
        subscribeSelectSchoolEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters with the same key and Observable that were registered in onCreate.
        RxBus.getInstance().unregister("SELECT_SCHOOL_EVENT", schoolSelectEvent);
    }

    @OnClick({R.id.lly_back, R.id.lly_select_school, R.id.btn_next })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.lly_select_school:
                presenter.openSchoolList();
                break;
            case R.id.btn_next:
                presenter.submitSchoolBind(etUser.getEditTextContent(), etUserNum.getEditTextContent());
                break;
        }
    }
}
