/*
 * Signs in to the chat client with the typed user name and password. If the client reports an
 * earlier login, it goes straight to the conversation list and finishes. A successful login opens
 * the conversation list and closes this screen; a failed one shows a fixed toast.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;

public class ChatLoginActivity extends BaseActivity {
    private EditText usernameEdit;
    private EditText passwordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets a user who is already signed in skip the login form.
        if (EMClient.getInstance().isLoggedInBefore()) {
            startActivity(new Intent(this, ChatConversationActivity.class));
            finish();
        }
        setContentView(R.layout.activity_chat_login);

        usernameEdit = (EditText) findViewById(R.id.et_username);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        Button loginButton = (Button) findViewById(R.id.btn_login);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read only when the button is tapped, so their current text is
                // sent.
                EMClient.getInstance().login(usernameEdit.getText().toString(), passwordEdit.getText().toString(), new EMCallBack() {

                    @Override
                    public void onSuccess() {
                        startActivity(new Intent(context, ChatConversationActivity.class));
                        finish();
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, final String message) {

                        // The toast is posted through runOnUiThread, so it does not depend on
                        // which thread the callback runs on.
                        ChatLoginActivity.this.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {

                                // The code and message passed to onError are not shown; every
                                // failure gives the same text.
                                Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_LONG).show();

                            }
                        });
                    }
                });
            }
        });
    }
}
