/*
 * Base screen for every activity: on creation it registers with the event bus, creates a loading
 * dialog and sets up chat notifications, and on destruction it unregisters and cancels HTTP
 * requests. Chat message and connection listeners are attached only while the screen is resumed.
 * For each incoming chat message it raises a notification, caches the sender's uid, avatar and
 * nickname in the user database, and then calls the onMessagesReceived hook. A disconnect caused
 * by account removal or by login on another device is passed through a Handler to a forced logout.
 */
package com.velrania.user.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.exceptions.HyphenateException;
import com.dorvabex.autolayout.AutoLayoutActivity;
import com.dorvabex.eventbus.EventBusManager;
import com.dorvabex.okhttp.HttpManager;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.LoadingDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.velrania.user.R;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbUser;
import com.velrania.user.module.msg.ui.ChatActivity;
import com.velrania.user.module.start.ui.StartActivity;

import java.util.List;

public class BaseActivity extends AutoLayoutActivity implements BaseView {

    /**
     * Created once in onCreate. showLoading and dissLoading check isShowing, so repeated calls
     * neither stack dialogs nor dismiss one that is not shown, and onStop dismisses it.
     */
    protected LoadingDialog loadingDialog;
    protected InputMethodManager im;
	/**
	 * Both this field and activity point at this activity once onCreate runs, and both are null
	 * before it.
	 */
	protected Context context;
    protected Activity activity;
    /**
     * Drives the system notifications for incoming chat messages; onCreate initialises it and
     * gives it its text provider.
     */
    protected EaseNotifier easeChatHelper = new EaseNotifier();

    /**
     * 主动重新登录
     */
    private static final int MSG_RELOGIN = 1;
    /**
     * Built during construction on the main thread, so the logout runs there whatever thread the
     * connection listener is called on.
     */
    private Handler disconnectHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_RELOGIN:
                    UserSession.requestLogout(context, null, false, 2);
                    break;
            }
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBusManager.getInstance().register(this);
        activity = this;
        context = this;
        if(loadingDialog == null)
            loadingDialog = new LoadingDialog(this);
        // A non-null state means the system is recreating this activity. Instead of restoring it,
        // the app relaunches StartActivity in a fresh task and ends the process, so the rest of
        // this method does not run.
        if (savedInstanceState != null) {
            Intent intent = new Intent(this, StartActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            System.exit(0);
        }
        // Keeps the keyboard closed when the window first shows; hideSoftInput uses im to close it
        // later.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // 初始化隐藏键盘管理类
        im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // 设置easeui消息提示
        easeChatHelper.init(context);
        // Only the launch intent and the title depend on the message; the other texts are fixed.
        easeChatHelper.setNotificationInfoProvider(new EaseNotifier.EaseNotificationInfoProvider(){

            @Override
            public String getDisplayedText(EMMessage message) {
                return "getDisplayedText";
            }

            @Override
            public int getSmallIcon(EMMessage message) {
                return R.drawable.ic_launcher;
            }

            @Override
            public Intent getLaunchIntent(EMMessage message) {
                // Opens ChatActivity with the sender's user name as the chat's member.
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("EXTRA_MEMBER_ID", message.getUserName());
                return intent;
            }

            @Override
            public String getLatestText(EMMessage message, int fromUsersNum,
                            int messageNum) {
                // Same text whatever fromUsersNum and messageNum are, so the summary never shows
                // counts.
                return "发送了一条消息";
            }

            @Override
            public String getTitle(EMMessage message) {
                return message.getUserName();
            }
        });
        // Reports an app start to the Umeng push service each time a screen is created.
        PushAgent.getInstance(context).onAppStart();
    }

    protected void onResume() {
		super.onResume();
        MobclickAgent.onResume(this);
        // Added here and removed in onPause, so only the resumed activity receives chat callbacks.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        EMClient.getInstance().addConnectionListener(connectionListener);
    }

    protected void onPause() {
		super.onPause();
        MobclickAgent.onPause(this);
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        EMClient.getInstance().removeConnectionListener(connectionListener);
    }

	@Override
	protected void onStop() {
		super.onStop();
		// Dismissing on stop keeps the dialog from staying up over a hidden window.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

    protected void onDestroy() {
		super.onDestroy();
        EventBusManager.getInstance().unregister(this);
        // Asks HttpManager to cancel requests for this context so their results do not reach a
        // destroyed screen.
        HttpManager.getInstance().cancelRequests(context);
    }

    /**
     * 隐藏键盘
     */
    protected void hideSoftInput() {
        // A focused view is needed because its window token is what gets hidden; with no focus
        // nothing happens. HIDE_NOT_ALWAYS leaves a keyboard shown with SHOW_FORCED open.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && getCurrentFocus() != null) {
            im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 监听收到的消息
     */
    EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // The notification comes first, so a message still alerts the user even if caching its
            // sender fails below.
            easeChatHelper.onNewMesg(messages);
            // 缓存每条消息中的昵称和头像到数据库
            for (EMMessage emMessage : messages) {
                // If reading an attribute throws, only this message's sender is not cached and the
                // loop goes on with the rest.
                try {
                    String uid = emMessage.getStringAttribute("uid");
                    String img = emMessage.getStringAttribute("img");
                    String accountName = emMessage.getStringAttribute("accountName");
                    DbUser dbUser = new DbUser();
                    dbUser.setUid(uid);
                    dbUser.setUser_img_url(img);
                    dbUser.setNickname(accountName);
                    // The chat user name comes from the message itself, not from an attribute.
                    dbUser.setUser_hxuid(emMessage.getUserName());
                    UserSession.saveUser(dbUser, "onMessageReceived");
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
            // Runs once per batch, after every message in it has been processed.
            onMessagesReceived();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> list) {

        }
    };

    /**
     * Empty hook that subclasses override to react after a batch has been cached.
     */
    protected void onMessagesReceived() {
    }

    /**
     *
     *注册连接状态监听
     */
    protected EMConnectionListener connectionListener = new EMConnectionListener() {

        @Override
        public void onDisconnected(int error) {
            // Any other error code is ignored here.
            if (error == EMError.USER_REMOVED || error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                // 帐号被移除或在其他设备登录
                disconnectHandler.sendEmptyMessage(MSG_RELOGIN);
            }
        }

        @Override
        public void onConnected() {
        }
    };

    public void showLoading() {
        if(loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dissLoading() {
        if(loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void back() {
        finish();
    }

	public void toast(String msg) {
        // Messages that StringUtils treats as empty are dropped without a toast.
        if (StringUtils.isNotEmpty(msg)) {
            ToastUtils.show(context, msg);
		}
	}

	public void toast(int msgId) {
		// getString throws Resources.NotFoundException for an unknown id.
		toast(getString(msgId));
	}

    /**
     * Requests made for this screen carry its class name as their tag.
     */
    public String getHttpTag() {
        // Two classes with the same simple name in different packages get the same tag.
        return getClass().getSimpleName();
    }

    /**
     * False once the activity is finishing or destroyed.
     */
    public boolean isAlive() {
        // isDestroyed exists only from API 17, so older devices fall back to the finishing check
        // alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !(isDestroyed() || isFinishing());
        } else {
            return !isFinishing();
        }
    }

    public void toastNew(String title, String msg, int mode) {
        // Only the title is checked, so msg may be empty.
        if (StringUtils.isNotEmpty(title)) {
            ToastUtils.showToastShort(context, title, msg, mode);
        }
    }

    public void toastNew(int title, int msg, int mode) {
        toastNew(getString(title), getString(msg), mode);
    }

    public void showNetError() {
    }

}
