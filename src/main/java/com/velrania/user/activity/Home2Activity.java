package com.velrania.user.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.dorvabex.app.AppManager;
import com.dorvabex.utils.AppUtils;
import com.dorvabex.utils.FileUtils;
import com.dorvabex.utils.LogUtils;
import com.dorvabex.utils.NetUtils;
import com.dorvabex.utils.PrefUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.constant.AppConstants;
import com.velrania.user.constant.GuideKeys;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.HxInfo;
import com.velrania.user.bean.UserCenterMain;
import com.velrania.user.bean.VersionInfo;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.fragment.HomeFragment;
import com.velrania.user.fragment.Msg2Fragment;
import com.velrania.user.fragment.PersonFragment;
import com.velrania.user.fragment.WorkFragment;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.HxAccountApi;
import com.velrania.user.net.UserCenterApi;
import com.velrania.user.net.VersionApi;
import com.velrania.user.net.TokenUploadApi;
import com.velrania.user.receiver.CallReceiver;
import com.velrania.user.rx.LoginEvent;
import com.velrania.user.util.AccountManager;
import com.dorvabex.utils.RxBus;
import com.velrania.user.view.ConfirmDialog;
import com.velrania.user.view.FastMenuDialog;
import com.velrania.user.view.FlowRadioGroup;
import com.velrania.user.view.UpdateDialog;
import com.yalantis.ucrop.util.FileProvider7;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Request;

import rx.Observable;
import rx.functions.Action1;

public class Home2Activity extends BaseActivity {
    FragmentManager fragmentManager;
    private int checkedTabId;
    private CallReceiver callReceiver;
    private TextView msgCountView;
    private Observable<LoginEvent> loginEventObservable;
    private int loginRetryCount = 0;

    private Handler msgHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (checkedTabId != R.id.rb_msg) { // 消息未在前面显示时 更新底部tab栏数字
                int unreadCount = EMClient.getInstance().chatManager().getUnreadMsgsCount();
                if (unreadCount > 0) {
                    msgCountView.setText("" + unreadCount);
                    msgCountView.setVisibility(View.VISIBLE);
                } else {
                    msgCountView.setText("");
                    msgCountView.setVisibility(View.INVISIBLE);
                }
            } else { // 消息在前端显示时更新列表
                Fragment msgFragment = getSupportFragmentManager().findFragmentByTag("msgs");
                if (msgFragment != null && msgFragment instanceof Msg2Fragment) {
                    ((Msg2Fragment) msgFragment).refreshConversations();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home2);
        initViews();
        AppManager.getInstance().addActivity(Home2Activity.class);

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.fly_main_content, new HomeFragment(), "home");
        ft.commitAllowingStateLoss();

        loginIm(false);

