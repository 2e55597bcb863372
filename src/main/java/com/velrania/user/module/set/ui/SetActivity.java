/*
 * Settings screen that chooses which rows to show from login and verification state and drives
 * three switches. The resume switch mirrors what the presenter delivers through setTalentSetting
 * and sends changes with toggleSetting. The auto-sign switch is kept in SharedPreferences under
 * uid-suffixed keys and reveals the signing-days row. The auth switch is sent to the server
 * through ShowStatusRequest. Signing days come back from SelectDaysActivity over RxBus
 * "SELECT_DAY_EVENT", subscribed in onCreate and unregistered in onDestroy.
 */
package com.velrania.user.module.set.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.FileUtils2;
import com.dorvabex.utils.PathUtils;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.SharedPrefsUtil;
import com.dorvabex.weight.CustomDialogNew;
import com.dorvabex.weight.SwitchButton;
import com.velrania.user.R;
import com.velrania.user.api.PrefKeys;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.constants.Constants;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.rx.RxSelectDay;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.set.api.AuthSettingApi;
import com.velrania.user.set.api.ShowStatusRequest;
import com.velrania.user.setting.contract.SettingPresenter;
import com.velrania.user.setting.contract.TalentSettingView;
import com.velrania.user.module.set.entity.AuthSetInfoBean;
import com.velrania.user.module.set.entity.TalentSettingVO;

import java.io.File;

import rx.Observable;
import rx.functions.Action1;

