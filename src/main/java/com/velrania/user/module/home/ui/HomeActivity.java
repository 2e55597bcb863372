/*
 * Runs the app's home screen: a navigation drawer with a profile header and menu rows, a floating
 * action menu for writing, two tabs that swap a BangdiListFragment into one content frame, and a
 * message icon backed by the Hyphenate chat client (EMClient). onCreate wires the views and starts
 * a version check. onResume refreshes the drawer header and unread badge from UserSession and
 * retries the chat login without showing errors. Most actions check UserSession first and send
 * logged-out users to LoginActivity. A newer version is downloaded with a progress dialog, and the
 * installer is only launched if the file's package name and signatures match this app.
 */
package com.velrania.user.module.home.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.dorvabex.common.SelectorCallback;
import com.dorvabex.common.SelectorUtils;
import com.dorvabex.selector.image.StorageUtils;
import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.okhttp.OkHttpUtils;
import com.dorvabex.okhttp.callback.FileCallback;
import com.dorvabex.utils.ConfigUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.CommonDialog;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbUser;
import com.velrania.user.module.dynamic.ui.WriteDynamicActivity;
import com.velrania.user.module.login.ui.LoginActivity;
import com.velrania.user.module.msg.ui.HxMsgListActivity;
import com.velrania.user.module.set.entity.VersionInfoVO;
import com.velrania.user.module.topic.ui.WriteQuesActivity;
import com.velrania.user.set.api.VersionInfoApi;
import com.yalantis.ucrop.util.FileProvider7;

import java.io.File;
import java.util.Arrays;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import okhttp3.Call;
import okhttp3.Request;