        loginEventObservable = RxBus.getInstance().toObservable("LOGIN_EVENT");
        loginEventObservable.subscribe(new Action1<LoginEvent>() {
            @Override
            public void call(LoginEvent loginEvent) {
                handleLoginEvent(loginEvent);
            }

            // 根据事件类型处理相应逻辑
            public void handleLoginEvent(LoginEvent loginEvent) {
                switch (loginEvent.getEvent_type()) {
                    case 1:
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loginIm(false);
                            }
                        }, 3000);
                        break;
                    default:
                        break;
                }
            }
        });

        checkAppVersion();

        loadUserCenter();

        String token = PrefUtils.getString(context, AppConstants.PREF_NAME, GuideKeys.TOKEN, "");
        if (StringUtils.isNotEmpty(token) && !"0".equals(UserSession.getUid(context))) {
            TokenUploadApi.uploadToken(context, UserSession.getUid(context), 2, token, new ResponseCallback<BaseResponse<String>>(context, false) {
                @Override
                public void onSuccess(BaseResponse<String> response) {
                    super.onSuccess(response);
                }
            });
        }
    }

    private void loadUserCenter() {
        UserCenterApi.fetchUserCenter(Home2Activity.this, UserSession.getUid(Home2Activity.this), "0", new ResponseCallback<BaseResponse<UserCenterMain>>(context, false) {
            @Override
            public void onSuccess(BaseResponse<UserCenterMain> response) {
                super.onSuccess(response);
                if (response.getStates() == 0) {
                    UserSession.saveUserCenter(Home2Activity.this.context, response.getData());
                }
            }
        });
    }

    private void initViews() {
        ((FlowRadioGroup) findViewById(R.id.rg_bar)).setOnCheckedChangeListener(new FlowRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FlowRadioGroup radioGroup, int checkedId) {
                checkedTabId = checkedId;
                switch (checkedId) {
                    case R.id.rb_home:
                        showHomeFragment();
                        break;
                    case R.id.rb_msg:
                        showMsgFragment();
                        break;
                    case R.id.rb_work:
                        showWorkFragment();
                        break;
                    case R.id.rb_my:
                        showPersonFragment();
                        break;
                    default:
                        break;
                }
            }
        });
        ((ImageView) findViewById(R.id.iv_fast)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFastMenu();
            }
        });
        msgCountView = (TextView) findViewById(R.id.tv_msg_num);
        if (EMClient.getInstance().isLoggedInBefore()) { // 初始化未读数
            int unreadCount = EMClient.getInstance().chatManager().getUnreadMsgsCount();
            if (unreadCount > 0) {
                msgCountView.setText("" + unreadCount);
                msgCountView.setVisibility(View.VISIBLE);
            } else {
                msgCountView.setText("");
                msgCountView.setVisibility(View.INVISIBLE);
            }
        } else {
            msgCountView.setText("");
            msgCountView.setVisibility(View.INVISIBLE);
        }
    }

    private void showFastMenu() {
        if (!UserSession.isLoggedIn(context)) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("TYPE", 2);
            startActivity(intent);
            return;
        }

        if (!UserSession.isCertified()) {
            ToastUtils.show(context, "该功能目前仅对示例平台合作院校的认证学生开放，您还未认证，请先进行学籍认证！");
            return;
        }

        if(UserSession.isIdentityRestricted(context)){
            ToastUtils.show(context, "当前用户身份暂不支持此操作");
            return;
        }

        new FastMenuDialog(activity, msgCountView).show();
    }

    /**
     * 显示首页
     */
    private void showHomeFragment() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.fly_main_content, new HomeFragment(), "home");
        ft.commitAllowingStateLoss();
    }

    /**
     * 显示消息会话
     */
    private void showMsgFragment() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.fly_main_content, new Msg2Fragment(), "msgs");
        ft.commitAllowingStateLoss();
        msgCountView.setText("");
        msgCountView.setVisibility(View.INVISIBLE);
        loginIm(true);
    }

    /**
     * 显示我的工作页
     */
    private void showWorkFragment() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.fly_main_content, new WorkFragment(), "work");
        ft.commitAllowingStateLoss();
    }

    /**
     * 显示个人中心
     */
    private void showPersonFragment() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.fly_main_content, new PersonFragment(), "my");
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void receivedMsg() {
        super.receivedMsg();
        msgHandler.sendEmptyMessage(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new ConfirmDialog.Builder(this)
                    .setMessage("确定退出？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            AccountManager.logout();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (callReceiver != null) {
            unregisterReceiver(callReceiver);
        }
        RxBus.getInstance().unregister("LOGIN_EVENT", loginEventObservable);
    }

    /**
     * 注册电话监听
     */
    private void registerCallReceiver() {
        //注册通话广播接收者
        IntentFilter callFilter = new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
        if (callReceiver == null) {
            callReceiver = new CallReceiver();
        }
        //注册通话广播接收者
        registerReceiver(callReceiver, callFilter);
    }

    /**
     * 重连IM
     */
    private void loginIm(final boolean showTip) {
        loginRetryCount = 0;
        if (UserSession.isLoggedIn(Home2Activity.this)) {
            if (!UserSession.isCertified() && showTip) {
                ToastUtils.show(context, "该功能目前仅对示例平台合作院校的认证学生开放，您还未认证，请先进行学籍认证！");
            }
            if (EMClient.getInstance().isLoggedInBefore()) {
                //注册电话监听
                registerCallReceiver();
            } else {
                if (UserSession.isLoggedIn(Home2Activity.this) && !EMClient.getInstance().isLoggedInBefore()) {
                    if (loginRetryCount > 1) {
                        if(UserSession.isCertified()){
                            ToastUtils.showError(context, "聊天服务器异常，请吐槽。");
                        }
                        return;
                    }
                    loginRetryCount++;
                    EMClient.getInstance().login(UserSession.getUserInfo(Home2Activity.this).getUser_hxuid(), UserSession.getUserInfo(Home2Activity.this).getUser_hxpwd(), new EMCallBack() {

                        @Override
                        public void onSuccess() {
                            LogUtils.info("huanxin", "login success");
                            EMClient.getInstance().groupManager().loadAllGroups();
                            EMClient.getInstance().chatManager().loadAllConversations();
                            //注册电话监听
                            registerCallReceiver();
                        }

                        @Override
                        public void onProgress(int progress, String status) {
                        }

                        @Override
                        public void onError(final int code, String message) {
                            LogUtils.info("huanxin", "login error: " + code + " " + message);
                            switch (code) {
                                case 202:
                                case 204:
                                    Home2Activity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            HxAccountApi.fetchHxAccount(context, UserSession.getUid(context), new ResponseCallback<BaseResponse<HxInfo>>(context, false) {
                                                @Override
                                                public void onSuccess(BaseResponse<HxInfo> response) {
                                                    super.onSuccess(response);
                                                    if (response.getStates() == 0) {
                                                        UserSession.getUserInfo(Home2Activity.this.context).setUser_hxuid(response.getData().getUsername());
                                                        UserSession.getUserInfo(Home2Activity.this.context).setUser_hxpwd(response.getData().getPassword());
                                                        loginIm(showTip);
                                                    } else {
                                                        ToastUtils.showError(Home2Activity.this.context, "聊天服务器异常，请吐槽。");
                                                    }
                                                }

                                                @Override
                                                public void onError(okhttp3.Call call, Exception exception) {
                                                    super.onError(call, exception);
                                                    ToastUtils.showError(Home2Activity.this.context, "聊天服务器异常，请吐槽。");
                                                }
                                            });
                                        }
                                    });
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }
            }
        } else {
            if (showTip) {
                Intent intent = new Intent(Home2Activity.this, LoginActivity.class);
                intent.putExtra("TYPE", 2);
                startActivity(intent);
            }
        }
    }

    private void checkAppVersion() {
        VersionApi.checkVersion(context, new ResponseCallback<BaseResponse<VersionInfo>>(context, false) {
            @Override
            public void onSuccess(BaseResponse<VersionInfo> response) {
                super.onSuccess(response);
                if (response.getStates() == 0) {
                    final VersionInfo versionInfo = response.getData();
                    if (AppUtils.getVersionCode(Home2Activity.this.context) < versionInfo.getAndroid_version()) {
                        if (versionInfo.getAndroid_alert() == 0) {
                            new UpdateDialog.Builder(Home2Activity.this.context)
                                    .setTitle("版本更新")
                                    .setContent(versionInfo.getAndroid_content())
                                    .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                            final String updateUrl = versionInfo.getUpdate_url();
                                            if (StringUtils.isNotEmpty(updateUrl)) {
                                                switch (NetUtils.getNetworkType((Context) Home2Activity.this.context)) {
                                                    case WIFI:
                                                        downloadApk(updateUrl);
                                                        break;
                                                    default:
                                                        new ConfirmDialog.Builder(Home2Activity.this.context)
                                                                .setMessage("不在wifi状态，是否确认更新？")
                                                                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        dialog.cancel();
                                                                        downloadApk(updateUrl);
                                                                    }
                                                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.cancel();
                                                            }
                                                        }).create().show();
                                                        break;
                                                }
                                            } else {
                                                ToastUtils.showError(Home2Activity.this.context, "当前为最新版本。");
                                            }
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    }).create().show();
                        }
                    }
                }
            }
        });
    }

    private void downloadApk(String updateUrl) {
        View dv = View.inflate(context, R.layout.item_progress_bar, null);
        final ProgressBar progressBar = (ProgressBar) dv.findViewById(R.id.pb);
        progressBar.setMax(100);
        final com.velrania.user.view.ConfirmDialog dialog = new com.velrania.user.view.ConfirmDialog.Builder(context)
                .setTitle("更新下载")
                .setView(dv)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        OkHttpUtils.getInstance().cancelTag(Home2Activity.this);
                    }
                }).create();
        dialog.show();
        OkHttpUtils.get().tag(this).url(updateUrl).build().execute(new FileCallBack(FileUtils.getDownloadDir(context).getAbsolutePath(), "update.apk") {
            @Override
            public void onBefore(Request response) {
                super.onBefore(response);
            }

            @Override
            public void inProgress(float progress, long total) {
                int p = (int) (100 * progress);
                progressBar.setProgress(p);
                LogUtils.error("download","inProgress :" + progress);
            }

            @Override
            public void onError(okhttp3.Call call, Exception e) {
                LogUtils.error("download","onError :" + e.getMessage());
            }

            @Override
            public void onResponse(File response) {
                LogUtils.error("download","onResponse :" + response.getAbsolutePath());
                dialog.dismiss();
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                FileProvider7.setIntentDataAndType(Home2Activity.this.context, intent, "application/vnd.android.package-archive", response, false);
                Home2Activity.this.context.startActivity(intent);
            }
        });
    }
}
