/*
 * Shows and edits three notification switches backed by the hxPush, practiceMessage and applyPost
 * flags, and reports whether system notifications are enabled for the app. onCreate binds the
 * views, creates the presenter, installs the switch listeners and then calls presenter.showError;
 * settings passed to setNotificationSetting are applied to the switches. Each user toggle sends
 * all three flags through setClockTimes with a type code (0 for the chat switch, 1 for practice, 2
 * for resume). setPostResponseSuccess stores the confirmed flag, and setPostResponseError flips
 * the switch back.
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

import com.dorvabex.utils.NotificationUtils;
import com.dorvabex.weight.SwitchButton;
import com.velrania.user.R;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.notification.PushNotificationHelper;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.setting.contract.ClockResultListener;
import com.velrania.user.setting.contract.NotificationSettingView;
import com.velrania.user.setting.presenter.NotificationSettingPresenter;
import com.velrania.user.module.set.entity.NotificationSettingVO;

/**
 * 设置消息推送界面
 */
public class SetNotificationActivity extends XybActivity implements NotificationSettingView {

    @BindView(R.id.tv_title)
    TextView    tvTitle;
    @BindView(R.id.tv_notification)
    TextView    tvNotification;
    @BindView(R.id.sw_notification_chat)
    SwitchButton swNotificationChat;
    @BindView(R.id.sw_notification_practice)
    SwitchButton swNotificationPractice;
    @BindView(R.id.sw_notification_resume)
    SwitchButton swNotificationResume;
    @BindView(R.id.rly_notification_sign)
    RelativeLayout rlyNotificationSign;
    @BindView(R.id.rly_notification_practice)
    RelativeLayout rlyNotificationPractice;
    private ClockResultListener    presenter;
    /** 初始加载完成后才允许接收监听回调，防止程序设置开关时误触发提交 */
    private boolean                settingLoaded = false;
    /**
     * Null until setNotificationSetting receives a non-null value; while it is null, the listeners
     * submit nothing.
     */
    private NotificationSettingVO  notificationSetting;
    /** 程序设置开关标志，用于忽略由 setChecked 触发的监听回调 */
    private boolean                suppressCallbacks;