/**
 * Serves as the single click listener for the drawer rows, the tabs, the mask and the message
 * icon; onClick dispatches on the view id.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {

    Toolbar toolbar;
    DrawerLayout drawerLayout;
    /**
     * tvBg is a full-screen mask shown behind the open action menu, and while HomeFragment's
     * popups are up; tapping it collapses the menu.
     */
    TextView tvDongtai, tvBangdi, tvBg, tvLogout;
    FloatingActionsMenu multipleActions;

    TextView tvLogin;
    /**
     * Assigned in initViews before the first transaction; both tab methods rely on it being set.
     */
    FragmentManager fragmentManager;

    /**
     * Refreshed from UserSession on every onResume and null while logged out; loginHuanxin reads
     * the chat credentials from it.
     */
    DbUser user;
    ImageView ivHead;
    TextView tvNick, tvUni;
    /**
     * Unread-message badge beside the message icon, updated only in onResume.
     */
    TextView tvMsgNum;

    /**
     * Caps chat login attempts: loginHuanxin stops once this passes 1, so at most two attempts run
     * until openChat resets it to 0.
     */
    private int loginRetryCount = 0;

    /**
     * Built as a field initializer while the activity is constructed on the main thread, so
     * runnables posted to it from chat callbacks run on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        initViews();
        // Runs once per activity creation, not on each resume; if an update is found, the download
        // dialog opens at once.
        checkUpdate();
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The title is cleared before the toolbar becomes the action bar, so only the navigation
        // icon and the layout's own views show.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        tvBg = (TextView) findViewById(R.id.tv_bg);
        tvBg.setOnClickListener(this);
        multipleActions = (FloatingActionsMenu) findViewById(R.id.multiple_actions);
        // Keeps the mask in step with the menu, so the mask is visible exactly while the menu is
        // expanded.
        multipleActions.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                tvBg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onMenuCollapsed() {
                tvBg.setVisibility(View.GONE);
            }
        });
        FloatingActionButton fabAsk = (FloatingActionButton) findViewById(R.id.fab_ask);
        fabAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writing needs a login; otherwise LoginActivity opens with TYPE 2, the same extra
                // that every login redirect in this class passes.
                if (UserSession.isLoggedIn(HomeActivity.this)) {
                    Intent intent = new Intent(HomeActivity.this, WriteQuesActivity.class);
                    // Started with request code 10, unlike fabMood, which starts its screen
                    // without asking for a result.
                    startActivityForResult(intent, 10);
                } else {
                    Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                    intent.putExtra("TYPE", 2);
                    startActivity(intent);
                }
            }
        });
        FloatingActionButton fabMood = (FloatingActionButton) findViewById(R.id.fab_write);
        fabMood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserSession.isLoggedIn(HomeActivity.this)) {
                    startActivity(new Intent(HomeActivity.this, WriteDynamicActivity.class));
                } else {
                    Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                    intent.putExtra("TYPE", 2);
                    startActivity(intent);
                }
            }
        });

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(toggle);
        // syncState must run after the toggle is attached so its icon matches the drawer's current
        // state; setNavigationIcon then replaces that icon with the app's own drawable.
        toggle.syncState();
        toolbar.setNavigationIcon(R.drawable.home_nav);

        initDrawerViews();

        tvBangdi = (TextView) findViewById(R.id.tv_bangdi);
        tvBangdi.setOnClickListener(this);
        tvDongtai = (TextView) findViewById(R.id.tv_dongtai);
        tvDongtai.setOnClickListener(this);
        ImageView ivHorn = (ImageView) findViewById(R.id.iv_horn);
        ivHorn.setOnClickListener(this);

        tvMsgNum = (TextView) findViewById(R.id.tv_msg_num);

        // The first screen shows the bangdi query; the showBangdiTab and showDongtaiTab methods
        // later replace it in the same container.
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Always added under the tag "bangdi", whichever query it was built with, so a lookup by
        // that tag finds whichever list is showing.
        fragmentTransaction.replace(R.id.fly_content, BangdiListFragment.newInstance(bangdiQuery()), "bangdi");
        fragmentTransaction.commit();
    }

    /**
     * The unfiltered bangdi list, as HomeFragment queries it.
     */
    private static Id8NameVO bangdiQuery() {
        Id8NameVO query = new Id8NameVO();
        query.setId("-1");
        query.setName("邦地");
        return query;
    }

    /**
     * The dynamics of the bangdi list (type 3).
     */
    private static Id8NameVO dongtaiQuery() {
        Id8NameVO query = new Id8NameVO();
        query.setId("3");
        query.setName("动态");
        return query;
    }

    /**
     * The mask behind the open action menu; HomeFragment shows it under its filter popups.
     */
    public void showZheZhao() {
        tvBg.setVisibility(View.VISIBLE);
    }

    /**
     * Counterpart of showZheZhao; callers that show the mask must call this to remove it, because
     * only the menu collapse and a tap on the mask hide it otherwise.
     */
    public void hideZheZhao() {
        tvBg.setVisibility(View.GONE);
    }

    private void initDrawerViews() {
        RelativeLayout rlyHomepage = (RelativeLayout) findViewById(R.id.rly_home);
        rlyHomepage.setOnClickListener(this);
        RelativeLayout rlyMood = (RelativeLayout) findViewById(R.id.rly_diary);
        rlyMood.setOnClickListener(this);
        RelativeLayout rlyAsk = (RelativeLayout) findViewById(R.id.rly_ask);
        rlyAsk.setOnClickListener(this);
        RelativeLayout rlyAuth = (RelativeLayout) findViewById(R.id.rly_auth);
        rlyAuth.setOnClickListener(this);
        RelativeLayout rlySpit = (RelativeLayout) findViewById(R.id.rly_spit);
        rlySpit.setOnClickListener(this);
        RelativeLayout rlySet = (RelativeLayout) findViewById(R.id.rly_set);
        rlySet.setOnClickListener(this);
        tvLogout = (TextView) findViewById(R.id.tv_logout);
        tvLogout.setOnClickListener(this);

        LinearLayout llyPerson = (LinearLayout) findViewById(R.id.lly_person);
        llyPerson.setOnClickListener(this);
        RelativeLayout rlySign = (RelativeLayout) findViewById(R.id.rly_sign);
        rlySign.setOnClickListener(this);
        RelativeLayout rlyContacts = (RelativeLayout) findViewById(R.id.rly_contacts);
        rlyContacts.setOnClickListener(this);

        ivHead = (ImageView) findViewById(R.id.iv_head);
        tvNick = (TextView) findViewById(R.id.tv_nick);
        tvUni = (TextView) findViewById(R.id.tv_uni);

        tvLogin = (TextView) findViewById(R.id.tv_login);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloaded on every resume, so a login or logout done in another screen shows up as soon
        // as the user returns here.
        user = UserSession.getCurrentUser(this);
        if (user != null) {
            tvNick.setVisibility(View.VISIBLE);
            tvUni.setVisibility(View.VISIBLE);
            tvLogout.setVisibility(View.VISIBLE);
            tvLogin.setVisibility(View.GONE);

            // Placeholder and error use the same default head, so an empty or broken URL still
            // shows an avatar; corners are rounded by 30 with no margin.
            Glide.with(context).load(user.getUser_img_url())
                    .placeholder(R.drawable.icon_head_img).error(R.drawable.icon_head_img)
                    .bitmapTransform(new Transformation[]{new RoundedCornersTransformation(this, 30, 0,
                            RoundedCornersTransformation.CornerType.ALL)})
                    .dontAnimate().into(ivHead);
            tvNick.setText(user.getNickname());
            tvUni.setText(user.getSchool_name());

            // Starts an async, silent login attempt, so the isLoggedInBefore check below reflects
            // the state before this attempt finishes; a new count shows on the next resume.
            loginHuanxin(false);
            if (EMClient.getInstance().isLoggedInBefore()) {
                int unReadMsg = EMClient.getInstance().chatManager().getUnreadMsgsCount();
                // Example: 3 unread gives the text "3" and a visible badge; 0 clears the text and
                // makes the badge INVISIBLE, which keeps its layout space, unlike GONE.
                if (unReadMsg > 0) {
                    tvMsgNum.setText(unReadMsg + "");
                    tvMsgNum.setVisibility(View.VISIBLE);
                } else {
                    tvMsgNum.setText("");
                    tvMsgNum.setVisibility(View.INVISIBLE);
                }
            } else {
                tvMsgNum.setText("");
                tvMsgNum.setVisibility(View.INVISIBLE);
            }
        } else {
            // Logged out: the nickname, school and logout row are hidden and the login prompt
            // shows in their place.
            tvNick.setVisibility(View.GONE);
            tvUni.setVisibility(View.GONE);
            tvLogout.setVisibility(View.GONE);
            tvLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onMessagesReceived() {
        super.onMessagesReceived();
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onBackPressed() {
        // A back press first closes an open drawer and only falls through to the default behaviour
        // when the drawer is already closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bg:
                // The explicit hide also clears a mask shown through showZheZhao, where the menu
                // was never expanded and the collapse listener may not fire.
                multipleActions.collapse();
                tvBg.setVisibility(View.GONE);
                break;
            case R.id.rly_home:
                goHome();
                break;
            case R.id.rly_diary:
                openDiary();
                break;
            case R.id.rly_ask:
                openAsk();
                break;
            case R.id.rly_contacts:
                openContacts();
                break;
            case R.id.rly_sign:
                openSign();
                break;
            case R.id.rly_auth:
                openAuth();
                break;
            case R.id.rly_set:
                openSettings();
                break;
            case R.id.rly_spit:
                openSpit();
                break;
            case R.id.lly_person:
                openPerson();
                break;
            case R.id.tv_logout:
                logout();
                break;
            case R.id.iv_horn:
                openChat();
                break;
            case R.id.tv_bangdi:
                showBangdiTab();
                break;
            case R.id.tv_dongtai:
                showDongtaiTab();
                break;
        }
    }

    private void openContacts() {
        // The drawer only closes for a logged-in user; a logged-out user goes straight to
        // LoginActivity with the drawer left as it is.
        if (UserSession.isLoggedIn(this)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            //通讯录
            SelectorUtils.getInstance().post(new SelectorCallback() {
                @Override
                public void onResult(boolean isSuccess) {
                }
            });
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("TYPE", 2);
            startActivity(intent);
        }
    }

    private void openSign() {
        if (UserSession.isLoggedIn(this)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            // 签到
            SelectorUtils.getInstance().post(new SelectorCallback() {
                @Override
                public void onResult(boolean isSuccess) {
                }
            });
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("TYPE", 2);
            startActivity(intent);
        }
    }

    private void openChat() {
        // Each tap on the message icon gives the chat login two new attempts, even after earlier
        // failures in onResume used up the count.
        loginRetryCount = 0;
        if (UserSession.isLoggedIn(this)) {
            // With a chat session the message list opens at once; otherwise this tap only starts a
            // login, and the user must tap again once it succeeds.
            if (EMClient.getInstance().isLoggedInBefore()) {
                Intent intent = new Intent(HomeActivity.this, HxMsgListActivity.class);
                startActivity(intent);
            } else {
                loginHuanxin(true);
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("TYPE", 2);
            startActivity(intent);
        }
    }

    /**
     * Logs into the chat service with the current user's chat id and password when the app session
     * exists but the chat one does not, retrying once on error; isShow decides whether failures
     * are shown as toasts.
     */
    final void loginHuanxin(final boolean isShow) {
        if (UserSession.isLoggedIn(this) && !EMClient.getInstance().isLoggedInBefore()) {
            // Example with isShow true and every login failing: count 0 tries and becomes 1, its
            // error calls back in and count 1 tries and becomes 2, then the next call sees 2 and
            // shows the fixed server-error toast, after two SDK error toasts.
            if (loginRetryCount > 1) {
                if (isShow) {
                    ToastUtils.show(context, "聊天服务器异常，请吐槽。");
                }
            } else {
                loginRetryCount++;
                // Reads the credentials from the user field, so it depends on onResume having
                // loaded a non-null user first.
                EMClient.getInstance().login(user.getUser_hxuid(), user.getUser_hxpwd(), new EMCallBack() {//回调
                    @Override
                    public void onSuccess() {
                        // After a successful login, groups and conversations are loaded into the
                        // chat client, so later unread counts include the stored conversations.
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, final String message) {
                        if (isShow) {
                            // The SDK callback may not arrive on the main thread, so the toast is
                            // posted to the main-thread handler.
                            handler.post(new Runnable() {
                                public void run() {
                                    ToastUtils.show(context, message);
                                }
                            });
                        }
                        // Retries through the same method, so the count check above is what stops
                        // the retries.
                        loginHuanxin(isShow);
                    }
                });
            }
        }
    }

    private void openAuth() {
        if (UserSession.isLoggedIn(this)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            // 认证
            SelectorUtils.getInstance().post(new SelectorCallback() {
                @Override
                public void onResult(boolean isSuccess) {
                }
            });
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("TYPE", 2);
            startActivity(intent);
        }
    }

    private void openPerson() {
        // The drawer closes before the login check here, so it closes for logged-out users as
        // well, unlike openContacts, openSign and openAuth.
        drawerLayout.closeDrawer(GravityCompat.START);
        if (UserSession.isLoggedIn(this)) {
            SelectorUtils.getInstance().post(new SelectorCallback() {
                @Override
                public void onResult(boolean isSuccess) {
                }
            });
        } else {
            SelectorUtils.getInstance().post(new SelectorCallback() {
                @Override
                public void onResult(boolean isSuccess) {
                }
            });
        }
    }

    private void logout() {
        UserSession.requestLogout(this, this, true, 1);
    }

    private void openAsk() {
        drawerLayout.closeDrawer(GravityCompat.START);
        SelectorUtils.getInstance().post(new SelectorCallback() {
            @Override
            public void onResult(boolean isSuccess) {
            }
        });
    }

    private void openDiary() {
        drawerLayout.closeDrawer(GravityCompat.START);
        SelectorUtils.getInstance().post(new SelectorCallback() {
            @Override
            public void onResult(boolean isSuccess) {
            }
        });
    }

    private void openSpit() {
        drawerLayout.closeDrawer(GravityCompat.START);
        SelectorUtils.getInstance().post(new SelectorCallback() {
            @Override
            public void onResult(boolean isSuccess) {
            }
        });
    }

    private void goHome() {
        // This activity is the home screen itself, so closing the drawer is all that is needed to
        // show it.
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    private void openSettings() {
        drawerLayout.closeDrawer(GravityCompat.START);

        if (UserSession.isLoggedIn(this)) {
            SelectorUtils.getInstance().post(new SelectorCallback() {
                @Override
                public void onResult(boolean isSuccess) {
                }
            });
        } else {
            SelectorUtils.getInstance().post(new SelectorCallback() {
                @Override

                public void onResult(boolean isSuccess) {
                }
            });
        }
    }

    private void showDongtaiTab() {
        // The selected tab gets white text and the other gets the dimmer tint; showBangdiTab does
        // the reverse.
        tvDongtai.setTextColor(Color.parseColor("#ffffff"));
        tvBangdi.setTextColor(Color.parseColor("#f8c3c3"));

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The new fragment replaces the current one under the same tag, so switching tabs builds a
        // fresh list each time rather than keeping both alive.
        fragmentTransaction.replace(R.id.fly_content, BangdiListFragment.newInstance(dongtaiQuery()), "bangdi");
        fragmentTransaction.commit();
    }

    private void showBangdiTab() {
        tvDongtai.setTextColor(Color.parseColor("#f8c3c3"));
        tvBangdi.setTextColor(Color.parseColor("#ffffff"));

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fly_content, BangdiListFragment.newInstance(bangdiQuery()), "bangdi");
        fragmentTransaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key asks for confirmation before finishing; OK finishes the activity and
            // Cancel only dismisses the dialog.
            new CommonDialog.Builder(this).setMessage("确定退出？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
            // Returning true marks the back key as handled, so super is not called for it.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void checkUpdate() {
        // Example: an installed versionCode of 12 against a server androidVersion of 13 opens the
        // download dialog; 12 or lower does nothing, as do a code other than 200 and null data.
        VersionInfoApi.fetchVersionInfo(context, this, false, false, new HttpCallback<XybJavaResponseBean<VersionInfoVO>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<VersionInfoVO> resp) {
                // An update is there when the server's Android version is newer than this build.
                if (resp.getCode() == 200 && resp.getData() != null
                        && ConfigUtils.getVersionCode(context) < resp.getData().getAndroidVersion()) {
                    showUpdateDialog(resp.getData().getUpdateUrl());
                }
            }
        });
    }

    private void showUpdateDialog(final String downloadUrl) {
        // The dialog's body is a progress bar layout, so download progress shows inside the dialog
        // instead of in its message.
        View progressBar = View.inflate(context, R.layout.item_progress_bar, null);
        final ProgressBar progressBar1 = (ProgressBar) progressBar.findViewById(R.id.pb);
        // With a max of 100, progress can be set directly as a percentage.
        progressBar1.setMax(100);
        final CommonDialog dlg = new CommonDialog.Builder(context).setTitle("更新下载")
                .setContentView(progressBar)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dlg.show();
        OkHttpUtils.get().tag(this).url(downloadUrl).build()
                .execute(new FileCallback(StorageUtils.getDirectory(context).getAbsolutePath(), "update.apk") {
                    @Override
                    public void inProgress(float progress, long total) {
                        // Progress is treated as a fraction: 0.42 becomes 42 of 100; the cast
                        // drops the decimals.
                        progressBar1.setProgress((int) (progress * 100));
                    }

                    @Override
                    public void onResponse(Object response) {
                        // The installer is only started for a non-null file whose package and
                        // signatures match the running app.
                        if (response != null && isSignedLikeThisApp(((File) response).getAbsoluteFile())) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // Fills the view intent with the APK's data and the Android
                            // package-archive MIME type, which the system installer needs to
                            // handle it.
                            FileProvider7.setIntentDataAndType(context, intent, "application/vnd.android.package-archive",
                                    ((File) response).getAbsoluteFile(), false);
                            startActivity(intent);
                        }
                        // The dialog closes whether or not the installer was launched.
                        dlg.dismiss();
                    }

                    @Override
                    public void onBefore(Request request) {

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // On a download error the dialog only closes; there is no toast and no
                        // retry.
                        dlg.dismiss();
                    }
                });
    }

    /**
     * Returns true only if the archive can be parsed, has at least one signature, declares this
     * app's package name, and its signature array equals the installed app's, compared element by
     * element and in order.
     */
    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // A null archive means the file could not be parsed as a package, for example a partial or
        // non-APK download.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals also requires the same length, so an archive with an extra or missing
            // signature fails.
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
