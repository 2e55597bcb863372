/*
 * Hosts an EaseChatFragment for a conversation with the user named by the "userId" extra, and
 * passes the launching intent's extras to it as arguments. The fragment helper stamps each
 * outgoing message with the current user's uid, avatar URL and nickname. It also turns avatar taps
 * into profile navigation. activityInstance points at the live activity from onCreate until
 * onDestroy. A new intent for a different userId finishes this screen and relaunches with that
 * intent, while the same userId goes to the default handling.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbUser;

/**
 * 聊天页面
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Set in onCreate and cleared in onDestroy, so it is non-null only while an instance exists.
     */
    public static ChatActivity activityInstance;
    private EaseChatFragment chatFragment;
    String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        activityInstance = this;
        //get user id
        userId = getIntent().getExtras().getString("userId");
        chatFragment = new EaseChatFragment();
        // Runs before the fragment is added, so the toolbar and title are ready first.
        init();
        //在chatFragment中传入参数
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.fly_content, chatFragment).commit();
        // 给chatFragment传入设置扩展属性的回调，我们这里的扩展属性包括了用户id、头像和昵称
        chatFragment.setChatFragmentHelper(new EaseChatFragment.EaseChatFragmentHelper() {
            @Override
            public void onSetMessageAttributes(EMMessage msg) {
                //扩展属性：用户id，头像，昵称
                msg.setAttribute("uid", UserSession.getUser(context).getUid());
                msg.setAttribute("img",UserSession.getUser(context).getUser_img_url());
                msg.setAttribute("accountName",UserSession.getUser(context).getNickname());
            }

            @Override
            public void onEnterToChatDetails() {
            }

            @Override
            public boolean onExtendMenuItemClick(int messageContentId, View v) {
                return false;
            }

            @Override
            public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
                return null;
            }

            @Override
            public void onAvatarClick(String uid) {
                //自己的头像进入个人页，其他人进入对方主页
                DbUser userInfo = UserSession.findUser(uid);
                // A null or "0" uid is treated as having no profile, and the tap is ignored. Your
                // own uid opens PersonActivity, and any other uid opens PersonOtherActivity with
                // the uid as "ID".
                if(userInfo!=null && userInfo.getUid()!=null && !"0".equals(userInfo.getUid())){
                    if(UserSession.getUid(context).equals(userInfo.getUid())){
                        Intent intent=new Intent(context, PersonActivity.class);
                        context.startActivity(intent);
                    }else{
                        Intent intent=new Intent(context, PersonOtherActivity.class);
                        intent.putExtra("ID",userInfo.getUid());
                        context.startActivity(intent);
                    }
                }
            }

            @Override
            public void onAvatarLongClick(String username) {
            }


            @Override
            public boolean onMessageBubbleClick(EMMessage emMessage) {
                return false;
            }

            @Override
            public void onMessageBubbleLongClick(EMMessage message) {

            }
        });
    }

    /**
     * init view
     */
    private void init() {
        initViews();
    }

    /**
     * init views
     */
    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        DbUser userInfo = UserSession.findUser(userId);
        // The title stays empty when the peer is not in the local user store.
        if(userInfo!=null){
            titleView.setText(userInfo.getNickname());
        }
        ((LinearLayout)findViewById(R.id.lly_back)).setOnClickListener(this);
        ImageView iv_ext = (ImageView) findViewById(R.id.iv_right);
        iv_ext.setVisibility(View.VISIBLE);
        iv_ext.setOnClickListener(this);
        iv_ext.setImageResource(R.drawable.icon_person);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lly_back:
                goBack();
                break;
            case R.id.iv_right:
                DbUser userInfo = UserSession.findUser(userId);
                // Uses the same null and "0" rule as avatar taps, but always opens the peer's
                // profile page.
                if(userInfo!=null && userInfo.getUid()!=null && !"0".equals(userInfo.getUid())){
                    Intent intent=new Intent(context, PersonOtherActivity.class);
                    intent.putExtra("ID",userInfo.getUid());
                    context.startActivity(intent);
                }
                break;
        }

    }

    private void goBack(){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityInstance = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        String username = intent.getStringExtra("userId");
        // Compares the held peer id with the incoming one; a null incoming id counts as a
        // different peer.
        if (userId.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }

    }

    @Override
    public void onBackPressed() {
        // Back is handed to the fragment, which decides whether the screen closes; super is not
        // called here.
        chatFragment.onBackPressed();
    }

    public String getToChatUsername() {
        return userId;
    }
}
