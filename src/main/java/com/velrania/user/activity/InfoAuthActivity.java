/*
 * Serves as a routing screen for identity verification. It fetches the user's verification record
 * by the session uid and maps the record's state string to the next screen. That screen is either
 * the edit form or a result screen configured with TYPE and AUTH_COUNT extras. The full record
 * always travels along as the DATA extra. Once the next screen has been started, this activity
 * finishes itself about one second later from a task on TaskExecutor. The toolbar's back control
 * finishes it straight away.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvabex.app.TaskExecutor;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.InfoAuth;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.AuthInfoApi;

public class InfoAuthActivity extends BaseActivity implements View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_auth);
        setupViews();

        // The request starts in onCreate, after setupViews, so the toolbar is ready whether or not
        // the response arrives. Nothing is done until the callback returns.
        AuthInfoApi.fetchAuthInfo(InfoAuthActivity.this, UserSession.getUid(InfoAuthActivity.this), new ResponseCallback<BaseResponse<InfoAuth>>(context, true) {
            @Override
            public void onSuccess(BaseResponse<InfoAuth> response) {
                super.onSuccess(response);
                // Only a states value of 0 leads anywhere; for any other value, this screen stays
                // open with its toolbar only.
                switch (response.getStates()) {
                    case 0:
                        final InfoAuth data = response.getData();
                        Intent intent = new Intent();
                        // The state string selects the target screen. "1", "4" and "6" open the
                        // result screen with TYPE 3, and "2" opens it with TYPE 1. "3" opens it
                        // with TYPE 2 and AUTH_COUNT 1. "5" and "7" open it with TYPE 2 and
                        // AUTH_COUNT 2.
                        String authState = data.getState();
                        // Calling equals on the literal means a null state does not throw; it
                        // falls through every test to the final else.
                        if("0".equals(authState)){
                            intent.setClass(InfoAuthActivity.this, InfoAuthEditActivity.class);
                            intent.putExtra("DATA", data);
                        }else if("1".equals(authState)){
                            intent.setClass(InfoAuthActivity.this, InfoAuthSResultActivity.class);
                            intent.putExtra("TYPE", 3);
                            intent.putExtra("DATA", data);
                        }else if("2".equals(authState)){
                            intent.setClass(InfoAuthActivity.this, InfoAuthSResultActivity.class);
                            intent.putExtra("TYPE", 1);
                            intent.putExtra("DATA", data);
                        }else if("3".equals(authState)){
                            intent.setClass(InfoAuthActivity.this, InfoAuthSResultActivity.class);
                            intent.putExtra("TYPE", 2);
                            intent.putExtra("AUTH_COUNT", 1);
                            intent.putExtra("DATA", data);
                        }else if("4".equals(authState)){
                            intent.setClass(InfoAuthActivity.this, InfoAuthSResultActivity.class);
                            intent.putExtra("TYPE", 3);
                            intent.putExtra("DATA", data);
                        }else if("5".equals(authState)){
                            intent.setClass(InfoAuthActivity.this, InfoAuthSResultActivity.class);
                            intent.putExtra("TYPE", 2);
                            intent.putExtra("AUTH_COUNT", 2);
                            intent.putExtra("DATA", data);
                        }else if("6".equals(authState)){
                            intent.setClass(InfoAuthActivity.this, InfoAuthSResultActivity.class);
                            intent.putExtra("TYPE", 3);
                            intent.putExtra("DATA", data);
                        }else if("7".equals(authState)){
                            intent.setClass(InfoAuthActivity.this, InfoAuthSResultActivity.class);
                            intent.putExtra("TYPE", 2);
                            intent.putExtra("AUTH_COUNT", 2);
                            intent.putExtra("DATA", data);
                        }else{
                            intent.setClass(InfoAuthActivity.this, InfoAuthEditActivity.class);
                            intent.putExtra("DATA", data);
                        }
                        InfoAuthActivity.this.startActivity(intent);
                        // The one-second sleep runs off the main thread, so the UI is not blocked
                        // while the next screen comes up. This screen is then removed, so pressing
                        // back from the next screen skips over it.
                        TaskExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                InfoAuthActivity.this.finish();
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The toolbar's own title is blanked so that only the tv_title text view shows the heading. It
     * also registers this activity as the click listener for the back area.
     */
    private void setupViews() {
        //自定义toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ((TextView)findViewById(R.id.tv_title)).setText("信息认证");
        ((LinearLayout)findViewById(R.id.lly_back)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            default:
                break;
        }
    }

    /**
     * Finishes without starting any other screen, even if a verification response is still
     * pending.
     */
    private void goBack() {
        finish();
    }
}
