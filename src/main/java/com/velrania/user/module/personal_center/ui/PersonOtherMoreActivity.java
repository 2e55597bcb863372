/*
 * Shows the settings screen for another user, where the signed-in user can toggle that user's
 * blacklist state, report them, or unfollow them. onCreate reads the target id and two integer
 * flags from the launching Intent, then initToolbar and initViews build the UI from those values.
 * Flipping the switch calls updateBlacklist, which sends the change to the server. On any response
 * code other than 200 it flips the switch back under the revertingSwitch guard, so the rollback is
 * not itself sent. Successful changes are announced to other screens through RxBus, and a
 * confirmed unfollow returns RESULT_OK and closes the screen.
 */
package com.velrania.user.module.personal_center.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvabex.utils.ToastUtils;
import com.dorvabex.utils.RxBus;
import com.dorvabex.weight.SwitchButton;
import com.dorvabex.weight.dialog.AlertDialogBuilder;
import com.umeng.analytics.MobclickAgent;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.rx.RxMsg;
import com.velrania.user.base.rx.RxUser;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.api.social.BlackListApi;
import com.velrania.user.api.social.ContactApi;
import com.velrania.user.module.report.ui.UserReportSelectTypeActivity;

/**
 * [个人 - 更多]
 *
 */
public class PersonOtherMoreActivity extends BaseActivity implements View.OnClickListener, BaseView {
    /**
     * Id of the user being managed; it is sent as the target in the blacklist and follow requests
     * and as both report extras.
     */
    private String targetUserId;
    private String hxUid;
    /**
     * Initial blacklist state from the TYPE extra: 0 (also the value when the extra is missing)
     * shows the switch off, 1 shows it on, and any other value leaves the switch at its layout
     * default.
     */
    private int type;
    /**
     * Read from the DATA extra; only the value 1 makes the unfollow entry visible.
     */
    private int dataFlag;
    private SwitchButton blacklistSwitch;
    /**
     * True only while a failed request's rollback calls setChecked, so the change listener updates
     * the colour without starting another request.
     */
    private boolean revertingSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_other_more);
        targetUserId = getIntent().getStringExtra("ID");
        hxUid = getIntent().getStringExtra("HX_UID");
        type = getIntent().getIntExtra("TYPE", 0);
        dataFlag = getIntent().getIntExtra("DATA", 0);
        // The extras must be read before initViews, which uses type and dataFlag to set the switch
        // and the unfollow entry.
        initToolbar();
        initViews();
    }

    private void initViews() {
        TextView tvReport = (TextView) findViewById(R.id.tv_report);
        TextView tvCancelFollow = (TextView) findViewById(R.id.tv_cancel_follow);

        tvReport.setOnClickListener(this);
        tvCancelFollow.setOnClickListener(this);

        blacklistSwitch = (SwitchButton) findViewById(R.id.sb);
        // The initial state is set before the listener is attached below, so this setChecked
        // cannot trigger a server request.
        switch (type) {
            case 0:
                // 正常(未屏蔽)
                blacklistSwitch.setChecked(false);
                blacklistSwitch.setBackColorRes(R.color.sb_normal);
                break;
            case 1:
                // 黑名单
                blacklistSwitch.setChecked(true);
                blacklistSwitch.setBackColorRes(R.color.sb_checked);
                break;
            default:
                break;
        }

        blacklistSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Skipped during a rollback; the colour below is still updated so that it matches
                // the reverted state.
                if (!revertingSwitch) {
                    updateBlacklist(b);
                }
                if (b) {
                    blacklistSwitch.setBackColorRes(R.color.sb_checked);
                } else {
                    blacklistSwitch.setBackColorRes(R.color.sb_normal);
                }
            }
        });
        // DATA 为 1 时显示取消关注
        if (dataFlag == 1) {
            tvCancelFollow.setVisibility(View.VISIBLE);
        } else {
            tvCancelFollow.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the new switch state to the server's blacklist type (true to 1, false to 2) and sends
     * it. The switch has already moved when this runs, so the server response decides whether it
     * stays or is reverted.
     */
    private void updateBlacklist(final boolean b) {
        final int blacklistType;

        // 加入黑名单（屏蔽）
        if (b) {
            blacklistType = 1;
        } else {
            // 移除黑名单
            blacklistType = 2;
        }

        // Sends the signed-in user's uid and targetUserId; b and blacklistType are final so that
        // the callback can read them.
        BlackListApi.updateBlackList(context, UserSession.getUid(context), targetUserId, blacklistType, this, true, new HttpCallback<JavaBaseResponse<Object>>() {
            @Override
            public void onSuccess(JavaBaseResponse<Object> javaBaseResponse) {

                // Only code 200 counts as success. Every other code reverts the switch: for
                // example, a 500 after turning the switch on sets it back to off and shows the
                // toast for a failed add.
                switch (javaBaseResponse.getCode()) {
                    case 200:
                        // 操作成功，移除或加入黑名单
                        if (b) {
                            // Adding posts code 3 with the target id on USER_EVENT plus a
                            // MSG_EVENT with code 1; removing posts only code 4 with the target id
                            // on USER_EVENT.
                            RxBus.getInstance().post("USER_EVENT", new RxUser(3, targetUserId));
                            RxBus.getInstance().post("MSG_EVENT", new RxMsg(1));
                        } else {
                            RxBus.getInstance().post("USER_EVENT", new RxUser(4, targetUserId));
                        }
                        // 操作成功，toast 提示
                        if (blacklistType == 1) {
                            ToastUtils.show(context, "加入黑名单成功");
                        } else {
                            ToastUtils.show(context, "移除黑名单成功");
                        }
                        break;
                    default:
                        // 操作失败，回退switch状态
                        revertingSwitch = true;
                        blacklistSwitch.setChecked(!b);
                        revertingSwitch = false;
                        // 操作失败，toast 提示
                        if (blacklistType == 1) {
                            ToastUtils.show(context, "加入黑名单失败");
                        } else {
                            ToastUtils.show(context, "移除黑名单失败");
                        }
                        break;
                }
            }
        });

    }



    //初始化toolbar
    private void initToolbar() {
        // Clears the Toolbar's own title so that only the tv_title text shows; the back area
        // routes to onClick like the other entries.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ((TextView) findViewById(R.id.tv_title)).setText("好友设置");
        ((LinearLayout) findViewById(R.id.lly_back)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the three ids here are the only views given this listener.
        switch (v.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            case R.id.tv_report:
                gotoReport();
                break;
            case R.id.tv_cancel_follow:
                showUnfollowDialog();
                break;
        }
    }

    /**
     * Asks for confirmation first; only the positive button sends the unfollow request, with
     * follow state "0".
     */
    private void showUnfollowDialog() {
        new AlertDialogBuilder(context)
                .setMessage("确定取消关注吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.cancel();
                        ContactApi.updateFollow(context, UserSession.getUid(context), targetUserId, "0", PersonOtherMoreActivity.this, true, new HttpCallback<JavaBaseResponse<Object>>() {
                            @Override
                            public void onSuccess(JavaBaseResponse<Object> javaBaseResponse) {
                                // On 200 the result is set before finish, so the caller receives
                                // RESULT_OK. The USER_EVENT with code 2 is posted afterwards,
                                // since finish only schedules the close. Code 1 shows a failure
                                // toast, and any other code falls to the empty default.
                                switch (javaBaseResponse.getCode()) {
                                    case 200:
                                        MobclickAgent.onEvent(context, "Stu_Fans_NumberUnFollowing");
                                        setResult(RESULT_OK);
                                        finish();
                                        RxBus.getInstance().post("USER_EVENT", new RxUser(2));
                                        break;
                                    case 1:
                                        ToastUtils.show(context, "取消关注失败");
                                        break;
                                    default:

                                        break;
                                }
                            }
                        });
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.cancel();
                    }
                })
                .create()
                .show();
    }

    /**
     * Opens the report flow with targetUserId in both REPORT_ID and REPORT_UID.
     */
    private void gotoReport() {

        Intent intent = new Intent(context, UserReportSelectTypeActivity.class);
        intent.putExtra("REPORT_ID", targetUserId);
        intent.putExtra("REPORT_UID", targetUserId);
        startActivity(intent);
    }

    private void goBack() {
        finish();
    }
}
