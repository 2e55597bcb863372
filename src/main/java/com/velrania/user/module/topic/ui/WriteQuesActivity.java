/*
 * Screen for writing a question with a title and a body that can hold images. It turns user
 * actions into calls on WriteQuesPresenter. Back, submit and upload each read the current trimmed
 * text of the title and body fields and hand it to the presenter. The presenter calls back into
 * addImgToEditText to place an uploaded image in the body.
 */
package com.velrania.user.module.topic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.common.view.ImageEditText;
import com.velrania.user.module.topic.presenter.WriteQuesPresenter;
import com.velrania.user.module.topic.presenter.WriteQuesPresenterImpl;

/**
 * 类描述：写问题
 */
public class WriteQuesActivity extends BaseActivity implements WriteQuesView {
    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    ImageEditText etContent;
    @BindView(R.id.lly_upload)
    LinearLayout llyUpload;
    private WriteQuesPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_ques);
        ButterKnife.bind(this);
        initTitleBar();
        // The activity is passed both as a context and as the WriteQuesView that receives
        // callbacks.
        presenter = new WriteQuesPresenterImpl(this, this);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        tvTitle.setText(R.string.send_topic);
        tvRight.setText(R.string.submit);
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed and passed to the presenter with the trimmed title and
        // body, so the activity does not close by itself. Any other key goes to the default
        // handling.
        boolean ret = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                presenter.onBack(etTitle.getText().toString().trim(), etContent.getText().toString().trim());
                ret = true;
                break;
            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }
        return ret;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is forwarded to the presenter, which matches the request code
        // itself.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.lly_back, R.id.tv_right, R.id.lly_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                presenter.onBack(etTitle.getText().toString().trim(), etContent.getText().toString().trim());
                break;
            case R.id.tv_right:
                presenter.submit(etTitle.getText().toString().trim(), etContent.getText().toString().trim());
                break;
            case R.id.lly_upload:
                // Only the body text is passed for an upload; the title is not used.
                presenter.uploadImage(etContent.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    @Override
    public void addImgToEditText(String imgUrl) {
        etContent.insertImage(imgUrl);
    }
}
