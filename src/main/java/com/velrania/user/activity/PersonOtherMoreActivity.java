/*
 * Options screen for another user, started by PersonOtherActivity with the user id, the hxuid, the
 * blacklist state as "TYPE" and the follow state as "DATA". A switch adds or removes the user from
 * the blacklist through BlacklistApi and posts RxBus events on success; on failure it flips back,
 * guarded by revertingSwitch so the flip sends no request. Unfollowing goes through a confirm
 * dialog and, on success, sets RESULT_OK and finishes, which the caller reads to show its follow
 * button again. The report entry opens the report screen.
 */
package com.velrania.user.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.BlacklistApi;
import com.velrania.user.net.FollowApi;
import com.velrania.user.rx.ConstactEvent;
import com.velrania.user.rx.LaBlackEvent;
import com.velrania.user.rx.MsgEvent;
import com.dorvabex.utils.RxBus;
import com.velrania.user.view.SwitchButton;
import com.velrania.user.view.ConfirmDialog;

/**
 * 他人个人信息选项
 */

public class PersonOtherMoreActivity extends BaseActivity implements View.OnClickListener {

    private SwitchButton switchButton;
    private String userId;
    private String hxUid;
    /**
     * Blacklist state from the caller: 0 starts the switch off, 1 on, any other value leaves the
     * layout default.
     */
    private int type;
    /**
     * Follow state from the caller; only 1 shows the unfollow entry.
     */
    private int followState;
    /**
     * True while setBlacklist restores the switch after a failed request, so the change listener
     * updates the colour without sending another request.
     */
    private boolean revertingSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_other_more);
        userId = getIntent().getStringExtra("ID");
        hxUid = getIntent().getStringExtra("HX_UID");
        type = getIntent().getIntExtra("TYPE", 0);
        followState = getIntent().getIntExtra("DATA", 0);


        // Toolbar first, then the content views; both look up views in the layout set above.
        initToolbar();
        initView();
    }

    private void initView() {
        TextView tvReport = (TextView) findViewById(R.id.tv_report);
        TextView tvCancelFollow = (TextView) findViewById(R.id.tv_cancel_follow);
        tvReport.setOnClickListener(this);
        tvCancelFollow.setOnClickListener(this);

        // 设置加入黑名单按钮
        switchButton = (SwitchButton) findViewById(R.id.sb);
        // The initial state is applied before the change listener is attached below, so setting it
        // here sends no request.
        switch (type){
            case 0: //未加黑名单
                switchButton.setChecked(false);
                switchButton.setBackColorRes(R.color.sb_normal);
                break;
            case 1: //已经在黑名单中
                switchButton.setChecked(true);
                switchButton.setBackColorRes(R.color.sb_checked);
                break;
            default:
                break;
        }

        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // Every user toggle sends a request, while the colour below changes at once,
                // before the server answers.
                if (!revertingSwitch) {
                    setBlacklist(isChecked);
                }
                if(isChecked){
                    switchButton.setBackColorRes(R.color.sb_checked);
                }else{
                    switchButton.setBackColorRes(R.color.sb_normal);
                }
            }

        });

        // 已关注时显示取消关注按钮
        if (followState == 1) {
            tvCancelFollow.setVisibility(View.VISIBLE);
        } else {
            tvCancelFollow.setVisibility(View.GONE);
        }
    }

    /**
     *
     * @param blacklist 是否加入黑名单
     */
    private void setBlacklist(final boolean blacklist) {
        // Action 1 adds to the blacklist and 2 removes it; the toasts below also pick their text
        // from it.
        final int action = blacklist ? 1 : 2;
        BlacklistApi.setBlacklist(context, UserSession.getUid(context), userId, action,
                new ResponseCallback<BaseResponse<String>>(context, true) {
                    @Override
                    public void onResponse(BaseResponse<String> response) {
                        super.onResponse(response);
                        // Any non-zero state is treated as failure.
                        switch (response.getStates()) {
                            case 0:
                                if (blacklist) {
                                    // Adding posts three events and removing posts two; both post
                                    // a contact event.
                                    RxBus.getInstance().post("LA_BLACK_EVENT", new LaBlackEvent(1, userId));
                                    RxBus.getInstance().post("CONSTACT_EVENT", new ConstactEvent(2));
                                    RxBus.getInstance().post("MSG_EVENT", new MsgEvent(1));
                                } else {
                                    RxBus.getInstance().post("LA_BLACK_EVENT", new LaBlackEvent(2, userId));
                                    RxBus.getInstance().post("CONSTACT_EVENT", new ConstactEvent(2));
                                }
                                if (action == 1) {
                                    ToastUtils.show(PersonOtherMoreActivity.this.context, "加入黑名单成功");
                                } else {
                                    ToastUtils.show(PersonOtherMoreActivity.this.context, "移除黑名单成功");
                                }
                                break;
                            default:
                                // The flag wraps setChecked so the resulting listener call does
                                // not call setBlacklist again; the switch returns to its state
                                // before the tap.
                                revertingSwitch = true;
                                switchButton.setChecked(!blacklist);
                                revertingSwitch = false;
                                if (action == 1) {
                                    ToastUtils.show(PersonOtherMoreActivity.this.context, "加入黑名单失败");
                                } else {
                                    ToastUtils.show(PersonOtherMoreActivity.this.context, "移除黑名单失败");
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * 初始化标题栏
     */
    private void initToolbar() {
        // 初始化标题栏
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Only the back item gets its listener here; report and unfollow are wired in initView.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("好友设置");
        LinearLayout llyBack = (LinearLayout) findViewById(R.id.lly_back);
        llyBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves back, report and unfollow.
        switch (v.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            case R.id.tv_report:
                openReport();
                break;
            case R.id.tv_cancel_follow:
                showCancelFollowDialog();
                break;
        }
    }

    /**
     * 显示取消关注对话框
     */
    private void showCancelFollowDialog() {
        new ConfirmDialog.Builder(this.context)
                .setMessage("确定取消关注吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes before the unfollow request is sent.
                        dialog.cancel();
                        // Sends follow with "0", the counterpart of the "1" used in
                        // PersonOtherActivity.followUser.
                        FollowApi.follow(context, UserSession.getUid(context), userId, "0",
                                new ResponseCallback<BaseResponse<String>>(context, true) {

                                    @Override
                                    public void onResponse(BaseResponse<String> response) {
                                        super.onResponse(response);
                                        switch (response.getStates()) {
                                            case 0:
                                                // The result is set before finish so
                                                // PersonOtherActivity sees RESULT_OK and shows its
                                                // follow button again; state 1 shows a toast and
                                                // other states leave the screen open with no
                                                // message.
                                                PersonOtherMoreActivity.this.setResult(RESULT_OK);
                                                PersonOtherMoreActivity.this.finish();
                                                RxBus.getInstance().post("CONSTACT_EVENT", new ConstactEvent(2));
                                                break;
                                            case 1:
                                                ToastUtils.show(PersonOtherMoreActivity.this.context, "取消关注失败");
                                                break;
                                        }
                                    }
                                });
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create().show();
    }

    /**
     * 打开举报
     */
    private void openReport() {
        Intent intent = new Intent(context, UserReportSelectTypeActivity.class);
        // The same user id is sent under both report keys.
        intent.putExtra("REPORT_ID", userId);
        intent.putExtra("REPORT_UID", userId);
        startActivity(intent);
    }

    /**
     * 结束该当前界面
     */
    private void goBack() {
        // No result is set here, so the caller does not receive RESULT_OK and keeps its follow
        // state.
        finish();
    }
}