    private void initView() {
        tvTitle.setText(R.string.msg_set);
        // For unverified users, both the sign row and the practice row are hidden.
        if (!UserSession.isVerifiedUser()) {//没有认证的用户不显示
            rlyNotificationSign.setVisibility(View.GONE);
            rlyNotificationPractice.setVisibility(View.GONE);
        }
        if (NotificationUtils.isNotificationEnabled(this)) {
            tvNotification.setText(R.string.been_open);
        } else {
            tvNotification.setText(R.string.no_open);
        }
        // Every switch listener updates the switch color first, so the color follows even those
        // setChecked calls that the checks below ignore.
        swNotificationChat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    swNotificationChat.setBackColorRes(R.color.sb_checked);
                } else {
                    swNotificationChat.setBackColorRes(R.color.sb_normal);
                }
            // Until settings load, a toggle only changes the color. This covers the setChecked
            // calls inside setNotificationSetting, which run while settingLoaded is still false.
            if (!settingLoaded || notificationSetting == null) return;
            // A one-shot flag: it consumes the single callback caused by setPostResponseError
            // reverting a switch, so the revert is not submitted again.
            if (suppressCallbacks) {
                suppressCallbacks = false;
                return;
            }
                // The argument order is type, practiceMessage, applyPost, hxPush, the same as in
                // setPostResponseSuccess; only this switch's value comes from isChecked. Example:
                // turning chat on while practiceMessage is true and applyPost is false sends (0,
                // 1, 0, 1).
                presenter.setClockTimes(0,
                        notificationSetting.isPracticeMessage() ? 1 : 0,
                        notificationSetting.isApplyPost() ? 1 : 0,
                        isChecked ? 1 : 0);
            }
        });
        swNotificationPractice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    swNotificationPractice.setBackColorRes(R.color.sb_checked);
                } else {
                    swNotificationPractice.setBackColorRes(R.color.sb_normal);
                }
            if (!settingLoaded || notificationSetting == null) return;
            if (suppressCallbacks) {
                suppressCallbacks = false;
                return;
            }
                // Type 1 takes practiceMessage from the new switch state and keeps the other two
                // flags as stored.
                presenter.setClockTimes(1,
                        isChecked ? 1 : 0,
                        notificationSetting.isApplyPost() ? 1 : 0,
                        notificationSetting.isHxPush() ? 1 : 0);
            }
        });
        swNotificationResume.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    swNotificationResume.setBackColorRes(R.color.sb_checked);
                } else {
                    swNotificationResume.setBackColorRes(R.color.sb_normal);
                }
            if (!settingLoaded || notificationSetting == null) return;
            if (suppressCallbacks) {
                suppressCallbacks = false;
                return;
            }
                // Type 2 puts the new state in the applyPost position and keeps the other two
                // flags as stored.
                presenter.setClockTimes(2,
                        notificationSetting.isPracticeMessage() ? 1 : 0,
                        isChecked ? 1 : 0,
                        notificationSetting.isHxPush() ? 1 : 0);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_notification);
        ButterKnife.bind(this);
        presenter = new NotificationSettingPresenter(this, this);
        initView();
        // Runs after initView, so the listeners are already installed when this presenter call is
        // made.
        presenter.showError();
    }

    /**
     * 返回及通知相关条目的点击处理
     */
    @OnClick({R.id.lly_back, R.id.rly_notification, R.id.rly_notification_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.rly_notification:
                // tvNotification is set only in initView, so after returning from the system
                // settings it still shows the state read in onCreate.
                NotificationUtils.openNotificationSettings(context);
                break;
            case R.id.rly_notification_sign:
                // rly_notification_practice is not in this click list, so on that row only its
                // switch reacts.
                presenter.dismissProgress();
                break;
        }
    }

    @Override
    public void setNotificationSetting(NotificationSettingVO setting) {
        // A null setting is ignored, which leaves settingLoaded false, so later toggles change
        // only colors.
        if (setting == null) return;
        notificationSetting = setting;
        swNotificationChat.setChecked(notificationSetting.isHxPush());
        swNotificationPractice.setChecked(notificationSetting.isPracticeMessage());
        swNotificationResume.setChecked(notificationSetting.isApplyPost());
        // Set only after the three setChecked calls, so none of those calls can submit anything.
        settingLoaded = true;
        // The push state follows hxPush on every load, not only when the chat switch changes.
        PushNotificationHelper.setPushEnabled(context, notificationSetting.isHxPush());
    }
    @Override
    public void setPostResponseError(int type) {
        // Set before the flip, so the listener call the flip triggers returns without submitting.
        suppressCallbacks = true;
        switch (type) {
            case 0:
                swNotificationChat.setChecked(!swNotificationChat.isChecked());
                break;
            case 1:
                swNotificationPractice.setChecked(!swNotificationPractice.isChecked());
                break;
            case 2:
                swNotificationResume.setChecked(!swNotificationResume.isChecked());
                break;
        }
    }

    @Override
    public void setPostResponseSuccess(int type, int practiceMessage, int applyPost, int hxPush) {
        // Updates only the flag named by type, taking it from the matching argument, so a later
        // submission from another switch carries the confirmed value. It relies on
        // notificationSetting already being set, which holds because the listeners submit only
        // after a load.
        switch (type) {
            case 0:
                notificationSetting.setHxPush(hxPush == 1);
                PushNotificationHelper.setPushEnabled(context, hxPush == 1);
                break;
            case 1:
                notificationSetting.setPracticeMessage(practiceMessage == 1);
                break;
            case 2:
                notificationSetting.setApplyPost(applyPost == 1);
                break;
        }
    }

}
