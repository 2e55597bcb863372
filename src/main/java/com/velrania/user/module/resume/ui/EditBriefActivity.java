/*
 * Edits the resume's personal introduction. The text arrives in the DATA extra, and a live
 * character count is shown. A save request is sent only after an edit and only if the trimmed text
 * has at least 50 characters. The edited flag links the pieces: it decides whether saving calls
 * the server, and whether back, from the toolbar or the key, closes the screen directly or asks
 * before discarding. On a successful save, the new text and the returned score are posted on the
 * resume bus tag for other screens.
 */
package com.velrania.user.module.resume.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.dialog.AlertDialogBuilder;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.rx.RxResume;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.resume.api.ResumeSaveApi;
import com.velrania.user.module.resume.entity.ResumeScoreVO;
import com.dorvabex.utils.RxBus;

public class EditBriefActivity extends BaseActivity implements BaseView {
    /**
     * Starts as the DATA extra, which may be null, and is replaced by the trimmed text when
     * saving.
     */
    private String content;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.lly_back)
    LinearLayout lly_back;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.et_content)
    EditText et_content;
    /**
     * Set by any text change after setup and never cleared here, so undoing an edit by hand still
     * counts as edited.
     */
    private boolean edited;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_brief);
        ButterKnife.bind(this);
        content = getIntent().getStringExtra("DATA");
        initViews();
    }

    private void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("个人简介");
        tv_right.setText("保存");
        tv_right.setVisibility(View.VISIBLE);
        // The initial text is set before the watcher is added, so filling the field does not mark
        // the screen as edited.
        et_content.setText(content);
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                edited = true;
                // Counts raw characters, including surrounding whitespace, while the save check
                // counts the trimmed text.
                tv_num.setText(String.valueOf(s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A missing DATA extra shows a count of 0.
        tv_num.setText(String.valueOf((content != null ? content.length() : 0)));
    }

    @OnClick({R.id.lly_back, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                if (edited) {
                    showDiscardDialog();
                } else {
                    finish();
                }
                break;
            case R.id.tv_right:
                // Saving without changes just closes the screen, with no request.
                if (edited) {
                    content = et_content.getText().toString().trim();
                    // The check runs after trimming. For example, 49 letters with trailing spaces
                    // is still rejected with a toast and no request.
                    if (content.length() < 50) {
                        ToastUtils.show(context, "请输入50-500字的内容介绍");
                    } else {
                        ResumeSaveApi.saveSelfIntroduce(context, UserSession.getUid(context),
                                content, this, true, new HttpCallback<JavaBaseResponse<ResumeScoreVO>>() {
                                    @Override
                                    public void onSuccess(JavaBaseResponse<ResumeScoreVO> response) {
                                        // Only code 200 counts as success; any other code keeps
                                        // the screen open with a failure toast.
                                        switch (response.getCode()) {
                                            case 200:
                                                // finish() only schedules the close, so the events
                                                // below are still posted. The brief text goes out
                                                // first, then the score.
                                                RxBus.getInstance().post("RESUME_EVENT", new RxResume(25, content));
                                                finish();
                                                // The score comes from the response data, so a 200
                                                // response is expected to carry it.
                                                RxBus.getInstance().post("RESUME_EVENT", new RxResume(24, response.getData().getResumeScore()));
                                                ToastUtils.show(context, "更新成功");
                                                break;
                                            default:
                                                ToastUtils.show(context, "更新失败");
                                                break;
                                        }
                                    }
                                });
                    }
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * 显示‘确认放弃编辑’对话框
     */
    private void showDiscardDialog() {
        new AlertDialogBuilder(this).setMessage("您修改的数据还未保存，确定要放弃编辑吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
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
    }

    /**
     * Makes the hardware back key follow the same rule as the toolbar back area.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//页面back返回键
            if (edited) {
                showDiscardDialog();
                // Returning true consumes the key so the activity stays open behind the dialog.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
