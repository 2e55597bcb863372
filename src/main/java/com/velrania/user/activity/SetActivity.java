/*
 * Settings screen with entries for feedback, account safety and about, plus a logout button. Every
 * tap arrives at onClick, which dispatches on view id. Feedback and account safety need a login:
 * when UserSession reports none, LoginActivity is opened with TYPE 2 instead. The logout button is
 * shown only when logged in at creation time. Logging out calls the account API and clears the
 * stored user in the callback.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.AccountApi;

public class SetActivity extends BaseActivity {

	@BindView(R.id.lly_back)
	LinearLayout llyBack;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.rly_spit)
	RelativeLayout rlySpit;
	@BindView(R.id.rly_safe)
	RelativeLayout rlySafe;
	@BindView(R.id.rly_about)
	RelativeLayout rlyAbout;
	@BindView(R.id.btn_logout)
	Button btnLogout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set);
		ButterKnife.bind(this);
		initViews();
	}

	private void initViews() {
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
        tvTitle.setText(R.string.setting);
        // Checked once in onCreate; the button's visibility is not updated again while this screen
        // stays open.
        if (UserSession.isLogin(context)) {
            btnLogout.setVisibility(View.VISIBLE);
        } else {
            btnLogout.setVisibility(View.GONE);
        }
	}
	
	private void logout() {
	    // The stored user is cleared in onAfter, after super.onAfter(). This screen stays open and
	    // the button stays visible.
	    AccountApi.logout(this, UserSession.getUserId(this), new ResponseCallback<BaseResponse<String>>(context, true) {
	        @Override
	        public void onAfter() {
                super.onAfter();
	            UserSession.clearUser(SetActivity.this);
	        };
	    });
	}

	private void openAbout() {
		Intent intent = new Intent(this, AboutWeActivity.class);
		startActivity(intent);
	}
	
	private void openSafe() {
        // Same login gate and TYPE 2 extra as openSpit.
        if (UserSession.isLogin(context)) {
            startActivity(new Intent(context, SafeActivity.class));
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("TYPE", 2);
            startActivity(intent);
        }
	}
	
	private void goBack() {
		finish();
	}

	private void openSpit() {
        if (UserSession.isLogin(context)) {
            startActivity(new Intent(this, SpitActivity.class));
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("TYPE", 2);
            startActivity(intent);
        }
	}

    /**
     * Each of the five ids here has a matching case; a click from any other view does nothing.
     */
    @OnClick({ R.id.rly_spit, R.id.lly_back, R.id.rly_safe, R.id.rly_about, R.id.btn_logout })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rly_spit://意见反馈
			openSpit();
			break;
		case R.id.rly_safe://帐号与安全
			openSafe();
			break;
		case R.id.rly_about://关于我们
			openAbout();
			break;
		case R.id.lly_back://返回
			goBack();
			break;
        case R.id.btn_logout:
            logout();
            break;
		}
	}
}
