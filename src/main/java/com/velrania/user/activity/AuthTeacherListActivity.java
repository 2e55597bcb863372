/*
 * Shows the teacher activation received under "DATA" in a one-column list and lets the user remove
 * it. The list holds at most that one entry, added only when the extra is present. Confirming the
 * dialog calls AdviserApi with the session token and the adviser id taken from that entry's
 * activation info. State 0 shows a re-login message and logs out through UserSession; state 1
 * shows a retry message.
 */
package com.velrania.user.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.adapter.AutTeacherListAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.AuthTeacherInfo;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.AdviserApi;
import com.velrania.user.view.ConfirmDialog;

import java.util.ArrayList;

public class AuthTeacherListActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private AutTeacherListAdapter adapter;
    /**
     * Filled in onCreate before init, so the adapter is created with the entry already in the
     * list.
     */
    private ArrayList<AuthTeacherInfo> teacherList = new ArrayList<>();
    /**
     * Kept as a field because the relieve dialog later reads the adviser id from it.
     */
    private AuthTeacherInfo teacherInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_teacher_list);
        teacherInfo = (AuthTeacherInfo) getIntent().getSerializableExtra("DATA");
        if (teacherInfo != null) {
            teacherList.add(teacherInfo);
        }
        init();
    }

    private void init() {
        initToolbar();
        initViews();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // One span with orientation 1 (vertical) lays the rows out as a single column, like a
        // plain list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, 1));
        adapter = new AutTeacherListAdapter(this, teacherList);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context));

        Button btnRelieve = (Button) findViewById(R.id.btn_relieve);
        btnRelieve.setOnClickListener(this);
    }

    /**
     * 初始化标题栏
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.auth_teacher_list_title);

        LinearLayout llyBack = (LinearLayout) findViewById(R.id.lly_back);
        llyBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_relieve:
                showRelieveDialog();
                break;
            case R.id.lly_back:
                goBack();
                break;
        }
    }

    /**
     * 显示解除老师激活提示框
     */
    private void showRelieveDialog() {
        // The negative button only dismisses the dialog; the request is sent only from the
        // positive button.
        new ConfirmDialog.Builder(this).setMessage("确定要解除与当前院校的激活关系？激活关系解除后，当前账号将不可进行实习管理相关的操作！").setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定解除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed before the request is sent, so it is already closed
                // while the call runs.
                dialog.dismiss();
                // The adviser id comes from the activation info of the entry that was passed in.
                AdviserApi.relieveAdviser(context, UserSession.getToken(context), teacherInfo.getActivate_info().getAdviser_id(), new ResponseCallback<BaseResponse<String>>(context, true) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        super.onSuccess(response);
                        // Any state other than 0 or 1 shows no message.
                        switch (response.getStates()) {
                            case 0:
                                ToastUtils.show(context, "解除激活成功，请重新登录。");
                                UserSession.logout(context);
                                break;
                            case 1:
                                ToastUtils.show(context, "解除激活失败，请重试。");
                                break;
                        }
                    }
                });
            }
        }).create().show();
    }

    /**
     * 返回
     */
    private void goBack() {
        finish();
    }
}