public class SetActivity extends XybActivity implements TalentSettingView {
    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rly_resume)
    RelativeLayout rlyResume;
    @BindView(R.id.rly_clear)
    RelativeLayout rlyClear;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.rly_about)
    RelativeLayout rlyAbout;
    @BindView(R.id.rly_test_help)
    RelativeLayout rlyTestHelp;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.lly_auto_sign)
    LinearLayout llyAutoSign;
    @BindView(R.id.sw_auto_sign_top)
    SwitchButton swAutoSignTop;
    @BindView(R.id.lly_auto_sign_bottom)
    LinearLayout llyAutoSignBottom;
    @BindView(R.id.tv_auto_sign_bottom_days)
    TextView tvAutoSignBottomDays;
    @BindView(R.id.sw_resume)
    SwitchButton swResume;
    @BindView(R.id.rly_safe)
    RelativeLayout rlySafe;
    @BindView(R.id.rly_set_notification)
    RelativeLayout rlySetNotification;
    @BindView(R.id.lly_open_auth)
    LinearLayout llyOpenAuth;
    @BindView(R.id.sw_open_auth)
    SwitchButton swOpenAuth;
    /**
     * Stays null until setTalentSetting receives a non-null value; together with talentLoaded it
     * gates toggleSetting.
     */
    private TalentSettingVO talentSetting;
    private SettingPresenter presenter;
    private boolean talentLoaded = false;
    /**
     * A one-shot flag. setPostResponseError sets it before flipping the resume switch back, and
     * the next listener call that would send clears it instead of sending.
     */
    private boolean ignoreSwitchChange;
    /**
     * JSON int array of weekday ids, for example "[1,3]"; init defaults it to "[1,2,3,4,5]".
     */
    private String autoSignDays;
    private Observable<RxSelectDay> daySelectSubscription;
    private boolean authOpen;
    /**
     * The two stored auto-sign flags; the top switch shows on if either is true.
     */
    private boolean autoSignLegacyOn;
    private boolean autoSignNewOn;

    // 订阅选择签到日期页面返回的结果
    private void subscribeSelectDayEvent() {
        // The returned observable is kept so onDestroy can unregister it under the same tag.
        daySelectSubscription = RxBus.getInstance().register("SELECT_DAY_EVENT");
        daySelectSubscription.subscribe(new Action1<RxSelectDay>() {
            @Override
            public void call(RxSelectDay rxSelectDay) {
                // Only type 1 is handled. This updates the in-memory days and the label text but
                // writes nothing to preferences here.
                if (rxSelectDay.getEventType() == 1) {
                    autoSignDays = rxSelectDay.getSelectDayStr();
                    String daysStr = ResponseErrorHandler.getDaysText(context, autoSignDays);
                    tvAutoSignBottomDays.setText(daysStr);
                }
            }
        });
    }

    @Override
    public void init() {
        tvTitle.setText(R.string.setting);
        // Logged in and verified shows every row. Logged in but unverified hides auto-sign and
        // auth. Logged out (the else branch) shows only About among these rows.
        if (UserSession.isLoggedIn(context)) {
            if (UserSession.isVerifiedUser()) {
                llyAutoSign.setVisibility(View.VISIBLE);
                llyOpenAuth.setVisibility(View.VISIBLE);
                rlySafe.setVisibility(View.VISIBLE);
                rlySetNotification.setVisibility(View.VISIBLE);
                rlyAbout.setVisibility(View.VISIBLE);
                tvLogout.setVisibility(View.VISIBLE);
            } else {
                llyAutoSign.setVisibility(View.GONE);
                llyOpenAuth.setVisibility(View.GONE);
                rlySafe.setVisibility(View.VISIBLE);
                rlySetNotification.setVisibility(View.VISIBLE);
                rlyAbout.setVisibility(View.VISIBLE);
                tvLogout.setVisibility(View.VISIBLE);
            }

            swResume.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Turning the switch on just recolors it. Turning it off shows a confirmation
                    // dialog while the switch is already off. Only the cancel button puts it back
                    // on.
                    if (isChecked) {
                        swResume.setBackColorRes(R.color.sb_checked);
                    } else {
                        new CustomDialogNew.Builder(activity).setMessage("隐藏后企业将无法主动查看你的简历，是否仍要隐藏？")
                                .setPositiveButton("隐藏简历", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                swResume.setChecked(true);
                            }
                        }).create().show();
                        swResume.setBackColorRes(R.color.sb_normal);
                    }
                    // Nothing is sent before the settings are loaded. For example, a failed post
                    // makes setPostResponseError set the flag and flip the switch; this branch
                    // then clears the flag and skips toggleSetting.
                    if (talentLoaded && talentSetting != null) {
                        if (!ignoreSwitchChange) {
                            presenter.toggleSetting(isChecked);
                        }else {
                            ignoreSwitchChange = false;
                        }
                    }
                }
            });
            /*
             * 本地取 AUTO_SIGN 与 AUTO_SIGN_NEW，任何一个为 true 则打开上面的开关
             */
            String autoSignName = PrefKeys.AUTO_SIGN + UserSession.getUid(context);
            // The legacy key comes from PrefKeys while the new key uses a literal prefix; both end
            // with the uid, so each user has separate flags.
            String autoSignNewName = "AUTO_SIGN_NEW" + UserSession.getUid(context);
            autoSignLegacyOn = SharedPrefsUtil.getBoolean2(context, Constants.APP_CONFIG_FILE,autoSignName, false);
            autoSignNewOn = SharedPrefsUtil.getBoolean2(context, Constants.APP_CONFIG_FILE,autoSignNewName, false);
            boolean on = autoSignLegacyOn || autoSignNewOn;
            // The switch is set before its listener is attached, so restoring the stored state
            // runs no toggle logic or toast.
            swAutoSignTop.setChecked(on);
            // Besides styling, this rewrites AUTO_SIGN_NEW: if only the legacy flag was true, the
            // new flag becomes true too.
            updateAutoSign(false);
            autoSignDays = SharedPrefsUtil.getString2(context, Constants.APP_CONFIG_FILE, PrefKeys.AUTO_SIGN_DAYS + UserSession.getUid(context), "[1,2,3,4,5]");
            String daysStr = ResponseErrorHandler.getDaysText(context, autoSignDays);
            tvAutoSignBottomDays.setText(daysStr);
            swAutoSignTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // A user toggle sets both flags alike. Turning off clears a stored legacy
                    // flag (the key otherwise holds the last auto-sign date); AUTO_SIGN_NEW is
                    // written in updateAutoSign.
                    if (!isChecked && SharedPrefsUtil.getBoolean2(context, Constants.APP_CONFIG_FILE, autoSignName, false)) {
                        SharedPrefsUtil.putBoolean2(activity, Constants.APP_CONFIG_FILE, autoSignName, false);
                    }
                    autoSignLegacyOn = isChecked;
                    autoSignNewOn = isChecked;
                    updateAutoSign(true);
                }
            });
            // Passing isCheck as false means turning the switch on sends the new state to the
            // server rather than only recoloring.
            swOpenAuth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    authOpen = isChecked;
                    updateAuthOpen(true, false);
                }
            });
        } else {
            rlyAbout.setVisibility(View.VISIBLE);
            rlySetNotification.setVisibility(View.GONE);
            rlySafe.setVisibility(View.GONE);
            tvLogout.setVisibility(View.GONE);
            llyAutoSign.setVisibility(View.GONE);
            llyOpenAuth.setVisibility(View.GONE);
        }
        // Any failure while measuring the cache folder falls back to showing "0.0KB".
        try {
            File file = new File(PathUtils.getAttCacheDir(context).getAbsolutePath());
            String formatSize = FileUtils2.getFormatSize(FileUtils2.getFolderSize(file));
            tvClear.setText(formatSize);
        } catch (Exception e) {
            e.printStackTrace();
            tvClear.setText("0.0KB");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);
        presenter = new com.velrania.user.setting.presenter.SettingPresenter(this, this);
        subscribeSelectDayEvent();
        // Server settings and the auth state are fetched only for a logged-in user.
        if (UserSession.isLoggedIn(activity)) {
            presenter.refresh();
            AuthSettingApi.fetchAuthSetInfo(context,this,true,new HttpCallback<XybJavaResponseBean<AuthSetInfoBean>>(){

                @Override
                public void onSuccess(XybJavaResponseBean<AuthSetInfoBean> response) {
                    // Only a 200 code updates the auth switch; other responses leave it as it was.
                    if (response.getCode()==200) {
                        swOpenAuth.setChecked(response.getData().isShow());
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters with the same tag and observable that subscribeSelectDayEvent registered.
        RxBus.getInstance().unregister("SELECT_DAY_EVENT", daySelectSubscription);
    }

    @OnClick({R.id.lly_back, R.id.rly_clear, R.id.rly_about, R.id.tv_logout, R.id.lly_auto_sign_bottom,R.id.rly_safe,R.id.rly_set_notification,R.id.rly_test_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_auto_sign_bottom:
                // Passes the current days JSON, either as restored in init or as updated by the
                // RxBus event.
                presenter.saveSetting(autoSignDays);
                break;
            case R.id.lly_back:
                finish();
                break;
            case R.id.rly_about:
                presenter.loadSettings();
                break;
            case R.id.rly_clear:
                presenter.cancel();
                break;
            case R.id.rly_safe:
                presenter.saveSettings();
                break;
            case R.id.rly_set_notification:
                presenter.resetSettings();
                break;
            case R.id.rly_test_help:
                TestHelpActivity.startActivity(activity);
                break;
            case R.id.tv_logout:
                presenter.logout();
                break;
        }
    }

    @Override
    public void setClear() {
        // Uses the same text that init shows when measuring the cache fails.
        tvClear.setText("0.0KB");
    }

    @Override
    public void setPostResponseError() {
        // 提交失败时恢复开关状态，且不再次提交
        ignoreSwitchChange = true;
        swResume.setChecked(!swResume.isChecked());
    }

    @Override
    public void setTalentSetting(TalentSettingVO talentSetting) {
        // A null is ignored, which leaves talentLoaded false so resume toggles are still not sent.
        if (talentSetting!=null) {
            this.talentSetting = talentSetting;
            // The switch is updated before talentLoaded becomes true, so on the first load the
            // listener does not send this value back.
            swResume.setChecked(talentSetting.isPublicResume());
            talentLoaded = true;
            // Only a public resume is written; a private one leaves the stored value as it was.
            if (talentSetting.isPublicResume()) {
                SharedPrefsUtil.putBoolean2(activity, Constants.APP_CONFIG_FILE, PrefKeys.IS_PUBLIC_RESUME, true);
            }
        }
    }

    /**
     * Either flag on shows the days row, colors the switch as checked and stores AUTO_SIGN_NEW as
     * true. Both flags off hides the row and stores false. isToast is false when state is restored
     * in init and true on a user toggle.
     */
    private void updateAutoSign( boolean isToast) {
        if (autoSignLegacyOn || autoSignNewOn) {
            if (isToast) {
                toast(R.string.open_auto_sign);
            }
            llyAutoSignBottom.setVisibility(View.VISIBLE);
            swAutoSignTop.setBackColorRes(R.color.sb_checked);
            // The legacy key is not touched here; only the switch listener clears it.
            String autoSignNewName = "AUTO_SIGN_NEW" + UserSession.getUid(context);
            SharedPrefsUtil.putBoolean2(activity, Constants.APP_CONFIG_FILE, autoSignNewName, true);
        } else {
            if (isToast) {
                toast(R.string.close_auto_sign);
            }
            llyAutoSignBottom.setVisibility(View.GONE);
            swAutoSignTop.setBackColorRes(R.color.sb_normal);
            String autoSignNewName = "AUTO_SIGN_NEW" + UserSession.getUid(context);
            SharedPrefsUtil.putBoolean2(activity, Constants.APP_CONFIG_FILE, autoSignNewName, false);
        }
    }

    /**
     * If authOpen is true and isCheck is set, the switch is only recolored. Otherwise turning it
     * on posts the state at once and recolors on a 200 code. Turning it off first asks for
     * confirmation.
     */
    private void updateAuthOpen(boolean isShow, boolean isCheck) {
        if (authOpen) {
            if (isCheck) {
                swOpenAuth.setBackColorRes(R.color.sb_checked);
            } else {
                ShowStatusRequest.setShowStatus(context, this, true, authOpen, new HttpCallback<XybJavaResponseBean<Object>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<Object> response) {
                        if (response.getCode() == 200) {
                            swOpenAuth.setBackColorRes(R.color.sb_checked);
                        }
                    }
                });
            }
        } else {
            new CustomDialogNew.Builder(context)
                    .setMessage("关闭后将隐藏实习模块(含实习消息),确认关闭该功能？")
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // authOpen is false on this path, so the request sends the off state.
                            ShowStatusRequest.setShowStatus(context, SetActivity.this, true, authOpen, new HttpCallback<XybJavaResponseBean<Object>>() {
                                @Override
                                public void onSuccess(XybJavaResponseBean<Object> response) {
                                    if (response.getCode() == 200) {
                                        swOpenAuth.setBackColorRes(R.color.sb_normal);
                                    }
                                }
                            });
                        }
                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // setCheckedNoEvent turns the switch back on without calling the listener, so
                    // this method is not entered again.
                    swOpenAuth.setCheckedNoEvent(true);
                }
            }).create().show();
        }
    }
}
