/*
 * Screen for switching auto check-in on or off and choosing its days, with the values stored per
 * user id in a shared preferences file. onCreate binds the views, creates the AutoSignPresenter,
 * restores the saved state through initView and then subscribes to day-selection events on RxBus;
 * onDestroy unregisters that subscription. The day row is shown only while the switch is on. The
 * chosen days arrive from the bus as a string, and saving passes both the switch state and the
 * days to the presenter.
 */
package com.velrania.user.module.set.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.SharedPrefsUtil;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.SwitchButton;
import com.velrania.user.R;
import com.velrania.user.base.constants.Constants;
import com.velrania.user.base.rx.RxSelectDay;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.api.PrefKeys;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.setting.contract.PostSettingView;
import com.velrania.user.setting.contract.ResultCallback;
import com.velrania.user.setting.presenter.AutoSignPresenter;
import com.velrania.user.base.utils.ResponseErrorHandler;

import rx.Observable;
import rx.functions.Action1;

public class SetAutoSignActivity extends XybActivity implements PostSettingView {

    @BindView(R.id.tv_title)
    TextView    tvTitle;
    @BindView(R.id.sb)
    SwitchButton sb;
    @BindView(R.id.tv_day)
    TextView    tvDay;
    @BindView(R.id.rly_day)
    RelativeLayout rlyDay;
    /**
     * Registered in subscribeSelectDayEvent and passed back to RxBus.unregister in onDestroy, so
     * this must stay the same instance.
     */
    private Observable<RxSelectDay> daySelectObservable;
    private ResultCallback presenter;
    /**
     * Null until a saved value is read in initView or a selection event arrives. It is passed to
     * the presenter exactly as it is.
     */
    private String         selected_days;
    private boolean autoSign;

    private void initView() {
        tvTitle.setText("自动签到设置");
        // The preference keys append the user id, so each user on the device keeps separate
        // settings; a missing key reads as disabled.
        autoSign = SharedPrefsUtil.getBoolean2(context, Constants.APP_CONFIG_FILE, PrefKeys.AUTO_SIGN + UserSession.getUid(context), false);
        if (autoSign) {
            // Saved days are read only when auto check-in is on; if none were stored, the default
            // string is used.
            selected_days = SharedPrefsUtil.getString2(context, Constants.APP_CONFIG_FILE, PrefKeys.AUTO_SIGN_DAYS + UserSession.getUid(context), "[1,2,3,4,5]");
            showSelectedDays(selected_days);
        }
        // The listener is attached before the setChecked call below, so if restoring the saved
        // state triggers the listener, it also applies the matching row visibility and switch
        // color.
        sb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                autoSign = isChecked;
                if (isChecked) {
                    rlyDay.setVisibility(View.VISIBLE);
                    sb.setBackColorRes(R.color.sb_checked);
                } else {
                    rlyDay.setVisibility(View.GONE);
                    sb.setBackColorRes(R.color.sb_normal);
                }
            }
        });
        sb.setChecked(autoSign);
        // Makes the day row visible directly as well, rather than relying only on the listener.
        if (autoSign) {
            rlyDay.setVisibility(View.VISIBLE);
        }
    }

    private void subscribeSelectDayEvent() {
        daySelectObservable = RxBus.getInstance().register("SELECT_DAY_EVENT");
        daySelectObservable.subscribe(new Action1<RxSelectDay>() {
            @Override
            public void call(RxSelectDay rxSelectDay) {
                // Events of any other type on the same key are ignored, which leaves the current
                // days unchanged.
                if (rxSelectDay.getEventType() == 1) {//选择完毕
                    selected_days = rxSelectDay.getSelectDayStr();
                    showSelectedDays(selected_days);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_auto_sign);
        ButterKnife.bind(this);
        presenter = new AutoSignPresenter(this, this);
        initView();
        subscribeSelectDayEvent();
    }

    @OnClick({R.id.lly_back, R.id.rly_day, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.btn_save:
                // Sends the switch state with the current day string. The day string is null if
                // auto check-in was off at start and no days were chosen.
                presenter.onResult(autoSign, selected_days);
                break;
            case R.id.rly_day:
                presenter.onSuccess(selected_days);
                break;
        }
    }

    private void showSelectedDays(String selected_days) {
        // The day string is passed through ResponseErrorHandler.getErrorMessage. The result is
        // shown only when StringUtils.hasText accepts it; otherwise the day label is hidden.
        String selectDates = ResponseErrorHandler.getErrorMessage(context, selected_days);
        if (StringUtils.hasText(selectDates)) {
            tvDay.setText(selectDates);
            tvDay.setVisibility(View.VISIBLE);
        } else {
            tvDay.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy(). It pairs with the register call in subscribeSelectDayEvent.
        RxBus.getInstance().unregister("SELECT_DAY_EVENT", daySelectObservable);
    }
}
