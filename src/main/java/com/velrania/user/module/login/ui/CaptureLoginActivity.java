/*
 * Shows a scan-login confirmation screen with the current user's uid, nickname and header image
 * taken from UserSession. The login and cancel buttons are passed to a ScanLoginPresenter, which
 * does the actual confirm or cancel work.
 */
package com.velrania.user.module.login.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.weight.HeaderLayout;
import com.velrania.user.R;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.view.login.ScanLoginPresenter;
import com.velrania.user.view.login.ScanLoginView;
import com.velrania.user.presenter.login.ScanLoginPresenterImpl;

public class CaptureLoginActivity extends XybActivity implements ScanLoginView {

    @BindView(R.id.hl)
    HeaderLayout hl;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private ScanLoginPresenter presenter;

    @Override
    public void init() {

        tvTitle.setText("扫码登录");

        // Requires a signed-in user, because getCurrentUser is dereferenced directly for each
        // field.
        hl.setUid(UserSession.getUid(context));
        hl.setName(UserSession.getCurrentUser(context).getNickname());
        hl.setHeaderUrl(UserSession.getCurrentUser(context).getUser_img_url());
        tvName.setText(UserSession.getCurrentUser(context).getNickname());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_login);
        ButterKnife.bind(this);
        // The presenter is created right after binding, so it exists before any button can be
        // tapped. The activity is passed as both arguments.
        presenter = new ScanLoginPresenterImpl(this, this);
    }


    @OnClick({R.id.lly_back, R.id.btn_login, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            // Login and cancel are decided entirely by the presenter. Only the back row is handled
            // here, by finishing.
            case R.id.btn_login:
                presenter.confirm();
                break;
            case R.id.btn_cancel:
                presenter.cancel();
                break;
            default:
                break;
        }
    }
}
